/*
 * Reports balloon ids for usage statistics: one string per CWMHostNotifications.DisplayId
 * constant, taken from its value.
 */
package com.intellij.cwm.plugin.statistics

import com.intellij.cwm.plugin.ui.CWMHostNotifications
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder

class CwmHostBalloonIdsHolder : BalloonIdsHolder {
  override fun getBalloonIds(): List<String> {
    // values() returns the constants in declaration order, so the list keeps that order.
    return CWMHostNotifications.DisplayId.values().map { it.value }
  }
}
