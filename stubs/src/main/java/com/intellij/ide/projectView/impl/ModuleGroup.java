// Stand-in for the IDE host's ModuleGroup: a named group of modules.
package com.intellij.ide.projectView.impl;

import com.intellij.openapi.actionSystem.DataKey;

import java.util.List;

public final class ModuleGroup {
  public static final DataKey<ModuleGroup[]> ARRAY_DATA_KEY = DataKey.create("moduleGroup.array.key");
  public ModuleGroup(List<String> groupPath) {
  }
}
