// Stand-in for the IDE host's Restarter: keeps the arguments a restart would use.
package com.intellij.util;

import java.util.List;

public final class Restarter {
  private static volatile List<String> mainAppArgs = List.of();

  public static void setMainAppArgs(List<String> args) {
    mainAppArgs = List.copyOf(args);
  }
}
