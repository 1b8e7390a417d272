/*
 * Collects log directories for a log uploader and splits sibling directories whose names match a
 * pattern into two entries, depending on whether their stored fingerprints overlap the ones the
 * host reports over the project protocol. The current log directory decides where to search: if
 * its own name matches, its parent is scanned and it is kept for a name-based fallback. Host
 * fingerprints come from a blocking, cancellable call bounded by a timeout, and each candidate's
 * sessions file is read for comparison. The pattern, the entry labels and the error message are
 * packed in a companion table and unpacked on demand, with a cache for each slot.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.ide.logsUploader.LogProvider.LogsEntry
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.protocol.ProjectProtocol
import kotlinx.coroutines.withTimeoutOrNull
import java.nio.file.Path
import kotlin.io.path.name
import kotlin.time.Duration.Companion.seconds

class ThinClientLogProvider : LogProvider {
  override fun getAdditionalLogFiles(project: Project?): List<LogsEntry> {
    // The pattern is unpacked on every call, but decodeString returns its cached copy after the
    // first time.
    val regex = decodeString(982500720 + (-25360).toChar().code, 982500720 + 22356, 44608512870124L.toInt()).toRegex()
    // hostLogsDirectory is null when the current directory's name doesn't match, and then the
    // current directory itself is scanned.
    val (hostLogsDirectory: Path?, allSessionsDirectory: Path) = run {
      val currentLogsDir = PathManager.getLogDir()
      if (currentLogsDir.name.matches(regex)) {
        // The current log dir is itself a session dir; its parent holds all sessions
        return@run Pair(currentLogsDir, currentLogsDir.parent)
      }
      return@run Pair(null, currentLogsDir)
    }

    try {
      // This is null when there is no project, when the call runs past GET_FINGERPRINTS_TIMEOUT
      // seconds, or when the response has no fingerprints. A null value turns off fingerprint
      // comparison and the name fallback below is used.
      val hostFingerprints = project?.let { p ->
        runBlockingCancellable {
          withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
            ProjectProtocol.getProtocolModel(p).codeWithMeDiagnosticsModel.getFingerprints.startSuspending(Unit)
          }
        }
      }?.fingerprints

      val logsDirsWithMatchingFp = mutableListOf<Path>()
      val logsDirsWithMismatchingFp = mutableListOf<Path>()

      // listFiles gives null when the path cannot be listed as a directory, and then the trailing
      // elvis returns one entry with an empty label that holds the whole sessions directory.
      allSessionsDirectory.toFile().listFiles()?.forEach { file ->
        if (!file.isDirectory) return@forEach

        if (!file.name.matches(regex)) return@forEach

        val sessionFile = file.resolve(FingerprintJsonManager.SESSIONS_JSON)
        var fingerprints: List<Fingerprint> = emptyList()
        // If the sessions file is missing the list stays empty, so the directory can match only
        // through the name fallback.
        if (sessionFile.exists()) {
          fingerprints = FingerprintJsonManager().getFingerprints(sessionFile.toPath(), false)
        }

        // When host fingerprints are known, one shared value puts the directory in the first list.
        // Without them, only the directory with the current log directory's name counts. For
        // example, with no project, every other matching sibling goes to the second list.
        if (hasMatchingFp(fingerprints, hostFingerprints)
            || (hostFingerprints == null && file.name == hostLogsDirectory?.name)
        ) {
          logsDirsWithMatchingFp.add(file.toPath())
        }
        else {
          logsDirsWithMismatchingFp.add(file.toPath())
        }
      } ?: return listOf(LogsEntry("", listOf(allSessionsDirectory)))

      // Both entries are returned even when one of the lists is empty.
      val logsEntries = listOf(
        LogsEntry(decodeString(982500720 + (-25358).toChar().code, 982500720 + 23144, 44608512870124L.toInt()),
                  logsDirsWithMatchingFp),
        LogsEntry(decodeString(982500720 + (-25357).toChar().code, -982500720 + -(-21325).toChar().code, 44608512870124L.toInt()),
                  logsDirsWithMismatchingFp),
      )

      return logsEntries
    }
    catch (e: Exception) {
      LOG.error(decodeString(982500720 + (-25356).toChar().code, -982500720 + -(-24195).toChar().code, 44608512870124L.toInt()), e)
      return emptyList()
    }
  }

  /**
   * Returns true at the first client fingerprint whose string is among the host values. A null or
   * empty host list, or a null client list, gives false.
   */
  private fun hasMatchingFp(clientFingerprints: List<Fingerprint>?, hostFingerprints: List<String>?): Boolean {
    if (hostFingerprints.isNullOrEmpty()) return false
    clientFingerprints?.forEach { fp ->
      if (hostFingerprints.contains(fp.fingerprint)) return true
    } ?: return false
    return false
  }

  companion object {
    /**
     * The unit is seconds; it becomes a Duration at the call site.
     */
    const val GET_FINGERPRINTS_TIMEOUT = 10
    private val LOG = Logger.getInstance(ThinClientLogProvider::class.java)

    // Per-position xor keys used when unpacking the encoded string table
    private val CHUNK_XOR_KEYS = intArrayOf(9, 38, 12, 6, 66, 68, 49)

    // Substitution table selecting the key offset from the first encoded char
    private val SEED_OFFSETS = intArrayOf(
      28, 114, 112, 232, 226, 130, 96, 5, 13, 74,
      87, 213, 218, 27, 214, 78, 187, 251, 185, 224,
      172, 176, 3, 215, 51, 22, 193, 153, 223, 126,
      227, 108, 121, 145, 152, 100, 200, 177, 188, 106,
      160, 254, 116, 234, 43, 147, 189, 141, 15, 115,
      34, 171, 253, 79, 47, 103, 162, 159, 235, 249,
      1, 73, 81, 98, 8, 154, 217, 182, 161, 7,
      125, 231, 143, 90, 156, 119, 101, 239, 135, 237,
      229, 21, 240, 134, 14, 62, 139, 131, 35, 173,
      255, 88, 24, 210, 53, 40, 247, 233, 17, 192,
      181, 65, 195, 151, 23, 120, 129, 174, 92, 117,
      242, 9, 212, 221, 113, 133, 205, 164, 104, 42,
      206, 246, 66, 128, 244, 225, 72, 76, 118, 166,
      208, 99, 10, 59, 11, 46, 41, 107, 186, 18,
      16, 191, 111, 136, 123, 158, 144, 48, 44, 68,
      178, 37, 138, 80, 25, 238, 245, 29, 170, 252,
      197, 0, 124, 241, 57, 39, 199, 50, 67, 150,
      97, 32, 250, 165, 142, 219, 198, 248, 216, 169,
      91, 93, 12, 230, 30, 38, 203, 102, 56, 175,
      132, 222, 148, 19, 2, 33, 49, 236, 109, 155,
      146, 194, 45, 52, 36, 55, 140, 86, 201, 20,
      207, 31, 163, 209, 167, 54, 122, 69, 95, 179,
      220, 58, 184, 110, 196, 6, 211, 83, 61, 127,
      168, 190, 75, 202, 77, 82, 89, 63, 60, 204,
      183, 105, 180, 137, 26, 71, 157, 149, 70, 243,
      4, 64, 228, 85, 84, 94,
    )

    /**
     * encodedStrings holds the five slots filled by init, and decodedStrings caches their decoded
     * forms under the same index.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(5)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 53
      var pos = -1
      var key = 90
      var secondPart = false
      // Each chunk is prefixed by its length; two packed parts with different keys
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        var j = 0
        do {
          // Each char is xored with the part's key combined with a second key chosen by the char's
          // position modulo 7.
          chars[j] = (chars[j].code xor (key xor CHUNK_XOR_KEYS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        pos += chunkLength
        // After each chunk, the next char, if there is one, gives the length of the following
        // chunk, and pos moves past it at the top of the loop.
        if (pos < dataLength) {
          chunkLength = data[pos].code
          continue
        }
        // The second pass resets data, key and chunk length, and the loop stops once that pass
        // reaches its end.
        if (secondPart) break
        data = ""
        dataLength = data.length
        chunkLength = 5
        pos = -1
        key = 12
        secondPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(5)
    }

    private fun decodeString(index: Int, seed: Int, salt: Int): String {
      // The salt, the xor constant and the 16-bit mask turn the index argument into a slot in the
      // five-entry arrays.
      val slot = (index xor salt xor 0x248c) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded char picks an offset that is subtracted from both keys,
      // with the results wrapped into 0..255.
      val offset = SEED_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate rolling keys. After each char its key is rotated right
      // by 3 within a byte and then xored with the decoded char, so a key of 1 becomes 32 before
      // the xor.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Later calls for the same slot return this interned string without decoding again.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
