// Stand-in for the IDE host's Update: one mergeable task of a MergingUpdateQueue.
package com.intellij.util.ui.update;

public abstract class Update implements Runnable {
  public Update(Object identity) {
  }

  /** Whether this update makes [update] unnecessary. */
  public boolean canEat(Update update) {
    return false;
  }
}
