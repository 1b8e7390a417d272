package I.v;

import graph.view.ConfigClasses;

/** Slot run when a layout configuration is applied to a target, before it refreshes. */
public interface Zx {
  void apply(ConfigClasses target);
}
