// Stand-in for the host RPC framework's LifetimeDefinition: a Lifetime that can be ended.
package com.jetbrains.rd.util.lifetime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LifetimeDefinition extends Lifetime {
  public LifetimeDefinition() {
  }

  /** A definition that also ends when [parent] ends. */
  public LifetimeDefinition(Lifetime parent) {
    parent.onTermination(() -> terminate());
  }

  public void terminate() {
    if (terminated) return;
    terminated = true;
    List<Runnable> toRun = new ArrayList<>(actions);
    actions.clear();
    Collections.reverse(toRun);
    for (Runnable r : toRun) r.run();
  }

  /** Ends this lifetime; the flag (whether to wait for running work) changes nothing here. */
  public void terminate(boolean supportsRecursion) {
    terminate();
  }

  public Lifetime getLifetime() {
    return this;
  }
}
