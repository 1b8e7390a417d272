// Stand-in for the IDE host's remote-development telemetry scope.
package com.intellij.remoteDev.tracing

import com.intellij.platform.diagnostic.telemetry.Scope

object RDCT : Scope("rdct")
