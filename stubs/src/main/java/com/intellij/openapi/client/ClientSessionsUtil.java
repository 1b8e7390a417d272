// Stand-in for the IDE host's ClientSessionsUtil: the application session of the client the current thread works for.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.application.Application;

public final class ClientSessionsUtil {
  private static final ClientAppSession LOCAL = new ClientAppSession() {
    @Override
    public boolean isDisposed() {
      return false;
    }

    @Override
    public ClientId getClientId() {
      return ClientId.localId;
    }
  };

  public static ClientAppSession getCurrentSession(Application application) {
    ClientId current = ClientId.getCurrentOrNull();
    if (current == null || current.equals(ClientId.localId)) return LOCAL;
    ClientAppSession session = ClientSessionsManager.getAppSession(current);
    if (session != null) return session;
    throw new IllegalStateException("No session for " + current);
  }

  public static void forEachSession(Application application, ClientKind kind, java.util.function.Consumer<ClientAppSession> action) {
    for (ClientAppSession session : ClientSessionsManager.getAppSessions()) {
      if (!session.isDisposed() && kind.matches(session)) action.accept(session);
    }
  }
}
