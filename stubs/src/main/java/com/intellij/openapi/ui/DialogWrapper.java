// Stand-in for the IDE host's DialogWrapper: no dialog has the focus here.
package com.intellij.openapi.ui;

public abstract class DialogWrapper {
  public static DialogWrapper findInstanceFromFocus() {
    return null;
  }

  public void close(int exitCode, boolean isOk) {
  }
}
