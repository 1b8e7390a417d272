/*
 * Exposes PayloadSerializer, typed as the KSerializer for Payload, through serializer().
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer

object PayloadSerializers {
    fun serializer(): KSerializer<Payload> = PayloadSerializer
}
