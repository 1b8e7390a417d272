// Stand-in for the IDE host's per-project client session.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.project.Project;

public interface ClientProjectSession {
  ClientId getClientId();

  Project getProject();

  ClientAppSession getAppSession();

  boolean isController();
}
