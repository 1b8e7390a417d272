// Stand-in for the IDE host's InternalDecoratorImpl: a tool window's frame, with an optional header above its content.
package com.intellij.toolWindow;

import javax.swing.JComponent;
import com.intellij.openapi.wm.impl.InternalDecorator;
import java.awt.BorderLayout;

public class InternalDecoratorImpl extends InternalDecorator {
  private JComponent headerComponent;

  public InternalDecoratorImpl() {
    super();
  }

  public JComponent getHeaderComponent() {
    return headerComponent;
  }

  public void setHeaderComponent(JComponent header) {
    if (headerComponent != null) remove(headerComponent);
    headerComponent = header;
    if (header != null) add(header, BorderLayout.NORTH);
  }
}
