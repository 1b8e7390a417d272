package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The thin client's messages, from messages/PlatformFrontendSplitBundle.properties. */
object PlatformFrontendSplitBundle {
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle("messages.PlatformFrontendSplitBundle") }

  @JvmStatic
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
