// Stand-in for the IDE host's EndUserAgreement.
package com.intellij.ide.gdpr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the agreement text per product; no version has been accepted in this host. */
public final class EndUserAgreement {
  private static final Map<String, String> CONTENT = new ConcurrentHashMap<>();

  private EndUserAgreement() {
  }

  public static Version getAcceptedVersion(String productName) {
    return Version.UNKNOWN;
  }

  public static void updateContent(String productName, String text) {
    CONTENT.put(productName, text);
  }
}
