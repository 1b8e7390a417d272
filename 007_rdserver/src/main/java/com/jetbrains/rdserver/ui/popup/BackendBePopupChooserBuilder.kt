/*
 * Wraps the platform PopupChooserBuilder around a JList, JTable or JTree and, as each option is
 * configured, copies it into one of two companion objects before passing the call to the base
 * builder. BePopupSettings, built from the client session, collects popup-wide options such as
 * title, sizing, cancellation, toolbar components, listeners and footer.
 * BeListPopupContentProvider, built from the chooser component, collects list behaviour such as
 * the filtering namer, chosen and selected callbacks, the scroll flag and the font. Both objects
 * are created once per builder and handed to the popup in createPopup, so configuration calls
 * belong before that call.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.GenericListComponentUpdater
import com.intellij.openapi.ui.popup.IPopupChooserBuilder
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.PopupChooserBuilder
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.ui.JBSplitter
import com.intellij.ui.components.JBScrollPane
import com.intellij.util.Consumer
import com.intellij.util.Function
import com.intellij.util.Processor
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.popup.settings.BeListPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings

import java.awt.Component
import java.awt.Dimension
import java.awt.Font
import java.awt.event.ActionListener

import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.KeyStroke
import javax.swing.ListCellRenderer

@Suppress("OVERRIDE_DEPRECATION")
class BackendBePopupChooserBuilder<T> : PopupChooserBuilder<T> {
  /**
   * Popup-wide options; its session also selects the BackendFeelLuckyUiHelper instance that
   * createPopup uses.
   */
  private val settings: BePopupSettings
  /**
   * List-level behaviour for the wrapped component; createPopup attaches this same instance to
   * whichever popup it returns.
   */
  private val contentProvider: BeListPopupContentProvider<T>

  /**
   * contentProvider must be assigned before settings, because the bound reference
   * contentProvider::modifySettings reads it while settings is initialised; Kotlin rejects the
   * reverse order for a val.
   */
  constructor(session: ClientAppSession, list: JList<T>) : super(list) {
    contentProvider = BeListPopupContentProvider(list)
    settings = BePopupSettings(session).apply(contentProvider::modifySettings)
  }

  /**
   * Same initialisation order as the list constructor, with the provider built around the table.
   */
  constructor(session: ClientAppSession, table: JTable) : super(table) {
    contentProvider = BeListPopupContentProvider(table)
    settings = BePopupSettings(session).apply(contentProvider::modifySettings)
  }

  /**
   * Same initialisation order, with the provider built around the tree.
   */
  constructor(session: ClientAppSession, tree: JTree) : super(tree) {
    contentProvider = BeListPopupContentProvider(tree)
    settings = BePopupSettings(session).apply(contentProvider::modifySettings)
  }

  /**
   * Unlike the other setters, this returns this instead of the base builder's result, after
   * recording the title in settings and the base builder.
   */
  override fun setTitle(popupTitle: String): PopupChooserBuilder<T> {
    settings.setTitle(popupTitle)
    super.setTitle(popupTitle)
    return this
  }

  /**
   * The other setters follow this pattern: record the value in settings or contentProvider, then
   * return whatever the base setter returns.
   */
  override fun setResizable(forceResizable: Boolean): PopupChooserBuilder<T?> {
    settings.setResizable(forceResizable)
    return super.setResizable(forceResizable)
  }

  override fun setMovable(forceMovable: Boolean): PopupChooserBuilder<T?> {
    settings.setMovable(forceMovable)
    return super.setMovable(forceMovable)
  }

  override fun setDimensionServiceKey(dimensionServiceKey: String?): PopupChooserBuilder<T?> {
    settings.setDimensionServiceKey(dimensionServiceKey)
    return super.setDimensionServiceKey(dimensionServiceKey)
  }

  /**
   * The base builder's dimension-service flag is stored under the settings name
   * setUseKeyForXYLocation.
   */
  override fun setUseDimensionServiceForXYLocation(useDimensionServiceForXYLocation: Boolean): PopupChooserBuilder<T?> {
    settings.setUseKeyForXYLocation(useDimensionServiceForXYLocation)
    return super.setUseDimensionServiceForXYLocation(useDimensionServiceForXYLocation)
  }

  /**
   * The command button is recorded as the right toolbar component; setSettingButton below fills
   * the left one.
   */
  override fun setCommandButton(commandButton: ActiveComponent): PopupChooserBuilder<T?> {
    settings.setRightToolbarComponent(commandButton)
    return super.setCommandButton(commandButton)
  }

  override fun setModalContext(modalContext: Boolean): PopupChooserBuilder<T?> {
    settings.setModal(modalContext)
    return super.setModalContext(modalContext)
  }

  override fun setMinSize(size: Dimension?): PopupChooserBuilder<T?> {
    settings.setMinimumSize(size)
    return super.setMinSize(size)
  }

  /**
   * Keyboard actions are passed only to the base builder; neither settings nor contentProvider
   * records them.
   */
  override fun registerKeyboardAction(keyStroke: KeyStroke?, actionListener: ActionListener?): PopupChooserBuilder<T?> {
    return super.registerKeyboardAction(keyStroke, actionListener)
  }

  override fun setCancelKeyEnabled(enabled: Boolean): PopupChooserBuilder<T?> {
    settings.setCancelKeyEnabled(enabled)
    return super.setCancelKeyEnabled(enabled)
  }

  override fun setCancelCallback(cancelCallback: Computable<Boolean>?): PopupChooserBuilder<T?> {
    settings.setCancelCallback(cancelCallback)
    return super.setCancelCallback(cancelCallback)
  }

  override fun setCancelOnClickOutside(cancelOnClickOutside: Boolean): PopupChooserBuilder<T?> {
    settings.setCancelOnClickOutside(cancelOnClickOutside)
    return super.setCancelOnClickOutside(cancelOnClickOutside)
  }

  override fun setSettingButton(button: Component?): PopupChooserBuilder<T?> {
    settings.setLeftToolbarComponent(button)
    return super.setSettingButton(button)
  }

  /**
   * Each call appends the listener to settings.popupListeners, so adding the same listener twice
   * adds it twice.
   */
  override fun addListener(listener: JBPopupListener?): PopupChooserBuilder<T?> {
    settings.popupListeners += listener
    return super.addListener(listener)
  }

  /**
   * The namer is typed on Any, so it is wrapped in a Function<T, String> that forwards each item
   * to it.`fun`; a null namer reaches the provider as null. The base builder still receives the
   * original namer.
   */
  override fun setFilteringEnabled(namer: Function<Any, String>?): PopupChooserBuilder<T?> {
    contentProvider.setNamerForFiltering(namer?.let { Function<T, String> { param -> it.`fun`(param) } })
    return super.setFilteringEnabled(namer)
  }

  override fun setNamerForFiltering(namer: Function<in T, String>?): PopupChooserBuilder<T?> {
    contentProvider.setNamerForFiltering(namer)
    return super.setNamerForFiltering(namer)
  }

  override fun setFilterAlwaysVisible(state: Boolean): PopupChooserBuilder<T?> {
    contentProvider.setFilterAlwaysVisible(state)
    return super.setFilterAlwaysVisible(state)
  }

  override fun setAutoSelectIfEmpty(autoSelectIfEmpty: Boolean): PopupChooserBuilder<T?> {
    contentProvider.setAutoSelectIfEmpty(autoSelectIfEmpty)
    return super.setAutoSelectIfEmpty(autoSelectIfEmpty)
  }

  override fun setCloseOnEnter(closeOnEnter: Boolean): PopupChooserBuilder<T?> {
    contentProvider.setCloseOnEnter(closeOnEnter)
    return super.setCloseOnEnter(closeOnEnter)
  }

  override fun setAutoselectOnMouseMove(doAutoSelect: Boolean): PopupChooserBuilder<T?> {
    contentProvider.setAutoselectOnMove(doAutoSelect)
    return super.setAutoselectOnMouseMove(doAutoSelect)
  }

  override fun setCancelOnWindowDeactivation(cancelOnWindowDeactivation: Boolean): PopupChooserBuilder<T> {
    settings.setCancelOnWindowDeactivation(cancelOnWindowDeactivation)
    return super.setCancelOnWindowDeactivation(cancelOnWindowDeactivation)
  }

  /**
   * The provider keeps the single-item consumer, the set consumer and the Runnable in three
   * separate setters, so setting one does not replace another.
   */
  override fun setItemChosenCallback(callback: Consumer<in T>): IPopupChooserBuilder<T> {
    contentProvider.setItemChosenCallBack(callback)
    return super.setItemChosenCallback(callback)
  }

  override fun setItemsChosenCallback(callback: Consumer<in Set<T>>): IPopupChooserBuilder<T> {
    contentProvider.setItemsChosenCallBack(callback)
    return super.setItemsChosenCallback(callback)
  }

  override fun setItemChosenCallback(invokeOnItemChosen: Runnable): PopupChooserBuilder<T?> {
    contentProvider.setItemChosenRunnable(invokeOnItemChosen)
    return super.setItemChosenCallback(invokeOnItemChosen)
  }



  /**
   * Only the two-argument overload records the ad text in settings; this one goes straight to the
   * base builder.
   */
  override fun setAdText(s: String?): PopupChooserBuilder<T?> {
    return super.setAdText(s)
  }

  override fun setAdText(s: String?, alignment: Int): PopupChooserBuilder<T?> {
    settings.setAdText(s)
    return super.setAdText(s, alignment)
  }

  /**
   * The south component is recorded in settings as the footer.
   */
  override fun setSouthComponent(cmp: JComponent): PopupChooserBuilder<T?> {
    settings.setFooter(cmp)
    return super.setSouthComponent(cmp)
  }

  /**
   * The pin callback is recorded in settings and also passed to the base builder.
   */
  override fun setCouldPin(callback: Processor<in JBPopup>?): PopupChooserBuilder<T?> {
    settings.setPinCallback(callback)
    return super.setCouldPin(callback)
  }

  override fun setRequestFocus(requestFocus: Boolean): PopupChooserBuilder<T?> {
    settings.setRequestFocus(requestFocus)
    return super.setRequestFocus(requestFocus)
  }

  override fun setCancelOnOtherWindowOpen(cancelOnWindow: Boolean): IPopupChooserBuilder<T> {
    settings.setCancelOnOtherWindowOpen(cancelOnWindow)
    return super.setCancelOnOtherWindowOpen(cancelOnWindow)
  }

  /**
   * The base popup is built inside allowComponentPopup for this session. If the result is already
   * a BackendBeAbstractPopup, it gets this builder's content provider and is returned. Otherwise a
   * new BackendBeAbstractPopup is built from settings and contentProvider, and the popup from the
   * base builder is not returned.
   */
  override fun createPopup(): JBPopup {
    return BackendFeelLuckyUiHelper.getInstance(settings.session).allowComponentPopup { super.createPopup() }.let {
      if (it is BackendBeAbstractPopup) {
        it.popupContentProvider = contentProvider
        it
      } else {
        BackendBeAbstractPopup(settings, contentProvider)
      }
    }
  }

  /**
   * Each call returns a new, empty JBScrollPane instead of any pane held by the base builder.
   */
  override fun getScrollPane(): JScrollPane = JBScrollPane()

  /**
   * This and the later single-expression overrides only delegate, so their behaviour is the base
   * builder's.
   */
  override fun isAutoselectOnMouseMove(): Boolean = super.isAutoselectOnMouseMove()

  /**
   * Auto-pack on filtering is passed only to the base builder; neither companion object records
   * it.
   */
  override fun setAutoPackHeightOnFiltering(autoPackHeightOnFiltering: Boolean): IPopupChooserBuilder<T> {
    return super.setAutoPackHeightOnFiltering(autoPackHeightOnFiltering)
  }

  override fun isAutoPackHeightOnFiltering(): Boolean = super.isAutoPackHeightOnFiltering()

  override fun getBackgroundUpdater(): GenericListComponentUpdater<T>? = super.getBackgroundUpdater()

  override fun withHintUpdateSupply(): IPopupChooserBuilder<T> = super.withHintUpdateSupply()

  override fun addCenterComponentToContentPane(contentPane: JPanel?, component: JComponent?) {
    super.addCenterComponentToContentPane(contentPane, component)
  }

  override fun getPreferableFocusComponent(): JComponent = super.getPreferableFocusComponent()

  override fun getItemsNamer(): Function<in T, String>? = super.getItemsNamer()

  override fun addAdditionalChooseKeystroke(keyStroke: KeyStroke?): PopupChooserBuilder<T?> = super.addAdditionalChooseKeystroke(keyStroke)

  override fun setContentSplitter(splitter: JBSplitter): PopupChooserBuilder<T?> = super.setContentSplitter(splitter)

  override fun setRenderer(renderer: ListCellRenderer<in T>?): IPopupChooserBuilder<T> = super.setRenderer(renderer)

  override fun setSelectionMode(selection: Int): IPopupChooserBuilder<T?> = super.setSelectionMode(selection)

  /**
   * Only the scroll flag is recorded in the provider; the preselected value itself goes only to
   * the base builder.
   */
  override fun setSelectedValue(preselection: T?, shouldScroll: Boolean): IPopupChooserBuilder<T> {
    contentProvider.setShouldScrollToPreselectedValue(shouldScroll)
    return super.setSelectedValue(preselection, shouldScroll)
  }

  /**
   * The selection callback, which may be null, is recorded in the provider before it reaches the
   * base builder.
   */
  override fun setItemSelectedCallback(c: Consumer<in T>?): IPopupChooserBuilder<T> {
    contentProvider.setItemSelectedCallback(c)
    return super.setItemSelectedCallback(c)
  }

  /**
   * Row count, renderer, selection mode and accessible name reach only the base builder.
   */
  override fun setVisibleRowCount(visibleRowCount: Int): IPopupChooserBuilder<T> = super.setVisibleRowCount(visibleRowCount)

  /**
   * The font, which may be null, is recorded in the provider as well as the base builder.
   */
  override fun setFont(f: Font?): IPopupChooserBuilder<T> {
    contentProvider.setFont(f)
    return super.setFont(f)
  }

  override fun setAccessibleName(title: String?): IPopupChooserBuilder<T> = super.setAccessibleName(title)

  override fun getChooserComponent(): JComponent = super.getChooserComponent()

  override fun getVisibleRowCount(): Int = super.getVisibleRowCount()

  /**
   * Focus owners, east component, alpha and mayBeParent are likewise passed only to the base
   * builder.
   */
  override fun setFocusOwners(focusOwners: Array<Component>): PopupChooserBuilder<T?> = super.setFocusOwners(focusOwners)

  override fun setEastComponent(cmp: JComponent): PopupChooserBuilder<T?> = super.setEastComponent(cmp)

  override fun setAlpha(alpha: Float): PopupChooserBuilder<T?> = super.setAlpha(alpha)

  override fun setMayBeParent(mayBeParent: Boolean): PopupChooserBuilder<T?> = super.setMayBeParent(mayBeParent)
}
