package com.jetbrains.ls.requests;

/** Gives a ticket back to the licence server. */
public class ReleaseTicketRequest extends AbstractRequest {
  private final String ticketId;
  private final String clientText;
  private final String splitText;
  private final String primaryText;
  private final String secondaryText;

  public ReleaseTicketRequest(long stamp, String clientId, String ticketId, String clientText, String splitText,
                              String primaryText, String secondaryText) {
    super(stamp, clientId);
    this.ticketId = ticketId;
    this.clientText = clientText;
    this.splitText = splitText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
