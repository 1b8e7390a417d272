/*
 * Provides one shared top-level logger for diagnostics, created with the DiagnosticsService class.
 */
@file:JvmName("DiagnosticLogHolder")
package com.jetbrains.thinclient.diagnostics2

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(DiagnosticsService::class.java)
