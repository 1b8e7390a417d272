/*
 * Pairs a consent panel with one JBBox; it defines no methods or listener interfaces.
 */
package com.intellij.ide.consent.panel;

class PopupListener {
  private final ConsentPanel panel;
  private final com.intellij.ui.components.JBBox box;

  PopupListener(ConsentPanel panel, com.intellij.ui.components.JBBox box) {
    this.panel = panel;
    this.box = box;
  }
}
