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

  private DataContext dataContext;
  private Presentation presentation;
  private String place;
  private java.awt.event.InputEvent inputEvent;

  /** An event of a UI action: its data, presentation, place and input. */
  public static AnActionEvent createEvent(DataContext dataContext, Presentation presentation, String place, ActionUiKind uiKind,
                                          java.awt.event.InputEvent inputEvent) {
    // The uiKind argument is dropped, whereas the IDE's event keeps it; a null presentation stays
    // null here.
    AnActionEvent event = new AnActionEvent(null);
    event.dataContext = dataContext;
    event.presentation = presentation;
    event.place = place;
    event.inputEvent = inputEvent;
    return event;
  }

  public static AnActionEvent createEvent(AnAction action, DataContext dataContext, Presentation presentation, String place,
                                          ActionUiKind uiKind, java.awt.event.InputEvent inputEvent) {
    AnActionEvent event = new AnActionEvent(action);
    event.dataContext = dataContext;
    event.presentation = presentation != null ? presentation : new Presentation();
    event.place = place;
    event.inputEvent = inputEvent;
    return event;
  }

  public DataContext getDataContext() {
    return dataContext;
  }

  public Presentation getPresentation() {
    return presentation;
  }

  public String getPlace() {
    return place;
  }

  public java.awt.event.InputEvent getInputEvent() {
    return inputEvent;
  }

  public ActionManager getActionManager() {
    return ActionManager.getInstance();
  }
}
