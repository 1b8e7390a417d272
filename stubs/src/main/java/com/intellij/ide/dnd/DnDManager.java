// Stand-in for the IDE host's DnDManager: this host starts no drags, so it keeps no sources or targets.
package com.intellij.ide.dnd;

import javax.swing.JComponent;

public class DnDManager {
  private static final DnDManager INSTANCE = new DnDManager();

  public static DnDManager getInstance() {
    return INSTANCE;
  }

  public void registerSource(DnDSource source, JComponent component) {
  }

  public void registerTarget(DnDTarget target, JComponent component) {
  }
}
