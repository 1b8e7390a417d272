// Stand-in for the IDE host's collection helpers.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class ContainerUtil {
  public static <T> ConcurrentList<T> createConcurrentList() {
    class Concurrent extends CopyOnWriteArrayList<T> implements ConcurrentList<T> {
    }
    return new Concurrent();
  }

  public static <T, V> List<V> map(Collection<? extends T> items, Function<? super T, ? extends V> mapping) {
    List<V> result = new ArrayList<>(items.size());
    for (T item : items) result.add(mapping.apply(item));
    return result;
  }
}
