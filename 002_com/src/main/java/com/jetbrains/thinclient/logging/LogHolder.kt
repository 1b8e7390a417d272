/*
 * Provides one shared top-level logger for logging code, created with the LoggingService class.
 */
@file:JvmName("LogHolder")
package com.jetbrains.thinclient.logging

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(LoggingService::class.java)
