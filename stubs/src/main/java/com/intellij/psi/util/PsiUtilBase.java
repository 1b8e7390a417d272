// Stand-in for the IDE host's PsiUtilBase: the stand-in keeps no PSI for editors, so none is found.
package com.intellij.psi.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public class PsiUtilBase {
  public static PsiFile getPsiFileInEditor(Editor editor, Project project) {
    return null;
  }
}
