// Stand-in for the IDE host's ApplicationNamesInfo.
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return INSTANCE;
  }

  public String getFullProductName() {
    // The IDE takes this from its product info, not a system property.
    return System.getProperty("idea.product.name", "IDE");
  }
}
