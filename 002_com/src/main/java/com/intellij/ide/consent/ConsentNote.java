package com.intellij.ide.consent;

import com.intellij.ide.consent.panel.ActionRegistry;
import com.intellij.ide.remote.session.LicenseController;
import javax.swing.JPanel;

/** The note under a consent form; it shows the model it is given. */
public class ConsentNote extends JPanel {
  private final Object model;

  ConsentNote(long key, LicenseController model) {
    this.model = model;
  }

  public ConsentNote(ActionRegistry model, long key) {
    this.model = model;
  }
}
