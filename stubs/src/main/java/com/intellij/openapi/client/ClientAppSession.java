// Stand-in for the IDE host's application-level client session.
package com.intellij.openapi.client;

public interface ClientAppSession {
  boolean isDisposed();
}
