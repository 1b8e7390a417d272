// Stand-in for the IDE host's NotificationAction.
package com.intellij.notification;

/** An action offered on a notification. */
public abstract class NotificationAction {
  protected NotificationAction(String text) {
  }
}
