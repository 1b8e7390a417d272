package com.intellij.ide.session;

/** The licence server did not answer in time. */
public class TicketTimeoutException extends TicketException {
  public TicketTimeoutException() {
    super(null);
  }

  public TicketTimeoutException(String message) {
    super(message);
  }
}
