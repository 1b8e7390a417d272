/*
 * Describes a named connection of a given kind, with optional primary, secondary, tertiary and
 * fallback trackers.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoded input omit any tracker field.
 */
@Serializable
data class ConnectionDescriptor(
    val name: String,
    val type: Kind,
    val primary: CallTracker? = null,
    val secondary: CallTracker? = null,
    val fallbacks: List<CallTracker>? = null,
    val tertiary: CallTracker? = null
)
