// Stand-in for the IDE host's DataSnapshot: the data an action's context already holds.
package com.intellij.openapi.actionSystem;

public interface DataSnapshot {
  <T> T get(DataKey<T> key);
}
