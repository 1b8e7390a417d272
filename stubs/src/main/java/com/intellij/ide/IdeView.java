// Stand-in for the IDE host's IdeView: the directories that a view offers for new elements.
package com.intellij.ide;

import com.intellij.psi.PsiDirectory;

public interface IdeView {
  PsiDirectory[] getDirectories();

  PsiDirectory getOrChooseDirectory();
}
