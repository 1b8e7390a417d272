// Stand-in for the IDE host's IdeBundle.
package com.intellij.ide;

import java.text.MessageFormat;

/** No message bundle ships with this stand-in: a message is its key, with the parameters filled in. */
public final class IdeBundle {
  private IdeBundle() {
  }

  public static String message(String key, Object... params) {
    return params.length == 0 ? key : MessageFormat.format(key, params);
  }
}
