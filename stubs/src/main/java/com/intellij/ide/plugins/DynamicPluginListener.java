// Stand-in for the IDE host's DynamicPluginListener.
package com.intellij.ide.plugins;

/**
 * Lacks the IDE's beforePluginLoaded and beforePluginUnload callbacks.
 */
public interface DynamicPluginListener {
  com.intellij.util.messages.Topic<DynamicPluginListener> TOPIC = new com.intellij.util.messages.Topic<>(DynamicPluginListener.class);

  default void pluginLoaded(IdeaPluginDescriptor pluginDescriptor) {
  }

  default void pluginUnloaded(IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
  }
}
