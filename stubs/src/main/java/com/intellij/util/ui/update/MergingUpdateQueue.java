// Stand-in for the IDE host's MergingUpdateQueue: runs queued updates after a time span, dropping those a later one eats.
package com.intellij.util.ui.update;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import javax.swing.JComponent;
import javax.swing.Timer;
import java.util.ArrayList;
import java.util.List;

public class MergingUpdateQueue implements Disposable {
  public static final JComponent ANY_COMPONENT = null;

  private final List<Update> updates = new ArrayList<>();
  private final Timer timer;

  /**
   * The name, isActive and the component are ignored; the host holds an inactive queue's updates
   * until it is activated.
   */
  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, JComponent modalityStateComponent) {
    timer = new Timer(mergingTimeSpan, e -> flush());
    timer.setRepeats(false);
  }

  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, JComponent modalityStateComponent, Disposable parent) {
    this(name, mergingTimeSpan, isActive, modalityStateComponent);
    if (parent != null) Disposer.register(parent, this);
  }

  public int getMergingTimeSpan() {
    return timer.getInitialDelay();
  }

  public void setMergingTimeSpan(int timeSpan) {
    timer.setInitialDelay(timeSpan);
  }

  public synchronized void queue(Update update) {
    // Only canEat merges here; the host also replaces a queued update of equal identity.
    updates.removeIf(update::canEat);
    updates.add(update);
    timer.restart();
  }

  public void flush() {
    List<Update> toRun;
    synchronized (this) {
      toRun = new ArrayList<>(updates);
      updates.clear();
    }
    for (Update update : toRun) update.run();
  }

  @Override
  public void dispose() {
    timer.stop();
    synchronized (this) {
      updates.clear();
    }
  }
}
