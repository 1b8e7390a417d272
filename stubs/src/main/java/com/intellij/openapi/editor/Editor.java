// Stand-in for the IDE host's text editor.
package com.intellij.openapi.editor;

import javax.swing.JComponent;

public interface Editor {
  CaretModel getCaretModel();

  SelectionModel getSelectionModel();

  EditorKind getEditorKind();

  JComponent getComponent();
}
