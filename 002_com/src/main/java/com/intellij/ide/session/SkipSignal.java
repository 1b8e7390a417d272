package com.intellij.ide.session;

import java.io.IOException;

/** Thrown by a JSON handler to stop the walk. */
final class SkipSignal extends IOException {
  SkipSignal() {
  }
}
