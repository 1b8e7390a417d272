// Stand-in for the IDE host's LowMemoryWatcher: holds the listeners and runs them when the host reports low memory.
package com.intellij.openapi.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LowMemoryWatcher {
  private static final List<LowMemoryWatcher> watchers = new CopyOnWriteArrayList<>();
  private final Runnable runnable;

  private LowMemoryWatcher(Runnable runnable) {
    this.runnable = runnable;
  }

  public static LowMemoryWatcher register(Runnable runnable) {
    LowMemoryWatcher watcher = new LowMemoryWatcher(runnable);
    watchers.add(watcher);
    return watcher;
  }

  /** Called by the host when memory runs low. */
  public static void onLowMemorySignalReceived(boolean afterGc) {
    for (LowMemoryWatcher watcher : watchers) watcher.runnable.run();
  }

  public void stop() {
    watchers.remove(this);
  }
}
