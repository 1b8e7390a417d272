package com.intellij.ide.I.f.u;

import com.intellij.ide.I.f.I.uK;
import com.intellij.ide.I.f.I.uY;
import com.intellij.ide.I.f.uF;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StatusText;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel specialised on uY. The constructor passes the uY item and a derived key to W, and the
 * methods below obtain a uY through a reflective field lookup whenever they call into the data
 * object.
 */
class S extends W<uY> {
    /**
     * A fresh uF for each panel, created before the constructor body runs, because field
     * initialisers execute right after the super call.
     */
    @NotNull
    private final uF A = new uF();

    /**
     * Assigned from the instance helper that receives the button text, a key and a Runnable
     * calling y() on the item.
     */
    @NotNull
    private final JButton r;

    /**
     * Holds whatever the key-only instance helper returns. Because the field is nullable, code
     * that enables this button must check for null first.
     */
    @Nullable
    private final JButton a;

    /**
     * First of two buttons built by the same instance helper with the same navigation key. They
     * differ only in the text resolved for each.
     */
    @NotNull
    private final JButton o_2;

    /**
     * Second button from that helper. It is assigned just before one looked-up button is disabled.
     */
    @NotNull
    private final JButton t_2;

    /**
     * 输入框
     */
    @NotNull
    private final JBTextField O;

    /**
     * Built by a static helper from a key alone, so its creation does not depend on this panel's
     * instance state.
     */
    @NotNull
    private final JButton X;

    /**
     * 加载装饰器，用于显示加载状态
     */
    @NotNull
    private final LoadingDecorator H;

    /**
     * Plain boolean flag, false by default. Like the other boolean flags declared here, the code
     * shown never refers to it by name.
     */
    private boolean Z;

    private boolean J;

    private boolean n;

    private boolean b;

    private boolean z;

    private boolean s;

    private boolean j;

    /**
     * 加密的字符串表
     */
    private static final String[] g;

    /**
     * 解密后的字符串缓存
     */
    private static final String[] h;

    /*
     * 解密字符串表
     */
    static {
        // Sixteen slots, matching the cache h created below. Each pass of the loop fills one slot.
        String[] table = new String[16];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // Length of the first chunk. Later chunk lengths are read from the data itself, one char
        // before each chunk.
        char chunkLength = '\u0018';
        // Starts at -1 because the loop increments it before slicing. The first slice therefore
        // begins at 0, and each later slice begins just after its length char.
        int offset = -1;
        // Seed for the first segment; the second segment set up below uses 6.
        int seed = 44;
        boolean lastPart = false;
        // Loops until the second segment is exhausted; the lastPart flag is what ends it.
        while (true) {
            offset++;
            // Copies the current chunk into a char array so the XOR below can change chars in
            // place.
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats every seven chars. For index 8, 8 % 7 = 1 selects mask 17, and
                // with seed 44 that char is XORed with 44 ^ 17 = 61.
                switch (index % 7) {
                    case 0:
                        mask = 80;
                        break;
                    case 1:
                        mask = 17;
                        break;
                    case 2:
                        mask = 104;
                        break;
                    case 3:
                        mask = 75;
                        break;
                    case 4:
                        mask = 15;
                        break;
                    case 5:
                        mask = 110;
                        break;
                    default:
                        mask = 67;
                        break;
                }
                // Each char is XORed with the seed combined with its position's mask. Applying the
                // same XOR again would restore the char.
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            // Interning lets equal entries share one String instance.
            table[count++] = new String(chars).intern();
            // Moves past the chunk. If data remains, the char at the new offset is the next
            // chunk's length, and the increment at the top of the loop steps over it.
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            // Reaching this point with lastPart set means both segments are done.
            if (lastPart) {
                break;
            }
            // Switches to the second segment, resetting its first length, offset and seed, and
            // marks it as the last one.
            data = "";
            dataLength = ""
                    .length();
            chunkLength = '\u0018';
            offset = -1;
            seed = 6;
            lastPart = true;
        }
        // g keeps the transformed entries; b finishes each entry on demand.
        g = table;
        // Cache for b, all null at first. An entry is filled the first time b works out that
        // index.
        h = new String[16];
    }

    S(@NotNull com.intellij.ide.I.f.G model, @NotNull uY item, @NotNull Disposable disposable, long key) {
        // W receives the item and a key derived by XOR with a constant. Every other key below is
        // likewise the constructor key XORed with its own constant.
        super(item, key ^ 0xf838c347784L);
        // Keys that are passed to helpers in three parts are split into the top 32 bits, bits 16
        // to 31, and bits 0 to 15. For 0x123456789ABC the parts are 0x1234, 0x5678 and 0x9ABC; the
        // middle part is later cast to char.
        long panelKey = key ^ 0x31c01eced907L;
        int panelHigh = (int) (panelKey >>> 32);
        int panelMid = (int) (panelKey << 32 >>> 48);
        int panelLow = (int) (panelKey << 48 >>> 48);
        long textKey = key ^ 0xc5f6f473c5dL;
        int textHigh = (int) (textKey >>> 32);
        int textMid = (int) (textKey << 32 >>> 48);
        int textLow = (int) (textKey << 48 >>> 48);
        long fieldKey = key ^ 0x2d8cda383777L;
        int fieldHigh = (int) (fieldKey >>> 32);
        int fieldMid = (int) (fieldKey << 32 >>> 48);
        int fieldLow = (int) (fieldKey << 48 >>> 48);
        // These keys are passed whole rather than split, one per helper call that takes a long.
        long createButtonKey = key ^ 0x37e506a24c2aL;
        long optionalButtonKey = key ^ 0x7743b52837f9L;
        long navigationButtonKey = key ^ 0x1846ace62d09L;
        long actionButtonKey = key ^ 0x3057102978c9L;
        long componentKey = key ^ 0x2cfdc36b129eL;
        long textFieldKey = key ^ 0x10c165881175L;
        long selectionKey = key ^ 0x3d890aa3b9b2L;
        long dropKey = key ^ 0x56cee4646490L;
        int dropHigh = (int) (dropKey >>> 32);
        int dropMid = (int) (dropKey << 32 >>> 48);
        int dropLow = (int) (dropKey << 48 >>> 48);
        // Read once here and used again at the end, where a non-null value together with a
        // non-negative key lets the constructor return before its final call.
        String[] guard = W.u();
        // Any Throwable from the steps below leaves through rethrow unchanged and unchecked,
        // including exceptions unwrapped from reflective calls.
        try {
            // pack gathers the arguments into the Object array that Method.invoke expects.
            Object[] panelArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(panelHigh, (char) panelMid, new GridBagLayout(), panelLow);
            // The method is found from a numeric id together with the constructor key.
            Method createPanel = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3823908672039250302L, key);
            JBPanel panel;
            try {
                // A null target means the looked-up method is static. The result is the panel that
                // the GroupLayout arranges later.
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the exception thrown inside the invoked method, so callers see that
                // exception rather than the reflective wrapper. Every reflective call below
                // repeats this pattern.
                throw e.getTargetException();
            }
            // A 1x1 grid makes the single child added below fill the whole panel.
            setLayout(new GridLayout(1, 1));
            // Wraps the form so a loading overlay can cover it. The decorator is tied to the
            // disposable, and 300 is the delay in milliseconds before the overlay appears once
            // loading starts.
            H = new LoadingDecorator(panel, disposable, 300);
            // The decorator is read back through a field lookup, not through H, before its loading
            // text is set.
            LoadingDecorator decorator = (LoadingDecorator) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3780617493437257100L, key)
                    .get(this);
            // The overlay text comes from a static method given the split text key, a string from
            // b and an empty parameter array. The same method resolves every label below.
            Object[] loadingTextArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(textHigh, (char) textMid, textLow,
                    b(2072347770 - 32764, 2072347770 - 19856, (int) key), new Object[0]);
            Method loadingTextMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3958065193654045280L, key);
            String loadingText;
            try {
                loadingText = (String) loadingTextMethod.invoke(null, loadingTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            decorator.setLoadingText(loadingText);
            // The decorator's component is added instead of the raw panel, so the overlay sits
            // over the form.
            add(((LoadingDecorator) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3780617493437257100L, key).get(this))
                    .getComponent());
            // GroupLayout replaces the GridBagLayout the panel was created with. From here on, the
            // groups below govern placement.
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            // Both groups are installed first and filled later. GroupLayout reads their contents
            // only when it lays out, so this order is allowed.
            GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            // Label text comes from the same static text method, with a different string from b.
            Object[] labelTextArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(textHigh, (char) textMid, textLow,
                    b(2072347770 - 32763, 2072347770 - 12830, (int) key), new Object[0]);
            Method labelTextMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3958065193654045280L, key);
            String labelText;
            try {
                labelText = (String) labelTextMethod.invoke(null, labelTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The label is created here and later linked to the text field.
            JLabel label = new JLabel(labelText);
            // Thirty columns sets the field's preferred width.
            O = new JBTextField(30);
            // A static helper receives the field, read back by lookup, together with the split
            // field key. This happens before the placeholder text is set.
            Object[] fieldSetupArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(fieldHigh, (char) fieldMid,
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3780554212929060440L, key).get(this), fieldLow);
            Method fieldSetup = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3824140670487937495L, key);
            try {
                fieldSetup.invoke(null, fieldSetupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // StatusText draws this text inside the field while the field is empty.
            StatusText emptyText = ((JBTextField) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3780554212929060440L, key).get(this))
                    .getEmptyText();
            Object[] emptyTextArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(textHigh, (char) textMid, textLow,
                    b(2072347770 - 32766, 2072347770 - 6219, (int) key), new Object[0]);
            Method emptyTextMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3958065193654045280L, key);
            String emptyTextValue;
            try {
                emptyTextValue = (String) emptyTextMethod.invoke(null, emptyTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            emptyText.setText(emptyTextValue);
            // Links the label to the field, so mnemonic focus and screen readers treat them as a
            // pair.
            label.setLabelFor((JBTextField) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3780554212929060440L, key).get(this));
            // Text for the first button is resolved before the button exists and is kept as a
            // plain Object to pass along.
            Object[] createButtonTextArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(textHigh, (char) textMid, textLow,
                    b(2072347770 - 32765, -2072347770 - -5291, (int) key), new Object[0]);
            Method createButtonTextMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3958065193654045280L, key);
            Object createButtonText;
            try {
                createButtonText = createButtonTextMethod.invoke(null, createButtonTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Static call that receives only the item. It runs before the first button is created.
            Object[] prepareArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(item);
            Method prepare = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3821678706170765918L, key);
            try {
                prepare.invoke(null, prepareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The Runnable calls y() on the item. The helper is an instance method, which is why
            // invoke targets this.
            Object[] createButtonArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(createButtonText, createButtonKey,
                    (Runnable) () -> item.y());
            Method createButtonMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3852284449380855117L, key);
            JButton createdButton;
            try {
                createdButton = (JButton) createButtonMethod.invoke(this, createButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The helper's result becomes the final field r.
            r = createdButton;
            ((JButton) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3780485767444388546L, key).get(this)).setEnabled(false);
            // Key-only helper. Its result may be null, matching the nullable field it fills.
            Object[] optionalButtonArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(optionalButtonKey);
            Method optionalButtonMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3851341694405226245L, key);
            JButton optionalButton;
            try {
                optionalButton = (JButton) optionalButtonMethod.invoke(this, optionalButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            a = optionalButton;
            // (char) -32768 is 32768, so the id here is 2072347770 - 32768 = 2072315002. The other
            // ids above differ only in the constant subtracted.
            Object[] firstNavigationTextArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(textHigh, (char) textMid, textLow,
                    b(2072347770 - (char) -32768, 2072347770 - 32554, (int) key), new Object[0]);
            Method firstNavigationTextMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3958065193654045280L, key);
            Object firstNavigationText;
            try {
                firstNavigationText = firstNavigationTextMethod.invoke(null, firstNavigationTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Both navigation buttons use the same helper and key, so only their text tells them
            // apart.
            Object[] firstNavigationArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(firstNavigationText, navigationButtonKey);
            Method firstNavigationMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3797761183282435283L, key);
            JButton firstNavigationButton;
            try {
                firstNavigationButton = (JButton) firstNavigationMethod.invoke(this, firstNavigationArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // First navigation button stored.
            o_2 = firstNavigationButton;
            Object[] secondNavigationTextArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(textHigh, (char) textMid, textLow,
                    b(2072347770 - 32767, 2072347770 - 28005, (int) key), new Object[0]);
            Method secondNavigationTextMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3958065193654045280L, key);
            Object secondNavigationText;
            try {
                secondNavigationText = secondNavigationTextMethod.invoke(null, secondNavigationTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondNavigationArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(secondNavigationText, navigationButtonKey);
            Method secondNavigationMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3797761183282435283L, key);
            JButton secondNavigationButton;
            try {
                secondNavigationButton = (JButton) secondNavigationMethod.invoke(this, secondNavigationArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Second navigation button stored.
            t_2 = secondNavigationButton;
            ((JButton) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3780396785167319065L, key).get(this)).setEnabled(false);
            // Static helper, so the invocation target is null.
            Object[] actionButtonArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(actionButtonKey);
            Method actionButtonMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3780310232018034095L, key);
            JButton actionButton;
            try {
                actionButton = (JButton) actionButtonMethod.invoke(null, actionButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            X = actionButton;
            // Built from the component key and an empty component array. The lower component below
            // comes from the same call with the same arguments, so the two are separate instances.
            Object[] upperArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(componentKey,
                    new JComponent[]{});
            Method upperMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3832138056850173335L, key);
            JComponent upperComponent;
            try {
                upperComponent = (JComponent) upperMethod.invoke(null, upperArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // 0 is SwingConstants.HORIZONTAL; the colour comes from the current theme.
            JSeparator separator = new JSeparator(0);
            separator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
            Object[] lowerArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(componentKey,
                    new JComponent[]{});
            Method lowerMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3832138056850173335L, key);
            JComponent lowerComponent;
            try {
                lowerComponent = (JComponent) lowerMethod.invoke(null, lowerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Horizontally: the label, a 4-pixel gap scaled for screen density, then one
            // left-aligned column holding the field, the upper component, the separator and the
            // lower component.
            horizontalGroup.addComponent(label).addGap(JBUI.scale(4))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent((JBTextField) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3780554212929060440L, key)
                    .get(this)).addComponent(upperComponent).addComponent(separator).addComponent(lowerComponent));
            // Vertically, the label and field share a baseline-aligned row, followed by the upper
            // component, separator and lower component with scaled 8-pixel gaps between them. The
            // sizes -1, -1, -2 mean default minimum, default preferred and preferred maximum, so
            // none of them stretches taller.
            verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label, -1, -1, -2)
                    .addComponent((JBTextField) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3780554212929060440L, key)
                    .get(this), -1, -1, -2)).addGap(JBUI.scale(8)).addComponent(upperComponent, -1, -1, -2)
                    .addGap(JBUI.scale(8)).addComponent(separator, -1, -1, -2).addGap(JBUI.scale(8))
                    .addComponent(lowerComponent, -1, -1, -2);
            // Axis 0 links widths only. The upper component, separator and lower component all
            // take the width of the widest one.
            layout.linkSize(0, new Component[]{upperComponent, separator, lowerComponent});
            // Instance helper given the field and the text-field key, called after the layout is
            // complete.
            Object[] textFieldArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3780554212929060440L,
                    key).get(this), textFieldKey);
            Method textFieldMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3852346431654586015L, key);
            try {
                textFieldMethod.invoke(this, textFieldArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((JBTextField) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3780554212929060440L, key).get(this)).getDocument()
                    .addDocumentListener(new j(this));
            ((JButton) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3713758196195934968L, key).get(this))
                    .addActionListener(event -> {
                // Each click calls a method on the item with three parts split from a fixed key,
                // not from the constructor's key.
                try {
                    long callKey = 96293577882572L;
                    long argsKey = callKey ^ 0xff0ad93346dL;
                    // Same split as in the constructor: the top 32 bits, bits 16 to 31 as a char,
                    // and the low 16 bits.
                    Object[] callArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((int) (argsKey >>> 32),
                            (char) (int) (argsKey << 32 >>> 48), (int) (argsKey << 48 >>> 48));
                    Method callMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-13746509232786163L, callKey);
                    try {
                        callMethod.invoke(item, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    // actionPerformed declares no checked exceptions. rethrow lets the Throwable
                    // escape the lambda unchanged.
                    throw rethrow(thrown);
                }
            });
            ((JButton) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3780396785167319065L, key).get(this))
                    .addActionListener(event -> {
                try {
                    long callKey = 3655263867348L;
                    // This click calls an instance method of this panel, passing a key derived
                    // from a fixed constant.
                    Object[] callArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(callKey ^ 0x2810fa14b2bL);
                    Method callMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6183613238951065290L, callKey);
                    try {
                        callMethod.invoke(this, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            // Arguments for registering a selection consumer on the item: a static field's value
            // read with a null target, the consumer itself, and the selection key.
            Object[] selectionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3890097956991746031L,
                    key).get(null), (Consumer<uK>) element -> {
                try {
                    // The consumer uses fixed keys of its own for every lookup it makes.
                    long callKey = 14018793363289L;
                    long accessorKey = callKey ^ 0x2469573d2c05L;
                    int accessorHigh = (int) (accessorKey >>> 32);
                    int accessorMid = (int) (accessorKey << 32 >>> 48);
                    int accessorLow = (int) (accessorKey << 48 >>> 48);
                    // Three whole keys, one each for the validator call, the refresh and the apply
                    // call.
                    long validateKey = callKey ^ 0x1e1aca0e9675L;
                    long refreshKey = callKey ^ 0x4d353f0c96ecL;
                    long applyKey = callKey ^ 0x39b592a46f02L;
                    String[] callGuard = W.u();
                    String text = "";
                    // When W.u() returns null, the consumer does nothing at all.
                    if (callGuard == null) {
                        return;
                    }
                    // Starts from empty text, so a null element and a null accessor result both
                    // yield an empty string.
                    if (element != null) {
                        Object[] accessorArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(accessorHigh, (char) accessorMid, accessorLow);
                        // The accessor is invoked on the element itself, with the split accessor
                        // key.
                        Method accessor = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3083014513815461940L, callKey);
                        String value;
                        try {
                            value = (String) accessor.invoke(element, accessorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (value != null) {
                            text = value;
                        }
                    }
                    // Validator object read from a field of this panel. Its method returns a
                    // Boolean for the text.
                    Object validator = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3217542768590637195L, callKey).get(this);
                    Object[] validateArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(text, validateKey);
                    Method validate = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3216951045267447537L, callKey);
                    boolean valid;
                    try {
                        valid = (Boolean) validate.invoke(validator, validateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The validity flag is stored before the refresh call, so a refresh that reads
                    // it sees the new value.
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3217630089845589293L, callKey).setBoolean(this, valid);
                    Object[] refreshArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(refreshKey);
                    // Refresh first, then apply, so controls are updated before the text moves on.
                    Method refresh = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3217739494603148571L, callKey);
                    try {
                        refresh.invoke(this, refreshArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] applyArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(applyKey, text);
                    // Passes the apply key and the text to an instance method of this panel.
                    Method apply = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3216850470236379938L, callKey);
                    try {
                        apply.invoke(this, applyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, selectionKey);
            Method registerSelection = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3886281308033352600L, key);
            try {
                // The item keeps the consumer and may call it at any later time. The panel
                // registers it once, during construction.
                registerSelection.invoke(item, selectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Registers a second consumer, this time for a Pair, with the split drop key and two
            // static field values.
            Object[] pairArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(dropHigh,
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3883874060121956246L, key).get(null),
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3890097956991746031L, key).get(null), (char) dropMid, dropLow,
                    (Consumer<Pair>) pair -> {
                try {
                    long callKey = 91727862819430L;
                    long stateKey = callKey ^ 0x411e8a594dbeL;
                    int stateHigh = (int) (stateKey >>> 32);
                    int stateMid = (int) (stateKey << 32 >>> 48);
                    int stateLow = (int) (stateKey << 48 >>> 48);
                    long refreshKey = callKey ^ 0x32433db8cb85L;
                    String[] callGuard = W.u();
                    // pair.first and pair.second are cast to uK, and either may be null.
                    uK first = (uK) pair.first;
                    uK second = (uK) pair.second;
                    // Each state starts false, so a null uK counts as false. For a pair of an
                    // element and null, only the first query runs and the second flag is set to
                    // false.
                    boolean firstState = false;
                    if (callGuard == null || first != null) {
                        Object[] stateArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(stateHigh, (char) stateMid, stateLow);
                        Method stateMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1722677349332390535L, callKey);
                        try {
                            firstState = (Boolean) stateMethod.invoke(first, stateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // Each state goes into its own flag before the single refresh at the end.
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-1268699134400817942L, callKey).setBoolean(this, firstState);
                    boolean secondState = false;
                    if (callGuard == null || second != null) {
                        Object[] stateArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(stateHigh, (char) stateMid, stateLow);
                        Method stateMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1722677349332390535L, callKey);
                        try {
                            secondState = (Boolean) stateMethod.invoke(second, stateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-1268503576715107215L, callKey).setBoolean(this, secondState);
                    Object[] refreshArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(refreshKey);
                    // A single refresh after both flags are set, so controls update for the pair
                    // as a whole.
                    Method refresh = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1268674561734370403L, callKey);
                    try {
                        refresh.invoke(this, refreshArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method registerPair = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3823571717810236474L, key);
            try {
                // Registered on the item, like the selection consumer.
                registerPair.invoke(item, pairArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Ends the constructor. A non-negative key with a non-null guard returns here; a
            // non-negative key with a null guard passes a new five-element array to o.u; a
            // negative key passes the guard as it is.
            String[] strings = guard;
            if (key >= 0L) {
                if (strings != null) {
                    return;
                }
                strings = new String[5];
            }
            com.intellij.ide.I.o.u(strings);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 置位标志并启动异步操作，操作结束后清除标志
     */
    private void s(long key) {
        // Marks the panel busy, refreshes, and starts an operation on the data object. It then
        // gives the returned operation object a callback that clears the mark and refreshes again.
        try {
            long refreshKey = key ^ 0x60fc32003b1cL;
            long startKey = key ^ 0x54204c4ba9beL;
            int startHigh = (int) (startKey >>> 32);
            int startMid = (int) (startKey << 32 >>> 48);
            int startLow = (int) (startKey << 48 >>> 48);
            // The busy flag is set before the refresh, so the refresh already sees it.
            com.jetbrains.codeWithMe.model.ReflectionHelper.findField(2232907333085868604L, key).setBoolean(this, true);
            Object[] refreshArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(refreshKey);
            Method refresh = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(2233101013135878916L, key);
            try {
                refresh.invoke(this, refreshArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The data object comes from a field lookup. The start method is invoked on it with
            // the split start key, and its result is kept as the operation.
            uY data = (uY) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(1758475184875866175L, key).get(this);
            Object[] startArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(startHigh, (char) startMid, startLow);
            Method start = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(2232801687805594843L, key);
            Object operation;
            try {
                operation = start.invoke(data, startArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The callback ignores both the result and the error. Whenever it runs, it clears the
            // flag the same way after success or failure.
            Object[] completionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((BiConsumer<Void, Throwable>) (result, error) -> {
                try {
                    long callKey = 70915943712751L;
                    long callRefreshKey = callKey ^ 0x215154b7660cL;
                    // Uses a fixed key of its own rather than the key s received.
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(4894463705733263148L, callKey).setBoolean(this, false);
                    Object[] callArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(callRefreshKey);
                    Method callMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(4894797237507339796L, callKey);
                    try {
                        callMethod.invoke(this, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method onCompletion = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(1870782737654019433L, key);
            try {
                // The callback is registered on the operation object returned above.
                onCompletion.invoke(operation, completionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 更新加载状态显示
     */
    private void u_5(long key) {
        // Derives a busy value from up to three flags. When it differs from the stored loading
        // flag, the method stores it, refreshes, and starts or stops the overlay.
        try {
            long refreshKey = key ^ 0x20db0d2b6056L;
            String[] guard = W.u();
            // With a non-null guard, busy is true if any of the three flags is set. For flags
            // false, true, false it becomes true at the second read, and the third is not read.
            boolean busy = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(2729637228367667055L, key).getBoolean(this);
            if (guard != null && !busy) {
                busy = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(2729301173645193204L, key).getBoolean(this);
                if (!busy) {
                    busy = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(2729323896887216416L, key).getBoolean(this);
                }
            }
            // The stored loading state, compared with busy below.
            boolean loading = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(2731153871137023586L, key).getBoolean(this);
            if (key >= 0L && guard != null) {
                // No change means no refresh and no overlay call, so repeated calls with an
                // unchanged state do nothing.
                if (loading == busy) {
                    return;
                }
                // Stores the new state, refreshes, and continues with loading equal to busy.
                com.jetbrains.codeWithMe.model.ReflectionHelper.findField(2731153871137023586L, key).setBoolean(this, busy);
                Object[] refreshArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(refreshKey);
                Method refresh = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(2729787292843033695L, key);
                try {
                    refresh.invoke(this, refreshArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                loading = busy;
            }
            // startLoading(false) passes takeSnapshot as false, so the overlay does not capture an
            // image of the content.
            if (loading) {
                ((LoadingDecorator) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(2458349670827852769L, key).get(this))
                        .startLoading(false);
                // With a non-null guard, starting the overlay ends the call; the stopLoading below
                // runs when loading is false.
                if (guard != null) {
                    return;
                }
            }
            ((LoadingDecorator) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(2458349670827852769L, key).get(this)).stopLoading();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 更新按钮与输入框的启用状态
     */
    private void c(long key) {
        // Recomputes the enabled state of the looked-up buttons and the text field from two flags.
        // Below, P is the flag found by id 5022889409027615807L and Q the one found by id
        // 5021831492379428404L.
        try {
            String[] guard = W.u();
            JButton firstButton = (JButton) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(4776762887996321021L, key).get(this);
            // With a non-null guard and a non-negative key, the first button is enabled only when
            // P is set and Q is clear.
            boolean firstEnabled = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5022889409027615807L, key).getBoolean(this);
            if (guard != null) {
                if (key < 0L) {
                    firstEnabled = !firstEnabled;
                } else {
                    firstEnabled = firstEnabled
                            && !com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5021831492379428404L, key).getBoolean(this);
                }
            }
            firstButton.setEnabled(firstEnabled);
            JButton secondButton = (JButton) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5023035482360984779L, key).get(this);
            // Q alone decides the second button, the text field, the optional button and the last
            // button: each is enabled exactly when Q is clear.
            boolean secondEnabled = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5021831492379428404L, key).getBoolean(this);
            if (guard != null) {
                secondEnabled = !secondEnabled;
            }
            secondButton.setEnabled(secondEnabled);
            Object textFieldHolder = this;
            if (key > 0L) {
                // The optional button is checked for null first, because its field may hold none.
                if (guard != null && com.jetbrains.codeWithMe.model.ReflectionHelper.findField(4776791442599108971L, key).get(this) != null) {
                    JButton optionalButton = (JButton) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(4776791442599108971L, key)
                            .get(this);
                    optionalButton.setEnabled(!com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5021831492379428404L, key).getBoolean(this));
                }
                // For a positive key, the field to enable is read from a lookup.
                textFieldHolder = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(4777115555188787307L, key).get(this);
            }
            JBTextField textField = (JBTextField) textFieldHolder;
            boolean fieldEnabled = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5021831492379428404L, key).getBoolean(this);
            if (guard != null) {
                fieldEnabled = !fieldEnabled;
            }
            textField.setEnabled(fieldEnabled);
            JButton thirdButton = (JButton) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(4776676085516875300L, key).get(this);
            // The third button follows the same rule as the first. With P true and Q false it is
            // enabled; once Q becomes true it is disabled whatever P is.
            boolean thirdEnabled = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5022889409027615807L, key).getBoolean(this);
            if (guard != null) {
                if (key <= 0L) {
                    thirdEnabled = !thirdEnabled;
                } else {
                    thirdEnabled = thirdEnabled
                            && !com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5021831492379428404L, key).getBoolean(this);
                }
            }
            thirdButton.setEnabled(thirdEnabled);
            // The last button is also made visible on every call.
            JButton lastButton = (JButton) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5022961531941383187L, key).get(this);
            boolean lastEnabled = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5021831492379428404L, key).getBoolean(this);
            if (guard != null) {
                lastEnabled = !lastEnabled;
            }
            lastButton.setEnabled(lastEnabled);
            ((JButton) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5022961531941383187L, key).get(this)).setVisible(true);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 在没有进行中的同步时，把文本转交给数据对象
     */
    private void u(@NotNull long key, @NotNull String text) {
        // Pushes text to the data object while a reentrancy flag is held. A call arriving during
        // the push returns without forwarding.
        try {
            long forwardKey = key ^ 0xac70c042baL;
            String[] guard = W.u();
            // With a non-null guard, a set flag or a negative key ends the call. A second flag is
            // then read and also blocks the transfer when set.
            boolean updating = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5855577161592848645L, key).getBoolean(this);
            if (guard != null) {
                if (updating || key < 0L) {
                    return;
                }
                updating = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5855459486622731037L, key).getBoolean(this);
            }
            if (updating) {
                return;
            }
            // Set before forwarding and cleared in finally, so the flag is released even when the
            // conversion or the forward throws.
            com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5855577161592848645L, key).setBoolean(this, true);
            try {
                // The data object is read from a field of this panel on every call.
                uY data = (uY) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-6330852472432215940L, key).get(this);
                // A static field's value, read with a null target, is sent along with the
                // converted text.
                Object kind = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-6284292820878712101L, key).get(null);
                Object[] convertArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(text);
                Method convert = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-6283394084740438213L, key);
                Object converted;
                try {
                    // A static conversion turns the raw text into the value the data object's
                    // method takes.
                    converted = convert.invoke(null, convertArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] forwardArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(kind, converted, forwardKey);
                Method forward = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-6281247935872041152L, key);
                try {
                    // The forward call receives the static value, the converted text and a derived
                    // key.
                    forward.invoke(data, forwardArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } finally {
                com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5855577161592848645L, key).setBoolean(this, false);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 在没有进行中的同步时设置输入框文本
     */
    private void I(@NotNull long key, @NotNull String text) {
        // Mirror of u for the other direction: writes text into the field under its own reentrancy
        // flag.
        try {
            String[] guard = W.u();
            boolean updating = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-4874549752568404476L, key).getBoolean(this);
            if (guard != null) {
                // Unlike u, a zero key also returns early here, because the test is key <= 0.
                if (updating || key <= 0L) {
                    return;
                }
                updating = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-4874042868395267044L, key).getBoolean(this);
            }
            if (updating) {
                return;
            }
            com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-4874549752568404476L, key).setBoolean(this, true);
            try {
                ((JBTextField) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-4925304353554845307L, key).get(this)).setText(text);
            } finally {
                // Cleared in finally, so a failing setText does not leave later calls blocked.
                com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-4874549752568404476L, key).setBoolean(this, false);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Overrides W's y with an empty body, so calling it on this panel does nothing.
     */
    @Override
    void y(long key) {
    }

    /**
     * 把调用转交给数据对象
     */
    void f(long key) {
        // Passes a derived key to a method of the data object and does nothing else. Any exception
        // from that method propagates unchecked.
        try {
            long forwardKey = key ^ 0x4552b28cdbedL;
            uY data = (uY) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(6822957194579398376L, key).get(this);
            Object[] forwardArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(forwardKey);
            Method forward = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6353553710791696872L, key);
            try {
                forward.invoke(data, forwardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 解密并缓存字符串表中的条目
     */
    private static String b(int id, int seed, int salt) {
        // The 16-bit index must fall in 0 to 15, the size of g and h, or the array access throws
        // ArrayIndexOutOfBoundsException.
        int index = (id ^ salt ^ 0xffffcc08) & 65535;
        // Returns the cached result when present, so later calls for the same index skip the work
        // below.
        if (h[index] != null) return h[index];
        // Works on a copy of the stored entry, so g itself is left unchanged.
        char[] chars = g[index].toCharArray();
        int mask;
        // The low byte of the entry's first char selects a mask from a fixed 256-way table. Values
        // 0 to 254 have explicit cases.
        switch (chars[0] & 255) {
            case 0: {
                mask = 246;
                break;
            }
            case 1: {
                mask = 126;
                break;
            }
            case 2: {
                mask = 122;
                break;
            }
            case 3: {
                mask = 27;
                break;
            }
            case 4: {
                mask = 44;
                break;
            }
            case 5: {
                mask = 236;
                break;
            }
            case 6: {
                mask = 79;
                break;
            }
            case 7: {
                mask = 136;
                break;
            }
            case 8: {
                mask = 212;
                break;
            }
            case 9: {
                mask = 8;
                break;
            }
            case 10: {
                mask = 181;
                break;
            }
            case 11: {
                mask = 129;
                break;
            }
            case 12: {
                mask = 135;
                break;
            }
            case 13: {
                mask = 19;
                break;
            }
            case 14: {
                mask = 178;
                break;
            }
            case 15: {
                mask = 156;
                break;
            }
            case 16: {
                mask = 116;
                break;
            }
            case 17: {
                mask = 148;
                break;
            }
            case 18: {
                mask = 233;
                break;
            }
            case 19: {
                mask = 218;
                break;
            }
            case 20: {
                mask = 5;
                break;
            }
            case 21: {
                mask = 248;
                break;
            }
            case 22: {
                mask = 73;
                break;
            }
            case 23: {
                mask = 173;
                break;
            }
            case 24: {
                mask = 82;
                break;
            }
            case 25: {
                mask = 118;
                break;
            }
            case 26: {
                mask = 31;
                break;
            }
            case 27: {
                mask = 52;
                break;
            }
            case 28: {
                mask = 132;
                break;
            }
            case 29: {
                mask = 69;
                break;
            }
            case 30: {
                mask = 186;
                break;
            }
            case 31: {
                mask = 56;
                break;
            }
            case 32: {
                mask = 251;
                break;
            }
            case 33: {
                mask = 102;
                break;
            }
            case 34: {
                mask = 130;
                break;
            }
            case 35: {
                mask = 240;
                break;
            }
            case 36: {
                mask = 45;
                break;
            }
            case 37: {
                mask = 88;
                break;
            }
            case 38: {
                mask = 170;
                break;
            }
            case 39: {
                mask = 222;
                break;
            }
            case 40: {
                mask = 167;
                break;
            }
            case 41: {
                mask = 54;
                break;
            }
            case 42: {
                mask = 106;
                break;
            }
            case 43: {
                mask = 171;
                break;
            }
            case 44: {
                mask = 188;
                break;
            }
            case 45: {
                mask = 104;
                break;
            }
            case 46: {
                mask = 237;
                break;
            }
            case 47: {
                mask = 49;
                break;
            }
            case 48: {
                mask = 125;
                break;
            }
            case 49: {
                mask = 146;
                break;
            }
            case 50: {
                mask = 77;
                break;
            }
            case 51: {
                mask = 220;
                break;
            }
            case 52: {
                mask = 216;
                break;
            }
            case 53: {
                mask = 12;
                break;
            }
            case 54: {
                mask = 22;
                break;
            }
            case 55: {
                mask = 197;
                break;
            }
            case 56: {
                mask = 154;
                break;
            }
            case 57: {
                mask = 193;
                break;
            }
            case 58: {
                mask = 206;
                break;
            }
            case 59: {
                mask = 99;
                break;
            }
            case 60: {
                mask = 59;
                break;
            }
            case 61: {
                mask = 138;
                break;
            }
            case 62: {
                mask = 158;
                break;
            }
            case 63: {
                mask = 219;
                break;
            }
            case 64: {
                mask = 121;
                break;
            }
            case 65: {
                mask = 243;
                break;
            }
            case 66: {
                mask = 34;
                break;
            }
            case 67: {
                mask = 39;
                break;
            }
            case 68: {
                mask = 110;
                break;
            }
            case 69: {
                mask = 70;
                break;
            }
            case 70: {
                mask = 119;
                break;
            }
            case 71: {
                mask = 32;
                break;
            }
            case 72: {
                mask = 149;
                break;
            }
            case 73: {
                mask = 179;
                break;
            }
            case 74: {
                mask = 134;
                break;
            }
            case 75: {
                mask = 50;
                break;
            }
            case 76: {
                mask = 7;
                break;
            }
            case 77: {
                mask = 29;
                break;
            }
            case 78: {
                mask = 38;
                break;
            }
            case 79: {
                mask = 229;
                break;
            }
            case 80: {
                mask = 124;
                break;
            }
            case 81: {
                mask = 155;
                break;
            }
            case 82: {
                mask = 191;
                break;
            }
            case 83: {
                mask = 51;
                break;
            }
            case 84: {
                mask = 176;
                break;
            }
            case 85: {
                mask = 232;
                break;
            }
            case 86: {
                mask = 33;
                break;
            }
            case 87: {
                mask = 131;
                break;
            }
            case 88: {
                mask = 166;
                break;
            }
            case 89: {
                mask = 252;
                break;
            }
            case 90: {
                mask = 196;
                break;
            }
            case 91: {
                mask = 238;
                break;
            }
            case 92: {
                mask = 239;
                break;
            }
            case 93: {
                mask = 62;
                break;
            }
            case 94: {
                mask = 48;
                break;
            }
            case 95: {
                mask = 21;
                break;
            }
            case 96: {
                mask = 9;
                break;
            }
            case 97: {
                mask = 55;
                break;
            }
            case 98: {
                mask = 86;
                break;
            }
            case 99: {
                mask = 161;
                break;
            }
            case 100: {
                mask = 163;
                break;
            }
            case 101: {
                mask = 35;
                break;
            }
            case 102: {
                mask = 96;
                break;
            }
            case 103: {
                mask = 211;
                break;
            }
            case 104: {
                mask = 83;
                break;
            }
            case 105: {
                mask = 145;
                break;
            }
            case 106: {
                mask = 28;
                break;
            }
            case 107: {
                mask = 26;
                break;
            }
            case 108: {
                mask = 71;
                break;
            }
            case 109: {
                mask = 137;
                break;
            }
            case 110: {
                mask = 223;
                break;
            }
            case 111: {
                mask = 153;
                break;
            }
            case 112: {
                mask = 80;
                break;
            }
            case 113: {
                mask = 47;
                break;
            }
            case 114: {
                mask = 214;
                break;
            }
            case 115: {
                mask = 207;
                break;
            }
            case 116: {
                mask = 187;
                break;
            }
            case 117: {
                mask = 13;
                break;
            }
            case 118: {
                mask = 128;
                break;
            }
            case 119: {
                mask = 168;
                break;
            }
            case 120: {
                mask = 210;
                break;
            }
            case 121: {
                mask = 200;
                break;
            }
            case 122: {
                mask = 108;
                break;
            }
            case 123: {
                mask = 0;
                break;
            }
            case 124: {
                mask = 46;
                break;
            }
            case 125: {
                mask = 87;
                break;
            }
            case 126: {
                mask = 109;
                break;
            }
            case 127: {
                mask = 194;
                break;
            }
            case 128: {
                mask = 195;
                break;
            }
            case 129: {
                mask = 1;
                break;
            }
            case 130: {
                mask = 64;
                break;
            }
            case 131: {
                mask = 180;
                break;
            }
            case 132: {
                mask = 84;
                break;
            }
            case 133: {
                mask = 139;
                break;
            }
            case 134: {
                mask = 42;
                break;
            }
            case 135: {
                mask = 25;
                break;
            }
            case 136: {
                mask = 184;
                break;
            }
            case 137: {
                mask = 230;
                break;
            }
            case 138: {
                mask = 231;
                break;
            }
            case 139: {
                mask = 57;
                break;
            }
            case 140: {
                mask = 2;
                break;
            }
            case 141: {
                mask = 17;
                break;
            }
            case 142: {
                mask = 235;
                break;
            }
            case 143: {
                mask = 199;
                break;
            }
            case 144: {
                mask = 143;
                break;
            }
            case 145: {
                mask = 123;
                break;
            }
            case 146: {
                mask = 242;
                break;
            }
            case 147: {
                mask = 103;
                break;
            }
            case 148: {
                mask = 221;
                break;
            }
            case 149: {
                mask = 72;
                break;
            }
            case 150: {
                mask = 150;
                break;
            }
            case 151: {
                mask = 91;
                break;
            }
            case 152: {
                mask = 228;
                break;
            }
            case 153: {
                mask = 76;
                break;
            }
            case 154: {
                mask = 58;
                break;
            }
            case 155: {
                mask = 60;
                break;
            }
            case 156: {
                mask = 225;
                break;
            }
            case 157: {
                mask = 159;
                break;
            }
            case 158: {
                mask = 141;
                break;
            }
            case 159: {
                mask = 255;
                break;
            }
            case 160: {
                mask = 204;
                break;
            }
            case 161: {
                mask = 160;
                break;
            }
            case 162: {
                mask = 127;
                break;
            }
            case 163: {
                mask = 174;
                break;
            }
            case 164: {
                mask = 169;
                break;
            }
            case 165: {
                mask = 254;
                break;
            }
            case 166: {
                mask = 152;
                break;
            }
            case 167: {
                mask = 20;
                break;
            }
            case 168: {
                mask = 65;
                break;
            }
            case 169: {
                mask = 183;
                break;
            }
            case 170: {
                mask = 185;
                break;
            }
            case 171: {
                mask = 94;
                break;
            }
            case 172: {
                mask = 172;
                break;
            }
            case 173: {
                mask = 10;
                break;
            }
            case 174: {
                mask = 81;
                break;
            }
            case 175: {
                mask = 18;
                break;
            }
            case 176: {
                mask = 133;
                break;
            }
            case 177: {
                mask = 217;
                break;
            }
            case 178: {
                mask = 23;
                break;
            }
            case 179: {
                mask = 253;
                break;
            }
            case 180: {
                mask = 205;
                break;
            }
            case 181: {
                mask = 227;
                break;
            }
            case 182: {
                mask = 101;
                break;
            }
            case 183: {
                mask = 30;
                break;
            }
            case 184: {
                mask = 67;
                break;
            }
            case 185: {
                mask = 90;
                break;
            }
            case 186: {
                mask = 36;
                break;
            }
            case 187: {
                mask = 85;
                break;
            }
            case 188: {
                mask = 105;
                break;
            }
            case 189: {
                mask = 250;
                break;
            }
            case 190: {
                mask = 92;
                break;
            }
            case 191: {
                mask = 112;
                break;
            }
            case 192: {
                mask = 98;
                break;
            }
            case 193: {
                mask = 115;
                break;
            }
            case 194: {
                mask = 245;
                break;
            }
            case 195: {
                mask = 209;
                break;
            }
            case 196: {
                mask = 202;
                break;
            }
            case 197: {
                mask = 192;
                break;
            }
            case 198: {
                mask = 93;
                break;
            }
            case 199: {
                mask = 78;
                break;
            }
            case 200: {
                mask = 75;
                break;
            }
            case 201: {
                mask = 3;
                break;
            }
            case 202: {
                mask = 61;
                break;
            }
            case 203: {
                mask = 114;
                break;
            }
            case 204: {
                mask = 24;
                break;
            }
            case 205: {
                mask = 53;
                break;
            }
            case 206: {
                mask = 95;
                break;
            }
            case 207: {
                mask = 244;
                break;
            }
            case 208: {
                mask = 157;
                break;
            }
            case 209: {
                mask = 241;
                break;
            }
            case 210: {
                mask = 177;
                break;
            }
            case 211: {
                mask = 89;
                break;
            }
            case 212: {
                mask = 226;
                break;
            }
            case 213: {
                mask = 11;
                break;
            }
            case 214: {
                mask = 201;
                break;
            }
            case 215: {
                mask = 6;
                break;
            }
            case 216: {
                mask = 97;
                break;
            }
            case 217: {
                mask = 14;
                break;
            }
            case 218: {
                mask = 198;
                break;
            }
            case 219: {
                mask = 249;
                break;
            }
            case 220: {
                mask = 182;
                break;
            }
            case 221: {
                mask = 190;
                break;
            }
            case 222: {
                mask = 140;
                break;
            }
            case 223: {
                mask = 107;
                break;
            }
            case 224: {
                mask = 215;
                break;
            }
            case 225: {
                mask = 117;
                break;
            }
            case 226: {
                mask = 66;
                break;
            }
            case 227: {
                mask = 224;
                break;
            }
            case 228: {
                mask = 74;
                break;
            }
            case 229: {
                mask = 208;
                break;
            }
            case 230: {
                mask = 162;
                break;
            }
            case 231: {
                mask = 147;
                break;
            }
            case 232: {
                mask = 213;
                break;
            }
            case 233: {
                mask = 247;
                break;
            }
            case 234: {
                mask = 15;
                break;
            }
            case 235: {
                mask = 68;
                break;
            }
            case 236: {
                mask = 234;
                break;
            }
            case 237: {
                mask = 43;
                break;
            }
            case 238: {
                mask = 4;
                break;
            }
            case 239: {
                mask = 144;
                break;
            }
            case 240: {
                mask = 142;
                break;
            }
            case 241: {
                mask = 165;
                break;
            }
            case 242: {
                mask = 164;
                break;
            }
            case 243: {
                mask = 120;
                break;
            }
            case 244: {
                mask = 100;
                break;
            }
            case 245: {
                mask = 113;
                break;
            }
            case 246: {
                mask = 40;
                break;
            }
            case 247: {
                mask = 175;
                break;
            }
            case 248: {
                mask = 189;
                break;
            }
            case 249: {
                mask = 151;
                break;
            }
            case 250: {
                mask = 37;
                break;
            }
            case 251: {
                mask = 41;
                break;
            }
            case 252: {
                mask = 203;
                break;
            }
            case 253: {
                mask = 63;
                break;
            }
            case 254: {
                mask = 111;
                break;
            }
            // Only low byte 255 reaches the default, which gives 16.
            default: {
                mask = 16;
            }
        }
        // Combines seed and salt into 16 bits. The low byte feeds the even-position key and the
        // high byte the odd-position key.
        int combined = (seed ^ salt) & 65535;
        // Subtracts the mask and wraps into 0 to 255. With low byte 10 and mask 20, 10 - 20 = -10,
        // and adding 256 gives 246.
        int even = (combined & 255) - mask;
        if (even < 0) {
            even += 256;
        }
        // The same wrap is applied to the high byte, giving the starting key for odd positions.
        int odd = (combined >>> 8) - mask;
        if (odd < 0) {
            odd += 256;
        }
        // Chars at even and odd positions each use their own running key.
        for (int position = 0; position < chars.length; position++) {
            if (position % 2 == 0) {
                chars[position] = (char) (chars[position] ^ even);
                // Rotates the 8-bit key right by three and mixes in the char just produced. For
                // key 1, 1 >>> 3 | 1 << 5 = 32, which is then XORed with the char and masked to
                // the low 8 bits.
                even = ((even >>> 3 | even << 5) ^ chars[position]) & 255;
            } else {
                chars[position] = (char) (chars[position] ^ odd);
                // Same rotation for the odd-position key, so each position's result depends on all
                // earlier chars of its parity.
                odd = ((odd >>> 3 | odd << 5) ^ chars[position]) & 255;
            }
        }
        // Stores the interned result in h before returning it.
        return h[index] = new String(chars).intern();
    }

    /**
     * 不声明受检异常地重新抛出异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast lets T be inferred as an unchecked type at each call site, so any
        // Throwable, checked or not, leaves without a throws clause. The RuntimeException return
        // type only lets callers write throw rethrow(...); the method never returns.
        throw (T) throwable;
    }

}
