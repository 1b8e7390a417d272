// Stand-in for the IDE host's LoadingState.
package com.intellij.diagnostic;

import com.intellij.openapi.application.ApplicationManager;

/** Start-up phases: the application is ready once it exists. */
public enum LoadingState {
  APP_READY;

  public boolean isOccurred() {
    return ApplicationManager.getApplication() != null;
  }
}
