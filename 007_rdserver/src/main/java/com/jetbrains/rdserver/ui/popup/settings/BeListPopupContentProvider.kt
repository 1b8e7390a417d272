/*
 * Wraps the list, table or tree content of a chooser popup and keeps the options that a chooser
 * builder sets on it. The three public constructors take only a JList, JTable or JTree, and each
 * passes it on as the initialContent that BePopupContentProvider exposes. Each setter overwrites
 * one private field, so the last call wins whatever the order.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

/** A chooser popup's list, table or tree content and the choices the chooser builder made for it. */
class BeListPopupContentProvider<T> private constructor(override val initialContent: JComponent) : BePopupContentProvider() {
  /**
   * The cast to JComponent makes the call go to the private primary constructor rather than back
   * to this one.
   */
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(table: JTable) : this(table as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)

  /**
   * The `in T` variance lets a namer written for a supertype of T be used, such as a
   * Function<Object, String>.
   */
  private var namerForFiltering: Function<in T, String>? = null
  private var filterAlwaysVisible = false
  /**
   * These four flags and shouldScrollToPreselectedValue start true. filterAlwaysVisible starts
   * false, and the callbacks, runnable and font start null.
   */
  private var autoSelectIfEmpty = true
  private var closeOnEnter = true
  private var autoselectOnMove = true
  private var itemChosenCallback: Consumer<in T>? = null
  /**
   * Takes the whole set of chosen items, while itemChosenCallback takes one item and
   * itemChosenRunnable takes none.
   */
  private var itemsChosenCallback: Consumer<in Set<T>>? = null
  private var itemChosenRunnable: Runnable? = null
  private var shouldScrollToPreselectedValue = true
  private var itemSelectedCallback: Consumer<in T>? = null
  private var font: Font? = null

  /**
   * Only this setter, setItemSelectedCallback and setFont accept null. Once the other callbacks
   * are set, these setters cannot clear them.
   */
  fun setNamerForFiltering(namer: Function<in T, String>?) { namerForFiltering = namer }
  fun setFilterAlwaysVisible(state: Boolean) { filterAlwaysVisible = state }
  fun setAutoSelectIfEmpty(autoSelect: Boolean) { autoSelectIfEmpty = autoSelect }
  fun setCloseOnEnter(close: Boolean) { closeOnEnter = close }
  fun setAutoselectOnMove(autoselect: Boolean) { autoselectOnMove = autoselect }
  fun setItemChosenCallBack(callback: Consumer<in T>) { itemChosenCallback = callback }
  fun setItemsChosenCallBack(callback: Consumer<in Set<T>>) { itemsChosenCallback = callback }
  fun setItemChosenRunnable(runnable: Runnable) { itemChosenRunnable = runnable }
  fun setShouldScrollToPreselectedValue(scroll: Boolean) { shouldScrollToPreselectedValue = scroll }
  fun setItemSelectedCallback(callback: Consumer<in T>?) { itemSelectedCallback = callback }
  fun setFont(font: Font?) { this.font = font }
}
