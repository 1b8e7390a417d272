/*
 * Holds a title, a boolean flag and an array of ActionCallback2 links, each final and set once in
 * the constructor.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.remote.consent.session.ActionCallback2;

public class ActionRequest {
  private final String title;
  private final boolean flag;
  private final ActionCallback2[] callbacks;

  public ActionRequest(String title, boolean flag, ActionCallback2[] callbacks) {
    this.title = title;
    this.flag = flag;
    this.callbacks = callbacks;
  }
}
