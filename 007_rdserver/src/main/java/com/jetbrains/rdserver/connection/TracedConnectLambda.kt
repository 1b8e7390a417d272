/*
 * Runs one traced connection attempt: it opens a telemetry span, waits up to the configured
 * connect timeout for the transport to yield a result, and then either starts a client session
 * with that result or logs a warning naming the transport type and target. Span names and log text
 * come from the companion's decrypt, which decodes entries of a packed string table on first use
 * and caches them by index. The companion's init fills that table, and Kotlin runs it before
 * decrypt can be reached.
 */
package com.jetbrains.rdserver.connection

import com.intellij.platform.diagnostic.telemetry.IJTracer
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.settings.defaults.timeout.TimeoutProvider
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.u.u.u.WireAcceptor
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import io.opentelemetry.api.trace.StatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration

/**
 * Implements the suspend function type, so an instance can be passed wherever a suspend block
 * taking a CoroutineScope is expected; the constructor values serve a single invoke.
 */
internal class TracedConnectLambda(
    private val lifetime: Lifetime,
    private val transportType: TransportType,
    private val target: String,
    private val sessionUtil: ClientSessionUtil,
    private val traceEnabled: Boolean,
    private val transport: WireAcceptor,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stringKey = 87748872907988L
        val tracer: IJTracer = TelemetryManager.getTracer(RDCT)
        val spanName = decrypt(-1603903590 - 11683, 1603903590 + 11784, stringKey.toInt())
        // A second span, whose name has a suffix, is started and ended at once, so it marks the
        // attempt before the long-lived span below opens.
        tracer.spanBuilder(spanName + decrypt(-1603903590 - 11684, -1603903590 - 13904, stringKey.toInt()))
            .startSpan().end()
        val span = tracer.spanBuilder(spanName).startSpan()
        try {
            // Making the span current parents any nested telemetry under it; use closes that scope
            // before finally ends the span.
            span.makeCurrent().use {
                // The nested lifetime goes only to the awaiting step, while the session below is
                // bound to the outer lifetime.
                val definition = lifetime.createNested()
                val timeout: Duration = TimeoutProvider.connectTimeout().get()
                // withTimeoutOrNull handles its own timeout and returns null, so a timeout reaches
                // the warning branch and is not thrown.
                val result = withTimeoutOrNull(timeout, AwaitTransportLambda(transport, definition, null))
                if (result == null) {
                    logger.warn(
                        decrypt(-1603903590 - 11687, -1603903590 - 9838, stringKey.toInt()) + transportType +
                            decrypt(-1603903590 - 11688, -1603903590 - -3739, stringKey.toInt()) + target +
                            decrypt(-1603903590 - 11689, -1603903590 - 7198, stringKey.toInt())
                    )
                } else {
                    sessionUtil.startSession(lifetime, result, EdtScheduler, traceEnabled)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch, so a cancelled attempt does not
            // mark the span as an error.
            throw e
        } catch (e: Throwable) {
            // Any other failure marks the span as ERROR and still propagates to the caller.
            span.setStatus(StatusCode.ERROR)
            throw e
        } finally {
            // Every path ends the span, including success, timeout and rethrown errors.
            span.end()
        }
    }

    private companion object {
        /**
         * Packed entries, one per index; cache holds the decoded string for the same index once
         * decrypt has run.
         */
        private val encoded: Array<String?>
        private val cache: Array<String?>

        /**
         * Has 256 entries, so the low byte of any entry's first char indexes it; the value found
         * is the shift subtracted from both key bytes.
         */
        private val SHIFT_TABLE = intArrayOf(
            69, 90, 29, 153, 37, 60, 174, 91, 187, 25,
            202, 249, 44, 216, 248, 105, 76, 231, 203, 59,
            85, 35, 190, 149, 200, 168, 141, 61, 211, 224,
            146, 173, 183, 38, 225, 86, 145, 180, 47, 227,
            4, 193, 239, 247, 89, 138, 46, 197, 57, 144,
            188, 150, 94, 6, 116, 142, 82, 221, 77, 39,
            58, 13, 50, 52, 108, 64, 143, 126, 205, 251,
            160, 70, 184, 20, 181, 154, 156, 42, 130, 48,
            199, 219, 210, 218, 162, 30, 106, 74, 155, 163,
            226, 242, 100, 97, 234, 250, 16, 164, 223, 167,
            170, 152, 254, 215, 114, 118, 2, 158, 220, 185,
            17, 14, 95, 19, 229, 51, 12, 136, 140, 172,
            252, 31, 65, 157, 236, 10, 0, 101, 128, 66,
            104, 32, 217, 233, 132, 124, 195, 139, 41, 119,
            1, 241, 129, 121, 24, 72, 246, 253, 73, 182,
            115, 21, 83, 71, 176, 159, 148, 93, 53, 110,
            213, 3, 107, 18, 98, 11, 122, 9, 135, 192,
            206, 62, 244, 240, 166, 125, 87, 228, 81, 237,
            196, 178, 201, 5, 194, 165, 238, 189, 204, 79,
            245, 109, 127, 222, 28, 111, 15, 113, 191, 75,
            68, 208, 171, 175, 186, 207, 7, 55, 63, 67,
            255, 92, 120, 209, 40, 34, 243, 117, 84, 43,
            103, 123, 147, 112, 23, 88, 26, 151, 80, 49,
            27, 56, 133, 232, 96, 198, 212, 99, 8, 161,
            235, 33, 214, 134, 22, 169, 137, 102, 177, 78,
            179, 36, 54, 230, 131, 45,
        )

        init {
            // Unpacks the two length-prefixed chunk sequences into the string table.
            val strings = arrayOfNulls<String>(8)
            var count = 0
            var data = ""
            var key = 4
            var chunkLength = 33
            var position = -1
            var secondPass = false
            // Each pass decodes one chunk; the char right after a chunk gives the next chunk's
            // length, and position++ skips that char. For example, a 33-char chunk at 0..32 puts
            // the next length at 33 and the next chunk at 34.
            while (true) {
                position++
                strings[count++] = decodeChunk(data.substring(position, position + chunkLength), key)
                position += chunkLength
                if (position < data.length) {
                    chunkLength = data[position].code
                    continue
                }
                if (secondPass) {
                    break
                }
                // Once the first sequence is used up, the same loop reads the second one with its
                // own key and starting length; after that second pass it stops.
                secondPass = true
                data = ""
                key = 45
                chunkLength = 20
                position = -1
            }
            encoded = strings
            cache = arrayOfNulls(8)
        }

        private fun decodeChunk(chunk: String, key: Int): String {
            val chars = chunk.toCharArray()
            for (index in chars.indices) {
                // The mask cycles through seven values by index, so index 7 reuses the mask of
                // index 0.
                val mask = when (index % 7) {
                    0 -> 28
                    1 -> 37
                    2 -> 70
                    3 -> 94
                    4 -> 56
                    5 -> 93
                    else -> 52
                }
                chars[index] = (chars[index].code xor (key xor mask)).toChar()
            }
            return String(chars).intern()
        }

        private fun decrypt(id: Int, salt: Int, key: Int): String {
            // Only the low 16 bits are kept, and the arrays have 8 slots, so only ids that map to
            // 0..7 can be used.
            val index = (id xor key xor 0x1d23) and 0xffff
            if (cache[index] == null) {
                val chars = encoded[index]!!.toCharArray()
                val shift = SHIFT_TABLE[chars[0].code and 0xff]
                val mixed = salt xor key
                // Negative results wrap into 0..255; for example, a low byte of 10 and a shift of
                // 40 give -30 + 256 = 226.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // (x ushr 3) or (x shl 5), masked to 8 bits, rotates the key right by 3
                        // and then mixes in the decoded char, so each output char depends on the
                        // earlier chars of the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Caching means each index is decoded only once, and later calls return the same
                // interned string.
                cache[index] = String(chars).intern()
            }
            return cache[index]!!
        }
    }
}
