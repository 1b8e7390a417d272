package com.jetbrains.beaninfo;

/** Holds a value for keyed get/set calls. */
public class RevocationSource<T> {
  private T value;

  public RevocationSource(int keyHigh, T value, char keyMiddle, int keyLow) {
    this.value = value;
  }
}
