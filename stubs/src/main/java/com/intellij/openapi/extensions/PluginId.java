// Stand-in for the IDE host's PluginId.
package com.intellij.openapi.extensions;

public final class PluginId {
  private PluginId() {
  }

  public static PluginId getId(String idString) {
    return new PluginId();
  }
}
