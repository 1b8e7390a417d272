// Stand-in for the IDE host's ActionWithMergeId: an action that the frontend merges under a shared id.
package com.intellij.openapi.actionSystem.remoting;

public interface ActionWithMergeId {
  String getMergeId();
}
