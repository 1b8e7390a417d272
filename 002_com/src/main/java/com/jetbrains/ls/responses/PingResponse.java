package com.jetbrains.ls.responses;

/** The answer to a ping. */
public class PingResponse extends AbstractFloatingResponse {
  public PingResponse(ResponseCode responseCode, String message) {
    super(responseCode, message);
  }
}
