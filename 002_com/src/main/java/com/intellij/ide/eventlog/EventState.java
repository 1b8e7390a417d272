package com.intellij.ide.eventlog;

/** Flow flags of the event logger: the primary one set, the secondary one clear on the plain path. */
final class EventState {
  private static int primary = 1;
  private static int secondary;

  private EventState() {
  }

  static int primaryFlag() {
    return primary;
  }

  static int secondaryFlag() {
    return secondary;
  }

  static void setFlag(int value) {
    secondary = value;
  }
}
