// Stand-in for the IDE host's Project.
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.util.messages.MessageBus;

/**
 * Always false here, while a closed IDE project reports true.
 */
public interface Project extends ComponentManager {
  String getName();

  String getBasePath();

  boolean isDefault();

  default boolean isDisposed() {
    return false;
  }

  MessageBus getMessageBus();
}
