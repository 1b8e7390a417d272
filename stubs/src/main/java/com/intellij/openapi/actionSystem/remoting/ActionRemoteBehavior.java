// Stand-in for the IDE host's ActionRemoteBehavior: where an action runs in a split (frontend/backend) IDE.
package com.intellij.openapi.actionSystem.remoting;

public enum ActionRemoteBehavior {
  FrontendOnly
}
