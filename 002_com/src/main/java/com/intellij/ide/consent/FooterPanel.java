/*
 * A panel that holds an action handler and a confirmation dialog; as a Disposable it can be
 * registered with a parent disposable, and its dispose body does no work.
 */
package com.intellij.ide.consent;

import com.intellij.openapi.Disposable;
import javax.swing.JPanel;

/** The centre of the confirmation dialog. */
class FooterPanel extends JPanel implements Disposable {
  private final ActionHandler handler;
  private final ConfirmationDialog dialog;

  FooterPanel(long key, ActionHandler handler, ConfirmationDialog dialog) {
    this.handler = handler;
    this.dialog = dialog;
  }

  @Override
  public void dispose() {
  }
}
