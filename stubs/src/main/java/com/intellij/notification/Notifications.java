// Stand-in for the IDE host's Notifications.
package com.intellij.notification;

public interface Notifications {
  final class Bus {
    private Bus() {
    }

    /** Prints the notification, as a headless host would, and keeps it until it expires. */
    public static void notify(Notification notification) {
      System.out.println("[" + notification.getType() + "] " + notification.getTitle() + ": " + notification.getContent());
      NotificationsManager.getNotificationsManager().add(notification);
    }
  }
}
