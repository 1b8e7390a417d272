// Stand-in for the IDE host's Application.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;

public interface Application extends ComponentManager {
  boolean isHeadlessEnvironment();

  void invokeLater(Runnable runnable);
}
