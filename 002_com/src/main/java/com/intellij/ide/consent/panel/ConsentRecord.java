/*
 * A JPanel that keeps the Consent it is given as a final field, set once in the constructor.
 */
package com.intellij.ide.consent.panel;

import com.intellij.ide.gdpr.Consent;
import javax.swing.JPanel;

/** Shows an accepted consent. */
class ConsentRecord extends JPanel {
  private final Consent consent;

  ConsentRecord(int keyHigh, Consent consent, char keyMiddle, int keyLow) {
    this.consent = consent;
  }
}
