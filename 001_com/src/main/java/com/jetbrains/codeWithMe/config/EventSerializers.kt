/*
 * Hands out DescriptorSerializer as the KSerializer for Descriptor values.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer

object EventSerializers {
    fun serializer(): KSerializer<Descriptor> {
        return DescriptorSerializer
    }
}
