/*
 * A JBBox subclass that only forwards its layout axis to JBBox.
 */
package com.intellij.ide.consent.panel;

import com.intellij.ui.components.JBBox;

class ConsentBox extends JBBox {
  ConsentBox(int axis) {
    super(axis);
  }
}
