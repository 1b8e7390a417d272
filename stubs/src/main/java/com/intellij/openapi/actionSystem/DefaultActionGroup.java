// Stand-in for the IDE host's DefaultActionGroup: a list of actions.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultActionGroup extends ActionGroup {
  private final List<AnAction> actions = new ArrayList<>();

  public void addAll(AnAction... actions) {
    this.actions.addAll(Arrays.asList(actions));
  }

  public void removeAll() {
    actions.clear();
  }
}
