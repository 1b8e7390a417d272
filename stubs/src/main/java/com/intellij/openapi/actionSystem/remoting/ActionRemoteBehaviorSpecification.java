// Stand-in for the IDE host's ActionRemoteBehaviorSpecification: an action that names its remote behaviour.
package com.intellij.openapi.actionSystem.remoting;

public interface ActionRemoteBehaviorSpecification {
  ActionRemoteBehavior getBehavior();
}
