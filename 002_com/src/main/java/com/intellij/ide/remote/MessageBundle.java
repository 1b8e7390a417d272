package com.intellij.ide.remote;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/** Messages of the remote-session screens, from the resource bundle named after this class. */
public final class MessageBundle {
  private MessageBundle() {
  }

  public static String message(int keyHigh, char keyMiddle, int keyLow, String key, Object[] params) {
    String pattern = ResourceBundle.getBundle(MessageBundle.class.getName()).getString(key);
    return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
  }
}
