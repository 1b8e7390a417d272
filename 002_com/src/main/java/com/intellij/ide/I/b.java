package com.intellij.ide.I;

public final class b {
  private static final String BUNDLE = "messages.LicenseBundle";

  public static String u(int keyHigh, char keyMid, int keyLow, String key, Object[] params) {
    return java.text.MessageFormat.format(java.util.ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
