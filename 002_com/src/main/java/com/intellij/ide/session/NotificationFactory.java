package com.intellij.ide.session;

/** A parsed server notification. */
public class NotificationFactory {
}
