// Stand-in for the IDE host's ComponentManager: hands out the services that the plug-in descriptor registers.
package com.intellij.openapi.components;

public interface ComponentManager {
  <T> T getService(Class<T> serviceClass);

  boolean isDisposed();
}
