// Stand-in for the IDE host's dispatcher of stacked popups: this host stacks none on its own screen.
package com.intellij.openapi.ui.popup;

import com.intellij.ui.popup.AbstractPopup;

public class StackingPopupDispatcher {
  private static final StackingPopupDispatcher INSTANCE = new StackingPopupDispatcher();

  public static StackingPopupDispatcher getInstance() {
    return INSTANCE;
  }

  public void onPopupHidden(AbstractPopup popup) {
  }
}
