/*
 * Holds the client setup as one immutable value: product name, build number, client and runtime
 * URLs, file lists, launcher settings, features and launch options, with kotlinx.serialization
 * generating its encoder and decoder.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/**
 * When decoding, properties that default to null may be missing from the input. The others must be
 * present, including the nullable URL ones. Reading clientUrl or jreUrl from Kotlin code fails to
 * compile, but both are still serialized.
 */
@Serializable
data class ClientConfig(
    val productName: String,
    val buildNumber: String,
    val clientPlatform: CallTracker? = null,
    val jrePlatform: CallTracker? = null,
    val compatibleClientUrl: String,
    @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
    val clientUrl: String,
    val compatibleJreUrl: String?,
    @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
    val jreUrl: String?,
    val jreDistribution: IdleTimeout? = null,
    val clientFiles: List<CallTracker>,
    val jreFiles: CallTracker? = null,
    val launcherConfig: LauncherConfig? = null,
    val features: Set<ModuleSpec>,
    val launchArgs: String? = null,
    val vmOptions: String? = null,
    val extraFiles: CallTracker? = null
)
