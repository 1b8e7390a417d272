// Stand-in for the IDE host's ActionCallback.
package com.intellij.openapi.util;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback();
  public static final ActionCallback REJECTED = new ActionCallback();

  /** Nothing in this host waits on a callback, so its outcome is not kept. */
  public void setDone() {
  }

  public void setRejected() {
  }
}
