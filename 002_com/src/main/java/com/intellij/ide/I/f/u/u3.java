package com.intellij.ide.I.f.u;

import com.intellij.icons.AllIcons;
import com.intellij.ide.I.f.I.uG;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

// Fields and methods of this panel are resolved reflectively through keyed lookups in t.
class u3<T extends uG> extends uV<T> implements u {
  @NotNull private final com.intellij.ide.I.f.Q O;
  @NotNull private final JComponent b;
  @NotNull private final JComponent A;
  @NotNull private final Disposable Z;

  u3(long key, @NotNull uG presenter, @NotNull com.intellij.ide.I.f.Q host) throws IllegalAccessException {
    super((com.intellij.ide.I.f.G) ReflectionHelper.findField(-3052223597593561264L, key).get(null), key ^ 0x18e4642d6d13L, presenter);
    try {
      long headerKey = key ^ 0x7ceddf4a8fd9L;
      long bodyKey = key ^ 0x17abba9c5768L;
      long firstBindingKey = key ^ 0x19f43b9905d3L;
      long secondBindingKey = key ^ 0x67aa50672a77L;

      Object[] headerArgs = ReflectionHelper.pack(headerKey);
      Method headerFactory = ReflectionHelper.findMethod(-3158484920473910412L, key);
      JComponent header;
      try {
        header = (JComponent) headerFactory.invoke(null, headerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.b = header;

      Object[] bodyArgs = ReflectionHelper.pack(bodyKey);
      Method bodyFactory = ReflectionHelper.findMethod(-3158507343215145479L, key);
      JComponent body;
      try {
        body = (JComponent) bodyFactory.invoke(null, bodyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.A = body;

      this.Z = Disposer.newDisposable();
      this.O = host;

      ((JComponent) ReflectionHelper.findField(-3158657873931074286L, key).get(this)).setBorder(JBUI.Borders.empty(8, 40, 0, 40));
      ((JComponent) ReflectionHelper.findField(-3158853430847924315L, key).get(this)).setBorder(JBUI.Borders.empty(0, 4));

      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);

      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();

      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);

      Object[] firstBindingArgs = ReflectionHelper.pack(firstBindingKey);
      Method firstBinding = ReflectionHelper.findMethod(-3158954017532228197L, key);
      try {
        firstBinding.invoke(this, firstBindingArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] secondBindingArgs = ReflectionHelper.pack(secondBindingKey);
      Method secondBinding = ReflectionHelper.findMethod(-3158777093936948286L, key);
      try {
        secondBinding.invoke(this, secondBindingArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      horizontal
        .addGap(JBUI.scale(4))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent((JComponent) ReflectionHelper.findField(-3158657873931074286L, key).get(this))
          .addComponent((JComponent) ReflectionHelper.findField(-3158853430847924315L, key).get(this))
        )
        .addGap(JBUI.scale(4));

      vertical
        .addComponent((JComponent) ReflectionHelper.findField(-3158657873931074286L, key).get(this),
                      GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent((JComponent) ReflectionHelper.findField(-3158853430847924315L, key).get(this));
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }

  @Override
  void y(long key) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) ReflectionHelper.findField(4835401178488293812L, 44339825885416L).get(this));

      super.removeNotify();
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }

  @Override
  public void u(int keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long callKey = key ^ 0x68bc6c5418a9L;
      uG presenter = (uG) ReflectionHelper.findField(-207048940333798024L, key).get(this);
      Object[] args = ReflectionHelper.pack(callKey);
      Method method = ReflectionHelper.findMethod(-281774137280524230L, key);
      try {
        method.invoke(presenter, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }

  // region Private Methods

  @NotNull
  private static JComponent I(long key) {
    try {
      long factoryKey = key ^ 0x19da225289b9L;
      Object[] args = ReflectionHelper.pack(factoryKey);
      Method factory = ReflectionHelper.findMethod(6527981655789732127L, key);
      JBPanel view;
      try {
        view = (JBPanel) factory.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      view.setVisible(false);

      return view;
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }

  private void f(long key) {
    try {
      long subscribeKey = key ^ 0x79e1d013a3ccL;
      uG presenter = (uG) ReflectionHelper.findField(-3418193486174601016L, key).get(this);
      Object[] args = ReflectionHelper.pack(ReflectionHelper.findField(-3418863080663214455L, key).get(null), (Consumer<Runnable>) onBack -> {
        try {
          long lambdaKey = 112399757522742L;
          long textKey = lambdaKey ^ 0x5720f0a3431dL;
          int textKeyHigh = (int) (textKey >>> 32);
          int textKeyMid = (int) (textKey << 32 >>> 48);
          int textKeyLow = (int) (textKey << 48 >>> 48);
          long buttonKey = lambdaKey ^ 0x433933025249L;

          ((JComponent) ReflectionHelper.findField(-5420302580543363585L, lambdaKey).get(this)).removeAll();

          GroupLayout layout = new GroupLayout((JComponent) ReflectionHelper.findField(-5420302580543363585L, lambdaKey).get(this));
          ((JComponent) ReflectionHelper.findField(-5420302580543363585L, lambdaKey).get(this)).setLayout(layout);

          GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
          GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();

          layout.setHorizontalGroup(horizontal);
          layout.setVerticalGroup(vertical);

          if (onBack != null) {
            ((JComponent) ReflectionHelper.findField(-5420302580543363585L, lambdaKey).get(this)).setVisible(true);

            Object[] textArgs = ReflectionHelper.pack(textKeyHigh, (char) textKeyMid, textKeyLow,
                                    decodeString(-463332450 + -(char) -8627, -463332450 + -(char) -20669, (int) lambdaKey),
                                    new Object[0]);
            Method textLookup = ReflectionHelper.findMethod(-5309044865461531936L, lambdaKey);
            Object text;
            try {
              text = textLookup.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] buttonArgs = ReflectionHelper.pack(text, buttonKey);
            Method buttonFactory = ReflectionHelper.findMethod(-5473000353948855187L, lambdaKey);
            JButton button;
            try {
              button = (JButton) buttonFactory.invoke(this, buttonArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            button.putClientProperty(decodeString(-463332450 + -(char) -8626, -463332450 + -(char) -8776, (int) lambdaKey),
                                     new JBColor(0x28000000, 0x33ffffff));
            button.setIcon(AllIcons.Actions.Back);

            button.addActionListener(event -> onBack.run());

            horizontal.addComponent(button);
            vertical.addComponent(button);
          } else {
            ((JComponent) ReflectionHelper.findField(-5420302580543363585L, lambdaKey).get(this)).setVisible(false);
          }

          ((JComponent) ReflectionHelper.findField(-5420302580543363585L, lambdaKey).get(this)).revalidate();
          ((JComponent) ReflectionHelper.findField(-5420302580543363585L, lambdaKey).get(this)).repaint();
        } catch (Throwable e) {
          throw rethrow$(e);
        }
      }, subscribeKey);
      Method subscribe = ReflectionHelper.findMethod(-3427411022848301546L, key);
      try {
        subscribe.invoke(presenter, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }

  @NotNull
  private static JComponent u(long key) {
    try {
      long factoryKey = key ^ 0x729c47845108L;
      Object[] args = ReflectionHelper.pack(factoryKey);
      Method factory = ReflectionHelper.findMethod(-9067602039343949394L, key);
      JBPanel view;
      try {
        view = (JBPanel) factory.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return view;
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }

  private void s(long key) {
    try {
      long subscribeKey = key ^ 0x7bfbbed8c68L;
      uG presenter = (uG) ReflectionHelper.findField(-57318107806666900L, key).get(this);
      Object[] args = ReflectionHelper.pack(ReflectionHelper.findField(-59088513131687951L, key).get(null), (Consumer<com.intellij.ide.I.f.I.g>) content -> {
        try {
          long lambdaKey = 40358151647702L;
          long viewKey = lambdaKey ^ 0x3f08e2f61ff1L;
          long attachKey = lambdaKey ^ 0x264b2a613d79L;
          int attachKeyHigh = (int) (attachKey >>> 32);
          int attachKeyMid = (int) (attachKey << 32 >>> 48);
          int attachKeyLow = (int) (attachKey << 48 >>> 48);

          ((JComponent) ReflectionHelper.findField(-998607351817686616L, lambdaKey).get(this)).removeAll();

          GroupLayout layout = new GroupLayout((JComponent) ReflectionHelper.findField(-998607351817686616L, lambdaKey).get(this));
          ((JComponent) ReflectionHelper.findField(-998607351817686616L, lambdaKey).get(this)).setLayout(layout);

          GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
          GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();

          layout.setHorizontalGroup(horizontal);
          layout.setVerticalGroup(vertical);

          if (content != null) {
            Object[] viewArgs = ReflectionHelper.pack(content, ReflectionHelper.findField(-998370325316896586L, lambdaKey).get(this), viewKey,
                                    ReflectionHelper.findField(-998454244894541686L, lambdaKey).get(this));
            Method viewFactory = ReflectionHelper.findMethod(-971561554617016842L, lambdaKey);
            W view;
            try {
              view = (W) viewFactory.invoke(null, viewArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            if (view instanceof p) {
              p attachableView = (p) view;
              Object[] attachArgs = ReflectionHelper.pack(true, attachKeyHigh, (char) attachKeyMid, attachKeyLow);
              Method attach = ReflectionHelper.findMethod(-998319427822885473L, lambdaKey);
              try {
                attach.invoke(attachableView, attachArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }

            horizontal.addComponent(view, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
            vertical.addComponent(view, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
          }

          ((JComponent) ReflectionHelper.findField(-998607351817686616L, lambdaKey).get(this)).revalidate();
          ((JComponent) ReflectionHelper.findField(-998607351817686616L, lambdaKey).get(this)).repaint();
        } catch (Throwable e) {
          throw rethrow$(e);
        }
      }, subscribeKey);
      Method subscribe = ReflectionHelper.findMethod(-14885690657453646L, key);
      try {
        subscribe.invoke(presenter, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }

  // endregion

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] strings = new String[11];
    int count = 0;
    String data = "";
    int length = "".length();
    char chunkLength = '\u000b';
    int position = -1;
    int key = 52;
    boolean lastPass = false;
    while (true) {
      position++;
      // Each chunk is prefixed by its length; characters are unmasked with a 7-step pattern
      final char[] charArray = data.substring(position, position + chunkLength).toCharArray();
      int j = 0;
      do {
        charArray[j] = (char)(charArray[j] ^ (key ^ switch (j % 7) {
          case 0 -> 89;
          case 1 -> 91;
          case 2 -> 27;
          case 3 -> 54;
          case 4 -> 99;
          case 5 -> 63;
          default -> 69;
        }));
        j++;
      } while (j < charArray.length);
      strings[count++] = new String(charArray).intern();
      position += chunkLength;
      if (position < length) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastPass) {
        break;
      }
      data = "";
      length = "".length();
      chunkLength = '\u0012';
      position = -1;
      key = 41;
      lastPass = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[11];
  }

  private static String decodeString(final int i, final int j, final int k) {
    final int n = (i ^ k ^ 0xffff8a67) & 0xFFFF;
    if (decodedStrings[n] == null) {
      // Read encoded string
      final char[] charArray = encodedStrings[n].toCharArray();
      // Init decoder key
      final int offset = switch (charArray[0] & 0xff) {
        case 0 -> 216;
        case 1 -> 127;
        case 2 -> 136;
        case 3 -> 79;
        case 4 -> 150;
        case 5 -> 33;
        case 6 -> 154;
        case 7 -> 37;
        case 8 -> 177;
        case 9 -> 172;
        case 10 -> 145;
        case 11 -> 64;
        case 12 -> 129;
        case 13 -> 115;
        case 14 -> 234;
        case 15 -> 88;
        case 16 -> 9;
        case 17 -> 186;
        case 18 -> 69;
        case 19 -> 4;
        case 20 -> 197;
        case 21 -> 192;
        case 22 -> 148;
        case 23 -> 152;
        case 24 -> 53;
        case 25 -> 139;
        case 26 -> 133;
        case 27 -> 208;
        case 28 -> 57;
        case 29 -> 104;
        case 30 -> 36;
        case 31 -> 213;
        case 32 -> 10;
        case 33 -> 94;
        case 34 -> 119;
        case 35 -> 74;
        case 36 -> 35;
        case 37 -> 243;
        case 38 -> 5;
        case 39 -> 107;
        case 40 -> 164;
        case 41 -> 78;
        case 42 -> 126;
        case 43 -> 201;
        case 44 -> 98;
        case 45 -> 209;
        case 46 -> 198;
        case 47 -> 18;
        case 48 -> 81;
        case 49 -> 242;
        case 50 -> 200;
        case 51 -> 225;
        case 52 -> 221;
        case 53 -> 237;
        case 54 -> 156;
        case 55 -> 47;
        case 56 -> 25;
        case 57 -> 34;
        case 58 -> 103;
        case 59 -> 92;
        case 60 -> 27;
        case 61 -> 14;
        case 62 -> 96;
        case 63 -> 141;
        case 64 -> 222;
        case 65 -> 149;
        case 66 -> 211;
        case 67 -> 93;
        case 68 -> 190;
        case 69 -> 173;
        case 70 -> 46;
        case 71 -> 54;
        case 72 -> 122;
        case 73 -> 185;
        case 74 -> 128;
        case 75 -> 251;
        case 76 -> 13;
        case 77 -> 51;
        case 78 -> 8;
        case 79 -> 56;
        case 80 -> 155;
        case 81 -> 162;
        case 82 -> 1;
        case 83 -> 58;
        case 84 -> 168;
        case 85 -> 67;
        case 86 -> 87;
        case 87 -> 229;
        case 88 -> 42;
        case 89 -> 19;
        case 90 -> 210;
        case 91 -> 86;
        case 92 -> 193;
        case 93 -> 52;
        case 94 -> 233;
        case 95 -> 11;
        case 96 -> 163;
        case 97 -> 66;
        case 98 -> 28;
        case 99 -> 114;
        case 100 -> 175;
        case 101 -> 24;
        case 102 -> 157;
        case 103 -> 181;
        case 104 -> 131;
        case 105 -> 236;
        case 106 -> 176;
        case 107 -> 75;
        case 108 -> 6;
        case 109 -> 7;
        case 110 -> 125;
        case 111 -> 219;
        case 112 -> 38;
        case 113 -> 199;
        case 114 -> 90;
        case 115 -> 91;
        case 116 -> 29;
        case 117 -> 135;
        case 118 -> 161;
        case 119 -> 231;
        case 120 -> 142;
        case 121 -> 241;
        case 122 -> 194;
        case 123 -> 97;
        case 124 -> 179;
        case 125 -> 146;
        case 126 -> 188;
        case 127 -> 196;
        case 128 -> 191;
        case 129 -> 21;
        case 130 -> 50;
        case 131 -> 214;
        case 132 -> 124;
        case 133 -> 169;
        case 134 -> 202;
        case 135 -> 250;
        case 136 -> 217;
        case 137 -> 23;
        case 138 -> 226;
        case 139 -> 246;
        case 140 -> 26;
        case 141 -> 117;
        case 142 -> 41;
        case 143 -> 105;
        case 144 -> 111;
        case 145 -> 170;
        case 146 -> 120;
        case 147 -> 130;
        case 148 -> 12;
        case 149 -> 82;
        case 150 -> 218;
        case 151 -> 158;
        case 152 -> 71;
        case 153 -> 140;
        case 154 -> 151;
        case 155 -> 22;
        case 156 -> 80;
        case 157 -> 239;
        case 158 -> 110;
        case 159 -> 160;
        case 160 -> 212;
        case 161 -> 113;
        case 162 -> 195;
        case 163 -> 39;
        case 164 -> 253;
        case 165 -> 40;
        case 166 -> 76;
        case 167 -> 230;
        case 168 -> 61;
        case 169 -> 89;
        case 170 -> 134;
        case 171 -> 60;
        case 172 -> 227;
        case 173 -> 167;
        case 174 -> 178;
        case 175 -> 245;
        case 176 -> 187;
        case 177 -> 101;
        case 178 -> 116;
        case 179 -> 215;
        case 180 -> 247;
        case 181 -> 137;
        case 182 -> 238;
        case 183 -> 206;
        case 184 -> 153;
        case 185 -> 220;
        case 186 -> 109;
        case 187 -> 72;
        case 188 -> 203;
        case 189 -> 254;
        case 190 -> 0;
        case 191 -> 95;
        case 192 -> 17;
        case 193 -> 63;
        case 194 -> 62;
        case 195 -> 65;
        case 196 -> 143;
        case 197 -> 228;
        case 198 -> 2;
        case 199 -> 48;
        case 200 -> 144;
        case 201 -> 77;
        case 202 -> 102;
        case 203 -> 232;
        case 204 -> 100;
        case 205 -> 235;
        case 206 -> 15;
        case 207 -> 224;
        case 208 -> 83;
        case 209 -> 68;
        case 210 -> 180;
        case 211 -> 138;
        case 212 -> 121;
        case 213 -> 20;
        case 214 -> 174;
        case 215 -> 189;
        case 216 -> 255;
        case 217 -> 106;
        case 218 -> 99;
        case 219 -> 123;
        case 220 -> 45;
        case 221 -> 70;
        case 222 -> 244;
        case 223 -> 171;
        case 224 -> 85;
        case 225 -> 44;
        case 226 -> 166;
        case 227 -> 84;
        case 228 -> 147;
        case 229 -> 183;
        case 230 -> 108;
        case 231 -> 252;
        case 232 -> 55;
        case 233 -> 30;
        case 234 -> 118;
        case 235 -> 205;
        case 236 -> 31;
        case 237 -> 59;
        case 238 -> 248;
        case 239 -> 49;
        case 240 -> 165;
        case 241 -> 16;
        case 242 -> 132;
        case 243 -> 240;
        case 244 -> 43;
        case 245 -> 223;
        case 246 -> 112;
        case 247 -> 249;
        case 248 -> 207;
        case 249 -> 182;
        case 250 -> 32;
        case 251 -> 184;
        case 252 -> 159;
        case 253 -> 204;
        case 254 -> 3;
        default -> 73;
      };
      // Decode with two rolling keys, alternating between even and odd positions
      int v = j ^ k;
      int key2 = (v & 0x00FF) - offset;
      if (key2 < 0) {
        key2 += 0x100;
      }
      int key1 = ((v & 0xFFFF) >>> 8) - offset;
      if (key1 < 0) {
        key1 += 0x0100;
      }
      for (int g = 0; g < charArray.length; g++) {
        if (g % 2 == 0) {
          charArray[g] ^= key2;
          key2 = ((key2 >>> 0x03) | (key2 << 0x05)) ^ charArray[g];
          key2 &= 0xFF;
        } else {
          charArray[g] ^= key1;
          key1 = (key1 >>> 0x03 | key1 << 0x05) ^ charArray[g];
          key1 &= 0xFF;
        }
      }
      // Intern decoded String
      decodedStrings[n] = new String(charArray).intern();
    }
    return decodedStrings[n];
  }

  private static <E extends Throwable> RuntimeException rethrow$(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
