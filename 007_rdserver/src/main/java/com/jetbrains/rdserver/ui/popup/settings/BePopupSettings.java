/*
 * Collects the options of one backend popup for one client session before the client's popup model
 * is built. Callers fill it through the setters, then getBeModel turns the title, the modal flag
 * and the position context into a BeAbstractPopup. The session is fixed at construction. The
 * listener list is a single mutable list handed out by reference.
 */
package com.jetbrains.rdserver.ui.popup.settings;

import com.intellij.openapi.client.ClientAppSession;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.ui.popup.AbstractPopup;
import com.intellij.util.Processor;
import com.jetbrains.ide.model.uiautomation.BeControl;
import com.jetbrains.ide.model.uiautomation.BeLabel;
import com.jetbrains.rd.ide.model.BeAbstractPopup;
import com.jetbrains.rd.ide.model.BePopupPositionContext;
import com.jetbrains.rd.ui.bedsl.dsl.TextKt;
import com.jetbrains.rd.util.lifetime.Lifetime;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * What a backend popup shows a client, gathered before the popup model is made.
 * Written in Java so that its callers can use both the setters (the chooser builder) and the properties (the popup).
 */
public final class BePopupSettings {
  /** The icons of the popup's title while it is active and inactive. */
  public static final class TitleIcon {
    /**
     * Either icon may be null; the class has no setters, so an instance keeps the icons it was
     * built with.
     */
    private final Icon regular;
    private final Icon inactive;

    public TitleIcon(Icon regular, Icon inactive) {
      this.regular = regular;
      this.inactive = inactive;
    }

    public Icon getRegular() { return regular; }
    public Icon getInactive() { return inactive; }
  }

  private final ClientAppSession session;
  /**
   * Created once and empty. getPopupListeners returns this same list, so callers add listeners by
   * changing the returned list.
   */
  private final List<JBPopupListener> popupListeners = new ArrayList<>();
  /**
   * Null until setTitle is called. getBeModel then passes a null title to the model.
   */
  private BeControl title;
  /**
   * Built with two null icons. Because the field is final and has no setter, getTitleIcon always
   * returns that same object.
   */
  private final TitleIcon titleIcon = new TitleIcon(null, null);
  private String adText;
  private boolean modal;
  /**
   * requestFocus, cancelOnClickOutside, cancelOnWindowDeactivation and cancelKeyEnabled start
   * true. The other booleans start false, and the object fields start null.
   */
  private boolean requestFocus = true;
  /**
   * Final and set to true with no setter, so getFocusable returns true for every instance.
   */
  private final boolean focusable = true;
  private Dimension minimumSize;
  /**
   * Both sizes stay null until a caller sets them; the getters then return whatever Dimension was
   * passed.
   */
  private Dimension size;
  private boolean speedSearchAlwaysShown;
  private String speedSearchEmptyText;
  private boolean cancelOnClickOutside = true;
  private boolean cancelOnOtherWindowOpen;
  private boolean cancelOnWindowDeactivation = true;
  private boolean cancelKeyEnabled = true;
  /**
   * A Computable<Boolean> is called with no arguments and returns a Boolean.
   */
  private Computable<Boolean> cancelCallback;
  private boolean resizable;
  private boolean movable;
  private String dimensionServiceKey;
  private boolean useKeyForXYLocation;
  private ActiveComponent rightToolbarComponent;
  private Component leftToolbarComponent;
  private JComponent footer;
  private Processor<? super JBPopup> pinCallback;
  private Component owner;
  /**
   * Placement on the client, for example the component or screen-point context that
   * BeBackendContextProvider builds. Null until set.
   */
  private BePopupPositionContext context;
  private boolean ok;

  /**
   * The session cannot change after construction; every other option has its own setter.
   */
  public BePopupSettings(ClientAppSession session) { this.session = session; }

  public ClientAppSession getSession() { return session; }
  public List<JBPopupListener> getPopupListeners() { return popupListeners; }
  public BeControl getTitle() { return title; }
  /**
   * Stores the string as a new BeLabel, so getTitle returns that control rather than the string.
   * For example, setTitle("Choose") puts a label with the text "Choose" into title.
   */
  public void setTitle(String title) { this.title = new BeLabel(title); }
  public TitleIcon getTitleIcon() { return titleIcon; }
  public String getAdText() { return adText; }
  public void setAdText(String adText) { this.adText = adText; }
  public boolean isModal() { return modal; }
  public void setModal(boolean modal) { this.modal = modal; }
  public boolean getRequestFocus() { return requestFocus; }
  public void setRequestFocus(boolean requestFocus) { this.requestFocus = requestFocus; }
  public boolean getFocusable() { return focusable; }
  public Dimension getMinimumSize() { return minimumSize; }
  public void setMinimumSize(Dimension minimumSize) { this.minimumSize = minimumSize; }
  public Dimension getSize() { return size; }
  public void setSize(Dimension size) { this.size = size; }
  public boolean getSpeedSearchAlwaysShown() { return speedSearchAlwaysShown; }
  public void setSpeedSearchAlwaysShown(boolean shown) { this.speedSearchAlwaysShown = shown; }
  public String getSpeedSearchEmptyText() { return speedSearchEmptyText; }
  public void setSpeedSearchEmptyText(String text) { this.speedSearchEmptyText = text; }
  public boolean getCancelOnClickOutside() { return cancelOnClickOutside; }
  public void setCancelOnClickOutside(boolean cancel) { this.cancelOnClickOutside = cancel; }
  public boolean getCancelOnOtherWindowOpen() { return cancelOnOtherWindowOpen; }
  public void setCancelOnOtherWindowOpen(boolean cancel) { this.cancelOnOtherWindowOpen = cancel; }
  public void setCancelOnWindowDeactivation(boolean cancel) { this.cancelOnWindowDeactivation = cancel; }
  public void setCancelKeyEnabled(boolean enabled) { this.cancelKeyEnabled = enabled; }
  public void setCancelCallback(Computable<Boolean> callback) { this.cancelCallback = callback; }
  public void setResizable(boolean resizable) { this.resizable = resizable; }
  public void setMovable(boolean movable) { this.movable = movable; }
  public void setDimensionServiceKey(String key) { this.dimensionServiceKey = key; }
  public void setUseKeyForXYLocation(boolean use) { this.useKeyForXYLocation = use; }
  public void setRightToolbarComponent(ActiveComponent component) { this.rightToolbarComponent = component; }
  public void setLeftToolbarComponent(Component component) { this.leftToolbarComponent = component; }
  public void setFooter(JComponent footer) { this.footer = footer; }
  public void setPinCallback(Processor<? super JBPopup> callback) { this.pinCallback = callback; }
  public Component getOwner() { return owner; }
  public void setOwner(Component owner) { this.owner = owner; }
  public BePopupPositionContext getContext() { return context; }
  public void setContext(BePopupPositionContext context) { this.context = context; }
  public boolean getOk() { return ok; }
  /**
   * A plain flag that only this setter and getOk touch within this class.
   */
  public void setOk(boolean ok) { this.ok = ok; }

  /** The popup model for the client; {@code popup} and {@code contentProvider} are the backend side it stands for. */
  public BeAbstractPopup getBeModel(Lifetime lifetime, AbstractPopup popup, BePopupContentProvider contentProvider) {
    // The title text is read back from the label through TextKt.getText. With setTitle("Choose"),
    // setModal(true) and no context, the model gets "Choose", true and null.
    return new BeAbstractPopup(title == null ? null : TextKt.getText(title), modal, context);
  }
}
