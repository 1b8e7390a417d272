package com.intellij.account.protocol.errors;

/** A failure of the account protocol. */
public class ProtocolException extends RuntimeException {
  public ProtocolException(String message) {
    super(message);
  }
}
