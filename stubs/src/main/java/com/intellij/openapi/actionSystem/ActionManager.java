// Stand-in for the IDE host's ActionManager: actions registered by id, run on request.
package com.intellij.openapi.actionSystem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionManager {
  private static final ActionManager INSTANCE = new com.intellij.openapi.actionSystem.ex.ActionManagerEx();
  private final Map<String, AnAction> actions = new ConcurrentHashMap<>();

  public static ActionManager getInstance() {
    return INSTANCE;
  }

  /**
   * Nothing fills this map here, so every id gives null, unlike the IDE.
   */
  public AnAction getAction(String id) {
    return actions.get(id);
  }

  public String getId(AnAction action) {
    return actions.entrySet().stream().filter(e -> e.getValue() == action).map(Map.Entry::getKey).findFirst().orElse(null);
  }

  public void tryToExecute(AnAction action) {
    action.actionPerformed(new AnActionEvent(action));
  }
}
