// Stand-in for the IDE host's AnimatedIcon.
package com.intellij.ui;

import com.intellij.icons.AllIcons;
import javax.swing.Icon;

public final class AnimatedIcon {
  private AnimatedIcon() {
  }

  public static final class Default {
    public static final Icon INSTANCE = AllIcons.General.ArrowRight;
  }
}
