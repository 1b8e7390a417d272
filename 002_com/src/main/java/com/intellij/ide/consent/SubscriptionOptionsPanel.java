/*
 * Builds a Swing panel with up to two opt-in checkboxes, an expand link and a collapsible HTML
 * description, and later reports which options the user ticked. The constructor derives one 64-bit
 * key from its three key parameters. Through methods and fields that ReflectionHelper resolves
 * from numeric ids, it fetches labels, the current consent and application info. From these it
 * decides which checkboxes to add and which boolean fields to set. Toggling the expand link flips
 * a shared AtomicBoolean, shows or hides the description pane and runs the Runnables in a list
 * field. decodeString supplies text from a table that the static initializer fills once at class
 * load.
 */
package com.intellij.ide.consent;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;
import com.intellij.ide.consent.ApplicationService;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Uses GridBagLayout throughout. Each row is added with constraints from one GridBag, whose
 * nextLine() starts a new row.
 */
class SubscriptionOptionsPanel extends JPanel {

  /**
   * Labelled in the constructor with text looked up with an empty parameter array. It is assigned
   * before any early return, so it is never left unassigned.
   */
  private final JCheckBox tipsCheckBox;
  /**
   * Labelled with text formatted from one parameter, the string returned by the first reflective
   * call on actionHandler.
   */
  private final JCheckBox subscriptionCheckBox;

  private boolean initialized;
  private boolean subscriptionEnabled;
  private boolean tipsEnabled;
  /**
   * Created empty in the constructor before either early return. It is therefore non-null even
   * when the constructor stops before adding components.
   */
  private final List<Runnable> listeners;

  /**
   * Filled once by the static initializer, with one interned string per unpacked chunk.
   * decodeString only reads entries from it and never writes to it.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache of decodeString results. It is allocated with 11 empty slots when unpacking
   * finishes, and each slot is filled on its first request.
   */
  private static final String[] decodedStrings;

  // Unpacks the string table used by decodeString.
  static {
    // Holds at most 11 entries. count advances by one for each finished chunk, and chunks from
    // both packed sources land in this same array.
    String[] strings = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk, 21. Each later length is read from the character just after the
    // previous chunk, so the packed text alternates a length character with that many encoded
    // characters.
    char chunkLength = '\u0015';
    // Starts at -1 because the loop increments before taking its first substring, so the first
    // chunk begins at index 0.
    int offset = -1;
    nextChunk:
    while (true) {
      // XOR seed for chunks of the first packed source. Chunks of the second source use 56, which
      // is set after the switch below.
      int seed = 122;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      // -1 marks the first packed source and 0 the second. The switch at the end of each chunk
      // uses it to choose between moving to the next source and publishing the arrays.
      int section = -1;
      while (true) {
        int currentSection = section;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int chunkSeed = seed;
        int checkEnd;
        // A one-character chunk skips the first end check and decodes its character at once.
        // Longer chunks start with the check, which fails at position 0. Both paths decode every
        // character before storing the chunk.
        if (charCount <= 1) {
          checkEnd = 0;
        } else {
          checkEnd = 1;
        }
        while (true) {
          // End check: once position reaches the chunk length, the decoded characters are interned
          // and stored at the next index.
          if (checkEnd != 0) {
            if (charCount <= position) {
              String decoded = new String(chars).intern();
              // In the second source (case 0), the loop keeps reading chunks until its text runs
              // out, then publishes both arrays and leaves. In the first source (default), more
              // text continues at nextChunk with seed 122. Running out resets to the second source
              // instead.
              switch (currentSection) {
                case 0:
                  strings[count++] = decoded;
                  // offset now points at the length character of the next chunk. The shared steps
                  // after the switch skip past it with offset++.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  // These are the only assignments of the two static finals, reached after the
                  // last chunk of the second source.
                  encodedStrings = strings;
                  decodedStrings = new String[11];
                  break nextChunk;
                default:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue nextChunk;
                  }
                  // Switches to the second packed source with a first chunk length of 22. offset
                  // -1 lets the shared increment below land on index 0.
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0016';
                  offset = -1;
                  break;
              }
              // Shared by both exits from the switch. seed and section become those of the second
              // source, and the next chunk starts one past the length character, or at index 0
              // right after a switch.
              seed = 56;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              section = 0;
              break;
            }
            checkEnd = 0;
            continue;
          }
          // Each character is XORed with the seed and a mask chosen by position mod 7. For
          // example, position 8 gives 8 % 7 = 1, so mask 77, and with seed 122 the applied key is
          // 122 ^ 77 = 55.
          int xorSeed = chunkSeed;
          int target = position;
          while (true) {
            char value = chars[target];
            int mask;
            switch (position % 7) {
              case 0:
                mask = 72;
                break;
              case 1:
                mask = 77;
                break;
              case 2:
                mask = 76;
                break;
              case 3:
                mask = 45;
                break;
              case 4:
                mask = 111;
                break;
              case 5:
                mask = 124;
                break;
              default:
                mask = 31;
                break;
            }
            // Decodes in place in the char array. Position then advances, so the next pass picks
            // the next mask in the seven-step cycle.
            chars[target] = (char) (value ^ (xorSeed ^ mask));
            position++;
            // chunkSeed is 122 or 56, never zero, so each pass decodes exactly one character and
            // returns to the end check. The branch below would only run with a zero seed.
            if (chunkSeed != 0) {
              checkEnd = 1;
              break;
            }
            xorSeed = chunkSeed;
            target = chunkSeed;
          }
        }
      }
    }
  }

  /**
   * Returns a theme-registered color whose key comes from decodeString. The fallback JBColor uses
   * a packed RGB value for the light theme and DarculaColors.BLUE for the dark theme. key is
   * narrowed to int, so only its low 32 bits matter.
   */
  @NotNull
  private static JBColor getLinkColor(long key) {
    // The char casts wrap negative literals into 0..65535. For example, (char) -27717 is 65536 -
    // 27717 = 37819, so the first argument here is 795857040 - 37819 = 795819221.
    return JBColor.namedColor(decodeString(795857040 - (char) -27717, -795857040 - -(char) -22743, (int) key),
        new JBColor(new Color(2388147), DarculaColors.BLUE));
  }

  /**
   * Adds rows in order: the checkboxes (when allowed), the expand-link row, then the hidden
   * description pane. It returns early with no children when the application info has no
   * subscription form id or when the reflective consent check answers false. Every exception from
   * the reflective calls leaves unchecked through sneakyThrow.
   */
  SubscriptionOptionsPanel(int keyHigh, char keyMid, ActionHandler actionHandler, int keyLow, ApplicationService consent) {
    // GridBagLayout is needed because every add call below passes GridBag constraints.
    super(new GridBagLayout());
    // Derives the lookup keys used by the reflective calls below.
    long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    // key packs keyHigh into bits 32-63, keyMid into bits 16-31 and the low 16 bits of keyLow into
    // bits 0-15. For example, keyHigh 1, keyMid 2 and keyLow 3 give 0x100020003. Each derived key
    // XORs key with its own constant.
    long messageKey = key ^ 0x33b8139ef27bL;
    // messageKey is split back into the same int, char, int shape as this constructor's
    // parameters: bits 32-63, bits 16-31 and bits 0-15.
    int messageKeyHigh = (int) (messageKey >>> 32);
    int messageKeyMid = (int) (messageKey << 32 >>> 48);
    int messageKeyLow = (int) (messageKey << 48 >>> 48);
    long consentKey = key ^ 0x4963ccd0461dL;
    long appInfoKey = key ^ 0x7bac44b63bc3L;
    long checkKey = key ^ 0x21c1a9e9b9c6L;
    int checkKeyHigh = (int) (checkKey >>> 32);
    int checkKeyMid = (int) (checkKey << 32 >>> 48);
    int checkKeyLow = (int) (checkKey << 48 >>> 48);
    long paneKey = key ^ 0x676a80fdad0cL;
    long linkKey = key ^ 0x273d7e4dfc15L;
    try {
      // Three boolean fields resolved from ids are cleared first, so an early return leaves them
      // false. Two are set true when their checkbox is added, the third when the consent test
      // passes.
      ReflectionHelper.resolveField(401293749674951344L, key).setBoolean(this, false);
      ReflectionHelper.resolveField(401346674374559703L, key).setBoolean(this, false);
      ReflectionHelper.resolveField(401224584552736673L, key).setBoolean(this, false);
      listeners = new ArrayList<>();
      // flag is read once and steers several branches below. With a non-null flag, only the
      // consent comparison decides whether construction continues, and no checkbox is ever added.
      String flag = NotificationSupport.getCurrentKey();
      String subscriptionLabelKey = decodeString(123467940 + (char) -6442, -123467940 + -(char) -6095, (int) key);
      Object[] messageParams = new Object[1];
      Object[] args = ReflectionHelper.packArgs(consent);
      // Resolves a method on actionHandler that takes consent as its only argument. Its String
      // result becomes the single format parameter of the subscription label.
      Method method = ReflectionHelper.resolveMethod(315880666595324051L, key);
      String productName;
      try {
        // Unwrapping InvocationTargetException rethrows the invoked method's own exception, so
        // callers see the real cause rather than the reflection wrapper. Every invoke below
        // follows the same pattern.
        productName = (String) method.invoke(actionHandler, args);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      messageParams[0] = productName;
      // The message lookup is a static method (null target) that takes the split messageKey, a key
      // string from decodeString and a parameter array. The same method id serves every label in
      // this constructor.
      args = ReflectionHelper.packArgs(messageKeyHigh, (char) messageKeyMid, messageKeyLow, subscriptionLabelKey, messageParams);
      method = ReflectionHelper.resolveMethod(519074260458699654L, key);
      String subscriptionText;
      try {
        subscriptionText = (String) method.invoke(null, args);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      this.subscriptionCheckBox = new JCheckBox(subscriptionText);
      // Same lookup for the tips label, this time with an empty parameter array.
      args = ReflectionHelper.packArgs(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
          decodeString(123467940 + (char) -6443, -123599010 - -(char) -1143, (int) key), new Object[0]);
      method = ReflectionHelper.resolveMethod(519074260458699654L, key);
      String tipsText;
      try {
        tipsText = (String) method.invoke(null, args);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      this.tipsCheckBox = new JCheckBox(tipsText);
      // Stays true unless the application info is queried, in which case it takes
      // areSubscriptionTipsAvailable().
      boolean tipsAvailable = true;
      // The nested labelled blocks act as if/else. Leaving resolved jumps to the match test;
      // leaving otherConsent runs the reflective check; leaving accepted skips the match test;
      // leaving enabled skips setting the field.
      enabled:
      {
        accepted:
        {
          boolean matches;
          resolved:
          {
            otherConsent:
            {
              args = ReflectionHelper.packArgs(consentKey);
              method = ReflectionHelper.resolveMethod(308755616853604049L, key);
              ApplicationService current;
              try {
                current = (ApplicationService) method.invoke(actionHandler, args);
              } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
              }
              // Compares the caller's consent with the one actionHandler currently reports. equals
              // is called on consent, so consent must be non-null here.
              matches = consent.equals(current);
              // With a non-null flag, only this comparison decides: a mismatch returns, and a
              // match sets the field.
              if (flag != null) break resolved;
              // Differing consents skip the application-info path and go to the reflective check
              // instead.
              if (!matches) break otherConsent;
              args = ReflectionHelper.packArgs(appInfoKey);
              method = ReflectionHelper.resolveMethod(401412378612950607L, key);
              ApplicationInfoEx applicationInfoEx;
              try {
                applicationInfoEx = (ApplicationInfoEx) method.invoke(null, args);
              } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
              }
              // A non-negative keyHigh enables the form-id check and the tips query. For example,
              // keyHigh -1 skips both and leaves tipsAvailable true.
              if (keyHigh >= 0) {
                // With a null flag and no subscription form id, the constructor returns before
                // adding any component, with the three boolean fields still false.
                if (flag == null && applicationInfoEx.getSubscriptionFormId() == null) {
                  return;
                }
                tipsAvailable = applicationInfoEx.areSubscriptionTipsAvailable();
              }
              // A negative keyLow leaves the field false but still builds the layout below.
              if (keyLow < 0) break enabled;
              // Equal consents with a null flag set the field without the reflective check.
              if (flag == null) break accepted;
            }
            // Reached only when the consents differ. The Boolean returned by a method resolved on
            // actionHandler, called with the split checkKey and consent, replaces matches.
            args = ReflectionHelper.packArgs(checkKeyHigh, (char) checkKeyMid, checkKeyLow, consent);
            method = ReflectionHelper.resolveMethod(326598358233480603L, key);
            try {
              matches = (Boolean) method.invoke(actionHandler, args);
            } catch (InvocationTargetException invocationTargetException) {
              throw invocationTargetException.getTargetException();
            }
          }
          // A false answer returns with the panel empty, since nothing has been added yet.
          if (!matches) {
            return;
          }
        }
        ReflectionHelper.resolveField(401224584552736673L, key).setBoolean(this, true);
      }
      // Anchor 18 is GridBagConstraints.NORTHWEST and fill 2 is HORIZONTAL. Every row therefore
      // sticks to the top left and stretches to the full width with weight 1.0.
      GridBag bag = new GridBag().setDefaultAnchor(18).setDefaultWeightX(1.0).setDefaultFill(2);
      // Holds either flag itself or the looked-up description text. It is handed untyped to the
      // pane builder below.
      Object description;
      added:
      {
        subscriptionAdded:
        {
          tipsAdded:
          {
            description = flag;
            // keyHigh of zero or less skips both checkboxes and the description lookup, so the
            // pane builder receives flag as its text.
            if (keyHigh <= 0) break added;
            // A non-null flag skips both checkboxes but still fetches the description text.
            if (description != null) break subscriptionAdded;
            // Without tips, only the second checkbox row is added, and its field stays false for
            // the first.
            if (!tipsAvailable) break tipsAdded;
            // The first checkbox, resolved by id, gets a bottom inset of 15 to separate it from
            // the next row. Its boolean field is set only after it is added.
            add((JCheckBox) ReflectionHelper.resolveField(401471387773239647L, key).get(this),
                bag.nextLine().insetBottom(15));
            ReflectionHelper.resolveField(401293749674951344L, key).setBoolean(this, true);
          }
          // The second checkbox row uses default insets, and its boolean field is set right after
          // it is added.
          add((JCheckBox) ReflectionHelper.resolveField(401526329617365250L, key).get(this),
              bag.nextLine());
          ReflectionHelper.resolveField(401346674374559703L, key).setBoolean(this, true);
        }
        // Description text from the same message lookup, with an empty parameter array.
        args = ReflectionHelper.packArgs(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
            decodeString(123467940 + (char) -6444, -123467940 + -(char) -22566, (int) key), new Object[0]);
        method = ReflectionHelper.resolveMethod(519074260458699654L, key);
        try {
          description = method.invoke(null, args);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      // A static method resolved by id turns paneKey and the description text into a JEditorPane.
      args = ReflectionHelper.packArgs(paneKey, description);
      method = ReflectionHelper.resolveMethod(401596248231712225L, key);
      JEditorPane descriptionPane;
      try {
        descriptionPane = (JEditorPane) method.invoke(null, args);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      // BrowserHyperlinkListener opens links in the description in the system browser.
      descriptionPane.addHyperlinkListener(new BrowserHyperlinkListener());
      // Hidden until the expand runnable first shows it.
      descriptionPane.setVisible(false);
      // Shared by the link listener and the expand runnable so both see one expanded state. It
      // starts false to match the hidden pane.
      AtomicBoolean expanded = new AtomicBoolean(false);
      args = ReflectionHelper.packArgs(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
          decodeString(123467940 + (char) -6437, 123467940 + (char) -27679, (int) key), new Object[0]);
      method = ReflectionHelper.resolveMethod(519074260458699654L, key);
      Object linkText;
      try {
        linkText = method.invoke(null, args);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      args = ReflectionHelper.packArgs(paneKey, linkText);
      method = ReflectionHelper.resolveMethod(401596248231712225L, key);
      JEditorPane linkPane;
      try {
        linkPane = (JEditorPane) method.invoke(null, args);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      // LinkClickHandler gets this panel, the same AtomicBoolean and the description pane that the
      // expand runnable uses.
      linkPane.addHyperlinkListener(new LinkClickHandler(this, expanded, descriptionPane));
      linkPane.setFont(JBUI.Fonts.smallFont());
      // The expand control is built by a static method resolved by id, called with a null first
      // argument, the down-arrow icon, linkKey and the Runnable to run on toggle.
      args = ReflectionHelper.packArgs(null, AllIcons.General.ArrowDown, linkKey, (Runnable) () -> {
        try {
          // The runnable resolves its members with this fixed key, independent of the
          // constructor's key.
          long lambdaKey = 65948871865826L;
          String lambdaFlag = NotificationSupport.getCurrentKey();
          boolean value;
          Object[] lambdaArgs = ReflectionHelper.emptyArgs();
          Method lambdaMethod = ReflectionHelper.resolveMethod(-5432976307486183343L, lambdaKey);
          try {
            value = (Boolean) lambdaMethod.invoke(expanded, lambdaArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          // Only a null flag inverts the state. With a non-null flag the same value is written
          // back, and the pane keeps its visibility.
          if (lambdaFlag == null) {
            value = !value;
          }
          lambdaArgs = ReflectionHelper.packArgs(value);
          lambdaMethod = ReflectionHelper.resolveMethod(-5449231931604023705L, lambdaKey);
          try {
            lambdaMethod.invoke(expanded, lambdaArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          // Reads the value back after writing it, so the pane follows whatever the setter stored.
          lambdaArgs = ReflectionHelper.emptyArgs();
          lambdaMethod = ReflectionHelper.resolveMethod(-5432976307486183343L, lambdaKey);
          boolean visible;
          try {
            visible = (Boolean) lambdaMethod.invoke(expanded, lambdaArgs);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          // After the visibility change, each Runnable in a list field of this panel runs in list
          // order. One that throws stops the rest and surfaces through sneakyThrow.
          descriptionPane.setVisible(visible);
          ((List) ReflectionHelper.resolveField(-5322368664107973973L, lambdaKey).get(this))
              .forEach((Consumer<Runnable>) Runnable::run);
        } catch (Throwable throwable) {
          // Runnable.run cannot declare checked exceptions, so any failure is rethrown unchecked.
          throw sneakyThrow(throwable);
        }
      });
      method = ReflectionHelper.resolveMethod(365211421076467643L, key);
      ExpandLink expandLink;
      try {
        expandLink = (ExpandLink) method.invoke(null, args);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      // The expand control and the link text share one horizontal row, placed 15 below the
      // previous row. The description pane sits 10 below that row.
      Box box = JBBox.createHorizontalBox();
      box.add(expandLink);
      box.add(linkPane);
      this.add(box, bag.nextLine().insetTop(15));
      this.add(descriptionPane, bag.nextLine().insetTop(10));
    } catch (Throwable throwable) {
      // Any exception from construction, checked or not, leaves unchecked.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * With a positive l and a null flag, returns true only when the resolved boolean field is set
   * and the resolved checkbox is ticked. Otherwise it returns the field value as is. For example,
   * l = 0 skips the checkbox and returns the field.
   */
  boolean isFirstOptionSelected(long l) {
    try {
      String flag = NotificationSupport.getCurrentKey();
      boolean selected = ReflectionHelper.resolveField(6074152211746100074L, l).getBoolean(this);
      if (l > 0L && flag == null) {
        if (!selected) {
          return false;
        }
        selected = ((JCheckBox) ReflectionHelper.resolveField(6073183067001278597L, l).get(this)).isSelected();
      }
      return selected;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Same shape as isFirstOptionSelected, but its test is l >= 0. So l = 0 with a null flag also
   * consults the checkbox, and a cleared field returns false without reading it.
   */
  boolean isSecondOptionSelected(long l) {
    try {
      String flag = NotificationSupport.getCurrentKey();
      boolean selected = ReflectionHelper.resolveField(4785603176164098095L, l).getBoolean(this);
      if (l >= 0L && flag == null) {
        if (!selected) {
          return false;
        }
        selected = ((JCheckBox) ReflectionHelper.resolveField(4785844290239627002L, l).get(this)).isSelected();
      }
      return selected;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Reads a field of this panel resolved by id, then invokes a method resolved by id on that
   * object with runnable as its only argument. Failures from the lookups or the call are rethrown
   * unchecked.
   */
  void addListener(long l, Runnable runnable) {
    try {
      Object listenerList = ReflectionHelper.resolveField(-6708356958719076753L, l).get(this);
      Object[] args = ReflectionHelper.packArgs(runnable);
      Method method = ReflectionHelper.resolveMethod(-6878851234145517652L, l);
      try {
        method.invoke(listenerList, args);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Returns null when the resolved boolean field is false; otherwise a list of at most two decoded
   * strings. With l >= 0 and a null flag, the method called with firstKey decides the first string
   * and the one called with secondKey decides the second. With l < 0 and a null flag, the firstKey
   * answer alone decides the second string.
   */
  @Nullable
  List collectOptions(long l) {
    try {
      long firstKey = l ^ 0x687b419cabc4L;
      long secondKey = l ^ 0x41a71871bde6L;
      String flag = NotificationSupport.getCurrentKey();
      if (!ReflectionHelper.resolveField(-31789002339803713L, l).getBoolean(this)) {
        return null;
      }
      // Entries are appended by a method resolved by id, invoked on this list with one decoded
      // string each time.
      ArrayList arrayList = new ArrayList<>();
      Object[] args = ReflectionHelper.packArgs(firstKey);
      Method method = ReflectionHelper.resolveMethod(-136693857125155104L, l);
      boolean selected;
      try {
        selected = (Boolean) method.invoke(this, args);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      if (l >= 0L && flag == null) {
        if (selected) {
          args = ReflectionHelper.packArgs(decodeString(1576116750 + (char) -31918, 1576116750 + (char) -31617, (int) l));
          method = ReflectionHelper.resolveMethod(-152793828341980476L, l);
          try {
            method.invoke(arrayList, args);
          } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
        args = ReflectionHelper.packArgs(secondKey);
        method = ReflectionHelper.resolveMethod(-136787833585548868L, l);
        try {
          selected = (Boolean) method.invoke(this, args);
        } catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      // A non-null flag returns the list still empty. A false answer returns it without the second
      // string.
      if (flag != null || !selected) {
        return arrayList;
      }
      args = ReflectionHelper.packArgs(decodeString(1576116750 + (char) -31915, -1576116750 + -(char) -10030, (int) l));
      method = ReflectionHelper.resolveMethod(-152793828341980476L, l);
      try {
        method.invoke(arrayList, args);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      return arrayList;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Builds an HTML viewer pane. An element whose tag name comes from decodeString holds a CSS font
   * declaration for the small font, the disabled label color and a link color. The given string
   * follows as raw body content, so markup inside it is rendered rather than escaped, and the
   * whole document is wrapped in an html element.
   */
  private static JEditorPane createHtmlPane(@NlsContexts.DetailedDescription long l, @NlsContexts.DetailedDescription String string) {
    try {
      long colorKey = l ^ 0x703a8ce4ea2L;
      JEditorPane jEditorPane = new SwingHelper.HtmlViewerBuilder().create();
      HtmlBuilder htmlBuilder = new HtmlBuilder();
      HtmlChunk.Element element = HtmlChunk.tag(decodeString(-2019526560 - -(char) -1520, -2019526560 - -(char) -10602, (int) l));
      JBFont jBFont = JBUI.Fonts.smallFont();
      Color color = UIUtil.getLabelDisabledForeground();
      Object[] args = ReflectionHelper.packArgs(colorKey);
      // The link color comes from a static method resolved by id and called with colorKey.
      Method method = ReflectionHelper.resolveMethod(-6296272915944517303L, l);
      JBColor jBColor;
      try {
        jBColor = (JBColor) method.invoke(null, args);
      } catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      // getCssFontDeclaration turns the font, foreground and link color into CSS text; null is
      // passed as its last argument.
      htmlBuilder.append(element.addRaw(UIUtil.getCssFontDeclaration(jBFont, color, jBColor, null)));
      htmlBuilder.append(HtmlChunk.raw(string).wrapWith(HtmlChunk.body()));
      // The pane's text is the complete document: the styled element first, then the body.
      jEditorPane.setText(htmlBuilder.wrapWith(HtmlChunk.html()).toString());
      return jEditorPane;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Prefers the running application's ApplicationInfo. With no application and a null flag, it
   * falls back to the shadow instance; with no application and a non-null flag, it returns null.
   * The cast assumes the instance implements ApplicationInfoEx.
   */
  private static ApplicationInfoEx getApplicationInfo(long l) {
    String flag = NotificationSupport.getCurrentKey();
    ApplicationInfo applicationInfo = null;
    if (ApplicationManager.getApplication() != null) {
      applicationInfo = ApplicationInfo.getInstance();
    }
    if (flag == null && applicationInfo == null) {
      applicationInfo = ApplicationInfoImpl.getShadowInstance();
    }
    return (ApplicationInfoEx) applicationInfo;
  }

  // Decodes an entry of the string table and caches the result.
  private static String decodeString(int id, int salt, int key) {
    // The slot is the low 16 bits of id ^ key ^ 0xffffd92b. Only indexes 0 to 10 exist in both
    // tables, so callers' id and key must combine to one of them.
    int slot = (id ^ key ^ 0xffffd92b) & 0xffff;
    // Decoding runs only on the first request for a slot; later calls return the cached string.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int base;
      // A fixed table maps the low byte of the first encoded character to a base byte; value 255
      // takes the default branch.
      switch (chars[0] & 255) {
        case 0: {
          base = 171;
          break;
        }
        case 1: {
          base = 85;
          break;
        }
        case 2: {
          base = 1;
          break;
        }
        case 3: {
          base = 59;
          break;
        }
        case 4: {
          base = 116;
          break;
        }
        case 5: {
          base = 101;
          break;
        }
        case 6: {
          base = 173;
          break;
        }
        case 7: {
          base = 53;
          break;
        }
        case 8: {
          base = 37;
          break;
        }
        case 9: {
          base = 230;
          break;
        }
        case 10: {
          base = 245;
          break;
        }
        case 11: {
          base = 117;
          break;
        }
        case 12: {
          base = 50;
          break;
        }
        case 13: {
          base = 124;
          break;
        }
        case 14: {
          base = 218;
          break;
        }
        case 15: {
          base = 15;
          break;
        }
        case 16: {
          base = 231;
          break;
        }
        case 17: {
          base = 255;
          break;
        }
        case 18: {
          base = 81;
          break;
        }
        case 19: {
          base = 242;
          break;
        }
        case 20: {
          base = 205;
          break;
        }
        case 21: {
          base = 83;
          break;
        }
        case 22: {
          base = 169;
          break;
        }
        case 23: {
          base = 254;
          break;
        }
        case 24: {
          base = 164;
          break;
        }
        case 25: {
          base = 189;
          break;
        }
        case 26: {
          base = 233;
          break;
        }
        case 27: {
          base = 186;
          break;
        }
        case 28: {
          base = 249;
          break;
        }
        case 29: {
          base = 120;
          break;
        }
        case 30: {
          base = 213;
          break;
        }
        case 31: {
          base = 179;
          break;
        }
        case 32: {
          base = 195;
          break;
        }
        case 33: {
          base = 248;
          break;
        }
        case 34: {
          base = 95;
          break;
        }
        case 35: {
          base = 10;
          break;
        }
        case 36: {
          base = 247;
          break;
        }
        case 37: {
          base = 223;
          break;
        }
        case 38: {
          base = 63;
          break;
        }
        case 39: {
          base = 90;
          break;
        }
        case 40: {
          base = 68;
          break;
        }
        case 41: {
          base = 27;
          break;
        }
        case 42: {
          base = 238;
          break;
        }
        case 43: {
          base = 115;
          break;
        }
        case 44: {
          base = 160;
          break;
        }
        case 45: {
          base = 23;
          break;
        }
        case 46: {
          base = 86;
          break;
        }
        case 47: {
          base = 7;
          break;
        }
        case 48: {
          base = 185;
          break;
        }
        case 49: {
          base = 93;
          break;
        }
        case 50: {
          base = 109;
          break;
        }
        case 51: {
          base = 192;
          break;
        }
        case 52: {
          base = 170;
          break;
        }
        case 53: {
          base = 49;
          break;
        }
        case 54: {
          base = 40;
          break;
        }
        case 55: {
          base = 243;
          break;
        }
        case 56: {
          base = 45;
          break;
        }
        case 57: {
          base = 187;
          break;
        }
        case 58: {
          base = 131;
          break;
        }
        case 59: {
          base = 156;
          break;
        }
        case 60: {
          base = 44;
          break;
        }
        case 61: {
          base = 61;
          break;
        }
        case 62: {
          base = 17;
          break;
        }
        case 63: {
          base = 48;
          break;
        }
        case 64: {
          base = 82;
          break;
        }
        case 65: {
          base = 135;
          break;
        }
        case 66: {
          base = 128;
          break;
        }
        case 67: {
          base = 151;
          break;
        }
        case 68: {
          base = 203;
          break;
        }
        case 69: {
          base = 232;
          break;
        }
        case 70: {
          base = 157;
          break;
        }
        case 71: {
          base = 162;
          break;
        }
        case 72: {
          base = 153;
          break;
        }
        case 73: {
          base = 134;
          break;
        }
        case 74: {
          base = 42;
          break;
        }
        case 75: {
          base = 166;
          break;
        }
        case 76: {
          base = 121;
          break;
        }
        case 77: {
          base = 57;
          break;
        }
        case 78: {
          base = 150;
          break;
        }
        case 79: {
          base = 209;
          break;
        }
        case 80: {
          base = 100;
          break;
        }
        case 81: {
          base = 67;
          break;
        }
        case 82: {
          base = 217;
          break;
        }
        case 83: {
          base = 152;
          break;
        }
        case 84: {
          base = 74;
          break;
        }
        case 85: {
          base = 75;
          break;
        }
        case 86: {
          base = 130;
          break;
        }
        case 87: {
          base = 237;
          break;
        }
        case 88: {
          base = 144;
          break;
        }
        case 89: {
          base = 177;
          break;
        }
        case 90: {
          base = 155;
          break;
        }
        case 91: {
          base = 211;
          break;
        }
        case 92: {
          base = 20;
          break;
        }
        case 93: {
          base = 11;
          break;
        }
        case 94: {
          base = 71;
          break;
        }
        case 95: {
          base = 221;
          break;
        }
        case 96: {
          base = 114;
          break;
        }
        case 97: {
          base = 30;
          break;
        }
        case 98: {
          base = 3;
          break;
        }
        case 99: {
          base = 202;
          break;
        }
        case 100: {
          base = 122;
          break;
        }
        case 101: {
          base = 47;
          break;
        }
        case 102: {
          base = 78;
          break;
        }
        case 103: {
          base = 225;
          break;
        }
        case 104: {
          base = 161;
          break;
        }
        case 105: {
          base = 206;
          break;
        }
        case 106: {
          base = 224;
          break;
        }
        case 107: {
          base = 98;
          break;
        }
        case 108: {
          base = 103;
          break;
        }
        case 109: {
          base = 149;
          break;
        }
        case 110: {
          base = 64;
          break;
        }
        case 111: {
          base = 125;
          break;
        }
        case 112: {
          base = 142;
          break;
        }
        case 113: {
          base = 0;
          break;
        }
        case 114: {
          base = 102;
          break;
        }
        case 115: {
          base = 2;
          break;
        }
        case 116: {
          base = 212;
          break;
        }
        case 117: {
          base = 16;
          break;
        }
        case 118: {
          base = 70;
          break;
        }
        case 119: {
          base = 165;
          break;
        }
        case 120: {
          base = 38;
          break;
        }
        case 121: {
          base = 65;
          break;
        }
        case 122: {
          base = 239;
          break;
        }
        case 123: {
          base = 200;
          break;
        }
        case 124: {
          base = 210;
          break;
        }
        case 125: {
          base = 193;
          break;
        }
        case 126: {
          base = 24;
          break;
        }
        case 127: {
          base = 191;
          break;
        }
        case 128: {
          base = 108;
          break;
        }
        case 129: {
          base = 66;
          break;
        }
        case 130: {
          base = 87;
          break;
        }
        case 131: {
          base = 94;
          break;
        }
        case 132: {
          base = 18;
          break;
        }
        case 133: {
          base = 138;
          break;
        }
        case 134: {
          base = 194;
          break;
        }
        case 135: {
          base = 136;
          break;
        }
        case 136: {
          base = 62;
          break;
        }
        case 137: {
          base = 119;
          break;
        }
        case 138: {
          base = 167;
          break;
        }
        case 139: {
          base = 229;
          break;
        }
        case 140: {
          base = 13;
          break;
        }
        case 141: {
          base = 6;
          break;
        }
        case 142: {
          base = 137;
          break;
        }
        case 143: {
          base = 105;
          break;
        }
        case 144: {
          base = 28;
          break;
        }
        case 145: {
          base = 227;
          break;
        }
        case 146: {
          base = 34;
          break;
        }
        case 147: {
          base = 4;
          break;
        }
        case 148: {
          base = 56;
          break;
        }
        case 149: {
          base = 33;
          break;
        }
        case 150: {
          base = 228;
          break;
        }
        case 151: {
          base = 148;
          break;
        }
        case 152: {
          base = 246;
          break;
        }
        case 153: {
          base = 22;
          break;
        }
        case 154: {
          base = 80;
          break;
        }
        case 155: {
          base = 181;
          break;
        }
        case 156: {
          base = 72;
          break;
        }
        case 157: {
          base = 99;
          break;
        }
        case 158: {
          base = 69;
          break;
        }
        case 159: {
          base = 29;
          break;
        }
        case 160: {
          base = 219;
          break;
        }
        case 161: {
          base = 133;
          break;
        }
        case 162: {
          base = 226;
          break;
        }
        case 163: {
          base = 19;
          break;
        }
        case 164: {
          base = 52;
          break;
        }
        case 165: {
          base = 96;
          break;
        }
        case 166: {
          base = 154;
          break;
        }
        case 167: {
          base = 91;
          break;
        }
        case 168: {
          base = 234;
          break;
        }
        case 169: {
          base = 236;
          break;
        }
        case 170: {
          base = 127;
          break;
        }
        case 171: {
          base = 140;
          break;
        }
        case 172: {
          base = 132;
          break;
        }
        case 173: {
          base = 168;
          break;
        }
        case 174: {
          base = 174;
          break;
        }
        case 175: {
          base = 118;
          break;
        }
        case 176: {
          base = 178;
          break;
        }
        case 177: {
          base = 172;
          break;
        }
        case 178: {
          base = 184;
          break;
        }
        case 179: {
          base = 110;
          break;
        }
        case 180: {
          base = 14;
          break;
        }
        case 181: {
          base = 76;
          break;
        }
        case 182: {
          base = 12;
          break;
        }
        case 183: {
          base = 145;
          break;
        }
        case 184: {
          base = 36;
          break;
        }
        case 185: {
          base = 113;
          break;
        }
        case 186: {
          base = 241;
          break;
        }
        case 187: {
          base = 21;
          break;
        }
        case 188: {
          base = 158;
          break;
        }
        case 189: {
          base = 31;
          break;
        }
        case 190: {
          base = 147;
          break;
        }
        case 191: {
          base = 129;
          break;
        }
        case 192: {
          base = 43;
          break;
        }
        case 193: {
          base = 197;
          break;
        }
        case 194: {
          base = 107;
          break;
        }
        case 195: {
          base = 251;
          break;
        }
        case 196: {
          base = 252;
          break;
        }
        case 197: {
          base = 159;
          break;
        }
        case 198: {
          base = 5;
          break;
        }
        case 199: {
          base = 190;
          break;
        }
        case 200: {
          base = 39;
          break;
        }
        case 201: {
          base = 84;
          break;
        }
        case 202: {
          base = 204;
          break;
        }
        case 203: {
          base = 9;
          break;
        }
        case 204: {
          base = 126;
          break;
        }
        case 205: {
          base = 88;
          break;
        }
        case 206: {
          base = 141;
          break;
        }
        case 207: {
          base = 175;
          break;
        }
        case 208: {
          base = 143;
          break;
        }
        case 209: {
          base = 188;
          break;
        }
        case 210: {
          base = 60;
          break;
        }
        case 211: {
          base = 77;
          break;
        }
        case 212: {
          base = 216;
          break;
        }
        case 213: {
          base = 253;
          break;
        }
        case 214: {
          base = 51;
          break;
        }
        case 215: {
          base = 89;
          break;
        }
        case 216: {
          base = 250;
          break;
        }
        case 217: {
          base = 73;
          break;
        }
        case 218: {
          base = 215;
          break;
        }
        case 219: {
          base = 92;
          break;
        }
        case 220: {
          base = 222;
          break;
        }
        case 221: {
          base = 208;
          break;
        }
        case 222: {
          base = 58;
          break;
        }
        case 223: {
          base = 176;
          break;
        }
        case 224: {
          base = 8;
          break;
        }
        case 225: {
          base = 104;
          break;
        }
        case 226: {
          base = 139;
          break;
        }
        case 227: {
          base = 79;
          break;
        }
        case 228: {
          base = 54;
          break;
        }
        case 229: {
          base = 240;
          break;
        }
        case 230: {
          base = 111;
          break;
        }
        case 231: {
          base = 106;
          break;
        }
        case 232: {
          base = 46;
          break;
        }
        case 233: {
          base = 163;
          break;
        }
        case 234: {
          base = 244;
          break;
        }
        case 235: {
          base = 123;
          break;
        }
        case 236: {
          base = 180;
          break;
        }
        case 237: {
          base = 235;
          break;
        }
        case 238: {
          base = 32;
          break;
        }
        case 239: {
          base = 146;
          break;
        }
        case 240: {
          base = 198;
          break;
        }
        case 241: {
          base = 214;
          break;
        }
        case 242: {
          base = 35;
          break;
        }
        case 243: {
          base = 183;
          break;
        }
        case 244: {
          base = 55;
          break;
        }
        case 245: {
          base = 41;
          break;
        }
        case 246: {
          base = 199;
          break;
        }
        case 247: {
          base = 97;
          break;
        }
        case 248: {
          base = 196;
          break;
        }
        case 249: {
          base = 207;
          break;
        }
        case 250: {
          base = 201;
          break;
        }
        case 251: {
          base = 220;
          break;
        }
        case 252: {
          base = 25;
          break;
        }
        case 253: {
          base = 182;
          break;
        }
        case 254: {
          base = 112;
          break;
        }
        default: {
          base = 26;
        }
      }
      // The low byte and second byte of salt ^ key, each minus base and wrapped into 0..255, seed
      // the keys for even and odd positions. For example, mixed 0x1234 with base 0x40 gives
      // evenKey 52 - 64 = -12 + 256 = 244 and oddKey 18 - 64 = -46 + 256 = 210.
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions keep separate running keys. After each character is decoded, its
      // key rotates right by 3 within a byte and is XORed with that decoded character, so each
      // output depends on earlier ones of the same parity. For example, key 0x24 rotates to 0x84.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and cached, so repeated calls for a slot return the same String instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Callers infer T as an unchecked type, so this cast lets any Throwable, checked or not, leave a
   * method that declares none. It always throws. The RuntimeException return type only lets
   * callers write throw sneakyThrow(t), so the compiler sees the branch end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
