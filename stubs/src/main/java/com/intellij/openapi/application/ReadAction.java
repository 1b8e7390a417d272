// Stand-in for the IDE host's ReadAction: computations run off the UI thread (this host has no write lock).
package com.intellij.openapi.application;

import java.util.concurrent.Callable;

public final class ReadAction {
  public static <T> NonBlockingReadAction<T> nonBlocking(Callable<? extends T> task) {
    return new NonBlockingReadAction<>(task);
  }

  public static NonBlockingReadAction<Void> nonBlocking(Runnable task) {
    return new NonBlockingReadAction<>(() -> {
      task.run();
      return null;
    });
  }
}
