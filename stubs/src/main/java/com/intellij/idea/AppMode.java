// Stand-in for the IDE host's AppMode: the host runs as a remote-development backend when started so (-Didea.remote.dev.host=true).
package com.intellij.idea;

public final class AppMode {
  public static boolean isRemoteDevHost() {
    return Boolean.getBoolean("idea.remote.dev.host");
  }
}
