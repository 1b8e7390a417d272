// Stand-in for the IDE host's PsiUtilCore: the launcher's projects hold no PSI for plain files.
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFileSystemItem;

public final class PsiUtilCore {
  public static PsiFileSystemItem findFileSystemItem(Project project, VirtualFile file) {
    return null;
  }
}
