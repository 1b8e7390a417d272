// Stand-in for the IDE host's PsiElement.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public interface PsiElement {
  PsiFile getContainingFile();

  Project getProject();

  default void delete() {
    throw new UnsupportedOperationException("This element cannot be deleted");
  }

  /**
   * Every element here counts as valid unless an implementation overrides this, whereas the host's
   * PsiElement leaves isValid to each implementation.
   */
  default boolean isValid() {
    return true;
  }
}
