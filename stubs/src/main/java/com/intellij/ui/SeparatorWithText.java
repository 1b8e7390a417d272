// Stand-in for the IDE host's SeparatorWithText.
package com.intellij.ui;

import javax.swing.JComponent;

public class SeparatorWithText extends JComponent {
  private String caption;
  private boolean centered;

  /**
   * Never painted, unlike the host's.
   */
  public void setCaption(String caption) {
    this.caption = caption;
  }

  public void setCaptionCentered(boolean centered) {
    this.centered = centered;
  }
}
