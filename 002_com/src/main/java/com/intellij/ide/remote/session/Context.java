/*
 * Keeps, for each value name, a thread-safe list of subscribed listeners in a concurrent map.
 */
package com.intellij.ide.remote.session;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Named values of a session that panels subscribe to. */
public class Context {
  public static final String STATE = "state";

  private final Map<String, List<Consumer<?>>> subscribers = new ConcurrentHashMap<>();

  public <T> void subscribe(String name, Consumer<T> listener, long key) {
    // computeIfAbsent creates each name's list only once, even under concurrent calls; a listener
    // added twice is kept twice.
    subscribers.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>()).add(listener);
  }
}
