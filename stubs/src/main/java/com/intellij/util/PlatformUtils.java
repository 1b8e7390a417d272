// Stand-in for the IDE host's PlatformUtils: this host is never the thin client.
package com.intellij.util;

public final class PlatformUtils {
  private PlatformUtils() {
  }

  public static boolean isJetBrainsClient() {
    return false;
  }
}
