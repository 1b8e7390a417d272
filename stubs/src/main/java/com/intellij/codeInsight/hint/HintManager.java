// Stand-in for the IDE host's HintManager: the stand-in shows no hints, so there are none to hide.
package com.intellij.codeInsight.hint;

public class HintManager {
  private static final HintManager INSTANCE = new HintManager();

  public static HintManager getInstance() {
    return INSTANCE;
  }

  public void hideAllHints() {
  }
}
