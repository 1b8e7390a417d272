package com.intellij.cwm.backend.clients

import com.jetbrains.codeWithMe.client.ClientInfo

/** Short names of clients for reports. */
object ClientNames {
  /** The client's product and version, e.g. `Client 1.2`. */
  fun moniker(info: ClientInfo): String = "${info.productName} ${info.version}"
}
