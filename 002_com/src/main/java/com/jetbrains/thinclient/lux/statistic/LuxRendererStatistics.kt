package com.jetbrains.thinclient.lux.statistic

import com.jetbrains.rd.ide.model.LxDrawOperation

/** Counts the draw operations a renderer replayed, by command kind. */
class LuxRendererStatistics {
  val commandCounts: MutableMap<String, Long> = HashMap()

  fun gatherStatistics(operations: List<LxDrawOperation>) {
    for (op in operations) commandCounts.merge(op.command.javaClass.simpleName, 1L, Long::plus)
  }
}
