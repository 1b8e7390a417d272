/*
 * Builds a settings banner panel around a Refreshable settings object, resolving nearly every call
 * through ReflectionHelper method and field handles keyed by long values derived from the caller's
 * key l. The constructor null-checks the settings and passes a looked-up title string to
 * BannerPanel, and createContentPanel then stacks an HTML description, a title component, a
 * section of item check boxes and a card component in one GroupLayout column. Listeners registered
 * on the settings push Boolean updates into the card content and the button's enabled state, and
 * each check box and the button call back into the settings when used. Literal text comes from a
 * masked string table that the static initializer unpacks; decodeString unmasks single entries on
 * first use and caches them.
 */
package com.intellij.ide.banner;

import com.intellij.ide.remote.MessageBundle;
import com.intellij.ide.consent.HelpIcon;
import com.intellij.ide.remote.session.ActionItem;
import com.intellij.ide.remote.session.Option;
import com.intellij.ide.remote.session.Refreshable;
import com.intellij.ide.remote.session.model.SettingsHolder;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Banner panel whose BannerPanel type argument is Refreshable; the settings object is read back
 * through reflective field handles instead of a typed field reference.
 */
class CodeWithMeSettingsPanel extends BannerPanel<Refreshable> {
  /**
   * Masked table entries filled by the static initializer; a slot's index must match the one
   * decodeString derives from its id and key.
   */
  private static final String[] encodedStrings;
  /**
   * Cache of unmasked entries, the same length as encodedStrings; a null slot means that entry has
   * not been unmasked yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the masked string table; single entries are decoded lazily by decodeString.
  static {
    // Holds entries from both passes combined, so the chunk count of the two passes must not
    // exceed 18 or the store below throws ArrayIndexOutOfBoundsException.
    String[] strings = new String[18];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    // Length of the first chunk; each later chunk's length is read from the single char that
    // follows the chunk before it.
    int chunkLength = '\u001f';
    int position = -1;
    // Per-pass mask that is XORed with the step value; the second pass switches to a different
    // mask.
    int mask = 58;
    boolean second = false;
    while (true) {
      // Moves past the length char (or from -1 to 0 on the first chunk), so position marks the
      // chunk's first char.
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int step;
        // Step values repeat every seven chars, so char 7 of a chunk uses the same step as char 0.
        switch (index % 7) {
          case 0: step = 74; break;
          case 1: step = 114; break;
          case 2: step = 74; break;
          case 3: step = 43; break;
          case 4: step = 67; break;
          case 5: step = 50; break;
          default: step = 119; break;
        }
        // XOR with (mask ^ step) is its own inverse, so a char is restored by one application of
        // the same values.
        chars[index] = (char) (chars[index] ^ (mask ^ step));
        index++;
      } while (index < chars.length);
      // Entries are interned, so equal strings share one instance.
      strings[count++] = new String(chars).intern();
      // Puts position on the length char that follows the chunk; when that lies past the data, the
      // pass is complete.
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Publishes the tables only after the second pass, so both static fields are set at the same
      // time.
      if (second) {
        encodedStrings = strings;
        decodedStrings = new String[18];
        break;
      }
      // Starts the second pass with its own data, first chunk length and mask, and keeps appending
      // to the same array.
      data = "";
      dataLength = ""
          .length();
      chunkLength = '\u0015';
      position = -1;
      mask = 84;
      second = true;
    }
  }

  /**
   * Creates the panel for the given settings, with l as the key from which every derived key and
   * table index is computed.
   */
  CodeWithMeSettingsPanel(@NotNull Refreshable settings, long l) {
    // checkSettings runs while the super arguments are evaluated, so a null settings object fails
    // before the BannerPanel constructor runs; the third argument is a MessageBundle string whose
    // key parts are split from one long.
    super(l ^ 0x4f86daf597ceL, checkSettings(settings),
        MessageBundle.message((int) ((l ^ 0x238096e3cc77L) >>> 32), (char) (int) ((l ^ 0x238096e3cc77L) << 32 >>> 48),
            (int) ((l ^ 0x238096e3cc77L) << 48 >>> 48),
            decodeString(-2111668770 + -(char) -7763, -2111668770 + -(char) -31259, (int) l), new Object[0]));
  }

  /**
   * Static so that it can be called inside the super(...) argument list; throwError(0) takes the
   * default branches and throws IllegalArgumentException.
   */
  private static Refreshable checkSettings(Refreshable settings) {
    if (settings == null) throwError(0);
    return settings;
  }

  /**
   * Assembles the banner body; each local key is l XORed with its own constant and is passed on to
   * the call that consumes it.
   */
  @Override
  @NotNull
  JPanel createContentPanel(long l) {
    try {
      long panelKey = l ^ 0x15d84603283bL;
      long messageKey = l ^ 0x212c35750dabL;
      // Splits one long into three parts: bits 32 to 63 as int, bits 16 to 31 as char, bits 0 to
      // 15 as int; for example 0x0001_0002_0003 gives 1, 2 and 3.
      int keyHigh = (int) (messageKey >>> 32);
      int keyMid = (int) (messageKey << 32 >>> 48);
      int keyLow = (int) (messageKey << 48 >>> 48);
      long settingsKey = l ^ 0x68be46f131c3L;
      long sectionKey = l ^ 0x7315057547f3L;
      long buttonKey = l ^ 0x653bb7a8b5acL;
      long footerKey = l ^ 0x18e99592368L;
      long cardKey = l ^ 0x2761dc7e19b9L;
      long listenerKey = l ^ 0x10fa50918844L;
      long registerKey = l ^ 0x5eebd28662f0L;
      // Gets the root panel from a static reflective call; the GroupLayout below is built on that
      // panel and installed last.
      final JBPanel panel = (JBPanel) invoke(null, ReflectionHelper.args(panelKey),
          ReflectionHelper.method(-352968827135549283L, l));
      final GroupLayout layout = new GroupLayout(panel);
      final GroupLayout.ParallelGroup parallelGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      final GroupLayout.SequentialGroup sequentialGroup = layout.createSequentialGroup();
      // The HTML viewer gets an editor kit built on the default style sheet, so the HTML text set
      // below is styled by those rules.
      final JEditorPane editorPane = new SwingHelper.HtmlViewerBuilder().create();
      final StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      editorPane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
      // Looks up the description text with the same argument shape as the MessageBundle.message
      // call in the constructor: the three key parts, a table string and an empty argument array.
      String text = (String) invoke(null, ReflectionHelper.args(keyHigh, (char) keyMid, keyLow,
              decodeString(565698120 - (char) -32676, 565698120 - (char) -22258, (int) l), new Object[0]),
          ReflectionHelper.method(-512269210272168874L, l));
      editorPane.setText(text);
      // The settings object is read through a field handle and passed with settingsKey to a static
      // factory that returns the title component.
      final JComponent titleComponent = (JComponent) invoke(null,
          ReflectionHelper.args((Refreshable) ReflectionHelper.field(-353450957855495360L, l).get(this), settingsKey),
          ReflectionHelper.method(-349065910933697884L, l));
      // The section component comes from an instance method that takes a single key.
      final JComponent separator = (JComponent) invoke(this, ReflectionHelper.args(sectionKey),
          ReflectionHelper.method(-349016130629535954L, l));
      final Object buttonText = invoke(null, ReflectionHelper.args(keyHigh, (char) keyMid, keyLow,
              decodeString(565698120 - (char) -32679, 565698120 - 28711, (int) l), new Object[0]),
          ReflectionHelper.method(-512269210272168874L, l));
      // Makes the button from its looked-up label and a value read from another field of this
      // object.
      final JButton button = (JButton) invoke(null,
          ReflectionHelper.args(buttonText, ReflectionHelper.field(-352761433332705862L, l).get(this), buttonKey),
          ReflectionHelper.method(-350537590910759106L, l));
      // The footer starts with an empty component array; the 18-pixel top border separates it from
      // the content above it.
      final JComponent footer = (JComponent) invoke(null, ReflectionHelper.args(footerKey, new JComponent[]{}),
          ReflectionHelper.method(-349117142554991713L, l));
      footer.setBorder(JBUI.Borders.emptyTop(18));
      final SettingsHolder holder = (SettingsHolder) ReflectionHelper.field(-353450957855495360L, l).get(this);
      final Object cardTitle = invoke(null, ReflectionHelper.args(keyHigh, (char) keyMid, keyLow,
              decodeString(565698120 - (char) -32678, -565698120 - -(char) -26457, (int) l), new Object[0]),
          ReflectionHelper.method(-512269210272168874L, l));
      final Object cardText = invoke(null, ReflectionHelper.args(keyHigh, (char) keyMid, keyLow,
              decodeString(565698120 - (char) -32673, 565698120 - (char) -23072, (int) l), new Object[0]),
          ReflectionHelper.method(-512269210272168874L, l));
      // The card gets the settings holder, the footer, a title and text, and the boolean and null
      // flags in this fixed order, so reordering the arguments changes which reflective parameter
      // gets which value.
      final CardPanel bgComponent = (CardPanel) invoke(this,
          ReflectionHelper.args(cardKey, holder, footer, cardTitle, true, cardText, true, null, false),
          ReflectionHelper.method(-352567248669031515L, l));
      // Subscribes to the settings under a key read from a static field; each Boolean delivered is
      // forwarded to the card's content object.
      invoke((Refreshable) ReflectionHelper.field(-353450957855495360L, l).get(this),
          ReflectionHelper.args(ReflectionHelper.field(-349263018892047652L, l).get(null), (Consumer<Boolean>) value -> {
            try {
              // Lambdas work from fixed keys rather than from l, so their handle lookups do not
              // depend on the key the panel was built with.
              long key = 75389599921245L;
              long contentKey = key ^ 0x1f183f6e058aL;
              // Gets the content object from the card each time a value arrives, using the
              // three-part split of contentKey, and then passes it the new boolean.
              CardContent content = (CardContent) invoke(bgComponent,
                  ReflectionHelper.args((int) (contentKey >>> 32), (char) (int) (contentKey << 32 >>> 48),
                      (int) (contentKey << 48 >>> 48)),
                  ReflectionHelper.method(-5278181878999611358L, key));
              invoke(content, ReflectionHelper.args(value.booleanValue()),
                  ReflectionHelper.method(-5263479567065101922L, key));
            } catch (Throwable e) {
              throw sneakyThrow(e);
            }
          }, listenerKey),
          ReflectionHelper.method(-295255366472807010L, l));
      // A second subscription on another static key maps the Boolean directly to the button's
      // enabled state.
      invoke((Refreshable) ReflectionHelper.field(-353450957855495360L, l).get(this),
          ReflectionHelper.args(ReflectionHelper.field(-349368479716700873L, l).get(null),
              (Consumer<Boolean>) value -> button.setEnabled(value), listenerKey),
          ReflectionHelper.method(-295255366472807010L, l));
      button.addActionListener(event -> {
        try {
          long key = 91340385480136L;
          long actionKey = key ^ 0x63b72c8b112dL;
          // Reads the settings field on each click, so the action goes to whatever object the
          // field holds at that moment.
          Refreshable current = (Refreshable) ReflectionHelper.field(-1202451076273242360L, key).get(this);
          invoke(current, ReflectionHelper.args(actionKey), ReflectionHelper.method(-1197807734016624495L, key));
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      });
      // Passes the button to an instance method on this panel together with registerKey.
      invoke(this, ReflectionHelper.args(registerKey, button), ReflectionHelper.method(-349212549463871416L, l));
      // Horizontal group: every row is left-aligned in one column and shares the panel width.
      parallelGroup.addComponent(editorPane).addComponent(titleComponent).addComponent(separator).addComponent(bgComponent);
      // Vertical order is HTML text, related gap, title, 26 scaled pixels, section, 8 scaled
      // pixels, card; the final gap grows from 0 up to Short.MAX_VALUE and takes up extra height,
      // so the content stays packed at the top.
      sequentialGroup.addComponent(editorPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(titleComponent).addGap(JBUI.scale(26)).addComponent(separator).addGap(JBUI.scale(8)).addComponent(bgComponent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE);
      layout.setHorizontalGroup(parallelGroup);
      layout.setVerticalGroup(sequentialGroup);
      // The layout is installed only after both groups are complete.
      panel.setLayout(layout);
      if (l >= 0L && panel == null) {
        invoke(null, ReflectionHelper.args(1), ReflectionHelper.method(-349608558866592270L, l));
      }
      return panel;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Builds the section shown as a bold heading followed by one check box per item taken from the
   * settings.
   */
  @NotNull
  private JComponent createSectionPanel(long l) {
    try {
      long panelKey = l ^ 0x66cd43766fc8L;
      long titleKey = l ^ 0x523930004a58L;
      int keyHigh = (int) (titleKey >>> 32);
      int keyMid = (int) (titleKey << 32 >>> 48);
      int keyLow = (int) (titleKey << 48 >>> 48);
      long itemsKey = l ^ 0x77f177f960b0L;
      final String[] array = StringTable.strings();
      final JBPanel panel = (JBPanel) invoke(null, ReflectionHelper.args(panelKey),
          ReflectionHelper.method(-4834205534704244882L, l));
      final GroupLayout layout = new GroupLayout(panel);
      final GroupLayout.ParallelGroup parallelGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      final GroupLayout.SequentialGroup sequentialGroup = layout.createSequentialGroup();
      String s = (String) invoke(null, ReflectionHelper.args(keyHigh, (char) keyMid, keyLow,
              decodeString(616684350 + 16093, -616684350 - 16943, (int) l), new Object[0]),
          ReflectionHelper.method(-4677130277503450203L, l));
      final JLabel label = new JLabel(s);
      // Bold variant of the regular JBFont, so the heading follows the IDE font scaling.
      label.setFont(JBFont.regular().asBold());
      final Refreshable settings = (Refreshable) ReflectionHelper.field(-4833706909633270605L, l).get(this);
      // Asks the settings for a collection, using a key read from a static field plus itemsKey;
      // each element is then treated as an ActionItem.
      final Object object = invoke(settings,
          ReflectionHelper.args(ReflectionHelper.field(-4839419818793588558L, l).get(null), itemsKey),
          ReflectionHelper.method(-4893229071929934032L, l));
      // Maps every item to its own check box in collection order; an empty collection leaves only
      // the heading.
      final List list = ContainerUtil.map((Collection) object, item -> createItemCheckBox((ActionItem) item));
      parallelGroup.addComponent(label);
      // The list's iterator is obtained and stepped through reflective handles; the second pass
      // below reuses the same handle to get a new iterator.
      Iterator iterator = (Iterator) invoke(list, ReflectionHelper.noArgs(),
          ReflectionHelper.method(-4673264590741925473L, l));
      // First pass fills the horizontal group; the vertical pass walks a fresh iterator.
      Object source;
      while (true) {
        boolean hasNext = (Boolean) invoke(iterator, ReflectionHelper.noArgs(),
            ReflectionHelper.method(-4672779073493883762L, l));
        if (hasNext) {
          JCheckBox jCheckBox = (JCheckBox) invoke(iterator, ReflectionHelper.noArgs(),
              ReflectionHelper.method(-4672871209355417599L, l));
          // Adds each check box to the left-aligned column next to the heading.
          parallelGroup.addComponent(jCheckBox);
          source = array;
          if (l <= 0L) {
            break;
          }
          if (source != null) {
            continue;
          }
        } else {
          // Runs once the horizontal pass is done, so the heading takes the first vertical slot
          // ahead of every check box.
          sequentialGroup.addComponent(label);
        }
        source = invoke(list, ReflectionHelper.noArgs(), ReflectionHelper.method(-4673264590741925473L, l));
        break;
      }
      Iterator verticalIterator = (Iterator) source;
      while (true) {
        boolean hasNext = (Boolean) invoke(verticalIterator, ReflectionHelper.noArgs(),
            ReflectionHelper.method(-4672779073493883762L, l));
        if (hasNext) {
          JCheckBox jCheckBox = (JCheckBox) invoke(verticalIterator, ReflectionHelper.noArgs(),
              ReflectionHelper.method(-4672871209355417599L, l));
          // Puts a related gap before each check box, so boxes are spaced from the heading and
          // from one another by the same amount.
          sequentialGroup.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
          sequentialGroup.addComponent(jCheckBox);
          if (l <= 0L || array == null) {
            break;
          }
          continue;
        }
        // Both groups are set and the layout installed only after the vertical pass reaches the
        // end of the list.
        layout.setHorizontalGroup(parallelGroup);
        layout.setVerticalGroup(sequentialGroup);
        panel.setLayout(layout);
        break;
      }
      if (l >= 0L && panel == null) {
        invoke(null, ReflectionHelper.args(2), ReflectionHelper.method(-4839535840803206655L, l));
      }
      return panel;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Creates a check box for one action item, selects it if the item is already in the settings'
   * selected set, and writes toggles back to the settings.
   */
  @NotNull
  private JCheckBox createCheckBox(@NotNull long l, @NotNull ActionItem actionItem) {
    try {
      long boxKey = l ^ 0x7d2adbd3095L;
      long selectionKey = l ^ 0x1c4325939698L;
      final String[] array = StringTable.strings();
      if (array != null && actionItem == null) {
        invoke(null, ReflectionHelper.args(3), ReflectionHelper.method(5404012210912345129L, l));
      }
      // The item supplies the label text, which goes with boxKey to a static factory that creates
      // the box.
      final Object text = invoke(actionItem, ReflectionHelper.noArgs(), ReflectionHelper.method(5403658104832224116L, l));
      final JCheckBox jCheckBox = (JCheckBox) invoke(null, ReflectionHelper.args(boxKey, text),
          ReflectionHelper.method(5403586265885540827L, l));
      final Refreshable settings = (Refreshable) ReflectionHelper.field(5387240420719712923L, l).get(this);
      // Fetches a Set from the settings through a static key and selectionKey; membership of this
      // item decides the initial state.
      final Set object = (Set) invoke(settings,
          ReflectionHelper.args(ReflectionHelper.field(5403485396415996966L, l).get(null), selectionKey),
          ReflectionHelper.method(5350181421114362136L, l));
      // Turns the contains result into 1 or 0 for the branches below.
      int n = ((Boolean) invoke(object, ReflectionHelper.args(actionItem),
          ReflectionHelper.method(5303529973160242067L, l))).booleanValue() ? 1 : 0;
      if (array == null) {
        invoke(null, ReflectionHelper.args(n), ReflectionHelper.method(5404012210912345129L, l));
        return jCheckBox;
      }
      // The initial state is set before the listener is added, so setting it does not call back
      // into the settings.
      jCheckBox.setSelected(n != 0);
      // On each click, sends the item, the new selection state and the three parts of a fixed key
      // to the settings object read at that moment.
      jCheckBox.addActionListener(event -> {
        try {
          long key = 51175197697994L;
          long toggleKey = key ^ 0x395635b068baL;
          int toggleHigh = (int) (toggleKey >>> 32);
          int toggleMid = (int) (toggleKey << 32 >>> 48);
          int toggleLow = (int) (toggleKey << 48 >>> 48);
          Refreshable current = (Refreshable) ReflectionHelper.field(-1922345980604025590L, key).get(this);
          invoke(current, ReflectionHelper.args(actionItem, toggleHigh, jCheckBox.isSelected(), (char) toggleMid, toggleLow),
              ReflectionHelper.method(-1917822087099074043L, key));
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      });
      if (jCheckBox != null) {
        return jCheckBox;
      }
      invoke(null, ReflectionHelper.args(4), ReflectionHelper.method(5404012210912345129L, l));
      return jCheckBox;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Static factory that wraps a settings option in a HelpIcon.
   */
  @NotNull
  private static JComponent wrapSettings(@NotNull Refreshable refreshable, long l) {
    try {
      long optionKey = l ^ 0x6c5a347d1680L;
      long iconKey = l ^ 0x7c598b2fa7f1L;
      // A null refreshable is reported through a reflective call with code 5 before any option
      // lookup.
      if (refreshable == null) {
        invoke(null, ReflectionHelper.args(5), ReflectionHelper.method(-3826203293430629327L, l));
      }
      // The option is looked up by a key read from a static field and is cast to Option, so a
      // result of another type throws ClassCastException.
      Object option = invoke(refreshable,
          ReflectionHelper.args(ReflectionHelper.field(-3824948965563352657L, l).get(null), optionKey),
          ReflectionHelper.method(-3879893140122629888L, l));
      // iconKey is derived from l independently of optionKey, and both go only to their own call.
      return new HelpIcon(iconKey, (Option) option);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Adapter for ContainerUtil.map: forwards the item with a fixed derived key to an instance
   * method that takes the key and the item, and turns any exception into an unchecked throw so
   * that it fits the lambda.
   */
  private JCheckBox createItemCheckBox(ActionItem actionItem) {
    try {
      long key = 45909096111337L;
      return (JCheckBox) invoke(this, ReflectionHelper.args(key ^ 0x2150820ad4b2L, actionItem),
          ReflectionHelper.method(-7043513127359681829L, key));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Builds and throws the error for a failed null check of an argument or a result.
  private static void throwError(int n) {
    // A fixed key, so the error texts do not depend on any caller's key.
    long key = 33824822443727L;
    final String[] array = StringTable.strings();
    String message;
    // Codes 1, 2 and 4 share one format string; every other code uses the second one.
    switch (n) {
      case 1:
      case 2:
      case 4:
        message = decodeString(-1955040120 - -(char) -23011, 1955040120 - (char) -2529, (int) key);
        break;
      default:
        message = decodeString(-1955040120 - -(char) -23012, -1955040120 - -(char) -28834, (int) key);
        break;
    }
    int size;
    // With a table from StringTable, codes 1, 2 and 4 get two format arguments and every other
    // code gets three, matching the two format strings.
    if (array == null) {
      size = n;
    } else {
      switch (n) {
        case 1:
        case 2:
        case 4:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    final Object[] objects = new Object[size];
    // Argument slot 0 and slot 1 each depend on the code; slot 2 is set only for three-argument
    // codes, with separate texts for 3 and 5.
    if (array != null) {
      switch (n) {
        case 1:
        case 2:
        case 4:
          objects[0] = decodeString(-1955040120 - -(char) -23005, -1955040120 - -(char) -3434, (int) key);
          break;
        case 3:
          objects[0] = decodeString(-1955040120 - -(char) -23008, -1955040120 - -(char) -14847, (int) key);
          break;
        default:
          objects[0] = decodeString(-1955040120 - -(char) -23006, -1955040120 - -(char) -25790, (int) key);
          break;
      }
      switch (n) {
        case 1:
          objects[1] = decodeString(-1955040120 - -(char) -23002, -1954909050 + -(char) -1149, (int) key);
          break;
        case 2:
          objects[1] = decodeString(-1955040120 - -(char) -23001, 1955040120 - (char) -14049, (int) key);
          break;
        case 4:
          objects[1] = decodeString(-1955040120 - -(char) -23004, -1954909050 + -(char) -1578, (int) key);
          break;
        default:
          objects[1] = decodeString(-1955040120 - -(char) -23007, -1955040120 - -(char) -13101, (int) key);
          break;
      }
      switch (n) {
        case 1:
        case 2:
        case 4:
          break;
        case 3:
          objects[2] = decodeString(-1955040120 - -(char) -22998, 1955040120 - (char) -21435, (int) key);
          break;
        case 5:
          objects[2] = decodeString(-1955040120 - -(char) -22997, 1955040120 - (char) -18801, (int) key);
          break;
        default:
          objects[2] = decodeString(-1955040120 - -(char) -23003, -1955040120 - -(char) -17605, (int) key);
          break;
      }
    } else {
      objects[1] = decodeString(-1955040120 - -(char) -23004, -1954909050 + -(char) -1578, (int) key);
      objects[2] = decodeString(-1955040120 - -(char) -22997, 1955040120 - (char) -18801, (int) key);
    }
    // String.format fills the chosen format string with these arguments before the exception is
    // built.
    final String text = String.format(message, objects);
    final RuntimeException exception;
    // Codes 1, 2 and 4 become IllegalStateException and every other code IllegalArgumentException;
    // the method never returns normally.
    switch (n) {
      case 1:
      case 2:
      case 4:
        exception = new IllegalStateException(text);
        break;
      default:
        exception = new IllegalArgumentException(text);
        break;
    }
    throw exception;
  }

  /**
   * Returns one table entry, unmasking it the first time its index is asked for and serving the
   * cached string after that.
   */
  private static String decodeString(int id, int mask, int key) {
    // The entry index is the low 16 bits of id ^ key ^ 0xffffa46d; it must land within the 18
    // table slots or the lookup throws.
    int index = (id ^ key ^ 0xffffa46d) & 0xffff;
    // Work is done only on a cache miss; later calls with the same index return the interned
    // string directly.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int seed;
      // The low byte of the first masked char selects a seed from a 256-case table; the default
      // branch covers 255.
      switch (chars[0] & 0xff) {
        case 0: seed = 65; break;
        case 1: seed = 49; break;
        case 2: seed = 235; break;
        case 3: seed = 79; break;
        case 4: seed = 244; break;
        case 5: seed = 26; break;
        case 6: seed = 74; break;
        case 7: seed = 3; break;
        case 8: seed = 153; break;
        case 9: seed = 2; break;
        case 10: seed = 43; break;
        case 11: seed = 96; break;
        case 12: seed = 88; break;
        case 13: seed = 71; break;
        case 14: seed = 18; break;
        case 15: seed = 80; break;
        case 16: seed = 100; break;
        case 17: seed = 173; break;
        case 18: seed = 240; break;
        case 19: seed = 81; break;
        case 20: seed = 72; break;
        case 21: seed = 213; break;
        case 22: seed = 206; break;
        case 23: seed = 137; break;
        case 24: seed = 189; break;
        case 25: seed = 196; break;
        case 26: seed = 204; break;
        case 27: seed = 42; break;
        case 28: seed = 7; break;
        case 29: seed = 149; break;
        case 30: seed = 254; break;
        case 31: seed = 77; break;
        case 32: seed = 125; break;
        case 33: seed = 58; break;
        case 34: seed = 190; break;
        case 35: seed = 167; break;
        case 36: seed = 151; break;
        case 37: seed = 166; break;
        case 38: seed = 76; break;
        case 39: seed = 141; break;
        case 40: seed = 29; break;
        case 41: seed = 154; break;
        case 42: seed = 33; break;
        case 43: seed = 104; break;
        case 44: seed = 89; break;
        case 45: seed = 177; break;
        case 46: seed = 84; break;
        case 47: seed = 233; break;
        case 48: seed = 67; break;
        case 49: seed = 122; break;
        case 50: seed = 140; break;
        case 51: seed = 23; break;
        case 52: seed = 114; break;
        case 53: seed = 20; break;
        case 54: seed = 63; break;
        case 55: seed = 91; break;
        case 56: seed = 182; break;
        case 57: seed = 225; break;
        case 58: seed = 174; break;
        case 59: seed = 178; break;
        case 60: seed = 162; break;
        case 61: seed = 32; break;
        case 62: seed = 160; break;
        case 63: seed = 108; break;
        case 64: seed = 209; break;
        case 65: seed = 207; break;
        case 66: seed = 133; break;
        case 67: seed = 232; break;
        case 68: seed = 223; break;
        case 69: seed = 22; break;
        case 70: seed = 19; break;
        case 71: seed = 113; break;
        case 72: seed = 5; break;
        case 73: seed = 17; break;
        case 74: seed = 21; break;
        case 75: seed = 212; break;
        case 76: seed = 192; break;
        case 77: seed = 219; break;
        case 78: seed = 86; break;
        case 79: seed = 250; break;
        case 80: seed = 234; break;
        case 81: seed = 25; break;
        case 82: seed = 148; break;
        case 83: seed = 112; break;
        case 84: seed = 105; break;
        case 85: seed = 236; break;
        case 86: seed = 97; break;
        case 87: seed = 70; break;
        case 88: seed = 64; break;
        case 89: seed = 247; break;
        case 90: seed = 98; break;
        case 91: seed = 152; break;
        case 92: seed = 172; break;
        case 93: seed = 175; break;
        case 94: seed = 109; break;
        case 95: seed = 95; break;
        case 96: seed = 144; break;
        case 97: seed = 75; break;
        case 98: seed = 197; break;
        case 99: seed = 147; break;
        case 100: seed = 6; break;
        case 101: seed = 239; break;
        case 102: seed = 218; break;
        case 103: seed = 231; break;
        case 104: seed = 62; break;
        case 105: seed = 221; break;
        case 106: seed = 121; break;
        case 107: seed = 107; break;
        case 108: seed = 126; break;
        case 109: seed = 245; break;
        case 110: seed = 238; break;
        case 111: seed = 44; break;
        case 112: seed = 186; break;
        case 113: seed = 255; break;
        case 114: seed = 170; break;
        case 115: seed = 184; break;
        case 116: seed = 61; break;
        case 117: seed = 208; break;
        case 118: seed = 56; break;
        case 119: seed = 242; break;
        case 120: seed = 195; break;
        case 121: seed = 139; break;
        case 122: seed = 120; break;
        case 123: seed = 157; break;
        case 124: seed = 241; break;
        case 125: seed = 118; break;
        case 126: seed = 142; break;
        case 127: seed = 150; break;
        case 128: seed = 136; break;
        case 129: seed = 85; break;
        case 130: seed = 27; break;
        case 131: seed = 169; break;
        case 132: seed = 117; break;
        case 133: seed = 8; break;
        case 134: seed = 47; break;
        case 135: seed = 159; break;
        case 136: seed = 124; break;
        case 137: seed = 12; break;
        case 138: seed = 216; break;
        case 139: seed = 57; break;
        case 140: seed = 211; break;
        case 141: seed = 146; break;
        case 142: seed = 90; break;
        case 143: seed = 181; break;
        case 144: seed = 68; break;
        case 145: seed = 145; break;
        case 146: seed = 60; break;
        case 147: seed = 193; break;
        case 148: seed = 187; break;
        case 149: seed = 161; break;
        case 150: seed = 36; break;
        case 151: seed = 0; break;
        case 152: seed = 82; break;
        case 153: seed = 176; break;
        case 154: seed = 251; break;
        case 155: seed = 156; break;
        case 156: seed = 246; break;
        case 157: seed = 93; break;
        case 158: seed = 132; break;
        case 159: seed = 131; break;
        case 160: seed = 214; break;
        case 161: seed = 128; break;
        case 162: seed = 4; break;
        case 163: seed = 127; break;
        case 164: seed = 201; break;
        case 165: seed = 243; break;
        case 166: seed = 215; break;
        case 167: seed = 102; break;
        case 168: seed = 220; break;
        case 169: seed = 180; break;
        case 170: seed = 54; break;
        case 171: seed = 138; break;
        case 172: seed = 205; break;
        case 173: seed = 179; break;
        case 174: seed = 53; break;
        case 175: seed = 38; break;
        case 176: seed = 130; break;
        case 177: seed = 41; break;
        case 178: seed = 194; break;
        case 179: seed = 28; break;
        case 180: seed = 31; break;
        case 181: seed = 248; break;
        case 182: seed = 73; break;
        case 183: seed = 129; break;
        case 184: seed = 200; break;
        case 185: seed = 40; break;
        case 186: seed = 51; break;
        case 187: seed = 165; break;
        case 188: seed = 229; break;
        case 189: seed = 101; break;
        case 190: seed = 237; break;
        case 191: seed = 119; break;
        case 192: seed = 226; break;
        case 193: seed = 230; break;
        case 194: seed = 48; break;
        case 195: seed = 30; break;
        case 196: seed = 87; break;
        case 197: seed = 222; break;
        case 198: seed = 134; break;
        case 199: seed = 92; break;
        case 200: seed = 252; break;
        case 201: seed = 191; break;
        case 202: seed = 15; break;
        case 203: seed = 217; break;
        case 204: seed = 16; break;
        case 205: seed = 185; break;
        case 206: seed = 83; break;
        case 207: seed = 50; break;
        case 208: seed = 69; break;
        case 209: seed = 227; break;
        case 210: seed = 45; break;
        case 211: seed = 198; break;
        case 212: seed = 158; break;
        case 213: seed = 13; break;
        case 214: seed = 14; break;
        case 215: seed = 202; break;
        case 216: seed = 34; break;
        case 217: seed = 11; break;
        case 218: seed = 249; break;
        case 219: seed = 210; break;
        case 220: seed = 24; break;
        case 221: seed = 59; break;
        case 222: seed = 78; break;
        case 223: seed = 115; break;
        case 224: seed = 228; break;
        case 225: seed = 46; break;
        case 226: seed = 103; break;
        case 227: seed = 55; break;
        case 228: seed = 99; break;
        case 229: seed = 168; break;
        case 230: seed = 110; break;
        case 231: seed = 183; break;
        case 232: seed = 171; break;
        case 233: seed = 94; break;
        case 234: seed = 66; break;
        case 235: seed = 111; break;
        case 236: seed = 203; break;
        case 237: seed = 155; break;
        case 238: seed = 253; break;
        case 239: seed = 116; break;
        case 240: seed = 135; break;
        case 241: seed = 106; break;
        case 242: seed = 143; break;
        case 243: seed = 37; break;
        case 244: seed = 123; break;
        case 245: seed = 52; break;
        case 246: seed = 35; break;
        case 247: seed = 199; break;
        case 248: seed = 224; break;
        case 249: seed = 9; break;
        case 250: seed = 39; break;
        case 251: seed = 10; break;
        case 252: seed = 188; break;
        case 253: seed = 1; break;
        case 254: seed = 163; break;
        default: seed = 164; break;
      }
      // Mixing the mask argument with the key gives two byte keys, taken from bits 0 to 7 and bits
      // 8 to 15.
      int mixed = mask ^ key;
      // Subtracts the seed modulo 256; for example, mixed 0x1234 and seed 20 give k1 = 52 - 20 =
      // 32.
      int k1 = (mixed & 0xff) - seed;
      if (k1 < 0) {
        k1 += 256;
      }
      // From the same example, the second byte is 0x12 = 18, and 18 - 20 = -2 wraps to 254.
      int k2 = ((mixed & 0xffff) >>> 8) - seed;
      if (k2 < 0) {
        k2 += 256;
      }
      // Even positions use k1 and odd positions use k2, so the two key streams run side by side
      // over alternating chars.
      for (int i = 0; i < chars.length; ++i) {
        if ((i % 2) == 0) {
          chars[i] = (char) (chars[i] ^ k1);
          // Rotates the byte key right by 3 inside 8 bits and folds in the char just unmasked; for
          // example, k1 = 32 rotates to 4 before the XOR.
          k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ k2);
          k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 0xff;
        }
      }
      // The string is interned and cached so that later calls for this index skip the unmasking.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Calls a method resolved by ReflectionHelper and rethrows the exception thrown by the called method itself.
  private static Object invoke(Object target, Object[] args, Method method) throws Throwable {
    try {
      // Reflection wraps any exception from the called method in InvocationTargetException.
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Rethrows the original cause, so callers see the called method's own exception type.
      throw e.getTargetException();
    }
  }

  /**
   * Lets a checked Throwable escape from methods that do not declare it; the unchecked cast to T
   * is erased, so the compiler sees no checked throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Always throws; the RuntimeException return type only lets callers write throw sneakyThrow(e)
    // so that the compiler treats the path as ending there.
    throw (T) thrown;
  }
}
