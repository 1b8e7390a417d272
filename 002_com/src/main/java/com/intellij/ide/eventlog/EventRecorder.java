/*
 * Keeps one EventLogger reference, set once, and declares no methods.
 */
package com.intellij.ide.eventlog;

class EventRecorder {
  private final EventLogger logger;

  EventRecorder(int keyHigh, EventLogger logger, char keyMiddle, int keyLow) {
    this.logger = logger;
  }
}
