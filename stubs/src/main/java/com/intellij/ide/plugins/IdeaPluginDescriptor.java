// Stand-in for the IDE host's plug-in descriptor.
package com.intellij.ide.plugins;

public interface IdeaPluginDescriptor {
  boolean isEnabled();

  String getProductCode();
}
