// Stand-in for the IDE host's ClientSessionsManager: holds the application- and project-level sessions the host opened
// (each project has its local session from the start).
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClientSessionsManager {
  private static final List<ClientAppSession> sessions = new CopyOnWriteArrayList<>();
  private static final List<ClientProjectSession> projectSessions = new CopyOnWriteArrayList<>();

  public static List<ClientAppSession> getAppSessions() {
    return List.copyOf(sessions);
  }

  /** The open session of [clientId], or null. */
  public static ClientAppSession getAppSession(ClientId clientId) {
    for (ClientAppSession session : sessions) {
      try {
        if (session.getClientId().equals(clientId)) return session;
      }
      catch (UnsupportedOperationException e) {
        // a session that names no client is not the one asked for
      }
    }
    return null;
  }

  /** Called by the host when a session opens or closes. */
  public static void registerAppSession(ClientAppSession session) {
    sessions.add(session);
  }

  /** A closed session is disposed, and with it what was registered on it. */
  public static void unregisterAppSession(ClientAppSession session) {
    sessions.remove(session);
    Disposer.dispose(session);
  }

  public static ClientProjectSession getProjectSession(Project project, ClientId clientId) {
    synchronized (projectSessions) {
      for (ClientProjectSession session : projectSessions) {
        if (session.getProject() == project && session.getClientId().equals(clientId)) return session;
      }
      if (!clientId.equals(ClientId.localId)) return null;
      ClientProjectSession local = new LocalProjectSession(project);
      projectSessions.add(local);
      return local;
    }
  }

  static List<ClientProjectSession> getProjectSessions(ClientId clientId) {
    return projectSessions.stream().filter(s -> s.getClientId().equals(clientId)).toList();
  }

  public static List<ClientProjectSession> getProjectSessions(Project project, ClientKind kind) {
    return projectSessions.stream().filter(s -> s.getProject() == project && kind.matches(s)).toList();
  }

  private record LocalProjectSession(Project getProject) implements ClientProjectSession {
    @Override
    public ClientId getClientId() {
      return ClientId.localId;
    }

    @Override
    public ClientAppSession getAppSession() {
      return () -> false;
    }

    @Override
    public boolean isController() {
      return false;
    }
  }
}
