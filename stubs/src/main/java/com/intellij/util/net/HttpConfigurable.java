// Stand-in for the IDE host's HttpConfigurable.
package com.intellij.util.net;

import javax.swing.JComponent;

/** This host has no proxy settings page. */
public final class HttpConfigurable {
  private HttpConfigurable() {
  }

  public static boolean editConfigurable(JComponent parent) {
    return false;
  }
}
