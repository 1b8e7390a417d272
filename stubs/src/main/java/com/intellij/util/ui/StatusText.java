// Stand-in for the IDE host's StatusText.
package com.intellij.util.ui;

/** The hint text of an empty component. */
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
