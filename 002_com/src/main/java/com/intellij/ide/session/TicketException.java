package com.intellij.ide.session;

/** A floating-licence ticket that could not be had, with optional details. */
public class TicketException extends Exception {
  private final String details;

  public TicketException(String message) {
    this(message, null);
  }

  public TicketException(String message, String details) {
    super(message);
    this.details = details;
  }
}
