package com.intellij.ide.remote.consent.session;

/** Guard flags read by RemoteSession. */
final class RemoteFlags {
  private RemoteFlags() {
  }

  static int primaryFlag() {
    return 0;
  }

  static int secondaryFlag() {
    return 1;
  }
}
