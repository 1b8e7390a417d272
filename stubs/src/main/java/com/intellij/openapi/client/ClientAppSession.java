// Stand-in for the IDE host's application-level client session.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ComponentManager;

public interface ClientAppSession extends ComponentManager {
  @Override
  boolean isDisposed();

  /** A session keeps nothing of its own; what hangs on it is disposed with it. */
  @Override
  default void dispose() {
  }

  /** The per-client application services stand in as the application's own. */
  @Override
  default <T> T getService(Class<T> serviceClass) {
    return ApplicationManager.getApplication().getService(serviceClass);
  }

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

  default boolean isGuest() {
    return false;
  }

  default boolean isRemote() {
    return !isLocal();
  }

  /** How the client names itself. */
  default String getName() {
    return getClientId().getValue();
  }

  /** True for the session of the host's owner. */
  default boolean isOwner() {
    return isLocal();
  }

  /** This client's sessions in the open projects. */
  default java.util.List<ClientProjectSession> getProjectSessions() {
    return ClientSessionsManager.getProjectSessions(getClientId());
  }
}
