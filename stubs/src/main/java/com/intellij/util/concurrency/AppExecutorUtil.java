// Stand-in for the IDE host's shared thread pool.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutorUtil {
  private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
    Thread thread = new Thread(r, "app-pool");
    thread.setDaemon(true);
    return thread;
  });

  public static ExecutorService getAppExecutorService() {
    return POOL;
  }
}
