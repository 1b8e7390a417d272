// Stand-in for the IDE host's FrontendProcessInfo: this frontend is the controller when started so (-Dfrontend.controller=true).
package com.intellij.platform.frontend.split;

public final class FrontendProcessInfo {
  public static boolean isController() {
    return Boolean.getBoolean("frontend.controller");
  }
}
