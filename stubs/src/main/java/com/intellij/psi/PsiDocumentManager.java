// Stand-in for the IDE host's PsiDocumentManager: this host parses no documents, so no document has a PSI file.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

public class PsiDocumentManager {
  private static final PsiDocumentManager INSTANCE = new PsiDocumentManager();

  public static PsiDocumentManager getInstance(Project project) {
    return INSTANCE;
  }

  public PsiFile getPsiFile(Document document) {
    return null;
  }
}
