/*
 * A checked exception with a message, plus five static flags with fixed results: isActive and
 * isEnabled return true, while isBypassed, isSet and skipChecks return false.
 */
package com.jetbrains.beaninfo;

/** A checked failure of the licence protocol. */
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
