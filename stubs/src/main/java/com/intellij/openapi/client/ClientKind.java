// Stand-in for the IDE host's ClientKind: which of a project's client sessions a query means.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;

public enum ClientKind {
  /** Guests: remote clients other than the controller. */
  GUEST,
  /** Every remote client, the controller among them. */
  REMOTE;

  boolean matches(ClientProjectSession session) {
    if (this == REMOTE) return !session.getClientId().equals(ClientId.localId);
    return !session.getClientId().equals(ClientId.localId) && !session.isController();
  }

  boolean matches(ClientAppSession session) {
    return !session.getClientId().equals(ClientId.localId) && (this == REMOTE || !session.isController());
  }
}
