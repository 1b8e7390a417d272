package com.intellij.ide.consent;

/** The dialog's callback host over an action handler. */
class RemoteModelProxy implements Host {
  private final ActionHandler handler;

  RemoteModelProxy(long key, ActionHandler handler) {
    this.handler = handler;
  }
}
