package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.base.ModelRoot
import com.jetbrains.rd.framework.impl.RdCall

/** Port-forwarding requests that the backend puts to a client. */
class PortForwardingModel {
  /** Asks the client whether the given port may be reverse-forwarded. */
  val askReverseForwardingConfirmation = RdCall<Int, Boolean>()
}

val ModelRoot.portForwardingModel: PortForwardingModel
  get() = getOrCreateExtension("portForwardingModel", ::PortForwardingModel)
