// Stand-in for the IDE host's IntentionActionWithTextCaching: an intention with its sub-options, as the menu shows it.
package com.intellij.codeInsight.intention.impl;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.actionSystem.ShortcutSet;
import java.util.List;

public class IntentionActionWithTextCaching {
  private final IntentionAction action;
  private final List<IntentionAction> optionActions;
  private final int fixOffset;

  public IntentionActionWithTextCaching(IntentionAction action, List<IntentionAction> optionActions, int fixOffset) {
    this.action = action;
    this.optionActions = optionActions;
    this.fixOffset = fixOffset;
  }

  public IntentionAction getAction() {
    return action;
  }

  public List<IntentionAction> getOptionActions() {
    return optionActions;
  }

  public int getFixOffset() {
    return fixOffset;
  }

  /** The stand-in has no keymap, so no intention has a shortcut. */
  public static ShortcutSet getShortcutSet(IntentionAction action) {
    return null;
  }
}
