/*
 * Stores a text, a long key and a listener that accepts If values, all fixed at construction.
 */
package com.intellij.ide.I.u;

public class I4 {
  private final String text;
  private final long key;
  private final java.util.function.Consumer<If> listener;

  public I4(String text, long key, java.util.function.Consumer<If> listener) {
    this.text = text;
    this.key = key;
    this.listener = listener;
  }
}
