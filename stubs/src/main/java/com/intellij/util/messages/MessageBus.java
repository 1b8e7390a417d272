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

  public SimpleMessageBusConnection simpleConnect() {
    return new SimpleMessageBusConnection() {
      @Override
      public <L> void subscribe(Topic<L> topic, L handler) {
        listeners.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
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
