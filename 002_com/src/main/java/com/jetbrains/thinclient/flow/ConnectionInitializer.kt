/*
 * Starts a thin-client session for one user name and server URI, then keeps it running. start
 * gives the URI to u and launches a coroutine that gets a StateFlow of ConnectionInfo, writes a
 * session fingerprint and calls connect. connect stores the user name and enters runTraced.
 * runTraced loops forever: each pass opens a tracing span and runs a LifetimeCoroutine on the EDT,
 * and it leaves the loop only by throwing. Every log text and span name comes from decrypt, which
 * unmasks entries of a companion string table and caches them by slot.
 */
package com.jetbrains.thinclient.flow

import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.I.c.u
import com.intellij.platform.split.connection.I.u.I
import com.intellij.platform.split.connection.I.u.y
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.ClientIdentity
import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.flow.MutableStateFlow
import io.opentelemetry.api.trace.StatusCode
import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class ConnectionInitializer(
    private val userName: String,
    private val serverUri: URI
) : ConnectionHandler {

    override val clientId: String = decrypt(1411947330, 1411964730, 137118242891763L.toInt())

    override suspend fun start() {
        // The URI is handed to u before the launch; start itself does not wait for the launched
        // coroutine, since launch returns at once.
        u.u().u(serverUri)

        u.u().u().launch {
            val connectionInfoFlow = HelperForDeveloper().getLaunchOptions(serverUri, userName)
            writeFingerprint(serverUri)
            connect(connectionInfoFlow, userName)
        }
    }

    /**
     * Declared as Nothing because runTraced never returns, so connect ends only by throwing.
     * coroutineScope ties any children started inside to this call.
     */
    suspend fun connect(connectionInfoFlow: StateFlow<ConnectionInfo>, userName: String): Nothing {
        // Set once before the loop, so every pass runs with this user name.
        LocalUserSettings.userName = userName
        coroutineScope {
            runTraced(connectionInfoFlow)
        }
    }

    private suspend fun runTraced(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing {
        // One seed is shared by all decrypt calls in this method; together with each call's index
        // it chooses the slot and key.
        val seed = 128390897480439L.toInt()
        u.u().u(true)

        // Restarts the traced run after recoverable failures
        while (true) {
            // Checked at the top of each pass so a cancelled coroutine stops instead of opening
            // another span.
            coroutineContext.ensureActive()
            try {
                val tracer = TelemetryManager.getTracer(RDCT)
                val spanName = decrypt(1440108096, -1440108890, seed)
                // A preliminary span that is started and ended right away
                tracer.spanBuilder(spanName + decrypt(1440108097, -1440102963, seed)).startSpan().end()

                // This span is made current while runOnEdt runs, so work traced inside it nests
                // under this span.
                val span = tracer.spanBuilder(spanName).startSpan()

                try {
                    span.makeCurrent().use {
                        runOnEdt(connectionInfoFlow)
                    }
                } catch (ce: CancellationException) {
                    throw ce
                } catch (t: Throwable) {
                    span.setStatus(StatusCode.ERROR)
                    throw t
                } finally {
                    // Ends the span on every exit path, so no pass leaves a span open.
                    span.end()
                }
            } catch (e: y) {
                log.info(decrypt(1440108108, 1440093993, seed) + e.message + decrypt(1440108109, -1440104958, seed))
                throw e
            } catch (e: I) {
                log.info(decrypt(1440108110, -1440088703, seed) + e.message + decrypt(1440108111, -1440098609, seed))
            } catch (ce: CancellationException) {
                log.info(decrypt(1440108104, -1440110694, seed))
                throw ce
            } catch (t: Throwable) {
                // Any other Throwable is logged as an error and the loop starts another pass
                // straight away.
                log.error(decrypt(1440108105, -1440110428, seed), t)
            }
        }
    }

    private suspend fun runOnEdt(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing {
        // The LifetimeCoroutine runs on the EDT dispatcher and gets this initializer as a
        // parameter.
        withContext(Dispatchers.EDT) {
            LifetimeCoroutine(connectionInfoFlow, this@ConnectionInitializer).run()
        }
    }

    /**
     * Wraps value in a new MutableStateFlow and invokes CollectStateLambda with the current scope,
     * so this call waits for any children it starts.
     */
    internal suspend fun init(lifetime: Lifetime, value: ConnectionInfo) =
        coroutineScope { CollectStateLambda(lifetime, MutableStateFlow(value), this@ConnectionInitializer)(this) }

    private fun writeFingerprint(uri: URI) {
        // If doUpdate throws anything, a fixed decrypted string becomes the user id, so the
        // fingerprint is still written.
        val userId = try { ClientIdentity.doUpdate() } catch (e: Throwable) { decrypt(-1728062293, 1728066300, 93950681522199L.toInt()) }

        val fp = ClientFingerprint.from(uri, userId)

        FingerprintJsonManager().writeSessionFingerprint(fp)
    }

    companion object {
        internal fun writeFingerprintFor(outer: ConnectionInitializer, fingerprint: ClientFingerprint) =
            FingerprintJsonManager().writeSessionFingerprint(fingerprint)

        // Per-string key offsets, selected by the first character of an encrypted string
        private val SHIFT_TABLE = intArrayOf(
            210, 198, 33, 130, 13, 248, 134, 218, 230, 163, 220, 61, 128, 215, 241, 171,
            15, 228, 252, 135, 189, 202, 26, 103, 160, 53, 246, 233, 187, 23, 105, 92,
            97, 99, 193, 229, 238, 173, 110, 25, 140, 28, 62, 83, 170, 221, 236, 40,
            102, 95, 90, 174, 235, 144, 34, 86, 245, 3, 172, 197, 200, 196, 194, 157,
            244, 149, 30, 96, 217, 249, 94, 183, 224, 39, 152, 77, 8, 185, 0, 121,
            255, 181, 150, 72, 78, 1, 165, 22, 212, 219, 18, 132, 4, 155, 175, 179,
            251, 117, 41, 74, 16, 108, 82, 207, 234, 45, 89, 205, 191, 101, 254, 208,
            70, 139, 66, 36, 114, 243, 63, 125, 162, 195, 93, 148, 14, 142, 178, 59,
            223, 182, 111, 204, 124, 38, 68, 5, 11, 231, 129, 138, 167, 214, 85, 54,
            44, 147, 156, 133, 79, 199, 211, 232, 100, 55, 58, 225, 113, 104, 42, 203,
            250, 201, 188, 226, 158, 106, 69, 27, 88, 87, 253, 177, 73, 137, 242, 190,
            91, 35, 161, 81, 136, 216, 115, 80, 19, 206, 6, 75, 32, 127, 17, 154,
            123, 122, 240, 46, 146, 184, 20, 65, 49, 131, 168, 31, 47, 109, 159, 10,
            118, 227, 67, 143, 60, 213, 7, 12, 120, 247, 239, 71, 222, 153, 166, 209,
            24, 116, 57, 176, 52, 119, 141, 2, 98, 169, 112, 50, 21, 56, 76, 126,
            151, 29, 51, 48, 180, 9, 43, 186, 84, 145, 37, 192, 107, 64, 164, 237
        )

        /**
         * Filled once when the companion is initialised; decrypt reads it by slot.
         */
        private val encryptedStrings: Array<String?> = loadEncryptedStrings()
        /**
         * Starts all null; each slot is filled the first time decrypt resolves it, so a string is
         * unmasked at most once.
         */
        private val decryptedStrings = arrayOfNulls<String>(17)

        private val log: Logger = Logger.getInstance(Companion::class.java)

        // Splits the packed string data into length-prefixed chunks and unmasks each one
        private fun loadEncryptedStrings(): Array<String?> {
            val keys = intArrayOf(87, 86, 109, 36, 111, 50, 22)
            val strings = arrayOfNulls<String>(17)
            var count = 0
            var data = ""
            var chunkLength = 8
            var mask = 116
            var secondPart = false
            var position = -1
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                for (j in chars.indices) {
                    // Each char is XORed with mask xor keys[j % 7]; for example, with mask 116 and
                    // keys[0] = 87, the first char is XORed with 35.
                    chars[j] = (chars[j].code xor (mask xor keys[j % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < data.length) {
                    // After a chunk, the next char gives the length of the following chunk; only
                    // the first chunk of each part uses the fixed length.
                    chunkLength = data[position].code
                    continue
                }
                // There are two parts: after the first runs out, the loop resets to mask 99 and
                // length 9; after the second, it stops.
                if (secondPart) break
                data = ""
                chunkLength = 9
                mask = 99
                position = -1
                secondPart = true
            }
            return strings
        }

        // Decrypts and caches the string selected by the given index and keys
        private fun decrypt(index: Int, key: Int, seed: Int): String {
            // slot is the low 16 bits of index xor seed xor 0x7cb3, so a string is chosen by index
            // and seed together, not by index alone.
            val slot = (index xor seed xor 0x7cb3) and 0xffff
            decryptedStrings[slot]?.let { return it }
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The first char's low 8 bits select a shift from SHIFT_TABLE.
            val shift = SHIFT_TABLE[chars[0].code and 0xff]
            val mixed = key xor seed
            // Low byte of key xor seed minus shift, wrapped into 0..255; for example, byte 10 and
            // shift 30 give -20 + 256 = 236.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            // Same as evenKey but using the second byte of key xor seed.
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions keep separate running keys; after each char is unmasked, its
            // key is rotated right by 3 within a byte and XORed with that unmasked char, so each
            // output depends on the earlier chars of the same parity.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // Cached by slot, so later calls that reach the same slot return this string without
            // using their key.
            val result = String(chars).intern()
            decryptedStrings[slot] = result
            return result
        }
    }
}
