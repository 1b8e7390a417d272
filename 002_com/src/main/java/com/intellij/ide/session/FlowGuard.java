package com.intellij.ide.session;

/** Guard flags read by FileEntry. */
final class FlowGuard {
  private FlowGuard() {
  }

  static int state() {
    return 1;
  }

  static int mode() {
    return 0;
  }
}
