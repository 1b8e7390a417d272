package com.intellij.ide.session;

/** A request to prolong the ticket of a ticket client. */
final class ProlongRequest {
  private final TicketClient client;
  private final String ticketId;
  private final long key;
  private final TicketInfo ticket;

  ProlongRequest(TicketClient client, String ticketId, long key, TicketInfo ticket) {
    this.client = client;
    this.ticketId = ticketId;
    this.key = key;
    this.ticket = ticket;
  }
}
