// Stand-in for the IDE host's popup event.
package com.intellij.openapi.ui.popup;

import com.intellij.ui.popup.AbstractPopup;

public class LightweightWindowEvent {
  private final AbstractPopup popup;

  public LightweightWindowEvent(AbstractPopup popup) {
    this.popup = popup;
  }

  public AbstractPopup asPopup() {
    return popup;
  }
}
