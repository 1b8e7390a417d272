package com.jetbrains.thinclient.link

import java.net.URI

/** Who connects to which join link. */
class ConnectionFlowArguments(val userName: String, val link: URI)

/** How the current connection flow was started, for the usage statistics: from a join link. */
fun getRemDevLinkFlowType(): String = "link"
