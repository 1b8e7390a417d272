/*
 * Looks up the thin client's localized messages by key and fills in params; @JvmStatic lets Java
 * call message directly.
 */
package com.jetbrains.thinclient

import com.intellij.DynamicBundle

/** The thin client's messages, from messages/PlatformFrontendSplitBundle.properties. */
object PlatformFrontendSplitBundle : DynamicBundle("messages.PlatformFrontendSplitBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
