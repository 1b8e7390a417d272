package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/*
    ConnectionParams is a serializable container for connection parameters.
    Only endpoint is required; every other value defaults to null and is
    written by the serializer only when it is set.
*/
@Serializable
data class ConnectionParams(
    val endpoint: String,
    val token: String? = null,
    val path: String? = null,
    val user: String? = null,
    val project: String? = null,
    val extra: String? = null
)
