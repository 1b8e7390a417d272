// Stand-in for the IDE host's DocumentReference: a document named by its file.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.vfs.VirtualFile;

public interface DocumentReference {
  VirtualFile getFile();
}
