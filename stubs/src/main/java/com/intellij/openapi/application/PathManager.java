// Stand-in for the IDE host's PathManager: folders taken from system properties, else under the user's home.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  public static String getHomePath() {
    return System.getProperty("idea.home.path", System.getProperty("user.dir"));
  }

  public static Path getConfigDir() {
    return Path.of(System.getProperty("idea.config.path", System.getProperty("user.home") + "/.config/remote-dev"));
  }

  public static String getLogPath() {
    return getLogDir().toString();
  }

  public static Path getLogDir() {
    return Path.of(System.getProperty("idea.log.path", System.getProperty("user.home") + "/.cache/remote-dev/log"));
  }
}
