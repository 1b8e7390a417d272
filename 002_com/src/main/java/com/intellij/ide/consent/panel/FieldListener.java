/*
 * Pairs a consent panel with one JBTextField; it implements no listener interface and has no
 * methods.
 */
package com.intellij.ide.consent.panel;

class FieldListener {
  private final ConsentPanel panel;
  private final com.intellij.ui.components.JBTextField field;

  FieldListener(ConsentPanel panel, com.intellij.ui.components.JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
