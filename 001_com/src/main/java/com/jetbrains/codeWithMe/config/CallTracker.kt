/*
 * Encodes a CallTracker as nothing but its url string and decodes it back the same way, so the
 * value round-trips through kotlinx.serialization as a plain string rather than an object with
 * fields.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A downloadable item of the client configuration, written as its location string. */
@Serializable(with = CallTrackerSerializer::class)
data class CallTracker(val url: String)

object CallTrackerSerializer : KSerializer<CallTracker> {
    /**
     * The STRING kind tells formats such as JSON to expect a bare string value here, not an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.jetbrains.codeWithMe.config.CallTracker", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CallTracker) = encoder.encodeString(value.url)

    override fun deserialize(decoder: Decoder): CallTracker = CallTracker(decoder.decodeString())
}
