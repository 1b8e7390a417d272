// Stand-in for the IDE host's EnvironmentUtil.
package com.intellij.util;

public final class EnvironmentUtil {
  private EnvironmentUtil() {
  }

  public static String getValue(String name) {
    return System.getenv(name);
  }
}
