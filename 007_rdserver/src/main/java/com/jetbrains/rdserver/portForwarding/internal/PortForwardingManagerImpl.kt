/*
 * Keeps the server's live list of forwarded ports and the operations that add, remove and query
 * them. A port is added through createDirectPort, which is synchronous, or through
 * createReversePort, which suspends to ask the controller session for confirmation first. Both add
 * paths must run on the event dispatch thread with forwarding enabled. Each builds a
 * ForwardedPortImpl, checks it with ForwardedPortValidator against a snapshot of the list, and
 * appends it only when no error comes back. Log and error texts come from a string table in the
 * companion, which decodeString decodes on first use and then caches.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

/**
 * Suppresses deprecation warnings, because this class declares the deprecated createPort and
 * overrides the deprecated getPorts(hostPortNumber).
 */
@Suppress("DEPRECATION")
internal abstract class PortForwardingManagerImpl : LifetimedService(), PortForwardingManager {
  /**
   * The only mutable store of ports, and every element is a ForwardedPortImpl. Other code reaches
   * it through forwardedPorts, which is the same object, or through the copies that getPorts
   * returns. As a ViewableList, it notifies subscribers of each add and remove.
   */
  private val mutableForwardedPortsList: ViewableList<ForwardedPortImpl> = ViewableList<ForwardedPortImpl>()

  /**
   * Input [value] form property [portForwardingEnabled]. If value is 'true' then port forwarding is enabled
   * and it performs new requests to create. Otherwise, if [value] is 'false', all new requests to port forwarding
   * are declined.
   */
  val portForwardingEnabled: Property<Boolean> = Property(false)

  /**
   * Returns the backing list itself under a read-only reactive type, so internal callers can
   * observe changes but cannot add or remove through this type.
   */
  internal val forwardedPorts: IViewableList<ForwardedPortImpl>
    get() = mutableForwardedPortsList

  /**
   * Both add paths check this through assertPortForwardingEnabled. While it is false they throw
   * IllegalArgumentException instead of returning an error result.
   */
  override fun isPortForwardingEnabled(): Boolean = portForwardingEnabled.value

  @Deprecated("Please use tryCreatePort() method instead.")
  protected fun createPort(
    portNumber: Int, labels: Set<String>, configuration: PortConfiguration,
    presentation: PortPresentation,
  ): ForwardedPort {
    // Turns the result of createDirectPort into a value or an exception. Success returns the new
    // port; every error kind is thrown.
    return when (val result = createDirectPort(portNumber, configuration, presentation, labels)) {
      is PortForwardingResult.Success -> {
        result.port
      }

      is PortForwardingResult.Error -> when (result) {
        is PortForwardingResult.PortAlreadyForwarded -> {
          // To find the conflicting port, a per-client reversed configuration is matched against
          // frontend-side ports, and any other configuration is matched against backend-side
          // ports.
          val isPerClient = configuration.isPerClientReversedForwardedPort
          val forwardedPorts = if (isPerClient) {
            with(ForwardedPortsFilter) { this@PortForwardingManagerImpl.forwardedPorts.filterFrontendForwardedPorts(portNumber) }
          } else {
            with(ForwardedPortsFilter) { this@PortForwardingManagerImpl.forwardedPorts.filterBackendForwardedPorts(portNumber) }
          }

          // single() throws NoSuchElementException when nothing matches and
          // IllegalArgumentException when more than one port matches. For example, if the
          // validator reports 8080 as taken and the filter yields one port on 8080, that port is
          // attached to the PortAlreadyForwardedException.
          val conflictingPort = forwardedPorts.single()
          throw PortAlreadyForwardedException(result.message, conflictingPort)
        }

        else -> {
          @Suppress("UnnecessaryVariable")
          val errorMessage = result.message
          // Any other error kind becomes an IllegalStateException that carries the validator's
          // message.
          error(errorMessage)
        }
      }
    }
  }

  protected fun createDirectPort(
    portNumber: Int,
    configuration: PortConfiguration,
    presentation: PortPresentation,
    labels: Set<String> = emptySet(),
  ): PortForwardingResult {
    val key = 96632172766953L.toInt()
    // The thread check comes first, then the enabled check, then validation. A call from the wrong
    // thread therefore fails before anything else is examined.
    ThreadingAssertions.assertEventDispatchThread()
    assertPortForwardingEnabled()

    val port: ForwardedPortImpl = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)
    // The validator gets a copy of the list. A non-null result is an error, which is returned
    // unchanged and leaves the list untouched.
    val validationResult = ForwardedPortValidator.validatePort(forwardedPorts.toList(), port)
    if(validationResult != null) {
      return validationResult
    }
    
    // getMoniker throws IllegalStateException for any configuration other than UrlExposure or
    // TcpForwarding. Such a port fails here, after validation has passed but before it is added.
    val configurationName = port.configuration.javaClass.simpleName
    val moniker = configuration.getMoniker()
    // Logs the port number, the configuration's class name, the moniker and the labels before the
    // port joins the list.
    logger.info(decodeString(-296429957, 296447543, key) + portNumber +
                decodeString(-296429964, 296433817, key) + configurationName +
                decodeString(-296429963, 296430530, key) + moniker +
                decodeString(-296429962, -296433181, key) + labels)

    // The add fires the list's add event. The instance in the list is the same one returned inside
    // Success.
    mutableForwardedPortsList.add(port)

    logger.info(decodeString(-296429961, -296441323, key) + portNumber)
    return PortForwardingResult.Success(port)
  }

  /**
   * Works like createDirectPort, but once validation passes it suspends until the remote side
   * answers the confirmation request.
   */
  protected suspend fun createReversePort(
    portNumber: Int,
    configuration: PortConfiguration,
    presentation: PortPresentation,
    labels: Set<String> = emptySet(),
  ): PortForwardingResult? {
    val key = 61809042866733L.toInt()
    ThreadingAssertions.assertEventDispatchThread()
    assertPortForwardingEnabled()

    // Validation runs before confirmation is asked, so a port that fails validation never prompts
    // the user.
    val port: ForwardedPortImpl = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)
    var validationResult = ForwardedPortValidator.validatePort(forwardedPorts.toList(), port)
    if(validationResult != null) {
      return validationResult
    }
    // This throws IllegalStateException when there is no controller session. A refusal returns
    // DeclinedByUsers with the port number, and the list is left unchanged.
    val isConfirmed = isForwardingConfirmed(portNumber)
    if (isConfirmed.not()) {
      return PortForwardingResult.DeclinedByUsers(portNumber)
    }
    
    mutableForwardedPortsList.add(port)
    logger.info(decodeString(168522421, -168524942, key) + portNumber)
    return PortForwardingResult.Success(port)
  }

  /**
   * Removes only a port that is in the list. For any other port it returns false and logs only at
   * debug level.
   */
  @RequiresEdt
  override fun removePort(port: ForwardedPort): Boolean {
    val key = 76627213456231L.toInt()
    val portNumber = port.targetPortNumber
    logger.info(decodeString(701932515, 701951505, key) + portNumber)

    // The cast below is reached only for a port found in the list, and all its elements are
    // ForwardedPortImpl.
    val contains = mutableForwardedPortsList.contains(port)
    // isValid is set to false before the removal, so subscribers that react to the remove event
    // already see the port as invalid.
    if (contains) {
      (port as ForwardedPortImpl).isValid = false
      return mutableForwardedPortsList.remove(port)
    }

    // The guard skips building the message when debug logging is off.
    if(logger.isDebugEnabled) {
      logger.debug(decodeString(701932512, -701923731, key) + portNumber + decodeString(701932513, 701955299, key), null)
    }
    return false
  }

  @RequiresEdt
  override fun getPorts(label: String): List<ForwardedPort> {
    // Returns a new list of the ports whose label set contains label, or an empty list when none
    // match.
    return mutableForwardedPortsList.filter { label in it.labels }
  }

  @RequiresEdt
  override fun getPorts(): List<ForwardedPort> {
    // Returns a copy, so later adds and removes do not change what the caller holds.
    return mutableForwardedPortsList.toList()
  }

  @Deprecated(
    "Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: " +
            "[GlobalPortForwardingManager] or [PerClientPortForwardingManager]."
  )
  @RequiresEdt
  override fun getPorts(hostPortNumber: Int): List<ForwardedPort> {
    // Keeps only DIRECT ports whose target port number equals hostPortNumber.
    return with(ForwardedPortsFilter) { forwardedPorts.filterForwardedPortsByTargetPortNumber(
      PortDirectionType.DIRECT,
      hostPortNumber
    ) }
  }

  private fun assertPortForwardingEnabled() {
    val key = 76578246745776L.toInt()
    // require throws IllegalArgumentException with the decoded message. Both add paths call this
    // after their thread check.
    require(isPortForwardingEnabled()) { decodeString(-1020137936, 1020156855, key) }
  }

  /**
   * Gives the text logged for a new port: the exposed URL for UrlExposure, or the string form of
   * the type for TcpForwarding. Any other configuration throws.
   */
  private fun PortConfiguration.getMoniker(): String {
    val key = 92587185335347L.toInt()
    return when (this) {
      is PortConfiguration.UrlExposure -> this.exposedUrl
      is PortConfiguration.TcpForwarding -> this.type.toString()
      else -> error(decodeString(575331504, 575318578, key) + this.javaClass)
    }
  }

  private fun checkPort(port: ForwardedPort, isPerClient: Boolean) {
    val key = 27019231296524L.toInt()
    val portRange = PortForwardingConfiguration.validPortsRange
    check(port.targetPortNumber in portRange) {
      decodeString(-407974770, 407978873, key) + port.targetPortNumber + decodeString(-407974783, -407991971, key)
    }

    val configuration = port.configuration
    if (configuration.isGlobalForwardedPort && !isPerClient) {
      assertPortNotForwarded(port.targetPortNumber)
    } else if (configuration is PerClientTcpForwardingConfigurationImpl && isPerClient) {
      assertPortNumber(configuration.attributes.preferredPortNumber)
      assertPortNotForwarded(port.targetPortNumber)
    } else if (configuration is PerClientTcpReversedForwardingConfigurationImpl && isPerClient) {
      assertPortNumber(configuration.attributes.preferredPortNumber)
      assertPortNotForwarded(port.targetPortNumber)
    } else if (configuration.isExposedPort) {
      // exposed ports need no further checks
    } else {
      error(decodeString(-407974784, 407963010, key) + configuration::class.java.name)
    }
  }

  private fun assertPortNumber(portNumber: Int) {
    val key = 18328435295119L.toInt()
    val portRange = PortForwardingConfiguration.validPortsRange
    check(portNumber in portRange) { decodeString(1809855232, 1809857892, key) + portNumber }
  }

  private fun assertPortNumberInRange(portNumber: Int) {
    val key = 20167451997818L.toInt()
    val portRange = PortForwardingConfiguration.validPortsRange
    check(portNumber in portRange) {
      decodeString(-1714436364, -1714441593, key) + PortForwardingConfiguration.validPortsRange +
      decodeString(-1714436365, -1714425972, key) + portNumber
    }
  }

  private fun assertPortNotForwarded(portNumber: Int) {
    val key = 118536429086844L.toInt()
    val forwardedPorts = with(ForwardedPortsFilter) { this@PortForwardingManagerImpl.forwardedPorts.filterBackendForwardedPorts(portNumber) }
    if (forwardedPorts.isNotEmpty()) {
      val conflictingPort = forwardedPorts.first()
      throw PortAlreadyForwardedException(
        decodeString(-373319436, 373298544, key) + portNumber + decodeString(-373319433, -373305247, key),
        conflictingPort
      )
    }
  }

  /**
   * Gets the controller session from the application and throws IllegalStateException, including
   * the port number, when there is none. It then sends portNumber through the model's
   * askReverseForwardingConfirmation call and suspends until the Boolean reply arrives. The reply
   * is logged and returned.
   */
  private suspend fun isForwardingConfirmed(portNumber: Int): Boolean {
    val key = 27171427415885L.toInt()
    val controllerSession = getControllerSessionOrNull(application)
      ?: error(decodeString(1464289223, -1464281673, key) + portNumber)

    val result = controllerSession.protocol.portForwardingModel.askReverseForwardingConfirmation.startSuspending(
      portNumber
    )
    logger.info(decodeString(1464289272, -1464302660, key) + portNumber + decodeString(1464289273, -1464302504, key) + result)
    return result
  }

  companion object {
    // Encoded string table, unpacked once when the class is loaded
    private val encodedStrings: Array<String?> = unpackStrings()
    // Decoded entries of encodedStrings, filled on first use
    private val decodedStrings: Array<String?> = arrayOfNulls<String>(36)
    /**
     * The shared logger for every instance. It is used for the info and debug messages in the add
     * and remove paths.
     */
    private val logger: Logger = Logger.getInstance(PortForwardingManagerImpl::class.java)

    // Splits the length-prefixed chunks into the string table, unmasking each entry with its chunk's key
    private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(36)
      var count = 0
      var data = ""
      var segmentLength = 6
      var chunkKey = 123
      var secondChunk = false
      var position = -1
      while (true) {
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        for (index in chars.indices) {
          val mask = when (index % 7) {
            0 -> 126
            1 -> 54
            2 -> 49
            3 -> 68
            4 -> 31
            5 -> 74
            else -> 45
          }
          chars[index] = (chars[index].code xor (chunkKey xor mask)).toChar()
        }
        result[count++] = String(chars).intern()
        position += segmentLength
        if (position < data.length) {
          segmentLength = data[position].code
          continue
        }
        if (secondChunk) {
          break
        }
        secondChunk = true
        data = ""
        segmentLength = 47
        chunkKey = 75
        position = -1
      }
      return result
    }

    // Decodes the table entry picked by selector and key, caching the result
    private fun decodeString(selector: Int, seed: Int, key: Int): String {
      // Combines selector, key and a fixed constant, masked to 16 bits, into a table slot. The
      // result must fall in 0..35, because both tables have 36 entries; any other value throws
      // ArrayIndexOutOfBoundsException.
      val index = (selector xor key xor 0x3095) and 0xffff
      // A slot that is already decoded is returned at once, so each entry is decoded at most once.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the entry's first character selects an offset from this lookup. Bytes 0 to
      // 254 are listed, and 255 falls to the else branch.
      val offset = when (chars[0].code and 0xff) {
        0 -> 220; 1 -> 78; 2 -> 52; 3 -> 89; 4 -> 186; 5 -> 158; 6 -> 156; 7 -> 114
        8 -> 247; 9 -> 234; 10 -> 195; 11 -> 194; 12 -> 67; 13 -> 73; 14 -> 26; 15 -> 185
        16 -> 51; 17 -> 136; 18 -> 100; 19 -> 232; 20 -> 192; 21 -> 166; 22 -> 189; 23 -> 203
        24 -> 84; 25 -> 121; 26 -> 83; 27 -> 228; 28 -> 94; 29 -> 79; 30 -> 240; 31 -> 91
        32 -> 1; 33 -> 178; 34 -> 218; 35 -> 106; 36 -> 124; 37 -> 138; 38 -> 17; 39 -> 62
        40 -> 6; 41 -> 75; 42 -> 40; 43 -> 34; 44 -> 255; 45 -> 97; 46 -> 125; 47 -> 183
        48 -> 15; 49 -> 116; 50 -> 76; 51 -> 28; 52 -> 43; 53 -> 210; 54 -> 161; 55 -> 202
        56 -> 248; 57 -> 140; 58 -> 65; 59 -> 127; 60 -> 120; 61 -> 117; 62 -> 180; 63 -> 200
        64 -> 118; 65 -> 113; 66 -> 71; 67 -> 0; 68 -> 13; 69 -> 184; 70 -> 160; 71 -> 190
        72 -> 230; 73 -> 44; 74 -> 182; 75 -> 187; 76 -> 95; 77 -> 241; 78 -> 135; 79 -> 14
        80 -> 216; 81 -> 64; 82 -> 129; 83 -> 205; 84 -> 152; 85 -> 134; 86 -> 7; 87 -> 59
        88 -> 250; 89 -> 196; 90 -> 38; 91 -> 191; 92 -> 25; 93 -> 19; 94 -> 243; 95 -> 49
        96 -> 145; 97 -> 132; 98 -> 254; 99 -> 46; 100 -> 214; 101 -> 177; 102 -> 69; 103 -> 209
        104 -> 147; 105 -> 149; 106 -> 231; 107 -> 253; 108 -> 63; 109 -> 9; 110 -> 39; 111 -> 11
        112 -> 246; 113 -> 27; 114 -> 204; 115 -> 119; 116 -> 201; 117 -> 102; 118 -> 90; 119 -> 88
        120 -> 170; 121 -> 221; 122 -> 235; 123 -> 5; 124 -> 111; 125 -> 12; 126 -> 207; 127 -> 233
        128 -> 150; 129 -> 159; 130 -> 54; 131 -> 61; 132 -> 137; 133 -> 87; 134 -> 103; 135 -> 217
        136 -> 142; 137 -> 77; 138 -> 171; 139 -> 81; 140 -> 10; 141 -> 249; 142 -> 8; 143 -> 165
        144 -> 227; 145 -> 23; 146 -> 239; 147 -> 176; 148 -> 215; 149 -> 18; 150 -> 33; 151 -> 141
        152 -> 53; 153 -> 82; 154 -> 151; 155 -> 93; 156 -> 139; 157 -> 22; 158 -> 206; 159 -> 29
        160 -> 162; 161 -> 3; 162 -> 122; 163 -> 252; 164 -> 225; 165 -> 208; 166 -> 2; 167 -> 143
        168 -> 70; 169 -> 36; 170 -> 172; 171 -> 154; 172 -> 229; 173 -> 41; 174 -> 45; 175 -> 157
        176 -> 55; 177 -> 144; 178 -> 168; 179 -> 20; 180 -> 126; 181 -> 47; 182 -> 57; 183 -> 85
        184 -> 72; 185 -> 179; 186 -> 92; 187 -> 245; 188 -> 237; 189 -> 101; 190 -> 169; 191 -> 31
        192 -> 128; 193 -> 199; 194 -> 226; 195 -> 244; 196 -> 223; 197 -> 35; 198 -> 251; 199 -> 197
        200 -> 238; 201 -> 21; 202 -> 48; 203 -> 224; 204 -> 188; 205 -> 96; 206 -> 66; 207 -> 155
        208 -> 108; 209 -> 42; 210 -> 173; 211 -> 211; 212 -> 24; 213 -> 198; 214 -> 58; 215 -> 133
        216 -> 99; 217 -> 98; 218 -> 148; 219 -> 30; 220 -> 74; 221 -> 86; 222 -> 109; 223 -> 4
        224 -> 181; 225 -> 242; 226 -> 167; 227 -> 236; 228 -> 50; 229 -> 131; 230 -> 56; 231 -> 153
        232 -> 164; 233 -> 222; 234 -> 115; 235 -> 175; 236 -> 104; 237 -> 146; 238 -> 174; 239 -> 193
        240 -> 107; 241 -> 68; 242 -> 105; 243 -> 163; 244 -> 130; 245 -> 37; 246 -> 60; 247 -> 112
        248 -> 219; 249 -> 110; 250 -> 32; 251 -> 80; 252 -> 123; 253 -> 212; 254 -> 213
        else -> 16
      }
      // Two starting keys come from seed xor key: one from its low byte and one from its second
      // byte. Each has the offset subtracted and is wrapped into 0..255; for example, a low byte
      // of 10 with an offset of 20 gives -10, which becomes 246.
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Characters at even and odd positions use separate running keys. After each character is
      // XORed, its key is rotated right by 3 within eight bits and XORed with the decoded
      // character, so each output depends on every earlier character of the same parity. For
      // example, a key of 1 rotates to 32.
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
        } else {
          chars[index] = (chars[index].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
      }
      // The decoded text is interned and cached in its slot for later calls.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
