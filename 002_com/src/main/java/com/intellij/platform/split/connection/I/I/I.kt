package com.intellij.platform.split.connection.I.I

/** Connection throttling settings. */
interface I
