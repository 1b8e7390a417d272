// Stand-in for the IDE host's check-box look.
package com.intellij.ide.ui.laf.darcula.ui;

import java.awt.Rectangle;
import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicCheckBoxUI;

public class DarculaCheckBoxUI extends BasicCheckBoxUI {
  public Rectangle getTextRect(AbstractButton button) {
    return new Rectangle();
  }
}
