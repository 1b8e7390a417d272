// Stand-in for the IDE host's collection helpers.
package com.intellij.util.containers;

import java.util.function.Predicate;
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

  public static <T> List<T> filter(Collection<? extends T> items, Predicate<? super T> condition) {
    List<T> result = new ArrayList<>();
    for (T item : items) if (condition.test(item)) result.add(item);
    return result;
  }

  public static <T> List<T> filter(T[] items, Predicate<? super T> condition) {
    // List.of throws NullPointerException when the array holds a null element, so such an array
    // fails here, while the host's version walks the array itself.
    return filter(List.of(items), condition);
  }

  public static <T> T find(Iterable<? extends T> items, Predicate<? super T> condition) {
    for (T item : items) if (condition.test(item)) return item;
    return null;
  }

  public static <T> boolean exists(Iterable<? extends T> items, Predicate<? super T> condition) {
    // A matching null element counts as no match here, because find returns null for it; the
    // host's exists answers true for any matching element.
    return find(items, condition) != null;
  }
}
