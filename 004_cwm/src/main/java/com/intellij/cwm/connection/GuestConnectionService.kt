/*
 * Tracks one guest's connection to a project session and reports when it connects and disconnects,
 * both to a usage logger and to a listener taken from the join-link config. startTracking fills
 * the shared fields (connection, transport info, session id, listener) and then, on an IO
 * coroutine, logs the connect event and reports it to the listener. onGuestDisconnected reads
 * those fields, so it must run after startTracking; it launches a background child coroutine that
 * reports to the listener and then logs the disconnect event. Log messages come from a string
 * table in the companion, decoded once and cached. Reporting failures are caught and logged as
 * warnings.
 */
package com.intellij.cwm.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.cwm.backend.session.HubRegistry
import com.intellij.cwm.licensing.JoinLinkConfig
import com.intellij.cwm.backend.clients.ClientNames
import com.intellij.cwm.backend.clients.ClientListener
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.idea.AppMode
import com.intellij.openapi.application.ex.ApplicationManagerEx
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.impl.ClientConnection
import com.intellij.platform.split.connection.impl.RemoteClientConnection
import com.intellij.platform.split.connection.impl.peer.HandshakeConnection
import com.intellij.platform.split.connection.impl.transport.info.TransportInfo
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.codeWithMe.client.ClientInfo
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.connection.ConnectionManager

import java.lang.reflect.InvocationTargetException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuestConnectionService(
  private val session: ClientProjectSession,
  private val scope: CoroutineScope
) : LifetimedService() {

  /**
   * Set by startTracking. onGuestDisconnected dereferences it with !!, and
   * reportClientDisconnected reads its handshake from it.
   */
  private var clientConnection: ClientConnection? = null
  /**
   * Captured in startTracking and replaceable through setTransportInfo. notifyGuestConnected
   * requires it with !!, while reportClientDisconnected logs an error and stops when it is null.
   */
  private var transportInfo: TransportInfo? = null
  /**
   * Copied from the join-link manager in startTracking; onGuestDisconnected reports nothing while
   * it is null.
   */
  private var currentSessionId: String? = null
  /**
   * Null when joinLinkData is not a JoinLinkConfig or has no descriptor or listener; both
   * notifyClient methods then skip the listener call.
   */
  private var clientListener: ClientListener? = null
  /**
   * Set when the service is constructed, not in startTracking, so the disconnect duration counts
   * from service creation.
   */
  private var connectionStartTime = currentTimeMillis(9045674118905073223L, 70833483381763L)

  fun getTransportInfo(): TransportInfo? = this.transportInfo

  fun setTransportInfo(transportInfo: TransportInfo?) {
    this.transportInfo = transportInfo
  }

  fun startTracking() {
    val hub = HubRegistry.getInstance(session.project).hub()
    val connection = (hub as ConnectionManager).clientRegistry().clientContext(session.clientId)

    val joinLinkManager = BackendJoinLinkManager.getInstance(session.project)
    currentSessionId = joinLinkManager.currentSessionId

    clientConnection = connection.channel().connection()
    transportInfo = clientConnection?.transportInfo()

    val descriptor = (joinLinkManager.joinLinkData as? JoinLinkConfig)?.clientDescriptor()
    clientListener = descriptor?.listener()

    // A missing listener is only logged as an error, and not when running from sources or in an
    // integration test; tracking still goes on.
    if (clientListener == null) {
      val isTest = PluginManagerCore.isRunningFromSources() || ApplicationManagerEx.isInIntegrationTest()
      if (!isTest) {
        LOG.error(decrypt(-1637138282, 1637139531, 55579534650675L.toInt()))
      }
    }

    // Both steps run one after the other in a single coroutine, and each catches its own failures,
    // so a failed usage log does not stop the listener report.
    scope.launch(Dispatchers.IO) {
      notifyGuestConnected()
      reportClientConnected(hub)
    }
  }

  fun onGuestDisconnected() {
    val hub = HubRegistry.getInstance(session.project).hub()

    // Values are gathered before launching, so they reflect the state at the moment of disconnect;
    // the !! throws if startTracking never ran.
    val transport = clientConnection!!.transportProperty().value
    // The endpoint string depends only on whether the current transport is a
    // RemoteClientConnection, and it is passed on as the disconnect reason.
    val endpointType = if (transport is RemoteClientConnection)
      decrypt(-1675658663, 1675668805, 20261980035069L.toInt())
    else
      decrypt(-1675658658, -1675658652, 20261980035069L.toInt())
    // Example: a start value of 1_000 and a current value of 181_000 give 180_000 ms, which
    // notifyGuestDisconnected turns into 3 minutes.
    val connectionDuration = currentTimeMillis(6230416374884869561L, 20261980035069L) - connectionStartTime
    val guestService = session.project.service<GuestService>()
    val previousNumberOfGuests = guestService.guestCount()
    val userModel = FollowMeManager.getInstance(session.project).getUser(session.clientId)

    val sessionId = currentSessionId
    // Without a session id, the error is logged and neither the listener report nor the usage
    // event is sent.
    if (sessionId == null) {
      LOG.error(decrypt(-1675658657, 1675663082, 20261980035069L.toInt()))
      return
    }

    // The listener report runs before the usage log, in the same child background coroutine.
    scope.launchChildBackground {
      reportClientDisconnected(hub as ConnectionManager, connectionDuration, endpointType)
      notifyGuestDisconnected(connectionDuration, previousNumberOfGuests, userModel, sessionId)
    }
  }

  companion object {
    // Per-position keys of the string table segments
    private val SEGMENT_KEYS = intArrayOf(64, 1, 86, 120, 127, 99, 50)

    // Key offsets selected by the first character of an encrypted string
    private val CHAR_OFFSETS = intArrayOf(
      244, 114, 224, 177, 223, 131, 4, 56, 54, 85,
      89, 128, 197, 95, 194, 139, 60, 66, 251, 97,
      135, 127, 190, 22, 211, 18, 193, 38, 168, 195,
      233, 34, 170, 158, 247, 141, 169, 165, 173, 41,
      46, 8, 183, 31, 152, 149, 76, 45, 113, 228,
      184, 9, 15, 203, 70, 174, 235, 7, 185, 90,
      191, 27, 73, 227, 6, 213, 96, 61, 249, 59,
      160, 242, 239, 99, 94, 154, 79, 234, 112, 68,
      65, 92, 157, 1, 166, 122, 37, 201, 111, 105,
      217, 49, 179, 28, 21, 196, 83, 3, 187, 103,
      118, 142, 225, 229, 78, 253, 146, 241, 137, 52,
      181, 101, 199, 13, 119, 144, 250, 48, 151, 63,
      50, 163, 82, 167, 51, 39, 230, 20, 123, 236,
      5, 221, 208, 140, 2, 32, 88, 84, 134, 162,
      10, 23, 186, 43, 216, 16, 102, 55, 248, 86,
      74, 11, 132, 226, 104, 67, 58, 145, 198, 240,
      80, 245, 255, 212, 178, 30, 206, 12, 171, 210,
      126, 172, 29, 109, 107, 147, 209, 130, 214, 219,
      156, 176, 129, 47, 53, 81, 180, 62, 124, 0,
      246, 64, 153, 115, 136, 148, 42, 57, 188, 24,
      91, 207, 164, 26, 100, 182, 44, 121, 192, 220,
      200, 161, 87, 238, 117, 17, 25, 14, 116, 93,
      133, 36, 69, 143, 232, 77, 159, 33, 108, 222,
      106, 110, 204, 150, 71, 202, 175, 40, 75, 231,
      125, 243, 120, 189, 138, 252, 215, 218, 254, 237,
      98, 72, 19, 35, 155, 205
    )

    /**
     * Built once when the class is initialised; decryptedStrings is a parallel 17-slot cache
     * filled on demand by decrypt.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()
    private val decryptedStrings = arrayOfNulls<String>(17)

    private val LOG = logger<GuestConnectionService>()

    // Splits the length-prefixed string blobs into the encrypted string table
    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(17)
      var count = 0
      var blob = ""
      var blobKey = 73
      var segmentLength = '\u000e'.code
      var position = -1
      var lastBlob = false
      // Each pass decodes one segment and stores it in the next table slot. The first pass takes
      // its length from segmentLength, and each later pass takes it from the character that
      // follows the previous segment.
      while (true) {
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        for (i in chars.indices) {
          // The per-character key is blobKey xor SEGMENT_KEYS[i % 7], so the key pattern repeats
          // every seven characters within a segment.
          chars[i] = (chars[i].code xor (blobKey xor SEGMENT_KEYS[i % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        position += segmentLength
        // The length character is skipped by the position++ at the top of the loop.
        if (position < blob.length) {
          segmentLength = blob[position].code
          continue
        }
        // When the first blob is used up, the loop switches once to the second blob with its own
        // key and first length, and returns once that one is used up too; at most 17 segments fit
        // in the table.
        if (lastBlob) {
          return table
        }
        blob = ""
        blobKey = 3
        segmentLength = 'G'.code
        position = -1
        lastBlob = true
      }
    }

    // Decrypts and caches an entry of the string table
    private fun decrypt(index: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of index xor seed xor 0x2da7 are kept, and the result must fall in
      // 0..16, or the array access throws.
      val slot = (index xor seed xor 0x2da7) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // CHAR_OFFSETS has 256 entries, one for each possible low byte of the first character.
        val offset = CHAR_OFFSETS[chars[0].code and 0xff]
        val mixedKey = key xor seed
        // The even key is the low byte of key xor seed minus the offset, wrapped into 0..255; for
        // example, byte 10 with offset 30 gives -20, then 236. The odd key uses the second byte in
        // the same way.
        var evenKey = (mixedKey and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixedKey and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each character, its key is rotated right
        // by 3 within one byte and xored with the decoded character, so each output depends on the
        // earlier characters of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }

    // Reads the current time through a reflectively resolved method
    private fun currentTimeMillis(key: Long, seed: Long): Long {
      val arguments = ReflectionHelper.invocationArguments()
      // The method is resolved through ReflectionHelper and invoked with a null receiver, and the
      // result is cast to Long. InvocationTargetException is unwrapped so callers see the
      // exception the target threw.
      val method = ReflectionHelper.resolveMethod(key, seed)
      try {
        return method.invoke(null, *arguments) as Long
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }

    /**
     * The connection type sent to the listener is the enum constant's name.
     */
    private fun toConnectionType(transportType: TransportType) = transportType.name
  }

  /**
   * Uses the transportInfo and clientConnection stored by startTracking rather than querying the
   * registry again. Client details come from the handshake payload only when the connection is a
   * HandshakeConnection whose payload is a ClientInfo; otherwise the moniker and subject stay
   * null. Any Throwable, including one from the listener, is logged as a warning with its message
   * appended.
   */
  private suspend fun reportClientDisconnected(
    connectionManager: ConnectionManager,
    clientConnectionDurationInMillis: Long,
    disconnectReason: String
  ) {
    try {
      val ti = transportInfo
      if (ti == null) {
        LOG.error(decrypt(-1004147671, -1004152510, 82183195050376L.toInt()))
        return
      }

      val connection = clientConnection
      val clientInfo = (connection as? HandshakeConnection)
        ?.handshake()
        ?.payload() as? ClientInfo
      val clientCwmVersion = clientInfo?.let { ClientNames.moniker(it) }
      val disconnectedUserSubject = clientInfo?.userSubject()
      val identity = connectionManager.clientIdentity(ti)
      notifyClientDisconnected(ti.transportType(), identity.anonymizedInstallId(), clientConnectionDurationInMillis,
                               clientCwmVersion, disconnectReason, disconnectedUserSubject)
    }
    catch (t: Throwable) {
      LOG.warn(decrypt(-1004147672, 1004143019, 82183195050376L.toInt()) + t.message, t)
    }
  }

  /**
   * Unlike the disconnect path, this looks the connection and transport info up again from the
   * client registry instead of using the stored fields.
   */
  private suspend fun reportClientConnected(connectionManager: ConnectionManager) {
    try {
      val clientContext = connectionManager.clientRegistry().clientContext(session.clientId)
      val connection = clientContext.channel().connection()
      val ti = connection.transportInfo()
      if (ti == null) {
        LOG.error(decrypt(509628891, 509621392, 20255575407733L.toInt()))
        return
      }

      val clientInfo = (connection as? HandshakeConnection)
        ?.handshake()
        ?.payload() as? ClientInfo
      val connectedClientMoniker = clientInfo?.let { ClientNames.moniker(it) }
      val connectedUserSubject = clientInfo?.userSubject()
      val identity = connectionManager.clientIdentity(ti)
      notifyClientConnected(ti.transportType(), identity.anonymizedInstallId(), connectedClientMoniker,
                            connectedUserSubject)
    }
    catch (t: Throwable) {
      LOG.warn(decrypt(509628888, 509627535, 20255575407733L.toInt()) + t.message, t)
    }
  }

  private suspend fun notifyClientDisconnected(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    clientConnectionDurationInMillis: Long,
    disconnectedClientMoniker: String?,
    disconnectReason: String,
    disconnectedUserSubject: String?,
  ) {
    if (clientListener == null) {
      val isTest = PluginManagerCore.isRunningFromSources() || ApplicationManagerEx.isInIntegrationTest()
      if (!isTest) {
        LOG.error(decrypt(-1264239441, -1264232691, 127481955029255L.toInt()))
      }
      return
    }

    // The listener call runs inside withExponentialRetry(2.0, 3), and clientListener is read again
    // there with !! after the null check above.
    withExponentialRetry(2.0, 3) {
      val listener = clientListener!!
      val connectionType = toConnectionType(transportType)
      listener.onClientDisconnected(
        connectionType,
        clientConnectionDurationInMillis,
        disconnectReason,
        clientAnonymizedInstallId,
        disconnectedClientMoniker,
        disconnectedUserSubject
      )
    }
  }

  /**
   * A null session id from the join-link manager or a null transportInfo throws on !!, and the
   * throw is caught below and logged as a warning.
   */
  private fun notifyGuestConnected() {
    try {
      val guestSessions = ClientSessionsManager.getProjectSessions(session.project, ClientKind.GUEST)
      val theNumberOfGuests = guestSessions.count()
      val permissionRepository = CwmSharedPermissionManager.getInstance(session.project).getClientPermissionModel(session)
      val joinLinkSessionId = BackendJoinLinkManager.getInstance(session.project).currentSessionId!!
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestConnected(
        joinLinkSessionId,
        session.clientId,
        theNumberOfGuests,
        permissionRepository.toStatisticsData(),
        transportInfo!!.transportType(),
        AppMode.isRemoteDevHost()
      )
    }
    catch (t: Throwable) {
      LOG.warn(decrypt(-971191275, -971207265, 52560838582718L.toInt()) + t.message, t)
    }
  }

  private fun notifyGuestDisconnected(clientConnectionDurationInMillis: Long, currentGuests: Int, user: RdUserModel, sessionId: String) {
    try {
      // Integer division truncates, so 179_999 ms gives 2 minutes.
      val durationInMinutes = (clientConnectionDurationInMillis / 1000 / 60).toInt()
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestDisconnected(
        sessionId,
        ClientId(user.userId.clientIdValue),
        currentGuests,
        durationInMinutes
      )
    } catch (t: Throwable) {
      LOG.warn(decrypt(-2119193039, 2119183510, 96716249334683L.toInt()) + t.message, t)
    }
  }

  /**
   * Mirrors notifyClientDisconnected: a missing listener is logged as an error outside tests and
   * skipped, and otherwise the listener is called inside the same retry wrapper.
   */
  private suspend fun notifyClientConnected(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?
  ) {
    if (clientListener == null) {
      val isTest = PluginManagerCore.isRunningFromSources() || ApplicationManagerEx.isInIntegrationTest()
      if (!isTest) {
        LOG.error(decrypt(1914399283, 1914398993, 131694201620378L.toInt()))
      }
      return
    }

    withExponentialRetry(2.0, 3) {
      val listener = clientListener!!
      val connectionType = toConnectionType(transportType)
      listener.onClientConnected(
        connectionType,
        clientAnonymizedInstallId,
        connectedClientMoniker,
        connectedUserSubject
      )
    }
  }
}
