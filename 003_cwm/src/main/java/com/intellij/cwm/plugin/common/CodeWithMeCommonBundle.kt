package com.intellij.cwm.plugin.common

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The shared-session messages common to host and guest, from messages/CodeWithMeCommonBundle.properties. */
object CodeWithMeCommonBundle {
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle("messages.CodeWithMeCommonBundle") }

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
