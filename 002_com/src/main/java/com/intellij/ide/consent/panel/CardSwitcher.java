/*
 * Holds a consent panel, a CardLayout and a JPanel of cards, each final and set at construction;
 * it defines no methods.
 */
package com.intellij.ide.consent.panel;

class CardSwitcher {
  private final ConsentPanel panel;
  private final java.awt.CardLayout layout;
  private final javax.swing.JPanel cards;

  CardSwitcher(ConsentPanel panel, java.awt.CardLayout layout, javax.swing.JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }
}
