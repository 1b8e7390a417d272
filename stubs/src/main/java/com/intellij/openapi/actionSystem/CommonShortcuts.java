// Stand-in for the IDE host's CommonShortcuts: the shortcut sets of common keys.
package com.intellij.openapi.actionSystem;

public final class CommonShortcuts {
  private CommonShortcuts() {
  }

  public static final ShortcutSet ESCAPE = new ShortcutSet() {
  };
  public static final ShortcutSet ENTER = new ShortcutSet() {
  };
  private static final ShortcutSet MOVE_UP = new ShortcutSet() {
  };
  private static final ShortcutSet MOVE_DOWN = new ShortcutSet() {
  };

  public static ShortcutSet getMoveUp() {
    return MOVE_UP;
  }

  public static ShortcutSet getMoveDown() {
    return MOVE_DOWN;
  }
}
