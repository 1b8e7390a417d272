// Stand-in for the IDE host's MessageBus.
package com.intellij.util.messages;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Delivers what is published on a topic to the listeners subscribed to it. */
public final class MessageBus {
  private final Map<Topic<?>, List<Object>> listeners = new ConcurrentHashMap<>();

  /**
   * Connections from this stub cannot be disconnected, so their handlers stay subscribed for the
   * bus's whole life; the host's connections can end by disconnect or dispose.
   */
  public MessageBusConnection connect() {
    return new MessageBusConnection() {
      @Override
      public <L> void subscribe(Topic<L> topic, L handler) {
        listeners.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
      }
    };
  }

  public SimpleMessageBusConnection simpleConnect() {
    return new SimpleMessageBusConnection() {
      @Override
      public <L> void subscribe(Topic<L> topic, L handler) {
        listeners.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
      }
    };
  }

  /** A connection whose subscriptions end when [parent] is disposed. */
  public SimpleMessageBusConnection connect(com.intellij.openapi.Disposable parent) {
    List<Map.Entry<Topic<?>, Object>> subscribed = new CopyOnWriteArrayList<>();
    com.intellij.openapi.util.Disposer.register(parent, () -> {
      for (Map.Entry<Topic<?>, Object> e : subscribed) listeners.getOrDefault(e.getKey(), List.of()).remove(e.getValue());
    });
    return new SimpleMessageBusConnection() {
      @Override
      public <L> void subscribe(Topic<L> topic, L handler) {
        listeners.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
        subscribed.add(Map.entry(topic, handler));
      }
    };
  }

  public <L> L syncPublisher(Topic<L> topic) {
    Class<L> type = topic.getListenerClass();
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      for (Object listener : listeners.getOrDefault(topic, List.of())) method.invoke(listener, args);
      return null;
    }));
  }
}
