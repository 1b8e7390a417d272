package com.intellij.ide.session;

/** Guard flags read by HardwareIdentifiers. */
final class ObfuscationFlags {
  private ObfuscationFlags() {
  }

  static int bypassFlag() {
    return 0;
  }

  static int checkFlag() {
    return 1;
  }
}
