// Stand-in for the RPC framework's generated request model RdSaveSettingsRequest.
package com.jetbrains.rd.ide.model;

public class RdSaveSettingsRequest extends RdRequest {
  private final boolean forceSavingAllSettings;
  private final boolean forceExecuteImmediately;

  public RdSaveSettingsRequest(boolean forceSavingAllSettings, boolean forceExecuteImmediately) {
    this.forceSavingAllSettings = forceSavingAllSettings;
    this.forceExecuteImmediately = forceExecuteImmediately;
  }

  public boolean getForceSavingAllSettings() {
    return forceSavingAllSettings;
  }

  public boolean getForceExecuteImmediately() {
    return forceExecuteImmediately;
  }
}
