// Stand-in for the IDE host's PsiElement.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public interface PsiElement {
  PsiFile getContainingFile();

  default Project getProject() {
    throw new UnsupportedOperationException("This element belongs to no project");
  }

  default void delete() {
    throw new UnsupportedOperationException("This element cannot be deleted");
  }

  default boolean isValid() {
    return true;
  }
}
