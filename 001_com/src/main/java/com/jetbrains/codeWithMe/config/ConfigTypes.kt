/*
 * Declares one-field serializable data classes for configuration values. Seven of them also get a
 * named serializer object that delegates every call to the generated serializer, so callers can
 * refer to a fixed object instead of calling serializer().
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class IdleTimeout(val url: String)

@Serializable
data class LauncherConfig(val path: String)

@Serializable
data class ModuleSpec(val name: String)

@Serializable
data class Kind(val name: String)

@Serializable
data class ConfigEntry(val id: String)

@Serializable
data class ConnectionPolicy(val name: String)

object ConnectionPolicySerializer : KSerializer<ConnectionPolicy> by ConnectionPolicy.serializer()

@Serializable
data class Descriptor(val name: String)

object DescriptorSerializer : KSerializer<Descriptor> by Descriptor.serializer()

@Serializable
data class ConnectionFailedParameters(val reason: String)

object FailureSerializer : KSerializer<ConnectionFailedParameters> by ConnectionFailedParameters.serializer()

@Serializable
data class Payload(val data: String)

object PayloadSerializer : KSerializer<Payload> by Payload.serializer()

@Serializable
data class Request(val name: String)

object RequestSerializer : KSerializer<Request> by Request.serializer()

@Serializable
data class Entry(val name: String)

object EntrySerializer : KSerializer<Entry> by Entry.serializer()

@Serializable
data class Content(val text: String)

object ContentSerializer : KSerializer<Content> by Content.serializer()

@Serializable
data class LazyHolder(val value: String) {
    companion object {
        /**
         * Built on first access and then reused; lazy without a mode argument is synchronized, so
         * concurrent first callers get the same instance.
         */
        private val cachedSerializer: Lazy<KSerializer<LazyHolder>> = lazy { serializer() }

        /**
         * Hands out the Lazy holder itself, so a caller can check isInitialized without forcing
         * the serializer to be created.
         */
        fun cachedSerializerDelegate(): Lazy<*> = cachedSerializer
    }
}
