/*
 * A modal DialogWrapper that keeps an action registry and a client target; the title is set before
 * init(), and createCenterPanel returns null, so no centre component is built.
 */
package com.intellij.ide.consent2;

import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;

class SessionDialog extends DialogWrapper {
  private final ActionRegistry registry;
  private final ClientTarget target;

  SessionDialog(int keyHigh, ActionRegistry registry, char keyMiddle, ClientTarget target, int keyLow, String title) {
    super(true);
    this.registry = registry;
    this.target = target;
    setTitle(title);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return null;
  }
}
