// Stand-in for the IDE host's notification kinds.
package com.intellij.notification;

public enum NotificationType {
  INFORMATION, WARNING, ERROR
}
