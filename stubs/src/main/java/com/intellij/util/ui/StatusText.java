// Stand-in for the IDE host's empty-state text of a component.
package com.intellij.util.ui;

public class StatusText {
  private String text = "";

  public StatusText setText(String text) {
    this.text = text;
    return this;
  }

  public String getText() {
    return text;
  }
}
