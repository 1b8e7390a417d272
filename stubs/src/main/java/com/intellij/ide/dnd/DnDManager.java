// Stand-in for the IDE host's DnDManager: keeps the sources and targets registered per component.
package com.intellij.ide.dnd;

import java.util.Map;
import java.util.WeakHashMap;
import javax.swing.JComponent;

public class DnDManager {
  private static final DnDManager INSTANCE = new DnDManager();
  private final Map<JComponent, DnDSource> sources = new WeakHashMap<>();
  private final Map<JComponent, DnDTarget> targets = new WeakHashMap<>();

  public static DnDManager getInstance() {
    return INSTANCE;
  }

  public synchronized void registerSource(DnDSource source, JComponent component) {
    sources.put(component, source);
  }

  public synchronized void registerTarget(DnDTarget target, JComponent component) {
    targets.put(component, target);
  }
}
