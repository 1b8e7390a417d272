package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer

object LazySerializers {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<LazyHolder> {
        // The cast is unchecked because of type erasure, so a mismatched serializer passes here
        // and fails only when used.
        return cachedSerializer().value as KSerializer<LazyHolder>
    }

    // The serializer is created lazily and cached by LazyHolder.
    private fun cachedSerializer(): Lazy<*> {
        return LazyHolder.cachedSerializerDelegate()
    }
}
