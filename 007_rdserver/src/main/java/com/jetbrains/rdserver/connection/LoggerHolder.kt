/*
 * Exposes one shared logger, seen from Java as LoggerHolder.getLogger().
 */
@file:JvmName("LoggerHolder")

package com.jetbrains.rdserver.connection

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(RdServerPlugin::class.java)
