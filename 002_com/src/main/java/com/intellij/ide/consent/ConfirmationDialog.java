/*
 * Builds a modal dialog with a single OK button. Its center is a footer panel, and its south area
 * holds a link to the HTTP proxy settings and a gray message label. Almost every field read, field
 * write and call goes through ReflectionHelper lookups by long id. Each method derives its
 * per-call keys by XORing a base key with constants, and calls pass through invokeUnwrapped so
 * that the invoked method's own exception surfaces; sneakyThrow then rethrows any Throwable
 * unchecked. Many branches turn on whether NotificationSupport.getCurrentKey() is null. Text comes
 * from decrypt, which lazily decodes and caches entries of a table that the static initializer
 * unpacks.
 */
package com.intellij.ide.consent;

import com.intellij.ide.consent.ApplicationService;
import com.intellij.ide.eventlog.EventLogger;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements CallbackHost, so outside code can show the dialog, toggle its enabled state and set
 * its message text through the interface methods below. The cancel button is disabled and hidden,
 * and cancel requests are rerouted rather than closing the dialog directly.
 */
final class ConfirmationDialog extends DialogWrapper implements CallbackHost {
  private final FooterPanel footerPanel;
  private final ActionHandler owner;
  private final JLabel messageLabel;
  private boolean confirmed;
  private boolean dismissed;

  /**
   * The long key is split into an int holding bits 32 and up, a char holding bits 16 to 31, and an
   * int whose low 16 bits are kept. For example, key 0x123456789ABC arrives as keyHigh 0x1234,
   * keyMiddle 0x5678 and keyLow 0x9ABC. The expression below shifts each part back into place and
   * ORs them together.
   */
  ConfirmationDialog(final int keyHigh, final ActionHandler handler, final char keyMiddle, final int keyLow) {
    // No project, the dialog may parent other dialogs, and its modality covers the whole IDE.
    super(null, true, IdeModalityType.IDE);
    // The reflection key arrives split over three parameters.
    long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    // Each derived key feeds one later call. panelKey goes to the FooterPanel constructor. textKey
    // is split again into the same three-part int/char/int layout for the reflective text call,
    // and labelKey is used in the other branch.
    long panelKey = key ^ 0x172c019d9fc7L;
    long textKey = key ^ 0x701ba9779f4cL;
    int textKeyHigh = (int) (textKey >>> 32);
    // The shift left by 32 and then right by 48 isolates bits 16 to 31, matching the char part of
    // the three-part layout.
    int textKeyMiddle = (int) (textKey << 32 >>> 48);
    int textKeyLow = (int) (textKey << 48 >>> 48);
    long labelKey = key ^ 0x635385cfb0c1L;
    // Read once, before any fields are set, and used to choose the text branch below.
    final String existingKey = NotificationSupport.getCurrentKey();
    try {
      String value;
      // The two boolean fields are set before the text branch, because the branch condition reads
      // the first of them back.
      ReflectionHelper.field(7546537329666831425L, key).setBoolean(this, true);
      ReflectionHelper.field(7546195098050665686L, key).setBoolean(this, false);
      // Final fields are assigned in the constructor body. The reflective reads that follow act on
      // this instance after those assignments.
      this.messageLabel = new JLabel();
      ((JLabel) ReflectionHelper.field(7546077271430395151L, key).get(this)).setForeground(JBColor.GRAY);
      this.owner = handler;
      // The footer panel receives this dialog as its callback host. The border draws only a
      // 1-pixel bottom line, since customLine takes top, left, bottom and right widths.
      this.footerPanel = new FooterPanel(panelKey, handler, this);
      ((FooterPanel) ReflectionHelper.field(7546307344490364281L, key).get(this)).setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));
      // When a current key exists or the flag is false, the OK text comes from a static call given
      // labelKey and a field value. Otherwise it comes from a static call given the three textKey
      // parts, a decoded string and an empty argument array.
      if (existingKey != null || !ReflectionHelper.field(7546537329666831425L, key).getBoolean(this)) {
        value = (String) invokeUnwrapped(null,
                                         ReflectionHelper.args(labelKey, ReflectionHelper.field(7546210467106492672L, key).get(this)),
                                         ReflectionHelper.method(7545886489140793399L, key));
      }
      else {
        value = (String) invokeUnwrapped(null,
                                         ReflectionHelper.args(textKeyHigh, (char) textKeyMiddle, textKeyLow,
                                                               decrypt(-1112128950 - 22568, -1112128950 - 27706, (int) key),
                                                               new Object[0]),
                                         ReflectionHelper.method(7639051551169386161L, key));
      }
      // The OK text is set before init(), so the button is created with it.
      this.setOKButtonText(value);
      // The cancel action is disabled before init() builds the buttons. Its button is hidden only
      // afterwards, because getButton can find it only once init() has created it.
      this.getCancelAction().setEnabled(false);
      // init() calls createCenterPanel, createSouthPanel and the related hooks below, so every
      // field they read must already be assigned at this point.
      this.init();
      this.getButton(this.getCancelAction()).setVisible(false);
      // Ties the footer panel's lifetime to the dialog's disposable, so disposing the dialog
      // disposes the panel too.
      Disposer.register(this.getDisposable(), (FooterPanel) ReflectionHelper.field(7546307344490364281L, key).get(this));
    }
    catch (Throwable e) {
      // Rethrows the failure as-is, checked exceptions included, without wrapping it.
      throw sneakyThrow(e);
    }
  }

  /**
   * Builds a link whose text comes from a reflective static call given the three parts of linkKey
   * and a decoded string. Clicking the link runs openProxySettings.
   */
  private JComponent createActionLink(final long key) {
    try {
      long linkKey = key ^ 0x5e7f8bbccde3L;
      String text = (String) invokeUnwrapped(null,
                                             ReflectionHelper.args((int) (linkKey >>> 32), (char) (int) (linkKey << 32 >>> 48),
                                                                   (int) (linkKey << 48 >>> 48),
                                                                   decrypt(-1619107710 - -22538, -1619107710 - -(char) -25297, (int) key),
                                                                   new Object[0]),
                                             ReflectionHelper.method(4083764915030082590L, key));
      return new ActionLink(text, this::openProxySettings);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Calls a method on the object held in a reflected field, passing a key derived from the
   * caller's key and the service, and returns its ResultHandler.
   */
  ResultHandler invokeHandler(final long key, final ApplicationService id) {
    try {
      long handlerKey = key ^ 0x5e612470abc4L;
      return (ResultHandler) invokeUnwrapped(ReflectionHelper.field(-129028572433978379L, key).get(this),
                                             ReflectionHelper.args(handlerKey, id),
                                             ReflectionHelper.method(-140858553074402917L, key));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Asks the object in a reflected field for the component to focus. When there is no current key,
   * a null answer falls back to DialogWrapper's default choice; when there is a current key, the
   * answer is returned unchanged, even if it is null.
   */
  @Override
  @Nullable
  public JComponent getPreferredFocusedComponent() {
    try {
      // The base key is fixed here rather than passed in, and the focus key is derived from it.
      long key = 135128463603258L;
      long focusKey = key ^ 0x6bee68564facL;
      final String existingKey = NotificationSupport.getCurrentKey();
      JComponent result = (JComponent) invokeUnwrapped(ReflectionHelper.field(8495167046799908900L, key).get(this),
                                                       ReflectionHelper.args(focusKey),
                                                       ReflectionHelper.method(8492259172954539357L, key));
      if (existingKey != null) {
        return result;
      }
      return result != null ? result : super.getPreferredFocusedComponent();
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * The only FooterPanel field declared in this class is footerPanel. It is assigned in the
   * constructor before init() calls this method.
   */
  @Override
  protected JComponent createCenterPanel() {
    try {
      return (FooterPanel) ReflectionHelper.field(6914616349008906805L, 63094424755243L).get(this);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  @Nullable
  protected Border createContentPaneBorder() {
    // No border around the content pane. The south panel gets the default border instead, in
    // createSouthPanel.
    return null;
  }

  @Override
  protected JComponent createSouthPanel() {
    JComponent southPanel = super.createSouthPanel();
    // Restores the standard spacing around the button row that the missing content border would
    // otherwise remove.
    southPanel.setBorder(this.createDefaultBorder());
    return southPanel;
  }

  @Override
  protected void createDefaultActions() {
    super.createDefaultActions();
    // Must run after the superclass creates its actions. It turns off the dialog's automatic size
    // adjustment.
    this.setAutoAdjustable(false);
  }

  @NotNull
  @Override
  protected ActionListener createCancelAction() {
    // DialogWrapper uses this listener for keyboard cancel, so a cancel key press goes to
    // onPrimaryAction instead of the default cancel handling.
    return this::onPrimaryAction;
  }

  /**
   * Does nothing when a current key exists. Window-closing events go to a reflective no-argument
   * method on this dialog, and every other source takes DialogWrapper's normal cancel path.
   */
  @Override
  public void doCancelAction(AWTEvent source) {
    try {
      long key = 94496045069370L;
      final String existingKey = NotificationSupport.getCurrentKey();
      if (existingKey != null) {
        return;
      }
      // 201 is WindowEvent.WINDOW_CLOSING
      if (source instanceof WindowEvent && source.getID() == 201) {
        invokeUnwrapped(this, ReflectionHelper.noArgs(), ReflectionHelper.method(-586837359119899649L, key));
      }
      else {
        super.doCancelAction(source);
      }
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * The no-argument form never uses the default cancel handling. It always forwards to a
   * reflective no-argument method on this dialog.
   */
  @Override
  public void doCancelAction() {
    try {
      long key = 110096617065991L;
      invokeUnwrapped(this, ReflectionHelper.noArgs(), ReflectionHelper.method(5613195253072288194L, key));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long key = 67791915718863L;
      long checkKey = key ^ 0x210ab7fe844aL;
      long loggerKey = key ^ 0x35e3af7d84cdL;
      long primaryKey = key ^ 0x7cb9fa8a2d90L;
      long fallbackKey = key ^ 0x54349052bd8bL;
      long ownerKey = key ^ 0x308df3b55f69L;
      long logKey = key ^ 0x53c6473192f4L;
      long resultKey = key ^ 0x37265c5adcabL;
      final String existingKey = NotificationSupport.getCurrentKey();
      // The choice starts from a boolean field. Only when there is no current key and the field is
      // false is it recomputed, by a reflective check of the content pane.
      boolean choice = ReflectionHelper.field(1950853716961675241L, key).getBoolean(this);
      if (existingKey == null && !choice) {
        choice = (Boolean) invokeUnwrapped(null, ReflectionHelper.args(checkKey, getContentPane()),
                                           ReflectionHelper.method(1950143063836831751L, key));
      }
      // This return comes before the inner try, so an early exit skips the finally block: nothing
      // is logged and the handler is not told of a result.
      if (!choice) {
        return;
      }
      try {
        // The logger is fetched before the branch, so the log call after the owner notification
        // uses the same instance.
        EventLogger telemetry = (EventLogger) invokeUnwrapped(null, ReflectionHelper.args(loggerKey),
                                                              ReflectionHelper.method(1831186888623317707L, key));
        // The primary call, with the handler, a static field value, null and primaryKey, runs only
        // with no current key and the flag field still true. Otherwise the fallback call gets the
        // same handler and static value in a different order, with fallbackKey.
        if (existingKey == null && ReflectionHelper.field(1950853716961675241L, key).getBoolean(this)) {
          invokeUnwrapped(null,
                          ReflectionHelper.args(ReflectionHelper.field(1950615925681283752L, key).get(this),
                                                ReflectionHelper.field(1917844673802097704L, key).get(null), null, primaryKey),
                          ReflectionHelper.method(1921665423127846707L, key));
        }
        else {
          invokeUnwrapped(null,
                          ReflectionHelper.args(fallbackKey,
                                                ReflectionHelper.field(1950615925681283752L, key).get(this),
                                                ReflectionHelper.field(1917844673802097704L, key).get(null)),
                          ReflectionHelper.method(1921753293536571525L, key));
        }
        // Notifies with the handler from the same field, after either branch and before logging.
        invokeUnwrapped(null,
                        ReflectionHelper.args(ownerKey, ReflectionHelper.field(1950615925681283752L, key).get(this)),
                        ReflectionHelper.method(1950254383999104804L, key));
        invokeUnwrapped(telemetry, ReflectionHelper.args(logKey), ReflectionHelper.method(1830838025360072208L, key));
        // Closes the dialog with the OK exit code, and only after the calls above succeed.
        super.doOKAction();
      }
      finally {
        // The handler and flag are read again here, so any change made by the calls in the try
        // block is seen. With no current key, the flag is negated before reporting. For example, a
        // true flag is reported as false. With a current key, it is reported as read.
        ActionHandler handler = (ActionHandler) ReflectionHelper.field(1950615925681283752L, key).get(this);
        choice = ReflectionHelper.field(1950853716961675241L, key).getBoolean(this);
        if (existingKey == null) {
          choice = !choice;
        }
        invokeUnwrapped(handler, ReflectionHelper.args(choice, resultKey), ReflectionHelper.method(1968611143046529934L, key));
      }
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void showWithSplash(final long key) {
    try {
      long showKey = key ^ 0x74c58237e8e3L;
      SplashManagerKt.hideSplashBeforeShow(this.getWindow());
      invokeUnwrapped(null,
                      ReflectionHelper.args(showKey, ReflectionHelper.field(1755463054827774437L, key).get(this)),
                      ReflectionHelper.method(1757334597591271556L, key));
      this.show();
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void setEnabledState(final long key, final boolean enabled) {
    try {
      long updateKey = key ^ 0x692136f1c802L;
      final String existingKey = NotificationSupport.getCurrentKey();
      ReflectionHelper.field(-2627386838077896846L, key).setBoolean(this, enabled);
      if (existingKey != null) {
        return;
      }
      if (!enabled) {
        ReflectionHelper.field(-2627161721629167643L, key).setBoolean(this, true);
      }
      invokeUnwrapped(this, ReflectionHelper.args(updateKey), ReflectionHelper.method(-2626833970528208655L, key));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Recomputes the OK button text using the same two-branch choice as the constructor, with its
   * own derived keys and a further split on a second flag and on the sign of key.
   */
  private void updateOkButtonText(final long key) {
    try {
      long textKey = key ^ 0x131a1056e47dL;
      int textKeyHigh = (int) (textKey >>> 32);
      int textKeyMiddle = (int) (textKey << 32 >>> 48);
      int textKeyLow = (int) (textKey << 48 >>> 48);
      long labelKey = key ^ 0x523ceecbf0L;
      final String existingKey = NotificationSupport.getCurrentKey();
      String value;
      if (existingKey != null || !ReflectionHelper.field(1408444392320356208L, key).getBoolean(this)) {
        value = (String) invokeUnwrapped(null,
                                         ReflectionHelper.args(labelKey, ReflectionHelper.field(1407627159414434353L, key).get(this)),
                                         ReflectionHelper.method(1407723194890676998L, key));
      }
      else {
        // The flag picks between two decoded strings, and also supplies 1 or 0 as the fallback
        // first argument.
        boolean alternative = ReflectionHelper.field(1407405070332192743L, key).getBoolean(this);
        int firstArgument = alternative ? 1 : 0;
        // Only a positive key with the flag set takes this call. For example, key 5 with the flag
        // false takes the else branch and passes textKeyHigh, while key -5 with the flag true
        // passes 1.
        if (key > 0L && alternative) {
          value = (String) invokeUnwrapped(null,
                                           ReflectionHelper.args(textKeyHigh, (char) textKeyMiddle, textKeyLow,
                                                                 decrypt(76807020 + (char) -27227, -76807020 + -(char) -30752, (int) key),
                                                                 new Object[0]),
                                           ReflectionHelper.method(1239123113841028480L, key));
        }
        else {
          // A non-positive key passes the flag itself instead of the key part.
          if (key > 0L) {
            firstArgument = textKeyHigh;
          }
          value = (String) invokeUnwrapped(null,
                                           ReflectionHelper.args(firstArgument, (char) textKeyMiddle, textKeyLow,
                                                                 decrypt(76807020 + (char) -27228, 76807020 + (char) -12951, (int) key),
                                                                 new Object[0]),
                                           ReflectionHelper.method(1239123113841028480L, key));
        }
      }
      // Applied directly to the existing button, which init() has already created.
      this.setOKButtonText(value);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void setMessage(@Nullable final long key, @Nullable final String msg) {
    try {
      String existingKey = NotificationSupport.getCurrentKey();
      ((JLabel) ReflectionHelper.field(-8043633971614380567L, key).get(this)).setText(existingKey != null || msg != null ? msg : "");
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public JButton getOkButton() {
    // Valid only after init(), because the button exists only after the dialog is built.
    return this.getButton(this.getOKAction());
  }

  @NotNull
  protected JPanel createSouthAdditionalPanel() {
    try {
      long key = 114388128806674L;
      long linkKey = key ^ 0x76c6f498edaL;
      final String existingKey = NotificationSupport.getCurrentKey();
      final JPanel southAdditionalPanel = new JPanel(new FlowLayout());
      southAdditionalPanel.add((JComponent) invokeUnwrapped(this, ReflectionHelper.args(linkKey),
                                                            ReflectionHelper.method(-5408198782474535050L, key)));
      if (existingKey != null) {
        invokeUnwrapped(null, ReflectionHelper.args(20), ReflectionHelper.method(-5408121743112024735L, key));
        return southAdditionalPanel;
      }
      southAdditionalPanel.add(Box.createHorizontalStrut(20));
      southAdditionalPanel.add((JLabel) ReflectionHelper.field(-5418916375433107078L, key).get(this));
      return southAdditionalPanel;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * The keyboard cancel listener lands here and forwards to a reflective no-argument method on
   * this dialog, with a fixed key.
   */
  private void onPrimaryAction(final ActionEvent event) {
    try {
      long key = 105274586724670L;
      invokeUnwrapped(this, ReflectionHelper.noArgs(), ReflectionHelper.method(8853840237291400955L, key));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Makes two chained reflective calls: the first returns the object that the second is invoked
   * on, with targetKey and a static field value. Then it opens the IDE's HTTP proxy settings
   * editor, parented to the dialog's content panel.
   */
  private void openProxySettings(final ActionEvent event) {
    try {
      long key = 61779030230418L;
      long sourceKey = key ^ 0x307bab555990L;
      long targetKey = key ^ 0x27f323f2895fL;
      Object source = invokeUnwrapped(null, ReflectionHelper.args(sourceKey), ReflectionHelper.method(-4308630523647475818L, key));
      invokeUnwrapped(source,
                      ReflectionHelper.args(targetKey, ReflectionHelper.field(-4053090088900261515L, key).get(null)),
                      ReflectionHelper.method(-4164748332010818190L, key));
      HttpConfigurable.editConfigurable(getContentPanel());
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Always throws an IllegalStateException built from a decoded format string and two arguments.
   * The second argument is set by mode (case 1 or any other value) only when there is no current
   * key; otherwise it stays null.
   */
  private static void throwFormattedError(final int mode) {
    long key = 96019298653591L;
    final String existingKey = NotificationSupport.getCurrentKey();
    String format = decrypt(-1009763280 + -(char) -22694, 1009763280 + (char) -24245, (int) key);
    Object[] args = new Object[2];
    args[0] = decrypt(-1009763280 + -(char) -22695, -1009763280 + -(char) -22305, (int) key);
    if (existingKey == null) {
      switch (mode) {
        case 1:
          args[1] = decrypt(-1009763280 + -(char) -22693, 1009763280 + 22803, (int) key);
          break;
        default:
          args[1] = decrypt(-1009763280 + -(char) -22692, -1009763280 - 32563, (int) key);
          break;
      }
    }
    throw new IllegalStateException(String.format(format, args));
  }

  // Invokes reflectively and rethrows what the invoked method threw.
  private static Object invokeUnwrapped(Object target, Object[] arguments, Method method) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      // Unwraps the reflection wrapper so that callers, and sneakyThrow after them, see the
      // invoked method's own exception.
      throw e.getTargetException();
    }
  }

  /**
   * Returns a table entry, decoding it on first use. The slot index is the low 16 bits of indexKey
   * XOR salt XOR a constant, and later calls for the same slot return the cached string.
   */
  private static String decrypt(int indexKey, int charKey, int salt) {
    int index = (indexKey ^ salt ^ 0xffff8145) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the first encoded character selects a shift amount from this table.
      switch (chars[0] & 0xff) {
        case 0: shift = 47; break;
        case 1: shift = 217; break;
        case 2: shift = 179; break;
        case 3: shift = 142; break;
        case 4: shift = 123; break;
        case 5: shift = 218; break;
        case 6: shift = 204; break;
        case 7: shift = 12; break;
        case 8: shift = 150; break;
        case 9: shift = 176; break;
        case 10: shift = 168; break;
        case 11: shift = 185; break;
        case 12: shift = 233; break;
        case 13: shift = 181; break;
        case 14: shift = 48; break;
        case 15: shift = 106; break;
        case 16: shift = 230; break;
        case 17: shift = 69; break;
        case 18: shift = 187; break;
        case 19: shift = 41; break;
        case 20: shift = 228; break;
        case 21: shift = 133; break;
        case 22: shift = 108; break;
        case 23: shift = 9; break;
        case 24: shift = 190; break;
        case 25: shift = 8; break;
        case 26: shift = 104; break;
        case 27: shift = 164; break;
        case 28: shift = 112; break;
        case 29: shift = 225; break;
        case 30: shift = 191; break;
        case 31: shift = 154; break;
        case 32: shift = 205; break;
        case 33: shift = 117; break;
        case 34: shift = 167; break;
        case 35: shift = 45; break;
        case 36: shift = 240; break;
        case 37: shift = 46; break;
        case 38: shift = 51; break;
        case 39: shift = 14; break;
        case 40: shift = 148; break;
        case 41: shift = 90; break;
        case 42: shift = 186; break;
        case 43: shift = 3; break;
        case 44: shift = 109; break;
        case 45: shift = 6; break;
        case 46: shift = 166; break;
        case 47: shift = 61; break;
        case 48: shift = 19; break;
        case 49: shift = 158; break;
        case 50: shift = 59; break;
        case 51: shift = 192; break;
        case 52: shift = 220; break;
        case 53: shift = 17; break;
        case 54: shift = 39; break;
        case 55: shift = 147; break;
        case 56: shift = 81; break;
        case 57: shift = 126; break;
        case 58: shift = 44; break;
        case 59: shift = 1; break;
        case 60: shift = 248; break;
        case 61: shift = 253; break;
        case 62: shift = 200; break;
        case 63: shift = 197; break;
        case 64: shift = 13; break;
        case 65: shift = 86; break;
        case 66: shift = 32; break;
        case 67: shift = 89; break;
        case 68: shift = 134; break;
        case 69: shift = 68; break;
        case 70: shift = 54; break;
        case 71: shift = 77; break;
        case 72: shift = 146; break;
        case 73: shift = 241; break;
        case 74: shift = 57; break;
        case 75: shift = 95; break;
        case 76: shift = 247; break;
        case 77: shift = 71; break;
        case 78: shift = 22; break;
        case 79: shift = 193; break;
        case 80: shift = 30; break;
        case 81: shift = 128; break;
        case 82: shift = 238; break;
        case 83: shift = 74; break;
        case 84: shift = 177; break;
        case 85: shift = 157; break;
        case 86: shift = 113; break;
        case 87: shift = 91; break;
        case 88: shift = 237; break;
        case 89: shift = 49; break;
        case 90: shift = 102; break;
        case 91: shift = 245; break;
        case 92: shift = 170; break;
        case 93: shift = 223; break;
        case 94: shift = 110; break;
        case 95: shift = 4; break;
        case 96: shift = 92; break;
        case 97: shift = 139; break;
        case 98: shift = 251; break;
        case 99: shift = 120; break;
        case 100: shift = 129; break;
        case 101: shift = 80; break;
        case 102: shift = 5; break;
        case 103: shift = 198; break;
        case 104: shift = 155; break;
        case 105: shift = 207; break;
        case 106: shift = 161; break;
        case 107: shift = 29; break;
        case 108: shift = 209; break;
        case 109: shift = 211; break;
        case 110: shift = 111; break;
        case 111: shift = 214; break;
        case 112: shift = 196; break;
        case 113: shift = 184; break;
        case 114: shift = 20; break;
        case 115: shift = 226; break;
        case 116: shift = 188; break;
        case 117: shift = 136; break;
        case 118: shift = 135; break;
        case 119: shift = 43; break;
        case 120: shift = 10; break;
        case 121: shift = 250; break;
        case 122: shift = 203; break;
        case 123: shift = 180; break;
        case 124: shift = 182; break;
        case 125: shift = 79; break;
        case 126: shift = 55; break;
        case 127: shift = 159; break;
        case 128: shift = 227; break;
        case 129: shift = 26; break;
        case 130: shift = 137; break;
        case 131: shift = 212; break;
        case 132: shift = 116; break;
        case 133: shift = 66; break;
        case 134: shift = 99; break;
        case 135: shift = 42; break;
        case 136: shift = 87; break;
        case 137: shift = 235; break;
        case 138: shift = 121; break;
        case 139: shift = 23; break;
        case 140: shift = 84; break;
        case 141: shift = 33; break;
        case 142: shift = 172; break;
        case 143: shift = 183; break;
        case 144: shift = 101; break;
        case 145: shift = 78; break;
        case 146: shift = 15; break;
        case 147: shift = 173; break;
        case 148: shift = 156; break;
        case 149: shift = 131; break;
        case 150: shift = 25; break;
        case 151: shift = 144; break;
        case 152: shift = 35; break;
        case 153: shift = 219; break;
        case 154: shift = 249; break;
        case 155: shift = 169; break;
        case 156: shift = 63; break;
        case 157: shift = 76; break;
        case 158: shift = 189; break;
        case 159: shift = 83; break;
        case 160: shift = 130; break;
        case 161: shift = 127; break;
        case 162: shift = 18; break;
        case 163: shift = 208; break;
        case 164: shift = 143; break;
        case 165: shift = 67; break;
        case 166: shift = 82; break;
        case 167: shift = 125; break;
        case 168: shift = 40; break;
        case 169: shift = 124; break;
        case 170: shift = 199; break;
        case 171: shift = 85; break;
        case 172: shift = 246; break;
        case 173: shift = 65; break;
        case 174: shift = 21; break;
        case 175: shift = 107; break;
        case 176: shift = 210; break;
        case 177: shift = 222; break;
        case 178: shift = 255; break;
        case 179: shift = 31; break;
        case 180: shift = 114; break;
        case 181: shift = 140; break;
        case 182: shift = 34; break;
        case 183: shift = 115; break;
        case 184: shift = 97; break;
        case 185: shift = 122; break;
        case 186: shift = 72; break;
        case 187: shift = 94; break;
        case 188: shift = 236; break;
        case 189: shift = 50; break;
        case 190: shift = 24; break;
        case 191: shift = 202; break;
        case 192: shift = 254; break;
        case 193: shift = 243; break;
        case 194: shift = 70; break;
        case 195: shift = 38; break;
        case 196: shift = 60; break;
        case 197: shift = 216; break;
        case 198: shift = 242; break;
        case 199: shift = 163; break;
        case 200: shift = 27; break;
        case 201: shift = 98; break;
        case 202: shift = 53; break;
        case 203: shift = 88; break;
        case 204: shift = 118; break;
        case 205: shift = 215; break;
        case 206: shift = 171; break;
        case 207: shift = 224; break;
        case 208: shift = 0; break;
        case 209: shift = 132; break;
        case 210: shift = 119; break;
        case 211: shift = 100; break;
        case 212: shift = 28; break;
        case 213: shift = 229; break;
        case 214: shift = 174; break;
        case 215: shift = 151; break;
        case 216: shift = 149; break;
        case 217: shift = 239; break;
        case 218: shift = 141; break;
        case 219: shift = 37; break;
        case 220: shift = 73; break;
        case 221: shift = 145; break;
        case 222: shift = 221; break;
        case 223: shift = 252; break;
        case 224: shift = 153; break;
        case 225: shift = 206; break;
        case 226: shift = 52; break;
        case 227: shift = 58; break;
        case 228: shift = 162; break;
        case 229: shift = 103; break;
        case 230: shift = 62; break;
        case 231: shift = 152; break;
        case 232: shift = 138; break;
        case 233: shift = 244; break;
        case 234: shift = 165; break;
        case 235: shift = 160; break;
        case 236: shift = 75; break;
        case 237: shift = 96; break;
        case 238: shift = 175; break;
        case 239: shift = 234; break;
        case 240: shift = 2; break;
        case 241: shift = 178; break;
        case 242: shift = 7; break;
        case 243: shift = 105; break;
        case 244: shift = 16; break;
        case 245: shift = 93; break;
        case 246: shift = 213; break;
        case 247: shift = 56; break;
        case 248: shift = 232; break;
        case 249: shift = 64; break;
        case 250: shift = 11; break;
        case 251: shift = 36; break;
        case 252: shift = 195; break;
        case 253: shift = 194; break;
        case 254: shift = 231; break;
        default: shift = 201; break;
      }
      // Each 8-bit key is one byte of charKey XOR salt minus the shift, wrapped into 0 to 255. For
      // example, byte 16 minus shift 40 gives -24, which wraps to 232.
      int mixed = charKey ^ salt;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys. After each character is XORed, its key is
      // rotated right by 3 within 8 bits and mixed with the decoded character. For example, key 1
      // rotates to 32 before the XOR.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned and stored, so each slot is decoded at most once and the same instance is
      // returned afterwards.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Type erasure makes the cast unchecked, so any Throwable leaves without a checked-exception
   * declaration. The RuntimeException return type lets callers write throw sneakyThrow(e),
   * although the method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Both arrays have 8 slots. decodedStrings starts empty and is filled slot by slot by decrypt.
   */
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table in two parts with different seeds.
  static {
    String[] strings = new String[8];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk's length is given here. Each later chunk's length is the character just
    // before that chunk in the packed string.
    char chunkLength = '\f';
    // Starts at -1 because the loop increments it before the first read, and that same increment
    // later skips each length character.
    int offset = -1;
    int seed = 57;
    boolean secondPart = false;
    while (true) {
      offset++;
      // For example, with a length of 12 the first chunk is read from positions 0 to 11. The
      // offset then moves to 12, position 12 supplies the next length, and the next chunk starts
      // at 13.
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        // The mask cycles through seven values by position within the chunk, and each is XORed
        // with the current seed.
        switch (position % 7) {
          case 0: mask = 14; break;
          case 1: mask = 123; break;
          case 2: mask = 34; break;
          case 3: mask = 118; break;
          case 4: mask = 104; break;
          case 5: mask = 76; break;
          default: mask = 23; break;
        }
        chars[position] = (char) (chars[position] ^ (seed ^ mask));
        position++;
      }
      while (position < chars.length);
      // Each decoded chunk takes the next slot, so the two parts together must yield at most 8
      // chunks.
      strings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // After the first part ends, the loop resets and unpacks the second part with its own seed
      // and starting length. After the second part, it stops.
      if (secondPart) {
        break;
      }
      secondPart = true;
      seed = 23;
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0012';
      offset = -1;
    }
    // The unpacked chunks are still encoded for decrypt. The cache starts empty with the same
    // number of slots.
    encodedStrings = strings;
    decodedStrings = new String[8];
  }
}
