/*
 * Keeps the outcome code and message of a server answer. Its subclasses in this package only pass
 * both on, and neither value can change after construction.
 */
package com.jetbrains.ls.responses;

/** A licence-server answer: its outcome and message. */
public abstract class AbstractFloatingResponse {
  private final ResponseCode responseCode;
  private final String message;

  protected AbstractFloatingResponse(ResponseCode responseCode, String message) {
    this.responseCode = responseCode;
    this.message = message;
  }

  public ResponseCode getResponseCode() {
    return responseCode;
  }

  public String getMessage() {
    return message;
  }
}
