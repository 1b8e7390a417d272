// Stand-in for the IDE host's DoubleClickListener.
package com.intellij.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public abstract class DoubleClickListener extends MouseAdapter {
  protected abstract boolean onDoubleClick(MouseEvent event);

  public void installOn(Component component) {
    component.addMouseListener(this);
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    // Any mouse button counts here; the IDE's listener accepts only the left one.
    if (e.getClickCount() == 2 && onDoubleClick(e)) e.consume();
  }
}
