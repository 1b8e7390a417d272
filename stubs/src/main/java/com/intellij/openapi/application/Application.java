// Stand-in for the IDE host's Application.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.util.messages.MessageBus;

public interface Application extends ComponentManager {
  boolean isHeadlessEnvironment();

  void invokeLater(Runnable runnable);

  boolean isDisposed();

  MessageBus getMessageBus();

  /** Runs [runnable] on the UI thread and waits for it. */
  default void invokeAndWait(Runnable runnable) {
    com.intellij.util.ui.EdtInvocationManager.invokeAndWaitIfNeeded(runnable);
  }
}
