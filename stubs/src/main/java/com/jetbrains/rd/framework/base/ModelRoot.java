// Stand-in for the RPC framework's extensible protocol root: holds each extension model once, by name.
package com.jetbrains.rd.framework.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class ModelRoot {
  private final Map<String, Object> extensions = new ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  public <T> T getOrCreateExtension(String name, Supplier<T> create) {
    return (T)extensions.computeIfAbsent(name, k -> create.get());
  }
}
