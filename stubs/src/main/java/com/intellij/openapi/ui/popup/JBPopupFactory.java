// Stand-in for the IDE host's popup factory.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys;
import com.intellij.ui.awt.RelativePoint;
import java.awt.Component;
import java.awt.Point;

public class JBPopupFactory {
  private static final JBPopupFactory INSTANCE = new JBPopupFactory();

  public static JBPopupFactory getInstance() {
    return INSTANCE;
  }

  /** The middle of the context component. */
  public RelativePoint guessBestPopupLocation(DataContext dataContext) {
    // Ignores any editor caret or list selection, which the real factory aims at first.
    Component component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT);
    return new RelativePoint(component, component == null ? new Point() : new Point(component.getWidth() / 2, component.getHeight() / 2));
  }
}
