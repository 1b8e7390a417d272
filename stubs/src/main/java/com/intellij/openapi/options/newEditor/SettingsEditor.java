// Stand-in for the IDE host's SettingsEditor: the settings dialog's panel; it remembers the page it shows.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.util.ActionCallback;
import javax.swing.JPanel;

public class SettingsEditor extends JPanel {
  private Configurable selected;

  public ActionCallback select(Configurable configurable) {
    selected = configurable;
    return ActionCallback.DONE;
  }

  public Configurable getSelectedConfigurable() {
    return selected;
  }
}
