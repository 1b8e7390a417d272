// Stand-in for the IDE host's ShortcutSet: the keyboard shortcuts of an action.
package com.intellij.openapi.actionSystem;

public interface ShortcutSet {
}
