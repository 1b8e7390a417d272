// Stand-in for the IDE host's popup title: a caption with a text label.
package com.intellij.ui;

import java.awt.BorderLayout;
import javax.swing.Icon;
import javax.swing.JLabel;

public class TitlePanel extends CaptionPanel {
  private final JLabel label = new JLabel();

  public TitlePanel(Icon activeIcon, Icon inactiveIcon) {
    super();
    setLayout(new BorderLayout());
    label.setIcon(activeIcon);
    add(label, BorderLayout.CENTER);
  }

  public void setText(String text) {
    label.setText(text);
  }
}
