// Stand-in for the IDE host's RunInspectionIntention: the intention that runs an inspection over a scope.
package com.intellij.codeInspection.actions;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public class RunInspectionIntention implements IntentionAction {
  @Override
  public String getText() {
    return "";
  }

  @Override
  public void invoke(Project project, Editor editor, PsiFile file) {
  }
}
