// Stand-in for the IDE host's Presentation.
package com.intellij.openapi.actionSystem;

public class Presentation {
  private boolean enabled = true;
  private boolean visible = true;

  public boolean isEnabledAndVisible() {
    return enabled && visible;
  }

  public void setEnabledAndVisible(boolean value) {
    enabled = value;
    visible = value;
  }
}
