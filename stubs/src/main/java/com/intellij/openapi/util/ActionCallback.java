// Stand-in for the IDE host's ActionCallback.
package com.intellij.openapi.util;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback();
  public static final ActionCallback REJECTED = new ActionCallback();

  static {
    DONE.setDone();
    REJECTED.setRejected();
  }

  private Boolean done;

  public void setDone() {
    if (done == null) done = true;
  }

  public void setRejected() {
    if (done == null) done = false;
  }
}
