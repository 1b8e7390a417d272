package com.intellij.ide.banner;

import com.intellij.icons.AllIcons;
import com.intellij.ide.consent.ExpandLink;
import com.intellij.ide.remote.session.OptionItem;
import com.intellij.ide.remote.session.OptionsModel;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class OptionsPanel extends JBPanel<OptionsPanel> {
  @NotNull private final AtomicBoolean expanded = new AtomicBoolean(false);
  @Nullable private ExpandLink toggleLink;
  @Nullable private JEditorPane descriptionPane;
  final ConnectionPanel2 panel;
  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  // decodes the encrypted string table
  static {
    String[] strings = new String[7];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '=';
    int offset = -1;
    int xorKey = 22;
    boolean secondBlock = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 81;
            break;
          case 1:
            mask = 26;
            break;
          case 2:
            mask = 40;
            break;
          case 3:
            mask = 124;
            break;
          case 4:
            mask = 62;
            break;
          case 5:
            mask = 121;
            break;
          default:
            mask = 95;
            break;
        }
        chars[index] = (char)(chars[index] ^ (xorKey ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (secondBlock) {
        break;
      }
      secondBlock = true;
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      offset = -1;
      xorKey = 37;
    }
    encryptedStrings = strings;
    decodedStrings = new String[7];
  }

  OptionsPanel(@NotNull ConnectionPanel2 panel, long key, OptionsModel model) {
    super(new GridBagLayout());
    long initKey = key ^ 0x72b4af1e21fL;
    int initKeyHigh = (int)(initKey >>> 32);
    int initKeyMid = (int)(initKey << 32 >>> 48);
    int initKeyLow = (int)(initKey << 48 >>> 48);
    long listenerKey = key ^ 0x7c6974adb1f8L;
    int listenerKeyHigh = (int)(listenerKey >>> 32);
    int listenerKeyMid = (int)(listenerKey << 32 >>> 48);
    int listenerKeyLow = (int)(listenerKey << 48 >>> 48);
    if (model == null) {
      toCharacter(0);
    }
    this.panel = panel;
    try {
      invoke(ReflectionHelper.method(2271440346216459073L, key), null,
             ReflectionHelper.args(initKeyHigh, (char)initKeyMid, this, initKeyLow));
      invoke(ReflectionHelper.method(2272025744315582126L, key), model,
             ReflectionHelper.args(listenerKeyHigh,
                                   ReflectionHelper.field(2164481557897290785L, key).get(null),
                                   ReflectionHelper.field(2163444862761968414L, key).get(null),
                                   (char)listenerKeyMid, listenerKeyLow,
                                   (Consumer<Pair>)pair -> refreshOptions(model, pair)));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void buildOptions(@NotNull OptionsModel model, List optionSections, boolean showAllSections, long key) {
    try {
      long headerKey = key ^ 0x7e73e2c60c2dL;
      int headerKeyHigh = (int)(headerKey >>> 32);
      int headerKeyMid = (int)(headerKey << 32 >>> 48);
      int headerKeyLow = (int)(headerKey << 48 >>> 48);
      long focusKey = key ^ 0x142727db8b55L;
      long checkBoxKey = key ^ 0x36e0e2c32a98L;
      long enabledKey = key ^ 0x3cdd77ce7a88L;
      long messageKey = key ^ 0x8b92d14a67dL;
      int messageKeyHigh = (int)(messageKey >>> 32);
      int messageKeyMid = (int)(messageKey << 32 >>> 48);
      int messageKeyLow = (int)(messageKey << 48 >>> 48);
      long paneKey = key ^ 0x4e729f6e3f98L;
      long linkKey = key ^ 0x1c3c40c7a813L;
      if (model == null) {
        toCharacter(1);
      }

      GridBag defaultConstraints = new GridBag().setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0)
        .setDefaultFill(GridBagConstraints.HORIZONTAL);
      if (showAllSections) {
        JPanel headerPanel = (JPanel)invoke(ReflectionHelper.method(5842335598147707667L, key), panel,
                                            ReflectionHelper.args(headerKeyHigh, (char)headerKeyMid, headerKeyLow));
        add(headerPanel, defaultConstraints.nextLine().insetBottom(20));
      }

      if ((Boolean)invoke(ReflectionHelper.method(6037779549060839803L, key), optionSections, ReflectionHelper.emptyArgs())) {
        invoke(ReflectionHelper.method(5812374375465190209L, key), panel,
               ReflectionHelper.args(ReflectionHelper.field(5842391592151012340L, key).get(panel), focusKey));
        return;
      }

      // options
      for (int index = 0;
           index < (Integer)invoke(ReflectionHelper.method(5796189775436737830L, key), optionSections, ReflectionHelper.emptyArgs());
           index++) {
        OptionItem option = (OptionItem)invoke(ReflectionHelper.method(5797189759720379315L, key), optionSections,
                                               ReflectionHelper.args(index));

        // checkbox
        Object title = invoke(ReflectionHelper.method(5842642074423964359L, key), option, ReflectionHelper.emptyArgs());
        JCheckBox checkBox = (JCheckBox)invoke(ReflectionHelper.method(5832254040103689174L, key), null,
                                               ReflectionHelper.args(checkBoxKey, title));
        Object optionId = invoke(ReflectionHelper.method(5855652554107863564L, key), option, ReflectionHelper.emptyArgs());
        checkBox.setSelected((Boolean)invoke(ReflectionHelper.method(5843293563699386375L, key), model,
                                             ReflectionHelper.args(optionId, enabledKey)));
        checkBox.addActionListener(event -> applyOption(model, option, checkBox, event));
        GridBag constraints = defaultConstraints.nextLine();
        int size = (Integer)invoke(ReflectionHelper.method(5796189775436737830L, key), optionSections, ReflectionHelper.emptyArgs());
        if (index != size - 1) {
          constraints = constraints.insetBottom(4);
        }
        add(checkBox, constraints);
        if (index == 0) {
          invoke(ReflectionHelper.method(5812374375465190209L, key), panel, ReflectionHelper.args(checkBox, focusKey));
        }
      }

      // description panel
      Object descriptionText = invoke(ReflectionHelper.method(5994893958864056192L, key), null,
                                      ReflectionHelper.args(messageKeyHigh, (char)messageKeyMid, messageKeyLow,
                                                            decrypt(970311210 + (char)-10573, 970311210 + (char)-6744, (int)key),
                                                            new Object[0]));
      descriptionPane = (JEditorPane)invoke(ReflectionHelper.method(5843378469050676633L, key), null,
                                            ReflectionHelper.args(paneKey, descriptionText, JBUI.Fonts.label()));
      descriptionPane.addHyperlinkListener(new BrowserHyperlinkListener());
      descriptionPane.setVisible(false);
      invoke(ReflectionHelper.method(6040578571619738067L, key), ReflectionHelper.field(5842754394663420691L, key).get(this),
             ReflectionHelper.args(false));

      Object linkText = invoke(ReflectionHelper.method(5994893958864056192L, key), null,
                               ReflectionHelper.args(messageKeyHigh, (char)messageKeyMid, messageKeyLow,
                                                     decrypt(970311210 + (char)-10574, 970311210 + (char)-14160, (int)key),
                                                     new Object[0]));
      JEditorPane linkPane = (JEditorPane)invoke(ReflectionHelper.method(5843378469050676633L, key), null,
                                                 ReflectionHelper.args(paneKey, linkText, JBUI.Fonts.label()));
      linkPane.addHyperlinkListener(new OptionsHyperlinkListener(this));
      linkPane.setFont(JBUI.Fonts.smallFont());
      toggleLink = (ExpandLink)invoke(ReflectionHelper.method(5843216948009630653L, key), null,
                                      ReflectionHelper.args(null, AllIcons.General.ArrowRight, linkKey,
                                                            (Runnable)this::onToggleClicked));
      Box wrapper = JBBox.createHorizontalBox();
      wrapper.add(toggleLink);
      wrapper.add(linkPane);
      add(wrapper, defaultConstraints.nextLine().insetTop(15));
      add(descriptionPane, defaultConstraints.nextLine().insetTop(10));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void toggleExpanded(long key) {
    try {
      boolean expand = !((Boolean)invoke(ReflectionHelper.method(-1954144395024703446L, key), expanded,
                                         ReflectionHelper.emptyArgs()));
      invoke(ReflectionHelper.method(-2009946021486815716L, key), expanded, ReflectionHelper.args(expand));
      if (this.descriptionPane != null) {
        this.descriptionPane.setVisible((Boolean)invoke(ReflectionHelper.method(-1954144395024703446L, key), expanded,
                                                        ReflectionHelper.emptyArgs()));
      }
      if (this.toggleLink != null) {
        boolean isExpanded = (Boolean)invoke(ReflectionHelper.method(-1954144395024703446L, key), expanded,
                                             ReflectionHelper.emptyArgs());
        this.toggleLink.setIcon(isExpanded ? AllIcons.General.ArrowDown : AllIcons.General.ArrowRight);
      }
      this.panel.revalidate();
      this.panel.repaint();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void onToggleClicked() {
    long key = 110696401785318L;
    toggleExpanded(key ^ 0x13848137347fL);
  }

  private static void applyOption(OptionsModel model, OptionItem option, JCheckBox checkBox, ActionEvent event) {
    try {
      long key = 41410495543930L;
      long updateKey = key ^ 0x75f2330e76b9L;
      Object optionId = invoke(ReflectionHelper.method(8750327995106617888L, key), option, ReflectionHelper.emptyArgs());
      invoke(ReflectionHelper.method(8736471881012046355L, key), model,
             ReflectionHelper.args(updateKey, optionId, checkBox.isSelected()));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void refreshOptions(OptionsModel model, Pair pair) {
    long key = 94612608497936L;
    long buildKey = key ^ 0x6faf70c2eb46L;
    List sections = (List)pair.first;
    Boolean showAllSections = (Boolean)pair.second;
    removeAll();
    buildOptions(model, sections, Boolean.TRUE.equals(showAllSections), buildKey);
    this.panel.revalidate();
    this.panel.repaint();
  }

  // reports a null argument by its index
  private static void toCharacter(int value) {
    final long longStringCode = 99644455293526L;
    String format;
    Object[] args;
    try {
      format = decrypt(-1213970340 + -(char)-5251, 1213970340 + (char)-7166, (int)longStringCode);
      args = new Object[3];
      args[0] = decrypt(-1213970340 + -(char)-5250, -1214101410 - -(char)-14477, (int)longStringCode);
      args[1] = decrypt(-1213970340 + -(char)-5245, 1213970340 + (char)-1903, (int)longStringCode);
      if (value == 1) {
        args[2] = decrypt(-1213970340 + -(char)-5247, 1214101410 - (char)-765, (int)longStringCode);
      }
      else {
        args[2] = decrypt(-1213970340 + -(char)-5244, 1214101410 - (char)-9973, (int)longStringCode);
      }
    }
    catch (IllegalArgumentException e) {
      throw wrapIllegal(e);
    }
    throw new IllegalArgumentException(String.format(format, args));
  }

  private static IllegalArgumentException wrapIllegal(IllegalArgumentException value) {
    return value;
  }

  private static String decrypt(int value, int key2, int flowKey) {
    int idx = (value ^ flowKey ^ 0xffffce8b) & 0xffff;
    if (decodedStrings[idx] == null) {
      char[] chars = encryptedStrings[idx].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 190;
          break;
        case 1:
          shift = 255;
          break;
        case 2:
          shift = 250;
          break;
        case 3:
          shift = 230;
          break;
        case 4:
          shift = 164;
          break;
        case 5:
          shift = 142;
          break;
        case 6:
          shift = 101;
          break;
        case 7:
          shift = 193;
          break;
        case 8:
          shift = 183;
          break;
        case 9:
          shift = 74;
          break;
        case 10:
          shift = 31;
          break;
        case 11:
          shift = 1;
          break;
        case 12:
          shift = 40;
          break;
        case 13:
          shift = 12;
          break;
        case 14:
          shift = 80;
          break;
        case 15:
          shift = 20;
          break;
        case 16:
          shift = 82;
          break;
        case 17:
          shift = 162;
          break;
        case 18:
          shift = 168;
          break;
        case 19:
          shift = 41;
          break;
        case 20:
          shift = 58;
          break;
        case 21:
          shift = 146;
          break;
        case 22:
          shift = 251;
          break;
        case 23:
          shift = 116;
          break;
        case 24:
          shift = 202;
          break;
        case 25:
          shift = 213;
          break;
        case 26:
          shift = 84;
          break;
        case 27:
          shift = 229;
          break;
        case 28:
          shift = 148;
          break;
        case 29:
          shift = 232;
          break;
        case 30:
          shift = 208;
          break;
        case 31:
          shift = 5;
          break;
        case 32:
          shift = 163;
          break;
        case 33:
          shift = 63;
          break;
        case 34:
          shift = 252;
          break;
        case 35:
          shift = 16;
          break;
        case 36:
          shift = 220;
          break;
        case 37:
          shift = 105;
          break;
        case 38:
          shift = 55;
          break;
        case 39:
          shift = 244;
          break;
        case 40:
          shift = 188;
          break;
        case 41:
          shift = 35;
          break;
        case 42:
          shift = 223;
          break;
        case 43:
          shift = 119;
          break;
        case 44:
          shift = 97;
          break;
        case 45:
          shift = 254;
          break;
        case 46:
          shift = 42;
          break;
        case 47:
          shift = 171;
          break;
        case 48:
          shift = 248;
          break;
        case 49:
          shift = 111;
          break;
        case 50:
          shift = 233;
          break;
        case 51:
          shift = 22;
          break;
        case 52:
          shift = 76;
          break;
        case 53:
          shift = 195;
          break;
        case 54:
          shift = 46;
          break;
        case 55:
          shift = 199;
          break;
        case 56:
          shift = 113;
          break;
        case 57:
          shift = 234;
          break;
        case 58:
          shift = 50;
          break;
        case 59:
          shift = 32;
          break;
        case 60:
          shift = 54;
          break;
        case 61:
          shift = 240;
          break;
        case 62:
          shift = 92;
          break;
        case 63:
          shift = 79;
          break;
        case 64:
          shift = 9;
          break;
        case 65:
          shift = 2;
          break;
        case 66:
          shift = 78;
          break;
        case 67:
          shift = 89;
          break;
        case 68:
          shift = 52;
          break;
        case 69:
          shift = 51;
          break;
        case 70:
          shift = 209;
          break;
        case 71:
          shift = 167;
          break;
        case 72:
          shift = 153;
          break;
        case 73:
          shift = 172;
          break;
        case 74:
          shift = 33;
          break;
        case 75:
          shift = 62;
          break;
        case 76:
          shift = 166;
          break;
        case 77:
          shift = 242;
          break;
        case 78:
          shift = 136;
          break;
        case 79:
          shift = 186;
          break;
        case 80:
          shift = 47;
          break;
        case 81:
          shift = 86;
          break;
        case 82:
          shift = 169;
          break;
        case 83:
          shift = 157;
          break;
        case 84:
          shift = 185;
          break;
        case 85:
          shift = 207;
          break;
        case 86:
          shift = 218;
          break;
        case 87:
          shift = 138;
          break;
        case 88:
          shift = 27;
          break;
        case 89:
          shift = 227;
          break;
        case 90:
          shift = 112;
          break;
        case 91:
          shift = 200;
          break;
        case 92:
          shift = 181;
          break;
        case 93:
          shift = 65;
          break;
        case 94:
          shift = 175;
          break;
        case 95:
          shift = 4;
          break;
        case 96:
          shift = 149;
          break;
        case 97:
          shift = 61;
          break;
        case 98:
          shift = 75;
          break;
        case 99:
          shift = 196;
          break;
        case 100:
          shift = 194;
          break;
        case 101:
          shift = 81;
          break;
        case 102:
          shift = 161;
          break;
        case 103:
          shift = 68;
          break;
        case 104:
          shift = 21;
          break;
        case 105:
          shift = 197;
          break;
        case 106:
          shift = 184;
          break;
        case 107:
          shift = 39;
          break;
        case 108:
          shift = 25;
          break;
        case 109:
          shift = 109;
          break;
        case 110:
          shift = 13;
          break;
        case 111:
          shift = 73;
          break;
        case 112:
          shift = 93;
          break;
        case 113:
          shift = 187;
          break;
        case 114:
          shift = 43;
          break;
        case 115:
          shift = 98;
          break;
        case 116:
          shift = 24;
          break;
        case 117:
          shift = 126;
          break;
        case 118:
          shift = 34;
          break;
        case 119:
          shift = 216;
          break;
        case 120:
          shift = 66;
          break;
        case 121:
          shift = 91;
          break;
        case 122:
          shift = 141;
          break;
        case 123:
          shift = 11;
          break;
        case 124:
          shift = 245;
          break;
        case 125:
          shift = 247;
          break;
        case 126:
          shift = 156;
          break;
        case 127:
          shift = 210;
          break;
        case 128:
          shift = 95;
          break;
        case 129:
          shift = 37;
          break;
        case 130:
          shift = 127;
          break;
        case 131:
          shift = 115;
          break;
        case 132:
          shift = 8;
          break;
        case 133:
          shift = 72;
          break;
        case 134:
          shift = 45;
          break;
        case 135:
          shift = 56;
          break;
        case 136:
          shift = 145;
          break;
        case 137:
          shift = 212;
          break;
        case 138:
          shift = 191;
          break;
        case 139:
          shift = 189;
          break;
        case 140:
          shift = 107;
          break;
        case 141:
          shift = 179;
          break;
        case 142:
          shift = 219;
          break;
        case 143:
          shift = 59;
          break;
        case 144:
          shift = 225;
          break;
        case 145:
          shift = 176;
          break;
        case 146:
          shift = 102;
          break;
        case 147:
          shift = 77;
          break;
        case 148:
          shift = 104;
          break;
        case 149:
          shift = 28;
          break;
        case 150:
          shift = 121;
          break;
        case 151:
          shift = 53;
          break;
        case 152:
          shift = 221;
          break;
        case 153:
          shift = 131;
          break;
        case 154:
          shift = 253;
          break;
        case 155:
          shift = 249;
          break;
        case 156:
          shift = 215;
          break;
        case 157:
          shift = 15;
          break;
        case 158:
          shift = 96;
          break;
        case 159:
          shift = 118;
          break;
        case 160:
          shift = 48;
          break;
        case 161:
          shift = 211;
          break;
        case 162:
          shift = 123;
          break;
        case 163:
          shift = 49;
          break;
        case 164:
          shift = 87;
          break;
        case 165:
          shift = 130;
          break;
        case 166:
          shift = 147;
          break;
        case 167:
          shift = 64;
          break;
        case 168:
          shift = 144;
          break;
        case 169:
          shift = 6;
          break;
        case 170:
          shift = 133;
          break;
        case 171:
          shift = 7;
          break;
        case 172:
          shift = 44;
          break;
        case 173:
          shift = 152;
          break;
        case 174:
          shift = 226;
          break;
        case 175:
          shift = 120;
          break;
        case 176:
          shift = 90;
          break;
        case 177:
          shift = 129;
          break;
        case 178:
          shift = 160;
          break;
        case 179:
          shift = 26;
          break;
        case 180:
          shift = 30;
          break;
        case 181:
          shift = 100;
          break;
        case 182:
          shift = 228;
          break;
        case 183:
          shift = 235;
          break;
        case 184:
          shift = 10;
          break;
        case 185:
          shift = 204;
          break;
        case 186:
          shift = 198;
          break;
        case 187:
          shift = 114;
          break;
        case 188:
          shift = 206;
          break;
        case 189:
          shift = 135;
          break;
        case 190:
          shift = 103;
          break;
        case 191:
          shift = 231;
          break;
        case 192:
          shift = 159;
          break;
        case 193:
          shift = 3;
          break;
        case 194:
          shift = 19;
          break;
        case 195:
          shift = 192;
          break;
        case 196:
          shift = 154;
          break;
        case 197:
          shift = 70;
          break;
        case 198:
          shift = 222;
          break;
        case 199:
          shift = 201;
          break;
        case 200:
          shift = 241;
          break;
        case 201:
          shift = 224;
          break;
        case 202:
          shift = 134;
          break;
        case 203:
          shift = 174;
          break;
        case 204:
          shift = 237;
          break;
        case 205:
          shift = 155;
          break;
        case 206:
          shift = 177;
          break;
        case 207:
          shift = 140;
          break;
        case 208:
          shift = 124;
          break;
        case 209:
          shift = 150;
          break;
        case 210:
          shift = 117;
          break;
        case 211:
          shift = 94;
          break;
        case 212:
          shift = 108;
          break;
        case 213:
          shift = 67;
          break;
        case 214:
          shift = 239;
          break;
        case 215:
          shift = 214;
          break;
        case 216:
          shift = 18;
          break;
        case 217:
          shift = 14;
          break;
        case 218:
          shift = 246;
          break;
        case 219:
          shift = 38;
          break;
        case 220:
          shift = 182;
          break;
        case 221:
          shift = 88;
          break;
        case 222:
          shift = 71;
          break;
        case 223:
          shift = 110;
          break;
        case 224:
          shift = 57;
          break;
        case 225:
          shift = 83;
          break;
        case 226:
          shift = 236;
          break;
        case 227:
          shift = 128;
          break;
        case 228:
          shift = 23;
          break;
        case 229:
          shift = 60;
          break;
        case 230:
          shift = 106;
          break;
        case 231:
          shift = 151;
          break;
        case 232:
          shift = 178;
          break;
        case 233:
          shift = 217;
          break;
        case 234:
          shift = 205;
          break;
        case 235:
          shift = 170;
          break;
        case 236:
          shift = 132;
          break;
        case 237:
          shift = 36;
          break;
        case 238:
          shift = 29;
          break;
        case 239:
          shift = 180;
          break;
        case 240:
          shift = 158;
          break;
        case 241:
          shift = 17;
          break;
        case 242:
          shift = 85;
          break;
        case 243:
          shift = 165;
          break;
        case 244:
          shift = 203;
          break;
        case 245:
          shift = 122;
          break;
        case 246:
          shift = 238;
          break;
        case 247:
          shift = 139;
          break;
        case 248:
          shift = 99;
          break;
        case 249:
          shift = 173;
          break;
        case 250:
          shift = 125;
          break;
        case 251:
          shift = 0;
          break;
        case 252:
          shift = 143;
          break;
        case 253:
          shift = 69;
          break;
        case 254:
          shift = 243;
          break;
        default:
          shift = 137;
          break;
      }
      int mixedKey = key2 ^ flowKey;
      int evenMask = (mixedKey & 0xff) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixedKey & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[idx] = new String(chars).intern();
    }
    return decodedStrings[idx];
  }

  // members are resolved at runtime by id and key; the target's own exception is rethrown
  private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
