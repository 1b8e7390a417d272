// Stand-in for the IDE host's UnloadedModuleDescription.
package com.intellij.openapi.module;

public interface UnloadedModuleDescription {
  String getName();
}
