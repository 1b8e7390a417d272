package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.util.progress.ProgressReporter
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.BackendDiagnosticsModel
import com.jetbrains.codeWithMe.model.backendDiagnosticsModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.protocol
import java.io.File
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred

/** A client's diagnostics on the backend. */
class BackendDiagnosticsHost private constructor(private val session: ClientAppSession) {
  /** Asks the client to send its logs: the request under which they come, or null if it sends none. */
  suspend fun getLog(): FileTransmissionRequest? = session.protocol.backendDiagnosticsModel.getLog.startSuspending(Unit)

  companion object {
    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost = BackendDiagnosticsHost(session)
  }
}

/** Sends files to a client and takes those it sends. */
class FileTransmissionHost internal constructor(private val model: BackendDiagnosticsModel) {
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> = CompletableFuture.supplyAsync {
    val content = file.readBytes()
    synchronized(model.files) { model.files[request.uuid] = content }
  }

  /** Waits for the file the client sends under [request] and writes it to [target]. */
  suspend fun receiveFile(request: FileTransmissionRequest, target: File): File {
    val received = CompletableDeferred<ByteArray>()
    val lifetime = LifetimeDefinition()
    synchronized(model.files) {
      model.files.view(lifetime) { _, id, content -> if (id == request.uuid) received.complete(content) }
    }
    try {
      target.writeBytes(received.await())
    }
    finally {
      lifetime.terminate()
      synchronized(model.files) { model.files.remove(request.uuid) }
    }
    return target
  }
}

val ClientAppSession.transmissionHost: FileTransmissionHost
  get() = FileTransmissionHost(protocol.backendDiagnosticsModel)

/** The archive of [session]'s client logs, named by the client; or the error that kept them back. */
internal suspend fun collectSessionLogs(reporter: ProgressReporter, session: ClientAppSession): Triple<File?, String, String?> =
  reporter.itemStep {
    try {
      Triple(getLogsFromClient(session), session.name, null)
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Exception) {
      Triple(null, session.name, e.toString())
    }
  }

/** Takes the client's archive sent under [request]. */
internal suspend fun transmitClientLog(request: FileTransmissionRequest, sessionVersion: String, session: ClientAppSession): File =
  session.transmissionHost.receiveFile(request, FileUtil.createTempFile(FileUtil.sanitizeFileName(sessionVersion), ".zip", true))

/** Writes the backend's log folder and the clients' archives into [zip]. */
@Suppress("UNUSED_PARAMETER")
internal fun zipLogs(project: Project?, zip: File, userLogs: List<Triple<File?, String, String?>>) {
  Compressor.Zip(zip).use { compressor ->
    compressor.addDirectory(PathManager.getLogDir().toFile())
    archiveUserLogs(userLogs, UniqueNameGenerator(), compressor)
  }
}
