// Stand-in for the IDE host's text formats: durations as plain text.
package com.intellij.openapi.util.text;

import java.time.Duration;

public final class Formats {
  private Formats() {
  }

  public static String formatDuration(Duration duration) {
    return duration.toString();
  }
}
