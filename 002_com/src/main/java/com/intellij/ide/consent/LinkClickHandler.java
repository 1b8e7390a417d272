/*
 * Toggles a description pane on each activated hyperlink, keeping the shown state in a shared
 * AtomicBoolean and re-laying out the owning panel; entered and exited events are ignored.
 */
package com.intellij.ide.consent;

import java.util.concurrent.atomic.AtomicBoolean;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Shows or hides the description when its link is clicked. */
class LinkClickHandler implements HyperlinkListener {
  private final SubscriptionOptionsPanel panel;
  private final AtomicBoolean expanded;
  private final JEditorPane description;

  LinkClickHandler(SubscriptionOptionsPanel panel, AtomicBoolean expanded, JEditorPane description) {
    this.panel = panel;
    this.expanded = expanded;
    this.description = description;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      // Visibility is set from the old flag before the flip, so when expanded is false the pane
      // becomes visible and the flag then turns true.
      description.setVisible(!expanded.get());
      expanded.set(!expanded.get());
      panel.revalidate();
    }
  }
}
