package com.jetbrains.lease.client;

import java.io.IOException;

/** The lease server cannot be reached. */
public class ServerUnavailableException extends IOException {
  public ServerUnavailableException(String message) {
    super(message);
  }
}
