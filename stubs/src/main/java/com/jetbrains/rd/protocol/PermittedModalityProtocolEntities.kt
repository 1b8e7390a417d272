// Stand-in for the RPC framework's registry of models whose messages are delivered under a modality: this host delivers
// protocol messages without regard to modality, so there is nothing to record.
package com.jetbrains.rd.protocol

import com.intellij.openapi.application.ModalityState
import com.jetbrains.rd.util.lifetime.Lifetime

class PermittedModalityProtocolEntities {
  /** Delivers [entity]'s messages also under [modality] while [lifetime] lasts. */
  @Suppress("UNUSED_PARAMETER")
  fun setModalityForPumping(lifetime: Lifetime, entity: Any, modality: ModalityState) {
  }

  companion object {
    private val instance = PermittedModalityProtocolEntities()

    fun getInstance(): PermittedModalityProtocolEntities = instance
  }
}
