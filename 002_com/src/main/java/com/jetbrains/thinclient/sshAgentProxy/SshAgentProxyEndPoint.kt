/*
 * Answers SSH agent requests from the remote side of a client session. When the app session
 * starts, it registers handlers for listing identities and for signing on the protocol model. It
 * also copies the forwarding-enabled setting into the model and keeps it in step through the
 * message bus. Each request goes through configureConnectionWithUserNotification, which either
 * reuses stored connection parameters that pass validation or asks the user in a modal dialog. It
 * then builds a connection to the local agent or to an isolated agent holding one key file. Every
 * failure becomes an empty or failure result, often with a notification, so the remote side always
 * gets an answer. Log and notification texts are stored encoded in the companion and decoded on
 * demand by decodeString.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.NlsContexts
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.split.connection.state.ConnectionStateHolder
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists

/**
 * Answers SSH agent requests arriving through [SshAgentProxyModel] using the local agent or a key chosen by the user.
 */
internal class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {
  /**
   * Created on first use by a SpecifiedKey request. The same connector instance is then reused for
   * every later request, with its keys replaced each time in createConnectionFromParams. The agent
   * directory is passed as a lambda rather than as a resolved File.
   */
  private val getIsolatedAgentConnector: IsolatedSshAgentConnector by lazy {
    val support = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    IsolatedSshAgentConnector.createConnector(support) { MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile() }
  }

  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    // The scheduler is bound to the session lifetime, so both handlers run off the UI thread. They
    // stop when the session ends.
    val scheduler = createBackgroundScheduler(lifetime, this::class.java.name)
    val model = session.protocol.sshAgentProxyModel
    // Handlers are installed before enabled is published, so a request that arrives as soon as
    // forwarding is on already has a handler.
    initCallbacks(model, scheduler)

    val forwardingSettings = SshAgentForwardingSettings.getInstance()
    // Seeds the model with the current setting. The listener below only reports later changes.
    model.enabled.set(forwardingSettings.forwardingEnabled)
    // The nested disposable ties the bus connection to the session lifetime, so the subscription
    // ends with the session.
    application.messageBus.connect(lifetime.createNestedDisposable())
      .subscribe(SshAgentForwardingSettingsListener.TOPIC, object : SshAgentForwardingSettingsListener {
        override fun forwardingEnabledChanged(value: Boolean) {
          logger.info("Ssh agent forwarding has changed. Enabled $value.")
          model.enabled.set(value)
        }

        // Only logged: per-request code re-reads SshAgentForwardingSettings every time, so key,
        // type and session-parameter changes apply to the next request without extra wiring.
        override fun specifiedKeyChanged(path: VirtualFile?) {
          logger.info("Specified key changed: ${path?.presentableUrl}")
        }

        override fun forwardingTypeChanged(forwardingType: ForwardingType) {
          logger.info("Ssh agent forwarding type changed: $forwardingType")
        }

        override fun currentSessionParamsChanged(sessionParams: ConnectionParams?) {
          logger.trace("Ssh agent current session parameters changed: $sessionParams")
        }
      })
  }

  private fun initCallbacks(model: SshAgentProxyModel, scheduler: IScheduler) {
    // Answers an identity-list request. It returns an empty list when forwarding is off, when the
    // user declines, or when building or using the connection fails.
    model.requestIdentities.set(null, scheduler) { _, req ->
      val seed = 10703859529038L.toInt()
      logger.trace { decodeString(801029755, 801023128, seed) }
      // A null connection returns an empty list without a notification here. Any creation failure
      // has already been reported inside createConnectionFromParams or getSshAgentConnection.
      val connection = configureConnectionWithUserNotification(decodeString(801029752, -801019138, seed), req.requesterProcess)
                       ?: return@set RdTask.fromResult(emptyList())

      // Any Throwable from the agent is caught, so the remote task always completes with a result
      // instead of failing.
      try {
        RdTask.fromResult(connection.requestIdentities(req))
      }
      catch (e: Throwable) {
        notify(PlatformFrontendSplitBundle.message(decodeString(801029753, 801039642, seed), e.message
                                                                                             ?: decodeString(801029748, 801035147, seed)),
               NotificationType.WARNING)
        logger.warn(decodeString(801029702, -801016341, seed), e)
        RdTask.fromResult(emptyList())
      }
    }

    // Same flow as requestIdentities, but a failure yields FailureSignRequestResult instead of an
    // empty list.
    model.signRequest.set(null, scheduler) { _, req ->
      val seed = 124144493065143L.toInt()
      logger.trace { decodeString(-1536624452, 1536640794, seed) + req }
      val connection = configureConnectionWithUserNotification(decodeString(-1536624453, 1536633288, seed), req.requesterProcess)
                       ?: return@set RdTask.fromResult(FailureSignRequestResult())
      try {
        // The trace inside also runs only after sign returns normally. A thrown error skips it and
        // goes to the catch.
        val result = connection.sign(req).also {
          logger.trace { decodeString(-1536624454, -1536637848, seed) }
        }
        RdTask.fromResult(result)
      }
      catch (e: Throwable) {
        notify(PlatformFrontendSplitBundle.message(decodeString(-1536624455, -1536628653, seed), e.message
                                                                                                 ?: decodeString(-1536624499, -1536649870, seed)),
               NotificationType.WARNING)
        logger.warn(decodeString(-1536624456, 1536623541, seed), e)
        RdTask.fromResult(FailureSignRequestResult())
      }
    }
  }

  /**
   * Returns null when forwarding is disabled, when the user cancels the dialog, or when the chosen
   * connection cannot be created. Stored parameters that pass isConnectionParametersValid skip the
   * dialog entirely.
   */
  private fun configureConnectionWithUserNotification(operationComment: String, requesterProcess: SshRequesterProcessInfo?): SshAgentConnection? {
    val seed = 56734284806409L.toInt()
    val settings = SshAgentForwardingSettings.getInstance()
    if (!settings.forwardingEnabled) {
      logger.trace { decodeString(2061791782, 2061769961, seed) }
      return null
    }

    // The array serves as a mutable flag that the lambda run on the UI thread can set and this
    // thread can read after invokeAndWait returns.
    val accepted = booleanArrayOf(false)

    // The project is only used to log its absence. Nothing below depends on it.
    val project = ConnectionStateHolder.instance.currentConnection().findProject()
    if (project == null) logger.trace { decodeString(2061791785, 2061781542, seed) }

    // The dialog starts from the last accepted answer, or from defaults on the first request.
    val dialogState = settings.lastDialogAuthState ?: AuthDialogState()

    val connectionParams = settings.connectionParams
    if (connectionParams != null && isConnectionParametersValid(connectionParams)) {
      logger.trace { decodeString(2061791784, 2061780543, seed) + connectionParams }
      return createConnectionFromParams(connectionParams)
    }
    else {
      logger.trace { decodeString(2061791787, 2061781895, seed) }
      // invokeAndWait blocks the calling scheduler thread until the dialog closes. The agent
      // request stays pending while the user decides.
      application.invokeAndWait {
        val dialog = SshAuthRequestDialog(coroutineScope, dialogState, requesterProcess)
        val result = dialog.run { show(); exitCode }
        if (result == DialogWrapper.OK_EXIT_CODE) {
          accepted[0] = true
          // The dialog's edits are copied into dialogState only on OK. A cancel leaves dialogState
          // unchanged, and the method returns null below.
          dialog.applyChangesToState()
        }
      }
      if (!accepted[0]) {
        logger.debug { "$operationComment${decodeString(2061791786, -2061763113, seed)}" }
        return null
      }
    }

    // Saves the accepted answer so the next dialog opens with the same choices.
    settings.lastDialogAuthState = dialogState
    // Only AllowForSession writes currentSessionParams. AllowForThisRequest leaves the settings as
    // they were, apart from lastDialogAuthState.
    when (dialogState.accessType) {
      ProvideAccessType.AllowForThisRequest -> logger.trace { decodeString(2061791789, 2061791326, seed) }
      ProvideAccessType.AllowForSession -> settings.currentSessionParams = dialogState.connectionParams
    }

    return createConnectionFromParams(dialogState.connectionParams)
  }

  /**
   * Each branch turns any Throwable into null plus an INFORMATION notification. A null result
   * makes the caller send an empty or failure result.
   */
  private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
    val seed = 30195259695722L.toInt()
    return when (connectionParams.forwardingType) {
      ForwardingType.LocalAgent -> {
        try {
          // This call can also return null without throwing, after posting its own notification.
          getSshAgentConnection()
        }
        catch (e: Throwable) {
          logger.warn(decodeString(1639606607, -1639604563, seed), e)
          notify(PlatformFrontendSplitBundle.message(decodeString(1639606604, -1639592715, seed), e.message
                                                                                                  ?: decodeString(1639606605, 1639607820, seed)),
                 NotificationType.INFORMATION)
          null
        }
      }
      ForwardingType.SpecifiedKey -> {
        try {
          // clearKeys runs before addSshKey, so the shared connector offers only the key from the
          // current parameters and not the keys from earlier requests.
          val connector = getIsolatedAgentConnector.apply {
            clearKeys()
            addSshKey(File(connectionParams.getResolvedKeyPath()))
          }
          SshAgentConnectionOverProxy(AgentProxy(connector))
        }
        catch (e: Throwable) {
          logger.warn(decodeString(1639606610, 1639612011, seed), e)
          notify(PlatformFrontendSplitBundle.message(decodeString(1639606611, -1639607027, seed), e.message
                                                                                                  ?: decodeString(1639606608, 1639580847, seed)),
                 NotificationType.INFORMATION)
          null
        }
      }
    }
  }

  /**
   * The notification is posted with a null project. The group id and title come from decoded
   * strings.
   */
  private fun notify(message: @NlsContexts.NotificationContent String, notificationType: NotificationType) {
    val seed = 108937871632013L.toInt()
    Notification(decodeString(321138102, -321126894, seed),
                 PlatformFrontendSplitBundle.message(decodeString(321138097, 321158193, seed)),
                 message,
                 notificationType)
      .notify(null)
  }

  /**
   * The factory yields a pair: the first element becomes the AgentProxy connector, and the second
   * is only logged. When the factory yields null, the user is notified and null is returned.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    val seed = 291853446725L.toInt()
    val agentProxy = SshConnectionService.getInstance().agentProxyConnectorFactory.get()
    if (agentProxy != null) {
      logger.trace { decodeString(-204331668, 204326882, seed) + agentProxy.second }
      return SshAgentConnectionOverProxy(AgentProxy(agentProxy.first))
    }
    else logger.debug { decodeString(-204331665, -204340586, seed) }

    notify(PlatformFrontendSplitBundle.message(decodeString(-204331666, -204339335, seed)),
           NotificationType.INFORMATION)
    return null
  }

  /**
   * Only SpecifiedKey parameters are checked. LocalAgent parameters always pass and go straight to
   * the local agent.
   */
  private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
    val seed = 135393026022872L.toInt()
    logger.trace { decodeString(-1523018011, 1523018456, seed) + connectionParams }
    if (connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
      // nullize(true) turns a blank filePath into null, so a path of only spaces falls back to
      // autodetectedKeyPath. If that fallback is also null or blank, the check fails.
      val keyPath = connectionParams.filePath.nullize(true) ?: connectionParams.autodetectedKeyPath
      if (keyPath.isNullOrBlank()) {
        if (logger.isTraceEnabled) logger.trace(decodeString(-1523018010, -1523014555, seed) + connectionParams)
        return false
      }

      val keyFile = Path.of(keyPath)
      // The file must exist at validation time. A missing file makes the caller show the dialog
      // instead of failing the request.
      if (keyFile.notExists()) {
        if (logger.isTraceEnabled) logger.trace(decodeString(-1523018008, -1523006487, seed) + keyPath)
        return false
      }
    }

    if (logger.isTraceEnabled) logger.trace { decodeString(-1523018007, -1523000642, seed) }
    return true
  }

  companion object {
    // Strings of this class are stored encoded and decoded on first use by decodeString.
    private val encodedStrings: Array<String?> = loadEncodedStrings()
    /**
     * Holds a decoded copy of each of the 43 encoded strings. A null entry means the slot has not
     * been decoded yet.
     */
    private val decodedStrings = arrayOfNulls<String>(43)

    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)
    /**
     * These two are decoded while the companion initializes. That only works because
     * encodedStrings and decodedStrings are declared above and are already filled in.
     */
    private val notificationGroupId = decodeString(1400827520, -1400822752, 100215872742785L.toInt())
    private val unknownError = decodeString(1400827523, -1400808377, 100215872742785L.toInt())

    /**
     * Two packed sources fill one array back to back. The second starts at the index where the
     * first stopped.
     */
    private fun loadEncodedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(43)
      val next = unpackSegments("", 45, strings, 0)
      unpackSegments("", 98, strings, next)
      return strings
    }

    // Each packed text is a run of segments; the first is 14 chars long, every later one is preceded by its length.
    private fun unpackSegments(packed: String, packKey: Int, target: Array<String?>, start: Int): Int {
      // count is the next free slot in target. Returning it lets the next call continue where this
      // one stopped.
      var count = start
      var segmentLength = 14
      var position = 0
      while (true) {
        // Each segment is decoded separately, and i restarts at zero for every segment. The mask
        // pattern therefore depends on the position inside the segment, not inside the whole
        // packed text.
        val chars = packed.substring(position, position + segmentLength).toCharArray()
        for (i in chars.indices) {
          // i % 7 chooses one of seven masks, and each mask is XORed with packKey before being
          // applied to the char.
          val mask = when (i % 7) {
            0 -> 117
            1 -> 107
            2 -> 52
            3 -> 1
            4 -> 116
            5 -> 83
            else -> 46
          }
          chars[i] = (chars[i].code xor (packKey xor mask)).toChar()
        }
        // Interning makes equal decoded texts share one String instance.
        target[count++] = String(chars).intern()
        position += segmentLength
        if (position >= packed.length) return count
        // The char after a segment holds, as its code, the next segment's length. For example, a
        // char with code 5 makes the next segment five chars long. The length char itself is
        // skipped.
        segmentLength = packed[position].code
        position++
      }
    }

    private fun decodeString(index: Int, key: Int, seed: Int): String {
      // The slot comes from index XOR seed XOR a constant, cut to 16 bits. Callers must pass
      // matching index and seed so the slot lands in 0..42; otherwise the array access throws.
      val slot = (index xor seed xor 0xb28) and 0xffff
      // Each slot is decoded once, and later calls with the same slot return the cached string.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded char selects a shift from this 256-entry table, with
        // the else branch covering the last value.
        val shift = when (chars[0].code and 0xff) {
          0 -> 205
          1 -> 57
          2 -> 185
          3 -> 82
          4 -> 180
          5 -> 216
          6 -> 76
          7 -> 46
          8 -> 215
          9 -> 114
          10 -> 107
          11 -> 231
          12 -> 86
          13 -> 94
          14 -> 101
          15 -> 22
          16 -> 51
          17 -> 244
          18 -> 85
          19 -> 160
          20 -> 122
          21 -> 83
          22 -> 15
          23 -> 223
          24 -> 6
          25 -> 213
          26 -> 33
          27 -> 151
          28 -> 26
          29 -> 111
          30 -> 237
          31 -> 78
          32 -> 130
          33 -> 42
          34 -> 217
          35 -> 232
          36 -> 201
          37 -> 254
          38 -> 54
          39 -> 177
          40 -> 121
          41 -> 0
          42 -> 60
          43 -> 110
          44 -> 30
          45 -> 209
          46 -> 106
          47 -> 155
          48 -> 93
          49 -> 28
          50 -> 240
          51 -> 31
          52 -> 192
          53 -> 181
          54 -> 233
          55 -> 49
          56 -> 115
          57 -> 178
          58 -> 207
          59 -> 113
          60 -> 14
          61 -> 25
          62 -> 52
          63 -> 132
          64 -> 200
          65 -> 13
          66 -> 169
          67 -> 41
          68 -> 29
          69 -> 105
          70 -> 186
          71 -> 188
          72 -> 90
          73 -> 141
          74 -> 250
          75 -> 133
          76 -> 103
          77 -> 196
          78 -> 118
          79 -> 171
          80 -> 252
          81 -> 197
          82 -> 37
          83 -> 153
          84 -> 152
          85 -> 204
          86 -> 162
          87 -> 74
          88 -> 150
          89 -> 182
          90 -> 138
          91 -> 135
          92 -> 40
          93 -> 154
          94 -> 145
          95 -> 71
          96 -> 219
          97 -> 109
          98 -> 222
          99 -> 195
          100 -> 253
          101 -> 166
          102 -> 116
          103 -> 226
          104 -> 10
          105 -> 218
          106 -> 146
          107 -> 1
          108 -> 95
          109 -> 156
          110 -> 251
          111 -> 193
          112 -> 127
          113 -> 48
          114 -> 27
          115 -> 34
          116 -> 73
          117 -> 64
          118 -> 198
          119 -> 164
          120 -> 235
          121 -> 119
          122 -> 174
          123 -> 5
          124 -> 70
          125 -> 120
          126 -> 11
          127 -> 230
          128 -> 61
          129 -> 255
          130 -> 81
          131 -> 249
          132 -> 224
          133 -> 131
          134 -> 137
          135 -> 80
          136 -> 65
          137 -> 234
          138 -> 50
          139 -> 227
          140 -> 125
          141 -> 228
          142 -> 172
          143 -> 206
          144 -> 220
          145 -> 89
          146 -> 143
          147 -> 167
          148 -> 239
          149 -> 236
          150 -> 87
          151 -> 144
          152 -> 45
          153 -> 238
          154 -> 117
          155 -> 149
          156 -> 66
          157 -> 161
          158 -> 229
          159 -> 59
          160 -> 168
          161 -> 99
          162 -> 183
          163 -> 187
          164 -> 243
          165 -> 210
          166 -> 35
          167 -> 184
          168 -> 214
          169 -> 136
          170 -> 199
          171 -> 175
          172 -> 36
          173 -> 202
          174 -> 92
          175 -> 91
          176 -> 221
          177 -> 84
          178 -> 24
          179 -> 212
          180 -> 246
          181 -> 38
          182 -> 241
          183 -> 62
          184 -> 191
          185 -> 163
          186 -> 159
          187 -> 203
          188 -> 67
          189 -> 23
          190 -> 157
          191 -> 88
          192 -> 245
          193 -> 77
          194 -> 142
          195 -> 3
          196 -> 47
          197 -> 102
          198 -> 9
          199 -> 55
          200 -> 68
          201 -> 148
          202 -> 139
          203 -> 58
          204 -> 44
          205 -> 147
          206 -> 129
          207 -> 134
          208 -> 126
          209 -> 189
          210 -> 17
          211 -> 128
          212 -> 53
          213 -> 170
          214 -> 96
          215 -> 16
          216 -> 98
          217 -> 4
          218 -> 208
          219 -> 225
          220 -> 104
          221 -> 190
          222 -> 242
          223 -> 124
          224 -> 79
          225 -> 2
          226 -> 75
          227 -> 140
          228 -> 32
          229 -> 20
          230 -> 19
          231 -> 8
          232 -> 12
          233 -> 63
          234 -> 39
          235 -> 21
          236 -> 173
          237 -> 69
          238 -> 176
          239 -> 158
          240 -> 165
          241 -> 56
          242 -> 123
          243 -> 43
          244 -> 194
          245 -> 247
          246 -> 72
          247 -> 211
          248 -> 248
          249 -> 18
          250 -> 179
          251 -> 7
          252 -> 100
          253 -> 112
          254 -> 97
          else -> 108
        }
        // The low byte of key XOR seed keys the even positions, and the next byte keys the odd
        // ones. Each key is lowered by shift and wrapped into 0..255. For example, a low byte of
        // 16 with a shift of 50 gives -34, which wraps to 222.
        val mixedKey = key xor seed
        var evenKey = (mixedKey and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        // After each char, its parity's key is rotated right by 3 within 8 bits and XORed with the
        // decoded char. For example, a key of 1 rotates to 32 before the XOR. Because of this
        // chaining, the chars must be decoded strictly in order.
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
        // Storing the interned result makes later calls for this slot skip decoding.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
