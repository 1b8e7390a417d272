package com.intellij.platform.split.connection.u.u.y

/** The wire statistics of one protocol entity. */
class I
