// Stand-in for the IDE host's FileEditor.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.Disposable;

public interface FileEditor extends Disposable {
  String getName();

  /** An editor keeps nothing of its own; what hangs on it is disposed with it. */
  @Override
  default void dispose() {
  }
}
