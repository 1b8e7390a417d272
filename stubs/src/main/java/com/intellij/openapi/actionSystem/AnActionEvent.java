// Stand-in for the IDE host's AnActionEvent.
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
  private final AnAction action;

  public AnActionEvent(AnAction action) {
    this.action = action;
  }

  public AnAction getAction() {
    return action;
  }

  private final Presentation presentation = new Presentation();
  private DataContext dataContext;
  private String place;

  public static AnActionEvent createEvent(AnAction action, DataContext dataContext, Presentation presentation,
                                          String place, ActionUiKind uiKind, java.awt.event.InputEvent inputEvent) {
    AnActionEvent event = new AnActionEvent(action);
    event.dataContext = dataContext;
    event.place = place;
    return event;
  }

  public Presentation getPresentation() {
    return presentation;
  }

  public DataContext getDataContext() {
    return dataContext;
  }

  public String getPlace() {
    return place;
  }
}
