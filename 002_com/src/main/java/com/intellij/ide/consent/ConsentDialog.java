/*
 * A modal DialogWrapper whose title, center panel, button text and closing behaviour come from
 * methods and fields looked up at run time through ReflectionHelper by a numeric id plus a long
 * key. Each method builds its keys by XORing a base key with constants, invokes the resolved
 * Method, and unwraps InvocationTargetException so that the target's own exception propagates
 * through rethrow. The constructor sets the title and fields. It then triggers setup, and init
 * registers a listener that keeps the OK button label in step with a model value. OK, cancel and
 * the south panel's link action each end in closeWithResult, which may ask for confirmation, then
 * applies or skips a setting, runs a final step and closes. Strings passed to those calls come
 * from a static table that decodeString decodes lazily and caches.
 */
package com.intellij.ide.consent;

import com.intellij.ide.banner.ActionRegistry;
import com.intellij.ide.remote.session.LicenseController;
import com.intellij.ide.remote.settings.SettingValue;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBBox;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

public class ConsentDialog extends DialogWrapper {
  /**
   * Session handed to the ConsentNote shown in the south panel.
   */
  private final LicenseController session;
  /**
   * Handler passed to the confirmation, check, apply, skip and finish calls in closeWithResult and
   * consulted by updateOkButtonText.
   */
  private final ActionHandler settings;
  /**
   * Second collaborator kept for the dialog's lifetime; the package-private constructor fills it
   * with a RemoteModelProxy built from the same key.
   */
  private final Host callback;
  /**
   * Table filled once by the static initializer and indexed by decodeString; it holds 13 entries.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings: a null slot means that entry has not been decoded yet, and a
   * filled slot is returned as is on later calls.
   */
  private static final String[] decodedStrings;

  /**
   * Convenience constructor that splits one packed key into the three parts the main constructor
   * expects and creates the callback from a second derived key.
   */
  ConsentDialog(long key, LicenseController session, ActionHandler settings) {
    // The split matches the reassembly in the main constructor: for a 48-bit value 0x123456789ABC
    // the parts are 0x1234 (bits 32 to 47), 0x5678 (bits 16 to 31) and 0x9ABC (bits 0 to 15).
    this(session, (int) ((key ^ 0x7f221152f7f5L) >>> 32), (char) (int) ((key ^ 0x7f221152f7f5L) << 32 >>> 48), (int) ((key ^ 0x7f221152f7f5L) << 48 >>> 48), settings, new RemoteModelProxy(key ^ 0x24430eb9aff4L, settings));
  }

  ConsentDialog(LicenseController session, int keyHigh, char keyMiddle, int keyLow, ActionHandler settings,
                Host callback) {
    super(true);
    try {
      // Puts keyHigh in bits 32 and up, keyMiddle in bits 16 to 31 and only the low 16 bits of
      // keyLow at the bottom, so stray high bits in keyLow are discarded.
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      // Every later key in this constructor is derived from key by XOR, so a wrong part passed in
      // changes all lookups at once.
      long stateKey = key ^ 0x695c786453aeL;
      long titleKey = key ^ 0x3d2b7f8f37f9L;
      // The title key is split the same way as in the convenience constructor, because the message
      // lookup takes its key as three separate arguments.
      int titleHigh = (int) (titleKey >>> 32);
      int titleMiddle = (int) (titleKey << 32 >>> 48);
      int titleLow = (int) (titleKey << 48 >>> 48);
      Object[] stateArgs = ReflectionHelper.args(stateKey);
      Method stateGetter = ReflectionHelper.method(-4420594418265090345L, key);
      Object state;
      try {
        // A null receiver means the resolved method is static; its result is the object whose
        // boolean flag picks the title.
        state = stateGetter.invoke(null, stateArgs);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the exception the target threw; the outer
        // catch passes it on through rethrow.
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionHelper.noArgs();
      Method flagGetter = ReflectionHelper.method(-4490062233536187021L, key);
      boolean flag;
      try {
        flag = (Boolean) flagGetter.invoke(state, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String title;
      // The flag only selects which encoded table entry is decoded; both branches then call the
      // same message lookup with the same title key parts.
      if (flag) {
        Object[] messageArgs = ReflectionHelper.args(titleHigh, (char) titleMiddle, titleLow,
          decodeString(-1800246450 - -31920, -1800246450 - -(char) -32653, (int) key), new Object[0]);
        Method message = ReflectionHelper.method(-4416322759699612156L, key);
        try {
          title = (String) message.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] messageArgs = ReflectionHelper.args(titleHigh, (char) titleMiddle, titleLow,
          decodeString(-1800246450 - -31921, 1800246450 - (char) -30785, (int) key), new Object[0]);
        Method message = ReflectionHelper.method(-4416322759699612156L, key);
        try {
          title = (String) message.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The title is set before any field is assigned, so the lookups above cannot rely on
      // session, settings or callback.
      setTitle(title);

      // Fields are final, so they are assigned exactly once here, inside the try; an exception
      // before this point ends construction.
      this.session = session;
      this.settings = settings;
      this.callback = callback;

      // Disables the cancel action before setup runs; init later also hides its button, leaving
      // doCancelAction as the remaining path for that action.
      getCancelAction().setEnabled(false);
      Object[] setupArgs = ReflectionHelper.noArgs();
      Method setup = ReflectionHelper.method(-4489969423412682090L, key);
      try {
        // Runs only after the three fields are set, so anything it reaches through them sees them
        // assigned.
        setup.invoke(this, setupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // rethrow never returns; the throw keeps the compiler satisfied that the constructor does
      // not fall through.
      throw rethrow(thrown);
    }
  }

  @Override
  protected void init() {
    try {
      long key = 75126621741443L;
      long listenerKey = key ^ 0x449f49435047L;
      super.init();
      // Reads a model object from an instance field; the listener registered on it drives the OK
      // button label.
      Object model = ReflectionHelper.field(2585684688499582562L, key).get(this);
      Object[] listenArgs = ReflectionHelper.args(ReflectionHelper.field(2586883932254529128L, key).get(null),
                                                  (Consumer<Boolean>) this::updateOkButtonText, listenerKey);
      Method listen = ReflectionHelper.method(2586296178350921117L, key);
      try {
        listen.invoke(model, listenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Hides the cancel button after super.init has created it.
      getButton(getCancelAction()).setVisible(false);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void show() {
    try {
      long key = 36015703490742L;
      Object[] showArgs = ReflectionHelper.args(ReflectionHelper.field(-9019270175959506123L, key).get(this),
                                                key ^ 0x3ef3954b2abfL);
      Method beforeShow = ReflectionHelper.method(-9019693741251926266L, key);
      try {
        beforeShow.invoke(null, showArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads a Boolean value from the same model that init listens to; the key comes split in three
   * parts, as in the main constructor.
   */
  public boolean isConsentGiven(int keyHigh, char keyMiddle, int keyLow) {
    try {
      // Same reassembly as in the constructor, for example parts 0x1234, 0x5678 and 0x9ABC give
      // 0x123456789ABC.
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long valueKey = key ^ 0x393de3067654L;
      Object model = ReflectionHelper.field(-6127609934978240650L, key).get(this);
      Object[] valueArgs = ReflectionHelper.args(ReflectionHelper.field(-6128804774446174340L, key).get(null),
                                                 valueKey);
      Method getValue = ReflectionHelper.method(-6128399803345835564L, key);
      Object value;
      try {
        value = getValue.invoke(model, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // If the reflected call returns null, unboxing throws NullPointerException, which the catch
      // below passes on unchanged.
      return (Boolean) value;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @Nullable
  protected Border createContentPaneBorder() {
    return null;
  }

  @Override
  public void doCancelAction() {
    long key = 63514971437674L;
    closeWithResult(key ^ 0x499bcae6e5daL, 1);
  }

  @Override
  protected void doOKAction() {
    long key = 11096581970857L;
    closeWithResult(key ^ 0x7a486e7a0419L, 0);
  }

  @Override
  @NotNull
  protected JPanel createSouthPanel(@NotNull List<? extends JButton> leftSideButtons,
                                    @NotNull List<? extends JButton> rightSideButtons,
                                    boolean addHelpToLeftSide) {
    long key = 100892988618049L;
    // Both child keys derive from the single base key above; changing the base changes what the
    // link panel and the note look up.
    long linkKey = key ^ 0x4e535f0e21eeL;
    long noteKey = key ^ 0x49c1c7cb1a66L;

    // The super call is kept for the panel itself and for the buttons it created, not for its
    // layout contents.
    JPanel panel = super.createSouthPanel(leftSideButtons, rightSideButtons, addHelpToLeftSide);

    JBBox box = JBBox.createHorizontalBox();

    box.add(createLinkPanel(linkKey));
    // A fixed 20-pixel gap separates the link panel from the buttons.
    box.add(Box.createHorizontalStrut(20));

    // Adding a Swing component to a new parent removes it from its old one, so the buttons leave
    // super's layout here.
    for (JButton button : rightSideButtons) {
      box.add(button);
    }

    // Clears whatever super added, including any left-side buttons, which are not re-added
    // anywhere.
    panel.removeAll();
    // The note and the box are added with layout constraints decoded from the string table.
    panel.add(new ConsentNote(
                noteKey,
                session),
              decodeString(-88079040 + -(char) -3119, -88079040 + -(char) -29345, (int) key));
    panel.add(box, decodeString(-88079040 + -(char) -3118, -88079040 + -(char) -27151, (int) key));
    panel.setBorder(createDefaultBorder());

    return panel;
  }

  @Override
  @Nullable
  protected JComponent createCenterPanel() {
    try {
      long key = 121002018339770L;
      Object[] panelArgs = ReflectionHelper.args(ReflectionHelper.field(-442732816151282597L, key).get(this),
                                                 key ^ 0x50e076e2e400L,
                                                 ReflectionHelper.field(-443231541866276807L, key).get(this),
                                                 ReflectionHelper.field(-442181452390028947L, key).get(this));
      Method createPanel = ReflectionHelper.method(-441926485680784804L, key);
      try {
        // The cast requires the built component to be a JPanel; anything else fails with
        // ClassCastException and surfaces through rethrow.
        return (JPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds the component shown left of the buttons. It fetches an event object from the model,
   * gives it a supplier of the retry action, wraps it in an ActionRegistry and subscribes
   * reportSession to it.
   */
  private JComponent createLinkPanel(long key) {
    try {
      // Four keys derive from the key passed by createSouthPanel; the action key is split in three
      // because setAction takes it as separate int, char and int arguments.
      long eventKey = key ^ 0x1430975ca6cL;
      long actionKey = key ^ 0x596e27f0a528L;
      int actionHigh = (int) (actionKey >>> 32);
      int actionMiddle = (int) (actionKey << 32 >>> 48);
      int actionLow = (int) (actionKey << 48 >>> 48);
      long registryKey = key ^ 0x12c602eeee81L;
      long listenerKey = key ^ 0x3cab160113dcL;
      Object model = ReflectionHelper.field(1643360058500977486L, key).get(this);
      Object[] eventArgs = ReflectionHelper.args(ReflectionHelper.field(1642347823831024569L, key).get(null),
                                                 eventKey);
      Method getEvent = ReflectionHelper.method(1642605122176210412L, key);
      Object eventValue;
      try {
        eventValue = getEvent.invoke(model, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The value returned by the model must be a RemoteEvent; another type fails here.
      RemoteEvent event = (RemoteEvent) eventValue;
      // The argument order is fixed: the high key part, a static field, the supplier, then the
      // middle and low parts.
      Object[] actionArgs = ReflectionHelper.args(actionHigh,
                                                  ReflectionHelper.field(1641906091206376956L, key).get(null),
                                                  (Supplier<Runnable>) this::createRetryAction, (char) actionMiddle,
                                                  actionLow);
      Method setAction = ReflectionHelper.method(1641938599059619075L, key);
      try {
        setAction.invoke(event, actionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] registryArgs = ReflectionHelper.args(event, registryKey);
      Method createRegistry = ReflectionHelper.method(1642048538872466494L, key);
      ActionRegistry registry;
      try {
        // Created by a static factory from the configured event; the registry is itself the
        // component returned to createSouthPanel.
        registry = (ActionRegistry) createRegistry.invoke(null, registryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // reportSession is attached as a Runnable, so it runs with no arguments whenever the
      // registry fires this listener.
      Object[] listenerArgs = ReflectionHelper.args(listenerKey, (Runnable) this::reportSession);
      Method addListener = ReflectionHelper.method(1642112720166368995L, key);
      try {
        addListener.invoke(registry, listenerArgs);
        // Returned only after the listener has been attached; a failure there propagates instead
        // of returning a half-wired registry.
        return registry;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Shared closing path for OK, cancel and cancelSharing. It decides whether to apply a setting,
   * may return without closing, runs a final step and then closes with the given exit code.
   */
  private void closeWithResult(long key, int exitCode) {
    try {
      // Six keys are derived from the caller's key, so each caller's distinct constant yields its
      // own set.
      long valueKey = key ^ 0x648d5d6d4173L;
      long confirmKey = key ^ 0x4bc4d80a1c68L;
      long checkKey = key ^ 0x2b43e3536c0L;
      long applyKey = key ^ 0x314e022daaefL;
      long skipKey = key ^ 0x19c368f53af4L;
      long finishKey = key ^ 0x26e0bbd5e1ccL;
      Object model = ReflectionHelper.field(-7074866347815167919L, key).get(this);
      Object[] enabledArgs = ReflectionHelper.args(ReflectionHelper.field(-7073675934313621413L, key).get(null),
                                                   valueKey);
      Method getValue = ReflectionHelper.method(-7073798863482233101L, key);
      Object enabled;
      try {
        enabled = getValue.invoke(model, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean apply;
      // When the model reports true, the setting is applied without asking.
      if ((Boolean) enabled) {
        apply = true;
      } else {
        // The confirmation gets the root pane, presumably as its parent component, along with the
        // handler and the derived key.
        Object[] confirmArgs = ReflectionHelper.args(settings, confirmKey, getRootPane());
        Method confirm = ReflectionHelper.method(-7073867174692778977L, key);
        boolean confirmed;
        try {
          confirmed = (Boolean) confirm.invoke(null, confirmArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A declined confirmation returns before close, so the dialog remains open and neither
        // apply nor skip runs.
        if (!confirmed) {
          return;
        }
        ActionHandler handler = settings;
        Object[] checkArgs = ReflectionHelper.args(checkKey);
        Method check = ReflectionHelper.method(-7074419980688573409L, key);
        try {
          // After confirmation, the handler's own boolean decides between applying and skipping.
          apply = (Boolean) check.invoke(handler, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Exactly one of the apply and skip branches runs, and both use the same static option
      // field.
      if (apply) {
        Object handler = settings;
        Object option = ReflectionHelper.field(-7069876919944162473L, key).get(null);
        Object valueModel = ReflectionHelper.field(-7074866347815167919L, key).get(this);
        Object[] settingArgs = ReflectionHelper.args(ReflectionHelper.field(-7073704970381794243L, key).get(null),
                                                     valueKey);
        Method getSetting = ReflectionHelper.method(-7073798863482233101L, key);
        Object setting;
        try {
          setting = getSetting.invoke(valueModel, settingArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The value read from the model must be a SettingValue, or the cast fails before the apply
        // call.
        Object[] applyArgs = ReflectionHelper.args(handler, option, (SettingValue) setting, applyKey);
        Method applySetting = ReflectionHelper.method(-7073908775580067764L, key);
        try {
          applySetting.invoke(null, applyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        ActionHandler handler = settings;
        Object option = ReflectionHelper.field(-7069876919944162473L, key).get(null);
        // Skip takes its key first, then the handler and option, unlike apply, where the key comes
        // last.
        Object[] skipArgs = ReflectionHelper.args(skipKey, handler, option);
        Method skip = ReflectionHelper.method(-7073961461448919046L, key);
        try {
          skip.invoke(null, skipArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The finish step runs after either branch and before close; if it throws, the dialog is not
      // closed.
      Object[] finishArgs = ReflectionHelper.args(finishKey, settings);
      Method finish = ReflectionHelper.method(-7074103145088922338L, key);
      try {
        finish.invoke(null, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Closes with the caller's code: 0 from OK and cancelSharing, 1 from cancel.
      close(exitCode);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Listener run by the link panel's registry. It obtains a logger, builds event data from a field
   * of this dialog and logs a static event with it.
   */
  private void reportSession() {
    try {
      long key = 112130027181602L;
      long loggerKey = key ^ 0x6db0e803ca20L;
      long dataKey = key ^ 0x468c8e905bL;
      long logKey = key ^ 0x39af14d4a6bL;
      // Three keys are derived from the fixed base key, one for each of the logger, data and log
      // calls.
      Object[] loggerArgs = ReflectionHelper.args(loggerKey);
      Method getLogger = ReflectionHelper.method(6306436505195818022L, key);
      Object logger;
      try {
        logger = getLogger.invoke(null, loggerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object event = ReflectionHelper.field(6084598128246725317L, key).get(null);
      Object[] dataArgs = ReflectionHelper.args(dataKey,
                                                ReflectionHelper.field(6071717814249804227L, key).get(this));
      Method createData = ReflectionHelper.method(6071188736703732713L, key);
      Object data;
      try {
        data = createData.invoke(null, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The log call gets the event, then its key, then the data built above, on the logger
      // returned by the first call.
      Object[] logArgs = ReflectionHelper.args(event, logKey, data);
      Method log = ReflectionHelper.method(6071395457444273184L, key);
      try {
        log.invoke(logger, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Each call yields a fresh method reference bound to this dialog; the link panel's event calls
   * this through its Supplier.
   */
  private Runnable createRetryAction() {
    return this::cancelSharing;
  }

  /**
   * Reuses closeWithResult with exit code 0, the same code OK uses, so it passes through the same
   * confirmation and apply or skip logic.
   */
  private void cancelSharing() {
    long key = 63097138838698L;
    closeWithResult(key ^ 0x493d0322631aL, 0);
  }

  /**
   * Model listener registered in init. It picks the OK label from a decoded message when the value
   * or the handler reports active, and otherwise from a label the handler supplies.
   */
  private void updateOkButtonText(Boolean enabled) {
    try {
      long key = 2717410006381L;
      long stateKey = key ^ 0x70937ddebc1dL;
      long textKey = key ^ 0x3362597fe146L;
      int textHigh = (int) (textKey >>> 32);
      int textMiddle = (int) (textKey << 32 >>> 48);
      int textLow = (int) (textKey << 48 >>> 48);
      long labelKey = key ^ 0x70b07d363ca8L;
      // Unboxing a null Boolean here throws NullPointerException, which the catch passes on
      // through rethrow.
      boolean active = enabled;
      // A false model value is not final: the handler is asked whether it is active before
      // choosing the label.
      if (!active) {
        ActionHandler handler = settings;
        Object[] stateArgs = ReflectionHelper.args(stateKey);
        Method isActive = ReflectionHelper.method(1661809180644357826L, key);
        try {
          active = (Boolean) isActive.invoke(handler, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text;
      if (active) {
        // The message lookup takes the split text key, a decoded table entry and an empty argument
        // array, the same shape the constructor uses for the title.
        Object[] messageArgs = ReflectionHelper.args(textHigh, (char) textMiddle, textLow,
          decodeString(-1304277570 - 7289, -1304277570 - 14961, (int) key), new Object[0]);
        Method message = ReflectionHelper.method(1443719860500654267L, key);
        try {
          text = (String) message.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        ActionHandler handler = settings;
        // The fallback label comes from a static call given the derived key and the handler.
        Object[] labelArgs = ReflectionHelper.args(labelKey, handler);
        Method label = ReflectionHelper.method(1661714986429124781L, key);
        try {
          text = (String) label.invoke(null, labelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Runs on every model notification, so the label follows the latest value rather than the
      // one seen at init.
      setOKButtonText(text);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds the encoded string table used by decodeString.
  static {
    // Fills up to 13 slots; count advances once per decoded chunk across both passes.
    String[] strings = new String[13];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The first chunk's length is given here; later lengths are read from the data, one char just
    // before each chunk.
    char chunkLength = '!';
    int pos = -1;
    // The labelled loop lets the first pass jump straight to its next chunk with continue tables
    // and lets the end of the second pass leave entirely with break tables.
    tables:
    while (true) {
      int key = 68;
      pos++;
      String chunk = data.substring(pos, pos + chunkLength);
      int mode = -1;
      while (true) {
        int currentMode = mode;
        char[] buffer = chunk.toCharArray();
        int limit = buffer.length;
        int index = 0;
        int chunkKey = key;
        boolean checkLimit = limit > 1;
        while (true) {
          if (checkLimit) {
            // A chunk is finished when every index has been transformed; the result is interned
            // before it is stored.
            if (limit <= index) {
              String value = new String(buffer).intern();
              switch (currentMode) {
                case 0:
                  strings[count++] = value;
                  if ((pos += chunkLength) < dataLength) {
                    chunkLength = data.charAt(pos);
                    break;
                  }
                  // Publishing both arrays only after the last chunk of the second pass means
                  // decodeString sees a complete table.
                  encodedStrings = strings;
                  decodedStrings = new String[13];
                  break tables;
                default:
                  // First-pass chunks are stored the same way as second-pass chunks; only what
                  // happens after the last chunk differs.
                  strings[count++] = value;
                  if ((pos += chunkLength) < dataLength) {
                    chunkLength = data.charAt(pos);
                    continue tables;
                  }
                  // At the end of the first pass the cursor resets to -1 with a new first-chunk
                  // length, ready for the second data source.
                  data = "";
                  dataLength = "".length();
                  chunkLength = '\u0010';
                  pos = -1;
                  break;
              }
              // Shared by both modes: the second pass uses key 75, and the next chunk is cut
              // starting one past the length char.
              key = 75;
              pos++;
              chunk = data.substring(pos, pos + chunkLength);
              mode = 0;
              // Leaves only the per-char loop, so the loop above rebuilds the buffer from the new
              // chunk with mode 0.
              break;
            }
            // After one char is transformed the limit is checked again, so chars are handled one
            // per round.
            checkLimit = false;
            continue;
          }
          int mix = chunkKey;
          int slot = index;
          while (true) {
            char original = buffer[slot];
            int salt;
            // The salt repeats every 7 chars, and the per-char mask is the chunk key XOR this
            // salt.
            switch (index % 7) {
              case 0:
                salt = 112;
                break;
              case 1:
                salt = 5;
                break;
              case 2:
                salt = 112;
                break;
              case 3:
                salt = 53;
                break;
              case 4:
                salt = 10;
                break;
              case 5:
                salt = 85;
                break;
              default:
                salt = 28;
                break;
            }
            // XOR is its own inverse, so applying the same key and salt twice returns the original
            // char.
            buffer[slot] = (char) (original ^ (mix ^ salt));
            index++;
            // The chunk key is always 68 or 75, so this branch always leaves after one char; the
            // reassignments below it are not reached.
            if (chunkKey != 0) {
              checkLimit = true;
              break;
            }
            mix = chunkKey;
            slot = chunkKey;
          }
        }
      }
    }
  }

  // Decodes one entry of the string table and caches the result.
  private static String decodeString(int index, int mask, int seed) {
    // The masked result must fall within the 13-entry table; callers pass index and seed values
    // that pair up for that.
    int key = (index ^ seed ^ 0x242c) & 0xffff;
    // Decodes each entry at most once; later calls with the same derived slot return the cached
    // interned string.
    if (decodedStrings[key] == null) {
      char[] chars = encodedStrings[key].toCharArray();
      int offset;
      // The low byte of the entry's first char selects a base offset from a fixed 256-case table,
      // with 1 for anything the cases miss.
      switch (chars[0] & 0xff) {
        case 0:
          offset = 113;
          break;
        case 1:
          offset = 144;
          break;
        case 2:
          offset = 31;
          break;
        case 3:
          offset = 36;
          break;
        case 4:
          offset = 219;
          break;
        case 5:
          offset = 204;
          break;
        case 6:
          offset = 35;
          break;
        case 7:
          offset = 51;
          break;
        case 8:
          offset = 26;
          break;
        case 9:
          offset = 87;
          break;
        case 10:
          offset = 0;
          break;
        case 11:
          offset = 249;
          break;
        case 12:
          offset = 32;
          break;
        case 13:
          offset = 84;
          break;
        case 14:
          offset = 190;
          break;
        case 15:
          offset = 196;
          break;
        case 16:
          offset = 7;
          break;
        case 17:
          offset = 140;
          break;
        case 18:
          offset = 160;
          break;
        case 19:
          offset = 25;
          break;
        case 20:
          offset = 169;
          break;
        case 21:
          offset = 86;
          break;
        case 22:
          offset = 124;
          break;
        case 23:
          offset = 214;
          break;
        case 24:
          offset = 6;
          break;
        case 25:
          offset = 156;
          break;
        case 26:
          offset = 104;
          break;
        case 27:
          offset = 225;
          break;
        case 28:
          offset = 85;
          break;
        case 29:
          offset = 244;
          break;
        case 30:
          offset = 8;
          break;
        case 31:
          offset = 44;
          break;
        case 32:
          offset = 192;
          break;
        case 33:
          offset = 28;
          break;
        case 34:
          offset = 177;
          break;
        case 35:
          offset = 43;
          break;
        case 36:
          offset = 242;
          break;
        case 37:
          offset = 66;
          break;
        case 38:
          offset = 191;
          break;
        case 39:
          offset = 231;
          break;
        case 40:
          offset = 92;
          break;
        case 41:
          offset = 125;
          break;
        case 42:
          offset = 18;
          break;
        case 43:
          offset = 172;
          break;
        case 44:
          offset = 29;
          break;
        case 45:
          offset = 237;
          break;
        case 46:
          offset = 119;
          break;
        case 47:
          offset = 201;
          break;
        case 48:
          offset = 234;
          break;
        case 49:
          offset = 49;
          break;
        case 50:
          offset = 173;
          break;
        case 51:
          offset = 216;
          break;
        case 52:
          offset = 93;
          break;
        case 53:
          offset = 133;
          break;
        case 54:
          offset = 148;
          break;
        case 55:
          offset = 164;
          break;
        case 56:
          offset = 238;
          break;
        case 57:
          offset = 232;
          break;
        case 58:
          offset = 181;
          break;
        case 59:
          offset = 37;
          break;
        case 60:
          offset = 180;
          break;
        case 61:
          offset = 129;
          break;
        case 62:
          offset = 135;
          break;
        case 63:
          offset = 102;
          break;
        case 64:
          offset = 224;
          break;
        case 65:
          offset = 150;
          break;
        case 66:
          offset = 143;
          break;
        case 67:
          offset = 77;
          break;
        case 68:
          offset = 171;
          break;
        case 69:
          offset = 38;
          break;
        case 70:
          offset = 175;
          break;
        case 71:
          offset = 46;
          break;
        case 72:
          offset = 221;
          break;
        case 73:
          offset = 154;
          break;
        case 74:
          offset = 186;
          break;
        case 75:
          offset = 118;
          break;
        case 76:
          offset = 91;
          break;
        case 77:
          offset = 152;
          break;
        case 78:
          offset = 226;
          break;
        case 79:
          offset = 19;
          break;
        case 80:
          offset = 189;
          break;
        case 81:
          offset = 168;
          break;
        case 82:
          offset = 217;
          break;
        case 83:
          offset = 179;
          break;
        case 84:
          offset = 72;
          break;
        case 85:
          offset = 130;
          break;
        case 86:
          offset = 9;
          break;
        case 87:
          offset = 138;
          break;
        case 88:
          offset = 127;
          break;
        case 89:
          offset = 56;
          break;
        case 90:
          offset = 211;
          break;
        case 91:
          offset = 73;
          break;
        case 92:
          offset = 199;
          break;
        case 93:
          offset = 97;
          break;
        case 94:
          offset = 220;
          break;
        case 95:
          offset = 23;
          break;
        case 96:
          offset = 13;
          break;
        case 97:
          offset = 167;
          break;
        case 98:
          offset = 151;
          break;
        case 99:
          offset = 110;
          break;
        case 100:
          offset = 134;
          break;
        case 101:
          offset = 243;
          break;
        case 102:
          offset = 218;
          break;
        case 103:
          offset = 14;
          break;
        case 104:
          offset = 55;
          break;
        case 105:
          offset = 193;
          break;
        case 106:
          offset = 96;
          break;
        case 107:
          offset = 187;
          break;
        case 108:
          offset = 153;
          break;
        case 109:
          offset = 24;
          break;
        case 110:
          offset = 188;
          break;
        case 111:
          offset = 15;
          break;
        case 112:
          offset = 131;
          break;
        case 113:
          offset = 212;
          break;
        case 114:
          offset = 163;
          break;
        case 115:
          offset = 89;
          break;
        case 116:
          offset = 116;
          break;
        case 117:
          offset = 141;
          break;
        case 118:
          offset = 21;
          break;
        case 119:
          offset = 120;
          break;
        case 120:
          offset = 71;
          break;
        case 121:
          offset = 213;
          break;
        case 122:
          offset = 233;
          break;
        case 123:
          offset = 157;
          break;
        case 124:
          offset = 195;
          break;
        case 125:
          offset = 48;
          break;
        case 126:
          offset = 183;
          break;
        case 127:
          offset = 81;
          break;
        case 128:
          offset = 176;
          break;
        case 129:
          offset = 155;
          break;
        case 130:
          offset = 162;
          break;
        case 131:
          offset = 79;
          break;
        case 132:
          offset = 161;
          break;
        case 133:
          offset = 251;
          break;
        case 134:
          offset = 64;
          break;
        case 135:
          offset = 106;
          break;
        case 136:
          offset = 207;
          break;
        case 137:
          offset = 202;
          break;
        case 138:
          offset = 215;
          break;
        case 139:
          offset = 82;
          break;
        case 140:
          offset = 69;
          break;
        case 141:
          offset = 206;
          break;
        case 142:
          offset = 80;
          break;
        case 143:
          offset = 114;
          break;
        case 144:
          offset = 61;
          break;
        case 145:
          offset = 229;
          break;
        case 146:
          offset = 100;
          break;
        case 147:
          offset = 209;
          break;
        case 148:
          offset = 139;
          break;
        case 149:
          offset = 20;
          break;
        case 150:
          offset = 205;
          break;
        case 151:
          offset = 145;
          break;
        case 152:
          offset = 34;
          break;
        case 153:
          offset = 146;
          break;
        case 154:
          offset = 254;
          break;
        case 155:
          offset = 65;
          break;
        case 156:
          offset = 83;
          break;
        case 157:
          offset = 250;
          break;
        case 158:
          offset = 208;
          break;
        case 159:
          offset = 63;
          break;
        case 160:
          offset = 16;
          break;
        case 161:
          offset = 52;
          break;
        case 162:
          offset = 210;
          break;
        case 163:
          offset = 197;
          break;
        case 164:
          offset = 112;
          break;
        case 165:
          offset = 198;
          break;
        case 166:
          offset = 185;
          break;
        case 167:
          offset = 5;
          break;
        case 168:
          offset = 12;
          break;
        case 169:
          offset = 47;
          break;
        case 170:
          offset = 255;
          break;
        case 171:
          offset = 99;
          break;
        case 172:
          offset = 3;
          break;
        case 173:
          offset = 241;
          break;
        case 174:
          offset = 107;
          break;
        case 175:
          offset = 103;
          break;
        case 176:
          offset = 39;
          break;
        case 177:
          offset = 252;
          break;
        case 178:
          offset = 54;
          break;
        case 179:
          offset = 59;
          break;
        case 180:
          offset = 70;
          break;
        case 181:
          offset = 75;
          break;
        case 182:
          offset = 248;
          break;
        case 183:
          offset = 137;
          break;
        case 184:
          offset = 122;
          break;
        case 185:
          offset = 17;
          break;
        case 186:
          offset = 101;
          break;
        case 187:
          offset = 253;
          break;
        case 188:
          offset = 128;
          break;
        case 189:
          offset = 117;
          break;
        case 190:
          offset = 136;
          break;
        case 191:
          offset = 222;
          break;
        case 192:
          offset = 230;
          break;
        case 193:
          offset = 95;
          break;
        case 194:
          offset = 67;
          break;
        case 195:
          offset = 40;
          break;
        case 196:
          offset = 235;
          break;
        case 197:
          offset = 108;
          break;
        case 198:
          offset = 27;
          break;
        case 199:
          offset = 227;
          break;
        case 200:
          offset = 236;
          break;
        case 201:
          offset = 33;
          break;
        case 202:
          offset = 123;
          break;
        case 203:
          offset = 94;
          break;
        case 204:
          offset = 174;
          break;
        case 205:
          offset = 121;
          break;
        case 206:
          offset = 170;
          break;
        case 207:
          offset = 203;
          break;
        case 208:
          offset = 57;
          break;
        case 209:
          offset = 88;
          break;
        case 210:
          offset = 142;
          break;
        case 211:
          offset = 111;
          break;
        case 212:
          offset = 60;
          break;
        case 213:
          offset = 245;
          break;
        case 214:
          offset = 228;
          break;
        case 215:
          offset = 178;
          break;
        case 216:
          offset = 149;
          break;
        case 217:
          offset = 68;
          break;
        case 218:
          offset = 62;
          break;
        case 219:
          offset = 78;
          break;
        case 220:
          offset = 147;
          break;
        case 221:
          offset = 223;
          break;
        case 222:
          offset = 90;
          break;
        case 223:
          offset = 42;
          break;
        case 224:
          offset = 182;
          break;
        case 225:
          offset = 194;
          break;
        case 226:
          offset = 98;
          break;
        case 227:
          offset = 109;
          break;
        case 228:
          offset = 239;
          break;
        case 229:
          offset = 30;
          break;
        case 230:
          offset = 158;
          break;
        case 231:
          offset = 132;
          break;
        case 232:
          offset = 41;
          break;
        case 233:
          offset = 126;
          break;
        case 234:
          offset = 240;
          break;
        case 235:
          offset = 11;
          break;
        case 236:
          offset = 22;
          break;
        case 237:
          offset = 115;
          break;
        case 238:
          offset = 4;
          break;
        case 239:
          offset = 247;
          break;
        case 240:
          offset = 45;
          break;
        case 241:
          offset = 2;
          break;
        case 242:
          offset = 76;
          break;
        case 243:
          offset = 58;
          break;
        case 244:
          offset = 165;
          break;
        case 245:
          offset = 200;
          break;
        case 246:
          offset = 166;
          break;
        case 247:
          offset = 10;
          break;
        case 248:
          offset = 53;
          break;
        case 249:
          offset = 50;
          break;
        case 250:
          offset = 159;
          break;
        case 251:
          offset = 105;
          break;
        case 252:
          offset = 184;
          break;
        case 253:
          offset = 246;
          break;
        case 254:
          offset = 74;
          break;
        default:
          offset = 1;

          break;
      }
      int base = offset;
      int combined;
      // The even-position key is the low byte of mask XOR seed minus the offset, wrapped into 0 to
      // 255; for example a low byte of 16 with offset 32 gives -16, which becomes 240.
      int evenKey = ((combined = mask ^ seed) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd-position key does the same with bits 8 to 15 of mask XOR seed, so the two streams
      // start from different bytes.
      int oddKey = ((combined & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions each use their own rolling key, and both keys change after every
      // char they handle.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        char original = chars[pos];
        if (parity == 0) {
          chars[pos] = (char) (original ^ evenKey);
          // Rotates the 8-bit key right by 3 and mixes in the char just produced: key 1 becomes 32
          // before the XOR, so each output depends on all earlier ones of the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (original ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interning makes every decode of the same entry yield the same String instance.
      decodedStrings[key] = new String(chars).intern();
    }
    // Returns the cached value; for a slot filled earlier, no work beyond the index computation is
    // done.
    return decodedStrings[key];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast is erased, so the original throwable, checked or not, is thrown
    // unchanged; the RuntimeException return type lets callers write throw rethrow(t) without
    // adding throws clauses.
    throw (T) thrown;
  }
}
