package graph.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Listener to realizer change events that refreshes the editor. */
class RealizerChangeListener implements PropertyChangeListener {
  /** The parent realizer editor to refresh. */
  private final RealizerEditor editor;

  /** Construct a new listener. */
  RealizerChangeListener(RealizerEditor editor) {
    this.editor = editor;
  }

  /**
   * Any event triggers a refresh, whether or not something is detached.
   */
  public void propertyChange(PropertyChangeEvent ev) {
    // Detach the pending object from the old realizer
    if (RealizerEditor.getPendingRealizer(editor) != null
        && ev.getOldValue() instanceof NodeRealizer) {
      ((NodeRealizer) ev.getOldValue()).removeFrom(RealizerEditor.getPendingRealizer(editor));
      // Cleared so a later event does not try to remove the same pending object again.
      RealizerEditor.setPendingRealizer(editor, null);
    }

    // Refresh the editor
    editor.refresh();
  }
}
