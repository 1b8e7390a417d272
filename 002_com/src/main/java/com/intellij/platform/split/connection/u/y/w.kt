package com.intellij.platform.split.connection.u.y

/** How wire statistics are gathered. */
enum class w { PerEntity }
