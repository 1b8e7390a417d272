// Stand-in for the IDE host's ApplicationInfo.
package com.intellij.openapi.application;

/** Facts about the running IDE. */
public abstract class ApplicationInfo {
  public static ApplicationInfo getInstance() {
    return com.intellij.openapi.application.impl.ApplicationInfoImpl.getShadowInstance();
  }
}
