/*
 * Keeps a reference to one consent panel and declares no methods.
 */
package com.intellij.ide.consent.panel;

class RetryListener {
  private final ConsentPanel panel;

  RetryListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
