package com.intellij.ide.licensing;

/** A failure reported by the licence server. */
public class LicenseServerException extends Exception {
  public LicenseServerException(String message) {
    super(message);
  }
}
