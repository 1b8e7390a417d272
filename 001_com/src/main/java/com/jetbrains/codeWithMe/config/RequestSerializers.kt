/*
 * Exposes RequestSerializer, typed as the KSerializer for Request, through serializer().
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer

object RequestSerializers {
    fun serializer(): KSerializer<Request> = RequestSerializer
}
