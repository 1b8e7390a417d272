/*
 * Round-trips the connection config types through kotlinx.serialization JSON. ConnectionSettings
 * must encode source as a bare string, leave out host when it is unset, and decode back to an
 * equal value. ConnectionParams must encode to an exact object with its fields in declaration
 * order. The LazySerializers, EventSerializers and ResultSerializers accessors must each give
 * serializers that decode their types.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class ConfigModelTest {
    @Test
    fun connectionSettingsRoundTripThroughJsonAndOmitsUnsetDefaults() {
        val settings = ConnectionSettings(
            name = "n", key = "k", type = Kind("tcp"),
            source = CallTracker("a"), target = CallTracker("b"),
            rules = listOf(CallTracker("r")), policy = ConnectionPolicy("p"), tags = setOf(ModuleSpec("m")),
        )
        val text = Json.encodeToString(ConnectionSettings.serializer(), settings)
        // toString of a JSON string primitive keeps its quotes, so this checks that CallTracker
        // encodes as a plain JSON string rather than an object.
        assertEquals("\"a\"", Json.parseToJsonElement(text).jsonObject["source"].toString())
        assertFalse(Json.parseToJsonElement(text).jsonObject.containsKey("host"))
        assertEquals(settings, Json.decodeFromString(ConnectionSettings.serializer(), text))

        val params = ConnectionParams("host:1", token = "t")
        assertEquals("{\"endpoint\":\"host:1\",\"token\":\"t\"}", Json.encodeToString(ConnectionParams.serializer(), params))
    }

    @Test
    fun serializerAccessorsHandOutWorkingSerializers() {
        val lazyHolder = LazyHolder("x")
        assertEquals(lazyHolder, Json.decodeFromString(LazySerializers.serializer(), Json.encodeToString(LazySerializers.serializer(), lazyHolder)))
        assertEquals(Descriptor("d"), Json.decodeFromString(EventSerializers.serializer(), "{\"name\":\"d\"}"))
        assertEquals(Entry("e"), Json.decodeFromString(ResultSerializers.serializer(), "{\"name\":\"e\"}"))
    }
}
