/*
 * An abstract base with one duty: to produce a text for a remote application service.
 */
package com.intellij.ide.consent;

public abstract class ActionHandler {
  public abstract String getText(com.intellij.ide.remote.ApplicationService service);
}
