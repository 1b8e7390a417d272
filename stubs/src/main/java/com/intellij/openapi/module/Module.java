// Stand-in for the IDE host's Module.
package com.intellij.openapi.module;

public interface Module {
  String getName();
}
