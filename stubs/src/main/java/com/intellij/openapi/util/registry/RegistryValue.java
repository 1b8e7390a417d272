// Stand-in for the IDE host's RegistryValue: one registry key, its value and its listeners.
package com.intellij.openapi.util.registry;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RegistryValue {
  private final String key;
  private final List<RegistryValueListener> listeners = new CopyOnWriteArrayList<>();

  RegistryValue(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public int asInteger() {
    return Integer.parseInt(Registry.stringValue(key));
  }

  public void addListener(RegistryValueListener listener, Disposable parent) {
    listeners.add(listener);
    Disposer.register(parent, () -> listeners.remove(listener));
  }

  /**
   * Only afterValueChanged is fired here, while the IDE's registry also calls beforeValueChanged
   * before a value changes.
   */
  void changed() {
    for (RegistryValueListener listener : listeners) listener.afterValueChanged(this);
  }
}
