package com.jetbrains.ls.responses;

/** The answer to a release request. */
public class ReleaseTicketResponse extends AbstractFloatingResponse {
  public ReleaseTicketResponse(ResponseCode responseCode, String message) {
    super(responseCode, message);
  }
}
