/*
 * Exposes EntrySerializer as the KSerializer for Entry values, through serializer().
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer

object ResultSerializers {
    fun serializer(): KSerializer<Entry> = EntrySerializer
}
