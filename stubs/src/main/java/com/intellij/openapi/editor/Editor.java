// Stand-in for the IDE host's text editor.
package com.intellij.openapi.editor;

import javax.swing.JComponent;

/**
 * isDisposed defaults to false here, while the IDE host's editor reports true once it has been
 * released.
 */
public interface Editor extends com.intellij.openapi.util.UserDataHolder {
  Document getDocument();

  CaretModel getCaretModel();

  SelectionModel getSelectionModel();

  EditorKind getEditorKind();

  JComponent getComponent();

  JComponent getContentComponent();

  LogicalPosition visualToLogicalPosition(VisualPosition position);

  default boolean isDisposed() {
    return false;
  }
}
