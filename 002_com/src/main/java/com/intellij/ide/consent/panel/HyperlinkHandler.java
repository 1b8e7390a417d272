/*
 * A HyperlinkListener bound to a consent panel and an editor pane; hyperlinkUpdate has an empty
 * body, so every event, activation included, leaves both unchanged.
 */
package com.intellij.ide.consent.panel;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkHandler implements HyperlinkListener {
  private final ConsentPanel panel;
  private final JEditorPane pane;

  HyperlinkHandler(ConsentPanel panel, JEditorPane pane) {
    this.panel = panel;
    this.pane = pane;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
  }
}
