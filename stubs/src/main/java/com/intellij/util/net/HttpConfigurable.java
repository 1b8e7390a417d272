// Stand-in for the IDE host's proxy settings page.
package com.intellij.util.net;

import java.awt.Component;

public final class HttpConfigurable {
  public static boolean editConfigurable(Component parent) {
    return false;
  }
}
