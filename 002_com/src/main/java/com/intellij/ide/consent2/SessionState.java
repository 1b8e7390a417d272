package com.intellij.ide.consent2;

import com.intellij.ide.consent.ProjectContext;

/** Page states of a consent session; name() keys the cards. */
public enum SessionState {
  Active, Pending;

  private static ProjectContext[] current;

  public static ProjectContext[] current() {
    return current;
  }
}
