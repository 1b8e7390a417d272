package com.intellij.cwm.plugin.common

import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.openapi.application.ApplicationManager

/** Whether shared sessions can be offered in this IDE: they can when the host registered their settings. */
object CodeWithMeAvailabilityService {
  fun isAvailable(): Boolean = ApplicationManager.getApplication()?.getService(CodeWithMeSystemSettings::class.java) != null
}
