/*
 * Seven abstract overloads of u, told apart only by parameter types and order; four return U and
 * take uR references with a Function, BiFunction or Consumer.
 */
package com.intellij.ide.I.f.I;

public interface g {
  com.intellij.ide.I.f.G u(long key);

  void u(uR ref, Object value, long key);

  Object u(uR ref, long key);

  U u(uR first, uR second, java.util.function.Function function, long key);

  U u(uR first, uR second, uR third, long key, java.util.function.BiFunction function);

  U u(uR ref, java.util.function.Consumer consumer, long key);

  U u(int keyHigh, uR first, uR second, char keyMid, int keyLow, java.util.function.Consumer consumer);
}
