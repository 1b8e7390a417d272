// Stand-in for the IDE host's consumer callback.
package com.intellij.util;

public interface Consumer<T> {
  void consume(T t);
}
