// Stand-in for the IDE host's NetUtils.
package com.intellij.util.io

object NetUtils {
  fun getNetworkErrorSolutionMessage(error: Throwable, forProxy: Boolean): String? = null
}
