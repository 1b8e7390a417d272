// Stand-in for the IDE host's ClientSessionsManager: holds the application-level sessions the host opened.
package com.intellij.openapi.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClientSessionsManager {
  private static final List<ClientAppSession> sessions = new CopyOnWriteArrayList<>();

  public static List<ClientAppSession> getAppSessions() {
    return List.copyOf(sessions);
  }

  /** Called by the host when a session opens or closes. */
  public static void registerAppSession(ClientAppSession session) {
    sessions.add(session);
  }

  public static void unregisterAppSession(ClientAppSession session) {
    sessions.remove(session);
  }
}
