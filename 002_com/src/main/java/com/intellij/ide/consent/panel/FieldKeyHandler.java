/*
 * A KeyAdapter tied to one consent panel and text field; it overrides no key method, so every key
 * event falls to KeyAdapter's empty defaults.
 */
package com.intellij.ide.consent.panel;

import com.intellij.ui.components.JBTextField;
import java.awt.event.KeyAdapter;

class FieldKeyHandler extends KeyAdapter {
  private final ConsentPanel panel;
  private final JBTextField field;

  FieldKeyHandler(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
