/*
 * Tracks one wire entry per client id in a concurrent map, binding each registration to its
 * connection lifetime so the map entry is dropped when that connection ends. Callers stamp an
 * entry's lastSeen with the current time through markDisconnected and clear it through
 * removeFromRegistry. Two heartbeat loops, checkExpiredEntries and checkTimeouts, repeatedly sweep
 * the map. The first disconnects entries stamped longer ago than the idle timeout; the second
 * disconnects stamped entries whose session size exceeds the size limit. Disconnecting removes the
 * entry and hands it to its negotiation's passThrough on the EDT, and log texts come from a string
 * table unpacked once and decoded on demand.
 */
package com.intellij.platform.split.connection.heartbeat.timeout

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.heartbeat.client.session.ClientSession
import com.intellij.platform.split.connection.settings.defaults.timeout.TimeoutProvider
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.threading.coroutines.launch
import java.lang.reflect.InvocationTargetException
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import kotlin.time.toJavaDuration
import org.jetbrains.annotations.TestOnly

/**
 * Keeps one [WireEntry] per [ClientId].
 *
 * Entries that stay disconnected longer than the idle timeout, or whose session
 * exceeds the size limit, are disconnected by the periodic checks.
 */
class WireRegistry(
  internal val lifetime: Lifetime,
  private val autoConnect: Boolean = true,
  private val autoDisconnect: Boolean = false,
  private val idleTimeout: Duration? = null,
  private val configuredTimeout: Duration? = null,
  private val sizeLimit: Long? = null,
) {
  /**
   * Keyed by client id. Entries arrive only through register, which refuses a second entry for the
   * same id. They leave through disconnectEntry or when the connection lifetime captured at
   * registration terminates.
   */
  private val entries = ConcurrentHashMap<ClientId, WireEntry>()

  companion object {
    // A 256-entry table indexed by the low byte of an encoded string's first char. The value it
    // gives is subtracted from both starting keys in decode.
    private val SHIFTS = intArrayOf(
      8, 118, 23, 4, 196, 71, 235, 54, 7, 105, 250, 221, 49, 1, 223, 28,
      92, 73, 184, 68, 254, 56, 29, 50, 185, 114, 180, 39, 207, 200, 204, 159,
      220, 218, 189, 151, 212, 25, 139, 169, 130, 206, 70, 217, 178, 140, 31, 96,
      227, 113, 36, 241, 236, 163, 202, 35, 153, 43, 116, 86, 123, 232, 137, 167,
      187, 199, 201, 87, 115, 165, 6, 40, 111, 13, 109, 117, 9, 41, 16, 186,
      242, 97, 121, 0, 228, 33, 170, 44, 58, 238, 67, 231, 155, 89, 141, 209,
      182, 128, 214, 85, 132, 157, 19, 80, 129, 63, 88, 136, 222, 233, 82, 46,
      59, 72, 193, 47, 48, 52, 66, 230, 131, 192, 171, 162, 147, 110, 158, 247,
      106, 95, 18, 150, 146, 22, 138, 69, 164, 175, 203, 166, 145, 120, 245, 179,
      102, 249, 226, 156, 99, 108, 76, 219, 125, 176, 27, 177, 12, 240, 38, 239,
      32, 190, 154, 15, 174, 75, 149, 168, 11, 142, 160, 5, 216, 191, 24, 21,
      205, 53, 210, 237, 60, 213, 65, 224, 98, 144, 127, 74, 90, 173, 253, 30,
      3, 20, 91, 84, 211, 34, 255, 62, 195, 244, 94, 181, 17, 45, 133, 104,
      77, 161, 126, 57, 103, 81, 143, 122, 229, 51, 64, 93, 225, 61, 188, 234,
      78, 152, 10, 79, 148, 107, 251, 26, 100, 135, 194, 134, 101, 37, 248, 246,
      112, 215, 42, 124, 208, 198, 243, 197, 172, 2, 183, 83, 55, 14, 252, 119,
    )

    // Encoded string table filled by the companion initializer. Slots are addressed by decode
    // through its index and key arguments.
    private val encryptedStrings: Array<String?>
    // Lazily filled cache, parallel to encryptedStrings, holding each slot's decoded text after
    // its first decode call.
    private val decodedStrings: Array<String?>
    // Pattern comes from the string table. markDisconnected applies the system default zone to it
    // for each log line.
    private val TIME_FORMAT: DateTimeFormatter

    init {
      // Unpacks the string table used by decode(): two packed blocks of length-prefixed chunks.
      val packed = arrayOfNulls<String>(82)
      // Number of packed slots written so far. Each chunk produced by the loop goes to the next
      // slot.
      var count = 0
      var data = ""
      var dataLength = "".length
      // Length of the chunk being read. After each chunk, the char at the current position
      // supplies the next chunk's length, so the data is a run of length-prefixed chunks.
      var chunkLength = 8
      var xorKey = 113
      var lastBlock = false
      var pos = -1
      // Runs the first block, then resets position, chunk length and XOR key for a second block.
      // It exits after that block's last chunk.
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        var k = 0
        do {
          // Each char is XORed with the block key combined with one of seven masks, chosen by the
          // char's index modulo 7.
          val mask = when (k % 7) {
            0 -> 38
            1 -> 36
            2 -> 110
            3 -> 47
            4 -> 106
            5 -> 124
            else -> 1
          }
          chars[k] = (chars[k].code xor (xorKey xor mask)).toChar()
          k++
        } while (k < chars.size)
        // Interned so that equal decoded texts share one instance.
        packed[count++] = String(chars).intern()
        pos += chunkLength
        if (pos < dataLength) {
          chunkLength = data[pos].code
          continue
        }
        // The first exhaustion of data switches to the second block. The second exhaustion ends
        // the loop.
        if (lastBlock) break
        data = ""
        dataLength = "".length
        chunkLength = 26
        pos = -1
        xorKey = 72
        lastBlock = true
      }
      encryptedStrings = packed
      decodedStrings = arrayOfNulls(82)
      TIME_FORMAT = DateTimeFormatter.ofPattern(decode(-1928094935, 1928100778, 23328334281405L.toInt()))
    }

    // Maps (index, key) to a slot, then decodes that slot once and caches the result. The seed and
    // key pick the two starting keys, one for even and one for odd positions.
    private fun decode(index: Int, seed: Int, key: Int): String {
      // The slot is the low 16 bits of index XOR key XOR a fixed constant, so callers must pass
      // matching index/key pairs to reach a filled slot.
      val slot = (index xor key xor 0x61c5) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        // Wraps a negative difference back into 0..255 so the key stays a byte.
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rolls the even key: rotate right by 3 within a byte, then mix in the just-decoded
            // char. Each even char therefore depends on the one decoded before it.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * Construction logs the configuration, registers a termination log, and may launch background
   * tasks scoped to the lifetime.
   */
  init {
    val key = 31116605627999L.toInt()
    val log = Log.get()
    if (log.isDebugEnabled) {
      log.debug(decode(-432406629, -432439103, key) + autoConnect + decode(-432406632, -432418793, key) + autoDisconnect + decode(-432406631, 432428347, key) + idleTimeout?.let { Formats.formatDuration(it) } + decode(-432406626, -432435388, key) + configuredTimeout?.let { Formats.formatDuration(it) } + decode(-432406625, 432419808, key) + sizeLimit, null)
    }

    lifetime.onTermination {
      Log.get().info(decode(345779872, 345772071, 106678743486249L.toInt()))
    }

    if (autoDisconnect) {
      // Fails early when no idle timeout was configured.
      resolveIdleTimeout()
      // This runs only after resolveIdleTimeout has succeeded, so a missing idle timeout stops
      // construction before any task is launched.
      lifetime.launch(Dispatchers.IO) { AwaitHeartbeatLambda(this@WireRegistry)(this) }
    }

    if (autoConnect) {
      // Launched independently of autoDisconnect. Both tasks run on the IO dispatcher and end with
      // the lifetime.
      lifetime.launch(Dispatchers.IO) { AwaitPingLambda(this@WireRegistry)(this) }
    }
  }

  /** Returns the idle timeout; fails if none was configured. */
  private fun resolveIdleTimeout(): Duration =
    idleTimeout ?: throw IllegalStateException(decode(-1441560834, -1441541957, 61150302824253L.toInt()))

  /** Resolve the configured timeout from explicit param or from the TimeoutProvider. */
  internal fun resolveConfiguredTimeout(): Duration =
    configuredTimeout ?: TimeoutProvider.checkInterval().value.toJavaDuration()

  /** Resolve the registry size limit from explicit param or from the TimeoutProvider. */
  private fun resolveSizeLimit(): Long =
    sizeLimit ?: TimeoutProvider.sizeLimit().value

  // ── CRUD ──────────────────────────────────────────────────────────────────

  fun getOrCreate(clientId: ClientId, creator: () -> WireEntry): WireEntry =
    findEntry(clientId) ?: creator().also { register(clientId, it) }

  /**
   * Logs before and after registration. The map insert and its removal are tied to the entry's own
   * connection lifetime, not the registry lifetime.
   */
  fun register(clientId: ClientId, wireEntry: WireEntry) {
    val key = 42789274421609L.toInt()
    val sessionName = wireEntry.negotiation.session.displayName
    Log.get().info(decode(-1484724043, 1484741392, key) + sessionName + decode(-1484724042, 1484750000, key) + clientId.value + decode(-1484724041, -1484722015, key))
    // Uses bracketIfAlive. The first lambda inserts the entry; the second runs when that
    // connection lifetime terminates and removes the map entry for this client id.
    wireEntry.negotiation.connection.lifetime.bracketIfAlive(
      {
        // putIfAbsent keeps the first entry. A duplicate id makes error() throw
        // IllegalStateException, and the existing entry stays in place.
        val existing = entries.putIfAbsent(clientId, wireEntry)
        if (existing != null) {
          val lambdaKey = 63971651258181L.toInt()
          error(decode(-1886591283, 1886609997, lambdaKey) + clientId.value + decode(-1886591282, 1886596971, lambdaKey) + existing.negotiation.session.displayName + decode(-1886591281, 1886616934, lambdaKey))
        }
      },
      {
        entries.remove(clientId)
        val lambdaKey = 124339273407647L.toInt()
        Log.get().info(decode(-29786794, 29795160, lambdaKey) + clientId.value + decode(-29786870, -29812414, lambdaKey))
      }
    )
    Log.get().info(decode(-1484724048, -1484720113, key) + sessionName + decode(-1484724047, -1484730126, key) + clientId.value + decode(-1484724046, -1484727679, key))
  }

  /**
   * Throws through requireEntry when no entry exists, unlike connectIfPresent, which ignores a
   * missing id.
   */
  fun remove(id: ClientId) {
    Log.get().info(decode(1798643632, -1798662091, 70989018136170L.toInt()) + id.value)
    disconnectEntry(requireEntry(id))
  }

  /**
   * Returns a snapshot list, so later map changes do not affect the result.
   */
  fun allEntries(): List<WireEntry> = entries.values.toList()

  fun size(): Int = entries.size

  // ── Project lifecycle ─────────────────────────────────────────────────────

  private fun disconnectEntry(entry: WireEntry) {
    // Removes by the negotiation's session id and passes the entry to passThrough only if the map
    // still held it. A repeated call for an already removed entry only logs.
    val key = 50579306794819L.toInt()
    val negotiation = entry.negotiation
    val removed = entries.remove(negotiation.session.id)
    Log.get().info(decode(1771908774, 1771915001, key) + negotiation.session.displayName + decode(1771908775, 1771906458, key) + entry.negotiation.session.id.value)
    // Runs on the EDT with any modality, so a modal dialog does not hold back the hand-off. It is
    // scoped to the registry lifetime.
    lifetime.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      removed?.let { negotiation.passThrough(it) }
    }
  }

  /**
   * Disconnects the entry registered for [clientId], if there is one.
   */
  fun connectIfPresent(clientId: ClientId) {
    val key = 99447759664763L.toInt()
    Log.get().info(decode(2086868893, -2086872151, key) + clientId.value)
    val entry = findEntry(clientId)
    Log.get().info(decode(2086868914, -2086876740, key) + clientId.value + decode(2086868890, -2086893435, key) + (entry != null))
    // Does nothing when no entry is found; otherwise it takes the same path as remove.
    entry?.let { disconnectEntry(it) }
  }

  fun disconnectClient(id: ClientId) {
    val key = 27509774209485L.toInt()
    Log.get().info(decode(508669997, 508663534, key) + id.value + decode(508669998, 508685401, key))
    val entry = findEntry(id)
    // A missing entry is logged and ignored instead of failing.
    if (entry == null) {
      Log.get().info(decode(508669956, -508662262, key) + id.value + decode(508669999, 508671833, key))
      return
    }
    // Only stamps lastSeen. Removal happens later, when a sweep finds the stamp expired.
    markDisconnected(entry)
  }

  /** Stores the current time as the moment the entry went offline. */
  fun markDisconnected(entry: WireEntry) {
    val seed = 140659010271635L
    val key = seed.toInt()
    val args = ReflectionHelper.noArgs()
    // Resolves a no-argument static method through ReflectionHelper and calls it. Its Long result
    // is treated as epoch milliseconds below.
    val method = ReflectionHelper.findMethod(8653824115708398551L, seed)
    val now = try {
      method.invoke(null, *args) as Long
    } catch (e: InvocationTargetException) {
      // Rethrows the exception raised inside the invoked method instead of the reflection wrapper.
      throw e.targetException
    }
    val sessionName = entry.negotiation.session.displayName
    val time = TIME_FORMAT.withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(now))
    Log.get().info(decode(-1168697217, 1168702440, key) + sessionName + decode(-1168697220, -1168676007, key) + time + decode(-1168697219, -1168683135, key) + now)
    entry.lastSeen = now
  }

  fun removeFromRegistry(entry: WireEntry) {
    val key = 102337894475050L.toInt()
    Log.get().info(decode(1708688577, 1708711154, key) + entry.negotiation.session.displayName + decode(1708688596, 1708716919, key))
    // Clearing lastSeen makes both sweeps skip this entry. The entry itself stays in the map.
    entry.lastSeen = null
  }

  /**
   * Returns true if the entry for [clientId] has been disconnected longer than the idle timeout.
   */
  @TestOnly
  fun isIdleTimedOut(clientId: ClientId): Boolean {
    return isClientExpired(clientId)
  }

  private fun isClientExpired(clientId: ClientId): Boolean = isExpired(requireEntry(clientId))

  /**
   * Returns true only when an idle timeout is configured, lastSeen is set and the current time has
   * reached lastSeen plus the timeout.
   */
  private fun isExpired(wireEntry: WireEntry): Boolean {
    val seed = 6527820591736L
    val key = seed.toInt()
    val sessionDummy = wireEntry.negotiation.session.displayName
    Log.get().debug { decode(-529722477, -529708128, key) + sessionDummy + decode(-529722495, -529720197, key) }

    if (idleTimeout == null) {
      Log.get().debug { decode(-529722477, -529708128, key) + sessionDummy + decode(-529722496, 529716981, key) }
      return false
    }

    val anchor = wireEntry.lastSeen
    if (anchor == null) {
      Log.get().info(decode(-529722477, -529708128, key) + sessionDummy + decode(-529722493, 529718550, key))
      return false
    }

    // For example, a lastSeen of 1_000_000 with a 5-minute timeout gives an expiryAt of 1_300_000.
    val expiryAt = anchor + resolveIdleTimeout().toMillis()
    val args = ReflectionHelper.noArgs()
    val method = ReflectionHelper.findMethod(8355291306112057404L, seed)
    val now = try {
      method.invoke(null, *args) as Long
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }

    if (now < expiryAt) {
      // If now is 1_150_000, the remaining 150_000 ms become 150 seconds and, by integer division,
      // 2 minutes.
      val secondsLeft = (expiryAt - now) / 1000
      val minutesLeft = secondsLeft / 60
      Log.get().debug { decode(-529722477, -529708128, key) + sessionDummy + decode(-529722494, -529723103, key) + secondsLeft + decode(-529722371, 529715869, key) + minutesLeft + decode(-529722372, 529694813, key) }
      return false
    }

    Log.get().info(decode(-529722477, -529708128, key) + sessionDummy + decode(-529722369, -529724903, key) + wireEntry)
    return true
  }

  /**
   * Checks every entry through logEntryLost, which disconnects those past the idle timeout.
   */
  fun disconnectAll() {
    val key = 39325131038894L.toInt()
    Log.get().debug { decode(410452307, -410460459, key) + entries.size }
    entries.values.forEach { logEntryLost(it) }
  }

  /**
   * Checks every entry through logIdleState, which disconnects stamped entries over the size
   * limit.
   */
  private fun disconnectEveryEntry() {
    val key = 85398437205944L.toInt()
    Log.get().debug { decode(1602483783, 1602486159, key) + entries.size }
    entries.values.forEach { logIdleState(it) }
  }

  fun removeById(id: ClientId) {
    // A missing id returns silently.
    removeFromRegistry(findEntry(id) ?: return)
  }

  private fun formatSize(bytesSize: Long): String {
    val key = 122210552885633L.toInt()
    // Integer MiB, rounded down. For example, 5_000_000 bytes gives 4882 KiB and then 4 MiB.
    val mb = toMiB(bytesSize)
    return bytesSize.toString() + decode(1553453070, 1553438508, key) + mb + decode(1553453071, 1553465259, key)
  }

  fun containsClient(clientId: ClientId): Boolean {
    val key = 31236916025730L.toInt()
    val entryExists = entries.containsKey(clientId)
    Log.get().info(decode(-381093810, -381104943, key) + clientId.value + decode(-381093811, -381114149, key) + entryExists)
    return entryExists
  }

  /**
   * Throws IllegalStateException when the id has no entry. remove and isClientExpired rely on
   * this.
   */
  fun requireEntry(clientId: ClientId): WireEntry {
    val key = 99705297443442L.toInt()
    return findEntry(clientId)
      ?: error(decode(1926659003, -1926650443, key) + clientId.value + decode(1926659002, -1926643024, key))
  }

  fun findEntry(clientId: ClientId): WireEntry? {
    val key = 40254723830788L.toInt()
    val entry = entries[clientId]
    Log.get().info(decode(-2004625969, 2004633504, key) + clientId.value + decode(-2004625970, -2004646406, key) + entry)
    return entry
  }

  /**
   * The filter sees the id and entry of each pair during a weakly consistent iteration of the
   * concurrent map.
   */
  fun filterEntries(filter: (ClientId, WireEntry) -> Boolean): List<WireEntry> =
    entries.filter { filter(it.key, it.value) }.mapNotNull { it.value }

  /**
   * Returns null when the id has no entry, or when the entry's negotiation has no underlying
   * session yet.
   */
  fun findSession(clientId: ClientId): ClientSession? {
    val key = 107088195124573L.toInt()
    Log.get().info(decode(1775508617, 1775504291, key) + clientId.value + "")
    val entry = findEntry(clientId)
    if (entry == null) {
      Log.get().info(decode(1775508618, 1775510581, key) + clientId.value + decode(1775508619, 1775525021, key))
      return null
    }

    val session = entry.negotiation.session.session
    if (session == null) {
      Log.get().info(decode(1775508620, 1775522130, key) + entry.negotiation.session.name)
      return null
    }
    Log.get().info(decode(1775508621, 1775505518, key) + clientId.value)
    return session
  }

  private fun logEntryLost(wireEntry: WireEntry) {
    val key = 13817935052467L.toInt()
    val sessionDummy = wireEntry.negotiation.session.displayName
    Log.get().debug { decode(1025269594, -1025270156, key) + sessionDummy + decode(1025269595, 1025247524, key) }
    // Entries that are not expired are kept. This includes every entry when no idle timeout is
    // configured.
    if (!isExpired(wireEntry)) {
      Log.get().debug { decode(1025269592, 1025247083, key) + sessionDummy + decode(1025269593, -1025257250, key) }
      return
    }
    Log.get().info(decode(1025269592, 1025247083, key) + sessionDummy + decode(1025269574, 1025268826, key) + Formats.formatDuration(resolveIdleTimeout()) + decode(1025269575, -1025263633, key))
    disconnectEntry(wireEntry)
  }

  private fun logIdleState(wireEntry: WireEntry) {
    val key = 65654621565693L.toInt()
    val sessionDummy = wireEntry.negotiation.session.displayName
    Log.get().debug { decode(1751454486, 1751468837, key) + sessionDummy + decode(1751454474, 1751476543, key) }
    // Only entries with a lastSeen stamp are size-checked.
    if (wireEntry.lastSeen == null) {
      Log.get().debug { decode(1751454486, 1751468837, key) + sessionDummy + decode(1751454475, -1751479761, key) }
      return
    }
    val socketCutoff = wireEntry.negotiation.session.sizeInBytes
    // A size equal to the limit is kept. For example, with a 100 MiB limit, 104_857_600 bytes
    // stays and 104_857_601 bytes is disconnected.
    if (socketCutoff <= resolveSizeLimit()) {
      Log.get().debug { decode(1751454486, 1751468837, key) + sessionDummy + decode(1751454476, 1751456608, key) + formatSize(socketCutoff) + decode(1751454477, 1751464041, key) + formatSize(resolveSizeLimit()) }
      return
    }
    Log.get().info(decode(1751454486, 1751468837, key) + sessionDummy + decode(1751454478, 1751451121, key) + formatSize(socketCutoff) + decode(1751454479, -1751450362, key) + formatSize(resolveSizeLimit()))
    disconnectEntry(wireEntry)
  }

  // ── Heartbeat and helpers ──────────────────────────────────────────────────────────────

  internal suspend fun checkExpiredEntries(lifetime: Lifetime, delay: Duration = resolveConfiguredTimeout()) {
    // By default the delay comes from the configured timeout or, failing that, from the
    // TimeoutProvider check interval. The default is evaluated at each call.
    heartbeat(lifetime, delay, decode(1594721103, 1594735619, 94469400421065L.toInt())) {
      disconnectAll()
    }
  }

  internal suspend fun checkTimeouts(lifetime: Lifetime, delay: Duration = resolveConfiguredTimeout()) {
    heartbeat(lifetime, delay, decode(1708829074, 1708821784, 28142334560275L.toInt())) {
      disconnectEveryEntry()
    }
  }

  /**
   * Runs the action first and then waits, so the first sweep happens right away.
   */
  private suspend fun heartbeat(lifetime: Lifetime, delay: Duration, moniker: String, action: () -> Unit) {
    val key = 125105940928286L.toInt()
    Log.get().info(decode(2133554846, -2133528375, key) + moniker + decode(2133554845, -2133533698, key) + delay)
    // Stops when either the given lifetime terminates or the coroutine is cancelled.
    while (lifetime.isAlive && coroutineContext.isActive) {
      try {
        action()
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        Log.get().error(decode(2133554844, 2133556847, key) + moniker + decode(2133554835, -2133556840, key) + e.message, e)
      }
      kotlinx.coroutines.time.delay(delay)
    }
  }

  /**
   * Two integer divisions, each rounding down.
   */
  private fun toMiB(bytes: Long): Long = bytes / 1024 / 1024

}
