/*
 * Tracks one client connection that can arrive over several wires, and turns a single confirmation
 * outcome into a JoinAnswer for each wire. addWire records each wire, makes the first allowed wire
 * the current one, asks the owning session for confirmation, and returns a future derived from
 * pendingRight. The owner completes stateResult, and onStateChanged then completes pendingRight
 * with the chosen wire and state. Once pendingRight completes, the handler watches the chosen
 * wire's state and terminates its lifetime when no wire was chosen or the wire drops. Lifetime end
 * reports the closed connection back to the owner. Debug log text is built from a string table
 * that is decoded lazily.
 */
package com.jetbrains.rdserver.session

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.u.Connected
import com.intellij.platform.split.connection.u.Connecting
import com.intellij.platform.split.connection.u.JoinAnswer
import com.intellij.platform.split.connection.u.Wire
import com.intellij.platform.split.connection.u.WireState
import com.jetbrains.rd.platform.util.delayFuture
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.connection.ClientSession
import com.jetbrains.rdserver.connection.ConnectionConfig
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Instance callbacks are all registered in init, so calls to addWire always find the completion
 * chain already in place.
 */
class ConnectionHandler(
  val owner: ClientSession,
  val config: ConnectionConfig,
  private val isServer: Boolean,
) {
  val connectionId = config.connectionId

  val remoteId = config.remoteId
  /**
   * Ended by terminate(), by adviseCurrentWire or by onFlowChanged; termination runs onLifetimeEnd
   * and cancels the wire-state subscription.
   */
  private val lf = LifetimeDefinition()
  /**
   * Handed to owner.askForConfirmationIfNeeded; its completion drives onStateChanged.
   */
  private val stateResult = CompletableFuture<ConnectionState>()
  /**
   * Holds the single outcome shared by every wire; because a CompletableFuture completes only
   * once, later complete calls have no effect.
   */
  private val pendingRight = CompletableFuture<Pair<Wire?, ConnectionState>>()
  /**
   * Every added wire in arrival order; completeWithState falls back to its first element when no
   * current wire was set.
   */
  private val wires = ArrayList<Wire>()
  /**
   * Ensures that, when ConnectionState is not active, only the first addWire call requests
   * confirmation.
   */
  private val confirmationStarted = AtomicBoolean()

  /**
   * Assigned only while null, so it keeps the first wire that passed isWireAllowed.
   */
  private var currentWire: Wire? = null

  init {
    val connectionStateEnabled = ConnectionState.isEnabled()
    stateResult.thenAccept {
      onStateChanged(this, it)
    }
    lf.onTermination {
      onLifetimeEnd(this)
    }
    // The handle callback runs for normal and exceptional completion and forwards the pair to
    // adviseCurrentWire.
    pendingRight.handle { pair, exception -> adviseCurrentWire(this, pair, exception) }
    // When ActionTimestamp.check() fails, the enabled flag read before the callbacks were
    // registered is negated and passed to ConnectionState.mark.
    if (!ActionTimestamp.check()) {
      ConnectionState.mark(!connectionStateEnabled)
    }
  }

  /**
   * Callbacks live here as static functions that take the handler explicitly.
   */
  companion object Companion {
    // Substitution table of the string decoder
    private val DECODE_TABLE = intArrayOf(
        112, 19, 102, 229, 224, 120, 99, 188, 160, 227, 32, 149, 85, 253, 197, 5,
        189, 172, 210, 61, 145, 51, 152, 255, 212, 21, 97, 176, 225, 86, 139, 95,
        4, 77, 101, 163, 10, 106, 92, 2, 74, 90, 89, 91, 96, 199, 69, 87,
        80, 116, 52, 219, 226, 215, 131, 88, 228, 187, 68, 167, 236, 65, 20, 214,
        14, 143, 38, 177, 174, 208, 64, 211, 223, 29, 137, 53, 121, 182, 118, 79,
        168, 16, 151, 12, 30, 234, 98, 173, 249, 147, 22, 203, 40, 135, 73, 243,
        122, 3, 190, 28, 18, 15, 195, 8, 49, 154, 59, 156, 252, 193, 55, 43,
        110, 237, 196, 117, 146, 159, 34, 246, 198, 50, 63, 17, 248, 57, 75, 76,
        220, 47, 235, 1, 238, 93, 183, 11, 24, 245, 36, 81, 241, 232, 113, 207,
        166, 54, 138, 133, 107, 72, 142, 140, 181, 164, 153, 126, 144, 25, 26, 45,
        171, 108, 150, 162, 136, 35, 27, 115, 250, 23, 213, 218, 71, 111, 60, 175,
        184, 119, 239, 230, 169, 48, 41, 204, 170, 200, 128, 161, 78, 83, 158, 148,
        192, 39, 67, 31, 233, 134, 247, 206, 221, 178, 205, 114, 202, 33, 242, 125,
        194, 222, 123, 46, 62, 42, 100, 180, 240, 217, 58, 13, 0, 209, 124, 109,
        157, 231, 127, 56, 244, 251, 201, 94, 105, 216, 254, 141, 104, 191, 165, 37,
        84, 186, 70, 7, 185, 155, 44, 132, 103, 66, 82, 6, 130, 129, 179, 9,
    )

    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * One cache slot per table entry, filled on first decode.
     */
    private val decodedStrings = arrayOfNulls<String>(22)

    @JvmStatic
    private val log: Logger = Logger.getInstance(ConnectionHandler::class.java)

    // Splits the packed chunks into their length-prefixed segments and unmasks each one
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(22)
      var count = 0
      // Each chunk gives its first segment length directly; every later length is read from the
      // character after the previous segment, e.g. length 17 covers positions 0..16, the length
      // character sits at 17 and the next segment starts at 18.
      for ((packed, firstLength, seed) in listOf(Triple("", 17, 63), Triple("", 36, 119))) {
        var position = -1
        var length = firstLength
        while (true) {
          position++
          val chars = packed.substring(position, position + length).toCharArray()
          for (index in chars.indices) {
            // The mask cycles with period 7 over the segment index and is combined with the chunk
            // seed.
            val mask = when (index % 7) {
              0 -> 95
              1 -> 47
              2 -> 45
              3 -> 5
              4 -> 82
              5 -> 7
              else -> 37
            }
            chars[index] = (chars[index].code xor (seed xor mask)).toChar()
          }
          // count runs across both chunks, so entries are numbered consecutively in chunk order.
          strings[count++] = String(chars).intern()
          position += length
          if (position >= packed.length) {
            break
          }
          length = packed[position].code
        }
      }
      return strings
    }

    // Decodes an entry of the string table once and caches the result
    private fun decodeString(key: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits are kept, and the result must fall within the 22 table slots.
      val index = (key xor salt xor 0xffffc9c1.toInt()) and 0xffff
      val cached = decodedStrings[index]
      if (cached != null) {
        return cached
      }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first character picks a shift from the table; two running keys, one for even and one
      // for odd positions, start from the low and second bytes of seed xor salt minus that shift,
      // wrapped into 0..255, e.g. a byte of 10 with a shift of 20 gives 246.
      val shift = DECODE_TABLE[chars[0].code and 0xff]
      val mixed = seed xor salt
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
          // The key is rotated right by 3 within 8 bits, e.g. 0x01 becomes 0x20, then mixed with
          // the decoded character, so each character depends on the earlier ones of the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }

    @JvmStatic
    private fun onStateChanged(handler: ConnectionHandler, state: ConnectionState?) {
      val connectionStateEnabled = ConnectionState.isEnabled()
      if (connectionStateEnabled && state != null) {
        when (state) {
          ConnectionState.USER_DECLINED, ConnectionState.GUEST_LIMIT_REACHED -> {
            handler.pendingRight.complete(Pair(null, state))
            return
          }
          else -> {}
        }
      }
      if (!connectionStateEnabled || handler.currentWire != null) {
        handler.completeWithState(state!!)
      } else {
        // no wire yet: wait briefly before completing
        delayFuture(Duration.ofSeconds(2L)).thenAccept {
          completeAfterDelay(handler, state, it)
        }
      }
    }

    @JvmStatic
    private fun completeAfterDelay(handler: ConnectionHandler, state: ConnectionState?, unit: Unit) {
      handler.completeWithState(state!!)
    }

    @JvmStatic
    private fun onLifetimeEnd(handler: ConnectionHandler) {
      val stringKey = 18274791722903L.toInt()
      val connectionStateActive = ConnectionState.isActive()
      if (connectionStateActive) {
        return
      }
      if (log.isDebugEnabled) {
        log.debug(
            decodeString(294121080 - 10272, 294121080 + 2142, stringKey) + handler.connectionId +
                decodeString(294121080 - 10271, -294121080 - -18963, stringKey), null
        )
      }
      handler.owner.onConnectionClosed(handler)
    }

    @JvmStatic
    private fun adviseCurrentWire(handler: ConnectionHandler, pair: Pair<Wire?, ConnectionState>, e: Throwable?): Any {
      val connectionStateActive = ConnectionState.isActive()
      val c1 = pair.first
      if (connectionStateActive || c1 == null) {
        return handler.lf.terminate()
      }
      val flow = c1.state()
      if (flow == null) {
        return handler.lf.terminate()
      }

      flow.advise(handler.lf.lifetime) {
        onFlowChanged(handler, it)
      }
      return Unit
    }

    @JvmStatic
    private fun onFlowChanged(handler: ConnectionHandler, status: WireState) {
      val connectionStateActive = ConnectionState.isActive()
      if (connectionStateActive) {
        return
      }
      if (status == Connected.v || status == Connecting.v) {
        return
      }
      handler.lf.terminate()
    }

    @JvmStatic
    private fun resolveResult(wire: Wire, pair: Pair<Wire?, ConnectionState>, e: Throwable?): JoinAnswer {
      val stringKey = 39614573377394L.toInt()
      val backendWire = pair.first
      val active = ConnectionState.isActive()
      val right = pair.second
      if (!active && log.isDebugEnabled) {
        val c1 = wire.getName()
        val c2 = backendWire?.getName()
        log.debug(decodeString(-2090042220 - -(-15858).toChar().code, -2090042220 - -(-16266).toChar().code, stringKey) + c1 + decodeString(-2090042220 - -(-15859).toChar().code, 2090042220 - (-22265).toChar().code, stringKey) + c2 + decodeString(-2090042220 - -(-15860).toChar().code, 2090042220 - (-8164).toChar().code, stringKey) + right, null
        )
      }
      // Identity comparison: only the chosen wire, or any wire when none was chosen, receives the
      // mapped state.
      val connectionIdentical = backendWire === wire || backendWire == null
      if (!active && log.isDebugEnabled) {
        log.debug(decodeString(-2090042220 - -(-15853).toChar().code, 2090042220 - (-18511).toChar().code, stringKey) + connectionIdentical, null)
      }
      if (!active && !connectionIdentical) {
        return JoinAnswer.DECLINED
      }
      // The when has no else, so these four cases cover every ConnectionState value.
      return when (right) {
        ConnectionState.USER_DECLINED -> JoinAnswer.USER_DECLINED
        ConnectionState.GUEST_LIMIT_REACHED -> JoinAnswer.GUEST_LIMIT_REACHED
        ConnectionState.ACCEPTED -> JoinAnswer.ACCEPTED
        ConnectionState.PASSWORD_REQUIRED -> JoinAnswer.PASSWORD_REQUIRED
      }
    }
  }

  fun terminate() {
    lf.terminate()
  }

  /**
   * Skipped when active or already completed; needs currentWire set or at least one wire in wires,
   * since first() throws on an empty list.
   */
  private fun completeWithState(state: ConnectionState) {
    val stringKey = 137767690421844L.toInt()
    val active = ConnectionState.isActive()
    if (active) {
      return
    }
    if (pendingRight.isDone) {
      return
    }
    val wire = currentWire ?: wires.first()
    if (log.isDebugEnabled) {
      log.debug(decodeString(1975487040 + (-31401).toChar().code, -1975487040 + -(-23234).toChar().code, stringKey) + wire.getName() + decodeString(1975487040 + (-31402).toChar().code, 1975487040 + 32156, stringKey) + connectionId, null
      )
    }
    pendingRight.complete(Pair(wire, state))
  }

  /**
   * When active, the compare-and-set is bypassed and every call is forwarded to the owner.
   */
  private fun askForConfirmation(config: ConnectionConfig, wire: Wire) {
    val active = ConnectionState.isActive()
    if (!active) {
      val previous = confirmationStarted.compareAndSet(false, true)
      if (!previous) {
        return
      }
    }
    owner.askForConfirmationIfNeeded(connectionId, config, wire, stateResult)
  }

  private fun isWireAllowed(wire: Wire): Boolean {
    val enabled = ConnectionState.isEnabled()
    return enabled && (wire.state().value == Connected)
  }

  /**
   * Returns a separate future per wire, all resolving from the same shared outcome.
   */
  fun addWire(wire: Wire, config: ConnectionConfig): CompletableFuture<JoinAnswer> {
    val stringKey = 103350563668813L.toInt()
    val connectionStateEnabled = ConnectionState.isEnabled()
    if (connectionStateEnabled && isWireAllowed(wire) && currentWire == null) {
      if (log.isDebugEnabled) {
        log.debug(decodeString(-765579870 + -(-7400).toChar().code, -765710940 - -(-2885).toChar().code, stringKey) + wire.getName() + decodeString(-765579870 + -(-7401).toChar().code, -765710940 - -(-6484).toChar().code, stringKey), null
        )
      }
      currentWire = wire
      // Confirmation may finish before any connected wire exists; completing here avoids waiting
      // for the delayed path, whose later call returns early on isDone.
      if (stateResult.isDone) {
        if (log.isDebugEnabled) {
          log.debug(decodeString(-765579870 + -(-7394).toChar().code, -765710940 - -(-10124).toChar().code, stringKey) + stateResult.get(), null
          )
        }
        completeWithState(stateResult.get())
      }
    }
    // Only this write is synchronized; completeWithState reads the list without the lock.
    synchronized(wires) {
      wires.add(wire)
    }
    if (connectionStateEnabled) {
      if (log.isDebugEnabled) {
        log.debug(decodeString(-765579870 + -(-7396).toChar().code, 765579870 + (-17708).toChar().code, stringKey) + wire.getName() + decodeString(-765579870 + -(-7397).toChar().code, 765579870 + (-3546).toChar().code, stringKey) + connectionId, null
        )
      }
      askForConfirmation(config, wire)
    }
    return pendingRight.handle { pair, exception ->
      resolveResult(wire, pair, exception)
    }
  }
}
