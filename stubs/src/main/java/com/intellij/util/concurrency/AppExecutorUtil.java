// Stand-in for the IDE host's AppExecutorUtil.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Hands out one shared pool of two daemon threads for both plain and scheduled work; the host's
 * application pool grows far beyond two threads.
 */
public final class AppExecutorUtil {
  private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(2, r -> {
    Thread thread = new Thread(r, "ApplicationPool");
    thread.setDaemon(true);
    return thread;
  });

  private AppExecutorUtil() {
  }

  public static ExecutorService getAppExecutorService() {
    return POOL;
  }

  public static ScheduledExecutorService getAppScheduledExecutorService() {
    return POOL;
  }
}
