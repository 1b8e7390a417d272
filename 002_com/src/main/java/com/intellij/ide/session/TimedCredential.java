package com.intellij.ide.session;

import com.intellij.account.model.ComponentHandle;

import java.util.Date;

/** An access token with the value it stands for and when it was made and last refreshed. */
public class TimedCredential implements ComponentHandle {
  private final String accessToken;
  private final String value;
  private final Date created;
  private final Date lastRefreshed;
  private final long key;

  public TimedCredential(String accessToken, String value, Date created, Date lastRefreshed, long key) {
    this.accessToken = accessToken;
    this.value = value;
    this.created = created;
    this.lastRefreshed = lastRefreshed;
    this.key = key;
  }
}
