// Stand-in for the IDE host's IdeDocumentationTargetProvider: the documentation targets at an editor offset.
package com.intellij.lang.documentation.ide;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.platform.backend.documentation.DocumentationTarget;
import com.intellij.psi.PsiFile;

import java.util.List;

public class IdeDocumentationTargetProvider {
  public static IdeDocumentationTargetProvider getInstance(Project project) {
    return new IdeDocumentationTargetProvider();
  }

  /** This host has no language support, so it finds no target in a file. */
  public List<? extends DocumentationTarget> documentationTargets(Editor editor, PsiFile file, int offset) {
    return List.of();
  }
}
