// Stand-in for the IDE host's FileDocumentManager: which file a document was loaded from.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

public class FileDocumentManager {
  private static final FileDocumentManager INSTANCE = new FileDocumentManager();

  public static FileDocumentManager getInstance() {
    return INSTANCE;
  }

  /** This host loads no document from a file. */
  public VirtualFile getFile(Document document) {
    return null;
  }
}
