// Stand-in for the IDE host's processor callback.
package com.intellij.util;

public interface Processor<T> {
  boolean process(T t);
}
