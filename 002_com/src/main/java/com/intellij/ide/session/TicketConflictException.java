package com.intellij.ide.session;

/** The ticket is held elsewhere: by which ticket, owner and data. */
public class TicketConflictException extends TicketException {
  private final String conflictTicket;
  private final String owner;
  private final String data;
  private final boolean flag;

  public TicketConflictException(String message, String conflictTicket, String owner, String data, boolean flag) {
    super(message);
    this.conflictTicket = conflictTicket;
    this.owner = owner;
    this.data = data;
    this.flag = flag;
  }
}
