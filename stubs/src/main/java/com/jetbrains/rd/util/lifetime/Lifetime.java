// Stand-in for the host RPC framework's Lifetime: runs its termination actions (newest first) when it ends.
package com.jetbrains.rd.util.lifetime;

import java.util.ArrayList;
import java.util.List;

public abstract class Lifetime {
  /** A lifetime that never ends. */
  public static final Lifetime Eternal = new Lifetime() {};

  protected final List<Runnable> actions = new ArrayList<>();
  protected boolean terminated;

  public boolean isAlive() {
    return !terminated;
  }

  public void onTermination(Runnable action) {
    if (terminated) action.run();
    else actions.add(action);
  }

  /** Runs opening if this lifetime lives and terminationAction when it ends. */
  public void bracketIfAlive(Runnable opening, Runnable terminationAction) {
    if (terminated) return;
    opening.run();
    onTermination(terminationAction);
  }

  /** A scope whose coroutines are cancelled when this lifetime ends. */
  public kotlinx.coroutines.CoroutineScope getCoroutineScope() {
    return LifetimesKt.getCoroutineScope(this);
  }

  public LifetimeDefinition createNested() {
    LifetimeDefinition nested = new LifetimeDefinition();
    onTermination(nested::terminate);
    return nested;
  }
}
