package com.jetbrains.ls.requests;

/** A request to the licence server: its time stamp, client id, the build that sends it and the texts that describe the client. */
public abstract class AbstractRequest {
  private final long stamp;
  private final String clientId;
  private String buildNumber;
  private final String clientText;
  private final String splitText;
  private final String primaryText;
  private final String secondaryText;

  protected AbstractRequest(long stamp, String clientId) {
    this(stamp, clientId, null, null, null, null);
  }

  protected AbstractRequest(long stamp, String clientId, String clientText, String splitText, String primaryText,
                            String secondaryText) {
    this.stamp = stamp;
    this.clientId = clientId;
    this.clientText = clientText;
    this.splitText = splitText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public void setBuildNumber(String buildNumber) {
    this.buildNumber = buildNumber;
  }
}
