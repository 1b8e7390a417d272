package com.intellij.ide.remote.session.impl;

/** A session component that refreshes on request. */
public interface RemoteComponent {
  void refresh(int keyHigh, char keyMiddle, int keyLow);
}
