// Stand-in for the IDE host's trace-data consent manager.
package com.intellij.ide.gdpr.trace;

public final class TraceConsentManager {
  private static final TraceConsentManager INSTANCE = new TraceConsentManager();

  public static TraceConsentManager getInstance() {
    return INSTANCE;
  }

  public boolean canCollectTraceConsent() {
    return false;
  }
}
