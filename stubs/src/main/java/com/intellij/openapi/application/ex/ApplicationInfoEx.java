// Stand-in for the IDE host's ApplicationInfoEx.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationInfo;
import java.util.Calendar;

public abstract class ApplicationInfoEx extends ApplicationInfo {
  public abstract Calendar getMajorReleaseBuildDate();

  public abstract boolean isEAP();

  public abstract String getSubscriptionFormId();

  public abstract boolean areSubscriptionTipsAvailable();
}
