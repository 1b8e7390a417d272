/*
 * Lets AbstractPopup be driven by a BePopupSettings object and a BeAbstractPopup model built from
 * it whenever no BackendBePopupReflectionHandler is given; with a handler, most overrides defer to
 * AbstractPopup. Each model-mode show variant records a position context in settings, where the
 * first one kept wins, and then ends in show(owner: Component?). That method builds the model and,
 * for non-local sessions, publishes it in the session's activePopups map keyed by popupId.
 * Removing that entry, for example from dispose, runs the cleanup registered there: the model is
 * cleared, its lifetime terminated, the popup cancelled and the final runnable run. Most setters
 * write through to settings so the model built at show time sees their values.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.ui.popup.StackingPopupDispatcher
import com.intellij.openapi.wm.WindowManager
import com.intellij.ui.CaptionPanel
import com.intellij.ui.ComponentUtil
import com.intellij.ui.TitlePanel
import com.intellij.ui.awt.AnchoredPoint
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionActiveWindowContext
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionDataContextContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionFocusContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.protocol.PermittedModalityProtocolEntities
import com.jetbrains.rd.ui.bedsl.dsl.text
import com.jetbrains.rd.ui.bedsl.dsl.util.BeControlSizes
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Window
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JWindow
import javax.swing.SwingUtilities

open class BackendBeAbstractPopup(
  val settings: BePopupSettings,
  var popupContentProvider: BePopupContentProvider,
  private val reflectionHandler: BackendBePopupReflectionHandler? = null
) : AbstractPopup() {

  private var isShown = false
  /**
   * Becomes true only at the end of show and false in dispose; isVisible() also needs a non-null,
   * still-bound model.
   */
  private var isVisible = false
  /**
   * Guards dispose so that a second call returns at once.
   */
  private var isDisposed = false
  /**
   * Built by show and reset to null by the removal callback, so members reach it with ?. before
   * show and after removal.
   */
  private var popupModel: BeAbstractPopup? = null

  /**
   * Taken from a counter shared by all instances, so the first popup gets 1; it keys activePopups
   * and is the fallback id in getPopupWindow.
   */
  private val popupId = idCounter.incrementAndGet()

  companion object {
    // Returns the stored component only when it is a Window; a missing entry or any other type
    // gives null.
    fun getPopupWindow(popupId: Int, session: ClientAppSession): Window? {
      val storage = ConverterStorage.getInstance(session)

      return storage.tryGetComponentByDataId(popupId) as? Window
    }

    private val idCounter = AtomicInteger()
  }

  /**
   * Runs before any setter or show call, so those calls already see the provider's changes to
   * settings.
   */
  init {
    popupContentProvider.modifySettings(settings)
  }

  /**
   * Selects the mode used throughout: with a handler the superclass behaviour is kept, without one
   * settings and the model replace it.
   */
  private fun isOriginalWithReflection() = reflectionHandler != null

  /**
   * Kept in settings as well, because show calls beforeShown on that list itself; removeListener
   * drops it from both lists.
   */
  override fun addListener(listener: JBPopupListener) {
    super.addListener(listener)
    settings.popupListeners.add(listener)
  }

  /**
   * In model mode only the text is stored and the alignment is dropped.
   */
  override fun setAdText(s: String, alignment: Int) {
    if (!isOriginalWithReflection()) {
      settings.adText = s
    }
    else super.setAdText(s, alignment)
  }

  /**
   * Builds a new panel on each call: an empty CaptionPanel when the title text is null or empty,
   * otherwise a TitlePanel with the regular and inactive icons.
   */
  override fun getTitle(): CaptionPanel {
    if (!isOriginalWithReflection()) {
      val text = settings.title?.text

      return if (text.isNullOrEmpty())
        CaptionPanel()
      else
        TitlePanel(settings.titleIcon.regular, settings.titleIcon.inactive).apply { setText(text) }
    }

    return super.title
  }

  /**
   * Unlike setAdText, settings is written in both modes, and the superclass is also called when a
   * handler is present.
   */
  override fun setCaption(title: String) {
    if (isOriginalWithReflection()) {
      super.setCaption(title)
    }
    settings.setTitle(title)
  }

  override fun isModalContext(): Boolean {
    if (!isOriginalWithReflection()) {
      return settings.isModal
    }
    return super.isModalContext()
  }

  override fun setFinalRunnable(finalRunnable: Runnable?) {
    if (!isOriginalWithReflection()) {
      popupContentProvider.finalRunnable = finalRunnable
    }
    else super.setFinalRunnable(finalRunnable)
  }

  /**
   * Like setMinimumSize and the two speed-search setters, this records into settings in both
   * modes.
   */
  override fun setRequestFocus(requestFocus: Boolean) {
    if (isOriginalWithReflection()) {
      super.setRequestFocus(requestFocus)
    }
    settings.requestFocus = requestFocus
  }

  override fun setMinimumSize(size: Dimension?) {
    if (isOriginalWithReflection()) {
      super.setMinimumSize(size)
    }
    settings.minimumSize = size
  }

  override fun setSpeedSearchAlwaysShown() {
    if (isOriginalWithReflection()) {
      super.setSpeedSearchAlwaysShown()
    }
    settings.speedSearchAlwaysShown = true
  }

  override fun setSpeedSearchEmptyText(text: String?) {
    if (isOriginalWithReflection()) {
      super.setSpeedSearchEmptyText(text)
    }
    settings.speedSearchEmptyText = text
  }

  /**
   * Model mode needs a model, a completed show and a bound model; after dispose isVisible is false
   * even if the model is still bound.
   */
  override fun isVisible(): Boolean {
    if (!isOriginalWithReflection()) {
      if (popupModel == null) return false

      if (!isVisible) return false

      return popupModel!!.isBound
    }
    return super.isVisible()
  }

  /**
   * A popup cancelled by an outside click is never persistent; otherwise it is persistent exactly
   * when another window opening does not cancel it.
   */
  override fun isPersistent(): Boolean {
    if (!isOriginalWithReflection()) {
      if (settings.cancelOnClickOutside) return false
      return !settings.cancelOnOtherWindowOpen
    }
    return super.isPersistent()
  }

  /**
   * Components without an id in the session's ConverterStorage are placed by the superclass;
   * otherwise the popup's top-left is anchored to the component's center.
   */
  override fun showInCenterOf(aComponent: Component) {
    if (!isOriginalWithReflection()) {
      val componentId = ConverterStorage.getComponentId(aComponent, settings.session)
      if (componentId == null) {
        super.showInCenterOf(aComponent)
        return
      }

      val point = BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.CENTER, BeComponentAnchor.TOP_LEFT)

      trySetContext(BePopupPositionComponentContext(point))
      show(aComponent)
    }
    else super.showInCenterOf(aComponent)
  }

  /**
   * Anchors the popup's top-left to the component's bottom-left; useAlignment is ignored in model
   * mode.
   */
  override fun showUnderneathOf(aComponent: Component, useAlignment: Boolean) {
    if (!isOriginalWithReflection()) {
      val componentId = ConverterStorage.getComponentId(aComponent, settings.session)
      if (componentId == null) {
        super.showUnderneathOf(aComponent, useAlignment)
        return
      }

      val point = BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.BOTTOM_LEFT, BeComponentAnchor.TOP_LEFT)

      trySetContext(BePopupPositionComponentContext(point))
      show(aComponent)
    }
    else super.showUnderneathOf(aComponent, useAlignment)
  }

  /**
   * Uses the preferred size when one was set explicitly, else the current size; a null context
   * leaves settings unchanged.
   */
  override fun show(point: RelativePoint) {
    if (!isOriginalWithReflection()) {
      val dim = if (content.isPreferredSizeSet) content.preferredSize else content.size
      val context = BeBackendContextProvider.getPointContext(settings.session, point, dim)
      if (context != null) {
        trySetContext(context)
      }

      show(point.component)
    }
    else super.show(point)
  }

  /**
   * With no context component the popup is shown with a null owner. A component other than this
   * content that isUnderDirectTransfer goes through guessBestPopupLocation and the RelativePoint
   * overload instead.
   */
  override fun showInBestPositionFor(dataContext: DataContext) {
    if (!isOriginalWithReflection()) {
      val component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT)
      if (component == null) {
        trySetContext(BePopupPositionDataContextContext())
        show(component)
        return
      }
      if (component != content && component.isUnderDirectTransfer()) {
        val point = JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)
        show(point)
      }
      else {
        trySetContext(BePopupPositionDataContextContext())
        show(component)
      }
    }
    else super.showInBestPositionFor(dataContext)
  }

  /**
   * Returns without showing when the editor has no text control id for this session.
   */
  override fun showInBestPositionFor(editor: Editor) {
    if (!isOriginalWithReflection()) {
      val id = BackendEditorHost.textControlIdForSession(editor, settings.session) ?: return
      val at = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
      if (at == null) {
        trySetContext(BePopupPositionEditorContext(id))
        show(editor.contentComponent)
      }
      else {
        // The stored anchor is a visual position; it is converted to a logical line, column and
        // leansForward before it goes into the context.
        val logical = editor.visualToLogicalPosition(at)
        val anchor = BeEditorAnchor(logical.line, logical.column, logical.leansForward)
        trySetContext(BePopupPositionEditorAnchorContext(anchor, id))
        show(editor.contentComponent)
      }
    }
    else super.showInBestPositionFor(editor)
  }

  override fun showInScreenCoordinates(owner: Component, point: Point) {
    if (!isOriginalWithReflection()) {
      trySetContext(BePopupPositionScreenPointContext(point.x, point.y))
      show(owner)
    }
    else super.showInScreenCoordinates(owner, point)
  }

  override fun showInFocusCenter() {
    if (!isOriginalWithReflection()) {
      trySetContext(BePopupPositionFocusContext())
      // The focused component may be null, and then the popup is shown with no owner.
      val fc: Component? = WindowManager.getInstance().getFocusedComponent(project)
      show(fc)
    }
    else super.showInFocusCenter()
  }

  /**
   * Falls back to screen coordinates when the owner has no id or no owner anchor is given;
   * otherwise both anchors go through toBeComponentAnchor.
   */
  override fun showImpl(showOptions: PopupShowOptionsBuilder) {
    if (isOriginalWithReflection()) {
      super.showImpl(showOptions)
      return
    }
    val options = showOptions.build()

    val componentId = ConverterStorage.getComponentId(options.owner, settings.session)
    if (componentId == null || options.ownerAnchor == null) {
      trySetContext(BePopupPositionScreenPointContext(options.screenX, options.screenY))
    }
    else {
      val point = BePopupRelativePoint(UIElementId(componentId.toString()), options.ownerAnchor!!.toBeComponentAnchor(),
                                       options.popupAnchor.toBeComponentAnchor())
      trySetContext(BePopupPositionComponentContext(point))
    }
    show(options.owner)
  }

  /**
   * Only setSize uses this, e.g. 300x200 becomes BeControlSizeCustom(300, 200).
   */
  private fun toBeControlSize(size: Dimension): BeControlSize = BeControlSizeCustom(size.width, size.height)

  /**
   * Every model-mode show path ends in the nullable overload below.
   */
  override fun show(owner: Component) {
    show(owner as Component?)
  }

  /**
   * Both overloads would otherwise share the JVM signature show(Component), hence the distinct JVM
   * name.
   */
  @JvmName("showForOwner")
  internal fun show(owner: Component?) {
    // Listeners run before the model is built, so anything they write to settings is seen by
    // getBeModel.
    settings.popupListeners.forEach {
      it?.beforeShown(LightweightWindowEvent(this))
    }
    // Scopes everything registered below; in the shown code it is terminated only by the removal
    // callback.
    val lt = Lifetime.eternal.createNested()
    settings.owner = owner
    popupModel = settings.getBeModel(lt, this, popupContentProvider)

    content.putClientProperty(PopupStrings.decode(-93715050 - -17724, 93715050 - 6598, 92651128202020L.toInt()), true)

    // Captured once, so the pumping registration and the removal callback both use the modality
    // that was current when show was called.
    val currentModality = ModalityState.current()

    if (!settings.session.isLocal) {
      val session = settings.session
      val model = BackendPopupModelHost.getInstance(session).uiModel

      // Only focusable popups in a controller session get a stored BackendPopupWindow, which
      // getPopupWindow can then find.
      val registerInTabs = settings.focusable && settings.session.isController
      if (registerInTabs) {
        val storage = ConverterStorage.getInstance(session)
        val popupWindow = BackendPopupWindow(ComponentUtil.getWindow(owner))

        storage.storeComponent(popupWindow, popupModel!! as BeControl, lt)

        // Dispose sets CLOSE, which reaches this advice and disposes the stored window.
        popupModel!!.result.advise(lt) { result ->
          if (result == DialogResult.CLOSE) {
            // The model's data id identifies the stored window; fall back to the popup id
            val popupWindow = getPopupWindow(popupModel!!.dataId.valueOrNull ?: popupId, session)

            popupWindow?.dispose()
          }
        }
      }

      logger<BackendBeAbstractPopup>().trace(
        PopupStrings.decode(-93715050 - -17729, 93715050 + 1086, 92651128202020L.toInt()) + popupId +
        PopupStrings.decode(-93715050 - -17728, 93715050 - 29420, 92651128202020L.toInt()) + session.clientId)

      PermittedModalityProtocolEntities.getInstance().setModalityForPumping(lt, popupModel!!, currentModality)
      // Keyed by popupId, the same key dispose removes for remote sessions.
      model.activePopups[popupId] = popupModel!!

      // Runs once this entry is removed, whoever removes it; it copies settings.ok into the
      // superclass before tearing down.
      model.activePopups.adviseRemoveItem(lt, popupId, currentModality) {
        logger<BackendBeAbstractPopup>().trace(
          PopupStrings.decode(2103280290 - 26922, -2103280290 - -1053, 99237411090622L.toInt()) + popupId +
          PopupStrings.decode(2103280290 - 26915, 2103280290 - 13892, 99237411090622L.toInt()) + session.clientId)
        setOk(settings.ok)

        // Cleared before cancel below, so cancel's popupModel?.result update does nothing for this
        // model.
        popupModel = null

        val helper = BackendFeelLuckyUiHelper.getInstance(session)
        helper.tryExecuteWithUiInteractionMarker(BeControlsFeelLuckyUiMarker()) {
          logger<BackendBeAbstractPopup>().trace(
            PopupStrings.decode(1989380460 - (-19731).toChar().code, 1989249390 + (-1468).toChar().code,
                                118461798629311L.toInt()) + session.clientId)
          // The lifetime ends first, dropping the result advice and stored window before cancel
          // and the final runnable run.
          lt.terminate()
          cancel()
          popupContentProvider.finalRunnable?.run()
        }
      }
    }

    if (settings.session.isController) {
      // beforeShow runs only in a controller session.
      beforeShow()
    }

    if (isOriginalWithReflection()) {
      reflectionHandler?.reflectedPopupWasShown(this, popupModel!!)
    }

    // Each show fires loaded once, then a default-size resize; setSize and pack can fire resize
    // again later.
    popupModel!!.loaded.fire()
    popupModel!!.resize.fire(BeControlSizes.defaultSize)

    // Content counts as showing with owner as its foster parent without being added to a window
    // here; dispose clears the showing mark.
    UIUtil.markAsShowing(content, true)
    UIUtil.setFosterParent(content, owner)
    (SwingUtilities.getWindowAncestor(component) as? JWindow)?.rootPane?.putClientProperty(
      PopupStrings.decode(-93715050 - -17731, -93715050 - -8491, 92651128202020L.toInt()), this)

    // Set last, so isVisible() stays false if any earlier step throws.
    isShown = true
    isVisible = true
  }

  /**
   * A context already in settings, such as one from an earlier show call, is never replaced.
   */
  private fun trySetContext(popupContext: BePopupPositionContext) {
    if (settings.context == null) {
      settings.context = popupContext
    }
  }

  /**
   * Settings is updated in both modes; only a BeLuxPopupContentProvider with a live model also
   * gets a resize.
   */
  override fun setSize(size: Dimension) {
    if (isOriginalWithReflection()) {
      super.setSize(size)
    }
    settings.size = size
    if (popupContentProvider is BeLuxPopupContentProvider) {
      val resize = popupModel?.resize
      if (resize != null) {
        resize.fire((settings.size?.let { toBeControlSize(it) }) ?: BeControlSizes.defaultSize)
      }
    }
  }

  override fun getSize(): Dimension {
    // Tries settings, then the superclass size, then the provider's initial content's preferred
    // size.
    return settings.size ?: super.size ?: popupContentProvider.initialContent.preferredSize
  }

  override fun cancel(e: InputEvent?) {
    // During dispose the result becomes CLOSE and then CANCEL here, after the CLOSE advice has
    // run.
    popupModel?.result?.set(DialogResult.CANCEL)
    // The dispatcher is used only when an application instance exists.
    if (ApplicationManager.getApplication() != null) {
      StackingPopupDispatcher.getInstance().onPopupHidden(this)
    }
    super.cancel(e)
  }

  /**
   * The width and height flags are ignored in model mode; only a default-size resize is sent.
   */
  override fun pack(width: Boolean, height: Boolean) {
    if (isOriginalWithReflection()) {
      super.pack(width, height)
    }
    popupModel?.resize?.fire(BeControlSizes.defaultSize)
  }

  override fun dispose() {
    if (isDisposed) return
    // Setting CLOSE before cancel lets the CLOSE advice dispose the stored window first.
    popupModel?.result?.set(DialogResult.CLOSE)
    cancel(null)
    isDisposed = true

    UIUtil.markAsShowing(content, false)

    isShown = false
    isVisible = false

    val session = settings.session
    // For remote sessions, removing the entry triggers the removal callback registered in show.
    if (session.isRemote) {

      val uiModel = BackendPopupModelHost.getInstance(session).uiModel
      uiModel.activePopups.remove(popupId)
    }


    super.dispose()
  }

  override fun isDisposed(): Boolean {
    if (!isOriginalWithReflection()) {
      return isDisposed
    }
    return super.isDisposed()
  }

  /**
   * Model mode returns (0, 0); placement comes from the context recorded in settings.
   */
  override fun getBestPositionFor(dataContext: DataContext): Point {
    if (!isOriginalWithReflection()) {
      return Point()
    }
    return super.getBestPositionFor(dataContext)
  }

  override fun removeListener(listener: JBPopupListener) {
    super.removeListener(listener)
    settings.popupListeners.remove(listener)
  }

  override fun isFocused(): Boolean {
    if (!isOriginalWithReflection()) {
      return false
    }
    return super.isFocused()
  }

  /**
   * A no-op in model mode.
   */
  override fun moveToFitScreen() {
    if (isOriginalWithReflection()) {
      super.moveToFitScreen()
    }
  }

  /**
   * In model mode show, pack and getSize all use the provider's initial content.
   */
  override fun getContent(): JComponent {
    if (!isOriginalWithReflection()) {
      return popupContentProvider.initialContent
    }
    return super.getContent()
  }

  override fun canShow(): Boolean {
    if (!isOriginalWithReflection()) {
      return true
    }
    return super.canShow()
  }

  /**
   * Records an active-window context for the project, then shows with the current window, which
   * may be null.
   */
  override fun showCenteredInCurrentWindow(project: Project) {
    if (isOriginalWithReflection()) {
      super.showCenteredInCurrentWindow(project)
      return
    }
    trySetContext(BePopupPositionActiveWindowContext(project.rdProjectId))
    val currentWindow: Component? = getCurrentWindow(project)
    show(currentWindow)
  }

  override fun isNativePopup(): Boolean {
    if (!isOriginalWithReflection()) {
      return false
    }
    return super.isNativePopup()
  }

  /**
   * Empty here; subclasses can override it.
   */
  open fun setShowHints(show: Boolean) {
  }
}

/**
 * Edge anchors map to the middle of that edge, e.g. LEFT becomes LEFT_CENTER; corner anchors keep
 * the same corner.
 */
internal fun AnchoredPoint.Anchor.toBeComponentAnchor(): BeComponentAnchor = when (this) {
  AnchoredPoint.Anchor.TOP -> BeComponentAnchor.TOP_CENTER
  AnchoredPoint.Anchor.LEFT -> BeComponentAnchor.LEFT_CENTER
  AnchoredPoint.Anchor.BOTTOM -> BeComponentAnchor.BOTTOM_CENTER
  AnchoredPoint.Anchor.RIGHT -> BeComponentAnchor.RIGHT_CENTER
  AnchoredPoint.Anchor.TOP_LEFT -> BeComponentAnchor.TOP_LEFT
  AnchoredPoint.Anchor.TOP_RIGHT -> BeComponentAnchor.TOP_RIGHT
  AnchoredPoint.Anchor.BOTTOM_LEFT -> BeComponentAnchor.BOTTOM_LEFT
  AnchoredPoint.Anchor.BOTTOM_RIGHT -> BeComponentAnchor.BOTTOM_RIGHT
}

// Encoded string table for the popup's client property keys and trace messages
private object PopupStrings {
  /**
   * Seven entries, applied by position in a segment as MASK[i % 7].
   */
  private val MASK = intArrayOf(69, 28, 38, 73, 107, 110, 104)

  /**
   * Holds 256 entries, indexed by the low byte of an entry's first char to get decode's starting
   * shift.
   */
  private val SUBSTITUTION = intArrayOf(
    99, 152, 128, 78, 231, 218, 72, 173, 120, 65, 88, 12, 126, 87, 224, 209,
    228, 171, 245, 76, 22, 133, 10, 68, 37, 194, 131, 235, 56, 129, 136, 103,
    63, 191, 13, 92, 215, 15, 112, 162, 229, 201, 158, 168, 91, 96, 183, 121,
    160, 54, 18, 24, 125, 62, 102, 217, 109, 3, 34, 95, 159, 151, 35, 137,
    150, 1, 105, 175, 252, 156, 108, 139, 58, 230, 172, 45, 40, 146, 14, 169,
    147, 153, 238, 190, 113, 11, 89, 104, 251, 188, 43, 33, 167, 221, 236, 80,
    47, 242, 59, 55, 25, 174, 85, 250, 144, 207, 222, 223, 39, 19, 107, 132,
    198, 143, 106, 7, 116, 4, 232, 255, 211, 148, 61, 16, 234, 70, 180, 202,
    83, 27, 124, 184, 140, 206, 119, 30, 199, 9, 196, 57, 163, 210, 179, 29,
    181, 176, 79, 60, 214, 66, 219, 177, 208, 193, 114, 82, 154, 178, 48, 216,
    243, 74, 213, 239, 90, 94, 110, 26, 117, 23, 212, 36, 6, 135, 20, 241,
    46, 237, 28, 134, 185, 149, 161, 97, 164, 111, 0, 249, 98, 50, 244, 142,
    44, 115, 200, 93, 157, 248, 138, 165, 100, 38, 145, 240, 31, 166, 122, 42,
    5, 204, 130, 53, 203, 86, 233, 17, 197, 225, 170, 71, 253, 75, 64, 52,
    220, 73, 49, 141, 205, 189, 192, 186, 246, 187, 81, 254, 155, 247, 123, 32,
    21, 77, 2, 69, 118, 101, 67, 195, 51, 41, 84, 182, 127, 227, 8, 226
  )

  /**
   * decode indexes this list directly, so the order of the unpack calls fixes each entry's index.
   */
  private val encoded: Array<String> = ArrayList<String>(38).also {
    unpack("", 8, 31, it)
    unpack("", 13, 16, it)
  }.toTypedArray()

  /**
   * Filled by decode on first request for an index; later requests return the cached string.
   */
  private val decoded = arrayOfNulls<String>(38)

  // Splits a blob of length-prefixed segments and unmasks each segment
  private fun unpack(blob: String, firstLength: Int, key: Int, into: MutableList<String>) {
    var pos = 0
    var length = firstLength
    while (true) {
      val chars = blob.substring(pos, pos + length).toCharArray()
      for (i in chars.indices) {
        // Each char is XORed with key combined with its mask entry, and the mask position restarts
        // at every segment.
        chars[i] = (chars[i].code xor (key xor MASK[i % 7])).toChar()
      }
      into.add(String(chars).intern())
      pos += length
      if (pos < blob.length) {
        // After the first segment, each length is read from the single char just before the
        // segment.
        length = blob[pos].code
        pos++
      }
      else break
    }
  }

  fun decode(seed: Int, salt: Int, key: Int): String {
    // The index is the low 16 bits of seed, key and a constant XORed together, and it must be
    // below 38.
    val index = (seed xor key xor 0xffffe9e5.toInt()) and 0xffff
    decoded[index]?.let { return it }

    val chars = encoded[index].toCharArray()
    val shift = SUBSTITUTION[chars[0].code and 0xff]
    val mixed = salt xor key
    // Both starting keys come from salt XOR key minus the shift, wrapped into 0..255; e.g. a low
    // byte of 10 with shift 20 gives -10, then 246.
    var even = (mixed and 0xff) - shift
    if (even < 0) even += 256
    var odd = ((mixed and 0xffff) ushr 8) - shift
    if (odd < 0) odd += 256

    // Even and odd positions use separate keys; after each char the key rotates right three bits
    // in a byte and is XORed with the decoded char, so each output depends on earlier chars of the
    // same parity.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor even).toChar()
        even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor odd).toChar()
        odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
      }
    }

    // Interned and cached, so repeated calls return the same instance.
    val result = String(chars).intern()
    decoded[index] = result
    return result
  }
}
