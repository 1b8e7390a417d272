// Stand-in for the IDE host's ActionToolbar: a toolbar panel of actions.
package com.intellij.openapi.actionSystem;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import java.awt.Component;
import java.awt.Dimension;

public abstract class ActionToolbar extends JComponent {
  public static final Dimension DEFAULT_MINIMUM_BUTTON_SIZE = new Dimension(22, 22);

  /** The toolbar the component lies in, if any. */
  public static ActionToolbar findToolbarBy(Component component) {
    return (ActionToolbar)SwingUtilities.getAncestorOfClass(ActionToolbar.class, component);
  }

  public abstract void updateActionsAsync();
}
