// Stand-in for the IDE host's Notification.
package com.intellij.notification;

import java.util.ArrayList;
import java.util.List;

/** A balloon message: holds its text, type and actions until it expires. */
public class Notification {
  private final String title;
  private final String content;
  private final NotificationType type;
  private final List<NotificationAction> actions = new ArrayList<>();
  private boolean expired;

  public Notification(String title, String content, NotificationType type) {
    this.title = title;
    this.content = content;
    this.type = type;
  }

  /**
   * Drops the group id in this stub; the platform notification keeps it and returns it from
   * getGroupId.
   */
  public Notification(String groupId, String title, String content, NotificationType type) {
    this(title, content, type);
  }

  /** Shows this notification. */
  public void notify(com.intellij.openapi.project.Project project) {
    NotificationsManager.getNotificationsManager().add(this);
  }

  public Notification addAction(NotificationAction action) {
    actions.add(action);
    return this;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public NotificationType getType() {
    return type;
  }

  public void expire() {
    expired = true;
    NotificationsManager.getNotificationsManager().remove(this);
  }

  public boolean isExpired() {
    return expired;
  }
}
