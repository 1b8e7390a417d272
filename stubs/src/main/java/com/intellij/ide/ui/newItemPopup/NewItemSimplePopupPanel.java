// Stand-in for the IDE host's NewItemSimplePopupPanel: the panel of a "new item" popup (name field and list).
package com.intellij.ide.ui.newItemPopup;

import com.intellij.util.Consumer;

import javax.swing.JPanel;
import java.awt.event.InputEvent;

public class NewItemSimplePopupPanel extends JPanel {
  private final Consumer<InputEvent> applyAction = e -> { };

  /** What the popup does when the user confirms the item. */
  public Consumer<InputEvent> getApplyAction() {
    return applyAction;
  }
}
