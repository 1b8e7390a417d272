// Stand-in for the IDE host's icon catalogue.
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.UIManager;

public final class AllIcons {
  public static final class Actions {
    public static final Icon Back = UIManager.getIcon("OptionPane.informationIcon");
  }
}
