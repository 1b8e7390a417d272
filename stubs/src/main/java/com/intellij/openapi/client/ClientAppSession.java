// Stand-in for the IDE host's application-level client session.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;

public interface ClientAppSession {
  boolean isDisposed();

  default ClientId getClientId() {
    throw new UnsupportedOperationException("this session names no client");
  }

  default boolean isController() {
    return false;
  }
}
