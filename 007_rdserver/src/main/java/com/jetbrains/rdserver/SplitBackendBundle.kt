package com.jetbrains.rdserver

import java.text.MessageFormat
import java.util.ResourceBundle

/** The backend's messages, from messages/SplitBackendBundle.properties. */
object SplitBackendBundle {
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle("messages.SplitBackendBundle") }

  fun message(key: String, vararg params: Any?): String = MessageFormat.format(bundle.getString(key), *params)
}
