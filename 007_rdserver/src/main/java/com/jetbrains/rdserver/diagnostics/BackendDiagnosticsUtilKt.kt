/*
 * Collects diagnostic logs into a temporary zip and, for a client session, sends that zip back
 * through the session's transmission host. collectLogsBackend optionally gathers logs from other
 * remote client sessions at the same time, then zips everything on the IO dispatcher under a
 * progress indicator. getLogsFromBackend asks non-owner clients for confirmation first and returns
 * null on refusal or on any failure. Message keys and log texts come from packed string tables,
 * which are decoded by index on first use and then cached.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.idea.AppMode
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.reportProgress
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rdserver.SplitBackendBundle
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// Strings of this file are kept packed and decoded on first use.
private val packedStrings: Array<String?> = unpackStrings("", 34, 44, "", 32, 105, 24, intArrayOf(71, 65, 60, 123, 68, 37, 25))
/**
 * Cache of decoded strings by slot; its size of 24 matches the count passed to unpackStrings, so
 * every slot computed in decodePackedString must fall below 24.
 */
private val decodedStrings = arrayOfNulls<String>(24)
/**
 * A 256-entry table indexed by the low byte of a packed string's first char; the value found there
 * is subtracted from both rolling keys in decodePackedString.
 */
private val stringShifts = intArrayOf(
    162, 39, 149, 251, 201, 78, 57, 72, 44, 239, 208, 28, 232, 211, 182, 166,
    142, 108, 226, 77, 163, 89, 210, 36, 127, 62, 203, 21, 63, 173, 194, 13,
    25, 174, 167, 231, 14, 26, 209, 227, 11, 58, 125, 151, 202, 29, 19, 53,
    180, 134, 10, 157, 111, 148, 12, 234, 71, 86, 34, 48, 230, 215, 88, 243,
    20, 82, 121, 246, 191, 83, 193, 212, 150, 252, 241, 198, 90, 27, 236, 155,
    37, 120, 76, 216, 116, 175, 129, 181, 24, 240, 114, 33, 213, 119, 51, 238,
    38, 68, 244, 229, 253, 138, 225, 154, 52, 103, 249, 130, 41, 205, 165, 172,
    159, 177, 221, 107, 94, 118, 233, 247, 235, 31, 136, 91, 106, 102, 200, 92,
    183, 228, 156, 237, 67, 0, 18, 43, 15, 23, 137, 54, 146, 113, 105, 140,
    2, 87, 85, 115, 32, 158, 141, 104, 110, 153, 66, 124, 185, 192, 186, 97,
    8, 35, 84, 126, 81, 65, 3, 101, 169, 22, 176, 250, 187, 188, 143, 117,
    197, 64, 245, 42, 168, 214, 145, 56, 139, 207, 122, 99, 160, 45, 17, 195,
    178, 152, 73, 123, 147, 179, 80, 60, 16, 1, 144, 95, 206, 220, 217, 184,
    171, 189, 93, 255, 75, 164, 109, 59, 132, 190, 133, 112, 131, 98, 55, 79,
    30, 69, 50, 204, 70, 222, 170, 219, 242, 4, 254, 47, 223, 46, 100, 196,
    199, 248, 218, 9, 128, 49, 6, 61, 7, 224, 74, 135, 161, 40, 5, 96
)

/**
 * The logger is bound to BackendDiagnosticsHost, so messages from these top-level functions appear
 * under that class's category.
 */
private val logger: Logger = Logger.getInstance(BackendDiagnosticsHost::class.java)

/**
 * The caller owns the returned temp file; getLogsFromBackend deletes it once sending finishes.
 * Client-log gathering can be cancelled, but zipping cannot, so a started zip is always completed.
 */
suspend fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File {
    // Long.toInt keeps only the low 32 bits; this seed is XOR-ed into every index and key used
    // below.
    val seed = 14049754677937L.toInt()
    // When client logs are not requested, an empty list is passed, so zipLogs receives nothing
    // from other clients.
    val userLogs = if (collectClientLogs) {
        withProgress(project, IdeBundle.message(decodeString(916666044, -916674790, seed)), true) {
            collectClientLogs()
        }
    } else listOf()

    // The prefix is one of two strings, chosen by whether the process runs as a remote-dev host,
    // followed by a separator and the current time in a fixed pattern, so repeated collections get
    // distinct names.
    val zipName =
        (if (AppMode.isRemoteDevHost()) decodeString(916666046, 916661387, seed) else decodeString(916666047, 916677220, seed)) +
                decodeString(916666041, 916675512, seed) +
                SimpleDateFormat(decodeString(916666040, -916669947, seed)).format(Date())
    // The third argument asks for deletion on JVM exit in case the file is never sent.
    val zip: File = FileUtil.createTempFile(zipName, decodeString(916666042, -916658726, seed), true)

    // This runs on the IO dispatcher because zipLogs writes the archive to disk.
    withProgress(project, IdeBundle.message(decodeString(916666036, -916656670, seed)), false) {
        withContext(Dispatchers.IO) {
            zipLogs(project, zip, userLogs)
        }
    }

    return zip
}

/**
 * With no project there is nowhere to show background progress, so the action runs in a plain
 * coroutineScope and the title and cancellable flag are ignored.
 */
private suspend fun <T> withProgress(project: Project?, title: String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T {
    if (project == null) return coroutineScope(action)

    return withBackgroundProgress(project, title, cancellable, action)
}

/**
 * Each triple holds an extracted directory, a client name and an error text; either the directory
 * or the error may be null, or both may be present. An error is logged but does not stop the loop,
 * so the other clients' logs are still archived.
 */
internal fun archiveUserLogs(userLogs: List<Triple<File?, String, String?>>, prefixGenerator: UniqueNameGenerator, compressor: Compressor.Zip) {
    val seed = 9449701422051L.toInt()
    for ((zipDir, name, exception) in userLogs) {
        // Names are sanitized for the file system and made unique, so two clients with the same
        // name land in separate entries, such as a name and that name with a suffix.
        val zipName = prefixGenerator.generateUniqueName(FileUtil.sanitizeFileName(name))
        if (zipDir != null) {
            compressor.addAllFromZip(zipDir.toPath(), zipName)
            // The temporary directory is removed right after its contents are copied into the
            // archive.
            zipDir.toPath().deleteTempDirectory()
        }
        if (exception != null) {
            logger.error(decodeString(773359584, -773359867, seed) + name + decodeString(773359585, 773373249, seed) + exception)
        }
    }
}

/**
 * Reads the fingerprints stored in the project fingerprint file and keeps only each entry's
 * fingerprint value for transfer.
 */
fun getFingerprints(): FingerprintsData {
    val fingerprintJsonManager = FingerprintJsonManager()
    val fingerprintFilePath = fingerprintJsonManager.projectFingerprintFilePath
    val fingerprints = fingerprintJsonManager.getFingerprints(fingerprintFilePath, true)
    val fingerprintDTOs = fingerprints.map { it.fingerprint }

    return FingerprintsData(fingerprintDTOs)
}

/**
 * Each of the three stages (collect, get host, send) catches Throwable on its own, logs a warning
 * and returns null, so the caller gets either valid transfer data or null and never an exception.
 */
suspend fun getLogsFromBackend(projectId: RdProjectId?, session: ClientAppSession): LogFileData? {
    val seed = 140034893514812L.toInt()
    logger.info(decodeString(1779809313, 1779822940, seed))
    val clientDescription = session.name

    if (!askForLogCollection(projectId, session, clientDescription)) {
        return null
    }

    val zip = try {
        // A null projectId gives a null project, and withProgress then runs without a progress UI.
        val project = projectId?.toProject()
        collectLogsBackend(project, true)
    }
    catch (th: Throwable) {
        logger.warn(decodeString(1779809314, 1779816962, seed), th)
        return null
    }

    val transmissionService = try {
        // The transmission host of the session is read on the EDT.
        withContext(Dispatchers.EDT) {
            session.transmissionHost
        }
    }
    catch (th: Throwable) {
        logger.warn(decodeString(1779809314, 1779816962, seed), th)
        return null
    }

    return try {
        val fileTransmissionRequest = FileTransmissionRequest(decodeString(1779809312, 1779804706, seed), UUID.randomUUID())
        // Sending is asynchronous, and this function returns before the transfer ends. handleAsync
        // runs whether the send succeeds or fails, so the zip is deleted in both cases.
        transmissionService.sendFileAsync(zip, fileTransmissionRequest).handleAsync { _, _ -> zip.toPath().deleteTempDirectory() }

        // The request's name and random UUID are returned so the receiving side can match the
        // incoming file to this request.
        LogFileData(fileTransmissionRequest.name, fileTransmissionRequest.uuid)
    }
    catch (th: Throwable) {
        logger.warn(decodeString(1779809314, 1779816962, seed), th)
        null
    }
}

/**
 * The owner session is allowed without asking. Other clients trigger an OK/Cancel warning dialog
 * on the EDT under the local ClientId, inside a write-intent read action; only the OK button
 * yields true.
 */
private suspend fun askForLogCollection(projectId: RdProjectId?, clientAppSession: ClientAppSession, clientDescription: String): Boolean {
    val isOwner = clientAppSession.isOwner
    if (isOwner) return true

    val result = withContext(Dispatchers.EDT + ClientId.localId.asContextElement()) {
        writeIntentReadAction {
            val seed = 130602027933588L.toInt()
            val project = projectId?.toProject()
            Messages.showOkCancelDialog(
                project,
                SplitBackendBundle.message(AskForLogCollectionStrings.decodeString(662404126, -662377848, seed), clientDescription, PathManager.getLogPath()),
                PlatformSplitBundle.message(AskForLogCollectionStrings.decodeString(662404124, 662375469, seed)),
                SplitBackendBundle.message(AskForLogCollectionStrings.decodeString(662404123, -662383206, seed)), CommonBundle.getCancelButtonText(), Messages.getWarningIcon()
            ) == Messages.OK
        }
    }
    return result
}

/**
 * Remote sessions from every project of the current session are gathered; when the current session
 * is itself remote, its own client is left out. distinct removes an app session that appears in
 * several projects, so its logs are fetched only once.
 */
private suspend fun collectClientLogs(): List<Triple<File?, String, String?>> {
    val currentSession = ClientSessionsUtil.getCurrentSession(application)
    val currentClientId = if (currentSession.isRemote) currentSession.clientId else null
    val targetApps = currentSession.projectSessions.flatMap {
        ClientSessionsManager.getProjectSessions(it.project, ClientKind.REMOTE)
    }.filter { it.clientId != currentClientId }.map { it.appSession }.distinct()

    // Progress is sized to the number of target apps, and mapConcurrent collects from all of them
    // in parallel.
    return reportProgress(targetApps.size) { reporter ->
        targetApps.mapConcurrent { collectSessionLogs(reporter, it) }
    }.toList()
}

/**
 * A null log request from the client's diagnostics host is turned into a LogTransmissionException.
 * Otherwise the file is received under an indeterminate progress step, with the session name as
 * its label.
 */
internal suspend fun getLogsFromClient(clientSessionApp: ClientAppSession): File {
    val seed = 6576330275559L.toInt()
    val host = BackendDiagnosticsHost.getInstance(clientSessionApp)
    val sessionVersion = clientSessionApp.name
    val transmissionRequest = host.getLog() ?: throw LogTransmissionException(decodeString(735334143, 735339299, seed))

    return indeterminateStep(IdeBundle.message(decodeString(735334140, -735323258, seed))) { transmitClientLog(transmissionRequest, sessionVersion, clientSessionApp) }
}

/**
 * Uses this file's tables with its own salt; the decoder combines the salt with index and seed to
 * select a slot.
 */
private fun decodeString(index: Int, key: Int, seed: Int): String =
    decodePackedString(packedStrings, decodedStrings, stringShifts, 0x340d, index, key, seed)

// Splits two length-prefixed chunks into strings, each char XOR-ed with the chunk key and a 7-step mask.
private fun unpackStrings(
    firstChunk: String, firstLength: Int, firstKey: Int,
    secondChunk: String, secondLength: Int, secondKey: Int,
    count: Int, mask: IntArray,
): Array<String?> {
    // Strings are numbered across both chunks in order, so the second chunk's first string follows
    // the first chunk's last.
    val strings = arrayOfNulls<String>(count)
    var next = 0
    for ((chunk, initialLength, key) in listOf(Triple(firstChunk, firstLength, firstKey), Triple(secondChunk, secondLength, secondKey))) {
        var start = 0
        var length = initialLength
        while (true) {
            // The first string's length comes from the parameter; every later string is preceded
            // by one char whose code is its length. For a first length of 3, chars 0 to 2 are
            // decoded, the char at 3 gives the next length, and decoding restarts at 4.
            val chars = chunk.substring(start, start + length).toCharArray()
            var i = 0
            do {
                // The mask index restarts at 0 for each string, so the 7-value mask cycles over
                // positions within that string.
                chars[i] = (chars[i].code xor (key xor mask[i % 7])).toChar()
                i++
            } while (i < chars.size)
            strings[next++] = String(chars).intern()
            start += length
            // The loop stops once the chunk is fully consumed.
            if (start >= chunk.length) break
            length = chunk[start].code
            start++
        }
    }
    return strings
}

// Decodes one packed string with two rolling keys (even and odd positions) and caches the result.
private fun decodePackedString(
    packed: Array<String?>, decoded: Array<String?>, shifts: IntArray, salt: Int,
    index: Int, key: Int, seed: Int,
): String {
    // Only the low 16 bits of the combined value are kept; that value is the position in both the
    // packed and the decoded arrays.
    val slot = (index xor seed xor salt) and 0xffff
    // A cached slot returns at once, so each string is decoded at most once.
    decoded[slot]?.let { return it }
    val chars = packed[slot]!!.toCharArray()
    val shift = shifts[chars[0].code and 0xff]
    val mixed = key xor seed
    // Both keys wrap into 0..255. For example, a low byte of 10 and a shift of 30 give -20, which
    // becomes 236.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) oddKey += 256
    for (i in chars.indices) {
        if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and XOR-ed with the char just decoded,
            // for example 9 rotates to 33. Each even position therefore depends on the previous
            // even one, and odd positions chain in the same way.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
    }
    val result = String(chars).intern()
    decoded[slot] = result
    return result
}

/**
 * The dialog's strings have their own tables and salt. As an object they are unpacked on first
 * access, which is when a non-owner is asked for permission.
 */
private object AskForLogCollectionStrings {
    private val packed: Array<String?> = unpackStrings("", 47, 72, "", 24, 102, 5, intArrayOf(105, 42, 22, 9, 83, 9, 1))
    private val decoded = arrayOfNulls<String>(5)
    private val shifts = intArrayOf(
        127, 224, 208, 97, 90, 217, 157, 180, 75, 131, 66, 141, 129, 183, 99, 3,
        100, 23, 232, 40, 189, 55, 132, 155, 2, 134, 56, 84, 206, 152, 64, 59,
        25, 51, 149, 173, 54, 5, 130, 31, 128, 226, 30, 216, 241, 62, 249, 87,
        86, 248, 187, 57, 172, 1, 247, 120, 38, 142, 167, 93, 88, 212, 77, 91,
        49, 237, 223, 115, 48, 80, 218, 136, 174, 60, 160, 14, 181, 254, 193, 36,
        58, 126, 18, 8, 207, 10, 156, 22, 69, 202, 11, 219, 205, 238, 107, 246,
        124, 192, 79, 118, 214, 70, 222, 251, 197, 47, 46, 95, 139, 98, 16, 102,
        111, 133, 176, 121, 164, 6, 154, 116, 19, 190, 195, 7, 34, 252, 12, 71,
        9, 184, 0, 68, 166, 73, 220, 221, 119, 191, 33, 92, 147, 228, 244, 250,
        67, 225, 185, 20, 41, 230, 253, 65, 145, 236, 138, 175, 29, 194, 83, 37,
        169, 89, 24, 242, 163, 27, 199, 94, 186, 144, 203, 204, 196, 150, 76, 117,
        159, 171, 85, 151, 198, 122, 72, 113, 140, 50, 231, 209, 165, 45, 112, 135,
        158, 63, 81, 17, 82, 148, 44, 105, 239, 103, 162, 96, 170, 215, 229, 106,
        43, 255, 188, 213, 243, 125, 61, 233, 53, 211, 137, 28, 234, 123, 4, 110,
        13, 161, 146, 15, 52, 74, 108, 153, 114, 227, 201, 210, 240, 168, 42, 35,
        78, 26, 32, 143, 39, 177, 200, 104, 178, 109, 182, 21, 235, 179, 101, 245
    )

    /**
     * Uses the same decoder as the file-level function, but with this object's tables and salt.
     */
    fun decodeString(index: Int, key: Int, seed: Int): String =
        decodePackedString(packed, decoded, shifts, 0x238b, index, key, seed)
}
