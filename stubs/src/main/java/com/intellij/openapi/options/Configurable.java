// Stand-in for the IDE host's Configurable (a settings page).
package com.intellij.openapi.options;

public interface Configurable {
  String getDisplayName();

  default void disposeUIResources() {
  }
}
