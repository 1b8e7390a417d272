/*
 * Builds a Swing settings panel. u_6 stacks four rows with one GridBag: an HTML info pane, a label
 * line from I, a header card that wraps the checkbox column from u(long, i, JButton), and a bottom
 * header that holds a button row above a hidden restart warning. Almost every step goes through
 * ReflectionHelper: it packs arguments, looks up a Method by a long id plus the caller's key,
 * invokes it, and rethrows the target of any InvocationTargetException so the callee's own failure
 * surfaces. Display text comes from decryptString, which decodes entries of the static
 * encodedStrings table on first use and caches them in decodedStrings. Each method passes any
 * Throwable to sneakyThrow, so checked exceptions leave undeclared.
 */
package com.intellij.ide.I.f.u;

import com.intellij.ide.I.b;
import com.intellij.ide.I.f.I.Z;
import com.intellij.ide.I.f.I.i;
import com.intellij.ide.I.f.I.uK;
import com.intellij.ide.I.f.I.um;
import com.intellij.ide.I.f.ua;
import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Panel factory built on p, parameterised with i; p calls the overridden u_6 to get the content,
 * and the constructor hands p a derived key, the provider and a title value.
 */
class k extends p<i> {
  /**
   * Filled once by the static initializer with 35 entries; decryptString picks an entry by slot
   * and decodes it further.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings; a slot stays null until decryptString first decodes it, and
   * later requests return the cached string.
   */
  private static final String[] decodedStrings;

  // Decodes the string table.
  static {
    // Holds the first-stage results; count is the next free index, so entries appear in the order
    // their chunks occur in the source.
    String[] strings = new String[35];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // Length of the first chunk; each later chunk length is read from the char stored just before
    // that chunk.
    int chunkLength = '\u001b';
    // Starts at -1 because the loop increments before reading; later increments step over the
    // length char that precedes each chunk.
    int offset = -1;
    boolean lastBlock = false;
    while (true) {
      offset++;
      // Copies exactly chunkLength chars starting after the length char, so a length that runs
      // past the end of data throws StringIndexOutOfBoundsException.
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int n = 0;
      do {
        int mask;
        // The XOR value cycles with period 7 over the chunk position, so chars 0, 7, 14 and so on
        // share one mask; each char is XORed with 76 ^ mask rather than the mask alone.
        switch (n % 7) {
          case 0:
            mask = 10;
            break;
          case 1:
            mask = 45;
            break;
          case 2:
            mask = 76;
            break;
          case 3:
            mask = 125;
            break;
          case 4:
            mask = 98;
            break;
          case 5:
            mask = 126;
            break;
          default:
            mask = 102;
            break;
        }
        chars[n] = (char) (chars[n] ^ (76 ^ mask));
        n++;
      } while (n < chars.length);
      // Interning makes equal decoded values share one String instance across the program.
      strings[count++] = new String(chars).intern();
      offset += chunkLength;
      // After a chunk, offset points at the next length char; while it is inside data the loop
      // reads that length and continues with the same source.
      if (offset < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      // The second source is processed only once: lastBlock is set when switching to it, so
      // running out of data a second time ends the loop.
      if (lastBlock) {
        break;
      }
      // Switches to the second source with its own first chunk length and resets offset so the
      // same stepping rule applies.
      data = "";
      dataLength = data.length();
      chunkLength = '\u0013';
      offset = -1;
      lastBlock = true;
    }
    // Both arrays are published only after the loop, so decryptString sees the full table.
    encodedStrings = strings;
    decodedStrings = new String[35];
  }

  /**
   * Passes p a key derived by XOR and a title from b.u. The other value, key ^ 0x70e97a79d28aL, is
   * split into three parts: (int)(v >>> 32) is bits 32 and up, (v << 32 >>> 48) is bits 16 to 31,
   * and (v << 48 >>> 48) is bits 0 to 15. For v = 0x123456789ABCL this gives 0x1234, 0x5678 and
   * 0x9ABC. The middle part is cast to char before the call.
   */
  k(long key, @NotNull i provider) {
    super(key ^ 0x1cef366f8933L, provider,
          b.u((int) ((key ^ 0x70e97a79d28aL) >>> 32), (char) ((key ^ 0x70e97a79d28aL) << 32 >>> 48),
              (int) ((key ^ 0x70e97a79d28aL) << 48 >>> 48),
              decryptString(-1857786180 - -1328, 1857786180 + 16832, (int) key), new Object[0]));
  }

  @Override
  @NotNull
  JPanel u_6(long key) {
    try {
      // Each step gets its own key, derived by XORing the method key with a fixed constant; the
      // message key is split with the same high, middle and low rule as in the constructor and
      // reused for every text lookup below.
      long panelKey = key ^ 0x1cb344fce8f1L;
      int panelKeyHigh = (int) (panelKey >>> 32);
      int panelKeyMid = (int) (panelKey << 32 >>> 48);
      int panelKeyLow = (int) (panelKey << 48 >>> 48);
      long messageKey = key ^ 0x212c35750dabL;
      int messageKeyHigh = (int) (messageKey >>> 32);
      int messageKeyMid = (int) (messageKey << 32 >>> 48);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      long refreshKey = key ^ 0x1a965c907ddcL;
      long restartListenerKey = key ^ 0x10fa50918844L;
      long secondButtonKey = key ^ 0x5a30ef1a060fL;
      long buttonRowKey = key ^ 0x18e99592368L;
      long buttonPanelKey = key ^ 0x2e838858e4aL;
      long toggledPanelKey = key ^ 0x63403abc120fL;
      long headerKey = key ^ 0x788bff41302bL;
      int headerKeyHigh = (int) (headerKey >>> 32);
      int headerKeyMid = (int) (headerKey << 32 >>> 48);
      int headerKeyLow = (int) (headerKey << 48 >>> 48);
      long labelRowKey = key ^ 0x552a2cca21dL;
      long advancedKey = key ^ 0x2761dc7e19b9L;

      // The main panel is built by a static call (invoke receives null as target) and given a
      // GridBagLayout so the rows below can be added with GridBag constraints.
      Object[] args = ReflectionHelper.pack(panelKeyHigh, (char) panelKeyMid, new GridBagLayout(), panelKeyLow);
      Method method = ReflectionHelper.findMethod(-353371896967682188L, key);
      JBPanel mainPanel;
      try {
        mainPanel = (JBPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException rethrows the callee's own exception instead of the
        // reflection wrapper; every reflective call in this class follows the same pattern.
        throw e.getTargetException();
      }

      // Fill 1 is GridBagConstraints.BOTH and anchor 18 is NORTHWEST, so each cell stretches both
      // ways and starts at the top left; weight x 1.0 lets every row take the full width.
      GridBag mainPanelGridBag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);
      // Message lookups all use the same method id and the same split message key and differ only
      // in the decoded key string, so changing the string changes the text shown.
      args = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                 decryptString(-565698120 - -(char) -29932, 565698120 - (char) -19972, (int) key), new Object[0]);
      method = ReflectionHelper.findMethod(-512269210272168874L, key);
      Object description;
      try {
        description = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The provider is read from a field on this by reflection; the same field id is read again
      // at several later steps, each time freshly from this rather than from this local.
      i provider = (i) ReflectionHelper.findField(-353450957855495360L, key).get(this);
      args = ReflectionHelper.pack(provider);
      method = ReflectionHelper.findMethod(-360140616921355180L, key);
      try {
        // Static call that receives only the provider; its result is discarded and it runs before
        // the refresh button is created.
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The Runnable captures the provider read above and calls its r method each time the button
      // fires; the button itself is built by an instance method that also receives the description
      // text.
      args = ReflectionHelper.pack(description, refreshKey, (Runnable) () -> provider.r());
      method = ReflectionHelper.findMethod(-324326487004634299L, key);
      JButton refreshButton;
      try {
        refreshButton = (JButton) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The editor kit is installed before setText because replacing the kit on a JEditorPane
      // replaces its document, which would drop text set earlier; the default style sheet is
      // extended with two loaded sheets so the HTML renders with them.
      JEditorPane info = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(
        decryptString(-565698120 - -(char) -29929, -565698120 - -(char) -14469, (int) key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(
        decryptString(-565698120 - -(char) -29930, 565698120 - (char) -31568, (int) key)));
      info.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
      args = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                 decryptString(-565698120 - -(char) -29935, 565698120 - (char) -28776, (int) key), new Object[0]);
      method = ReflectionHelper.findMethod(-512269210272168874L, key);
      String text;
      try {
        text = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      info.setText(text);
      args = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                 decryptString(-565698120 - -(char) -29936, -565698120 - -(char) -12912, (int) key), new Object[0]);
      method = ReflectionHelper.findMethod(-512269210272168874L, key);
      String warningText;
      try {
        warningText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Alignment 10 is SwingConstants.LEADING. The label shows an animated icon and stays hidden
      // until the listener registered below reports that a restart is needed.
      JLabel restartWarning = new JLabel(warningText, AnimatedIcon.Default.INSTANCE, 10);
      restartWarning.setBorder(JBUI.Borders.emptyTop(14));
      restartWarning.setVisible(false);
      i stateProvider = (i) ReflectionHelper.findField(-353450957855495360L, key).get(this);
      // Registers a Consumer<uK> on the provider under a static field value. Each update sets the
      // warning's visibility: false when W.u() is non-null and the update is null, otherwise the
      // Boolean returned by a method invoked on the update.
      args = ReflectionHelper.pack(ReflectionHelper.findField(-292847852875312740L, key).get(null), (Consumer<uK>) update -> {
        try {
          // The lambda cannot receive the method key, so it derives its lookup keys from a fixed
          // value instead.
          long lambdaKey = 27814215365518L;
          long checkKey = lambdaKey ^ 0xb3f84999456L;
          int checkKeyHigh = (int) (checkKey >>> 32);
          int checkKeyMid = (int) (checkKey << 32 >>> 48);
          int checkKeyLow = (int) (checkKey << 48 >>> 48);
          String[] flow = W.u();
          boolean restartAction;
          if (flow != null && update == null) {
            restartAction = false;
          } else {
            Object[] checkArgs = ReflectionHelper.pack(checkKeyHigh, (char) checkKeyMid, checkKeyLow);
            Method checkMethod = ReflectionHelper.findMethod(3602765571674780817L, lambdaKey);
            try {
              restartAction = (Boolean) checkMethod.invoke(update, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          restartWarning.setVisible(restartAction);
        } catch (Throwable thrown) {
          // Swing callbacks cannot declare checked exceptions; sneakyThrow lets any failure from
          // the reflective call leave the lambda unchanged.
          throw sneakyThrow(thrown);
        }
      }, restartListenerKey);
      method = ReflectionHelper.findMethod(-295255366472807010L, key);
      try {
        method.invoke(stateProvider, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Array order sets the order of buttons in the row: the refresh button first, then the
      // second button built by an instance method.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = refreshButton;
      args = ReflectionHelper.pack(secondButtonKey);
      method = ReflectionHelper.findMethod(-325556248892055283L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = secondButton;

      args = ReflectionHelper.pack(buttonRowKey, buttons);
      method = ReflectionHelper.findMethod(-349117142554991713L, key);
      Object buttonRow;
      try {
        buttonRow = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The argument order matches the static u(JComponent, JComponent, long) below, which stacks
      // the button row above the restart warning.
      args = ReflectionHelper.pack(buttonRow, restartWarning, buttonPanelKey);
      method = ReflectionHelper.findMethod(-178344825874694298L, key);
      JPanel buttonPanel;
      try {
        buttonPanel = (JPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object section = ReflectionHelper.findField(-352761433332705862L, key).get(this);
      Z interfaceContext = (Z) ReflectionHelper.findField(-353450957855495360L, key).get(this);
      JBPanel optionsHeaderPanel = new JBPanel();
      // The arguments match u(long, i, JButton) below, invoked on this; that method binds the
      // enabled state of the passed button, here the refresh button, to a provider callback.
      args = ReflectionHelper.pack(toggledPanelKey, (i) ReflectionHelper.findField(-353450957855495360L, key).get(this), refreshButton);
      method = ReflectionHelper.findMethod(-178270134449588221L, key);
      Object toggledPanel;
      try {
        toggledPanel = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The header card receives the section and context read from fields, an empty JBPanel as
      // header, the toggled panel as content, two nulls and false; the key parts are interleaved
      // between those arguments.
      args = ReflectionHelper.pack(section, interfaceContext, optionsHeaderPanel, headerKeyHigh, toggledPanel, null, null,
                 (char) headerKeyMid, false, headerKeyLow);
      method = ReflectionHelper.findMethod(-398180149209652409L, key);
      L optionsHeaderCardPanel;
      try {
        optionsHeaderCardPanel = (L) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Rows are added top to bottom: nextLine starts a new row and coverLine spans it across all
      // columns; the header card is added without coverLine, so it occupies a single cell.
      mainPanel.add(info, mainPanelGridBag.nextLine().next().coverLine());
      // A single key argument invoked on this matches I(long) below, which returns the label line
      // with its help icon.
      args = ReflectionHelper.pack(labelRowKey);
      method = ReflectionHelper.findMethod(-178201058228510052L, key);
      JPanel labelRow;
      try {
        labelRow = (JPanel) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      mainPanel.add(labelRow, mainPanelGridBag.nextLine().next().coverLine());
      mainPanel.add(optionsHeaderCardPanel, mainPanelGridBag.nextLine().next());
      Z advancedContext = (Z) ReflectionHelper.findField(-353450957855495360L, key).get(this);
      args = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                 decryptString(-565698120 - -(char) -29933, 565698120 - (char) -31623, (int) key), new Object[0]);
      method = ReflectionHelper.findMethod(-512269210272168874L, key);
      Object advancedTitle;
      try {
        advancedTitle = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                 decryptString(-565698120 - -(char) -29934, 565698120 - (char) -29454, (int) key), new Object[0]);
      method = ReflectionHelper.findMethod(-512269210272168874L, key);
      Object advancedDescription;
      try {
        advancedDescription = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The bottom header wraps the button panel, so the refresh button, second button and restart
      // warning all appear inside it, with the title and description fetched just above.
      args = ReflectionHelper.pack(advancedKey, advancedContext, buttonPanel, advancedTitle, false, advancedDescription, false, null, false);
      method = ReflectionHelper.findMethod(-352567248669031515L, key);
      L advancedHeader;
      try {
        advancedHeader = (L) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Only this last row has weight y 1.0, so it takes any extra height; with the NORTHWEST
      // anchor the rows above keep their preferred heights at the top.
      mainPanel.add(advancedHeader, mainPanelGridBag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
      return mainPanel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JPanel u(@NotNull JComponent component1, @NotNull JComponent component2, long key) {
    try {
      long panelKey = key ^ 0x17307e86a671L;
      String[] flow = W.u();
      JBPanel panel;
      if (key < 0L) {
        // Only reached with a negative key.
        panel = (JBPanel) (flow == null ? component1 : component2);
      } else {
        // For a non-negative key the panel is created fresh by a static reflective call.
        Object[] args = ReflectionHelper.pack(panelKey);
        Method method = ReflectionHelper.findMethod(8453259047243165399L, key);
        try {
          panel = (JBPanel) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // GroupLayout must be constructed for the same container it is installed on; it throws if
      // used to lay out a different one.
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addComponent(component1).addComponent(component2);
      // The final gap has minimum and preferred size 0 and maximum 32767 (Short.MAX_VALUE), so
      // extra height collects below the second component rather than spreading between them.
      verticalGroup.addComponent(component1).addComponent(component2).addGap(0, 0, 32767);
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JPanel I(long key) {
    try {
      long panelKey = key ^ 0x108ae4cf8a26L;
      long messageKey = key ^ 0x247e97b9afb6L;
      int messageKeyHigh = (int) (messageKey >>> 32);
      int messageKeyMid = (int) (messageKey << 32 >>> 48);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      long optionKey = key ^ 0x1b6d040855eL;
      long helpKey = key ^ 0x11b56f12342fL;
      Object[] args = ReflectionHelper.pack(panelKey);
      Method method = ReflectionHelper.findMethod(6415102698588209792L, key);
      JBPanel line;
      try {
        line = (JBPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      GroupLayout layout = new GroupLayout(line);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.ParallelGroup columnGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
      args = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                 decryptString(2088993660 + (char) -29860, 2088993660 + (char) -31225, (int) key), new Object[0]);
      method = ReflectionHelper.findMethod(6555280132932052555L, key);
      String displayName;
      try {
        displayName = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The trailing space keeps the label text from touching the help icon placed right after it.
      JLabel nameLabel = new JLabel(displayName + " ");
      i provider = (i) ReflectionHelper.findField(6414620566737439069L, key).get(this);
      args = ReflectionHelper.pack(ReflectionHelper.findField(6374660728000745609L, key).get(null), optionKey);
      method = ReflectionHelper.findMethod(6483411402936130270L, key);
      Object option;
      try {
        // The option is looked up on the provider with a static field value as argument and is
        // cast to um when the help icon is built.
        option = method.invoke(provider, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ua helpIcon = new ua(helpKey, (um) option);
      // Horizontally the label, the icon and an elastic gap sit in sequence; vertically both share
      // one baseline-aligned group so their text lines up.
      horizontalGroup.addComponent(nameLabel).addComponent(helpIcon).addGap(0, 0, 32767);
      columnGroup.addComponent(nameLabel).addComponent(helpIcon);
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(columnGroup);
      line.setLayout(layout);
      return line;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JComponent u(long key, @NotNull i provider, @NotNull JButton configureButton) {
    try {
      long panelKey = key ^ 0x76987cbf3a34L;
      long enabledKey = key ^ 0x73ba6a2d9a4bL;
      long componentsKey = key ^ 0x5f19d16d30ecL;
      long optionKey = key ^ 0x67a44830354cL;
      long optionLayoutKey = key ^ 0x826d4bcd21eL;
      Object[] args;
      Method method;
      JBPanel panel;
      if (key <= 0L) {
        // Only reached with a non-positive key.
        panel = (JBPanel) (Object) configureButton;
      } else {
        // For a positive key the panel comes from a static reflective call.
        args = ReflectionHelper.pack(panelKey);
        method = ReflectionHelper.findMethod(-1651303767474130286L, key);
        try {
          panel = (JBPanel) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      // The groups are installed before any component is added; GroupLayout groups are live
      // objects, so components added to them later still take part in layout.
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      panel.setLayout(layout);
      args = ReflectionHelper.pack(ReflectionHelper.findField(-1700709019703912396L, key).get(null),
                 (Consumer<Boolean>) enabled -> configureButton.setEnabled(enabled), enabledKey);
      method = ReflectionHelper.findMethod(-1591906406416490607L, key);
      try {
        method.invoke(provider, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The arguments match the instance u(i, GroupLayout, ParallelGroup, SequentialGroup, long)
      // below, which appends a checkbox, help icon and description to the given groups.
      args = ReflectionHelper.pack(provider, layout, horizontalGroup, verticalGroup, componentsKey);
      method = ReflectionHelper.findMethod(-1186482298659527843L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.pack(ReflectionHelper.findField(-1701177548618969793L, key).get(null), optionKey);
      method = ReflectionHelper.findMethod(-1590946868395169076L, key);
      Object option;
      try {
        option = method.invoke(provider, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      um optionValue = (um) option;
      // A null option skips the extra row, so the column then holds only what the call above
      // added.
      if (key > 0L && optionValue != null) {
        // The argument order matches the static u(i, GroupLayout, long, ParallelGroup,
        // SequentialGroup, um) below, which adds a checkbox with a help icon but no description.
        args = ReflectionHelper.pack(provider, layout, optionLayoutKey, horizontalGroup, verticalGroup, optionValue);
        method = ReflectionHelper.findMethod(-1186532168422575328L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Appends a checkbox with a help icon and, beneath it, a description pane indented to line up
   * with the checkbox text. The checkbox follows the provider through a Consumer, and user clicks
   * send the new state back, so the provider and the box stay in step in both directions.
   */
  private void u(@NotNull i provider,
                 @NotNull GroupLayout layout,
                 @NotNull GroupLayout.ParallelGroup horizontalGroup,
                 @NotNull GroupLayout.SequentialGroup verticalGroup,
                 long key) {
    try {
      long messageKey = key ^ 0x1d75dea42f48L;
      int messageKeyHigh = (int) (messageKey >>> 32);
      int messageKeyMid = (int) (messageKey << 32 >>> 48);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      long checkBoxKey = key ^ 0x232c1173a3adL;
      long selectedKey = key ^ 0x2ca3bb40aaa7L;
      long checkBoxSetupKey = key ^ 0x1ebd46b0260L;
      long descriptionKey = key ^ 0x5bbe6cdeb6adL;
      long optionKey = key ^ 0x38bd995d05a0L;
      long helpKey = key ^ 0x28be260fb4d1L;
      long insetKey = key ^ 0x38532ee15a1cL;
      int insetKeyHigh = (int) (insetKey >>> 32);
      int insetKeyMid = (int) (insetKey << 32 >>> 48);
      int insetKeyLow = (int) (insetKey << 48 >>> 48);
      Object[] args;
      Method method;
      Object checkBoxLabel;
      if (key <= 0L) {
        // Only reached with a non-positive key.
        checkBoxLabel = verticalGroup;
      } else {
        args = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                   decryptString(899271270 - 15423, -899271270 - -3217, (int) key), new Object[0]);
        method = ReflectionHelper.findMethod(-2736163788829317451L, key);
        try {
          checkBoxLabel = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      String checkBoxText = (String) checkBoxLabel;
      // The checkbox is built by a static reflective call from its own key and the label text.
      args = ReflectionHelper.pack(checkBoxKey, checkBoxText + "");
      method = ReflectionHelper.findMethod(-2754723119770430749L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The provider pushes values through setSelected, which does not fire ActionListeners, so an
      // update from the provider is not echoed back to it by the listener below.
      args = ReflectionHelper.pack(ReflectionHelper.findField(-2843599639715518248L, key).get(null),
                 (Consumer<Boolean>) selected -> checkBox.setSelected(selected), selectedKey);
      method = ReflectionHelper.findMethod(-2809060245126680707L, key);
      try {
        method.invoke(provider, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Fires only on user actions. Each click reports the new isSelected value to the provider
      // under a static field value, using a fixed listener key because the lambda cannot reach the
      // method key.
      checkBox.addActionListener(event -> {
        try {
          long listenerKey = 62114910640872L;
          Object[] listenerArgs = ReflectionHelper.pack(ReflectionHelper.findField(1802166769396558163L, listenerKey).get(null),
                                      Boolean.valueOf(checkBox.isSelected()), listenerKey ^ 0x29eae361f2eeL);
          Method listenerMethod = ReflectionHelper.findMethod(1765603531673390868L, listenerKey);
          try {
            listenerMethod.invoke(provider, listenerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });

      // An instance method receives the checkbox for further setup before the description is
      // built.
      args = ReflectionHelper.pack(checkBox, checkBoxSetupKey);
      method = ReflectionHelper.findMethod(-2766153010804487564L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                 decryptString(899271270 - 15426, 899271270 - 604, (int) key), new Object[0]);
      method = ReflectionHelper.findMethod(-2736163788829317451L, key);
      Object description;
      try {
        description = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The description uses the medium font; BrowserHyperlinkListener opens clicked links so HTML
      // links in the text work.
      args = ReflectionHelper.pack(descriptionKey, description, JBFont.medium());
      method = ReflectionHelper.findMethod(-2872509247573263188L, key);
      JEditorPane descriptionPane;
      try {
        descriptionPane = (JEditorPane) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      descriptionPane.addHyperlinkListener(new BrowserHyperlinkListener());
      args = ReflectionHelper.pack(ReflectionHelper.findField(-2843472436801970837L, key).get(null), optionKey);
      method = ReflectionHelper.findMethod(-2808120427948008928L, key);
      Object option;
      try {
        option = method.invoke(provider, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The help icon is tied to an option fetched from the provider under its own static field
      // value and cast to um.
      ua helpIcon = new ua(helpKey, (um) option);
      // The checkbox and icon form one horizontal sequence, and that sequence is added to the
      // shared parallel group, so every row in the column starts at the same left edge.
      GroupLayout.ParallelGroup rowGroup = horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox)
                                                                      .addComponent(helpIcon));
      GroupLayout.SequentialGroup descriptionGroup = layout.createSequentialGroup();
      // The arguments match the static u(int, char, int, JCheckBox) below, which returns the x
      // offset where the checkbox text starts.
      args = ReflectionHelper.pack(insetKeyHigh, (char) insetKeyMid, insetKeyLow, checkBox);
      method = ReflectionHelper.findMethod(-2349677979548543209L, key);
      int textInset;
      try {
        textInset = (Integer) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The gap is the scaled text offset minus the pane's own left inset, so the description's
      // first letter sits under the checkbox text. For example, an offset of 28 at 100% scale and
      // a left inset of 3 give a gap of 25.
      rowGroup.addGroup(descriptionGroup.addGap(JBUI.scale(textInset) - descriptionPane.getInsets().left)
                          .addComponent(descriptionPane));
      // Vertically each entry adds a 14-pixel scaled gap, the checkbox and icon on a shared
      // baseline, a 1-pixel gap, then the description.
      verticalGroup.addGap(JBUI.scale(14))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                    .addComponent(helpIcon)).addGap(JBUI.scale(1)).addComponent(descriptionPane);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the horizontal offset of the checkbox text. With a non-null W.u(), a non-Darcula UI
   * gets a fixed 28 and a DarculaCheckBoxUI reports the x of its text rectangle for this box, so
   * the offset follows the actual icon width.
   */
  private static int u(int keyHigh, char keyMid, int keyLow, @NotNull JCheckBox checkBox) {
    String[] flow = W.u();
    ButtonUI ui = checkBox.getUI();
    boolean darculaUI = ui instanceof DarculaCheckBoxUI;
    if (flow == null) {
      return darculaUI ? 1 : 0;
    }
    if (!darculaUI) {
      return 28;
    }
    return ((DarculaCheckBoxUI) ui).getTextRect(checkBox).x;
  }

  /**
   * Appends a single checkbox with its help icon to the shared groups, with no description. It
   * uses the same two-way sync as the instance variant: the provider sets the selection through a
   * Consumer, and user clicks report back through an ActionListener.
   */
  private static void u(@NotNull i provider,
                        @NotNull GroupLayout layout,
                        long key,
                        @NotNull GroupLayout.ParallelGroup horizontalGroup,
                        @NotNull GroupLayout.SequentialGroup verticalGroup,
                        @NotNull um option) {
    try {
      long messageKey = key ^ 0x4a4adb75cdbaL;
      int messageKeyHigh = (int) (messageKey >>> 32);
      int messageKeyMid = (int) (messageKey << 32 >>> 48);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      long checkBoxKey = key ^ 0x741314a2415fL;
      long selectedKey = key ^ 0x7b9cbe914855L;
      long helpKey = key ^ 0x7f8123de5623L;
      Object[] args;
      Method method;
      Object checkBoxLabel;
      if (key <= 0L) {
        // Only reached with a non-positive key.
        checkBoxLabel = option;
      } else {
        args = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                   decryptString(810012600 + (char) -25313, -810012600 - 14027, (int) key), new Object[0]);
        method = ReflectionHelper.findMethod(4104299579675722823L, key);
        try {
          checkBoxLabel = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      String checkBoxText = (String) checkBoxLabel;
      // As in the instance variant, the checkbox is built by a static reflective call from a
      // derived key and the label text.
      args = ReflectionHelper.pack(checkBoxKey, checkBoxText + "");
      method = ReflectionHelper.findMethod(4266904279972245521L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The provider drives setSelected through this Consumer; since setSelected fires no
      // ActionEvent, the listener below reports only user changes.
      args = ReflectionHelper.pack(ReflectionHelper.findField(4213771144936739084L, key).get(null),
                 (Consumer<Boolean>) selected -> checkBox.setSelected(selected), selectedKey);
      method = ReflectionHelper.findMethod(4320748267049356687L, key);
      try {
        method.invoke(provider, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      checkBox.addActionListener(event -> {
        try {
          long listenerKey = 62396210547955L;
          Object[] listenerArgs = ReflectionHelper.pack(ReflectionHelper.findField(1087638450213086318L, listenerKey).get(null),
                                      Boolean.valueOf(checkBox.isSelected()), listenerKey ^ 0x292b1db9e4f5L);
          Method listenerMethod = ReflectionHelper.findMethod(1052628242743777551L, listenerKey);
          try {
            listenerMethod.invoke(provider, listenerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });

      ua helpIcon = new ua(helpKey, option);
      horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(helpIcon));
      // A 3-pixel scaled gap separates this row from the previous one; checkbox and icon share a
      // baseline.
      verticalGroup.addGap(JBUI.scale(3))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                    .addComponent(helpIcon));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes the string in the selected slot once and caches it.
  private static String decryptString(int slotKey, int cipherKey, int key) {
    // The slot is the low 16 bits of slotKey ^ key ^ 0x554d, so callers derive slotKey from the
    // same int key they pass here; a slot outside 0 to 34 throws ArrayIndexOutOfBoundsException.
    int slot = (slotKey ^ key ^ 0x554d) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the stored first char selects one of 256 shift values; the first char is
      // also decoded in the loop below, like every other char.
      switch (chars[0] & 0xff) {
        case 0: shift = 114; break;
        case 1: shift = 235; break;
        case 2: shift = 75; break;
        case 3: shift = 171; break;
        case 4: shift = 200; break;
        case 5: shift = 41; break;
        case 6: shift = 122; break;
        case 7: shift = 119; break;
        case 8: shift = 180; break;
        case 9: shift = 228; break;
        case 10: shift = 143; break;
        case 11: shift = 47; break;
        case 12: shift = 139; break;
        case 13: shift = 201; break;
        case 14: shift = 193; break;
        case 15: shift = 145; break;
        case 16: shift = 204; break;
        case 17: shift = 223; break;
        case 18: shift = 231; break;
        case 19: shift = 208; break;
        case 20: shift = 157; break;
        case 21: shift = 14; break;
        case 22: shift = 213; break;
        case 23: shift = 62; break;
        case 24: shift = 169; break;
        case 25: shift = 218; break;
        case 26: shift = 137; break;
        case 27: shift = 247; break;
        case 28: shift = 255; break;
        case 29: shift = 91; break;
        case 30: shift = 82; break;
        case 31: shift = 189; break;
        case 32: shift = 10; break;
        case 33: shift = 85; break;
        case 34: shift = 158; break;
        case 35: shift = 175; break;
        case 36: shift = 93; break;
        case 37: shift = 185; break;
        case 38: shift = 192; break;
        case 39: shift = 81; break;
        case 40: shift = 241; break;
        case 41: shift = 34; break;
        case 42: shift = 181; break;
        case 43: shift = 199; break;
        case 44: shift = 125; break;
        case 45: shift = 32; break;
        case 46: shift = 203; break;
        case 47: shift = 42; break;
        case 48: shift = 52; break;
        case 49: shift = 102; break;
        case 50: shift = 37; break;
        case 51: shift = 186; break;
        case 52: shift = 17; break;
        case 53: shift = 161; break;
        case 54: shift = 249; break;
        case 55: shift = 110; break;
        case 56: shift = 23; break;
        case 57: shift = 126; break;
        case 58: shift = 202; break;
        case 59: shift = 239; break;
        case 60: shift = 131; break;
        case 61: shift = 210; break;
        case 62: shift = 240; break;
        case 63: shift = 252; break;
        case 64: shift = 123; break;
        case 65: shift = 160; break;
        case 66: shift = 154; break;
        case 67: shift = 77; break;
        case 68: shift = 121; break;
        case 69: shift = 3; break;
        case 70: shift = 146; break;
        case 71: shift = 65; break;
        case 72: shift = 127; break;
        case 73: shift = 168; break;
        case 74: shift = 212; break;
        case 75: shift = 151; break;
        case 76: shift = 188; break;
        case 77: shift = 88; break;
        case 78: shift = 90; break;
        case 79: shift = 112; break;
        case 80: shift = 220; break;
        case 81: shift = 28; break;
        case 82: shift = 2; break;
        case 83: shift = 5; break;
        case 84: shift = 245; break;
        case 85: shift = 71; break;
        case 86: shift = 251; break;
        case 87: shift = 68; break;
        case 88: shift = 142; break;
        case 89: shift = 141; break;
        case 90: shift = 109; break;
        case 91: shift = 152; break;
        case 92: shift = 167; break;
        case 93: shift = 67; break;
        case 94: shift = 178; break;
        case 95: shift = 194; break;
        case 96: shift = 149; break;
        case 97: shift = 224; break;
        case 98: shift = 144; break;
        case 99: shift = 31; break;
        case 100: shift = 214; break;
        case 101: shift = 190; break;
        case 102: shift = 108; break;
        case 103: shift = 43; break;
        case 104: shift = 195; break;
        case 105: shift = 136; break;
        case 106: shift = 236; break;
        case 107: shift = 4; break;
        case 108: shift = 238; break;
        case 109: shift = 11; break;
        case 110: shift = 246; break;
        case 111: shift = 72; break;
        case 112: shift = 164; break;
        case 113: shift = 233; break;
        case 114: shift = 79; break;
        case 115: shift = 129; break;
        case 116: shift = 230; break;
        case 117: shift = 38; break;
        case 118: shift = 51; break;
        case 119: shift = 232; break;
        case 120: shift = 216; break;
        case 121: shift = 20; break;
        case 122: shift = 148; break;
        case 123: shift = 101; break;
        case 124: shift = 198; break;
        case 125: shift = 120; break;
        case 126: shift = 80; break;
        case 127: shift = 103; break;
        case 128: shift = 170; break;
        case 129: shift = 128; break;
        case 130: shift = 219; break;
        case 131: shift = 173; break;
        case 132: shift = 50; break;
        case 133: shift = 106; break;
        case 134: shift = 26; break;
        case 135: shift = 166; break;
        case 136: shift = 211; break;
        case 137: shift = 7; break;
        case 138: shift = 63; break;
        case 139: shift = 70; break;
        case 140: shift = 44; break;
        case 141: shift = 46; break;
        case 142: shift = 162; break;
        case 143: shift = 60; break;
        case 144: shift = 242; break;
        case 145: shift = 53; break;
        case 146: shift = 89; break;
        case 147: shift = 13; break;
        case 148: shift = 176; break;
        case 149: shift = 225; break;
        case 150: shift = 29; break;
        case 151: shift = 217; break;
        case 152: shift = 244; break;
        case 153: shift = 27; break;
        case 154: shift = 140; break;
        case 155: shift = 117; break;
        case 156: shift = 150; break;
        case 157: shift = 174; break;
        case 158: shift = 61; break;
        case 159: shift = 196; break;
        case 160: shift = 155; break;
        case 161: shift = 78; break;
        case 162: shift = 179; break;
        case 163: shift = 33; break;
        case 164: shift = 59; break;
        case 165: shift = 9; break;
        case 166: shift = 237; break;
        case 167: shift = 113; break;
        case 168: shift = 6; break;
        case 169: shift = 184; break;
        case 170: shift = 92; break;
        case 171: shift = 253; break;
        case 172: shift = 205; break;
        case 173: shift = 74; break;
        case 174: shift = 197; break;
        case 175: shift = 226; break;
        case 176: shift = 36; break;
        case 177: shift = 147; break;
        case 178: shift = 191; break;
        case 179: shift = 254; break;
        case 180: shift = 35; break;
        case 181: shift = 83; break;
        case 182: shift = 222; break;
        case 183: shift = 221; break;
        case 184: shift = 25; break;
        case 185: shift = 15; break;
        case 186: shift = 124; break;
        case 187: shift = 138; break;
        case 188: shift = 130; break;
        case 189: shift = 19; break;
        case 190: shift = 107; break;
        case 191: shift = 0; break;
        case 192: shift = 111; break;
        case 193: shift = 97; break;
        case 194: shift = 215; break;
        case 195: shift = 73; break;
        case 196: shift = 69; break;
        case 197: shift = 16; break;
        case 198: shift = 58; break;
        case 199: shift = 87; break;
        case 200: shift = 22; break;
        case 201: shift = 229; break;
        case 202: shift = 55; break;
        case 203: shift = 187; break;
        case 204: shift = 183; break;
        case 205: shift = 163; break;
        case 206: shift = 248; break;
        case 207: shift = 250; break;
        case 208: shift = 243; break;
        case 209: shift = 95; break;
        case 210: shift = 76; break;
        case 211: shift = 84; break;
        case 212: shift = 134; break;
        case 213: shift = 96; break;
        case 214: shift = 18; break;
        case 215: shift = 39; break;
        case 216: shift = 45; break;
        case 217: shift = 30; break;
        case 218: shift = 56; break;
        case 219: shift = 209; break;
        case 220: shift = 24; break;
        case 221: shift = 115; break;
        case 222: shift = 98; break;
        case 223: shift = 8; break;
        case 224: shift = 207; break;
        case 225: shift = 132; break;
        case 226: shift = 99; break;
        case 227: shift = 118; break;
        case 228: shift = 206; break;
        case 229: shift = 156; break;
        case 230: shift = 177; break;
        case 231: shift = 48; break;
        case 232: shift = 66; break;
        case 233: shift = 86; break;
        case 234: shift = 227; break;
        case 235: shift = 159; break;
        case 236: shift = 172; break;
        case 237: shift = 116; break;
        case 238: shift = 135; break;
        case 239: shift = 153; break;
        case 240: shift = 100; break;
        case 241: shift = 104; break;
        case 242: shift = 40; break;
        case 243: shift = 21; break;
        case 244: shift = 234; break;
        case 245: shift = 64; break;
        case 246: shift = 182; break;
        case 247: shift = 133; break;
        case 248: shift = 12; break;
        case 249: shift = 49; break;
        case 250: shift = 105; break;
        case 251: shift = 57; break;
        case 252: shift = 165; break;
        case 253: shift = 94; break;
        case 254: shift = 1; break;
        default: shift = 54; break;
      }
      // Two running keys come from the low and high bytes of cipherKey ^ key minus the shift,
      // wrapped into 0 to 255. For example, a low byte of 10 with a shift of 20 gives -10, which
      // becomes 246.
      int mixedKey = cipherKey ^ key;
      int evenKey = (mixedKey & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixedKey & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use one running key and odd positions the other. After each char its key is
      // rotated right by 3 within 8 bits and XORed with the decoded char, so each output depends
      // on all earlier chars of the same parity. For example, a key of 1 rotates to 32 before that
      // XOR.
      for (int n = 0; n < chars.length; n++) {
        if (n % 2 == 0) {
          chars[n] = (char) (chars[n] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[n]) & 0xff;
        } else {
          chars[n] = (char) (chars[n] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[n]) & 0xff;
        }
      }
      // The decoded value is interned and cached, so later calls for the same slot skip decoding
      // and return the same instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
