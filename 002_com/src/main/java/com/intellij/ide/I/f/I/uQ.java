/*
 * Its f method always throws IllegalStateException instead of returning a CompletionStage.
 */
package com.intellij.ide.I.f.I;

public class uQ {
  public java.util.concurrent.CompletionStage f() {
    throw new IllegalStateException("hidden: reached only through the keyed member table");
  }
}
