package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.ViewableMap
import java.util.concurrent.ConcurrentHashMap

/** A client's popups: those in [UiModel.activePopups] are shown on the client until removed. */
class BackendPopupModelHost {
  class UiModel {
    val activePopups = ViewableMap<Int, BeAbstractPopup>()
  }

  val uiModel = UiModel()

  companion object {
    private val hosts = ConcurrentHashMap<ClientAppSession, BackendPopupModelHost>()

    fun getInstance(session: ClientAppSession): BackendPopupModelHost = hosts.computeIfAbsent(session) { BackendPopupModelHost().also { Disposer.register(session) { hosts.remove(session) } } }
  }
}

/** Calls [action] once, when [key] is removed while [lifetime] lasts; [modality] is where the removal may arrive. */
internal fun <K : Any, V : Any> ViewableMap<K, V>.adviseRemoveItem(lifetime: Lifetime, key: K, modality: ModalityState, action: () -> Unit) {
  val once = lifetime.createNested()
  advise(once) { event ->
    if (event is IViewableMap.Event.Remove && event.key == key) {
      once.terminate()
      action()
    }
  }
}
