// Stand-in for the IDE host's PsiElement.
package com.intellij.psi;

public interface PsiElement {
  PsiFile getContainingFile();

  default void delete() {
    throw new UnsupportedOperationException("This element cannot be deleted");
  }

  default boolean isValid() {
    return true;
  }
}
