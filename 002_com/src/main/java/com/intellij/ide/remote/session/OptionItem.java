/*
 * Pairs an option key with its display text, both set once.
 */
package com.intellij.ide.remote.session;

public class OptionItem {
  private final String key;
  private final String text;

  public OptionItem(String key, String text) {
    this.key = key;
    this.text = text;
  }
}
