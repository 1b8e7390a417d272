/*
 * Watches a Lux component adapter for draw operations that pile up without being flushed, and
 * tries to recover when they do. After construction, the alarm runs inspect once after a first
 * delay and then at a fixed interval until it is disposed. The only state shared between callers
 * and the timer is lastFlushTime, which notifyFlush updates. When an inspection finds work that
 * has been waiting too long, it reads repaint and buffering settings by reflection. Depending on
 * system properties, it then logs a warning, changes those settings and forces a flush.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.time.Instant
import javax.swing.JRootPane
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * The alarm is parented to adapter.disposable, so disposing the adapter also ends the alarm's
 * lifetime.
 */
internal class LuxFlushAwareAlarm(private val adapter: LuxComponentAdapter) : Alarm(adapter.disposable) {
  companion object {

    // Packed string table: each chunk is preceded by its length and masked per blob
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(40).also { table ->
      var count = 0
      // The table index count is not reset between the two triples, so entries from the second
      // blob are stored right after those of the first.
      for ((blob, firstChunkLength, mask) in listOf(Triple("", 7, 102), Triple("", 25, 13))) {
        var chunkLength = firstChunkLength
        var start = 0
        while (true) {
          val chars = blob.substring(start, start + chunkLength).toCharArray()
          for (j in chars.indices) {
            // The position mask repeats every 7 characters, counted from the start of each chunk,
            // and is XORed with the blob's mask before being applied.
            val positionMask = when (j % 7) { 0 -> 25; 1 -> 23; 2 -> 31; 3 -> 26; 4 -> 65; 5 -> 122; else -> 63 }
            chars[j] = (chars[j].code xor (mask xor positionMask)).toChar()
          }
          table[count++] = String(chars).intern()
          start += chunkLength
          if (start >= blob.length) break
          // The character just after a chunk gives the length of the next chunk and is not part of
          // any entry, which is why start is advanced past it.
          chunkLength = blob[start].code
          start++
        }
      }
    }
    /**
     * This cache is declared before the key fields because their initializers call decryptString.
     * If it were declared after them, it would still be null during those calls.
     */
    private val decryptedStrings = arrayOfNulls<String>(40)

    /**
     * These six values are decoded as the companion is initialized, so their cache slots are
     * filled before any inspection runs.
     */
    private val FLUSH_AWARE_ENABLED_KEY: String = decryptString(692572336, -692578093, 78794777447101L.toInt())
    private val FLUSH_AWARE_INFORM_KEY: String = decryptString(692572337, -692584228, 78794777447101L.toInt())
    private val FLUSH_AWARE_INTERVAL_KEY: String = decryptString(692572342, 692570995, 78794777447101L.toInt())
    private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY: String = decryptString(692572343, 692570712, 78794777447101L.toInt())
    private val FLUSH_AWARE_FORCE_FLUSH_KEY: String = decryptString(692572340, -692572632, 78794777447101L.toInt())
    private val FLUSH_AWARE_AUTO_RECOVERY: String = decryptString(692572341, 692576299, 78794777447101L.toInt())

    /**
     * Each property is read only once, at class load. A Boolean property that is absent defaults
     * to true, but any present value other than "true" (case ignored) gives false. An Int property
     * that is absent or not numeric falls back to its default, for example 100 ms for the
     * interval.
     */
    private val flushAwareEnabled: Boolean = System.getProperty(decryptString(692573880 - 1583, 692573880 + 9869, 78794777447101L.toInt()))?.toBoolean() ?: true
    private val flushAwareInformEnabled: Boolean = System.getProperty(decryptString(692573880 - 1578, -692573880 + 7204, 78794777447101L.toInt()))?.toBoolean() ?: true
    private val flushAwareIntervalMs: Int = System.getProperty(decryptString(692573880 - 1577, -692573880 + 6998, 78794777447101L.toInt()))?.toIntOrNull() ?: 100
    private val flushAwareFirstFlushDelayMs: Int = System.getProperty(decryptString(692573880 - 1580, 692573880 + 7418, 78794777447101L.toInt()))?.toIntOrNull() ?: 2000
    private val flushAwareForceFlush: Boolean = System.getProperty(decryptString(692573880 - 1579, -692573880 + 21488, 78794777447101L.toInt()))?.toBoolean() ?: true
    private val flushAwareAutoRecovery: Boolean = System.getProperty(decryptString(692573880 - 1542, 692573880 + 9564, 78794777447101L.toInt()))?.toBoolean() ?: true

    private val logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)

    // Decrypts one entry of the string table and caches the result
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of id XOR seed XOR the constant are kept as the slot.
      val slot = (id xor seed xor 0xffff9a2f.toInt()) and 0xffff
      // Repeated lookups for the same slot return the cached string without decoding it again.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The shift comes from the low byte of the first encoded character, looked up in keyShift.
      val shift = keyShift(chars[0].code and 0xff)
      val mixed = key xor seed
      // Characters at even positions start from the low byte of key XOR seed minus the shift,
      // wrapped into 0..255. For example, 10 - 87 = -77 becomes 179.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      // Characters at odd positions use the second byte of the low 16 bits in the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by 3 bits within one byte and then XORed with the character
          // just decoded. For example, 9 rotates to 33. As a result, each key depends on every
          // earlier decoded character of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }

    /**
     * Maps a byte to a fixed replacement. The input is masked to 0..255, so the else branch
     * handles only 255.
     */
    private fun keyShift(index: Int): Int = when (index) {
      0 -> 87; 1 -> 193; 2 -> 38; 3 -> 223; 4 -> 15; 5 -> 173; 6 -> 239; 7 -> 216
      8 -> 109; 9 -> 235; 10 -> 72; 11 -> 240; 12 -> 73; 13 -> 182; 14 -> 43; 15 -> 27
      16 -> 62; 17 -> 212; 18 -> 9; 19 -> 151; 20 -> 187; 21 -> 171; 22 -> 47; 23 -> 190
      24 -> 221; 25 -> 115; 26 -> 84; 27 -> 25; 28 -> 23; 29 -> 37; 30 -> 247; 31 -> 119
      32 -> 161; 33 -> 14; 34 -> 100; 35 -> 98; 36 -> 146; 37 -> 254; 38 -> 5; 39 -> 143
      40 -> 110; 41 -> 206; 42 -> 83; 43 -> 89; 44 -> 3; 45 -> 77; 46 -> 231; 47 -> 154
      48 -> 96; 49 -> 19; 50 -> 167; 51 -> 162; 52 -> 250; 53 -> 60; 54 -> 230; 55 -> 95
      56 -> 108; 57 -> 50; 58 -> 176; 59 -> 141; 60 -> 252; 61 -> 40; 62 -> 49; 63 -> 213
      64 -> 123; 65 -> 204; 66 -> 94; 67 -> 191; 68 -> 35; 69 -> 229; 70 -> 67; 71 -> 160
      72 -> 148; 73 -> 12; 74 -> 28; 75 -> 66; 76 -> 195; 77 -> 155; 78 -> 180; 79 -> 116
      80 -> 211; 81 -> 29; 82 -> 70; 83 -> 210; 84 -> 41; 85 -> 169; 86 -> 224; 87 -> 30
      88 -> 183; 89 -> 241; 90 -> 251; 91 -> 150; 92 -> 208; 93 -> 163; 94 -> 24; 95 -> 71
      96 -> 107; 97 -> 63; 98 -> 128; 99 -> 121; 100 -> 227; 101 -> 65; 102 -> 20; 103 -> 147
      104 -> 249; 105 -> 45; 106 -> 112; 107 -> 159; 108 -> 157; 109 -> 111; 110 -> 135; 111 -> 243
      112 -> 175; 113 -> 55; 114 -> 139; 115 -> 93; 116 -> 152; 117 -> 97; 118 -> 192; 119 -> 222
      120 -> 21; 121 -> 120; 122 -> 85; 123 -> 137; 124 -> 203; 125 -> 58; 126 -> 117; 127 -> 78
      128 -> 74; 129 -> 220; 130 -> 10; 131 -> 136; 132 -> 48; 133 -> 42; 134 -> 75; 135 -> 0
      136 -> 202; 137 -> 219; 138 -> 245; 139 -> 17; 140 -> 178; 141 -> 181; 142 -> 31; 143 -> 215
      144 -> 16; 145 -> 185; 146 -> 82; 147 -> 101; 148 -> 140; 149 -> 236; 150 -> 188; 151 -> 253
      152 -> 186; 153 -> 246; 154 -> 13; 155 -> 61; 156 -> 228; 157 -> 198; 158 -> 91; 159 -> 59
      160 -> 242; 161 -> 196; 162 -> 238; 163 -> 131; 164 -> 7; 165 -> 88; 166 -> 248; 167 -> 22
      168 -> 39; 169 -> 201; 170 -> 53; 171 -> 225; 172 -> 56; 173 -> 99; 174 -> 127; 175 -> 54
      176 -> 1; 177 -> 2; 178 -> 153; 179 -> 218; 180 -> 114; 181 -> 144; 182 -> 51; 183 -> 149
      184 -> 126; 185 -> 6; 186 -> 125; 187 -> 199; 188 -> 177; 189 -> 132; 190 -> 133; 191 -> 129
      192 -> 105; 193 -> 118; 194 -> 244; 195 -> 104; 196 -> 4; 197 -> 156; 198 -> 255; 199 -> 81
      200 -> 142; 201 -> 207; 202 -> 33; 203 -> 64; 204 -> 197; 205 -> 214; 206 -> 57; 207 -> 158
      208 -> 205; 209 -> 113; 210 -> 26; 211 -> 164; 212 -> 18; 213 -> 32; 214 -> 69; 215 -> 34
      216 -> 209; 217 -> 90; 218 -> 168; 219 -> 80; 220 -> 44; 221 -> 134; 222 -> 11; 223 -> 106
      224 -> 237; 225 -> 194; 226 -> 170; 227 -> 122; 228 -> 92; 229 -> 52; 230 -> 68; 231 -> 234
      232 -> 86; 233 -> 174; 234 -> 232; 235 -> 102; 236 -> 76; 237 -> 8; 238 -> 124; 239 -> 103
      240 -> 226; 241 -> 172; 242 -> 138; 243 -> 165; 244 -> 36; 245 -> 184; 246 -> 145; 247 -> 46
      248 -> 233; 249 -> 130; 250 -> 217; 251 -> 79; 252 -> 166; 253 -> 189; 254 -> 200
      else -> 179
    }
  }

  /**
   * Properties are initialized in declaration order, so this runs before init. The first
   * inspection therefore measures from construction time.
   */
  private var lastFlushTime = Instant.now()

  init {
    if(flushAwareEnabled) {
      schedule(flushAwareFirstFlushDelayMs)
    }
  }

  /**
   * Callers must call this on every flush. Otherwise each inspection treats the pending draw
   * operations as stale.
   */
  fun notifyFlush() {
    lastFlushTime = Instant.now()
  }

  private fun inspect() {
    val seed = 131499976244183L.toInt()
    // The elapsed time since the last recorded flush, in milliseconds.
    val diff = Instant.now().toEpochMilli() - lastFlushTime.toEpochMilli()
    val collected = adapter.drawOperationsCollected()
    // All three conditions must hold. For example, with the default interval of 100, a bound
    // adapter with 3 collected operations whose last flush was 250 ms ago qualifies; with 0
    // collected operations it does not.
    if(adapter.isBound && collected > 0 && diff > flushAwareIntervalMs) {
      val w = adapter.window
      val root = (w as RootPaneContainer).rootPane
      val repaintManager = RepaintManager.currentManager(w)
      // The member is found by name through Kotlin reflection on the runtime class. isAccessible
      // lets non-public members be read.
      val nameOfRepaintManager = decryptString(-962578080 + 26778, 962578080 - 23276, seed)
      @Suppress("UNCHECKED_CAST")
      val repaintManagerProperty = repaintManager::class.memberProperties.firstOrNull { it.name == nameOfRepaintManager } as? KProperty1<RepaintManager, *>
      repaintManagerProperty?.also { it.isAccessible = true }
      // If no member matches, the !! throws, and inspect ends before the reschedule at its end.
      val repaintManagerImpl = repaintManagerProperty?.get(repaintManager)!!
      // Only the simple class name is kept; for example, "a.b.C" gives "C".
      val repaintManagerImplName =  repaintManagerImpl::class.java.name.split(".").last()

      val bufferStrategy = w.getBufferStrategy()
      val vsync = SwingUtilities3.isVsyncRequested(w)
      // This stays null when root is null, when no member matches, or when the value is not a
      // Boolean.
      val doubleBufferingEnabled = root?.let {
        val nameOfDoubleBufferingEnabled = decryptString(-962578080 + 26780, 962578080 - 41995, seed)
        @Suppress("UNCHECKED_CAST")
        val property = root::class.memberProperties.firstOrNull { it.name == nameOfDoubleBufferingEnabled} as? KProperty1<JRootPane, *>
        property?.also { it.isAccessible = true }
        property?.get(root) as? Boolean
      }
      if(flushAwareInformEnabled){
        // When forced flushing is off, this part of the warning is empty.
        val suggested = if(flushAwareForceFlush) decryptString(-962578080 + 26781, -962578080 + 39327, seed) else ""
        val msg = (decryptString(-962578080 + 26782, -962578080 + 50840, seed) + diff +
                   decryptString(-962578080 + 26783, 962578080 - 35042, seed) + collected +
                   decryptString(-962578080 + 26768, 962578080 - 45547, seed) + suggested +
                   decryptString(-962578080 + 26769, 962578080 - 50226, seed) + repaintManagerImplName +
                   decryptString(-962578080 + 26770, -962578080 + 41627, seed) + bufferStrategy +
                   decryptString(-962578080 + 26771, 962578080 - 41291, seed) + vsync +
                   decryptString(-962578080 + 26772, -962578080 + 23423, seed) + doubleBufferingEnabled +
                   decryptString(-962578080 + 26773, 962578080 - 20467, seed)).trimIndent()
        logger.warn(msg)
      }


      if(flushAwareAutoRecovery){
        logger.info(decryptString(-962578080 + 26774, -962578080 + 31645, seed))

        logger.info(decryptString(-962578080 + 26775, 962578080 - 25707, seed))
        // A replacement is installed only when the current implementation's simple name differs
        // from the decoded name. The replacement class is created through its no-argument declared
        // constructor and passed to setField.
        if(repaintManagerImplName != decryptString(-962578080 + 26760, -962578080 + 40678, seed)) {
          logger.info(decryptString(-962578080 + 26761, -962578080 + 30980, seed))
          val clazz = Class.forName(decryptString(-962578080 + 26762, -962578080 + 42109, seed))
          val constructor = clazz.getDeclaredConstructor()
          constructor.isAccessible = true
          val instance = constructor.newInstance()
          repaintManager.setField(decryptString(-962578080 + 26763, -962578080 + 35153, seed), instance)
        }

        logger.info(decryptString(-962578080 + 26764, 962578080 - 47044, seed))
        if(bufferStrategy == null) {
          logger.info(decryptString(-962578080 + 26765, 962578080 - 22369, seed))
          // AWT creates a strategy with two buffers, that is, double buffering.
          w.createBufferStrategy(2)
        }

        logger.info(decryptString(-962578080 + 26766, -962578080 + 32660, seed))
        if(!vsync) {
          logger.info(decryptString(-962578080 + 26767, 962578080 - 31481, seed))
          SwingUtilities3.setVsyncRequested(w, true)
        }

        logger.info(decryptString(-962578080 + 26752, 962578080 - 44289, seed))
        // Comparing with false skips the null case. That also means root is non-null here, because
        // false can only come from the let block.
        if(doubleBufferingEnabled == false) {
          logger.info(decryptString(-962578080 + 26753, 962578080 - 33645, seed))
          root.setField(decryptString(-962578080 + 26754, -962578080 + 49611, seed), true)
        }
      }

      // The forced flush runs whether or not informing or recovery is enabled.
      if(flushAwareForceFlush) adapter.flush()
    }

    // Stopping here keeps a disposed alarm from queuing another request.
    if(isDisposed) return
    schedule(flushAwareIntervalMs)
  }

  /**
   * ModalityState.any() lets the request run even while a modal dialog is showing.
   */
  private fun schedule(delayMillis: Int) = addRequest(::inspect, delayMillis, ModalityState.any())

}
