/*
 * Hands out FailureSerializer as the KSerializer for ConnectionFailedParameters values.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer

object FailureSerializers {
    fun serializer(): KSerializer<ConnectionFailedParameters> {
        return FailureSerializer
    }
}
