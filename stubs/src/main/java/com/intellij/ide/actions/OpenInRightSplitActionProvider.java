// Stand-in for the IDE host's OpenInRightSplitActionProvider.
package com.intellij.ide.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataKey;

/**
 * Offers opening in a right editor split.
 */
public interface OpenInRightSplitActionProvider {
  DataKey<OpenInRightSplitActionProvider> DATA_KEY = DataKey.create("OpenInRightSplitActionProvider");

  boolean canOpenInRightSplit(AnActionEvent e);

  boolean openInRightSplit(AnActionEvent e);
}
