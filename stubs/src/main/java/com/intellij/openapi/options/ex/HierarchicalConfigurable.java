// Stand-in for the IDE host's HierarchicalConfigurable: a settings page placed under a parent page.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.options.Configurable;

public interface HierarchicalConfigurable extends Configurable {
  String getParentId();

  /** The page that shows this one together with [configurable]. */
  HierarchicalConfigurable addChild(Configurable configurable);
}
