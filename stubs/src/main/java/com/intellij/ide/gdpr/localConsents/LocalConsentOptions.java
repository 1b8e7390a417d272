// Stand-in for the IDE host's local consent settings.
package com.intellij.ide.gdpr.localConsents;

public final class LocalConsentOptions {
  public static final LocalConsentOptions INSTANCE = new LocalConsentOptions();
  private boolean traceDataCollectionNonComPermission;

  public void setTraceDataCollectionNonComPermission(boolean value) {
    traceDataCollectionNonComPermission = value;
  }
}
