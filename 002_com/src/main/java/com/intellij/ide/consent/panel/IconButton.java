/*
 * A JButton that keeps a reference to its owning consent panel.
 */
package com.intellij.ide.consent.panel;

import javax.swing.JButton;

class IconButton extends JButton {
  private final ConsentPanel panel;

  IconButton(ConsentPanel panel) {
    this.panel = panel;
  }
}
