// Stand-in for the IDE host's Settings: the settings dialog as seen by its pages through the data context.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurableGroup;
import java.util.List;

public abstract class Settings {
  public static final DataKey<Settings> KEY = DataKey.create("SettingsEditor");

  protected Settings(List<? extends ConfigurableGroup> groups) {
  }

  /** Shows [configurable] in the dialog. */
  public abstract void select(Configurable configurable);
}
