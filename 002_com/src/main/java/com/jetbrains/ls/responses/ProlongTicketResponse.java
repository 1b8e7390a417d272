package com.jetbrains.ls.responses;

/** The answer to a prolong request. */
public class ProlongTicketResponse extends AbstractFloatingResponse {
  public ProlongTicketResponse(ResponseCode responseCode, String message) {
    super(responseCode, message);
  }
}
