package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.base.ModelRoot
import com.jetbrains.rd.framework.impl.RdCall

/** The fingerprints of the sessions the backend served. */
class FingerprintsData(val fingerprints: List<String>)

/** Diagnostics that the frontend asks of the backend. */
class CodeWithMeDiagnosticsModel {
  val getFingerprints = RdCall<Unit, FingerprintsData>()
}

val ModelRoot.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension("codeWithMeDiagnosticsModel", ::CodeWithMeDiagnosticsModel)
