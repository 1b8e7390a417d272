// Stand-in for the IDE host's PsiDocumentManager: the PSI file parsed from a document, per project.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.WeakHashMap;

public class PsiDocumentManager {
  private static final Map<Project, PsiDocumentManager> INSTANCES = new WeakHashMap<>();
  private final Map<Document, PsiFile> files = new WeakHashMap<>();

  public static synchronized PsiDocumentManager getInstance(Project project) {
    return INSTANCES.computeIfAbsent(project, p -> new PsiDocumentManager());
  }

  public synchronized PsiFile getPsiFile(Document document) {
    return files.get(document);
  }
}
