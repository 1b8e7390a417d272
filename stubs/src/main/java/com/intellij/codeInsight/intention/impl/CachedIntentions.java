// Stand-in for the IDE host's CachedIntentions: the intentions found at the caret, by group.
package com.intellij.codeInsight.intention.impl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.swing.Icon;

/**
 * Callers fill these five ordered sets, and getAllActions joins them by group, but getIcon gives
 * null for every entry, unlike the IDE, which picks an icon per group.
 */
public class CachedIntentions {
  private final Set<IntentionActionWithTextCaching> errorFixes = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> inspectionFixes = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> intentions = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> gutters = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> notifications = new LinkedHashSet<>();

  public Set<IntentionActionWithTextCaching> getErrorFixes() { return errorFixes; }

  public Set<IntentionActionWithTextCaching> getInspectionFixes() { return inspectionFixes; }

  public Set<IntentionActionWithTextCaching> getIntentions() { return intentions; }

  public Set<IntentionActionWithTextCaching> getGutters() { return gutters; }

  public Set<IntentionActionWithTextCaching> getNotifications() { return notifications; }

  public List<IntentionActionWithTextCaching> getAllActions() {
    List<IntentionActionWithTextCaching> all = new ArrayList<>(errorFixes);
    all.addAll(inspectionFixes);
    all.addAll(intentions);
    all.addAll(gutters);
    all.addAll(notifications);
    return all;
  }

  public Icon getIcon(IntentionActionWithTextCaching action) {
    return null;
  }
}
