package com.jetbrains.rdserver.unattendedHost

import com.intellij.DynamicBundle

/** The messages of the unattended host, from messages/CodeWithMeUnattendedHostBundle.properties. */
object CodeWithMeUnattendedHostBundle : DynamicBundle("messages.CodeWithMeUnattendedHostBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
