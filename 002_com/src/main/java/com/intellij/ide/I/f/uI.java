/*
 * One abstract method takes an Application; the long overload defaults to doing nothing.
 */
package com.intellij.ide.I.f;

public interface uI {
  void u(com.intellij.openapi.application.Application application);

  default void u(long seed) {
  }
}
