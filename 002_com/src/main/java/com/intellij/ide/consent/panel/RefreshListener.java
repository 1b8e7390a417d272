/*
 * Keeps a reference to one consent panel and declares no methods.
 */
package com.intellij.ide.consent.panel;

class RefreshListener {
  private final ConsentPanel panel;

  RefreshListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
