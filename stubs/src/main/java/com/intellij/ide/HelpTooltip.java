// Stand-in for the IDE host's HelpTooltip: a rich tooltip, shown here as the component's plain tooltip.
package com.intellij.ide;

import javax.swing.JComponent;

public class HelpTooltip {
  private String description;

  public HelpTooltip setDescription(String description) {
    this.description = description;
    return this;
  }

  public void installOn(JComponent component) {
    component.setToolTipText(description);
  }

  public static void dispose(JComponent component) {
    component.setToolTipText(null);
  }

  public static void hide(JComponent component) {
  }
}
