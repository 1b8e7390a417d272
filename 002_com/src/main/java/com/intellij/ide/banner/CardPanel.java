package com.intellij.ide.banner;

import com.intellij.ide.consent.Model;
import com.intellij.ide.remote.session.ActionHandle;
import com.intellij.ide.remote.session.Context;
import com.intellij.ide.consent2.SessionState;
import com.intellij.ui.components.JBPanel;

import java.awt.CardLayout;
import java.util.function.Consumer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class CardPanel<T extends JBPanel<?>> extends StringTable<Context> {
  private @NotNull final Model myModel;
  private @NotNull final T myPanel;
  private @NotNull final JComponent myContent;
  private @Nullable final JComponent mySecondary;
  private @Nullable final Consumer<ActionHandle<SessionState>> onChange;
  private final boolean animated;
  private static final String[] encodedStrings;
  private static final String[] strings;

  // Builds the encoded string table; entries are decoded lazily by decryptString.
  static {
    String[] decoded = new String[17];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char partLength = '\n';
    int offset = -1;
    int mask = 57;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + partLength).toCharArray();
      int i = 0;
      do {
        int salt = switch (i % 7) {
          case 0 -> 19;
          case 1 -> 16;
          case 2 -> 117;
          case 3 -> 30;
          case 4 -> 34;
          case 5 -> 120;
          default -> 58;
        };
        chars[i] = (char) (chars[i] ^ (mask ^ salt));
        i++;
      } while (i < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += partLength) < dataLength) {
        partLength = data.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = data.length();
      partLength = '\u0006';
      offset = -1;
      mask = 115;
      lastBlock = true;
    }
    encodedStrings = decoded;
    strings = new String[17];
  }

  CardPanel(@NotNull Model model,
            @NotNull Context context,
            @NotNull T myPanel,
            @NotNull JComponent myContent,
            @Nullable long key,
            @Nullable JComponent mySecondary,
            @Nullable Consumer<ActionHandle<SessionState>> onChange,
            boolean animated) {
    super(context, key ^ 0x3b4d8000384fL);
    this.myModel = model;
    this.myPanel = myPanel;
    this.myContent = myContent;
    this.mySecondary = mySecondary;
    this.onChange = onChange;
    this.animated = animated;
  }

  @NotNull
  T getPanel(int keyHigh, char keyMiddle, int keyLow) {
    return myPanel;
  }

  @Override
  void setupCards(long key) {
    CardLayout layout = new CardLayout();
    setLayout(layout);
    add(SessionState.Active.name(), myPanel);
    // In card mode every view is registered up front and switched with CardLayout.show
    if (animated) {
      if (myContent != myPanel) {
        add(SessionState.Pending.name(), myContent);
      }
      if (mySecondary != null) {
        add(decryptString(-104069580 - 4478, 104069580 + 7689, (int) key), mySecondary);
      }
    }
    myContext.subscribe(Context.STATE, (Consumer<ActionHandle<SessionState>>) handle -> {
      long lambdaKey = 73771292306493L;
      long loadingKey = lambdaKey ^ 0x516bb3588be5L;
      int loadingHigh = (int) (loadingKey >>> 32);
      int loadingMiddle = (int) (loadingKey << 32 >>> 48);
      int loadingLow = (int) (loadingKey << 48 >>> 48);
      long valueKey = lambdaKey ^ 0x6bb161a3d761L;
      int valueHigh = (int) (valueKey >>> 32);
      int valueMiddle = (int) (valueKey << 32 >>> 48);
      int valueLow = (int) (valueKey << 48 >>> 48);
      if (handle.isLoading(loadingHigh, (char) loadingMiddle, loadingLow)) {
        if (mySecondary != null) {
          showCard(this, layout,
                   decryptString(934004820 + (char) -28336, 934004820 + (char) -30886, (int) lambdaKey),
                   mySecondary, animated);
        }
        else {
          showCard(this, layout, SessionState.Active.name(), myPanel, animated);
        }
      }
      else {
        SessionState state = handle.getValue(valueHigh, (char) valueMiddle, valueLow);
        if (state != null) {
          switch (state) {
            case Active:
              showCard(this, layout, SessionState.Active.name(), myPanel, animated);
              break;
            case Pending:
              if (myContent == myPanel) {
                showCard(this, layout, SessionState.Active.name(), myPanel, animated);
              }
              else {
                showCard(this, layout, SessionState.Pending.name(), myContent, animated);
              }
              break;
            default:
              break;
          }
        }
      }
      if (onChange != null) {
        onChange.accept(handle);
      }
    }, key ^ 0x8437712f0eaL);
  }

  // Shows the card directly in card mode, otherwise replaces the container's content.
  private static void showCard(@NotNull JComponent myContainer,
                               @NotNull CardLayout layout,
                               @NotNull String cardName,
                               @NotNull JComponent component,
                               boolean animated) {
    if (animated) {
      layout.show(myContainer, cardName);
    }
    else {
      myContainer.removeAll();
      myContainer.add(cardName, component);
      myContainer.revalidate();
      myContainer.repaint();
    }
  }

  // Decodes and caches an entry of the encoded string table.
  private static String decryptString(int indexKey, int cipherKey, int key) {
    int index = (indexKey ^ key ^ 0x7598) & 0xffff;
    if (strings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int seed = switch (chars[0] & 0xff) {
        case 0 -> 134;
        case 1 -> 58;
        case 2 -> 11;
        case 3 -> 113;
        case 4 -> 55;
        case 5 -> 106;
        case 6 -> 203;
        case 7 -> 182;
        case 8 -> 66;
        case 9 -> 30;
        case 10 -> 89;
        case 11 -> 160;
        case 12 -> 219;
        case 13 -> 84;
        case 14 -> 46;
        case 15 -> 222;
        case 16 -> 8;
        case 17 -> 147;
        case 18 -> 91;
        case 19 -> 156;
        case 20 -> 50;
        case 21 -> 59;
        case 22 -> 122;
        case 23 -> 249;
        case 24 -> 19;
        case 25 -> 167;
        case 26 -> 193;
        case 27 -> 119;
        case 28 -> 145;
        case 29 -> 76;
        case 30 -> 253;
        case 31 -> 139;
        case 32 -> 218;
        case 33 -> 31;
        case 34 -> 245;
        case 35 -> 187;
        case 36 -> 197;
        case 37 -> 25;
        case 38 -> 7;
        case 39 -> 40;
        case 40 -> 73;
        case 41 -> 200;
        case 42 -> 179;
        case 43 -> 146;
        case 44 -> 81;
        case 45 -> 1;
        case 46 -> 12;
        case 47 -> 51;
        case 48 -> 235;
        case 49 -> 57;
        case 50 -> 233;
        case 51 -> 192;
        case 52 -> 88;
        case 53 -> 248;
        case 54 -> 243;
        case 55 -> 63;
        case 56 -> 162;
        case 57 -> 86;
        case 58 -> 254;
        case 59 -> 125;
        case 60 -> 56;
        case 61 -> 13;
        case 62 -> 60;
        case 63 -> 252;
        case 64 -> 158;
        case 65 -> 53;
        case 66 -> 212;
        case 67 -> 209;
        case 68 -> 33;
        case 69 -> 42;
        case 70 -> 37;
        case 71 -> 92;
        case 72 -> 152;
        case 73 -> 246;
        case 74 -> 27;
        case 75 -> 94;
        case 76 -> 116;
        case 77 -> 201;
        case 78 -> 39;
        case 79 -> 99;
        case 80 -> 26;
        case 81 -> 229;
        case 82 -> 85;
        case 83 -> 65;
        case 84 -> 14;
        case 85 -> 244;
        case 86 -> 110;
        case 87 -> 120;
        case 88 -> 247;
        case 89 -> 62;
        case 90 -> 250;
        case 91 -> 36;
        case 92 -> 70;
        case 93 -> 215;
        case 94 -> 135;
        case 95 -> 104;
        case 96 -> 28;
        case 97 -> 112;
        case 98 -> 29;
        case 99 -> 216;
        case 100 -> 142;
        case 101 -> 195;
        case 102 -> 105;
        case 103 -> 79;
        case 104 -> 202;
        case 105 -> 21;
        case 106 -> 109;
        case 107 -> 166;
        case 108 -> 47;
        case 109 -> 153;
        case 110 -> 226;
        case 111 -> 168;
        case 112 -> 17;
        case 113 -> 93;
        case 114 -> 157;
        case 115 -> 198;
        case 116 -> 178;
        case 117 -> 67;
        case 118 -> 43;
        case 119 -> 5;
        case 120 -> 68;
        case 121 -> 111;
        case 122 -> 211;
        case 123 -> 188;
        case 124 -> 237;
        case 125 -> 199;
        case 126 -> 80;
        case 127 -> 102;
        case 128 -> 4;
        case 129 -> 131;
        case 130 -> 69;
        case 131 -> 234;
        case 132 -> 169;
        case 133 -> 32;
        case 134 -> 148;
        case 135 -> 141;
        case 136 -> 240;
        case 137 -> 126;
        case 138 -> 238;
        case 139 -> 204;
        case 140 -> 107;
        case 141 -> 137;
        case 142 -> 154;
        case 143 -> 100;
        case 144 -> 189;
        case 145 -> 163;
        case 146 -> 241;
        case 147 -> 196;
        case 148 -> 173;
        case 149 -> 78;
        case 150 -> 191;
        case 151 -> 49;
        case 152 -> 183;
        case 153 -> 98;
        case 154 -> 220;
        case 155 -> 224;
        case 156 -> 155;
        case 157 -> 6;
        case 158 -> 121;
        case 159 -> 161;
        case 160 -> 176;
        case 161 -> 2;
        case 162 -> 118;
        case 163 -> 97;
        case 164 -> 136;
        case 165 -> 186;
        case 166 -> 230;
        case 167 -> 103;
        case 168 -> 82;
        case 169 -> 205;
        case 170 -> 101;
        case 171 -> 115;
        case 172 -> 231;
        case 173 -> 127;
        case 174 -> 170;
        case 175 -> 175;
        case 176 -> 3;
        case 177 -> 87;
        case 178 -> 144;
        case 179 -> 210;
        case 180 -> 228;
        case 181 -> 108;
        case 182 -> 214;
        case 183 -> 255;
        case 184 -> 77;
        case 185 -> 83;
        case 186 -> 221;
        case 187 -> 114;
        case 188 -> 171;
        case 189 -> 95;
        case 190 -> 64;
        case 191 -> 72;
        case 192 -> 124;
        case 193 -> 172;
        case 194 -> 10;
        case 195 -> 23;
        case 196 -> 232;
        case 197 -> 180;
        case 198 -> 151;
        case 199 -> 45;
        case 200 -> 20;
        case 201 -> 213;
        case 202 -> 206;
        case 203 -> 223;
        case 204 -> 236;
        case 205 -> 34;
        case 206 -> 190;
        case 207 -> 239;
        case 208 -> 117;
        case 209 -> 38;
        case 210 -> 143;
        case 211 -> 140;
        case 212 -> 242;
        case 213 -> 48;
        case 214 -> 15;
        case 215 -> 165;
        case 216 -> 184;
        case 217 -> 133;
        case 218 -> 9;
        case 219 -> 71;
        case 220 -> 35;
        case 221 -> 0;
        case 222 -> 132;
        case 223 -> 128;
        case 224 -> 149;
        case 225 -> 54;
        case 226 -> 96;
        case 227 -> 150;
        case 228 -> 24;
        case 229 -> 22;
        case 230 -> 185;
        case 231 -> 181;
        case 232 -> 74;
        case 233 -> 159;
        case 234 -> 90;
        case 235 -> 227;
        case 236 -> 225;
        case 237 -> 164;
        case 238 -> 207;
        case 239 -> 174;
        case 240 -> 41;
        case 241 -> 18;
        case 242 -> 177;
        case 243 -> 217;
        case 244 -> 194;
        case 245 -> 130;
        case 246 -> 44;
        case 247 -> 61;
        case 248 -> 123;
        case 249 -> 138;
        case 250 -> 129;
        case 251 -> 251;
        case 252 -> 52;
        case 253 -> 75;
        case 254 -> 16;
        default -> 208;
      };

      int mixedKey = cipherKey ^ key;
      int evenKey = (mixedKey & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixedKey & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      strings[index] = new String(chars).intern();
    }
    return strings[index];
  }
}
