// Stand-in for the IDE host's ClientKind: which of a project's client sessions a query means.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;

public enum ClientKind {
  /** Guests: remote clients other than the controller. */
  GUEST;

  boolean matches(ClientProjectSession session) {
    return !session.getClientId().equals(ClientId.localId) && !session.isController();
  }
}
