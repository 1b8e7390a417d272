/*
 * A WindowAdapter tied to one DialogWrapper; it overrides no window callback, so all of them stay
 * empty.
 */
package com.intellij.ide.consent2;

import com.intellij.openapi.ui.DialogWrapper;
import java.awt.event.WindowAdapter;

class WindowCloseListener extends WindowAdapter {
  private final DialogWrapper dialog;

  WindowCloseListener(DialogWrapper dialog) {
    this.dialog = dialog;
  }
}
