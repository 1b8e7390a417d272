package com.intellij.ide.eventlog;

/** Flow guard of the event logger: non-null on the plain path. */
public final class FlowGuard {
  private static final int[] MARKER = new int[0];

  private FlowGuard() {
  }

  public static int[] marker() {
    return MARKER;
  }
}
