/*
 * Backs a connection configuration widget with reactive properties: an enabled flag, ping readouts
 * from the direct and UI channels, two artificial ping delays and three connection timeouts. The
 * abstract members are read inside the base init block, so a subclass must be able to return them
 * before its own initializers have run. Values are first copied from componentState. After that,
 * each edit is written back to it, and the edit is also passed on to TimeoutProvider, to the wire
 * communicator through delayPingDirectOneSideProperty, or to the UI delay processor. The companion
 * decodes the strings the model displays and logs, from a table, and caches each one on first use.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.mapIntoUiProperty
import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.openapi.rd.util.launchNonUrgentBackground
import com.intellij.platform.split.connection.settings.defaults.timeout.TimeoutProvider
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionPropertyFactory
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigDurationStateProperty
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.platform.split.connection.property.ConnectionState
import com.intellij.platform.split.connection.property.DisconnectedState
import com.intellij.platform.split.connection.heartbeat.timeout.WireRegistry
import com.intellij.platform.split.connection.widget.WireStatsPresentationUtil
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.intellij.util.application
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetModel(protected val lifetime: Lifetime, private val project: Project) {
  /**
   * Persisted values: read once by applyValuesFromState, then overwritten on every property edit
   * by subscribeStateOnPropertiesChange.
   */
  abstract val componentState: ConnectionConfigurationWidgetState
  /**
   * Millisecond ping values; init maps both sources into padded display strings through
   * delayPresentation.
   */
  abstract fun getUiPings(project: Project): IPropertyView<Int>
  abstract fun getDirectPings(project: Project): IPropertyView<Int>
  /**
   * Read once in init and again inside the direct-delay listener, each time that delay changes.
   */
  abstract val wireStorage: WireRegistry

  /**
   * Two-way link: its listener writes into ConnectionConfigurationWidgetService, and
   * subscribeOnProxyState sets it from message bus events.
   */
  private val enabledProperty: IProperty<Boolean>
  private val pingsDirectProperty: IPropertyView<String>
  private val pingUiProperty: IPropertyView<String>
  /**
   * Transport-level form of the direct delay; it starts at zero, so no delay reaches a wire until
   * the direct-delay callback sets it.
   */
  private val delayPingDirectOneSideProperty: IProperty<Duration>
  private val delayPingDirectProperty: ConnectionConfigDurationProperty
  private val delayPingUiProperty: ConnectionConfigDurationProperty
  /**
   * Kept apart from getConnectionConfigProperties so that an override of that method cannot drop
   * the ping delays from resetConfiguration.
   */
  private val _pingDelayProperties: Array<ConnectionConfigProperty<*>>
  private val transportSpeedStateProperty: IProperty<String>
  private val wireConnectionStateProperty: IPropertyView<String>
  /**
   * Lazy, but forced in init by applyValuesFromState and by the array built for
   * _connectionConfigProperties. The callback updates TimeoutProvider only when the entry parses
   * to a Duration; unparsable entries are ignored.
   */
  private val connectionIdleTimeoutProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, TimeoutProvider.connectionIdleTimeoutSetting) { entry ->
      entry.toKotlinDurationOrNull()?.run {
        TimeoutProvider.updateConnectionIdleTimeout(this)
      }
    }
  }
  /**
   * Same pattern as the idle timeout: only parsable entries reach
   * TimeoutProvider.updatePingsInterval.
   */
  private val pingsIntervalProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, TimeoutProvider.pingsIntervalSetting) { entry ->
      entry.toKotlinDurationOrNull()?.run {
        TimeoutProvider.updatePingsInterval(this)
      }
    }
  }
  /**
   * Same pattern again, feeding TimeoutProvider.updateTransportLifetimeTerminationDelay.
   */
  private val transportLifetimeTerminationDelayProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, TimeoutProvider.transportLifetimeTerminationDelaySetting) { entry ->
      entry.toKotlinDurationOrNull()?.run {
        TimeoutProvider.updateTransportLifetimeTerminationDelay(this)
      }
    }
  }
  /**
   * The timeout properties exposed to the UI and included in resets.
   */
  private val _connectionConfigProperties: Array<ConnectionConfigProperty<*>>

  /**
   * Runs on lifetime.coroutineScope and receives the UI ping delay through onUiPingDelayChanged.
   */
  private val uiThreadDelayProcessor: ConnectionWidgetDelayableUiProcessor

  init {
    enabledProperty = Property(service<ConnectionConfigurationWidgetService>().isEnabled)
    pingsDirectProperty = getDirectPings(project).mapIntoUiProperty(lifetime) { ms -> delayPresentation(ms) }
    pingUiProperty = getUiPings(project).mapIntoUiProperty(lifetime) { ms -> delayPresentation(ms) }
    delayPingDirectOneSideProperty = Property(Duration.ZERO)

    // toInt keeps only the low 32 bits of the Long literal. The same key is passed to every
    // decodeString call in this block.
    val stringKey = 116461119037672L.toInt()
    // Edited in milliseconds; a parsed value goes to onDirectPingDelayChanged, which turns it into
    // a transport delay.
    delayPingDirectProperty = ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      decodeString(-1214232480 - -(-12755).toChar().code, 1214232480 - (-11287).toChar().code, stringKey),
      unit = DurationUnit.MILLISECONDS
    ) { entry ->
      entry.toKotlinDurationOrNull()?.run {
        onDirectPingDelayChanged(this)
      }
    }
    // A parsed value goes to the UI delay processor rather than to the wire.
    delayPingUiProperty = ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      decodeString(-1214232480 - -(-12754).toChar().code, -1214232480 - -(-2652).toChar().code, stringKey),
      unit = DurationUnit.MILLISECONDS
    ) { entry ->
      entry.toKotlinDurationOrNull()?.run {
        onUiPingDelayChanged(this)
      }
    }
    _pingDelayProperties = arrayOf(delayPingDirectProperty, delayPingUiProperty)
    // Stays empty until startWireStatsUpdater begins polling.
    transportSpeedStateProperty = Property("")
    val wireStorage: WireRegistry = this.wireStorage
    // Looks up the wire entry of the current client session; a null result selects the fallback
    // branch.
    val wireEntry = wireStorage.findEntry(ClientSessionsUtil.getCurrentSession(application).clientId)
    wireConnectionStateProperty = if (wireEntry != null) {
      // Every registered wire gets a listener, not only the current one. Whenever a wire
      // reconnects while the widget is enabled, the current one-side delay is applied to it again.
      for (wire in wireStorage.allEntries()) {
        wire.negotiation.connection.connected.advise(lifetime) { connected ->
          // on disconnect work as usual
          if (!connected) return@advise
          // only apply delay when current remote computation is enabled
          if (!service<ConnectionConfigurationWidgetService>().isEnabled) return@advise
          // Either the session or its communicator may be absent; the safe calls then skip setting
          // the delay.
          wire.negotiation.connection.currentSession?.communicator?.setDelay(delayPingDirectOneSideProperty.value)
        }
      }
      // The readout follows only the current session's connection state.
      wireEntry.negotiation.connection.state.mapIntoUiProperty(lifetime, ConnectionState::toString)
    }
    else {
      // Without an entry, no wire listeners are attached, and the readout stays fixed at the
      // disconnected text.
      logger.error(decodeString(-1214232480 - -(-12753).toChar().code, 1214232480 - (-13427).toChar().code, stringKey))
      Property(DisconnectedState.toString())
    }

    // Forces the three lazy timeout properties.
    _connectionConfigProperties = arrayOf(connectionIdleTimeoutProperty, pingsIntervalProperty, transportLifetimeTerminationDelayProperty)

    uiThreadDelayProcessor = ConnectionWidgetDelayableUiProcessor(lifetime.coroutineScope)
    // Restoring happens before the write-back listeners are attached.
    applyValuesFromState()
    subscribeStateOnPropertiesChange()

    // Starts the coroutine that consumes delays passed to uiThreadDelayProcessor.setDelay.
    uiThreadDelayProcessor.launchUiDelaysProcessor()

    this.enabledProperty.adviseNotNull(lifetime) { enabled ->
      val service = service<ConnectionConfigurationWidgetService>()
      service.isEnabled = enabled
    }

    // apply the direct delay to the wire of the current client session
    delayPingDirectOneSideProperty.advise(lifetime) { newDelay ->
      val wireStorage: WireRegistry = this.wireStorage
      val wireSession = wireStorage.findSession(ClientSessionsUtil.getCurrentSession(application).clientId)
      if (wireSession == null) {
        logger.info(decodeString(-1486858080 - -(-1053).toChar().code, 1486727010 + (-9857).toChar().code, 4160336503547L.toInt()))
        return@advise
      }

      // when current remote computation is enabled - delay primary wire
      if (service<ConnectionConfigurationWidgetService>().isEnabled) {
        wireSession.communicator.setDelay(newDelay)
      }
    }
  }

  /**
   * Bridges the message-bus topic into enabledProperty; the subscription ends with the lifetime
   * passed by the caller, not with the model's own lifetime.
   */
  fun subscribeOnProxyState(lifetime: Lifetime) {
    application.messageBus.subscribe(lifetime, ConnectionConfigurationWidgetInternalListener.TOPIC, object : ConnectionConfigurationWidgetInternalListener {
      private val tracePrefix = decodeChunk("", 1, TRACE_PREFIX_MASK)
      override fun onStateChanged(state: Boolean) {
        // The trace message is only built when trace logging is on.
        if (logger.isTraceEnabled) {
          logger.trace(tracePrefix + state)
        }
        enabledProperty.set(state)
      }
    })
  }

  /**
   * Polls about every 500 ms until the coroutine is cancelled. Each tick launches a UI child that
   * reads the registered wires and sets the text. The delay does not wait for that child to
   * finish.
   */
  fun startWireStatsUpdater(lifetime: Lifetime) {
    lifetime.launchNonUrgentBackground {
      while (isActive) {
        launchChildOnUi {
          val wires = WireStatsRegistryService.getInstance().registeredWires
          transportSpeedStateProperty.set(WireStatsPresentationUtil.getWireStatsPresentableText(wires))
        }
        delay(500)
      }
    }
  }


  /**
   * Resets the ping delays and every property from getConnectionConfigProperties, skipping those
   * already at their default.
   */
  open fun resetConfiguration() {
    for (property in getAllConfigProperties()) {
      if (property.isDefault) continue
      property.reset()
    }
  }

  fun getEnabledProperty(): IProperty<Boolean> = enabledProperty

  fun getPingsDirectProperty(): IPropertyView<String> = pingsDirectProperty

  fun getPingUiProperty(): IPropertyView<String> = pingUiProperty

  fun getDelayPingDirectProperty(): ConnectionConfigDurationProperty = delayPingDirectProperty

  fun getDelayPingUiProperty(): ConnectionConfigDurationProperty = delayPingUiProperty

  fun getTransportSpeedStateProperty(): IProperty<String> = transportSpeedStateProperty

  fun getWireConnectionStateProperty(): IPropertyView<String> = wireConnectionStateProperty

  /**
   * Open so that subclasses can expose a different set; resets go through this method too.
   */
  open fun getConnectionConfigProperties(): Array<ConnectionConfigProperty<*>> = _connectionConfigProperties

  private fun getAllConfigProperties(): Array<ConnectionConfigProperty<*>> {
    return _pingDelayProperties + getConnectionConfigProperties()
  }


  /**
   * Each listener copies the edited value and unit into the matching componentState field.
   */
  private fun subscribeStateOnPropertiesChange() {
    delayPingDirectProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingDirect)
    delayPingUiProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingUi)
    connectionIdleTimeoutProperty.updateStatePropertyOnChange(lifetime, componentState.connectionIdleTimeout)
    pingsIntervalProperty.updateStatePropertyOnChange(lifetime, componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.updateStatePropertyOnChange(lifetime, componentState.transportLifetimeTerminationDelay)
  }

  /**
   * Copies persisted value and unit into each editable property; it must cover the same five
   * properties as subscribeStateOnPropertiesChange.
   */
  private fun applyValuesFromState() {
    delayPingDirectProperty.applyStateProperty(componentState.delayPingDirect)
    delayPingUiProperty.applyStateProperty(componentState.delayPingUi)
    connectionIdleTimeoutProperty.applyStateProperty(componentState.connectionIdleTimeout)
    pingsIntervalProperty.applyStateProperty(componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.applyStateProperty(componentState.transportLifetimeTerminationDelay)
  }

  private fun onDirectPingDelayChanged(delay: Duration) {
    // Setting this property triggers the listener in init that pushes the delay to the current
    // communicator.
    delayPingDirectOneSideProperty.set(delay.toTransportDelay())
  }

  private fun onUiPingDelayChanged(delay: Duration) {
    uiThreadDelayProcessor.setDelay(delay)
  }

  /**
   * Values of 1000 ms and above are divided by 1000.0 and formatted with a table string, then
   * padded to 5 chars. Smaller values are padded to 4 chars: 250 becomes " 250" followed by a
   * suffix.
   */
  private fun delayPresentation(valueMs: Int): String {
    val stringKey = 93570597774815L.toInt()
    return if (valueMs >= 1000) {
      val formatted = decodeString(440264130 - 21006, 440264130 - 10666, stringKey).format(valueMs / 1000.0)
      formatted.padStart(5, ' ') + decodeString(440264130 - 21008, 440264130 - 10054, stringKey)
    }
    else {
      valueMs.toString().padStart(4, ' ') + decodeString(440264130 - 21005, 440264130 - 25697, stringKey)
    }
  }

  protected fun ConnectionConfigDurationProperty.applyStateProperty(property: ConnectionConfigDurationStateProperty) {
    // The stored Long is turned into text because the property holds its value as a string.
    value.set(property.value.toString())
    unit.set(property.unit)
  }

  protected fun ConnectionConfigDurationProperty.updateStatePropertyOnChange(lifetime: Lifetime, stateProperty: ConnectionConfigDurationStateProperty) {
    subscribeOnChange(lifetime) { durationEntry ->
      stateProperty.value = durationEntry.value.toLongOrNull() ?: 0L
      stateProperty.unit = durationEntry.unit
    }
  }

  companion object {
    // per-position XOR masks of the string cipher
    private val STRING_TABLE_MASK = intArrayOf(88, 44, 51, 25, 33, 118, 119)
    private val TRACE_PREFIX_MASK = intArrayOf(12, 55, 68, 92, 24, 102, 98)

    // initial shift of the lookup cipher, selected by the first char of an encoded entry
    private val STRING_SHIFTS = intArrayOf(
      94, 132, 110, 29, 221, 194, 253, 93, 127, 42,
      234, 97, 113, 99, 8, 67, 208, 66, 180, 90,
      71, 202, 82, 49, 77, 209, 136, 114, 167, 137,
      130, 203, 189, 254, 139, 190, 241, 62, 54, 237,
      173, 5, 242, 185, 98, 124, 231, 211, 134, 25,
      207, 192, 243, 57, 166, 64, 181, 2, 17, 250,
      147, 175, 164, 182, 151, 170, 11, 196, 157, 122,
      89, 191, 35, 199, 148, 12, 240, 47, 236, 193,
      28, 16, 135, 201, 26, 3, 232, 251, 153, 131,
      145, 155, 53, 14, 206, 78, 168, 10, 133, 21,
      213, 216, 31, 174, 80, 70, 224, 142, 176, 161,
      119, 215, 108, 59, 1, 146, 112, 121, 118, 171,
      200, 38, 205, 87, 172, 204, 0, 238, 225, 150,
      128, 247, 229, 123, 227, 104, 30, 85, 249, 79,
      220, 33, 36, 184, 228, 183, 84, 230, 18, 162,
      179, 7, 178, 223, 233, 102, 210, 51, 156, 160,
      56, 125, 255, 235, 103, 109, 111, 72, 105, 252,
      20, 22, 61, 95, 169, 186, 198, 55, 88, 106,
      248, 141, 154, 19, 246, 75, 32, 73, 222, 74,
      195, 39, 27, 245, 120, 129, 100, 44, 76, 9,
      143, 239, 217, 83, 149, 159, 96, 91, 34, 214,
      69, 107, 187, 40, 58, 152, 4, 197, 126, 226,
      165, 140, 163, 13, 117, 15, 23, 115, 68, 244,
      212, 48, 144, 116, 60, 101, 45, 41, 65, 43,
      63, 37, 86, 81, 92, 188, 218, 24, 46, 177,
      138, 52, 219, 6, 50, 158
    )

    private val encodedStrings: Array<String?> = decodeStringTable()
    /**
     * Same size as the table; a slot stays null until decodeString first fills it.
     */
    private val decodedStrings = arrayOfNulls<String>(27)

    private val logger: Logger = logger<Companion>()

    /**
     * The units offered for editing: nanoseconds and microseconds are left out.
     */
    val durationUnitValues: List<DurationUnit> = DurationUnit.entries.filter { it != DurationUnit.NANOSECONDS && it != DurationUnit.MICROSECONDS }

    // each char is XOR-ed with the source key and a position-dependent mask
    private fun decodeChunk(chunk: String, sourceKey: Int, mask: IntArray): String {
      // The mask index wraps every 7 chars. Each char is XOR-ed with sourceKey and its mask entry,
      // and the result is interned.
      return String(CharArray(chunk.length) { (chunk[it].code xor (sourceKey xor mask[it % 7])).toChar() }).intern()
    }

    // the string table is stored as length-prefixed chunks in two sources
    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(27)
      var count = 0
      // Each source holds chunks: the first length is given here, and every later chunk is
      // preceded by one char whose code is its length. count carries across both sources, so the
      // second source's entries follow the first.
      for ((source, firstChunkLength, sourceKey) in listOf(Triple("", 8, 125), Triple("", 13, 63))) {
        var chunkLength = firstChunkLength
        var position = 0
        while (true) {
          table[count++] = decodeChunk(source.substring(position, position + chunkLength), sourceKey, STRING_TABLE_MASK)
          position += chunkLength
          // Stops once the position reaches the end of the source; no length char follows the last
          // chunk.
          if (position >= source.length) break
          chunkLength = source[position].code
          position++
        }
      }
      return table
    }

    // decodes a table entry on first use and caches it
    private fun decodeString(id: Int, salt: Int, key: Int): String {
      // The table index is the low 16 bits of id, key and the constant XOR-ed together.
      val index = (id xor key xor 0x7660) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the first encoded char selects the starting shift.
      val shift = STRING_SHIFTS[chars[0].code and 0xff]
      val seed = salt xor key
      // Even positions use the seed's low byte and odd positions its second byte, each minus the
      // shift and wrapped into 0..255.
      var evenKey = (seed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((seed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // Rotates the key right by 3 within a byte, then XORs the decoded char into it, so each
          // char depends on the previous output of the same parity. For example, a key of 0x01
          // rotates to 0x20.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // The cache holds the result so that later calls with the same index skip decoding.
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
