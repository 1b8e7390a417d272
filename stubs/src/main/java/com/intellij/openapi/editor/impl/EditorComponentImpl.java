// Stand-in for the IDE host's editor component.
package com.intellij.openapi.editor.impl;

import javax.swing.JTextArea;

public class EditorComponentImpl extends JTextArea {
  private final EditorImpl editor;

  public EditorComponentImpl(EditorImpl editor) {
    this.editor = editor;
  }

  public EditorImpl getEditor() {
    return editor;
  }
}
