// Stand-in for the IDE host's SettingsEditor: the settings dialog's panel.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.util.ActionCallback;
import javax.swing.JPanel;

public class SettingsEditor extends JPanel {
  public ActionCallback select(Configurable configurable) {
    return ActionCallback.DONE;
  }
}
