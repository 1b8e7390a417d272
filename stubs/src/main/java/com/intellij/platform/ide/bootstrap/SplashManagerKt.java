// Stand-in for the IDE host's SplashManagerKt.
package com.intellij.platform.ide.bootstrap;

import java.awt.Window;

/** This host shows no splash. */
public final class SplashManagerKt {
  private SplashManagerKt() {
  }

  public static void hideSplash() {
  }

  public static void hideSplashBeforeShow(Window window) {
  }
}
