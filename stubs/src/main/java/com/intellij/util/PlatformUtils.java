// Stand-in for the IDE host's PlatformUtils: which product the host is, from idea.platform.prefix; never the thin client.
package com.intellij.util;

public final class PlatformUtils {
  private static String prefix() {
    return System.getProperty("idea.platform.prefix", "idea");
  }

  public static boolean isCLion() {
    return prefix().equals("CLion");
  }

  public static boolean isAppCode() {
    return prefix().equals("AppCode");
  }

  public static boolean isJetBrainsClient() {
    return false;
  }
}
