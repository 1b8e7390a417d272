package com.jetbrains.lease.client;

import java.io.IOException;

/** The lease server did not answer in time. */
public class LeaseTimeoutException extends IOException {
  public LeaseTimeoutException(String message) {
    super(message);
  }
}
