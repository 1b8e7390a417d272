// Stand-in for the IDE host's InplaceRefactoring: only the headless-balloon switch.
package com.intellij.refactoring.rename.inplace;

public class InplaceRefactoring {
  private static volatile boolean showBalloonInHeadlessMode;

  public static void setShowBalloonInHeadlessMode(boolean show) {
    showBalloonInHeadlessMode = show;
  }
}
