package com.intellij.ide.consent;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A server notification that a later one with the same text replaces. */
class ExpirableNotification extends Notification {
  ExpirableNotification(String title, long key, String content, NotificationType type) {
    super(title, content, type);
  }
}
