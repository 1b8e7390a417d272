package com.intellij.ide.remote.session;

import java.util.concurrent.CompletionStage;

/** The subscription-tips form: its flags, availability and sending. */
public interface SubscriptionTipsModel {
  CompletionStage<Void> showForm();

  void setFlag(long key, String propertyKey, boolean newValue);

  boolean hasFlag(String propertyKey, long key);

  boolean isAvailable(long key);
}
