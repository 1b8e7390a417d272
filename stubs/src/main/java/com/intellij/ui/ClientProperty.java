// Stand-in for the IDE host's ClientProperty: typed client properties of Swing components.
package com.intellij.ui;

import com.intellij.openapi.util.Key;

import javax.swing.JComponent;

public final class ClientProperty {
  @SuppressWarnings("unchecked")
  public static <T> T get(JComponent component, Key<T> key) {
    return (T)component.getClientProperty(key);
  }

  public static <T> void put(JComponent component, Key<T> key, T value) {
    component.putClientProperty(key, value);
  }

  public static void remove(JComponent component, Key<?> key) {
    component.putClientProperty(key, null);
  }
}
