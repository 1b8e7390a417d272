// Stand-in for the IDE host's CommonShortcuts.
package com.intellij.openapi.actionSystem;

public final class CommonShortcuts {
  private CommonShortcuts() {
  }

  public static final ShortcutSet ESCAPE = new ShortcutSet() {
  };
  public static final ShortcutSet ENTER = new ShortcutSet() {
  };
}
