// Stand-in for the IDE host's IntentionPreviewComputable: the stand-in computes no preview.
package com.intellij.codeInsight.intention.impl.preview;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import java.util.concurrent.Callable;

/**
 * Ignores its arguments and always gives EMPTY, unlike the IDE's version, which computes the
 * intention's preview.
 */
public class IntentionPreviewComputable implements Callable<IntentionPreviewInfo> {
  public IntentionPreviewComputable(Project project, IntentionAction action, PsiFile file, Editor editor, int fixOffset) {
  }

  @Override
  public IntentionPreviewInfo call() {
    return IntentionPreviewInfo.EMPTY;
  }
}
