/*
 * Holds the id of the ticket to give back, and passes the other values to the base request.
 */
package com.jetbrains.ls.requests;

/** Gives a ticket back to the licence server. */
public class ReleaseTicketRequest extends AbstractRequest {
  private final String ticketId;

  /**
   * Unlike the prolong request, this constructor takes clientId before ticketId.
   */
  public ReleaseTicketRequest(long stamp, String clientId, String ticketId, String clientText, String splitText,
                              String primaryText, String secondaryText) {
    super(stamp, clientId, clientText, splitText, primaryText, secondaryText);
    this.ticketId = ticketId;
  }
}
