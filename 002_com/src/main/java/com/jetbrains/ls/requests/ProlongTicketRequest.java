/*
 * Holds the id of the ticket to prolong. The stamp, client id and texts go to the base request,
 * and no field changes after construction.
 */
package com.jetbrains.ls.requests;

/** Asks the licence server to prolong a ticket. */
public class ProlongTicketRequest extends AbstractRequest {
  private final String ticketId;

  public ProlongTicketRequest(long stamp, String ticketId, String clientId, String clientText, String splitText,
                               String primaryText, String secondaryText) {
    super(stamp, clientId, clientText, splitText, primaryText, secondaryText);
    this.ticketId = ticketId;
  }
}
