package com.jetbrains.ls.responses;

/** The answer to a ticket request. */
public class ObtainTicketResponse extends AbstractFloatingResponse {
  public ObtainTicketResponse(ResponseCode responseCode, String message) {
    super(responseCode, message);
  }
}
