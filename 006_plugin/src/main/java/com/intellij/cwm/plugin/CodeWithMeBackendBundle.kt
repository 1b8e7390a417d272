package com.intellij.cwm.plugin

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The host side's shared-session messages, from messages/CodeWithMeBackendBundle.properties. */
object CodeWithMeBackendBundle {
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle("messages.CodeWithMeBackendBundle") }

  fun message(key: String, vararg params: Any?): String {
    val pattern = try {
      bundle.getString(key)
    }
    catch (_: MissingResourceException) {
      return "!$key!"
    }
    return MessageFormat.format(pattern, *params)
  }
}
