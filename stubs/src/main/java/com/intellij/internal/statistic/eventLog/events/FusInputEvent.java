// Stand-in for the IDE host's FusInputEvent.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.ActionEvent;

public final class FusInputEvent {
  private final ActionEvent event;

  private FusInputEvent(ActionEvent event) {
    this.event = event;
  }

  public static FusInputEvent from(ActionEvent event) {
    return new FusInputEvent(event);
  }
}
