/*
 * Keeps a remote settings session for one client app session, stored in the protocol's remote
 * settings model under a key built from the project's rd id. bind runs a first refresh on the EDT
 * and then subscribes to dynamic plugin events. A refresh either stores a new session or waits for
 * the existing one to report canBeDisposed before replacing it. createNewSession builds the
 * session from BackendConfigurablesStorage and, for each configurable model that appears, wires
 * its apply, reset and modified signals and transfers its Swing component. Components are cached
 * per configurable and disposed when the whole session is applied or cancelled, and every call
 * into a configurable runs under the local client id.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.options.newEditor.SettingsTreeView
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities

/**
 * lifetime bounds every subscription, coroutine and data provider made here. project may be null,
 * and then the session key carries a null project id.
 */
class BackendRemoteSettingsHost(
  private val lifetime: Lifetime,
  private val project: Project?,
  internal val session: ClientAppSession,
) {

  companion object {

    /**
     * Masked strings for the companion, unpacked once when the companion is initialized.
     * decodedStrings caches each decoded entry at the same index, so an entry is decoded at most
     * once.
     */
    private val encryptedStrings: Array<String?> = unpackStrings(30, intArrayOf(11, 31, 87, 82, 82, 126, 81), Triple("", 8, 32), Triple("", 11, 45))
    private val decodedStrings = arrayOfNulls<String>(30)

    /**
     * Lookup table indexed by the low byte of an entry's first masked character. The value read
     * from it is subtracted from both starting keys in decodePackedString.
     */
    private val STRING_SHIFTS = intArrayOf(
      12, 84, 244, 228, 79, 124, 57, 119, 65, 127,
      248, 181, 18, 131, 160, 230, 21, 19, 75, 174,
      211, 132, 81, 138, 32, 16, 189, 169, 91, 54,
      34, 152, 56, 163, 185, 214, 55, 213, 140, 45,
      227, 104, 14, 0, 77, 221, 233, 179, 97, 215,
      146, 173, 44, 182, 8, 24, 95, 22, 194, 226,
      232, 15, 37, 87, 13, 39, 229, 202, 224, 142,
      92, 26, 207, 200, 36, 10, 183, 255, 205, 49,
      198, 148, 108, 164, 133, 46, 158, 85, 196, 240,
      166, 76, 40, 38, 134, 199, 59, 206, 178, 30,
      33, 176, 70, 145, 125, 83, 135, 188, 252, 80,
      43, 67, 50, 4, 96, 122, 203, 88, 25, 167,
      150, 110, 11, 72, 220, 201, 71, 208, 126, 187,
      53, 143, 144, 63, 147, 111, 27, 246, 7, 172,
      184, 41, 141, 58, 231, 209, 250, 74, 136, 107,
      5, 48, 105, 217, 149, 236, 139, 1, 195, 180,
      168, 170, 242, 245, 93, 64, 153, 190, 98, 89,
      113, 6, 161, 121, 90, 100, 123, 61, 78, 86,
      216, 249, 102, 222, 68, 42, 192, 69, 243, 112,
      20, 238, 165, 101, 115, 118, 23, 17, 204, 47,
      191, 154, 9, 186, 137, 60, 73, 223, 162, 237,
      28, 116, 66, 177, 210, 103, 117, 157, 241, 151,
      82, 2, 109, 156, 130, 35, 197, 225, 128, 175,
      52, 62, 3, 171, 114, 253, 120, 251, 51, 159,
      99, 94, 219, 235, 31, 234, 239, 106, 193, 247,
      129, 29, 218, 254, 212, 155,
    )

    /**
     * Set to true on the root pane of the dialog that hosts a transferred configurable component
     * (see createComponent). Its name is resolved through decodeString.
     */
    val SETTINGS_HOST_WINDOW_KEY: Key<Boolean> = Key.create(decodeString(540056443, -540073515, 125481224449790L.toInt()))
    private val LOG: Logger = Logger.getInstance(BackendRemoteSettingsHost::class.java)

    /**
     * Passes the mask that belongs to the companion table, so an id and salt pair resolves to an
     * index in that table only.
     */
    private fun decodeString(id: Int, key: Int, salt: Int): String =
      decodePackedString(encryptedStrings, decodedStrings, STRING_SHIFTS, 0xffffb59e.toInt(), id, key, salt)
  }

  // Strings used while building a new settings session, unpacked on first use
  private object CreateSessionStrings {
    /**
     * A separate two-entry table with its own mask and shift table, read only by decode below.
     * createNewSession uses it for its trace message.
     */
    private val encryptedStrings: Array<String?> = unpackStrings(2, intArrayOf(58, 126, 1, 88, 30, 82, 72), Triple("", 29, 104))
    private val decodedStrings = arrayOfNulls<String>(2)

    private val STRING_SHIFTS = intArrayOf(
      64, 23, 197, 122, 253, 185, 209, 49, 63, 149,
      40, 51, 3, 120, 59, 232, 234, 82, 6, 141,
      250, 252, 229, 84, 168, 34, 71, 76, 18, 125,
      231, 129, 206, 242, 167, 36, 160, 236, 67, 247,
      180, 176, 90, 225, 142, 110, 144, 54, 66, 5,
      249, 146, 123, 210, 97, 139, 143, 32, 194, 74,
      101, 69, 140, 45, 52, 158, 145, 207, 57, 112,
      79, 228, 155, 199, 62, 124, 58, 220, 15, 151,
      105, 77, 2, 33, 195, 213, 163, 179, 88, 135,
      22, 211, 219, 102, 65, 72, 193, 137, 56, 173,
      35, 182, 138, 223, 61, 226, 21, 92, 214, 227,
      91, 251, 48, 205, 245, 132, 164, 47, 248, 130,
      186, 12, 147, 24, 191, 128, 103, 204, 86, 0,
      154, 38, 183, 255, 178, 117, 172, 29, 17, 85,
      118, 30, 240, 134, 152, 162, 189, 165, 68, 217,
      157, 42, 60, 133, 50, 177, 27, 175, 181, 99,
      14, 190, 119, 31, 116, 184, 104, 20, 83, 244,
      121, 215, 8, 237, 170, 109, 131, 26, 198, 41,
      10, 11, 87, 224, 238, 241, 1, 153, 208, 53,
      187, 106, 94, 156, 127, 96, 166, 75, 25, 4,
      188, 174, 230, 126, 196, 46, 235, 111, 254, 9,
      202, 13, 159, 100, 16, 148, 95, 169, 44, 200,
      221, 37, 192, 114, 43, 243, 108, 107, 93, 171,
      239, 136, 115, 81, 150, 80, 89, 216, 233, 73,
      203, 246, 70, 7, 55, 19, 28, 222, 212, 218,
      39, 78, 113, 98, 201, 161,
    )

    /**
     * Works like the companion's decodeString, but reads this object's table and uses this
     * object's mask.
     */
    fun decode(id: Int, key: Int, salt: Int): String =
      decodePackedString(encryptedStrings, decodedStrings, STRING_SHIFTS, 0xfffff993.toInt(), id, key, salt)
  }

  /**
   * Every read and write of the session in refreshRemoteSettingsModel goes through this key, so
   * one host manages exactly one entry in the protocol map.
   */
  internal val key: RemoteSettingsSessionKey = RemoteSettingsSessionKey(project?.rdProjectId)
  /**
   * Coalesces refresh requests. While a refresh is queued but has not started, further requests
   * are dropped.
   */
  private val isRefreshRequested = AtomicBoolean(false)
  // UI components created for configurables, keyed by configurable identity
  private val initializedConfigurables = IdentityHashMap<Configurable, JComponent>()

  /**
   * Resolved from the session's protocol on each access, not cached.
   */
  internal val model: RemoteSettingsModel get() = session.protocol.remoteSettingsModel

  /**
   * Returns the cached component, or creates and stores one when createIfNeeded is true. A null
   * result is stored as well, but the next lookup treats it as missing, so creation is tried
   * again.
   */
  internal fun getComponent(configurable: Configurable, createIfNeeded: Boolean) =
    initializedConfigurables[configurable]
    ?: if (createIfNeeded) ConfigurableCardPanel.createConfigurableComponent(configurable).also { initializedConfigurables[configurable] = it } else null

  /**
   * Calls disposeUIResources on every configurable that received an entry, then empties the map.
   * The next content view therefore builds fresh components.
   */
  private fun disposeComponents() {
    for (configurable in initializedConfigurables.keys) {
      configurable.disposeUIResources()
    }
    initializedConfigurables.clear()
  }

  /**
   * The first refresh happens on the EDT before the plugin listener is subscribed. The bus
   * connection is tied to a nested disposable of lifetime, so it ends with lifetime. The returned
   * Job covers both steps.
   */
  fun bind(): Job {
    return lifetime.coroutineScope.launch {
      withContext(Dispatchers.EDT) {
        requestRefresh()
      }
      ApplicationManager.getApplication().messageBus.connect(lifetime.createNestedDisposable()).subscribe(DynamicPluginListener.TOPIC, pluginListener(this@BackendRemoteSettingsHost))
    }
  }

  /**
   * The flag is reset at the start of the queued coroutine, before the refresh runs. A request
   * that arrives during a refresh therefore queues another one. For example, three calls made
   * before the EDT runs the coroutine cause a single refresh.
   */
  internal fun requestRefresh() {
    if (isRefreshRequested.compareAndSet(false, true)) {
      lifetime.coroutineScope.launch(Dispatchers.EDT) {
        isRefreshRequested.set(false)

        refreshRemoteSettingsModel()
      }
    }
  }

  /**
   * Handles four cases. With no session, or with one whose canBeDisposed is true, a new session is
   * stored at once. Otherwise, the first time through, the session is marked plannedToDispose and
   * canBeDisposed is watched. Later passes only trace, because that watcher is already in place.
   */
  private suspend fun refreshRemoteSettingsModel() {
    val remoteSession = model.remoteSettingsSessions[key]
    if (remoteSession == null) {
      LOG.trace(decodeString(1203554641, -1203540580, 87770748124364L.toInt()))
      model.remoteSettingsSessions[key] = createNewSession()
      return
    }
    if (remoteSession.canBeDisposed.value) {
      LOG.trace(decodeString(1203554646, -1203556679, 87770748124364L.toInt()))
      model.remoteSettingsSessions[key] = createNewSession()
      return
    }
    val plannedToDispose = remoteSession.plannedToDispose
    if (!plannedToDispose.value) {
      LOG.trace(decodeString(1203554647, -1203561992, 87770748124364L.toInt()))
      remoteSession.plannedToDispose.set(true)
      // Each true value requests a refresh. That refresh then finds canBeDisposed true and
      // replaces the session. The subscription lives as long as the host's lifetime, not the
      // remote session's.
      remoteSession.canBeDisposed.advise(lifetime) {
        LOG.trace(decodeString(-1897081901, 1897088113, 140623421335129L.toInt()) + it)
        if (it) {
          LOG.trace(decodeString(-1897081902, -1897075604, 140623421335129L.toInt()))
          requestRefresh()
        }
      }
    }
    else {
      LOG.trace(decodeString(1203554644, 1203568008, 87770748124364L.toInt()))
    }
  }

  /**
   * Builds the session on the default dispatcher. A session that is not the controller receives an
   * empty session, with no configurables or groups.
   */
  internal suspend fun createNewSession() = withContext(Dispatchers.Default) {
    if (!session.isController) {
      // Only the controller session exposes configurables; others get an empty model
      return@withContext RemoteSettingsSession(emptyList(), emptyList())
    }

    val storage = BackendConfigurablesStorage(project)
    val remoteSession = RemoteSettingsSession(storage.getConfigurablesInfos(), storage.getGroupInfos())
    // A linked set holds each configurable once, in the order its model first appeared. Only
    // configurables whose models were opened are checked when the session is applied.
    val probablyChangedConfigurables = linkedSetOf<UnnamedConfigurable>()
    val group = groupNode(storage)
    val mySettings = mySettingsNode(remoteSession, this@BackendRemoteSettingsHost, probablyChangedConfigurables, listOf(group))

    val dataContextPanel = JPanel()
    // The provider is registered only if lifetime is still alive, and removed when it terminates.
    // It answers Settings.KEY with mySettings, so components that resolve their data context
    // through dataContextPanel find that settings object.
    lifetime.bracketIfAlive({
      DataManager.registerDataProvider(dataContextPanel) { dataId ->
        if (Settings.KEY.`is`(dataId)) mySettings else null
      }
    }, {
      DataManager.removeDataProvider(dataContextPanel)
    })

    // Session-level apply checks and applies the tracked configurables before their components are
    // disposed. It then forgets them, so the next apply only sees models opened afterwards.
    remoteSession.apply.advise(lifetime) {
      applyChangesIfNeed(probablyChangedConfigurables)
      probablyChangedConfigurables.clear()
      disposeComponents()
    }

    // Cancel drops the tracked configurables and their components without calling apply.
    remoteSession.cancel.advise(lifetime) {
      probablyChangedConfigurables.clear()
      disposeComponents()
    }

    // Lazy, so the spotlights manager is built only when the first content component is viewed.
    val spotlightsManager = lazy { BackendSpotlightsManager(project, listOf(group), remoteSession, lifetime, lifetime.coroutineScope) }

    // Runs for each configurable model keyed by id. An id the storage does not know gets an error
    // label; a known one is tracked for apply and wired up.
    remoteSession.configurablesModels.view(lifetime) { lt, id, m ->
      val configurable = storage.getConfigurable(id)
      if (configurable == null) {
        showConfigurableNotFoundError(id, m, lt)
      }
      else {
        probablyChangedConfigurables += configurable

        initConfigurableModel(m, configurable, lt, spotlightsManager, dataContextPanel)
      }
    }

    LOG.trace(CreateSessionStrings.decode(1169798035, -1169793163, 114369514326528L.toInt()))

    remoteSession
  }

  /**
   * The component is created as soon as the model appears, not when its content is first viewed.
   * Each signal handler lives only as long as this model's lifetime.
   */
  private fun initConfigurableModel(
    configurableModel: ConfigurableModel,
    configurable: Configurable,
    configurableModelLifetime: Lifetime,
    spotlightsManager: Lazy<BackendSpotlightsManager>,
    dataContextPanel: JComponent,
  ) {

    val component = ClientId.withExplicitClientId(ClientId.localId) {
      getComponent(configurable, true)
    }

    // A ConfigurationException is logged and shown in a dialog. Other exceptions are not caught
    // here, unlike in applyChangesIfNeed.
    configurableModel.apply.advise(configurableModelLifetime) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
    }

    configurableModel.reset.advise(configurableModelLifetime) {
      ClientId.withExplicitClientId(ClientId.localId) {
        configurable.reset()
      }
    }

    // Answers the request through the model's isModified property rather than a return value.
    configurableModel.checkIsModified.advise(configurableModelLifetime) {
      val isModified = ClientId.withExplicitClientId(ClientId.localId) {
        configurable.isModified
      }

      configurableModel.isModified.set(isModified)
    }

    // Runs for each non-null content value. This is where the lazy spotlights manager is first
    // forced.
    configurableModel.contentComponent.viewNotNull(configurableModelLifetime) { lt, r ->
      createComponent(r, configurable, component, lt, spotlightsManager.value, dataContextPanel)
    }

    // A top component is wired only for configurables that return a provider.
    val topComponentProvider = configurable.asTopComponentProvider()
    if (topComponentProvider != null) {
      configurableModel.topComponentModel.viewNotNull(configurableModelLifetime) { lt, topComponentModel ->
        createComponent(topComponentModel, topComponentProvider, lt)
      }
    }
  }

  /**
   * Logs the error, then puts a label with the message into each non-null content component the
   * model publishes.
   */
  private fun showConfigurableNotFoundError(configurableId: String, configurableModel: ConfigurableModel, lifetime: Lifetime) {
    val message = SplitBackendBundle.message(decodeString(659547508, -659545880, 94011879608546L.toInt()), configurableId)
    LOG.error(message)
    configurableModel.contentComponent.advise(lifetime) {
      it?.content?.set(BeControlConfigurableComponentContent(label(message)))
    }
  }

  private fun createComponent(
    component: ConfigurableComponent,
    configurable: Configurable,
    configurableComponent: JComponent?,
    lifetime: Lifetime,
    spotlightsManager: BackendSpotlightsManager,
    dataContextPanel: JComponent,
  ) {
    // A configurable without a component still receives content, so the model is never left empty.
    if (configurableComponent == null) {
      component.content.set(EmptyConfigurableComponentContent())
    }
    else {
      spotlightsManager.installSpotlightPainter(configurableComponent, configurable, lifetime)

      // Passing dataContextPanel lets the transferred component reach mySettings through
      // Settings.KEY.
      val beControl = createDirectTransferComponent(lifetime, session, configurableComponent, dataContextProvider = dataContextPanel)

      // Mark the dialog hosting the transferred component as a settings host window
      val dialog = SwingUtilities.getWindowAncestor(configurableComponent) as? JDialog
      dialog?.rootPane?.putClientProperty(SETTINGS_HOST_WINDOW_KEY, true)

      component.content.set(BeControlConfigurableComponentContent(beControl))
    }
  }

  private fun createComponent(
    topComponentModel: TopComponentModel,
    topComponentProvider: Configurable.TopComponentProvider,
    lifetime: Lifetime,
  ) {
    // The controller model is published before the controller and component are built on it. Its
    // component is then transferred the same way as content components.
    val topComponentControllerModel = TopComponentControllerModel()
    topComponentModel.topComponentControllerModel.set(topComponentControllerModel)

    val controller = createTopComponentController(topComponentControllerModel, lifetime, this)
    val component = topComponentProvider.getCenterComponent(controller)
    val beControl = createDirectTransferComponent(lifetime, session, component)
    topComponentModel.topComponent.set(beControl)
  }

  /**
   * Works in two timed phases. First it filters the tracked configurables by isModified, counting
   * a throwing one as an error and treating it as unmodified. Then it applies the ones left. A
   * ConfigurationException is shown to the user and not counted; any other exception is counted
   * and logged.
   */
  private fun applyChangesIfNeed(probablyChangedConfigurables: Set<UnnamedConfigurable>) {
    val t0 = System.currentTimeMillis()

    var isModifiedExceptions = 0
    var applyExceptions = 0

    val modifiedConfigurables = probablyChangedConfigurables.filter { c ->
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          c.isModified
        }
      }
      catch (e: Throwable) {
        isModifiedExceptions++
        LOG.error(e)
        false
      }
    }

    val t1 = System.currentTimeMillis()

    for (it in modifiedConfigurables) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          it.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, it)
      }
      catch (e: Throwable) {
        applyExceptions++
        LOG.error(e)
      }
    }

    val t2 = System.currentTimeMillis()

    val timeToCheckModified = t1 - t0
    val timeToApply = t2 - t1

    // Fragments are appended in this order: check time, apply time, tracked count, modified count,
    // isModified failures, apply failures.
    val message = buildString {
      append(decodeString(-1509521051, -1509510133, 10640143498481L.toInt()))
      append(timeToCheckModified)
      append(decodeString(-1509521052, 1509523409, 10640143498481L.toInt()))
      append(timeToApply)
      append(decodeString(-1509521053, -1509492555, 10640143498481L.toInt()))
      append(probablyChangedConfigurables.size)
      append(decodeString(-1509521054, -1509512178, 10640143498481L.toInt()))
      append(modifiedConfigurables.size)
      append(decodeString(-1509521055, 1509497462, 10640143498481L.toInt()))
      append(isModifiedExceptions)
      append(decodeString(-1509521056, 1509491226, 10640143498481L.toInt()))
      append(applyExceptions)
    }

    // Slow checks or applies are reported as warnings, otherwise only traced
    val fastnessIsCritical = timeToCheckModified > 100 || timeToApply > 1_000
    if (fastnessIsCritical) {
      LOG.warn(decodeString(-1509521025, -1509497744, 10640143498481L.toInt()) + message)
    }
    else {
      LOG.trace(message)
    }
  }

  /**
   * Only a Configurable has a display name to show and a project from SettingsTreeView. Other
   * configurables get a generic header and no project of their own.
   */
  private fun showOnApplyExceptionMessage(e: ConfigurationException, configurable: UnnamedConfigurable) {
    val message = HtmlBuilder()
    val project: Project?
    if (configurable is Configurable) {
      message.append(SplitBackendBundle.message(decodeString(-1404815336, 1404821961, 55741490367895L.toInt()), configurable.displayName)).br()
      project = SettingsTreeView.prepareProject(null, configurable)
    }
    else {
      message.append(SplitBackendBundle.message(decodeString(-1404815334, -1404797350, 55741490367895L.toInt()))).br()
      project = null
    }

    message.append(e.messageHtml)
    // Without a project, the dialog falls back to the project of the session's first project
    // session, if there is one.
    Messages.showMessageDialog(project ?: session.projectSessions.firstOrNull()?.project, message.wrapWith(HtmlChunk.html()).toString(), e.title, Messages.getErrorIcon())
  }
}

// Splits each packed blob into length-prefixed chunks and unmasks every chunk
private fun unpackStrings(size: Int, xorKeys: IntArray, vararg blobs: Triple<String, Int, Int>): Array<String?> {
  // The first chunk's length comes from the Triple; each later chunk is preceded by one character
  // that holds its length. offset starts at -1 so the first increment lands on 0, and each later
  // increment skips the length character. Each character is XORed with the blob key XOR xorKeys[i
  // % 7], with i restarting at 0 for each chunk. Entries fill the array in order across all blobs.
  val strings = arrayOfNulls<String>(size)
  var count = 0
  for ((blob, firstLength, key) in blobs) {
    var length = firstLength
    var offset = -1
    while (true) {
      offset++
      val chars = blob.substring(offset, offset + length).toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (key xor xorKeys[i % 7])).toChar()
      }
      strings[count++] = String(chars).intern()
      offset += length
      // Stops once the end of the chunk just read reaches the end of the blob.
      if (offset >= blob.length) break
      length = blob[offset].code
    }
  }
  return strings
}

// Decodes one entry of an unpacked string table and caches the result
private fun decodePackedString(
  encrypted: Array<String?>,
  decoded: Array<String?>,
  shifts: IntArray,
  mask: Int,
  id: Int,
  key: Int,
  salt: Int,
): String {
  // The low 16 bits of id XOR salt XOR mask select the entry. The same index is used in the cache,
  // so later calls return the stored interned string.
  val index = (id xor salt xor mask) and 0xffff
  if (decoded[index] == null) {
    val chars = encrypted[index]!!.toCharArray()
    val shift = shifts[chars[0].code and 0xff]
    val seed = key xor salt
    // Both starting keys come from seed, minus shift, wrapped into 0..255. evenKey uses the low
    // byte and oddKey the second byte. For example, a low byte of 10 with a shift of 30 gives -20,
    // which becomes 236.
    var evenKey = (seed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((seed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even positions use evenKey and odd positions use oddKey. After each character, that key is
    // rotated right by 3 bits within a byte and XORed with the unmasked character; for example,
    // key 1 rotates to 32 before the XOR. Each character therefore depends on every earlier
    // character of the same parity.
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
    decoded[index] = String(chars).intern()
  }
  // Safe to assert non-null here, because the branch above filled the slot whenever it was empty.
  return decoded[index]!!
}
