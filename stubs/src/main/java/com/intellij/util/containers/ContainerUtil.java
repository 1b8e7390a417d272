// Stand-in for the IDE host's collection helpers.
package com.intellij.util.containers;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ContainerUtil {
  public static <T> ConcurrentList<T> createConcurrentList() {
    class Concurrent extends CopyOnWriteArrayList<T> implements ConcurrentList<T> {
    }
    return new Concurrent();
  }
}
