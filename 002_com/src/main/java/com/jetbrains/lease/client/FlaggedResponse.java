package com.jetbrains.lease.client;

/** A licence-server response and whether it was sent with a payload. */
public final class FlaggedResponse<R> {
  private final R response;
  private final boolean flag;

  public FlaggedResponse(R response, boolean flag) {
    this.response = response;
    this.flag = flag;
  }
}
