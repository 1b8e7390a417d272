// Stand-in for the IDE host's embedded browser: only its panel type.
package com.intellij.ui.jcef;

import javax.swing.JPanel;

public class JBCefBrowser {
  /** The panel that shows a browser. */
  public static class MyPanel extends JPanel {
  }
}
