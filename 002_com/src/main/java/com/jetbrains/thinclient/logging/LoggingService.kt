package com.jetbrains.thinclient.logging

/** The thin client's logging service; its class names the package logger. */
class LoggingService
