package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.base.ModelRoot
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.util.reactive.ViewableMap
import java.util.UUID

/** The archive of the backend's logs sent to a client that asked for them. */
class LogFileData(val name: String, val uuid: UUID)

/** Diagnostics the backend asks of one client, and the files the two send each other. */
class BackendDiagnosticsModel {
  /** Asks the client for its logs: the request under which it sends their archive through [files], or null. */
  val getLog = RdCall<Unit, FileTransmissionRequest?>()

  /** Files in transit, by the id of their request; the receiver takes each out. */
  val files = ViewableMap<UUID, ByteArray>()
}

val ModelRoot.backendDiagnosticsModel: BackendDiagnosticsModel
  get() = getOrCreateExtension("backendDiagnosticsModel", ::BackendDiagnosticsModel)
