package graph.view;

import java.awt.Component;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;

/** Hands view events on to one embedded component. */
public class ComponentEventHandler {
  private final Router router;
  private final JComponent component;

  ComponentEventHandler(Router router, JComponent component) {
    this.router = router;
    this.component = component;
  }

  public JComponent getComponent() {
    return component;
  }

  /** Dispatches a copy of the event to the target, with the given id and position. */
  void dispatch(Component target, MouseEvent e, int x, int y, int eventId) {
    target.dispatchEvent(new MouseEvent(target, eventId, e.getWhen(), e.getModifiersEx(), x, y,
        e.getClickCount(), e.isPopupTrigger(), e.getButton()));
  }
}
