// Stand-in for the IDE host's StringUtil.
package com.intellij.openapi.util.text;

public final class StringUtil {
  private StringUtil() {
  }

  public static boolean isEmpty(String text) {
    return text == null || text.isEmpty();
  }

  /**
   * isBlank also counts Unicode spaces as blank, while the host's check treats only characters up
   * to ' ' as spaces.
   */
  public static boolean isEmptyOrSpaces(String text) {
    return text == null || text.isBlank();
  }
}
