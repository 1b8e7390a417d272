// Stand-in for the IDE host's ThreadingAssertions.
package com.intellij.util.concurrency;

import java.awt.EventQueue;

public final class ThreadingAssertions {
  public static void assertEventDispatchThread() {
    if (!EventQueue.isDispatchThread()) throw new IllegalStateException("Access is allowed from the event dispatch thread only");
  }
}
