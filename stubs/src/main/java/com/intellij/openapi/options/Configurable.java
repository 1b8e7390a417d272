// Stand-in for the IDE host's Configurable (a settings page).
package com.intellij.openapi.options;

import java.awt.Component;

public interface Configurable extends UnnamedConfigurable {
  String getDisplayName();

  /** A page that shows a component above its content. */
  interface TopComponentProvider {
    default boolean isAvailable() {
      return true;
    }

    Component getCenterComponent(TopComponentController controller);
  }

  /** What a top component may ask of the settings dialog. */
  interface TopComponentController {
    void setLeftComponent(Component component);

    void showProgress(boolean start);

    void showProject(boolean hasProject);
  }

  /** A page that may belong to a project or to the application. */
  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  /** A page that scrolls by itself. */
  interface NoScroll {
  }

  /** A page shown without the dialog's margin. */
  interface NoMargin {
  }

  /** A page that says whether it stands for a page of the given class. */
  interface ClassCastChecker {
    <T> boolean tryToCast(Class<T> type);
  }
}
