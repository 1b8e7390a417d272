// Stand-in for the IDE host's editor implementation: a text component in a scroll pane, with caret and selection.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorKind;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.editor.VisualPosition;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.editor.SelectionModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class EditorImpl extends UserDataHolderBase implements Editor {
  private final EditorKind kind;
  private final EditorComponentImpl component = new EditorComponentImpl(this);
  private final JScrollPane scrollPane = new JScrollPane(component);

  public EditorImpl(EditorKind kind) {
    this.kind = kind;
  }

  /** The text the editor shows, as a document. */
  @Override
  public com.intellij.openapi.editor.Document getDocument() {
    return new DocumentImpl(component.getText(), false);
  }

  @Override
  public CaretModel getCaretModel() {
    return component::getCaretPosition;
  }

  @Override
  public SelectionModel getSelectionModel() {
    return component::select;
  }

  @Override
  public EditorKind getEditorKind() {
    return kind;
  }

  @Override
  public JComponent getComponent() {
    return component;
  }

  @Override
  public JComponent getContentComponent() {
    return component;
  }

  /** Without folding or soft wraps, a visual position is the logical one. */
  @Override
  public LogicalPosition visualToLogicalPosition(VisualPosition position) {
    return new LogicalPosition(position.line, position.column, position.leansRight);
  }

  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  public void suppressPainting(boolean suppress) {
  }
}
