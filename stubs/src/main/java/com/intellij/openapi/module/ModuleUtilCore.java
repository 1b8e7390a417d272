// Stand-in for the IDE host's ModuleUtilCore: the launcher's projects have no modules.
package com.intellij.openapi.module;

import com.intellij.psi.PsiElement;

public final class ModuleUtilCore {
  public static Module findModuleForPsiElement(PsiElement element) {
    return null;
  }
}
