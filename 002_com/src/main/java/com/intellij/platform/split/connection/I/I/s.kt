package com.intellij.platform.split.connection.I.I

/** Throttling statistics. */
interface s
