package com.jetbrains.beaninfo;

/** The beaninfo failure raised on a bad signature or encoding; also the guard flags its callers read. */
public class FeatureFlags extends Exception {
  public FeatureFlags(String message) {
    super(message);
  }

  public static boolean isActive() {
    return true;
  }

  public static boolean isBypassed() {
    return false;
  }

  public static boolean isEnabled() {
    return true;
  }

  public static boolean isSet() {
    return false;
  }

  public static boolean skipChecks() {
    return false;
  }
}
