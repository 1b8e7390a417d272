package com.intellij.ide.session;

/** A ticket request that the licence server rejected. */
public class TicketRequestException extends Exception {
  public TicketRequestException(String message) {
    super(message);
  }
}
