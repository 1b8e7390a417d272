/*
 * Pairs a consent panel with one ActionLink; it declares no listener methods itself.
 */
package com.intellij.ide.consent.panel;

class LinkListener {
  private final ConsentPanel panel;
  private final com.intellij.ui.components.ActionLink link;

  LinkListener(ConsentPanel panel, com.intellij.ui.components.ActionLink link) {
    this.panel = panel;
    this.link = link;
  }
}
