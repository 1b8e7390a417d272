/*
 * A package-private callback surface with keyed splash, enable and message calls, plus the OK
 * button.
 */
package com.intellij.ide.consent;

import javax.swing.JButton;

interface CallbackHost {
  void showWithSplash(long key);

  void setEnabledState(long key, boolean enabled);

  void setMessage(long key, String message);

  JButton getOkButton();
}
