/*
 * Builds a banner panel in a BorderLayout with three parts: a hidden bold title label, a content
 * panel that subclasses supply, and an optional message panel that shows one inline notice banner.
 * buildLayout creates the three parts in a fixed order. The message panel hands a consumer to the
 * model, and each (error, info) pair that consumer receives makes addBanner rebuild the panel.
 * Layout constraints and message keys come from decode, which decodes entries of the static tables
 * on first use and caches them. Long keys are split into int, char and int parts to match callee
 * signatures, and reflective calls go through call, with sneakyThrow rethrowing any failure
 * unchecked.
 */
package com.intellij.ide.banner;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.client.notices.ActionContext;
import com.intellij.ide.client.notices.DisplayMode;
import com.intellij.ide.remote.session.ActionContextFlags;
import com.intellij.ide.remote.session.ActionRequest;
import com.intellij.ide.client.notices.model.NoticeAction;
import com.intellij.ide.remote.session.PanelModel;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.accessibility.AccessibleAnnouncerUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses supply the content panel and may override createMessagePanel or isDismissable;
 * buildLayout is final, so the order in which parts are added stays fixed.
 */
abstract class BannerPanel<T extends PanelModel> extends BaseModelPanel<T> {
    /**
     * Text of the title label; when null the label has no text, and updateLabelVisibility then
     * keeps it hidden whatever flag it gets.
     */
    @NlsContexts.DialogTitle
    private final @Nullable String title;
    /**
     * Assigned only in buildLayout, so updateLabelVisibility must not run before buildLayout or it
     * dereferences null.
     */
    private JLabel label;
    /**
     * Seventeen entries filled once by the static initializer; decode reads them by slot index and
     * never changes them.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings, all null at first; decode fills a slot on its first
     * request and returns the cached string afterwards.
     */
    private static final String[] decodedStrings;

    // Unpacks the encoded string constants; the blobs are split into length-prefixed parts.
    static {
        // Both blobs write their parts into this one array, in order, so the second blob's parts
        // take the slots after the first blob's.
        String[] strings = new String[17];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        int partLength = 5;
        // Offset starts at -1 because each pass increments it first; the first part therefore
        // begins at 0, and later passes skip the one length char that sits before each part.
        int offset = -1;
        int blobKey = 109;
        boolean firstBlob = true;
        while (true) {
            offset++;
            // Copies only the current part; partLength chars from offset must lie inside the blob,
            // or substring throws during class initialization.
            char[] chars = blob.substring(offset, offset + partLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                // The XOR value depends on the char's position within its part, cycling through
                // seven masks, so position 7 reuses the mask of position 0 and position 8 that of
                // position 1.
                switch (pos % 7) {
                    case 0:
                        mask = 102;
                        break;
                    case 1:
                        mask = 14;
                        break;
                    case 2:
                        mask = 30;
                        break;
                    case 3:
                        mask = 123;
                        break;
                    case 4:
                        mask = 127;
                        break;
                    case 5:
                        mask = 118;
                        break;
                    default:
                        mask = 87;
                        break;
                }
                // Each char is XORed with blobKey combined with the position mask; the blob key
                // differs between the two blobs, so equal chars in different blobs give different
                // results.
                chars[pos] = (char) (chars[pos] ^ (blobKey ^ mask));
                pos++;
            } while (pos < chars.length);
            // Interning makes equal unpacked strings share one instance.
            strings[count++] = new String(chars).intern();
            // After a part the offset points at the char holding the next part's length; for a
            // first part of 5 at offsets 0 to 4, the length is read at 5 and the next part starts
            // at 6 after the loop's increment.
            if ((offset += partLength) < blobLength) {
                partLength = blob.charAt(offset);
                continue;
            }
            // Reaching the end of the second blob ends the loop; reaching the end of the first
            // switches to the second.
            if (!firstBlob) {
                break;
            }
            // The second blob restarts with its own first part length of 6, offset back at -1 and
            // key 29, so its layout mirrors the first blob's.
            firstBlob = false;
            blob = "";
            blobLength = blob.length();
            partLength = 6;
            offset = -1;
            blobKey = 29;
        }
        encodedStrings = strings;
        // Same length as encodedStrings, since decode uses one slot index for both arrays.
        decodedStrings = new String[17];
    }

    /**
     * Constructor without a title: the key is XORed with a constant before delegating, and the
     * null title leaves the label hidden.
     */
    BannerPanel(long key, @NotNull T model) {
        this(key ^ 0x29d8156189e2L, model, null);
    }

    // The key is split into the three parts the base constructor takes.
    BannerPanel(long key, @NotNull T model, @NlsContexts.DialogTitle @Nullable String title) {
        // The XORed key is split into three parts: bits 32 to 63 as an int, bits 16 to 31 as a
        // char, bits 0 to 15 as an int. For 0x0000_0001_0002_0003L this gives 1, 2 and 3.
        super((int) ((key ^ 0x1ed18b3a2de3L) >>> 32), (char) ((key ^ 0x1ed18b3a2de3L) << 32 >>> 48),
                (int) ((key ^ 0x1ed18b3a2de3L) << 48 >>> 48), model);
        this.title = title;
        // BorderLayout is needed because buildLayout adds its three parts with string constraints.
        setLayout(new BorderLayout());
    }

    /**
     * The key is not used; the font is the regular font enlarged by 7 and made bold.
     */
    @NotNull
    static JBFont createTitleFont(long key) {
        return JBFont.regular().biggerOn(7.0F).asBold();
    }

    /**
     * The three key parts are not used; the label is shown only when flag is true and the label
     * has non-null text.
     */
    void updateLabelVisibility(boolean flag, int keyHigh, char keyMid, int keyLow) {
        this.label.setVisible(flag && this.label.getText() != null);
    }

    /**
     * Order matters: the message panel is built last because it receives the content panel and
     * changes that panel's border whenever a banner is shown or cleared.
     */
    @Override
    final void buildLayout(long key) {
        this.label = createTitleLabel(key ^ 0x4541d3905834L);
        // Each constraint string comes from decode, using the low 32 bits of the key as the mask;
        // the slot it reads is determined by the first argument XORed with that mask.
        add(label, decode(-104069580 - 28435, 104069580 + 20169, (int) key));
        final JPanel verticalPanel = createContentPanel(key ^ 0x18b9278378aeL);
        add(verticalPanel, decode(-104069580 - 28436, -104069580 - 1978, (int) key));
        final JPanel topPanel = createMessagePanel(verticalPanel, key ^ 0x6067641211d6L);
        // createMessagePanel is overridable and declared nullable, so an override may skip the
        // message area; nothing is added in that case.
        if (topPanel != null) {
            add(topPanel, decode(-104069580 - 28433, -104069580 - 6455, (int) key));
        }
    }

    @NotNull
    JLabel createTitleLabel(long key) {
        // Any failure, including a checked one from the reflective call, is rethrown unchecked in
        // the catch below.
        try {
            long insetKey = key ^ 0x757c7b3161c4L;
            JLabel label = new JLabel(this.title);
            label.setFont(createTitleFont(key ^ 0x1c9aa00ef852L));
            // The left inset is the Integer returned by a reflective call on this panel, passed
            // insetKey split into int, char and int like the constructor keys.
            int horizontalInset = (Integer) call(ReflectionHelper.method(-2629348299299324826L, key), this,
                    ReflectionHelper.args((int) (insetKey >>> 32), (char) (insetKey << 32 >>> 48),
                            (int) (insetKey << 48 >>> 48)));
            // The border is 24 above, 20 below and the reflected inset on the left; the label
            // starts hidden until updateLabelVisibility shows it.
            label.setBorder(JBUI.Borders.empty(24, horizontalInset, 20, 0));
            label.setVisible(false);
            return label;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Subclasses build the main content here; buildLayout adds it and passes it on to
     * createMessagePanel.
     */
    @NotNull
    abstract JPanel createContentPanel(long key);

    /**
     * Returns false by default; subclasses may override it.
     */
    protected boolean isDismissable() {
        return false;
    }

    /**
     * The panel parameter named topPanel receives the content panel from buildLayout; the listener
     * captures it so addBanner can reset its border on every update.
     */
    @Nullable
    JPanel createMessagePanel(@Nullable JPanel topPanel, long key) {
        try {
            long panelKey = key ^ 0x6d0605924143L;
            long listenerKey = key ^ 0x363fdc73c1eL;
            // A null target means the reflective method is static; it returns the JBPanel that
            // later banners are placed in.
            final JBPanel panel = (JBPanel) call(ReflectionHelper.method(-7898618414651029019L, key), null,
                    ReflectionHelper.args(panelKey));
            // The model is read reflectively from a field of this panel; the listener arguments
            // are handed to a method invoked on it below.
            Object model = ReflectionHelper.field(-7899257775600893384L, key).get(this);
            // Shows the error notice if there is one, else the info notice, else clears the panel.
            Object[] listenerArgs = ReflectionHelper.args((int) (listenerKey >>> 32),
                    ReflectionHelper.field(-7888085602904728739L, key).get(null),
                    ReflectionHelper.field(-7888006531696728939L, key).get(null),
                    (char) (listenerKey << 32 >>> 48), (int) (listenerKey << 48 >>> 48),
                    (Consumer<Pair>) pair -> {
                        try {
                            // The lambda key is a fixed constant, not derived from
                            // createMessagePanel's key, so each update uses the same key parts.
                            long lambdaKey = 111906095710408L;
                            long bannerKey = lambdaKey ^ 0x4c29943c1884L;
                            // bannerKey is split here and joined back in addBanner, so addBanner
                            // works with exactly bannerKey.
                            int keyHigh = (int) (bannerKey >>> 32);
                            char keyMid = (char) (bannerKey << 32 >>> 48);
                            int keyLow = (int) (bannerKey << 48 >>> 48);
                            ActionRequest error = (ActionRequest) pair.first;
                            ActionRequest info = (ActionRequest) pair.second;
                            // Error takes precedence: when both requests are present, only the
                            // error banner is shown.
                            if (error != null) {
                                // Each status comes with its own close context, read from a static
                                // field, which the banner's close action later passes on.
                                addBanner(keyHigh, error, panel, keyMid, topPanel,
                                        (ActionContextFlags) ReflectionHelper.field(4807573637088496493L, lambdaKey).get(null),
                                        EditorNotificationPanel.Status.Error, keyLow);
                                return;
                            }
                            if (info != null) {
                                addBanner(keyHigh, info, panel, keyMid, topPanel,
                                        (ActionContextFlags) ReflectionHelper.field(4807635438654043301L, lambdaKey).get(null),
                                        EditorNotificationPanel.Status.Info, keyLow);
                                return;
                            }
                            // With no request, notice, context and status are all null; addBanner
                            // then only empties the message panel, resets the content border and
                            // repaints.
                            addBanner(keyHigh, null, panel, keyMid, topPanel, null, null, keyLow);
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
            // The consumer, the two static field values and the split listener key go into this
            // call on the model, so the banner follows the pairs the consumer receives.
            call(ReflectionHelper.method(-7898851492045288632L, key), model, listenerArgs);
            // The one-pixel empty border is set whether or not a banner is shown.
            panel.setBorder(JBUI.Borders.empty(1));
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called on every update from the consumer; it rebuilds the message panel from scratch, so the
     * previous banner never stays behind.
     */
    private void addBanner(int keyHigh, @Nullable ActionRequest notice, @NotNull JPanel messagePanel, char keyMid,
            @Nullable JComponent contentPanel, @Nullable ActionContextFlags closeContext,
            @Nullable EditorNotificationPanel.Status status, int keyLow) {
        try {
            // Joins the three parts back into one 48-bit key: keyHigh moves to bits 32 and up,
            // keyMid to bits 16 to 31, and keyLow is cut to bits 0 to 15. Parts 1, 2 and 3 give
            // 0x0000_0001_0002_0003L.
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long insetKey = key ^ 0x115cee43e092L;
            long registerKey = key ^ 0x3927e16ba74dL;
            // All old children go before the new layout is built, so a cleared notice leaves the
            // panel empty.
            messagePanel.removeAll();
            // A fresh GroupLayout with empty sequential groups is made each time; an empty panel
            // still gets a valid layout when no banner is added.
            GroupLayout layout = new GroupLayout(messagePanel);
            messagePanel.setLayout(layout);
            GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            int inset;
            // When the reflective boolean check on this panel is true the inset is 0; otherwise it
            // comes from a second reflective call with insetKey's parts.
            if ((Boolean) call(ReflectionHelper.method(6651908404148833450L, key), this, ReflectionHelper.noArgs())) {
                inset = 0;
            } else {
                inset = (Integer) call(ReflectionHelper.method(6545077742282407216L, key), this,
                        ReflectionHelper.args((int) (insetKey >>> 32), (char) (insetKey << 32 >>> 48),
                                (int) (insetKey << 48 >>> 48)));
            }
            if (contentPanel != null) {
                // This horizontal padding is applied on every update, including a cleared one, so
                // the content border never keeps an older inset.
                contentPanel.setBorder(JBUI.Borders.empty(0, inset));
            }
            // A banner is built only when notice, close context and status are all present; the
            // consumer passes either all three or none.
            if (notice != null && closeContext != null && status != null) {
                // modeMap is the compiler's switch map over DisplayMode
                int[] modeMap = (int[]) ReflectionHelper.field(6652022762143081208L, key).get(null);
                // The display mode is read reflectively from this panel and mapped through
                // modeMap: case 1 gives text width 450 and maximum width 660, case 2 gives 320 and
                // 480.
                DisplayMode mode = (DisplayMode) ReflectionHelper.field(6545564793902642294L, key).get(this);
                int textWidth;
                switch (modeMap[mode.ordinal()]) {
                    case 1:
                        textWidth = 450;
                        break;
                    case 2:
                        textWidth = 320;
                        break;
                    default:
                        // Any mode that modeMap does not send to case 1 or 2 throws
                        // MatchException, so a new mode needs entries in both switches.
                        throw new MatchException(null, null);
                }
                int maxWidth;
                switch (modeMap[mode.ordinal()]) {
                    case 1:
                        maxWidth = 660;
                        break;
                    case 2:
                        maxWidth = 480;
                        break;
                    default:
                        throw new MatchException(null, null);
                }
                // The maximum width is scaled for the UI scale; at a scale of 2.0, 480 becomes
                // 960.
                int scale = JBUI.scale(maxWidth);
                // The notice text comes from a reflective no-argument call; it is used both in the
                // HTML and in the screen-reader announcement.
                String text = (String) call(ReflectionHelper.method(6652039860467864866L, key), notice,
                        ReflectionHelper.noArgs());
                // The raw chunk inserts the text unescaped, so any markup in it renders. The div
                // attribute is a decoded prefix, the text width and a decoded suffix; for width
                // 450 that is prefix + "450" + suffix.
                String html = HtmlChunk.raw(text)
                        .wrapWith(HtmlChunk.div(decode(-1087749930 + -(char) -3434, -1087749930 + -(char) -16060,
                                (int) key) + textWidth + decode(-1087749930 + -(char) -3441, 1087881000 - (char) -12195,
                                (int) key)))
                        .wrapWith(HtmlChunk.html()).toString();
                // The banner receives this panel, the HTML and the status chosen by the consumer
                // (Error or Info).
                InlineBanner banner = new NoticeInlineBanner(this, html, status);
                // Each action from the notice becomes one banner action labelled with its
                // reflected text; an empty array adds none.
                NoticeAction[] actions = (NoticeAction[]) call(ReflectionHelper.method(6652129834244619725L, key), notice,
                        ReflectionHelper.noArgs());
                for (NoticeAction action : actions) {
                    String actionText = (String) call(ReflectionHelper.method(6652172414876018547L, key), action,
                            ReflectionHelper.noArgs());
                    // The callback reads the handler, owner and context only when the action
                    // fires, so it uses the owner field's value at click time.
                    banner.addAction(actionText, () -> {
                        try {
                            long lambdaKey = 15396911618628L;
                            long contextKey = lambdaKey ^ 0x1ad273b64487L;
                            // The handler comes from the action; the owner is read from a field of
                            // this panel at click time.
                            Object handler = call(ReflectionHelper.method(-7034706037344008519L, lambdaKey), action,
                                    ReflectionHelper.noArgs());
                            Object owner = ReflectionHelper.field(-7431972857460422524L, lambdaKey).get(this);
                            // The context is built on the owner from a static field value and a
                            // fixed key, then passed to the handler as an ActionContext.
                            Object context = call(ReflectionHelper.method(-7484789931419673849L, lambdaKey), owner,
                                    ReflectionHelper.args(ReflectionHelper.field(-7484471077602194094L, lambdaKey).get(null),
                                            contextKey));
                            call(ReflectionHelper.method(-7264291884300586843L, lambdaKey), handler,
                                    ReflectionHelper.args((ActionContext) context));
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
                }
                // Static reflective call, given the banner between the int and char parts of
                // registerKey and the low part last.
                call(ReflectionHelper.method(6545974333869829651L, key), null,
                        ReflectionHelper.args((int) (registerKey >>> 32), (char) (registerKey << 32 >>> 48), banner,
                                (int) (registerKey << 48 >>> 48)));
                // Whether the banner can be closed comes from the notice; the close action and the
                // close button are set together from this one value.
                boolean closable = (Boolean) call(ReflectionHelper.method(6652293876978759940L, key), notice,
                        ReflectionHelper.noArgs());
                if (closable) {
                    // Closing calls a method on the owner with the close context picked by status,
                    // a null second argument and a fixed key; the banner itself is not removed
                    // here.
                    banner.setCloseAction(() -> {
                        try {
                            long lambdaKey = 132503977915484L;
                            long closeKey = lambdaKey ^ 0x69165ec61c5aL;
                            Object owner = ReflectionHelper.field(-665368852313381220L, lambdaKey).get(this);
                            call(ReflectionHelper.method(-705675418757848672L, lambdaKey), owner,
                                    ReflectionHelper.args(closeContext, null, closeKey));
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
                }
                banner.showCloseButton(closable);
                // Minimum, preferred and maximum width are all the scaled width, so the banner
                // keeps that width whatever size the panel has.
                horizontalGroup.addComponent(banner, scale, scale, scale);
                verticalGroup.addComponent(banner);
                // This border is set only when a banner is shown and the reflective check on this
                // panel is true; it replaces the plain inset border set above.
                if (contentPanel != null
                        && (Boolean) call(ReflectionHelper.method(6652352303020639573L, key), this, ReflectionHelper.noArgs())) {
                    // keep the content below the banner while the message panel changes height
                    contentPanel.setBorder(JBUI.Borders.empty(JBInsets.create(
                            () -> new Insets(messagePanel.getHeight(), inset, 0, inset), new Insets(0, 0, 0, 0))));
                }
                // The announcement is skipped when the accessibility layer cannot announce;
                // otherwise it joins a bundle message, a decoded separator and the notice text.
                if (AccessibleAnnouncerUtil.isAnnouncingAvailable()) {
                    AccessibleAnnouncerUtil.announce(banner,
                            IdeBundle.message(decode(-1087749930 + -(char) -3440, 1087881000 - (char) -4826, (int) key),
                                    new Object[0])
                                    + decode(-1087749930 + -(char) -3439, -1087749930 + -(char) -5165, (int) key) + text,
                            false);
                }
            }
            // Revalidate and repaint run on every path, including the cleared one; without them
            // removeAll and the new layout would not be laid out or painted.
            revalidate();
            repaint();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unwraps InvocationTargetException so callers see the exception the invoked method threw;
     * other reflection errors propagate unchanged.
     */
    private static Object call(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * Slot index is (slot XOR mask XOR 0x160f) cut to 16 bits and must land in 0 to 16. The first
     * call decodes and caches the entry; later calls return the cached string. A race between
     * threads only repeats the work, since the result depends only on the arguments and the fixed
     * tables.
     */
    private static String decode(int slot, int seed, int mask) {
        int hash = (slot ^ mask ^ 0x160f) & 0xffff;
        if (BannerPanel.decodedStrings[hash] == null) {
            char[] charArray = BannerPanel.encodedStrings[hash].toCharArray();
            int key = 0;
            // The start key comes from the low byte of the first encoded char through this
            // 256-case table; chars above 255 use only their low byte.
            switch (charArray[0] & 0xFF) {
                case 0:
                    key = 211;
                    break;
                case 1:
                    key = 143;
                    break;
                case 2:
                    key = 155;
                    break;
                case 3:
                    key = 45;
                    break;
                case 4:
                    key = 183;
                    break;
                case 5:
                    key = 123;
                    break;
                case 6:
                    key = 99;
                    break;
                case 7:
                    key = 59;
                    break;
                case 8:
                    key = 117;
                    break;
                case 9:
                    key = 14;
                    break;
                case 10:
                    key = 22;
                    break;
                case 11:
                    key = 238;
                    break;
                case 12:
                    key = 11;
                    break;
                case 13:
                    key = 174;
                    break;
                case 14:
                    key = 17;
                    break;
                case 15:
                    key = 121;
                    break;
                case 16:
                    key = 49;
                    break;
                case 17:
                    key = 4;
                    break;
                case 18:
                    key = 200;
                    break;
                case 19:
                    key = 150;
                    break;
                case 20:
                    key = 65;
                    break;
                case 21:
                    key = 168;
                    break;
                case 22:
                    key = 71;
                    break;
                case 23:
                    key = 129;
                    break;
                case 24:
                    key = 151;
                    break;
                case 25:
                    key = 162;
                    break;
                case 26:
                    key = 88;
                    break;
                case 27:
                    key = 102;
                    break;
                case 28:
                    key = 7;
                    break;
                case 29:
                    key = 28;
                    break;
                case 30:
                    key = 242;
                    break;
                case 31:
                    key = 38;
                    break;
                case 32:
                    key = 245;
                    break;
                case 33:
                    key = 213;
                    break;
                case 34:
                    key = 47;
                    break;
                case 35:
                    key = 142;
                    break;
                case 36:
                    key = 35;
                    break;
                case 37:
                    key = 246;
                    break;
                case 38:
                    key = 82;
                    break;
                case 39:
                    key = 231;
                    break;
                case 40:
                    key = 115;
                    break;
                case 41:
                    key = 21;
                    break;
                case 42:
                    key = 114;
                    break;
                case 43:
                    key = 29;
                    break;
                case 44:
                    key = 16;
                    break;
                case 45:
                    key = 137;
                    break;
                case 46:
                    key = 225;
                    break;
                case 47:
                    key = 219;
                    break;
                case 48:
                    key = 161;
                    break;
                case 49:
                    key = 135;
                    break;
                case 50:
                    key = 196;
                    break;
                case 51:
                    key = 93;
                    break;
                case 52:
                    key = 218;
                    break;
                case 53:
                    key = 199;
                    break;
                case 54:
                    key = 134;
                    break;
                case 55:
                    key = 94;
                    break;
                case 56:
                    key = 0;
                    break;
                case 57:
                    key = 119;
                    break;
                case 58:
                    key = 235;
                    break;
                case 59:
                    key = 3;
                    break;
                case 60:
                    key = 62;
                    break;
                case 61:
                    key = 73;
                    break;
                case 62:
                    key = 18;
                    break;
                case 63:
                    key = 95;
                    break;
                case 64:
                    key = 39;
                    break;
                case 65:
                    key = 96;
                    break;
                case 66:
                    key = 192;
                    break;
                case 67:
                    key = 253;
                    break;
                case 68:
                    key = 169;
                    break;
                case 69:
                    key = 15;
                    break;
                case 70:
                    key = 124;
                    break;
                case 71:
                    key = 191;
                    break;
                case 72:
                    key = 69;
                    break;
                case 73:
                    key = 130;
                    break;
                case 74:
                    key = 20;
                    break;
                case 75:
                    key = 229;
                    break;
                case 76:
                    key = 74;
                    break;
                case 77:
                    key = 106;
                    break;
                case 78:
                    key = 217;
                    break;
                case 79:
                    key = 81;
                    break;
                case 80:
                    key = 83;
                    break;
                case 81:
                    key = 141;
                    break;
                case 82:
                    key = 51;
                    break;
                case 83:
                    key = 86;
                    break;
                case 84:
                    key = 101;
                    break;
                case 85:
                    key = 204;
                    break;
                case 86:
                    key = 193;
                    break;
                case 87:
                    key = 179;
                    break;
                case 88:
                    key = 67;
                    break;
                case 89:
                    key = 75;
                    break;
                case 90:
                    key = 172;
                    break;
                case 91:
                    key = 195;
                    break;
                case 92:
                    key = 206;
                    break;
                case 93:
                    key = 54;
                    break;
                case 94:
                    key = 37;
                    break;
                case 95:
                    key = 223;
                    break;
                case 96:
                    key = 97;
                    break;
                case 97:
                    key = 40;
                    break;
                case 98:
                    key = 48;
                    break;
                case 99:
                    key = 175;
                    break;
                case 100:
                    key = 98;
                    break;
                case 101:
                    key = 140;
                    break;
                case 102:
                    key = 109;
                    break;
                case 103:
                    key = 30;
                    break;
                case 104:
                    key = 46;
                    break;
                case 105:
                    key = 201;
                    break;
                case 106:
                    key = 215;
                    break;
                case 107:
                    key = 56;
                    break;
                case 108:
                    key = 72;
                    break;
                case 109:
                    key = 216;
                    break;
                case 110:
                    key = 148;
                    break;
                case 111:
                    key = 32;
                    break;
                case 112:
                    key = 13;
                    break;
                case 113:
                    key = 61;
                    break;
                case 114:
                    key = 170;
                    break;
                case 115:
                    key = 251;
                    break;
                case 116:
                    key = 85;
                    break;
                case 117:
                    key = 26;
                    break;
                case 118:
                    key = 176;
                    break;
                case 119:
                    key = 112;
                    break;
                case 120:
                    key = 166;
                    break;
                case 121:
                    key = 42;
                    break;
                case 122:
                    key = 230;
                    break;
                case 123:
                    key = 118;
                    break;
                case 124:
                    key = 181;
                    break;
                case 125:
                    key = 111;
                    break;
                case 126:
                    key = 89;
                    break;
                case 127:
                    key = 187;
                    break;
                case 128:
                    key = 144;
                    break;
                case 129:
                    key = 57;
                    break;
                case 130:
                    key = 154;
                    break;
                case 131:
                    key = 10;
                    break;
                case 132:
                    key = 34;
                    break;
                case 133:
                    key = 136;
                    break;
                case 134:
                    key = 157;
                    break;
                case 135:
                    key = 210;
                    break;
                case 136:
                    key = 198;
                    break;
                case 137:
                    key = 163;
                    break;
                case 138:
                    key = 149;
                    break;
                case 139:
                    key = 178;
                    break;
                case 140:
                    key = 87;
                    break;
                case 141:
                    key = 236;
                    break;
                case 142:
                    key = 23;
                    break;
                case 143:
                    key = 214;
                    break;
                case 144:
                    key = 80;
                    break;
                case 145:
                    key = 207;
                    break;
                case 146:
                    key = 233;
                    break;
                case 147:
                    key = 132;
                    break;
                case 148:
                    key = 239;
                    break;
                case 149:
                    key = 66;
                    break;
                case 150:
                    key = 212;
                    break;
                case 151:
                    key = 186;
                    break;
                case 152:
                    key = 105;
                    break;
                case 153:
                    key = 6;
                    break;
                case 154:
                    key = 252;
                    break;
                case 155:
                    key = 194;
                    break;
                case 156:
                    key = 244;
                    break;
                case 157:
                    key = 167;
                    break;
                case 158:
                    key = 77;
                    break;
                case 159:
                    key = 247;
                    break;
                case 160:
                    key = 237;
                    break;
                case 161:
                    key = 58;
                    break;
                case 162:
                    key = 76;
                    break;
                case 163:
                    key = 113;
                    break;
                case 164:
                    key = 126;
                    break;
                case 165:
                    key = 68;
                    break;
                case 166:
                    key = 33;
                    break;
                case 167:
                    key = 164;
                    break;
                case 168:
                    key = 43;
                    break;
                case 169:
                    key = 41;
                    break;
                case 170:
                    key = 159;
                    break;
                case 171:
                    key = 100;
                    break;
                case 172:
                    key = 177;
                    break;
                case 173:
                    key = 180;
                    break;
                case 174:
                    key = 52;
                    break;
                case 175:
                    key = 12;
                    break;
                case 176:
                    key = 116;
                    break;
                case 177:
                    key = 241;
                    break;
                case 178:
                    key = 185;
                    break;
                case 179:
                    key = 63;
                    break;
                case 180:
                    key = 173;
                    break;
                case 181:
                    key = 92;
                    break;
                case 182:
                    key = 139;
                    break;
                case 183:
                    key = 133;
                    break;
                case 184:
                    key = 226;
                    break;
                case 185:
                    key = 188;
                    break;
                case 186:
                    key = 182;
                    break;
                case 187:
                    key = 160;
                    break;
                case 188:
                    key = 64;
                    break;
                case 189:
                    key = 147;
                    break;
                case 190:
                    key = 249;
                    break;
                case 191:
                    key = 250;
                    break;
                case 192:
                    key = 27;
                    break;
                case 193:
                    key = 222;
                    break;
                case 194:
                    key = 50;
                    break;
                case 195:
                    key = 125;
                    break;
                case 196:
                    key = 55;
                    break;
                case 197:
                    key = 153;
                    break;
                case 198:
                    key = 254;
                    break;
                case 199:
                    key = 91;
                    break;
                case 200:
                    key = 24;
                    break;
                case 201:
                    key = 208;
                    break;
                case 202:
                    key = 2;
                    break;
                case 203:
                    key = 19;
                    break;
                case 204:
                    key = 103;
                    break;
                case 205:
                    key = 171;
                    break;
                case 206:
                    key = 158;
                    break;
                case 207:
                    key = 165;
                    break;
                case 208:
                    key = 255;
                    break;
                case 209:
                    key = 120;
                    break;
                case 210:
                    key = 152;
                    break;
                case 211:
                    key = 108;
                    break;
                case 212:
                    key = 131;
                    break;
                case 213:
                    key = 146;
                    break;
                case 214:
                    key = 110;
                    break;
                case 215:
                    key = 90;
                    break;
                case 216:
                    key = 5;
                    break;
                case 217:
                    key = 220;
                    break;
                case 218:
                    key = 184;
                    break;
                case 219:
                    key = 60;
                    break;
                case 220:
                    key = 209;
                    break;
                case 221:
                    key = 156;
                    break;
                case 222:
                    key = 25;
                    break;
                case 223:
                    key = 205;
                    break;
                case 224:
                    key = 84;
                    break;
                case 225:
                    key = 79;
                    break;
                case 226:
                    key = 243;
                    break;
                case 227:
                    key = 240;
                    break;
                case 228:
                    key = 248;
                    break;
                case 229:
                    key = 232;
                    break;
                case 230:
                    key = 234;
                    break;
                case 231:
                    key = 228;
                    break;
                case 232:
                    key = 44;
                    break;
                case 233:
                    key = 78;
                    break;
                case 234:
                    key = 8;
                    break;
                case 235:
                    key = 227;
                    break;
                case 236:
                    key = 53;
                    break;
                case 237:
                    key = 9;
                    break;
                case 238:
                    key = 31;
                    break;
                case 239:
                    key = 70;
                    break;
                case 240:
                    key = 190;
                    break;
                case 241:
                    key = 36;
                    break;
                case 242:
                    key = 138;
                    break;
                case 243:
                    key = 104;
                    break;
                case 244:
                    key = 1;
                    break;
                case 245:
                    key = 197;
                    break;
                case 246:
                    key = 145;
                    break;
                case 247:
                    key = 189;
                    break;
                case 248:
                    key = 202;
                    break;
                case 249:
                    key = 203;
                    break;
                case 250:
                    key = 107;
                    break;
                case 251:
                    key = 127;
                    break;
                case 252:
                    key = 122;
                    break;
                case 253:
                    key = 224;
                    break;
                case 254:
                    key = 128;
                    break;
                case 255:
                    key = 221;
                    break;
            }

            // Both running keys come from seed XOR mask: keyA from bits 0 to 7, keyB from bits 8
            // to 15, each minus the table key.
            int mix = seed ^ mask;
            int keyA = (mix & 0xff) - key;
            // Adding 256 wraps the difference back into 0 to 255; a byte of 10 with key 200 gives
            // -190, then 66.
            if (keyA < 0) {
                keyA += 256;
            }
            int keyB = ((mix & 0xffff) >>> 8) - key;
            if (keyB < 0) {
                keyB += 256;
            }

            // Even positions use keyA and odd positions keyB. After each char its key is rotated
            // right by 3 within 8 bits and XORed with the decoded char, so every char depends on
            // the ones before it and decoding must start at index 0. Rotating 1 gives 32.
            for (int i = 0; i < charArray.length; i++) {
                if (i % 2 == 0) {
                    charArray[i] = (char) (charArray[i] ^ keyA);
                    keyA = ((keyA >>> 3 | keyA << 5) ^ charArray[i]) & 0xFF;
                } else {
                    charArray[i] = (char) (charArray[i] ^ keyB);
                    keyB = ((keyB >>> 3 | keyB << 5) ^ charArray[i]) & 0xFF;
                }
            }

            // The decoded string is interned and stored in the slot, so later calls with the same
            // slot return the same instance.
            BannerPanel.decodedStrings[hash] = new String(charArray).intern();
        }
        return BannerPanel.decodedStrings[hash];
    }

    /**
     * Rethrows any throwable unchecked: at call sites E is inferred as RuntimeException, so
     * checked exceptions leave without being declared. It never returns, and its return type lets
     * callers write throw sneakyThrow(t) so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
