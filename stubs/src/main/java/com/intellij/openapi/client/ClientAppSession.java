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

  /** True for the host's own session. */
  default boolean isLocal() {
    return false;
  }

  default java.util.List<ClientProjectSession> getProjectSessions() {
    return java.util.List.of();
  }

  default boolean isGuest() {
    return false;
  }

  default boolean isRemote() {
    return !isLocal();
  }
}
