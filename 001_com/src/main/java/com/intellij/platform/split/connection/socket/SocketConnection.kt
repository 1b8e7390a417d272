/*
 * Wraps an already open socket channel as a connection whose state is published through an
 * observable property. Construction logs every state change and starts a background loop on the
 * given lifetime, on the IO dispatcher. The loop completes the connect and waits for the socket to
 * report connected. It then polls until the socket disconnects, or records the failure. When the
 * lifetime ends, a termination handler cancels that loop and closes the socket, and a companion
 * object decodes and caches the texts used in names and log messages.
 */
package com.intellij.platform.split.connection.socket

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.platform.split.connection.socket.ConnectionSettings
import com.intellij.platform.split.connection.property.ClosedState
import com.intellij.platform.split.connection.property.ConnectedState
import com.intellij.platform.split.connection.property.ConnectionState
import com.intellij.platform.split.connection.property.ActiveValue
import com.intellij.platform.split.connection.property.ObservableProperty
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.adviseWithPrev
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runInterruptible
import java.io.IOException
import java.nio.channels.ByteChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds

/**
 * [Connection] implementation over a [SocketChannel].
 *
 * The [connected] property is eventually consistent with the actual socket state.
 *
 * On creation, [sendClosedCheckLoop] is launched on the given lifetime:
 * - it finishes connecting the socket and waits until it is connected, then [connected] holds [ConnectedState];
 * - it then polls the socket until it is no longer connected, then [connected] holds [ClosedState];
 * - failures are reported through [connected] as an [ActiveValue].
 *
 * When the lifetime terminates, the loop is cancelled and the socket is closed.
 */
class SocketConnection(lifetime: Lifetime, name: String, private val socket: SocketChannel) : Connection {
    /**
     * A decoded prefix is joined to the given name, and every log message of the loop starts with
     * this value.
     */
    override val name: String = decodeString(-1461168360 - 13929, 1461168360 + 15303, 81121881114127L.toInt()) + name

    /**
     * Only sendClosedCheckLoop writes it: ConnectedState, ClosedState, or an ActiveValue that
     * holds the failure.
     */
    override val connected: ObservableProperty = ObservableProperty()

    /**
     * The same object as socket, not a wrapper, so reads and writes by users go straight to the
     * channel this class polls and closes.
     */
    override val byteChannel: ByteChannel = socket

    init {
        // A closed channel is rejected at once, because the loop could never reach the connected
        // state for it.
        require(socket.isOpen) {
            this.name + decodeString(-1461168360 - 13936, 1461168360 - 8741, 81121881114127L.toInt()) +
                javaClass.simpleName + decodeString(-1461168360 - 13935, -1461168360 - 20640, 81121881114127L.toInt())
        }

        // Logs each change of connected together with its previous value for as long as lifetime
        // lives; previous goes through asNullable before the text is built.
        connected.adviseWithPrev(lifetime) { previous, current ->
            log.info(connectionStateText(previous.asNullable, current))
        }

        // The lambda is the termination handler: it cancels the loop's job first and only then
        // closes the socket, with the interval from ConnectionSettings passed to the helper.
        lifetime.launchAndJoinOnTerminationWithSoftCancellation(
            decodeString(-1461168360 - 13934, 1461168360 + 1723, 81121881114127L.toInt()),
            ConnectionSettings.connectionLifetimeCheckInterval.value,
            { job: Job ->
                job.cancel()
                // The socket is closed only while still open; cancellation exceptions are rethrown
                // and any other close failure is only logged.
                if (socket.isOpen) {
                    try {
                        socket.close()
                    }
                    catch (e: ProcessCanceledException) {
                        throw e
                    }
                    catch (e: CancellationException) {
                        throw e
                    }
                    catch (e: Throwable) {
                        log.warn(null, e)
                    }
                }
            },
            Dispatchers.IO
        ) {
            sendClosedCheckLoop()
        }
    }

    /**
     * Finishes connecting the [socket], waits until it is connected and then regularly checks whether it is still connected,
     * updating [connected] when appropriate.
     */
    private suspend fun sendClosedCheckLoop() {
        // One key shared by all decodeString calls in this method; each call's id is combined with
        // it to pick a table slot.
        val key = 63726199040706L.toInt()
        // The socket is checked every 10 ms while connecting and every 50 ms once connected, so a
        // drop is seen roughly 50 ms late at most.
        val connectRetryInterval = 10.milliseconds
        val connectedCheckInterval = 50.milliseconds
        try {
            log.debug { name + decodeString(1769182860 + (-2598).toChar().code, 1769313930 - (-8348).toChar().code, key) }
            try {
                log.trace { name + decodeString(1769182860 + (-2595).toChar().code, 1769313930 - (-23805).toChar().code, key) }
                // runInterruptible lets coroutine cancellation interrupt the blocking
                // finishConnect call.
                runInterruptible { socket.finishConnect() }
            }
            catch (e: Throwable) {
                // Any failure of finishConnect is logged and published as an ActiveValue, and the
                // method returns without ever setting ConnectedState.
                log.warn(name + decodeString(1769182860 + (-2596).toChar().code, -1769182860 + -(-3202).toChar().code, key), e)
                connected.set(ActiveValue(e))
                return
            }
            log.trace { name + decodeString(1769182860 + (-2593).toChar().code, 1769313930 - (-23151).toChar().code, key) }

            // On a non-blocking channel finishConnect may return before the connection is
            // complete, so the state is polled; the wait also ends if the socket is closed
            // meanwhile, for example by the termination handler.
            while (!socket.isConnected && socket.isOpen) {
                delay(connectRetryInterval)
            }
            if (!socket.isOpen) {
                log.trace { name + decodeString(1769182860 + (-2594).toChar().code, -1769313930 - -(-21411).toChar().code, key) }
                // A socket closed before connecting is reported as a wrapped IOException rather
                // than ClosedState, so observers can tell a failed connect from an ended
                // connection.
                connected.set(ActiveValue(IOException(decodeString(1769182860 + (-2591).toChar().code, -1769313930 - -(-17206).toChar().code, key))))
                return
            }

            log.debug { name + decodeString(1769182860 + (-2592).toChar().code, 1769313930 - (-8214).toChar().code, key) }
            // Reached only when the socket is both connected and open.
            connected.set(ConnectedState)
            log.debug { name + decodeString(1769182860 + (-2589).toChar().code, 1769313930 - (-24744).toChar().code, key) }

            try {
                // delay throws when the coroutine is cancelled, which the handler below catches.
                while (socket.isConnected) {
                    delay(connectedCheckInterval)
                }
            }
            catch (e: Throwable) {
                log.debug { name + decodeString(1769182860 + (-2587).toChar().code, 1769313930 - (-15280).toChar().code, key) }
                // ClosedState is published before rethrowing so observers stop seeing
                // ConnectedState; a non-cancellation error then reaches the outer handler, which
                // replaces ClosedState with an ActiveValue.
                connected.set(ClosedState)
                throw e
            }
            log.debug { name + decodeString(1769182860 + (-2590).toChar().code, 1769313930 - (-21308).toChar().code, key) }
            // Normal end: isConnected turned false while the coroutine was still active.
            connected.set(ClosedState)
            log.debug { name + decodeString(1769182860 + (-2588).toChar().code, 1769313930 - (-19451).toChar().code, key) }
        }
        catch (e: CancellationException) {
            log.debug { name + decodeString(1769182860 + (-2585).toChar().code, 1769313930 - (-2558).toChar().code, key) }
            // Cancellation leaves connected unchanged and propagates.
            throw e
        }
        catch (e: Throwable) {
            // Other failures are logged with their message and published, but not rethrown, so the
            // loop simply ends.
            log.warn(name + decodeString(1769182860 + (-2586).toChar().code, -1769313930 - -(-23).toChar().code, key) + e.message, e)
            connected.set(ActiveValue(e))
        }
    }

    private companion object {
        /** Per-position masks applied while unpacking the encoded string table. */
        private val SEGMENT_MASKS = intArrayOf(2, 66, 95, 20, 43, 61, 124)

        /** Selects the starting key of an encoded string from its first character. */
        private val KEY_TABLE = intArrayOf(
            50, 19, 1, 105, 166, 161, 66, 73, 58, 108,
            255, 61, 225, 16, 95, 5, 23, 138, 226, 87,
            220, 92, 63, 178, 44, 205, 176, 212, 236, 177,
            113, 250, 89, 11, 39, 98, 237, 218, 193, 112,
            79, 167, 2, 52, 145, 201, 197, 147, 189, 28,
            74, 221, 198, 152, 14, 115, 149, 131, 153, 128,
            85, 40, 187, 223, 219, 207, 245, 60, 15, 17,
            78, 181, 111, 12, 168, 175, 24, 101, 244, 216,
            151, 252, 114, 239, 146, 213, 160, 77, 62, 82,
            94, 8, 180, 83, 10, 93, 249, 188, 119, 36,
            4, 234, 211, 136, 195, 102, 148, 240, 56, 71,
            183, 215, 53, 210, 27, 186, 142, 204, 162, 173,
            69, 159, 192, 217, 107, 194, 65, 231, 164, 200,
            86, 120, 49, 144, 143, 238, 196, 127, 185, 38,
            30, 137, 116, 171, 64, 55, 125, 155, 90, 96,
            67, 99, 7, 72, 18, 76, 132, 172, 0, 163,
            141, 232, 247, 227, 203, 253, 35, 184, 70, 32,
            150, 122, 179, 190, 229, 21, 51, 241, 139, 103,
            248, 42, 57, 6, 140, 156, 3, 158, 169, 202,
            182, 81, 243, 29, 130, 121, 124, 20, 43, 199,
            84, 54, 254, 246, 75, 118, 251, 47, 46, 134,
            233, 88, 165, 170, 214, 191, 235, 91, 109, 25,
            135, 97, 13, 129, 110, 9, 123, 222, 31, 59,
            26, 206, 117, 104, 154, 228, 22, 68, 41, 100,
            106, 224, 33, 80, 48, 174, 37, 242, 34, 126,
            45, 209, 208, 133, 230, 157
        )

        /**
         * Both arrays have 24 slots: encodedStrings is filled at class initialization, while
         * decodedStrings is a cache filled slot by slot on first use.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        init {
            val strings = arrayOfNulls<String>(24)
            val count = unpackSegments("", 8, 60, strings, 0)
            // The second batch starts at the index returned by the first, so both batches fill one
            // array without gaps.
            unpackSegments("", 7, 34, strings, count)
            encodedStrings = strings
            decodedStrings = arrayOfNulls(24)
        }

        /**
         * Splits [blob] into length-prefixed segments (the first one has [firstLength]), unmasks each with [key]
         * and stores them into [target] starting at [start]. Returns the next free index of [target].
         */
        private fun unpackSegments(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
            // Each segment is unmasked in place: a character at position p is XORed with key XOR
            // SEGMENT_MASKS[p % 7], so position 9 uses mask index 2.
            var count = start
            var length = firstLength
            var index = 0
            while (true) {
                val chars = blob.substring(index, index + length).toCharArray()
                var position = 0
                // do-while assumes every segment has at least one character.
                do {
                    chars[position] = (chars[position].code xor (key xor SEGMENT_MASKS[position % 7])).toChar()
                    position++
                } while (position < chars.size)
                target[count++] = String(chars).intern()
                index += length
                if (index >= blob.length) {
                    return count
                }
                // The character right after a segment gives the next segment's length and is
                // skipped before reading it.
                length = blob[index].code
                index++
            }
        }

        /** Decodes (and caches) the string selected by [id] and [key], using [seed] for the rolling keys. */
        private fun decodeString(id: Int, seed: Int, key: Int): String {
            // The slot is the low 16 bits of id XOR key XOR 0x66a3 and must fall inside the
            // 24-entry tables.
            val slot = (id xor key xor 0x66a3) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The low byte of the first encoded character selects base from KEY_TABLE.
                val base = KEY_TABLE[chars[0].code and 0xff]
                val mixed = seed xor key
                // The even and odd keys come from the low and second bytes of seed XOR key, minus
                // base and wrapped into 0..255; a low byte of 10 with a base of 50 gives 10 - 50 +
                // 256 = 216.
                var evenKey = (mixed and 0xff) - base
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - base
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (index in chars.indices) {
                    if (index % 2 == 0) {
                        chars[index] = (chars[index].code xor evenKey).toChar()
                        // Rolling key: rotate the 8-bit key right by 3, then XOR it with the
                        // decoded character, so 216 rotates to 27 before the XOR; every even
                        // character depends on the previous even one.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
                    }
                    else {
                        chars[index] = (chars[index].code xor oddKey).toChar()
                        // Odd positions keep their own rolling key, updated the same way.
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
                    }
                }
                // The interned result is stored, so later calls with the same slot return it
                // without decoding again.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }
}
