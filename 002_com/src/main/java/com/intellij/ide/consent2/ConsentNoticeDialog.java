/*
 * A modal DialogWrapper that keeps one Consent and takes its title from the caller;
 * createCenterPanel returns null, so no centre component is built.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;

class ConsentNoticeDialog extends DialogWrapper {
  private final Consent consent;

  ConsentNoticeDialog(long key, String title, Consent consent) {
    super(true);
    this.consent = consent;
    setTitle(title);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return null;
  }
}
