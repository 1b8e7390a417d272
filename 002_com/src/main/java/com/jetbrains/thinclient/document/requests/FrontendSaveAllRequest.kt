/*
 * Defines a simple frontend request whose createModel builds a new save-all model object on every
 * call.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendSaveAllRequest : FrontendSimpleRequest() {
  override fun debugDescription(): String {
    return ""
  }

  override fun createModel(): RdSaveAllRequest {
    return RdSaveAllRequest()
  }
}
