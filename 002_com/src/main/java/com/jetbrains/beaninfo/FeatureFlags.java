package com.jetbrains.beaninfo;

/** A checked failure of the licence protocol. */
public class FeatureFlags extends Exception {
  public FeatureFlags(String message) {
    super(message);
  }
}
