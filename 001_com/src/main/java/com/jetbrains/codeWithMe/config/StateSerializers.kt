/*
 * Exposes ContentSerializer as the KSerializer for Content values, through serializer().
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer

object StateSerializers {
    fun serializer(): KSerializer<Content> = ContentSerializer
}
