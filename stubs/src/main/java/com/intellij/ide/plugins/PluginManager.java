// Stand-in for the IDE host's plug-in list: the launcher loads no paid plug-ins, so the list is empty.
package com.intellij.ide.plugins;

public final class PluginManager {
  public static IdeaPluginDescriptor[] getPlugins() {
    return new IdeaPluginDescriptor[0];
  }
}
