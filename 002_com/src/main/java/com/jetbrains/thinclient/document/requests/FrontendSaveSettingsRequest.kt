/*
 * Describes a settings save to send to the backend. Both flags go unchanged into the protocol
 * model and into the debug text, for example "save settings (all=true, immediately=false)".
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendSaveSettingsRequest(
  private val forceSavingAllSettings: Boolean,
  private val forceExecuteImmediately: Boolean,
) : FrontendSimpleRequest() {
  override fun debugDescription(): String = "save settings (all=$forceSavingAllSettings, immediately=$forceExecuteImmediately)"

  override fun createModel(): RdSaveSettingsRequest = RdSaveSettingsRequest(forceSavingAllSettings, forceExecuteImmediately)
}
