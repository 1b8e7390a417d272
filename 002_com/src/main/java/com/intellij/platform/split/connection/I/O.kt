package com.intellij.platform.split.connection.I

import com.jetbrains.thinclient.connection.LinkInfo

/** Describes a link's transport for the usage statistics. */
object O {
  fun u(linkInfo: LinkInfo): String = linkInfo.transport
}
