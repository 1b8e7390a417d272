// Stand-in for the IDE host's Weighted: orders settings pages.
package com.intellij.openapi.options.ex;

public interface Weighted {
  int getWeight();
}
