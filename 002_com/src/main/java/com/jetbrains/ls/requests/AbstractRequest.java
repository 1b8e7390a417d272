package com.jetbrains.ls.requests;

/** A request to the licence server: its time stamp, client id and the build that sends it. */
public abstract class AbstractRequest {
  private final long stamp;
  private final String clientId;
  private String buildNumber;

  protected AbstractRequest(long stamp, String clientId) {
    this.stamp = stamp;
    this.clientId = clientId;
  }

  public void setBuildNumber(String buildNumber) {
    this.buildNumber = buildNumber;
  }
}
