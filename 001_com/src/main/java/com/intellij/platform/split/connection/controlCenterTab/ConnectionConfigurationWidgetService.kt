package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.util.application

/** Whether the connection-settings widget is switched on; each change is published on [ConnectionConfigurationWidgetInternalListener.TOPIC]. */
class ConnectionConfigurationWidgetService {
  var isEnabled: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      application.messageBus.syncPublisher(ConnectionConfigurationWidgetInternalListener.TOPIC).onStateChanged(value)
    }

  /** The widget is offered in the application's internal mode only. */
  fun isAvailable(): Boolean = java.lang.Boolean.getBoolean("idea.is.internal")
}
