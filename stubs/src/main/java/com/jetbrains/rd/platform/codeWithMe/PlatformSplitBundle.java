// Stand-in for the host's message bundle of the split-mode platform: holds no texts, answers with the key.
package com.jetbrains.rd.platform.codeWithMe;

public final class PlatformSplitBundle {
  private PlatformSplitBundle() {
  }

  public static String message(String key, Object... params) {
    return key;
  }
}
