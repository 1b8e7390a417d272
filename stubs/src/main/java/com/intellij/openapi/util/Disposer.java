// Stand-in for the IDE host's Disposer.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The dispose tree: a parent disposes its children first. */
public final class Disposer {
  private static final Map<Disposable, List<Disposable>> CHILDREN = new ConcurrentHashMap<>();

  private Disposer() {
  }

  public static void register(Disposable parent, Disposable child) {
    CHILDREN.computeIfAbsent(parent, p -> new CopyOnWriteArrayList<>()).add(child);
  }

  private static final java.util.Set<Disposable> DISPOSED =
    java.util.Collections.synchronizedSet(java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>()));

  public static boolean isDisposed(Disposable disposable) {
    return DISPOSED.contains(disposable);
  }

  /**
   * A repeat call runs dispose() again, where the real Disposer does nothing the second time.
   */
  public static void dispose(Disposable disposable) {
    DISPOSED.add(disposable);
    List<Disposable> children = CHILDREN.remove(disposable);
    if (children != null) {
      for (int i = children.size() - 1; i >= 0; i--) dispose(children.get(i));
    }
    disposable.dispose();
  }

  public static Disposable newDisposable() {
    return () -> {
    };
  }
}
