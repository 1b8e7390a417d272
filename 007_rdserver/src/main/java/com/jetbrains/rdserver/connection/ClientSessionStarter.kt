/*
 * Runs a remote client's project-session startup as a fixed sequence of steps inside one tracing
 * span, and gets the span name and event labels from a string table decoded at run time. `start`
 * alternates between EDT steps run with `ModalityState.any()` and steps run on the caller's
 * context, adding a span event between phases. `EncodedStrings` unmasks its stored strings once at
 * object initialization, then decodes each requested entry on first use and caches it by index.
 */
package com.jetbrains.rdserver.connection

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import io.opentelemetry.api.trace.StatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the sessions, listener, solution and lifetime that `start` passes to the startup tasks; it
 * keeps no other state between calls.
 */
internal class ClientSessionStarter(private val appSession: RemoteAppSessionImpl,
                                    private val listenerManager: PerClientProtocolExtListenerManager,
                                    private val projectSession: RemoteProjectSessionImpl,
                                    private val solution: Solution,
                                    private val clientListener: RemoteClientSessionListener,
                                    private val lifetimeDefinition: LifetimeDefinition)
{
    suspend fun start(coroutineScope: CoroutineScope) {
        // `toInt` keeps only the low 32 bits of the literal; the same key must be passed to every
        // `EncodedStrings.get` call, because `get` XORs it into both the index and the seed.
        val key = 124151105611460L.toInt()
        val span = TelemetryManager.getTracer(RDCT)
            .spanBuilder(EncodedStrings.get(-780915060 - 32652, -780915060 - 35249, key))
            .startSpan()
        try {
            span.makeCurrent().use {
                // Uses `ModalityState.any()` so the step can run on the EDT even while a modal
                // dialog is open; the client id element makes the step run under this client's
                // context.
                withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
                    BeforeProjectSessionInit(clientListener, lifetimeDefinition, projectSession)()
                }

                span.addEvent(EncodedStrings.get(-780915060 - 32648, -780915060 - 36767, key))
                // Message delivery starts only after the before-init step has finished, and before
                // the solution is initialized.
                listenerManager.startDeliveringMessages(projectSession as ClientProjectSession, solution)

                // Unlike the steps before and after it, this EDT block does not add the client id
                // context element.
                withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
                    solution.init.start(true)
                }

                span.addEvent(EncodedStrings.get(-780915060 - 32646, 780915060 + 20250, key))
                // Runs on the caller's context rather than the EDT, and receives the scope that
                // was passed to `start`.
                projectSession.preloadServices(coroutineScope)

                withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
                    ClientStartupTask(clientListener, lifetimeDefinition, projectSession, solution)()
                }
            }
        }
        catch (e: CancellationException) {
            // Cancellation is rethrown before the generic handler sees it, so a cancelled start
            // does not mark the span as an error.
            throw e
        }
        catch (e: Throwable) {
            // Any other failure marks the span as failed and then propagates unchanged to the
            // caller.
            span.setStatus(StatusCode.ERROR)
            throw e
        }
        finally {
            // Ends the span on success, on cancellation and on failure alike.
            span.end()
        }
    }
}

// Lazily decoded string constants used for span names and events.
private object EncodedStrings {
    /**
     * Per-position mask for `unpack`; character i uses entry i % 7, so the mask repeats every
     * seven characters.
     */
    private val CHUNK_MASK = intArrayOf(30, 118, 58, 107, 92, 18, 49)

    /**
     * A permutation of 0..255; `get` indexes it with the low byte of a stored string's first
     * character to pick the shift.
     */
    private val SHIFT_TABLE = intArrayOf(
        246, 25, 43, 187, 138, 91, 47, 34, 21, 20, 115, 71, 216, 245, 53, 192,
        242, 92, 183, 160, 203, 107, 119, 56, 227, 190, 243, 185, 54, 168, 127, 211,
        111, 27, 144, 42, 159, 76, 191, 255, 15, 78, 247, 162, 45, 171, 4, 118,
        178, 198, 252, 110, 249, 121, 90, 104, 184, 73, 173, 210, 186, 229, 96, 112,
        113, 18, 217, 199, 221, 2, 120, 146, 141, 14, 16, 236, 135, 175, 84, 226,
        130, 63, 101, 48, 86, 30, 106, 69, 213, 250, 80, 182, 240, 204, 12, 11,
        62, 234, 172, 40, 244, 134, 231, 218, 180, 65, 52, 66, 103, 209, 7, 6,
        9, 179, 219, 235, 156, 31, 206, 94, 224, 170, 49, 50, 150, 163, 254, 83,
        102, 202, 88, 1, 200, 207, 19, 157, 194, 177, 29, 26, 145, 39, 0, 8,
        82, 60, 124, 201, 189, 167, 55, 147, 74, 139, 220, 133, 23, 215, 193, 143,
        225, 148, 72, 33, 181, 61, 253, 197, 70, 117, 79, 126, 114, 196, 37, 67,
        174, 158, 149, 205, 36, 230, 169, 24, 125, 153, 97, 98, 142, 132, 28, 116,
        136, 105, 57, 233, 155, 17, 100, 212, 239, 238, 129, 44, 59, 87, 109, 99,
        165, 195, 214, 93, 176, 122, 35, 64, 223, 241, 188, 222, 154, 5, 164, 232,
        137, 161, 108, 123, 13, 22, 166, 89, 77, 95, 10, 140, 32, 151, 46, 3,
        131, 85, 68, 38, 208, 81, 75, 248, 128, 228, 251, 152, 51, 237, 41, 58
    )

    private val encoded: Array<String?>
    /**
     * Decoded values by index; each slot is filled once on that index's first `get`.
     */
    private val cache = arrayOfNulls<String>(8)

    init {
        val result = arrayOfNulls<String>(8)
        // The second call continues filling `result` at the index returned by the first call, so
        // the two blobs share one table.
        val next = unpack("", 31, 86, result, 0)
        unpack("", 37, 101, result, next)
        encoded = result
    }

    // Splits a blob into chunks (every chunk after the first is prefixed by its length) and unmasks each one.
    private fun unpack(blob: String, firstLength: Int, key: Int, into: Array<String?>, start: Int): Int {
        // Returns the next free index in `into`, so that a later call can append after this one.
        var count = start
        var pos = 0
        var length = firstLength
        while (true) {
            val chars = blob.substring(pos, pos + length).toCharArray()
            for (i in chars.indices) {
                // Each character is XORed with the call's key combined with the position mask.
                chars[i] = (chars[i].code xor (key xor CHUNK_MASK[i % 7])).toChar()
            }
            into[count++] = String(chars).intern()
            pos += length
            if (pos >= blob.length) return count
            // The character after each chunk gives the next chunk's length and is skipped before
            // that chunk is read.
            length = blob[pos].code
            pos++
        }
    }

    fun get(id: Int, seed: Int, key: Int): String {
        // Only the low 16 bits become the index, which must fall within the 8-slot tables.
        val index = (id xor key xor 0xffffc9c4.toInt()) and 0xffff
        cache[index]?.let { return it }
        val chars = encoded[index]!!.toCharArray()
        // Both running keys are lowered by the same shift.
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        var even = (mixed and 0xff) - shift
        // Wraps a negative result back into a byte; for example 10 − 20 = −10 becomes 246.
        if (even < 0) even += 256
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) odd += 256
        for (n in chars.indices) {
            if (n % 2 == 0) {
                chars[n] = (chars[n].code xor even).toChar()
                // Each running key rotates right by three bits within a byte and is then mixed
                // with the character just decoded, so every output depends on the earlier
                // characters in the same even or odd lane.
                even = (((even ushr 3) or (even shl 5)) xor chars[n].code) and 0xff
            }
            else {
                chars[n] = (chars[n].code xor odd).toChar()
                odd = (((odd ushr 3) or (odd shl 5)) xor chars[n].code) and 0xff
            }
        }
        // Interning means repeated lookups return the same `String` instance.
        val value = String(chars).intern()
        cache[index] = value
        return value
    }
}
