package com.jetbrains.rdclient.protocol

import com.intellij.openapi.application.ModalityState
import java.util.concurrent.ConcurrentHashMap

/** The modalities under which the client may pump the protocol's messages. */
interface IPermittedModalities {
  /** Lets the protocol be pumped under the modality of the dialog that is open now. */
  fun allowPumpProtocolUnderCurrentModality()

  companion object {
    private val instance: IPermittedModalities = PermittedModalities()

    fun getInstance(): IPermittedModalities = instance
  }
}

private class PermittedModalities : IPermittedModalities {
  private val permitted = ConcurrentHashMap.newKeySet<ModalityState>()

  override fun allowPumpProtocolUnderCurrentModality() {
    permitted.add(ModalityState.current())
  }
}
