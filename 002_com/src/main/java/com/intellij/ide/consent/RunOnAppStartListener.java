package com.intellij.ide.consent;

import com.intellij.ide.AppLifecycleListener;

/** Runs a task once the application has started. */
class RunOnAppStartListener implements AppLifecycleListener {
  private final Runnable task;

  RunOnAppStartListener(Runnable task) {
    this.task = task;
  }

  @Override
  public void appStarted() {
    task.run();
  }
}
