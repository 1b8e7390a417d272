/*
 * Carries the values of a ticket request. The stamp, client id and four texts go to the base
 * request, while primaryValue, secondaryValue and flag stay here and are fixed once built.
 */
package com.jetbrains.ls.requests;

/** Asks the licence server for a floating ticket. */
public class ObtainTicketRequest extends AbstractRequest {
  private final int primaryValue;
  private final int secondaryValue;
  private final boolean flag;

  public ObtainTicketRequest(long stamp, String clientId, int primaryValue, int secondaryValue, boolean flag,
                             String clientText, String splitText, String primaryText, String secondaryText) {
    super(stamp, clientId, clientText, splitText, primaryText, secondaryText);
    this.primaryValue = primaryValue;
    this.secondaryValue = secondaryValue;
    this.flag = flag;
  }
}
