// Stand-in for the IDE host's IdeaPluginDescriptor.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

public interface IdeaPluginDescriptor {
  PluginId getPluginId();

  boolean isEnabled();

  String getProductCode();
}
