package com.intellij.ide.remote.consent.session;

import java.util.function.Consumer;

/** A link of a session notice: its text and what a click does. */
public final class ActionCallback2 {
  private final String text;
  private final Consumer<Object> action;

  public ActionCallback2(String text, Consumer<Object> action) {
    this.text = text;
    this.action = action;
  }
}
