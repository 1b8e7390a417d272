// Stand-in for the IDE host's ModuleDeleteProvider: removes the selected modules from the project.
package com.intellij.openapi.roots.ui.configuration.actions;

import com.intellij.ide.DeleteProvider;
import com.intellij.openapi.actionSystem.DataContext;

public final class ModuleDeleteProvider implements DeleteProvider {
  private static final ModuleDeleteProvider INSTANCE = new ModuleDeleteProvider();

  public static ModuleDeleteProvider getInstance() {
    return INSTANCE;
  }

  @Override
  public void deleteElement(DataContext dataContext) {
  }
}
