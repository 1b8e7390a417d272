/*
 * Holds a connection state behind a ReentrantLock and publishes each stored change through an rd
 * Signal, so it can be read as a value, watched with advise or collected as a Flow. Every write
 * goes through storeValue, which never replaces the state while it is an ActiveValue,
 * DeclineMessage or ClosedState, throws IllegalStateException for some moves and ignores others.
 * The setter and updateIfChanged store under the lock and fire the signal after releasing it.
 * advise hands over the current value and subscribes in one locked step, and reset puts the state
 * back to DisconnectedState without notifying anyone.
 */
package com.intellij.platform.split.connection.property

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.locks.ReentrantLock

/**
 * Observable property for a connection state.
 */
class ObservableProperty : IProperty<ConnectionState>, IPropertyViewWithFlow<ConnectionState> {
    /**
     * Guards currentValue. It must be reentrant because updateIfChanged calls storeValue, which
     * takes it again on the same thread.
     */
    private val lock = ReentrantLock()
    /**
     * Starting value, and the one reset restores; storeValue itself refuses to move into
     * DisconnectedState.
     */
    private var currentValue: ConnectionState = DisconnectedState
    /**
     * Fires only for values storeValue actually stored, and always after the lock is released; it
     * is exposed as change.
     */
    private val changeSignal = Signal<ConnectionState>()

    companion object {
        // True exactly for the two states that pass the guard in updateIfChanged. It reads value
        // twice without the lock, so a concurrent write can fall between the reads.
        fun isOpen(property: ObservableProperty): Boolean = property.value == DisconnectedState || property.value == ConnectedState

        fun isConnected(property: ObservableProperty): Boolean = property.value == ConnectedState

        // decodeString reads entries here by index, and decodedCache keeps each result after its
        // first decode.
        private val encodedStrings: Array<String?> = arrayOfNulls(13)
        private val decodedCache: Array<String?> = arrayOfNulls(13)
        private val decodeTable = intArrayOf(233, 183, 151, 133, 207, 214, 248, 84, 227, 38, 111, 215, 63, 180, 254, 115, 249, 89, 20, 64, 225, 246, 21, 159, 240, 59, 217, 56, 131, 176, 237, 193, 135, 152, 234, 67, 203, 137, 140, 143, 165, 123, 205, 29, 250, 168, 213, 209, 232, 68, 108, 96, 171, 62, 79, 87, 182, 74, 58, 236, 9, 12, 1, 161, 129, 36, 130, 76, 241, 146, 243, 238, 188, 98, 162, 85, 139, 10, 32, 147, 110, 174, 253, 177, 7, 66, 102, 45, 190, 109, 4, 23, 28, 172, 25, 42, 37, 122, 33, 163, 100, 119, 157, 150, 69, 251, 50, 14, 114, 200, 155, 103, 210, 106, 247, 142, 81, 57, 145, 196, 34, 235, 101, 19, 91, 43, 93, 99, 16, 113, 160, 97, 27, 80, 185, 30, 134, 154, 216, 5, 2, 224, 197, 118, 11, 127, 136, 83, 219, 26, 39, 223, 166, 255, 55, 178, 94, 104, 202, 40, 206, 8, 121, 17, 141, 124, 138, 179, 6, 148, 51, 191, 13, 75, 71, 52, 198, 169, 192, 252, 90, 95, 149, 126, 105, 229, 231, 72, 230, 78, 31, 244, 228, 54, 189, 46, 120, 44, 153, 239, 22, 170, 73, 86, 220, 77, 204, 208, 61, 186, 107, 47, 48, 82, 125, 173, 226, 199, 35, 132, 3, 167, 181, 184, 18, 70, 212, 211, 41, 60, 0, 201, 117, 175, 112, 24, 144, 53, 92, 221, 245, 194, 218, 65, 156, 195, 187, 242, 15, 116, 222, 158, 164, 88, 49, 128)

        private fun decodeString(id: Int, mask: Int, key: Int): String {
            // The slot comes from id xor key xor a fixed constant, cut to its low 16 bits.
            val index = ((id xor key) xor 0xffff940c.toInt()) and 0xffff
            if (decodedCache[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The table is indexed by the low byte of the first character, giving the shift
                // subtracted from both starting keys.
                val shift = decodeTable[chars[0].code and 0xff]

                val mixed = mask xor key
                // Both keys take a byte of mask xor key, low byte here and second byte below,
                // minus shift, wrapped into 0..255. For example, byte 10 with shift 30 gives -20,
                // which becomes 236.
                var evenKey = ((mixed and 0xff)) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }

                var oddKey = ((((mixed and 0xffff)) ushr 8)) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys. After each character the key
                // is rotated left by 5 within 8 bits and xored with the character just produced,
                // so each output depends on earlier characters of the same parity.
                for (pos in chars.indices) {
                    if (pos % 2 == 0) {
                        chars[pos] = (chars[pos].code xor evenKey).toChar()
                        evenKey = ((evenKey shl 5) or (evenKey ushr 3)) xor chars[pos].code
                        evenKey = evenKey and 0xff
                    } else {
                        chars[pos] = (chars[pos].code xor oddKey).toChar()
                        oddKey = ((oddKey shl 5) or ((oddKey ushr 3))) xor chars[pos].code
                        oddKey = oddKey and 0xff
                    }
                }
                // Interned and cached, so later calls for the same slot skip decoding.
                decodedCache[index] = String(chars).intern()
            }
            return decodedCache[index]!!
        }
    }

    override fun set(value: ConnectionState) {
        // Delegates to the value setter, so the same transition rules and notification apply.
        this.value = value
    }

    // Applies the new value only while the current one is Disconnected or Connected.
    fun updateIfChanged(newValue: ConnectionState): Boolean {
        // Checking and storing inside one locked block stops another thread from changing the
        // state between the check and the store.
        val changed = lock.withLock {
            if (value == DisconnectedState || value == ConnectedState) {
                return@withLock storeValue(newValue)
            } else {
                return@withLock false
            }
        }

        if (!changed) return false
        // Handlers run without this property's lock held.
        changeSignal.fire(newValue)
        return true
    }

    fun updateValueAndRun(newValue: ConnectionState, block: () -> Unit) {
        // The block runs only after the value was stored and the signal's handlers have run.
        if (updateIfChanged(newValue)) {
            block()
        }
    }

    override fun asFlow(): Flow<ConnectionState> {
        return PropertyFlow(this)
    }

    override var value: ConnectionState
        get() = currentValue
        set(value) {
            // A refused move may throw from storeValue here, and an ignored one fires nothing.
            if (!storeValue(value)) return
            changeSignal.fire(value)
        }

    // Stores the value when the transition is allowed; ignored transitions return false, invalid ones throw.
    private fun storeValue(newValue: ConnectionState): Boolean = lock.withLock {
        val stringKey = 75628401860970L
        // An equal value returns false before any rule, so repeating the current state never
        // throws, even DisconnectedState onto DisconnectedState.
        if (currentValue == newValue) return@withLock false
        if (newValue == DisconnectedState) {
            throw IllegalStateException(decodeString(1677302790 - 59041, -1677302790 + 65441, stringKey.toInt()) + currentValue + decodeString(1677302790 - 59044, -1677302790 + 60620, stringKey.toInt()))
        }
        // Each of these three branches ends in false or a throw, so the state stays put until
        // reset. For example, ActiveValue to ClosedState returns false, while ActiveValue to
        // ConnectedState throws.
        when (currentValue) {
            is ActiveValue -> {
                when (newValue) {
                    is DisconnectedState -> throw IllegalStateException(decodeString(1677302790 - 59043, -1677302790 + 63840, stringKey.toInt()))
                    is ActiveValue, is ClosedState -> {}
                    is DeclineMessage -> throw IllegalStateException(decodeString(1677302790 - 59046, -1677302790 + 48965, stringKey.toInt()) + currentValue + decodeString(1677302790 - 59045, 1677302790 - 65429, stringKey.toInt()) + newValue)
                    is ConnectedState -> throw IllegalStateException(decodeString(1677302790 - 59032, 1677171720 + 60726, stringKey.toInt()) + currentValue + decodeString(1677302790 - 59031, 1677302790 - 62622, stringKey.toInt()) + newValue)
                }
                return@withLock false
            }
            is DeclineMessage -> {
                when (newValue) {
                    is DisconnectedState -> throw IllegalStateException(decodeString(1677302790 - 59034, 1677302790 - 40504, stringKey.toInt()))
                    is ActiveValue -> throw IllegalStateException(decodeString(1677302790 - 59032, 1677171720 + 60726, stringKey.toInt()) + currentValue + decodeString(1677302790 - 59031, 1677302790 - 62622, stringKey.toInt()) + newValue)
                    is ClosedState, is DeclineMessage -> {}
                    is ConnectedState -> throw IllegalStateException(decodeString(1677302790 - 59032, 1677171720 + 60726, stringKey.toInt()) + currentValue + decodeString(1677302790 - 59031, 1677302790 - 62622, stringKey.toInt()) + newValue)
                }
                return@withLock false
            }
            is ClosedState -> {
                when (newValue) {
                    is DisconnectedState -> throw IllegalStateException(decodeString(1677302790 - 59034, 1677302790 - 40504, stringKey.toInt()))
                    is ActiveValue, is ConnectedState, is DeclineMessage -> throw IllegalStateException(decodeString(1677302790 - 59032, 1677171720 + 60726, stringKey.toInt()) + currentValue + decodeString(1677302790 - 59031, 1677302790 - 62622, stringKey.toInt()) + newValue)
                    is ClosedState -> {}
                }
                return@withLock false
            }
            else -> {}
        }

        // Reached only through the else branch, when the current state is none of the three
        // handled above.
        currentValue = newValue
        true
    }

    override fun advise(lifetime: Lifetime, handler: (ConnectionState) -> Unit) {
        // With a dead lifetime the handler is never called, not even with the current value.
        if (!lifetime.isAlive) return
        // Holding the lock across the first call and the subscription means no store can complete
        // between them. The handler's first call runs with the lock held.
        lock.withLock {
            handler(value)
            change.advise(lifetime, handler)
        }
    }

    override val change: ISource<ConnectionState>
        get() = changeSignal

    fun reset() {
        lock.withLock {
            // No signal fires here, so subscribers and flows keep their last seen value.
            currentValue = DisconnectedState
        }
    }
}
