// Stand-in for the IDE host's ConfigurableGroup (a group of settings pages).
package com.intellij.openapi.options;

public interface ConfigurableGroup {
  String getDisplayName();

  Configurable[] getConfigurables();
}
