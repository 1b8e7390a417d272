package com.jetbrains.ls.requests;

/** Asks the licence server to prolong a ticket. */
public class ProlongTicketRequest extends AbstractRequest {
  private final String ticketId;
  private final String clientText;
  private final String splitText;
  private final String primaryText;
  private final String secondaryText;

  public ProlongTicketRequest(long stamp, String ticketId, String clientId, String clientText, String splitText,
                               String primaryText, String secondaryText) {
    super(stamp, clientId);
    this.ticketId = ticketId;
    this.clientText = clientText;
    this.splitText = splitText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
