// Stand-in for the IDE host's NotificationsManager.
package com.intellij.notification;

import com.intellij.openapi.project.Project;
import java.lang.reflect.Array;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Knows the notifications shown and not yet expired. */
public final class NotificationsManager {
  private static final NotificationsManager INSTANCE = new NotificationsManager();
  private final List<Notification> shown = new CopyOnWriteArrayList<>();

  public static NotificationsManager getNotificationsManager() {
    return INSTANCE;
  }

  void add(Notification notification) {
    shown.add(notification);
  }

  void remove(Notification notification) {
    shown.remove(notification);
  }

  /**
   * The project argument is ignored here; the platform lists only that project's notifications.
   */
  @SuppressWarnings("unchecked")
  public <T extends Notification> T[] getNotificationsOfType(Class<T> type, Project project) {
    return shown.stream().filter(type::isInstance).toArray(n -> (T[])Array.newInstance(type, n));
  }
}
