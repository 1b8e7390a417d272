/*
 * Implements K; its u method always throws IllegalStateException rather than returning a stage.
 */
package com.intellij.ide.I.f.I;

public class e implements K {
  public java.util.concurrent.CompletionStage u() {
    throw new IllegalStateException("hidden: reached only through the keyed member table");
  }
}
