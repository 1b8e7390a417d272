// Stand-in for the IDE host's Disposer.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

public final class Disposer {
  public static Disposable newDisposable() {
    return () -> {
    };
  }

  public static void dispose(Disposable disposable) {
    disposable.dispose();
  }
}
