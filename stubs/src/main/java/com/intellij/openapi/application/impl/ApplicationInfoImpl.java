// Stand-in for the IDE host's product information.
package com.intellij.openapi.application.impl;

public final class ApplicationInfoImpl {
  private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() {
    return INSTANCE;
  }

  public String getFullApplicationName() {
    return "Host IDE " + getVersionName();
  }

  public String getVersionName() {
    return "1.0";
  }
}
