/*
 * Pairs a value reference with a loading flag, both set at construction; both getters ignore their
 * three key arguments and return the stored field.
 */
package com.intellij.ide.remote.session;

/** A value that may still be loading. */
public class ActionHandle<T> {
  private final T value;
  private final boolean loading;

  public ActionHandle(T value, boolean loading) {
    this.value = value;
    this.loading = loading;
  }

  public boolean isLoading(int keyHigh, char keyMiddle, int keyLow) {
    return loading;
  }

  public T getValue(int keyHigh, char keyMiddle, int keyLow) {
    return value;
  }
}
