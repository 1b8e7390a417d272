package com.intellij.platform.split.connection.widget

import com.intellij.openapi.components.service
import java.util.concurrent.CopyOnWriteArrayList

/** The wires whose statistics the connection widget shows. */
class WireStatsRegistryService {
  val registeredWires: MutableList<Any> = CopyOnWriteArrayList()

  companion object {
    @JvmStatic
    fun getInstance(): WireStatsRegistryService = service()
  }
}

object WireStatsPresentationUtil {
  /** One line for each wire. */
  fun getWireStatsPresentableText(wires: List<Any>): String = wires.joinToString("\n")
}
