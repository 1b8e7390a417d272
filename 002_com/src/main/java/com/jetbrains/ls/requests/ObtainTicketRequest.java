package com.jetbrains.ls.requests;

/** Asks the licence server for a floating ticket. */
public class ObtainTicketRequest extends AbstractRequest {
  private final int primaryValue;
  private final int secondaryValue;
  private final boolean flag;
  private final String clientText;
  private final String splitText;
  private final String primaryText;
  private final String secondaryText;

  public ObtainTicketRequest(long stamp, String clientId, int primaryValue, int secondaryValue, boolean flag,
                             String clientText, String splitText, String primaryText, String secondaryText) {
    super(stamp, clientId);
    this.primaryValue = primaryValue;
    this.secondaryValue = secondaryValue;
    this.flag = flag;
    this.clientText = clientText;
    this.splitText = splitText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
