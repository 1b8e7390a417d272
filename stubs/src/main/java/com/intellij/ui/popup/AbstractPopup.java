// Stand-in for the IDE host's popup: holds its listeners, size and state; this host draws no popup window of its own, so the
// settings that only shape that window are not kept.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder;
import com.intellij.ui.CaptionPanel;
import com.intellij.ui.awt.RelativePoint;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class AbstractPopup implements com.intellij.openapi.ui.popup.JBPopup {
  private final List<JBPopupListener> listeners = new ArrayList<>();
  private final JPanel content = new JPanel(new BorderLayout());
  private final JPanel component = new JPanel(new BorderLayout());
  private final CaptionPanel caption = new CaptionPanel();
  private Dimension size;
  private boolean visible;
  private boolean disposed;

  public AbstractPopup() {
    component.add(content, BorderLayout.CENTER);
  }

  public void addListener(JBPopupListener listener) { listeners.add(listener); }
  public void removeListener(JBPopupListener listener) { listeners.remove(listener); }
  public void setAdText(String s, int alignment) { }
  public CaptionPanel getTitle() { return caption; }
  public void setCaption(String title) { caption.setName(title); }
  public boolean isModalContext() { return false; }
  /**
   * The runnable is dropped and never runs, unlike the host, which runs it after the popup closes.
   */
  public void setFinalRunnable(Runnable finalRunnable) { }
  public void setRequestFocus(boolean requestFocus) { }
  public void setMinimumSize(Dimension size) { }
  public void setSpeedSearchAlwaysShown() { }
  public void setSpeedSearchEmptyText(String text) { }
  public boolean isVisible() { return visible; }
  public boolean isPersistent() { return false; }
  public boolean isFocused() { return false; }
  public boolean isNativePopup() { return false; }
  public boolean canShow() { return !disposed && !visible; }
  /** The host's popup learns its project when it is built; nothing here builds one with a project. */
  public Project getProject() { return null; }
  public JComponent getContent() { return content; }
  public JComponent getComponent() { return component; }
  public void setOk(boolean ok) { }
  public void setSize(Dimension size) { this.size = size; }
  public Dimension getSize() { return size; }
  /**
   * Both flags are ignored and the whole preferred size is taken, whereas the host packs only the
   * requested dimension.
   */
  public void pack(boolean width, boolean height) { size = component.getPreferredSize(); }
  public void moveToFitScreen() { }
  public Point getBestPositionFor(DataContext dataContext) { return new Point(); }

  public void show(@org.jetbrains.annotations.NotNull Component owner) {
    // No window is shown, even for a disposed popup: listeners are told and the flag is set,
    // unlike the host.
    for (JBPopupListener listener : new ArrayList<>(listeners)) listener.beforeShown(new LightweightWindowEvent(this));
    visible = true;
  }

  public void show(RelativePoint point) { show(point.getComponent()); }
  public void showInCenterOf(Component component) { show(component); }
  public void showUnderneathOf(Component component, boolean useAlignment) { show(component); }
  public void showInBestPositionFor(DataContext dataContext) { show((Component)null); }
  public void showInBestPositionFor(Editor editor) { show(editor.getContentComponent()); }
  public void showInScreenCoordinates(Component owner, Point point) { show(owner); }
  public void showInFocusCenter() { show((Component)null); }
  public void showImpl(PopupShowOptionsBuilder showOptions) { show(showOptions.build().getOwner()); }
  public void showCenteredInCurrentWindow(Project project) { show(getCurrentWindow(project)); }

  /** Called before the popup is shown. */
  protected void beforeShow() { }

  /** The window a popup of [project] is centred in; this host shows no project frame. */
  protected static Window getCurrentWindow(Project project) { return null; }

  public void cancel() { cancel(null); }

  public void cancel(InputEvent e) {
    if (!visible) return;
    // Listeners get no onClosed call here, unlike the host's popup.
    visible = false;
  }

  public boolean isDisposed() { return disposed; }

  public void dispose() {
    if (disposed) return;
    cancel();
    disposed = true;
  }
}
