package com.jetbrains.ls.requests;

/** Asks the licence server whether it answers. */
public class PingRequest extends AbstractRequest {
  public PingRequest() {
    super(0L, null);
  }
}
