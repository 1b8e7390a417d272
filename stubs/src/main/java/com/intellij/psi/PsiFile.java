// Stand-in for the IDE host's PsiFile.
package com.intellij.psi;

public interface PsiFile extends PsiFileSystemItem {
  PsiDirectory getContainingDirectory();
}
