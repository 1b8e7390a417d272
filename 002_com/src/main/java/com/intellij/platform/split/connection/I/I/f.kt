package com.intellij.platform.split.connection.I.I

/** A throttling policy. */
interface f
