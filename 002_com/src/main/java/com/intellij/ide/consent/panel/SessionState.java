package com.intellij.ide.consent.panel;

import com.intellij.ide.consent.ProjectContext;

/** Page states of the consent panel; its constants are read by key. */
enum SessionState {
  ;

  private static ProjectContext[] contexts;

  static ProjectContext[] contexts() {
    return contexts;
  }

  static void setContexts(ProjectContext[] value) {
    contexts = value;
  }
}
