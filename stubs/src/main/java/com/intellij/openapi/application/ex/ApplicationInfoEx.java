// Stand-in for the IDE host's ApplicationInfoEx.
package com.intellij.openapi.application.ex;

public abstract class ApplicationInfoEx {
  public abstract String getSubscriptionFormId();

  public abstract boolean areSubscriptionTipsAvailable();
}
