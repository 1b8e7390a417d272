/*
 * Holds one named connection's settings as an immutable serializable record; the CallTracker
 * fields, including each rules element, are encoded through CallTrackerSerializer and policy
 * through ConnectionPolicySerializer.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/**
 * Only name, key, type, source and target lack defaults; enabled defaults to false and the rest to
 * null, so decoding input that omits them still succeeds.
 */
@Serializable
data class ConnectionSettings(
    val name: String,
    val key: String,
    val type: Kind,
    val host: String? = null,
    val path: String? = null,
    @Serializable(with = CallTrackerSerializer::class)
    val source: CallTracker,
    @Serializable(with = CallTrackerSerializer::class)
    val target: CallTracker,
    val enabled: Boolean = false,
    val rules: List<@Serializable(with = CallTrackerSerializer::class) CallTracker>? = null,
    @Serializable(with = CallTrackerSerializer::class)
    val fallback: CallTracker? = null,
    @Serializable(with = ConnectionPolicySerializer::class)
    val policy: ConnectionPolicy? = null,
    val tags: Set<ModuleSpec>? = null,
    val secure: Boolean? = null,
    val description: String? = null,
    val options: Map<String, String>? = null,
    val comment: String? = null,
    val active: Boolean? = null,
)
