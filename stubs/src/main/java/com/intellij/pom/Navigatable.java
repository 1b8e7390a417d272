// Stand-in for the IDE host's Navigatable.
package com.intellij.pom;

public interface Navigatable {
  default void navigate(boolean requestFocus) {
  }
}
