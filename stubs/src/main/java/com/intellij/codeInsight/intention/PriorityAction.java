// Stand-in for the IDE host's PriorityAction: an action that says where it sorts in the menu.
package com.intellij.codeInsight.intention;

public interface PriorityAction {
  enum Priority { TOP, HIGH, NORMAL, LOW, BOTTOM }

  Priority getPriority();
}
