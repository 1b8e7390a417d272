/*
 * Holds the parts of one server notification as package-visible final fields: its context, text,
 * title, id and a raw entry list, all set once by the constructor.
 */
package com.intellij.ide.consent;

import com.intellij.ide.session.NotificationContext;
import com.intellij.ide.session.NotificationFactory;
import java.util.List;

/** A server notification parsed from its XML. */
class ParsedNotification extends NotificationFactory {
  final NotificationContext context;
  final String text;
  final String title;
  final String id;
  final List entries;

  ParsedNotification(NotificationContext context, String text, String title, String id, List entries) {
    this.context = context;
    this.text = text;
    this.title = title;
    this.id = id;
    this.entries = entries;
  }
}
