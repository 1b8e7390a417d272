package com.intellij.ide.I.f.u;

import com.intellij.ide.I.f.I.uK;
import com.intellij.ide.I.f.I.uQ;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

class e extends p<uQ> {
    private JButton O;
    private static final String[] i;
    private static final String[] j;

    // Builds the encoded string table that d() decodes lazily.
    static {
        String[] table = new String[16];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u000f';
        int offset = -1;
        chunks: while (true) {
            int seed = 51;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int checkEnd;
                if (charCount <= 1) {
                    checkEnd = 0;
                } else {
                    checkEnd = 1;
                }
                while (true) {
                    if (checkEnd != 0) {
                        if (charCount <= index) {
                            String decoded = new String(chars).intern();
                            switch (stage) {
                                case 0:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    i = table;
                                    j = new String[16];
                                    break chunks;
                                default:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue chunks;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0006';
                                    offset = -1;
                                    break;
                            }
                            seed = 107;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        checkEnd = 0;
                        continue;
                    }
                    int xorKey = seed;
                    char[] target = chars;
                    int pos = index;
                    while (true) {
                        char ch = target[pos];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 1;
                                break;
                            case 1:
                                mask = 10;
                                break;
                            case 2:
                                mask = 122;
                                break;
                            case 3:
                                mask = 86;
                                break;
                            case 4:
                                mask = 83;
                                break;
                            case 5:
                                mask = 80;
                                break;
                            default:
                                mask = 121;
                                break;
                        }
                        target[pos] = (char) (ch ^ (xorKey ^ mask));
                        index++;
                        if (seed != 0) {
                            checkEnd = 1;
                            break;
                        }
                        xorKey = seed;
                        target = chars;
                        pos = seed;
                    }
                }
            }
        }
    }

    e(@NotNull long key, @NotNull uQ model) {
        super(key ^ 0x794b229234cfL, model);
    }

    @Override
    @NotNull
    JPanel u_6(long key) {
        try {
            long panelKey = key ^ 0x1cb344fce8f1L;
            int panelKeyHigh = (int) (panelKey >>> 32);
            int panelKeyMid = (int) (panelKey << 32 >>> 48);
            int panelKeyLow = (int) (panelKey << 48 >>> 48);
            long htmlKey = key ^ 0x57e6faa7a7fbL;
            int htmlKeyHigh = (int) (htmlKey >>> 32);
            int htmlKeyMid = (int) (htmlKey << 32 >>> 48);
            int htmlKeyLow = (int) (htmlKey << 48 >>> 48);
            long messageKey = key ^ 0x212c35750dabL;
            int messageKeyHigh = (int) (messageKey >>> 32);
            int messageKeyMid = (int) (messageKey << 32 >>> 48);
            int messageKeyLow = (int) (messageKey << 48 >>> 48);
            long buttonKey = key ^ 0x2236dee610dfL;
            long statePanelKey = key ^ 0x7d4cafbe49eL;
            long bindKey = key ^ 0xe271f27abefL;
            long listenerKey = key ^ 0x7bbdbe565566L;
            int listenerKeyHigh = (int) (listenerKey >>> 32);
            int listenerKeyMid = (int) (listenerKey << 32 >>> 48);
            int listenerKeyLow = (int) (listenerKey << 48 >>> 48);
            long extraButtonKey = key ^ 0x5a30ef1a060fL;
            long rowKey = key ^ 0x18e99592368L;
            long checkKey = key ^ 0x600f47e83c7dL;
            long wrapperKey = key ^ 0x2761dc7e19b9L;
            long argumentKey = key ^ 0x41764d1cf084L;
            long resultKey = key ^ 0x788bff41302bL;
            int resultKeyHigh = (int) (resultKey >>> 32);
            int resultKeyMid = (int) (resultKey << 32 >>> 48);
            int resultKeyLow = (int) (resultKey << 48 >>> 48);
            String[] markers = W.u();
            Object[] contentArgs = ReflectionHelper.pack(panelKeyHigh, (char) panelKeyMid, new GridBagLayout(), panelKeyLow);
            Method createContent = ReflectionHelper.findMethod(-353371896967682188L, key);
            JBPanel content;
            try {
                content = (JBPanel) createContent.invoke(null, contentArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            GridBag bag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);
            Object[] htmlArgs = ReflectionHelper.pack(htmlKeyHigh, (char) htmlKeyMid, htmlKeyLow);
            Method createHtml = ReflectionHelper.findMethod(-377725327589832507L, key);
            JPanel htmlPanel;
            try {
                htmlPanel = (JPanel) createHtml.invoke(this, htmlArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] textArgs = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                    d(565698120 - 26222, 565698120 - 29427, (int) key), new Object[0]);
            Method textMessage = ReflectionHelper.findMethod(-512269210272168874L, key);
            Object actionText;
            try {
                actionText = textMessage.invoke(null, textArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] descriptionArgs = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                    d(565698120 - 26221, -565698120 - -(char) -13891, (int) key), new Object[0]);
            Method descriptionMessage = ReflectionHelper.findMethod(-512269210272168874L, key);
            Object actionDescription;
            try {
                actionDescription = descriptionMessage.invoke(null, descriptionArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            uQ model = (uQ) ReflectionHelper.findField(-353450957855495360L, key).get(this);
            Object[] prepareArgs = ReflectionHelper.pack(model);
            Method prepare = ReflectionHelper.findMethod(-360140616921355180L, key);
            try {
                prepare.invoke(null, prepareArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] buttonArgs = ReflectionHelper.pack(actionText, actionDescription, (Supplier<CompletionStage>) () -> model.f(), buttonKey);
            Method createButton = ReflectionHelper.findMethod(-399745361493696536L, key);
            Object button;
            try {
                button = createButton.invoke(this, buttonArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            ReflectionHelper.findField(-377614452502923230L, key).set(this, button);
            B statePanel = new B(this, statePanelKey, (uQ) ReflectionHelper.findField(-353450957855495360L, key).get(this));
            Object[] bindArgs = ReflectionHelper.pack((uQ) ReflectionHelper.findField(-353450957855495360L,
                    key).get(this), bindKey, ReflectionHelper.findField(-377614452502923230L, key).get(this));
            Method bind = ReflectionHelper.findMethod(-177779554331881651L, key);
            try {
                bind.invoke(null, bindArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] holderArgs = ReflectionHelper.pack(panelKeyHigh, (char) panelKeyMid, new BorderLayout(), panelKeyLow);
            Method createHolder = ReflectionHelper.findMethod(-353371896967682188L, key);
            JBPanel stateHolder;
            try {
                stateHolder = (JBPanel) createHolder.invoke(null, holderArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            content.add(stateHolder, bag.nextLine());
            uQ listenerModel = (uQ) ReflectionHelper.findField(-353450957855495360L, key).get(this);
            Object[] listenerArgs = ReflectionHelper.pack(listenerKeyHigh,
                    ReflectionHelper.findField(-288812964038936427L, key).get(null),
                    ReflectionHelper.findField(-389527870731860096L, key).get(null),
                    (char) listenerKeyMid, listenerKeyLow, (Consumer<Pair>) pair -> {
                try {
                    long stateKey = 16183435948203L;
                    long kindKey = stateKey ^ 0x261ea9fc8bf7L;
                    int kindKeyHigh = (int) (kindKey >>> 32);
                    int kindKeyMid = (int) (kindKey << 32 >>> 48);
                    int kindKeyLow = (int) (kindKey << 48 >>> 48);
                    stateHolder.removeAll();
                    String[] currentMarkers = W.u();
                    uK state = (uK) pair.first;
                    Boolean enabled = (Boolean) pair.second;
                    Object[] kindArgs = ReflectionHelper.pack(kindKeyHigh, (char) kindKeyMid, kindKeyLow);
                    Method readKind = ReflectionHelper.findMethod(8269995218089441342L, stateKey);
                    Object kindValue;
                    try {
                        kindValue = readKind.invoke(state, kindArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    com.intellij.ide.I.v.v kind = (com.intellij.ide.I.v.v) kindValue;
                    if (currentMarkers == null) {
                        return;
                    }
                    if (kind != null) {
                        JPanel shown;
                        if (kind == (com.intellij.ide.I.v.v) ReflectionHelper.findField(8282072225517181697L,
                                stateKey).get(null)) {
                            shown = statePanel;
                        } else {
                            shown = enabled.booleanValue() ? htmlPanel : null;
                        }
                        if (shown != null) {
                            stateHolder.add(shown,
                                    d(786420 + (char) -256, 786420 + (char) -13795, (int) stateKey));
                        }
                    }
                    revalidate();
                    repaint();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method addListener = ReflectionHelper.findMethod(-353008427024063952L, key);
            try {
                addListener.invoke(listenerModel, listenerArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            JComponent[] buttons = new JComponent[2];
            buttons[0] = (JButton) ReflectionHelper.findField(-377614452502923230L, key)
                    .get(this);
            Object[] extraButtonArgs = ReflectionHelper.pack(extraButtonKey);
            Method createExtraButton = ReflectionHelper.findMethod(-325556248892055283L, key);
            JButton extraButton;
            try {
                extraButton = (JButton) createExtraButton.invoke(this, extraButtonArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            buttons[1] = extraButton;
            Object[] rowArgs = ReflectionHelper.pack(rowKey, buttons);
            Method createRow = ReflectionHelper.findMethod(-349117142554991713L, key);
            JComponent row;
            try {
                row = (JComponent) createRow.invoke(null, rowArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            content.add(row, bag.nextLine().insetTop(22));
            content.add(Box.createVerticalGlue(), bag.nextLine().weighty(1.0).fillCell());
            Object owner = this;
            Object source = markers;
            if (key > 0L) {
                if (markers != null) {
                    uQ checkedModel = (uQ) ReflectionHelper.findField(-353450957855495360L, key).get(owner);
                    Object[] checkArgs = ReflectionHelper.pack(checkKey);
                    Method check = ReflectionHelper.findMethod(-177865550002874160L, key);
                    boolean checked;
                    try {
                        checked = (Boolean) check.invoke(checkedModel, checkArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (checked) {
                        com.intellij.ide.I.f.I.Z wrapped = (com.intellij.ide.I.f.I.Z) ReflectionHelper.findField(-353450957855495360L,
                                key).get(this);
                        Object[] titleArgs = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                                d(565698120 - 26224, 565698120 - (char) -27139, (int) key), new Object[0]);
                        Method titleMessage = ReflectionHelper.findMethod(-512269210272168874L, key);
                        Object title;
                        try {
                            title = titleMessage.invoke(null, titleArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] hintArgs = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                                d(565698120 - 26223, -565698120 - -(char) -11322, (int) key), new Object[0]);
                        Method hintMessage = ReflectionHelper.findMethod(-512269210272168874L, key);
                        Object hint;
                        try {
                            hint = hintMessage.invoke(null, hintArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] wrapperArgs = ReflectionHelper.pack(wrapperKey, wrapped, content, title, false, hint,
                                false, null, true);
                        Method createWrapper = ReflectionHelper.findMethod(-352567248669031515L, key);
                        L wrapper;
                        try {
                            wrapper = (L) createWrapper.invoke(this, wrapperArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        return wrapper;
                    }
                }
                owner = ReflectionHelper.findField(-352761433332705862L, key).get(owner);
                source = ReflectionHelper.findField(-353450957855495360L, key).get(this);
            }
            com.intellij.ide.I.f.I.Z target = (com.intellij.ide.I.f.I.Z) source;
            Object[] argumentArgs = ReflectionHelper.pack(argumentKey,
                    (uQ) ReflectionHelper.findField(-353450957855495360L, key).get(this));
            Method readArgument = ReflectionHelper.findMethod(-177674101584240522L, key);
            Object argument;
            try {
                argument = readArgument.invoke(null, argumentArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] resultArgs = ReflectionHelper.pack(owner, target, content, resultKeyHigh, content, argument, null, (char) resultKeyMid,
                    false, resultKeyLow);
            Method createResult = ReflectionHelper.findMethod(-398180149209652409L, key);
            L result;
            try {
                result = (L) createResult.invoke(null, resultArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private static JComponent u(@NotNull long key, @NotNull uQ model) {
        try {
            long panelKey = key ^ 0x54ae0b1fd8bfL;
            long componentKey = key ^ 0x614727f9acL;
            Object[] panelArgs = ReflectionHelper.pack(panelKey);
            Method createPanel = ReflectionHelper.findMethod(837178935984803865L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);
            Object[] componentArgs = ReflectionHelper.pack(model, componentKey);
            Method createComponent = ReflectionHelper.findMethod(940447126951762386L, key);
            JComponent component;
            try {
                component = (JComponent) createComponent.invoke(null, componentArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            horizontal.addComponent(component, -1, -1, -2).addGap(0, 0, 32767);
            vertical.addComponent(component, -1, -1, -2).addGap(0, 0, 32767);
            return panel;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private JPanel I(int keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long panelKey = key ^ 0x4b55be5b4f0aL;
            int panelKeyHigh = (int) (panelKey >>> 32);
            int panelKeyMid = (int) (panelKey << 32 >>> 48);
            int panelKeyLow = (int) (panelKey << 48 >>> 48);
            long listenerKey = key ^ 0x471caa362fbfL;
            Object[] panelArgs = ReflectionHelper.pack(panelKeyHigh, (char) panelKeyMid, new BorderLayout(), panelKeyLow);
            Method createPanel = ReflectionHelper.findMethod(6693410930715590799L, key);
            JPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
            uQ model = (uQ) ReflectionHelper.findField(6693226314836987067L, key).get(this);
            Object[] listenerArgs = ReflectionHelper.pack(ReflectionHelper.findField(6693135853752071351L,
                    key).get(null), (Consumer<String>) text -> {
                try {
                    long textKey = 333504668298L;
                    long factoryKey = textKey ^ 0x65204abbf2f6L;
                    long builderKey = textKey ^ 0xceb03552c58L;
                    long formatKey = textKey ^ 0xe20edd54aebL;
                    Object[] factoryArgs = ReflectionHelper.pack(factoryKey);
                    Method readFactory = ReflectionHelper.findMethod(7205452298362009487L, textKey);
                    Object factory;
                    try {
                        factory = readFactory.invoke(null, factoryArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] builderArgs = ReflectionHelper.pack(builderKey);
                    Method readBuilder = ReflectionHelper.findMethod(7137694958729370891L, textKey);
                    Object builder;
                    try {
                        builder = readBuilder.invoke(factory, builderArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] formatArgs = ReflectionHelper.pack(formatKey, text);
                    Method format = ReflectionHelper.findMethod(7386748465817635154L, textKey);
                    String html;
                    try {
                        html = (String) format.invoke(builder, formatArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    pane.setText(html);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, listenerKey);
            Method addListener = ReflectionHelper.findMethod(6637282377250630245L, key);
            try {
                addListener.invoke(model, listenerArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            panel.add(pane, d(-619698960 - -(char) -21707, -619698960 - -(char) -20048, (int) key));
            return panel;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an entry of the string table once and caches it.
    private static String d(int id, int salt, int key) {
        int index = (id ^ key ^ 0xffff8e5a) & 0xffff;
        if (j[index] == null) {
            char[] chars = i[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 50;
                    break;
                case 1:
                    shift = 128;
                    break;
                case 2:
                    shift = 93;
                    break;
                case 3:
                    shift = 55;
                    break;
                case 4:
                    shift = 81;
                    break;
                case 5:
                    shift = 2;
                    break;
                case 6:
                    shift = 70;
                    break;
                case 7:
                    shift = 230;
                    break;
                case 8:
                    shift = 158;
                    break;
                case 9:
                    shift = 254;
                    break;
                case 10:
                    shift = 136;
                    break;
                case 11:
                    shift = 156;
                    break;
                case 12:
                    shift = 49;
                    break;
                case 13:
                    shift = 252;
                    break;
                case 14:
                    shift = 153;
                    break;
                case 15:
                    shift = 200;
                    break;
                case 16:
                    shift = 46;
                    break;
                case 17:
                    shift = 130;
                    break;
                case 18:
                    shift = 86;
                    break;
                case 19:
                    shift = 73;
                    break;
                case 20:
                    shift = 179;
                    break;
                case 21:
                    shift = 92;
                    break;
                case 22:
                    shift = 57;
                    break;
                case 23:
                    shift = 166;
                    break;
                case 24:
                    shift = 211;
                    break;
                case 25:
                    shift = 100;
                    break;
                case 26:
                    shift = 64;
                    break;
                case 27:
                    shift = 91;
                    break;
                case 28:
                    shift = 178;
                    break;
                case 29:
                    shift = 112;
                    break;
                case 30:
                    shift = 183;
                    break;
                case 31:
                    shift = 190;
                    break;
                case 32:
                    shift = 163;
                    break;
                case 33:
                    shift = 72;
                    break;
                case 34:
                    shift = 184;
                    break;
                case 35:
                    shift = 35;
                    break;
                case 36:
                    shift = 238;
                    break;
                case 37:
                    shift = 25;
                    break;
                case 38:
                    shift = 67;
                    break;
                case 39:
                    shift = 101;
                    break;
                case 40:
                    shift = 132;
                    break;
                case 41:
                    shift = 52;
                    break;
                case 42:
                    shift = 3;
                    break;
                case 43:
                    shift = 194;
                    break;
                case 44:
                    shift = 219;
                    break;
                case 45:
                    shift = 250;
                    break;
                case 46:
                    shift = 110;
                    break;
                case 47:
                    shift = 240;
                    break;
                case 48:
                    shift = 189;
                    break;
                case 49:
                    shift = 233;
                    break;
                case 50:
                    shift = 138;
                    break;
                case 51:
                    shift = 114;
                    break;
                case 52:
                    shift = 26;
                    break;
                case 53:
                    shift = 151;
                    break;
                case 54:
                    shift = 29;
                    break;
                case 55:
                    shift = 244;
                    break;
                case 56:
                    shift = 159;
                    break;
                case 57:
                    shift = 141;
                    break;
                case 58:
                    shift = 171;
                    break;
                case 59:
                    shift = 139;
                    break;
                case 60:
                    shift = 32;
                    break;
                case 61:
                    shift = 117;
                    break;
                case 62:
                    shift = 75;
                    break;
                case 63:
                    shift = 59;
                    break;
                case 64:
                    shift = 181;
                    break;
                case 65:
                    shift = 44;
                    break;
                case 66:
                    shift = 206;
                    break;
                case 67:
                    shift = 120;
                    break;
                case 68:
                    shift = 177;
                    break;
                case 69:
                    shift = 174;
                    break;
                case 70:
                    shift = 237;
                    break;
                case 71:
                    shift = 19;
                    break;
                case 72:
                    shift = 9;
                    break;
                case 73:
                    shift = 199;
                    break;
                case 74:
                    shift = 203;
                    break;
                case 75:
                    shift = 147;
                    break;
                case 76:
                    shift = 231;
                    break;
                case 77:
                    shift = 170;
                    break;
                case 78:
                    shift = 83;
                    break;
                case 79:
                    shift = 144;
                    break;
                case 80:
                    shift = 224;
                    break;
                case 81:
                    shift = 124;
                    break;
                case 82:
                    shift = 13;
                    break;
                case 83:
                    shift = 234;
                    break;
                case 84:
                    shift = 51;
                    break;
                case 85:
                    shift = 79;
                    break;
                case 86:
                    shift = 106;
                    break;
                case 87:
                    shift = 15;
                    break;
                case 88:
                    shift = 196;
                    break;
                case 89:
                    shift = 41;
                    break;
                case 90:
                    shift = 187;
                    break;
                case 91:
                    shift = 63;
                    break;
                case 92:
                    shift = 118;
                    break;
                case 93:
                    shift = 33;
                    break;
                case 94:
                    shift = 6;
                    break;
                case 95:
                    shift = 145;
                    break;
                case 96:
                    shift = 78;
                    break;
                case 97:
                    shift = 152;
                    break;
                case 98:
                    shift = 53;
                    break;
                case 99:
                    shift = 172;
                    break;
                case 100:
                    shift = 82;
                    break;
                case 101:
                    shift = 20;
                    break;
                case 102:
                    shift = 216;
                    break;
                case 103:
                    shift = 135;
                    break;
                case 104:
                    shift = 162;
                    break;
                case 105:
                    shift = 61;
                    break;
                case 106:
                    shift = 207;
                    break;
                case 107:
                    shift = 126;
                    break;
                case 108:
                    shift = 97;
                    break;
                case 109:
                    shift = 242;
                    break;
                case 110:
                    shift = 245;
                    break;
                case 111:
                    shift = 66;
                    break;
                case 112:
                    shift = 133;
                    break;
                case 113:
                    shift = 1;
                    break;
                case 114:
                    shift = 150;
                    break;
                case 115:
                    shift = 215;
                    break;
                case 116:
                    shift = 167;
                    break;
                case 117:
                    shift = 113;
                    break;
                case 118:
                    shift = 17;
                    break;
                case 119:
                    shift = 127;
                    break;
                case 120:
                    shift = 209;
                    break;
                case 121:
                    shift = 5;
                    break;
                case 122:
                    shift = 23;
                    break;
                case 123:
                    shift = 111;
                    break;
                case 124:
                    shift = 142;
                    break;
                case 125:
                    shift = 47;
                    break;
                case 126:
                    shift = 98;
                    break;
                case 127:
                    shift = 96;
                    break;
                case 128:
                    shift = 146;
                    break;
                case 129:
                    shift = 193;
                    break;
                case 130:
                    shift = 248;
                    break;
                case 131:
                    shift = 77;
                    break;
                case 132:
                    shift = 11;
                    break;
                case 133:
                    shift = 21;
                    break;
                case 134:
                    shift = 76;
                    break;
                case 135:
                    shift = 220;
                    break;
                case 136:
                    shift = 68;
                    break;
                case 137:
                    shift = 116;
                    break;
                case 138:
                    shift = 54;
                    break;
                case 139:
                    shift = 27;
                    break;
                case 140:
                    shift = 4;
                    break;
                case 141:
                    shift = 71;
                    break;
                case 142:
                    shift = 192;
                    break;
                case 143:
                    shift = 37;
                    break;
                case 144:
                    shift = 226;
                    break;
                case 145:
                    shift = 58;
                    break;
                case 146:
                    shift = 30;
                    break;
                case 147:
                    shift = 185;
                    break;
                case 148:
                    shift = 198;
                    break;
                case 149:
                    shift = 84;
                    break;
                case 150:
                    shift = 48;
                    break;
                case 151:
                    shift = 253;
                    break;
                case 152:
                    shift = 56;
                    break;
                case 153:
                    shift = 188;
                    break;
                case 154:
                    shift = 225;
                    break;
                case 155:
                    shift = 31;
                    break;
                case 156:
                    shift = 10;
                    break;
                case 157:
                    shift = 22;
                    break;
                case 158:
                    shift = 235;
                    break;
                case 159:
                    shift = 62;
                    break;
                case 160:
                    shift = 164;
                    break;
                case 161:
                    shift = 39;
                    break;
                case 162:
                    shift = 191;
                    break;
                case 163:
                    shift = 123;
                    break;
                case 164:
                    shift = 201;
                    break;
                case 165:
                    shift = 105;
                    break;
                case 166:
                    shift = 28;
                    break;
                case 167:
                    shift = 125;
                    break;
                case 168:
                    shift = 12;
                    break;
                case 169:
                    shift = 208;
                    break;
                case 170:
                    shift = 74;
                    break;
                case 171:
                    shift = 102;
                    break;
                case 172:
                    shift = 161;
                    break;
                case 173:
                    shift = 131;
                    break;
                case 174:
                    shift = 249;
                    break;
                case 175:
                    shift = 65;
                    break;
                case 176:
                    shift = 173;
                    break;
                case 177:
                    shift = 251;
                    break;
                case 178:
                    shift = 88;
                    break;
                case 179:
                    shift = 36;
                    break;
                case 180:
                    shift = 197;
                    break;
                case 181:
                    shift = 119;
                    break;
                case 182:
                    shift = 45;
                    break;
                case 183:
                    shift = 107;
                    break;
                case 184:
                    shift = 115;
                    break;
                case 185:
                    shift = 8;
                    break;
                case 186:
                    shift = 154;
                    break;
                case 187:
                    shift = 155;
                    break;
                case 188:
                    shift = 140;
                    break;
                case 189:
                    shift = 40;
                    break;
                case 190:
                    shift = 85;
                    break;
                case 191:
                    shift = 14;
                    break;
                case 192:
                    shift = 232;
                    break;
                case 193:
                    shift = 90;
                    break;
                case 194:
                    shift = 218;
                    break;
                case 195:
                    shift = 80;
                    break;
                case 196:
                    shift = 99;
                    break;
                case 197:
                    shift = 255;
                    break;
                case 198:
                    shift = 108;
                    break;
                case 199:
                    shift = 229;
                    break;
                case 200:
                    shift = 223;
                    break;
                case 201:
                    shift = 176;
                    break;
                case 202:
                    shift = 239;
                    break;
                case 203:
                    shift = 236;
                    break;
                case 204:
                    shift = 0;
                    break;
                case 205:
                    shift = 217;
                    break;
                case 206:
                    shift = 180;
                    break;
                case 207:
                    shift = 148;
                    break;
                case 208:
                    shift = 122;
                    break;
                case 209:
                    shift = 134;
                    break;
                case 210:
                    shift = 149;
                    break;
                case 211:
                    shift = 137;
                    break;
                case 212:
                    shift = 221;
                    break;
                case 213:
                    shift = 182;
                    break;
                case 214:
                    shift = 129;
                    break;
                case 215:
                    shift = 38;
                    break;
                case 216:
                    shift = 213;
                    break;
                case 217:
                    shift = 160;
                    break;
                case 218:
                    shift = 202;
                    break;
                case 219:
                    shift = 104;
                    break;
                case 220:
                    shift = 43;
                    break;
                case 221:
                    shift = 195;
                    break;
                case 222:
                    shift = 89;
                    break;
                case 223:
                    shift = 34;
                    break;
                case 224:
                    shift = 94;
                    break;
                case 225:
                    shift = 18;
                    break;
                case 226:
                    shift = 165;
                    break;
                case 227:
                    shift = 16;
                    break;
                case 228:
                    shift = 157;
                    break;
                case 229:
                    shift = 95;
                    break;
                case 230:
                    shift = 121;
                    break;
                case 231:
                    shift = 247;
                    break;
                case 232:
                    shift = 205;
                    break;
                case 233:
                    shift = 103;
                    break;
                case 234:
                    shift = 241;
                    break;
                case 235:
                    shift = 7;
                    break;
                case 236:
                    shift = 87;
                    break;
                case 237:
                    shift = 222;
                    break;
                case 238:
                    shift = 143;
                    break;
                case 239:
                    shift = 24;
                    break;
                case 240:
                    shift = 42;
                    break;
                case 241:
                    shift = 204;
                    break;
                case 242:
                    shift = 60;
                    break;
                case 243:
                    shift = 228;
                    break;
                case 244:
                    shift = 169;
                    break;
                case 245:
                    shift = 246;
                    break;
                case 246:
                    shift = 212;
                    break;
                case 247:
                    shift = 210;
                    break;
                case 248:
                    shift = 227;
                    break;
                case 249:
                    shift = 214;
                    break;
                case 250:
                    shift = 69;
                    break;
                case 251:
                    shift = 186;
                    break;
                case 252:
                    shift = 243;
                    break;
                case 253:
                    shift = 109;
                    break;
                case 254:
                    shift = 175;
                    break;
                default:
                    shift = 168;
                    break;
            }
            int mixed = salt ^ key;
            int evenMask = (mixed & 0xff) - shift;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - shift;
            if (oddMask < 0) {
                oddMask += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                char ch = chars[pos];
                if (parity == 0) {
                    chars[pos] = (char) (ch ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (ch ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[pos]) & 0xff;
                }
            }
            j[index] = new String(chars).intern();
        }
        return j[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
