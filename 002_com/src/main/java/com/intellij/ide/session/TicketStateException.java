package com.intellij.ide.session;

/** The licence server refused a ticket in its current state. */
public class TicketStateException extends TicketException {
  public TicketStateException(String message) {
    super(message);
  }
}
