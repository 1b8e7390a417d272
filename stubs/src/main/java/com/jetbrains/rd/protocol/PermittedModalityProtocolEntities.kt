// Stand-in for the RPC framework's registry of models whose messages are delivered under a modality.
package com.jetbrains.rd.protocol

import com.intellij.openapi.application.ModalityState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

class PermittedModalityProtocolEntities {
  private val modalities = ConcurrentHashMap<Any, ModalityState>()

  /** Delivers [entity]'s messages also under [modality] while [lifetime] lasts. */
  fun setModalityForPumping(lifetime: Lifetime, entity: Any, modality: ModalityState) {
    modalities[entity] = modality
    lifetime.onTermination { modalities.remove(entity) }
  }

  companion object {
    private val instance = PermittedModalityProtocolEntities()

    fun getInstance(): PermittedModalityProtocolEntities = instance
  }
}
