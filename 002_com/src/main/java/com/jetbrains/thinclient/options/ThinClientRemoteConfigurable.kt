/*
 * A settings page in the thin client whose UI comes from the remote side through protocol models
 * instead of being built locally. createComponent returns a loading panel at once and registers a
 * ConfigurableModel in the settings session. Each time that panel is shown, requestContent and
 * requestTopComponent publish fresh component models, and the one-shot signals on those models
 * deliver remote controls that become Swing views and are placed in a shared transfer cache.
 * isModified, apply and reset are forwarded as signals on the model. All subscriptions live on one
 * nested lifetime, and disposeUIResources terminates it, which removes this page's views from the
 * cache.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities

import java.awt.BorderLayout
import java.awt.Component

import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent

import org.jetbrains.annotations.Contract

/**
 * Describes one remote configurable from configurableInfo; session is used to look up the
 * per-client settings manager and group helper, and settingsSession holds the per-configurable
 * models keyed by configurable id.
 */
internal open class ThinClientRemoteConfigurable(
    private val settingsSession: RemoteSettingsSession,
    private val session: ClientAppSession,
    private val configurableInfo: ConfigurableInfo
) : HierarchicalConfigurable,
    Weighted,
    Configurable.TopComponentProvider,
    Configurable.VariableProjectAppLevel,
    ConfigurableProjectProvider,
    ConfigurableMarkerProvider,
    Configurable.NoScroll,
    Configurable.NoMargin,
    Configurable.ClassCastChecker,
    SearchableConfigurable,
    RemoteConfigurableMarker {

    /**
     * Every Swing view, subscription and model registration of this instance is bound to this
     * lifetime, and only disposeUIResources terminates it.
     */
    private val mySwingComponentLifetimeDefinition =
        ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
    /**
     * Set by createComponent. requestContent and requestTopComponent throw if it is still null,
     * while isModified, apply and reset just do nothing.
     */
    private var myConfigurableModel: ConfigurableModel? = null

    // content
    private var myLoadingPanel: JBLoadingPanel? = null
    /**
     * The remote content view currently shown inside the loading panel; it is null while loading
     * and after disposeContentComponentIfPossible has dropped it.
     */
    internal var myLoadingPanelContent: JComponent? = null
    /**
     * True while the loading panel has an ancestor; disposeContentComponentIfPossible keeps the
     * content as long as this is set.
     */
    internal var isLoadingPanelVisible = false

    // top component
    internal var myTopComponent: JComponent? = null
    /**
     * Built on first access, and only when the configurable provides a top component; otherwise
     * the value is null and getCenterComponent throws.
     */
    private val myTopComponentPanel = lazy { if (isAvailable()) JPanel(BorderLayout()) else null }
    /**
     * Works the same way as isLoadingPanelVisible, but guards disposeTopComponentIfPossible.
     */
    private var isTopComponentPanelVisible = false

    /**
     * Linking needs both this local controller and the remote controller model below, and the two
     * arrive in either order.
     */
    private var localTopComponentController: Configurable.TopComponentController? = null
    private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
    /**
     * Keeps the remote controller subscriptions from being added twice; it is cleared on
     * termination and after top component disposal so that a later pair can link again.
     */
    private var isRemoteTopComponentControllerLinked = false

    /**
     * When set, these values take priority over the ids from configurableInfo in getId and
     * getParentId.
     */
    private var overriddenId: String? = null
    private var overriddenParentId: String? = null

    /**
     * Views are put into this shared cache together with a callback that tries to dispose them;
     * the dispose methods below skip any view the cache still contains.
     */
    internal val directTransferComponentsCache = ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(project)

    private val mySwingComponentLifetime: Lifetime
        get() = mySwingComponentLifetimeDefinition.lifetime

    init {
        // Removes this page's views from the shared cache and clears the link flag once the
        // lifetime ends, so the cache no longer refers to them.
        mySwingComponentLifetime.onTermination {
            LOG.trace(decodeString(153906746, 153890573, 29295818033902L.toInt()) + id)

            myLoadingPanelContent?.let(directTransferComponentsCache::remove)

            myTopComponent?.let(directTransferComponentsCache::remove)
            isRemoteTopComponentControllerLinked = false
        }
    }

    fun overrideId(newId: String) {
        overriddenId = newId
    }

    fun overrideParentId(newParentId: String) {
        overriddenParentId = newParentId
    }

    /**
     * The model registration in createComponent still uses configurableInfo.id, not this possibly
     * overridden id.
     */
    override fun getId(): String = overriddenId ?: configurableInfo.id


    /**
     * Returns only a loading panel; the content is requested later, when the panel is actually
     * added to a component hierarchy.
     */
    override fun createComponent(): JComponent? {
        // Lets protocol messages be processed under the current modality, since the content for
        // this page arrives over the protocol.
        IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()

        // The panel's disposable is nested in the Swing lifetime, so terminating that lifetime
        // also disposes the panel.
        val loadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable()).apply {
            name = decodeString(792432797, 792431450, 25253615252547L.toInt())
        }
        myLoadingPanel = loadingPanel
        loadingPanel.startLoading()
        // Content is requested on every show. requestContent returns early while a component model
        // is already set, so showing the panel again does not request the content a second time.
        loadingPanel.addAncestorListener(object : AncestorListenerAdapter() {
            override fun ancestorAdded(event: AncestorEvent) {
                isLoadingPanelVisible = true
                requestContent()
                if (isAvailable()) {
                    requestTopComponent()
                }
            }

            override fun ancestorRemoved(event: AncestorEvent) {
                isLoadingPanelVisible = false
            }
        })
        if (isAvailable()) {
            myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
                override fun ancestorAdded(event: AncestorEvent) {
                    isTopComponentPanelVisible = true
                }

                override fun ancestorRemoved(event: AncestorEvent) {
                    isTopComponentPanelVisible = false
                }
            })
        }
        // The model is keyed by the configurable id and kept in the session map only for the span
        // of the Swing lifetime. Each change of isModified asks the settings editor to refresh
        // this configurable, which makes the editor query isModified again.
        ConfigurableModel(configurableInfo.id).run {
            isModified.advise(mySwingComponentLifetime) {
                ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC)
                    .requestUpdate(this@ThinClientRemoteConfigurable)
            }
            myConfigurableModel = this
            settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, this)
        }
        return loadingPanel
    }

    /**
     * Publishes a new ConfigurableComponent and handles the first content value the remote side
     * sends for it.
     */
    internal fun requestContent() {
        val model = myConfigurableModel ?: throw IllegalStateException()
        // A non-null component means a request is already pending or its content has been
        // delivered. disposeContentComponentIfPossible resets it to null, which allows a fresh
        // request.
        if (model.contentComponent.value != null) return // already requested

        ConfigurableComponent().run {
            // Only the first content value is handled. A remote control becomes a view, an empty
            // content becomes the locally built default page, and any other kind throws.
            content.adviseOnce(mySwingComponentLifetime) { contentSealed ->
                val content = when (contentSealed) {
                    is BeControlConfigurableComponentContent -> {
                        val beControl = contentSealed.beControl
                        beControl.getView(mySwingComponentLifetime)
                    }

                    is EmptyConfigurableComponentContent -> {
                        createDefaultContent()
                    }

                    else -> throw IllegalStateException(decodeString(869458859, -869459321, 21469672064866L.toInt()) + contentSealed.javaClass)
                }

                LOG.trace(decodeString(869458858, -869464893, 21469672064866L.toInt()) + getId())
                // The cache entry carries the disposal callback, so the cache can later ask this
                // page to drop the view.
                directTransferComponentsCache.putAsFirst(content, this@ThinClientRemoteConfigurable::disposeContentComponentIfPossible)

                // The loading panel is created in createComponent, which must have run before this
                // point.
                val loadingPanel = myLoadingPanel ?: throw IllegalStateException()
                loadingPanel.setLoadedContent(content)
            }

            // The subscriptions above are made before the model is published, so a reply is
            // handled even if the remote side answers at once.
            model.contentComponent.set(this)
        }
    }

    /**
     * Does the same as requestContent for the top component, and also waits for the remote
     * controller model.
     */
    internal fun requestTopComponent() {
        val model = myConfigurableModel ?: throw IllegalStateException()
        if(model.topComponentModel.value != null) return

        TopComponentModel().apply {
            topComponent.adviseOnce(mySwingComponentLifetime) { beControl ->
                val view = beControl.getView(mySwingComponentLifetime)
                myTopComponent = view
                LOG.trace(decodeString(181888053, 181863983, 115427064201467L.toInt()) + getId())
                directTransferComponentsCache.putAsFirst(view, this@ThinClientRemoteConfigurable::disposeTopComponentIfPossible)

                // Throws when the configurable is not a top component provider, since the panel is
                // then never created.
                val topComponentPanel = myTopComponentPanel.value
                    ?: throw IllegalStateException(decodeString(181888054, 181893701, 115427064201467L.toInt()))
                topComponentPanel.apply {
                    add(view, decodeString(181888041, 181891705, 115427064201467L.toInt()))
                    revalidate()
                }
            }

            // Linking happens here or in getCenterComponent, whichever of the two comes second.
            topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
                remoteTopComponentControllerModel = it
                tryToLinkRemoteTopComponentController()
            }

            model.topComponentModel.set(this)
        }
    }

    /**
     * Stops the spinner, records the content so that it can be disposed later, and adds it with a
     * layout constraint.
     */
    private fun JBLoadingPanel.setLoadedContent(content: JComponent) {
        stopLoading()
        myLoadingPanelContent = content

        add(content, decodeString(260786556, 260782214, 14327750127009L.toInt()))

        content.revalidate()
    }

    /**
     * Removes the content from the panel's inner content panel and starts the spinner again, so
     * the panel shows loading until content is requested anew.
     */
    private fun JBLoadingPanel.removeLoadedContent() {
        myLoadingPanelContent?.let { content ->
            this@ThinClientRemoteConfigurable.myLoadingPanel?.contentPanel?.remove(content)
        }
        myLoadingPanelContent = null
        startLoading()
    }

    /**
     * With no children, builds a centered message label with a fixed preferred size. Otherwise
     * builds a heading with the description, or the display name when there is none, followed by
     * one link per child, all in a scroll pane that never scrolls horizontally.
     */
    private fun createDefaultContent(): JComponent {
        val panel = BorderLayoutPanel().apply {
            border = JBUI.Borders.empty(11, 16, 16, 16)
        }
        val children = configurableInfo.children

        if (children.isNullOrEmpty()) {
            panel.add(
                decodeString(131435984, 131439488, 16634276882690L.toInt()),
                JLabel(IdeBundle.message(decodeString(131435998, -131452270, 16634276882690L.toInt())), SwingConstants.CENTER)
            )
            panel.preferredSize = JBUI.size(800, 600)
            return panel
        }

        panel.addToTop(JLabel(configurableInfo.description ?: configurableInfo.displayName))

        val linksPanel = JPanel().apply {
            layout = BoxLayout(this, BoxLayout.Y_AXIS)

            val strut = Box.createVerticalStrut(10)
            add(strut)
        }
        panel.add(linksPanel, decodeString(131435984, 131439488, 16634276882690L.toInt()))

        for (child in children) {
            // Children that are not ConfigurableChild are skipped without any notice.
            val configurableChild = child as? ConfigurableChild ?: continue

            // On click, the child is resolved by id and selected in the enclosing SettingsEditor.
            // An unknown id only logs a warning, and the click does nothing if the panel is not
            // inside a SettingsEditor.
            val link = ActionLink(configurableChild.displayName) {
                val configurableFromId =
                    ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session)
                        .getConfigurableFromId(project, configurableChild.id)
                if (configurableFromId == null) {
                    LOG.warn(
                        decodeString(119190926, -119178735, 137602043023693L.toInt()) + configurableChild.id +
                            decodeString(119190927, -119185946, 137602043023693L.toInt())
                    )
                    return@ActionLink
                }

                ComponentUtil.getParentOfType(
                    SettingsEditor::class.java,
                    panel
                )?.select(configurableFromId) ?: return@ActionLink
            }
            link.border = JBUI.Borders.empty(1, 17, 3, 1)
            linksPanel.add(link)
        }

        val scrollPane = ScrollPaneFactory.createScrollPane(panel, true)
        scrollPane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
        return scrollPane
    }

    /**
     * Fires a check request and then returns the last known value, or false when there is no
     * model. A newer answer reaches the editor later through the isModified subscription made in
     * createComponent.
     */
    override fun isModified(): Boolean {
        myConfigurableModel?.checkIsModified?.fire()
        return myConfigurableModel?.isModified?.value ?: false
    }

    override fun apply() {
        myConfigurableModel?.apply?.fire(Unit)
    }

    /**
     * Reset is sent only once content has been delivered, so a page that never loaded is not
     * reset.
     */
    override fun reset() {
        val model = myConfigurableModel ?: return
        val content = model.contentComponent.value?.content?.valueOrNull
        model.takeIf { content != null }?.reset?.fire(Unit)
    }

    override fun disposeUIResources() {
        // Runs the cleanup in init, removes the model from the session map, disposes the loading
        // panel and drops every subscription.
        mySwingComponentLifetimeDefinition.terminate()
    }

    @NlsContexts.ConfigurableName
    @Contract(pure = true)
    override fun getDisplayName(): String = configurableInfo.displayName

    override fun getParentId(): String? = overriddenParentId ?: configurableInfo.parentId

    /**
     * A non-null child produces a composite wrapper around this page and the child; null returns
     * this page unchanged.
     */
    override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
        if (configurable != null) {
            return ThinClientCompositeConfigurableWrapper(this, configurable)
        }
        return this
    }

    override fun isAvailable(): Boolean = configurableInfo.isTopComponentProvider

    /**
     * Stores the editor's controller, links it to the remote controller if that has already
     * arrived, and returns the top panel, which throws when the top panel is unavailable.
     */
    override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
        localTopComponentController = controller
        tryToLinkRemoteTopComponentController()

        return myTopComponentPanel.value ?: throw IllegalStateException()
    }

    /**
     * Links the local controller only once both controllers are present and no link exists yet.
     * After that, the remote left component, progress and project flags are mirrored into the
     * local controller for the rest of the Swing lifetime.
     */
    private fun tryToLinkRemoteTopComponentController() {
        val localTopComponentController = localTopComponentController ?: return
        val remoteTopComponentControllerModel = remoteTopComponentControllerModel ?: return

        if (isRemoteTopComponentControllerLinked) return

        isRemoteTopComponentControllerLinked = true
        remoteTopComponentControllerModel.topLeftComponent.advise(mySwingComponentLifetime) { beControl ->
            localTopComponentController.setLeftComponent(
                if (beControl != null) beControl.getView(mySwingComponentLifetime) else null
            )
        }

        remoteTopComponentControllerModel.showProgress.advise(mySwingComponentLifetime) {
            localTopComponentController.showProgress(it)
        }

        remoteTopComponentControllerModel.showProject.advise(mySwingComponentLifetime) {
            localTopComponentController.showProject(it)
        }
    }

    /**
     * Drops the content only when the cache no longer holds it and the panel is hidden. Resetting
     * contentComponent to null makes the next show call requestContent again.
     */
    internal fun disposeContentComponentIfPossible() {
        val loadingPanelContent = myLoadingPanelContent ?: return
        if (directTransferComponentsCache.contains(loadingPanelContent)) {
            return
        }
        if (isLoadingPanelVisible) return

        LOG.trace(decodeString(283806790, -283828327, 136863144028305L.toInt()) + id)
        myLoadingPanel?.removeLoadedContent()
        myLoadingPanelContent = null
        myConfigurableModel?.contentComponent?.set(null)
    }

    /**
     * Drops the top component under the same conditions. Clearing the link flag lets the
     * controller model that arrives with the next request be linked again.
     */
    internal fun disposeTopComponentIfPossible() {
        val topComponent = myTopComponent ?: return
        if (directTransferComponentsCache.contains(topComponent)) {
            return
        }
        if (isTopComponentPanelVisible) return

        LOG.trace(decodeString(-458539322, -458551421, 67358430632464L.toInt()) + id)
        myTopComponent?.let { myTopComponentPanel.value?.remove(it) }
        myTopComponent = null
        myConfigurableModel?.topComponentModel?.set(null)
        isRemoteTopComponentControllerLinked = false
    }

    override fun getWeight(): Int = configurableInfo.weight

    /**
     * A configurable counts as project level exactly when its info carries a project id, and
     * getProject resolves that id.
     */
    override fun isProjectLevel() = configurableInfo.projectId != null

    override fun getProject(): Project? {
        val projectId = configurableInfo.projectId ?: return null
        return projectId.toProject()
    }

    /**
     * Marker text is kept only on the client side and is never sent to the remote side.
     */
    private var markerText: String? = null
    override fun getMarkerText(): String? = markerText
    override fun setMarkerText(text: String?) {
        markerText = text
    }

    /**
     * Compares only the remote class name with the requested class name, so a check against a
     * supertype or interface returns false.
     */
    override fun <T : Any?> tryToCast(type: Class<T>): Boolean = configurableInfo.className == type.name

    companion object {
        // strings are kept encoded and decoded on first use
        private val encodedStrings: Array<String?> = readEncodedStrings()
        /**
         * Each slot is decoded on its first use and reused after that.
         */
        private val decodedStrings = arrayOfNulls<String>(27)

        private val LOG = logger<ThinClientRemoteConfigurable>()

        /**
         * Each blob is split into chunks: the first chunk's length is given, and the character
         * right after each chunk gives the length of the next one. Every character is xored with
         * the blob's key combined with chunkMask of its position modulo 7. Chunks fill the slots
         * in order, across all blobs.
         */
        private fun readEncodedStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(27)
            var count = 0
            // each blob holds length-prefixed chunks masked with the blob's key
            for ((blob, firstLength, key) in listOf(Triple("", 15, 98), Triple("", 8, 37))) {
                var start = 0
                var length = firstLength
                while (true) {
                    val chars = blob.substring(start, start + length).toCharArray()
                    for (i in chars.indices) {
                        chars[i] = (chars[i].code xor (key xor chunkMask(i % 7))).toChar()
                    }
                    strings[count++] = String(chars).intern()
                    start += length
                    if (start >= blob.length) break
                    length = blob[start].code
                    start++
                }
            }
            return strings
        }

        /**
         * A seven-entry mask cycle for readEncodedStrings; positions 6 and above all map to the
         * last value.
         */
        private fun chunkMask(position: Int): Int = when (position) {
            0 -> 34
            1 -> 44
            2 -> 7
            3 -> 8
            4 -> 98
            5 -> 77
            else -> 91
        }

        /**
         * The slot is the low 16 bits of index, salt and a fixed constant xored together. The two
         * byte keys come from seed xor salt: its low byte for even positions and its second byte
         * for odd positions, each reduced by an offset picked from the slot's first character.
         */
        private fun decodeString(index: Int, seed: Int, salt: Int): String {
            val slot = (index xor salt xor 0xffffa4db.toInt()) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                val offset = decodeOffset(chars[0].code and 0xff)
                val mixed = seed xor salt
                // Wraps the result back into the range 0 to 255. For example, a low byte of 0x34
                // with an offset of 0x40 gives -12, which becomes 244.
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions each use their own key. After each character, that key is
                // rotated right by 3 within a byte and xored with the character just decoded, so
                // each character depends on the earlier characters of the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // The decoded string is interned and cached, so later calls for the same slot skip
                // the loop.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }

        /**
         * A fixed byte-to-byte lookup used by decodeString; any value outside 0 to 254 falls
         * through to the last branch.
         */
        private fun decodeOffset(value: Int): Int = when (value) {
            0 -> 210; 1 -> 7; 2 -> 212; 3 -> 231; 4 -> 96; 5 -> 248; 6 -> 48; 7 -> 68; 8 -> 100; 9 -> 213
            10 -> 84; 11 -> 102; 12 -> 220; 13 -> 177; 14 -> 229; 15 -> 255; 16 -> 161; 17 -> 85; 18 -> 138; 19 -> 198
            20 -> 33; 21 -> 127; 22 -> 46; 23 -> 37; 24 -> 244; 25 -> 175; 26 -> 223; 27 -> 146; 28 -> 246; 29 -> 178
            30 -> 193; 31 -> 157; 32 -> 25; 33 -> 151; 34 -> 194; 35 -> 122; 36 -> 65; 37 -> 126; 38 -> 135; 39 -> 119
            40 -> 239; 41 -> 107; 42 -> 11; 43 -> 110; 44 -> 140; 45 -> 36; 46 -> 163; 47 -> 216; 48 -> 69; 49 -> 171
            50 -> 64; 51 -> 201; 52 -> 112; 53 -> 71; 54 -> 117; 55 -> 214; 56 -> 183; 57 -> 211; 58 -> 87; 59 -> 111
            60 -> 142; 61 -> 241; 62 -> 3; 63 -> 20; 64 -> 4; 65 -> 13; 66 -> 89; 67 -> 91; 68 -> 226; 69 -> 75
            70 -> 188; 71 -> 204; 72 -> 95; 73 -> 79; 74 -> 172; 75 -> 78; 76 -> 238; 77 -> 242; 78 -> 61; 79 -> 99
            80 -> 23; 81 -> 132; 82 -> 185; 83 -> 81; 84 -> 92; 85 -> 139; 86 -> 230; 87 -> 120; 88 -> 206; 89 -> 17
            90 -> 168; 91 -> 24; 92 -> 189; 93 -> 8; 94 -> 145; 95 -> 42; 96 -> 207; 97 -> 105; 98 -> 166; 99 -> 232
            100 -> 162; 101 -> 21; 102 -> 58; 103 -> 15; 104 -> 88; 105 -> 47; 106 -> 94; 107 -> 27; 108 -> 76; 109 -> 121
            110 -> 2; 111 -> 180; 112 -> 18; 113 -> 174; 114 -> 12; 115 -> 57; 116 -> 153; 117 -> 167; 118 -> 190; 119 -> 197
            120 -> 97; 121 -> 49; 122 -> 202; 123 -> 154; 124 -> 60; 125 -> 234; 126 -> 165; 127 -> 136; 128 -> 9; 129 -> 243
            130 -> 245; 131 -> 228; 132 -> 83; 133 -> 224; 134 -> 186; 135 -> 252; 136 -> 144; 137 -> 114; 138 -> 205; 139 -> 192
            140 -> 113; 141 -> 164; 142 -> 208; 143 -> 34; 144 -> 82; 145 -> 104; 146 -> 130; 147 -> 51; 148 -> 38; 149 -> 106
            150 -> 98; 151 -> 16; 152 -> 225; 153 -> 150; 154 -> 191; 155 -> 195; 156 -> 143; 157 -> 233; 158 -> 137; 159 -> 22
            160 -> 63; 161 -> 53; 162 -> 10; 163 -> 116; 164 -> 169; 165 -> 196; 166 -> 67; 167 -> 103; 168 -> 209; 169 -> 203
            170 -> 6; 171 -> 152; 172 -> 219; 173 -> 218; 174 -> 254; 175 -> 147; 176 -> 43; 177 -> 240; 178 -> 179; 179 -> 31
            180 -> 247; 181 -> 115; 182 -> 54; 183 -> 170; 184 -> 0; 185 -> 35; 186 -> 77; 187 -> 50; 188 -> 222; 189 -> 80
            190 -> 123; 191 -> 74; 192 -> 141; 193 -> 251; 194 -> 156; 195 -> 45; 196 -> 44; 197 -> 200; 198 -> 30; 199 -> 181
            200 -> 14; 201 -> 40; 202 -> 131; 203 -> 32; 204 -> 29; 205 -> 217; 206 -> 237; 207 -> 28; 208 -> 149; 209 -> 124
            210 -> 182; 211 -> 1; 212 -> 52; 213 -> 128; 214 -> 93; 215 -> 176; 216 -> 253; 217 -> 101; 218 -> 70; 219 -> 236
            220 -> 227; 221 -> 148; 222 -> 199; 223 -> 108; 224 -> 160; 225 -> 109; 226 -> 184; 227 -> 19; 228 -> 62; 229 -> 125
            230 -> 56; 231 -> 173; 232 -> 41; 233 -> 5; 234 -> 129; 235 -> 86; 236 -> 39; 237 -> 90; 238 -> 235; 239 -> 187
            240 -> 159; 241 -> 72; 242 -> 215; 243 -> 73; 244 -> 55; 245 -> 249; 246 -> 59; 247 -> 134; 248 -> 221; 249 -> 158
            250 -> 26; 251 -> 66; 252 -> 118; 253 -> 250; 254 -> 155
            else -> 133
        }
    }
}
