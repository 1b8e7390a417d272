package com.intellij.cwm.plugin.common

import com.intellij.DynamicBundle

/** The shared-session messages common to host and guest, from messages/CodeWithMeCommonBundle.properties. */
object CodeWithMeCommonBundle : DynamicBundle("messages.CodeWithMeCommonBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
