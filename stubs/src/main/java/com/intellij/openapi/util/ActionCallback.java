// Stand-in for the IDE host's ActionCallback.
package com.intellij.openapi.util;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback();
}
