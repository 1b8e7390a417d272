/*
 * Looks up the backend's localized message texts by key, filling in the given parameters.
 */
package com.jetbrains.rdserver

import com.intellij.DynamicBundle

/** The backend's messages, from messages/SplitBackendBundle.properties. */
object SplitBackendBundle : DynamicBundle("messages.SplitBackendBundle") {
  /**
   * Static on the object's class, so Java callers need no INSTANCE.
   */
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
