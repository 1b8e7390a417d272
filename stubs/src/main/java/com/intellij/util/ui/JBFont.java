// Stand-in for the IDE host's JBFont.
package com.intellij.util.ui;

import java.awt.Font;
import javax.swing.UIManager;

public class JBFont extends Font {
  private JBFont(Font font) {
    super(font);
  }

  public static JBFont regular() {
    Font font = UIManager.getFont("Label.font");
    return new JBFont(font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 13));
  }

  public static JBFont h1() {
    return regular().biggerOn(9f).asBold();
  }

  /**
   * Adds the points unscaled, unlike the host, which scales them for the screen first.
   */
  public JBFont biggerOn(float size) {
    return new JBFont(deriveFont(getSize2D() + size));
  }

  public JBFont asBold() {
    return new JBFont(deriveFont(Font.BOLD));
  }

  public JBFont lessOn(float size) {
    return new JBFont(deriveFont(getSize2D() - size));
  }

  public static JBFont medium() {
    return regular().asBold();
  }
}
