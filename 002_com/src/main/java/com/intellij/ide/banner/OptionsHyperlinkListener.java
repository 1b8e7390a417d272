/*
 * Receives hyperlink events on behalf of an OptionsPanel; hyperlinkUpdate ignores every event
 * type, whether entered, exited or activated.
 */
package com.intellij.ide.banner;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class OptionsHyperlinkListener implements HyperlinkListener {
  private final OptionsPanel panel;

  OptionsHyperlinkListener(OptionsPanel panel) {
    this.panel = panel;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
  }
}
