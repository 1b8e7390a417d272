package com.jetbrains.thinclient.diagnostics2

/** The thin client's diagnostics service; its class names the package logger. */
class DiagnosticsService
