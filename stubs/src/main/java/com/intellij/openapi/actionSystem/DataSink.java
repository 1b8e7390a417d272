// Stand-in for the IDE host's DataSink: where a data provider puts values, now or computed on demand.
package com.intellij.openapi.actionSystem;

import java.util.function.Supplier;

public interface DataSink {
  <T> void set(DataKey<T> key, T value);

  <T> void lazy(DataKey<T> key, Supplier<? extends T> supplier);

  <T> void lazyNull(DataKey<T> key);
}
