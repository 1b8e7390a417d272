/*
 * Its single method, y, always throws IllegalStateException when it is called.
 */
package com.intellij.ide.I.f.I;

public class uY {
  public void y() {
    throw new IllegalStateException("hidden: reached only through the keyed member table");
  }
}
