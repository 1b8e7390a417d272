// Stand-in for the IDE host's ShowIntentionActionsHandler: runs the chosen intention.
package com.intellij.codeInsight.intention.impl;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

public class ShowIntentionActionsHandler {
  public static boolean chooseActionAndInvoke(PsiFile file, Editor editor, IntentionAction action, String commandName) {
    action.invoke(null, editor, file); // the stand-in PSI knows no project
    return true;
  }
}
