package com.intellij.ide.remote.consent.session;

import com.intellij.ide.consent.Model;

/** Base of the session models: properties kept in a consent model under a key. */
public abstract class PropertyProxy {
  private final Model model;
  private final long key;

  protected PropertyProxy(Model model, long key) {
    this.model = model;
    this.key = key;
  }
}
