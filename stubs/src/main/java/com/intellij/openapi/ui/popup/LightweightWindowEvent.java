// Stand-in for the IDE host's popup event.
package com.intellij.openapi.ui.popup;

import com.intellij.ui.popup.AbstractPopup;

public class LightweightWindowEvent {
  public LightweightWindowEvent(AbstractPopup popup) {
  }
}
