// Stand-in for the IDE host's popup chooser builder: every setting returns the builder; the popup it makes is a plain AbstractPopup.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.GenericListComponentUpdater;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.ui.JBSplitter;
import com.intellij.ui.popup.AbstractPopup;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.Processor;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Set;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;

public class PopupChooserBuilder<T> implements IPopupChooserBuilder<T> {
  private final JComponent chooserComponent;

  public PopupChooserBuilder(JList<T> list) { chooserComponent = list; }
  public PopupChooserBuilder(JTable table) { chooserComponent = table; }
  public PopupChooserBuilder(JTree tree) { chooserComponent = tree; }

  /**
   * Every setter below drops its argument and keeps nothing, where the real builder stores each
   * setting for the popup it creates.
   */
  public PopupChooserBuilder<T> setTitle(String title) { return this; }
  public PopupChooserBuilder<T> setResizable(boolean b) { return this; }
  public PopupChooserBuilder<T> setMovable(boolean b) { return this; }
  public PopupChooserBuilder<T> setDimensionServiceKey(String key) { return this; }
  public PopupChooserBuilder<T> setUseDimensionServiceForXYLocation(boolean b) { return this; }
  public PopupChooserBuilder<T> setCommandButton(ActiveComponent c) { return this; }
  public PopupChooserBuilder<T> setModalContext(boolean b) { return this; }
  public PopupChooserBuilder<T> setMinSize(Dimension size) { return this; }
  public PopupChooserBuilder<T> registerKeyboardAction(KeyStroke k, ActionListener l) { return this; }
  public PopupChooserBuilder<T> setCancelKeyEnabled(boolean b) { return this; }
  public PopupChooserBuilder<T> setCancelCallback(Computable<Boolean> c) { return this; }
  public PopupChooserBuilder<T> setCancelOnClickOutside(boolean b) { return this; }
  public PopupChooserBuilder<T> setSettingButton(Component c) { return this; }
  public PopupChooserBuilder<T> setFilteringEnabled(Function<Object, String> namer) { return this; }
  public PopupChooserBuilder<T> setNamerForFiltering(Function<? super T, String> namer) { return this; }
  public PopupChooserBuilder<T> setFilterAlwaysVisible(boolean b) { return this; }
  public PopupChooserBuilder<T> setAutoSelectIfEmpty(boolean b) { return this; }
  public PopupChooserBuilder<T> setCloseOnEnter(boolean b) { return this; }
  public PopupChooserBuilder<T> setAutoselectOnMouseMove(boolean b) { return this; }
  public PopupChooserBuilder<T> setCancelOnWindowDeactivation(boolean b) { return this; }
  public IPopupChooserBuilder<T> setItemChosenCallback(Consumer<? super T> c) { return this; }
  public IPopupChooserBuilder<T> setItemsChosenCallback(Consumer<? super Set<T>> c) { return this; }
  public PopupChooserBuilder<T> setItemChosenCallback(Runnable r) { return this; }
  public PopupChooserBuilder<T> setAdText(String s) { return this; }
  public PopupChooserBuilder<T> setAdText(String s, int alignment) { return this; }
  public PopupChooserBuilder<T> setSouthComponent(JComponent c) { return this; }
  public PopupChooserBuilder<T> setCouldPin(Processor<? super JBPopup> c) { return this; }
  public PopupChooserBuilder<T> setRequestFocus(boolean b) { return this; }
  public IPopupChooserBuilder<T> setCancelOnOtherWindowOpen(boolean b) { return this; }
  public IPopupChooserBuilder<T> setAutoPackHeightOnFiltering(boolean b) { return this; }
  public IPopupChooserBuilder<T> withHintUpdateSupply() { return this; }
  public PopupChooserBuilder<T> addAdditionalChooseKeystroke(KeyStroke k) { return this; }
  public PopupChooserBuilder<T> setContentSplitter(JBSplitter s) { return this; }
  public IPopupChooserBuilder<T> setRenderer(ListCellRenderer<? super T> r) { return this; }
  public IPopupChooserBuilder<T> setSelectionMode(int mode) { return this; }
  public IPopupChooserBuilder<T> setSelectedValue(T preselection, boolean shouldScroll) { return this; }
  public IPopupChooserBuilder<T> setItemSelectedCallback(Consumer<? super T> c) { return this; }
  public IPopupChooserBuilder<T> setVisibleRowCount(int n) { return this; }
  public IPopupChooserBuilder<T> setFont(Font f) { return this; }
  public IPopupChooserBuilder<T> setAccessibleName(String title) { return this; }
  public PopupChooserBuilder<T> setFocusOwners(Component[] owners) { return this; }
  public PopupChooserBuilder<T> setEastComponent(JComponent c) { return this; }
  public PopupChooserBuilder<T> setAlpha(float alpha) { return this; }
  public PopupChooserBuilder<T> setMayBeParent(boolean b) { return this; }
  public PopupChooserBuilder<T> addListener(JBPopupListener l) { return this; }
  /**
   * The popup holds none of the chooser, title or callbacks, unlike the real builder, which builds
   * it from them.
   */
  public JBPopup createPopup() { return new AbstractPopup(); }
  /**
   * Each call wraps the chooser in a new scroll pane, which in Swing takes it out of any earlier
   * one.
   */
  public JScrollPane getScrollPane() { return new JScrollPane(chooserComponent); }
  /**
   * False even after setAutoselectOnMouseMove(true), since that setting is dropped.
   */
  public boolean isAutoselectOnMouseMove() { return false; }
  public boolean isAutoPackHeightOnFiltering() { return false; }
  public GenericListComponentUpdater<T> getBackgroundUpdater() { return null; }
  protected void addCenterComponentToContentPane(JPanel contentPane, JComponent component) { contentPane.add(component); }
  public JComponent getPreferableFocusComponent() { return chooserComponent; }
  /**
   * Null even after setNamerForFiltering, which keeps nothing.
   */
  public Function<? super T, String> getItemsNamer() { return null; }
  public JComponent getChooserComponent() { return chooserComponent; }
  /**
   * Zero whatever setVisibleRowCount was given.
   */
  public int getVisibleRowCount() { return 0; }
}
