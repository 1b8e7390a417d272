// Stand-in for the IDE host's Swing helpers.
package com.intellij.util.ui;

import javax.swing.JEditorPane;

public final class SwingHelper {
  public static class HtmlViewerBuilder {
    public JEditorPane create() {
      JEditorPane pane = new JEditorPane("text/html", "");
      pane.setEditable(false);
      return pane;
    }
  }
}
