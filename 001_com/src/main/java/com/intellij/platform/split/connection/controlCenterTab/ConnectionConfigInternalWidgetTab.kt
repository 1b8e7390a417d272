/*
 * Builds a scrollable control-center tab for viewing and tuning a connection: an enable checkbox
 * with a reset link, a notice shown while disabled, and collapsible panels for pings, transport
 * and wire state, and numeric connection settings. getControl first binds a model to the given
 * lifetime, and every panel builder then reads it through getModel(), so the model must exist
 * before any UI is built. Text boxes and combo boxes are bound two-way to the model's properties,
 * and collapse states are written back into its componentState. A small companion routine decodes
 * the UI strings on demand and caches each result.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigIntProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility

/**
 * Subclasses supply the model and the drop actions for transport and wire, and may append panels
 * through addAdditionalPanels.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetTab : ConnectionConfigInternalWidgetCustomizationSingleSide {

  /**
   * Non-null only between the opening and closing of the lifetime passed to getControl; getModel()
   * throws outside that window.
   */
  private var _model: ConnectionConfigInternalWidgetModel? = null

  /**
   * Names of componentState properties that requireReset skips, so changes to them never make the
   * reset link appear.
   */
  private val propertiesExpandState = arrayOf(
    decryptString(1820105545, -1820129157, 106732412159940L.toInt()),
    decryptString(1820105544, 1820106960, 106732412159940L.toInt()),
    decryptString(1820105547, -1820128358, 106732412159940L.toInt()),
    decryptString(1820105546, 1820113367, 106732412159940L.toInt()),
  )

  override fun isAvailable(project: Project): Boolean = service<ConnectionConfigurationWidgetService>().isAvailable()

  /**
   * Called once per getControl, inside the lifetime bracket, to create the model whose
   * subscriptions live as long as that lifetime.
   */
  abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel

  /**
   * Fails fast when a builder or callback runs before getControl has bound the model or after its
   * lifetime has ended.
   */
  protected fun getModel(): ConnectionConfigInternalWidgetModel = _model
                                                                  ?: throw IllegalStateException(decryptString(-1879852530, -1879864527, 62708402382475L.toInt()))

  abstract fun dropTransport(project: Project)

  abstract fun dropWire(project: Project)

  override fun getControl(lifetime: Lifetime, project: Project): BeControl {
    // The opening runs only if the lifetime is still alive, and it must finish before the panels
    // below call getModel(); the closing clears the model when the lifetime terminates.
    lifetime.bracketIfAlive(
      opening = {
        _model = getModel(lifetime, project).also {
          // Both subscriptions use the same lifetime, so they stop together with the control.
          it.subscribeOnProxyState(lifetime)
          it.startWireStatsUpdater(lifetime)
        }
      },
      closing = {
        _model = null
      }
    )

    return scrollablePanel(scrollbarPolicy = BeScrollbarPolicy.VERTICAL) {
      // All three panels are built up front so the enabled-property handler can toggle their
      // visibility instead of rebuilding them.
      val enableTogglePanel = verticalGrid {
        enableTogglePanel(lifetime)
      }

      val disabledTextPanel = verticalGrid {
        disabledTextPanel()
      }

      val connectionPanel = verticalGrid {
        pingPanel(lifetime)
        connectionStatePanel(lifetime, project)
        connectionConfigPanel(lifetime)
        addAdditionalPanels(this, lifetime, project)
      }

      // The enabled value is nullable and null counts as disabled: with null, the notice is shown
      // and the connection panels are hidden.
      getModel().getEnabledProperty().advise(lifetime) { enabled ->
        disabledTextPanel.setVisibility(enabled != true)
        connectionPanel.setVisibility(enabled == true)
      }

      // Stacks toggle, notice and connection panels in that order; only the notice or the
      // connection panels is visible at a time.
      verticalGrid {
        row {
          enableTogglePanel
        }
        row {
          disabledTextPanel
        }
        row {
          connectionPanel
        }
      }.withMargin(15, 20, 20, 20)
    }
  }

  /**
   * Called to add some panels (in the end of ui)
   */
  open fun addAdditionalPanels(
    grid: VerticalGridBuilder,
    lifetime: Lifetime,
    project: Project,
  ) {
  }

  /**
   * The checkbox edits the model's enabled property directly, and the reset link sits in the same
   * row to its right.
   */
  private fun VerticalGridBuilder.enableTogglePanel(lifetime: Lifetime) {
    row {
      verticalGrid(decryptString(520763641, 520773159, 29445775025261L.toInt())) {
        newRow {
          checkbox(
            content = PlatformSplitBundle.message(decryptString(-273543142, 273545587, 78087073942669L.toInt())),
            property = getModel().getEnabledProperty(),
            lifetime = lifetime
          )
        }

        // existingRow appends a cell to the row opened by newRow, which puts the link beside the
        // checkbox.
        existingRow {
          createResetButton(lifetime)
        }
      }
    }
  }

  /**
   * True only when the service is enabled and at least one componentState property outside
   * propertiesExpandState differs from its default.
   */
  private fun requireReset(): Boolean {
    return service<ConnectionConfigurationWidgetService>().isEnabled &&
           !getModel().componentState.isEqualToDefault { property ->
             propertiesExpandState.none { it == property.name }
           }
  }

  /**
   * With an empty filtered list, all returns true, so a state that has only excluded properties
   * counts as default.
   */
  private fun BaseState.isEqualToDefault(
    filter: (StoredProperty<Any>) -> Boolean = { true }
  ): Boolean = __getProperties().filter(filter).all { it.isEqualToDefault() }

  private fun VerticalGridBuilder.disabledTextPanel() {
    row {
      label(PlatformSplitBundle.message(decryptString(-2119152471, 2119171754, 54561088704569L.toInt())))
        .withMargin(DISABLED_LABEL_MARGIN_LEFT)
    }
  }

  /**
   * Link visibility is recomputed from several sources: the enabled flag, both ping delays, every
   * config property, plus one initial evaluation.
   */
  private fun createResetButton(lifetime: Lifetime): BeLink {
    val resetLink = link(
      text = PlatformSplitBundle.message(decryptString(427827721, -427842668, 10548011859605L.toInt())),
      lifetime = lifetime,
    ) {
      // The link reads the model at click time, so it acts on whatever model the lifetime
      // currently holds.
      getModel().resetConfiguration()
    }

    getModel().getEnabledProperty().advise(lifetime) { enable ->
      resetLink.setVisibility(enable == true && requireReset())
    }

    getModel().run {
      // An empty delay field forces the link to show even when the stored state equals its
      // defaults, e.g. after the user clears the ping delay.
      getDelayPingDirectProperty().subscribeOnChange(lifetime) { durationEntry ->
        resetLink.setVisibility(durationEntry.value.isEmpty() || requireReset())
      }
      getDelayPingUiProperty().subscribeOnChange(lifetime) { durationEntry ->
        resetLink.setVisibility(durationEntry.value.isEmpty() || requireReset())
      }

      getConnectionConfigProperties().forEach { property ->
        property.subscribeOnChange(lifetime) {
          resetLink.setVisibility(requireReset())
        }
      }
    }

    // Sets the starting visibility, since the change subscriptions above fire only on later edits.
    resetLink.setVisibility(requireReset())

    return resetLink
  }

  /* PING PANEL */
  private fun VerticalGridBuilder.pingPanel(lifetime: Lifetime) {
    // The panel's expanded state comes from componentState, and every toggle is saved back to it
    // so later builds reopen the panel the same way.
    row {
      verticalGrid(decryptString(257182179, -257176966, 84193986712910L.toInt())) {
        createPingRow(lifetime, PingKind.DIRECT)
        createPingRow(lifetime, PingKind.UI)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decryptString(257182178, -257184904, 84193986712910L.toInt())),
        getModel().componentState.pingPanelExpanded,
      ).apply {
        isExpanded().advise(lifetime) {
          getModel().componentState.pingPanelExpanded = it
        }
      }
    }
  }

  /**
   * One row per ping kind: description, live ping value, a label, the delay text box, and the unit
   * combo box.
   */
  private fun SpanGridBuilder.createPingRow(
    lifetime: Lifetime,
    kind: PingKind,
  ) {
    val pingProperty = when (kind) {
      PingKind.DIRECT -> getModel().getPingsDirectProperty()
      PingKind.UI -> getModel().getPingUiProperty()
    }
    val pingDelayProperty: ConnectionConfigDurationProperty = when (kind) {
      PingKind.DIRECT -> getModel().getDelayPingDirectProperty()
      PingKind.UI -> getModel().getDelayPingUiProperty()
    }

    // Stored delay text that does not parse as a Long is cleared: "abc" becomes "", while "250" is
    // kept. A value such as "3000000000" is kept here but then flagged by the Int-based validation
    // rule.
    if (pingDelayProperty.value.value.toLongOrNull() == null) {
      pingDelayProperty.value.set("")
    }

    newRow {
      label(kind.description)
        .withSubItemMargin()
    }

    existingRow {
      // A monospace label bound to the ping property, with a minimum width of 50.
      label(pingProperty, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
        .withMinSize(50)
        .withMargin(20)
    }

    existingRow {
      label(PlatformSplitBundle.message(decryptString(-1624938363, 1624946436, 118568492119082L.toInt())))
        .withMargin(25)
    }

    existingRow {
      // Edits go straight into the delay property's text; the validation rule marks bad input but
      // does not block it.
      textBox(pingDelayProperty.value, lifetime)
        .withValidationRule(lifetime, ::intValueTextBoxValidationRule)
        .withMargin(5)
    }

    existingRow {
      durationUnitComboBox(lifetime, pingDelayProperty)
    }
  }

  /* CONNECTION STATE PANEL */
  private fun VerticalGridBuilder.connectionStatePanel(lifetime: Lifetime, project: Project) {
    // Groups transport and wire status under one collapsible panel, whose expanded state is
    // persisted like the ping panel's.
    row {
      verticalGrid(decryptString(397923700, -397911034, 26911867144666L.toInt())) {
        transportPanel(lifetime, project)
        wirePanel(lifetime, project)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decryptString(397923699, -397911928, 26911867144666L.toInt())),
        getModel().componentState.connectionStatePanelExpanded,
      ).apply {
        isExpanded().advise(lifetime) {
          getModel().componentState.connectionStatePanelExpanded = it
        }
      }
    }
  }

  private fun SpanGridBuilder.transportPanel(lifetime: Lifetime, project: Project) {
    newRow {
      label(PlatformSplitBundle.message(decryptString(589886255, 589879573, 23763464171399L.toInt())))
        .withSubItemMargin()
    }

    // Fill sizing lets the speed label take the row's spare width, which pushes the drop button to
    // the right.
    existingRow(sizingX = BeSizingType.Fill) {
      label(getModel().getTransportSpeedStateProperty(), lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
    }

    existingRow {
      // Delegates to the subclass; the button is bound to the same lifetime as the rest of the
      // tab.
      button(PlatformSplitBundle.message(decryptString(307998876, 308006607, 86843930733623L.toInt())), lifetime) { dropTransport(project) }
        .withMargin(20)
    }
  }

  private fun SpanGridBuilder.wirePanel(lifetime: Lifetime, project: Project) {
    newRow {
      label(PlatformSplitBundle.message(decryptString(73365702, -73365682, 119730729952364L.toInt())))
        .withSubItemMargin()
    }

    existingRow {
      label(getModel().getWireConnectionStateProperty(), lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
    }

    existingRow {
      // Delegates to the subclass's dropWire with the project this tab was built for.
      button(PlatformSplitBundle.message(decryptString(-1581051566, 1581029673, 40893964668407L.toInt())), lifetime) {
        dropWire(project)
      }
        .withMargin(20)
    }
  }

  /* CONNECTION CONFIG PANEL */
  private fun VerticalGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    // Wraps the list of config properties in a collapsible panel whose state is stored in
    // componentState.
    row {
      verticalGrid(decryptString(-1321222402, 1321232012, 1581869195866L.toInt())) {
        connectionControlPanel(lifetime)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decryptString(-1321222403, -1321227320, 1581869195866L.toInt())),
        getModel().componentState.connectionConfigPanelExpanded,
      ).apply {
        isExpanded().advise(lifetime) {
          getModel().componentState.connectionConfigPanelExpanded = it
        }
      }
    }
  }

  private fun SpanGridBuilder.connectionControlPanel(lifetime: Lifetime) {
    connectionConfigPanel(lifetime)
  }

  /**
   * Adds one row per property in the order the model returns them.
   */
  private fun SpanGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    val connectionConfigProperties = getModel().getConnectionConfigProperties()
    for (property in connectionConfigProperties) {
      addConnectionConfigProperty(lifetime, property)
    }
  }

  /**
   * Each row has three columns: name label, value text box, and a unit control.
   */
  private fun SpanGridBuilder.addConnectionConfigProperty(lifetime: Lifetime, property: ConnectionConfigProperty<*>) {
    val labelMarginLeft = 10
    val secondColumnMarginLeft = 5

    // First column.
    newRow {
      label(property.name)
        .withSubItemMargin()
    }

    // Same normalisation as the ping delays: text that is not a valid Long is replaced with ""
    // before binding.
    if (property.value.value.toLongOrNull() == null) {
      property.value.set("")
    }

    // Second column.
    existingRow {
      textBox(property.value, lifetime)
        .withValidationRule(lifetime, ::intValueTextBoxValidationRule)
        .withMargin(labelMarginLeft)
    }

    // Third column.
    val unitProperty: BeControl = when (val timeUnitProperty = property) {
      is ConnectionConfigDurationProperty -> {
        durationUnitComboBox(lifetime, timeUnitProperty)
      }
      is ConnectionConfigIntProperty -> {
        // The suffix is wrapped in a new Property, so the label shows the suffix as it was when
        // the row was built.
        label(Property(timeUnitProperty.suffix), lifetime)
      }
      else -> {
        // Any property type other than duration or int stops the tab from being built.
        throw IllegalStateException(decryptString(1367876116, 1367874188, 118234786823819L.toInt()))
      }
    }

    existingRow {
      unitProperty
        .withMargin(secondColumnMarginLeft)
    }
  }

  /**
   * Examples: "12" passes, "-3" gives the negative-value error, and "1.5" or "" gives the parse
   * error, so a cleared field is shown as invalid.
   */
  private fun intValueTextBoxValidationRule(valueString: String): ValidationCheckResult {
    val value = valueString.toIntOrNull() ?: return ValidationCheckResult(
      errorMessage = decryptString(-956560446, -956556295, 60796218627932L.toInt()),
    )
    if (value < 0) {
      return ValidationCheckResult(
        errorMessage = decryptString(-956560443, 956558349, 60796218627932L.toInt())
      )
    }
    return ValidationCheckResult(validationState = ValidationStates.validationPassed)
  }

  /* COMMON UTILS */
  @Suppress("UnstableApiUsage")
  private fun durationUnitComboBox(lifetime: Lifetime, property: ConnectionConfigDurationProperty): BeControl =
    combobox(
      valueProperty = property.unit,
      lifetime = lifetime,
      values = ConnectionConfigInternalWidgetModel.durationUnitValues,
      mapping = { unit -> label(unit.shorten()) },
    )
      .withMargin(5)
      .withMaxSize(150)

  /**
   * Protected, so panels added by subclasses can line up with the built-in rows.
   */
  protected fun BeControl.withSubItemMargin(): BeControl {
    return withMargin(SUB_ITEM_MARGIN_LEFT)
  }

  /**
   * MILLISECONDS gets its own short label; every other unit shows its enum name.
   */
  @NlsSafe
  private fun DurationUnit.shorten(): String {
    return when (this) {
      DurationUnit.MILLISECONDS -> decryptString(1255405942, -1255386351, 26262469617133L.toInt())
      else -> name
    }
  }

  companion object {
    /**
     * Left margin shared by the first-column labels of the panels.
     */
    private const val SUB_ITEM_MARGIN_LEFT = 20
    private const val DISABLED_LABEL_MARGIN_LEFT = 27

    /**
     * Lookup table with 256 entries; decryptString uses it, indexed by the low byte of an entry's
     * first char, to get the shift taken from both keys.
     */
    private val DECRYPTION_TABLE = intArrayOf(
      116, 252, 183, 144, 242, 74, 152, 240, 250, 93, 151, 227, 249, 16, 29, 71,
      197, 108, 208, 191, 6, 47, 100, 154, 57, 61, 127, 2, 168, 219, 173, 176,
      117, 99, 155, 254, 32, 88, 128, 203, 1, 64, 30, 138, 239, 49, 198, 10,
      70, 0, 43, 175, 247, 181, 196, 48, 141, 94, 133, 106, 206, 41, 18, 59,
      115, 180, 190, 143, 22, 89, 97, 33, 223, 95, 105, 68, 189, 44, 24, 12,
      76, 172, 163, 34, 140, 92, 164, 119, 118, 87, 53, 60, 150, 216, 235, 177,
      224, 237, 169, 232, 42, 103, 212, 218, 234, 231, 251, 82, 5, 147, 222, 161,
      135, 62, 187, 38, 37, 199, 126, 14, 67, 112, 202, 66, 210, 193, 35, 253,
      75, 131, 50, 241, 134, 186, 217, 153, 84, 40, 13, 79, 130, 110, 184, 200,
      80, 211, 171, 159, 215, 123, 207, 27, 124, 146, 233, 149, 195, 145, 121, 236,
      63, 238, 255, 8, 129, 20, 114, 101, 229, 214, 178, 55, 86, 167, 72, 17,
      213, 15, 56, 179, 25, 113, 39, 170, 102, 36, 158, 194, 248, 132, 21, 157,
      65, 46, 192, 111, 96, 201, 19, 83, 11, 243, 107, 51, 4, 81, 226, 85,
      3, 73, 28, 188, 162, 31, 225, 220, 166, 182, 228, 91, 54, 77, 160, 139,
      209, 245, 52, 122, 136, 58, 156, 221, 90, 45, 205, 137, 230, 78, 174, 148,
      26, 109, 69, 7, 120, 204, 9, 244, 165, 142, 185, 125, 23, 246, 104, 98,
    )

    /**
     * Parallel arrays with 44 slots: encoded entries filled in init, and decoded results cached
     * lazily by decryptString.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // Each char is XORed with 60 XOR chunkKey[i % 7], so the key repeats every seven chars of an
      // entry.
      val chunkKey = intArrayOf(3, 18, 119, 36, 24, 46, 88)
      val strings = arrayOfNulls<String>(44)
      var count = 0
      // The encoded strings are kept in two chunks; each entry is preceded by its length,
      // except the first entry of a chunk, whose length is given here.
      for ((data, firstLength) in listOf("" to '\u0011', "" to 'I')) {
        var position = 0
        var length = firstLength.code
        while (true) {
          // Takes the current entry's chars; position then advances by length, which must stay
          // within data.
          val chars = data.substring(position, position + length).toCharArray()
          for (i in chars.indices) {
            chars[i] = (chars[i].code xor (60 xor chunkKey[i % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          position += length
          // Reaching the end of a chunk ends it; otherwise the next char gives the following
          // entry's length and is skipped.
          if (position >= data.length) break
          length = data[position].code
          position++
        }
      }
      encryptedStrings = strings
      // Starts empty so each string is decoded only on first request.
      decryptedStrings = arrayOfNulls(44)
    }

    /**
     * Decodes the string selected by [index] and [seed] with a key derived from [key] and [seed], caching the result.
     */
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot keeps the low 16 bits of index XOR seed XOR a fixed constant, and it must land in
      // 0..43 or the array access fails.
      val slot = (index xor seed xor 0xffffdc8d.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      // Fails if the slot was never filled by init.
      val chars = encryptedStrings[slot]!!.toCharArray()
      val shift = DECRYPTION_TABLE[chars[0].code and 0xff]
      val mixed = key xor seed
      // The even key comes from the low byte of key XOR seed and the odd key from the next byte,
      // each minus the shift and wrapped into 0..255: a byte of 10 with a shift of 30 gives -20,
      // then 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys, so each decoded char depends on the
      // previous char of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and XORs in the decoded char: a key of 1 rotates to
          // 32, and 32 XOR the char code, masked to a byte, keys the next even position.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interning and caching mean later calls with the same slot return the same String instance
      // without decoding again.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
