// Stand-in for the IDE host's ClientKind: which of a project's client sessions a query means.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;

public enum ClientKind {
  /** Guests: remote clients other than the controller. */
  GUEST,
  /** Every remote client, the controller among them. */
  REMOTE;

  boolean matches(ClientProjectSession session) {
    return matches(session.getClientId(), session.isController());
  }

  boolean matches(ClientAppSession session) {
    return matches(session.getClientId(), session.isController());
  }

  private boolean matches(ClientId clientId, boolean controller) {
    return !clientId.equals(ClientId.localId) && (this == REMOTE || !controller);
  }
}
