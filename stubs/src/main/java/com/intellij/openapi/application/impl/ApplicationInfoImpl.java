// Stand-in for the IDE host's ApplicationInfoImpl.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import java.util.Calendar;

/** This host: a release build with no subscription form. */
public final class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();
  /**
   * Set to the moment this class loads; the IDE takes the build date from its product data.
   */
  private final Calendar buildDate = Calendar.getInstance();

  public static ApplicationInfoImpl getShadowInstance() {
    return INSTANCE;
  }

  @Override
  public Calendar getMajorReleaseBuildDate() {
    return buildDate;
  }

  @Override
  public boolean isEAP() {
    return false;
  }

  @Override
  public String getSubscriptionFormId() {
    return null;
  }

  @Override
  public boolean areSubscriptionTipsAvailable() {
    return false;
  }

  public String getVersionName() {
    return System.getProperty("idea.product.name", "IDE");
  }

  public String getFullApplicationName() {
    return getVersionName();
  }
}
