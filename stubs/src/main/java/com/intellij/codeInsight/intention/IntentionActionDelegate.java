// Stand-in for the IDE host's IntentionActionDelegate: an intention that wraps another.
package com.intellij.codeInsight.intention;

public interface IntentionActionDelegate {
  IntentionAction getDelegate();

  static IntentionAction unwrap(IntentionAction action) {
    while (action instanceof IntentionActionDelegate delegate) {
      action = delegate.getDelegate();
    }
    return action;
  }
}
