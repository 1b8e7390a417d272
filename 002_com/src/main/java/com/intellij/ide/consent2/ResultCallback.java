/*
 * Holds one raw CompletableFuture, set once in the constructor, and declares no methods.
 */
package com.intellij.ide.consent2;

import java.util.concurrent.CompletableFuture;

class ResultCallback {
  private final CompletableFuture future;

  ResultCallback(CompletableFuture future, long key) {
    this.future = future;
  }
}
