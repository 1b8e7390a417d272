// Stand-in for the IDE host's ConsentOptions.
package com.intellij.ide.gdpr;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Holds the consents that the host knows; this stand-in knows none. */
public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();
  private final List<Consent> consents = new ArrayList<>();

  public static ConsentOptions getInstance() {
    return INSTANCE;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> false;
  }

  public kotlin.Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> filter) {
    return new kotlin.Pair<>(consents.stream().filter(filter).toList(), false);
  }
}
