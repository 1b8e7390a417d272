// Stand-in for the IDE host's Cancellation: a section that cancellation does not interrupt.
package com.intellij.openapi.progress;

public class Cancellation {
  public static AutoCloseable withNonCancelableSection() {
    return () -> {
    };
  }
}
