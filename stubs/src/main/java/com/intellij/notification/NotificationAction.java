// Stand-in for the IDE host's NotificationAction.
package com.intellij.notification;

/** An action offered on a notification. */
public abstract class NotificationAction {
  private final String text;

  protected NotificationAction(String text) {
    this.text = text;
  }

  public String getTemplateText() {
    return text;
  }
}
