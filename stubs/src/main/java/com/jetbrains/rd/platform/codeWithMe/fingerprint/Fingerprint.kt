// Stand-in for the RPC framework's session fingerprints: one line per fingerprint in a session's sessions file.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.application.PathManager
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardOpenOption

open class Fingerprint(val fingerprint: String)

class ClientFingerprint(fingerprint: String) : Fingerprint(fingerprint) {
  companion object {
    @JvmStatic
    fun from(uri: URI, userId: String): ClientFingerprint = ClientFingerprint("${uri.host}:${uri.port}/$userId")
  }
}

class FingerprintJsonManager {
  /** The sessions file of this host's log folder. */
  val projectFingerprintFilePath: Path
    get() = PathManager.getLogDir().resolve(SESSIONS_JSON)

  fun getFingerprints(file: Path, create: Boolean): List<Fingerprint> {
    if (!Files.exists(file)) {
      if (create) Files.createFile(Files.createDirectories(file.parent).resolve(file.fileName))
      return emptyList()
    }
    return Files.readAllLines(file).filter { it.isNotBlank() }.map(::Fingerprint)
  }

  fun writeSessionFingerprint(fingerprint: Fingerprint) {
    val file = PathManager.getLogDir().resolve(SESSIONS_JSON)
    Files.createDirectories(file.parent)
    Files.writeString(file, fingerprint.fingerprint + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND)
  }

  companion object {
    const val SESSIONS_JSON = "sessions.json"
  }
}
