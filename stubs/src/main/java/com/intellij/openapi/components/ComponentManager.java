// Stand-in for the IDE host's ComponentManager: hands out the services that the plug-in descriptor registers.
package com.intellij.openapi.components;

import com.intellij.openapi.Disposable;

public interface ComponentManager extends Disposable {
  <T> T getService(Class<T> serviceClass);

  boolean isDisposed();
}
