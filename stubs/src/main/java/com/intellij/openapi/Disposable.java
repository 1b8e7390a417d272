// Stand-in for the IDE host's Disposable.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
