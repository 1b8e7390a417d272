// Stand-in for the IDE host's PluginManagerCore: this host runs from built classes, never from sources.
package com.intellij.ide.plugins;

public final class PluginManagerCore {
  public static boolean isRunningFromSources() {
    return false;
  }
}
