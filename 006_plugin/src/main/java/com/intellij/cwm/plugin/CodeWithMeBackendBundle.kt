package com.intellij.cwm.plugin

import com.intellij.DynamicBundle

/** The host side's shared-session messages, from messages/CodeWithMeBackendBundle.properties. */
object CodeWithMeBackendBundle : DynamicBundle("messages.CodeWithMeBackendBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
