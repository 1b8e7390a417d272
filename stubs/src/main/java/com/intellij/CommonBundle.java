// Stand-in for the IDE host's common message bundle: the host's texts are not shipped, so the key stands for its text.
package com.intellij;

import java.text.MessageFormat;

public final class CommonBundle {
  public static String getCancelButtonText() {
    return "Cancel";
  }

  public static String message(String key, Object... params) {
    return MessageFormat.format(key, params);
  }
}
