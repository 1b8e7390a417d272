package com.intellij.ide.session;

/** A lease that the licence server refused to prolong. */
public class LeaseRejectedException extends Exception {
  public LeaseRejectedException(String message) {
    super(message);
  }
}
