// Stand-in for the IDE host's FileDocumentManager: which file a document was loaded from.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.WeakHashMap;

public class FileDocumentManager {
  private static final FileDocumentManager INSTANCE = new FileDocumentManager();
  private final Map<Document, VirtualFile> files = new WeakHashMap<>();

  public static FileDocumentManager getInstance() {
    return INSTANCE;
  }

  public synchronized VirtualFile getFile(Document document) {
    return files.get(document);
  }
}
