/*
 * Its only method, r, always throws IllegalStateException when called.
 */
package com.intellij.ide.I.f.I;

public class i {
  public void r() {
    throw new IllegalStateException("hidden: reached only through the keyed member table");
  }
}
