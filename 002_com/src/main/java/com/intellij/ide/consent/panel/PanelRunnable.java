/*
 * Holds one consent panel reference and declares no methods or interfaces.
 */
package com.intellij.ide.consent.panel;

class PanelRunnable {
  private final ConsentPanel panel;

  PanelRunnable(ConsentPanel panel) {
    this.panel = panel;
  }
}
