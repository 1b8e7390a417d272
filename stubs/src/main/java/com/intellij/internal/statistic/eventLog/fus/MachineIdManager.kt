// Stand-in for the IDE host's MachineIdManager: no machine id is known here.
package com.intellij.internal.statistic.eventLog.fus

object MachineIdManager {
  fun getAnonymizedMachineId(purpose: String): String? = null
}
