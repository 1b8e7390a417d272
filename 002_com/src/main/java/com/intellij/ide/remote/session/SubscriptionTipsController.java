/*
 * Builds the list of option tips for a subscription form, keeps a boolean selection per tip, and
 * submits the form as an accept or a reject through a RemoteProxy, reporting events as it goes.
 * Nearly every field read and method call goes through ReflectionHelper lookups whose keys come
 * from the incoming id XORed with fixed constants. Many of those keys are then split into int,
 * char and int parts. The constructor runs a fixed sequence: argument checks, service comparison,
 * proxy creation, tip building, seeding every tip as false, the availability lookup, and a first
 * round of state reports. showForm later reads the selections, dispatches under a lock and
 * attaches a completion callback. Message text comes from a string table decoded at class load,
 * with each slot decoded on demand.
 */
package com.intellij.ide.remote.session;

import com.intellij.account.model.ComponentHandle;
import com.intellij.ide.subscription.ApplicationService;
import com.intellij.ide.subscription.ProjectContext;
import com.intellij.ide.consent.ActionHandler;
import com.intellij.ide.consent.Model;
import com.intellij.ide.consent.RemoteProxy;
import com.intellij.ide.eventlog.EventData;
import com.intellij.ide.consent2.ActionRegistry;
import com.intellij.ide.consent2.SessionState;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Most members are reached through {@link ReflectionHelper} by numeric key;
 * exceptions thrown by the invoked targets are unwrapped and rethrown as they are.
 */
public final class SubscriptionTipsController
        extends AbstractController implements SubscriptionTipsModel {
    /**
     * Logger created at the end of the static initializer, so it is assigned only after the string
     * tables are set up; showForm reads it through a reflective static field lookup.
     */
    private static final Logger LOG;
    /**
     * Set in the constructor to whether the handler passed in equals the ApplicationService that
     * the provider returns from a reflective lookup; it is final, so it is fixed for the
     * controller's lifetime.
     */
    private final boolean matchesDefault;
    /**
     * Holds the Boolean returned when the provider is queried with the handler during
     * construction; the unboxing cast throws NullPointerException if that call returns null.
     */
    private final boolean enabled;
    /**
     * Executor handed in by the caller and kept as given; the constructor rejects null through
     * throwIllegal(4) before this assignment.
     */
    private final Executor executor;
    // assigned reflectively in the constructor
    private RemoteProxy formState;
    /**
     * Application info used by the tip-building logic for the subscription form id and the
     * availability of subscription tips.
     */
    private final ApplicationInfoEx appInfo;
    /**
     * Insertion-ordered map from tip key to selected state; a LinkedHashMap keeps iteration in the
     * order in which keys were first stored.
     */
    private final Map<String, Boolean> flags;
    /**
     * List returned by the reflective tip-building call in the constructor; its elements are
     * treated as OptionItem when the selection map is seeded.
     */
    private final List<OptionItem> tips;
    /**
     * Result of a static reflective lookup made with the handler, a derived key and the provider;
     * isAvailable reads it back reflectively.
     */
    private final boolean available;
    /**
     * Decoded-once table of 22 interned strings that decode(int, int, int) transforms further per
     * slot.
     */
    private static final String[] strings;
    /**
     * Per-slot memo for decode: a null entry means the slot has not yet been transformed, and a
     * filled entry is returned unchanged on later calls.
     */
    private static final String[] cache;

    // Decodes the encoded string table that decode(int, int, int) reads from
    static {
        // The table has exactly 22 slots, matching cache, so every index decode computes must fall
        // in 0 to 21.
        String[] decoded = new String[22];
        int index = 0;
        // data holds the current segment, length its size, chunkLength the size of the next chunk
        // (a char used as a number, so '5' means 53) and offset the read position, starting one
        // before the segment.
        String data = "";
        int length = "".length();
        char chunkLength = '5';
        int offset = -1;
        // Each pass of this labeled loop reads one chunk, transforms it and stores it; continue
        // block1 starts the next chunk of the first segment, and break block1 ends the whole
        // decode.
        block1:
        while (true) {
            // Base key for the first segment; the second segment switches it to 69 further down.
            int baseKey = 82;
            offset++;
            // offset was just moved past the length character, so the chunk starts right after it
            // and spans chunkLength characters.
            String chunk = data.substring(offset, offset + chunkLength);
            // mode -1 marks chunks of the first segment and sends them to the default branch of
            // the switch below; chunks of the second segment run with mode 0.
            int mode = -1;
            while (true) {
                int currentMode = mode;
                char[] buf = chunk.toCharArray();
                int charCount = buf.length;
                int pos = 0;
                int end = charCount;
                int salt = baseKey;
                // For chunks longer than one character the end test runs before the first XOR; a
                // one-character chunk goes straight to the XOR, after which pos equals end and the
                // chunk is finished.
                boolean cond = charCount > 1;
                while (true) {
                    if (cond) {
                        // All characters have been transformed once pos reaches end.
                        if (end <= pos) {
                            // Interning makes equal decoded strings share one instance across the
                            // table.
                            String result = new String(buf).intern();
                            // Mode 0 keeps reading chunks of the second segment until its data
                            // runs out and then leaves the outer loop; the default branch handles
                            // the first segment and moves to the second segment when the first is
                            // used up.
                            switch (currentMode) {
                                case 0:
                                    decoded[index++] = result;
                                    if ((offset += chunkLength) < length) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    break block1;
                                // After storing, offset jumps over the chunk; if data remains, the
                                // character at the new offset gives the next chunk length and the
                                // outer loop continues.
                                default:
                                    decoded[index++] = result;
                                    if ((offset += chunkLength) < length) {
                                        chunkLength = data.charAt(offset);
                                        continue block1;
                                    }
                                    data = "";
                                    length = "".length();
                                    chunkLength = '\u0015';
                                    offset = -1;
                                    break;
                            }
                            // The second segment is transformed with base key 69 instead of 82;
                            // the break then leaves the inner loop so the next chunk is processed
                            // with mode 0.
                            baseKey = 69;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            mode = 0;
                            break;
                        }
                        cond = false;
                        continue;
                    }
                    // Each pass XORs the character at pos with the base key combined with a
                    // position mask, then advances pos.
                    int keyValue = salt;
                    char[] target = buf;
                    int at = pos;
                    while (true) {
                        char current = target[at];
                        int mask;
                        // The mask repeats every 7 positions; for example position 9 gives 9 % 7 =
                        // 2 and so mask 111, the same mask as position 2.
                        switch (pos % 7) {
                            case 0:
                                mask = 85;
                                break;
                            case 1:
                                mask = 53;
                                break;
                            case 2:
                                mask = 111;
                                break;
                            case 3:
                                mask = 37;
                                break;
                            case 4:
                                mask = 53;
                                break;
                            case 5:
                                mask = 25;
                                break;
                            default:
                                mask = 21;
                                break;
                        }
                        // The character is replaced in place, so buf ends up holding the decoded
                        // chunk that becomes the stored string.
                        target[at] = (char) (current ^ (keyValue ^ mask));
                        pos++;
                        // salt is the base key, 82 or 69, so this branch is taken after every
                        // character and control returns to the end-of-chunk test.
                        if (salt != 0) {
                            cond = true;
                            break;
                        }
                        keyValue = salt;
                        target = buf;
                        at = salt;
                    }
                }
            }
        }
        // Published only after every chunk is stored, so decode never sees a partly filled table
        // once class initialization completes.
        strings = decoded;
        // Same size as strings, so each slot index is valid in both arrays.
        cache = new String[22];
        // Created last in the initializer.
        LOG = Logger.getInstance(
                SubscriptionTipsController.class
        );
    }

    /**
     * Validates the seven object arguments, then fills the final fields in a fixed order and ends
     * with a reflective state refresh. The id argument is never stored; it only selects reflective
     * targets and derives keys. Every failure, whether a lookup error or an exception from an
     * invoked target, leaves through sneakyThrow, so callers can receive checked exceptions that
     * the signature does not declare.
     */
    public SubscriptionTipsController(
            @NotNull final ProjectContext context,
            @NotNull final long id,
            @NotNull final ApplicationService handler,
            @NotNull final ActionHandler provider,
            @NotNull final ActionRegistry registry,
            @NotNull final Executor executor,
            @NotNull final ApplicationInfoEx appInfo,
            @NotNull final Model holder
    ) {
        // The parent receives its own key, id XOR a constant, rather than id itself.
        super(id ^ 0x64ce622b204eL, context, handler, provider, registry, holder);
        // Created before the try block so the seeding lambda below can store into it.
        this.flags = new
                LinkedHashMap
                <>();
        // Each derived key is id XOR a different constant, so one id yields a separate key for
        // each reflective call below.
        long defaultKey = id ^ 0x6d8ac2b742f5L;
        long optionsKey = id ^ 0x528a78ebd2eL;
        // The key is split into its upper 32 bits, bits 16 to 31 and bits 0 to 15; for a key of
        // 0x0000123456789ABC this gives high 0x1234, mid 0x5678 (passed as a char) and low 0x9ABC.
        int optionsHigh = (int) (optionsKey >>> 32);
        int optionsMid = (int) (optionsKey << 32 >>> 48);
        int optionsLow = (int) (optionsKey << 48 >>> 48);
        long proxyKey = id ^ 0x3e86909458dcL;
        int proxyHigh = (int) (proxyKey >>> 32);
        int proxyMid = (int) (proxyKey << 32 >>> 48);
        int proxyLow = (int) (proxyKey << 48 >>> 48);
        long tipsKey = id ^ 0x76a0adf9c173L;
        long availableKey = id ^ 0x70d343692d04L;
        long refreshKey = id ^ 0x68f9f9ee7c88L;
        // Explicit checks despite the annotations: indices 0 to 6 follow the order context,
        // handler, provider, registry, executor, appInfo, holder, and throwIllegal always throws.
        if ( context == null) {
            throwIllegal(0);
        }
        if (handler == null) {
            throwIllegal(1);
        }
        if (provider == null) {
            throwIllegal(2);
        }
        if (registry == null) {
            throwIllegal(3);
        }
        if (executor == null) {
            throwIllegal(4);
        }
        if (appInfo == null) {
            throwIllegal(5);
        }
        if (holder == null) {
            throwIllegal(6);
        }
        // One try wraps the whole setup so reflective access errors and unwrapped target
        // exceptions all reach the final catch.
        try {
            Object[] defaultArgs = ReflectionHelper.args(defaultKey);
            // The method is selected by a fixed long together with id, so a different id resolves
            // a different target.
            Method defaultLookup = ReflectionHelper.method(45264076461322809L, id);
            ApplicationService defaultService;
            try {
                // Called on the provider; the result is cast to ApplicationService and is only
                // used for the equality test below.
                defaultService = (ApplicationService) defaultLookup.invoke(provider, defaultArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // handler.equals is called on the non-null handler, so a null service from the lookup
            // simply yields false.
            this.matchesDefault = handler.equals(defaultService);
            // The split parts of optionsKey are passed together with the handler, in high, char
            // mid, low order.
            Object[] optionsArgs = ReflectionHelper.args(optionsHigh, (char) optionsMid, optionsLow, handler);
            Method optionsLookup = ReflectionHelper.method(27139868158884211L, id);
            boolean optionsEnabled;
            try {
                // Casting to Boolean and unboxing throws NullPointerException if the lookup
                // returns null.
                optionsEnabled = (Boolean) optionsLookup.invoke(provider, optionsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.enabled = optionsEnabled;
            // Stored before the tips are built, although tip building shown here does not read it.
            this.executor = executor;
            // The proxy gets the registry, provider and handler plus the three parts of proxyKey;
            // it is created here so showForm can later call it for accept and reject.
            RemoteProxy proxy = new
                    RemoteProxy
                    (registry, provider, handler, proxyHigh, (char) proxyMid, proxyLow);
            // The proxy is written through a reflective field handle on this instance, not through
            // a direct assignment.
            ReflectionHelper.field(121287730252063027L, id).set(this, proxy);
            this.appInfo = appInfo;
            // The arguments match the parameter list of collectTips: handler, a derived long key,
            // provider.
            Object[] tipsArgs = ReflectionHelper.args(handler, tipsKey, provider);
            Method tipsLookup = ReflectionHelper.method(117223297332246238L, id);
            List tipList;
            try {
                tipList = (List) tipsLookup.invoke(this, tipsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Must be assigned before the seeding loop, which reads a list field of this instance
            // back through reflection.
            this.tips = tipList;
            // every tip starts out unselected
            ((List) ReflectionHelper.field(121486579837904327L, id).get(this)).forEach((Consumer<OptionItem>) item -> {
                try {
                    long itemKey = 130009574230315L;
                    // The lambda uses its own fixed key instead of id, so the same map field and
                    // methods resolve for every item.
                    Object flagMap = ReflectionHelper.field(5349833018370451284L, itemKey).get(this);
                    Object[] keyArgs = ReflectionHelper.noArgs();
                    Method keyLookup = ReflectionHelper.method(5349778711801583985L, itemKey);
                    Object propertyKey;
                    try {
                        // A no-argument method of the item supplies the key under which the tip's
                        // selection is stored.
                        propertyKey = keyLookup.invoke(item, keyArgs);
                    } catch (InvocationTargetException failure) {
                        throw failure.getTargetException();
                    }
                    // The key and false are passed to a two-argument store method on the map
                    // object.
                    Object[] storeArgs = ReflectionHelper.args(propertyKey, Boolean.valueOf(false));
                    Method store = ReflectionHelper.method(5223610876607193807L, itemKey);
                    try {
                        store.invoke(flagMap, storeArgs);
                        return;
                    } catch (InvocationTargetException failure) {
                        throw failure.getTargetException();
                    }
                } catch (Throwable failure) {
                    // A Consumer cannot throw checked exceptions, so the failure is rethrown
                    // through sneakyThrow and leaves forEach unchanged.
                    throw sneakyThrow(failure);
                }
            });
            // Same argument shape as the tip-building call, but with its own derived key.
            Object[] availableArgs = ReflectionHelper.args(handler, availableKey, provider);
            Method availableLookup = ReflectionHelper.method(37249134442459646L, id);
            boolean tipsAvailable;
            try {
                // A null receiver means a static method is invoked; the unboxing cast throws if it
                // returns null.
                tipsAvailable = (Boolean) availableLookup.invoke(null, availableArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.available = tipsAvailable;
            // The refresh call comes last because it reads boolean fields of this instance that
            // must already be assigned.
            Object[] refreshArgs = ReflectionHelper.args(refreshKey);
            Method refresh = ReflectionHelper.method(117263386216445885L, id);
            try {
                refresh.invoke(this, refreshArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, propagates unchanged to the caller of the
            // constructor.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends three reports through the same reflective report method, each with an event object, a
     * value and eventKey. The events are a converted value, a count derived from a boolean field,
     * and a state flag. The primary flag changes how the second and third values are computed.
     */
    private void refreshState(long id) {
        try {
            // One derived key is shared by all three reports in this call.
            long eventKey = id ^ 0x5f26ad649636L;
            // Read once, so all three reports use the same flag value.
            int flag = ActionContextFlags.primaryFlag();
            // Static field, read with a null receiver.
            Object firstEvent = ReflectionHelper.field(9018337111417505551L, id).get(null);
            Object[] convertArgs = ReflectionHelper.args(ReflectionHelper.field(9018444644901017935L, id)
                    .get(this));
            Method convert = ReflectionHelper.method(8974014692043577703L, id);
            Object converted;
            try {
                // A static converter turns the value of an instance field into the first report's
                // value.
                converted = convert.invoke(null, convertArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = ReflectionHelper.args(firstEvent, converted, eventKey);
            Method report = ReflectionHelper.method(8935185087017879719L, id);
            try {
                // Reports are sent in a fixed order: converted value, count, then state.
                report.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ActionContextFlags countEvent = (ActionContextFlags) ReflectionHelper.field(8976062809833897760L, id).get(null);
            // The boolean field is mapped to 1 or 0 before the count is chosen.
            int defaultValue = ReflectionHelper.field(9017767256909383316L, id).getBoolean(this) ? 1 : 0;
            Integer count;
            // With the primary flag at 0 the count is 30 when the field is true and null when it
            // is false; with any other flag the count is the raw 1 or 0. A true field thus reports
            // 30 under flag 0 but 1 otherwise.
            if (flag == 0) {
                if (defaultValue == 0) {
                    count = null;
                } else {
                    count = 30;
                }
            } else {
                count = defaultValue;
            }
            // A null count is passed on as is, so the report receives null rather than 0.
            Object[] countArgs = ReflectionHelper.args(countEvent, count, eventKey);
            Method countReport = ReflectionHelper.method(8935185087017879719L, id);
            try {
                countReport.invoke(this, countArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ActionContextFlags stateEvent = (ActionContextFlags) ReflectionHelper.field(9018529670316638256L, id).get(null);
            // The same boolean field as the count above is read again.
            boolean state = ReflectionHelper.field(9017767256909383316L, id).getBoolean(this);
            // Only with the primary flag at 0 does a false value fall back to a second boolean
            // field; a true value is never overridden.
            if (flag == 0 && !state) {
                state = ReflectionHelper.field(9018024948717750337L, id).getBoolean(this);
            }
            // The state is boxed with Boolean.valueOf before the reflective call.
            Object[] stateArgs = ReflectionHelper.args(stateEvent, Boolean.valueOf(state), eventKey);
            Method stateReport = ReflectionHelper.method(8935185087017879719L, id);
            try {
                stateReport.invoke(this, stateArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Submits the form and returns a stage that completes after the completion callback has
     * handled the outcome. It fails at once with IllegalStateException when the form handle
     * reports busy. Otherwise it gathers the keys whose selection is true, reports the current
     * state, then sends either an accept, or a reject carrying those keys, depending on the
     * handle's session state. The dispatch and the callback registration both happen while a lock
     * is held.
     */
    @Override
    public CompletionStage<Void> showForm() {
        try {
            // A fixed key stands in for id here, so every call resolves the same reflective
            // targets and derived keys.
            long key = 32921700490112L;
            long formKey = key ^ 0x92382878543L;
            long busyKey = key ^ 0xf82aab7fc58L;
            int busyHigh = (int) (busyKey >>> 32);
            int busyMid = (int) (busyKey << 32 >>> 48);
            int busyLow = (int) (busyKey << 48 >>> 48);
            long eventKey = key ^ 0xc658c0db386L;
            long stateKey = key ^ 0x3558784ca0dcL;
            int stateHigh = (int) (stateKey >>> 32);
            int stateMid = (int) (stateKey << 32 >>> 48);
            int stateLow = (int) (stateKey << 48 >>> 48);
            long acceptKey = key ^ 0xe1e3a53db10L;
            long rejectKey = key ^ 0x1eeeddb62e60L;
            int rejectHigh = (int) (rejectKey >>> 32);
            int rejectMid = (int) (rejectKey << 32 >>> 48);
            int rejectLow = (int) (rejectKey << 48 >>> 48);
            // A static field and formKey are passed to a method of this instance, which returns
            // the handle for the form.
            Object[] formArgs = ReflectionHelper.args(ReflectionHelper.field(6484589608484330133L, key)
                    .get(null), formKey);
            Method formLookup = ReflectionHelper.method(6471405027463921761L, key);
            Object form;
            try {
                form = formLookup.invoke(this, formArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The cast fails with ClassCastException if the lookup returns another type.
            ActionHandle handle = (ActionHandle) form;
            Object[] busyArgs = ReflectionHelper.args(busyHigh, (char) busyMid, busyLow);
            Method busyCheck = ReflectionHelper.method(6481133480288771231L, key);
            boolean busy;
            try {
                // The busy check receives the three parts of busyKey.
                busy = (Boolean) busyCheck.invoke(handle, busyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // When busy, a decoded message is logged at error level through a static Logger field
            // and the same text is thrown as IllegalStateException, before any map reading or
            // proxy call.
            if (busy) {
                String
                        message = decode(776196540 - 32136, 776196540 - 30186, (int) key);
                ((Logger) ReflectionHelper.field(6383638290629253359L, key).get(null)).
                        error(message);
                throw new IllegalStateException(message);
            }
            // The selection map is read through a reflective field and walked through reflective
            // calls: entries, stream, filter, map, collect.
            Object flagMap = ReflectionHelper.field(6383015769279460863L, key).get(this);
            Method entriesLookup = ReflectionHelper.method(6547241984513498244L, key);
            Object entries;
            try {
                entries = entriesLookup.invoke(flagMap, ReflectionHelper.noArgs());
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Method streamLookup = ReflectionHelper.method(6482048998547790978L, key);
            Object stream;
            try {
                stream = streamLookup.invoke(entries, ReflectionHelper.noArgs());
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // An entry is kept only when its value, read through a no-argument method, is true;
            // casting the value to Boolean and unboxing it throws NullPointerException for a null
            // value.
            Object[] filterArgs = ReflectionHelper.args((Predicate<Map.Entry>) entry -> {
                try {
                    long entryKey = 21500128865623L;
                    Object[] valueArgs = ReflectionHelper.noArgs();
                    Method valueLookup = ReflectionHelper.method(3174138837142222028L, entryKey);
                    Object value;
                    try {
                        value = valueLookup.invoke(entry, valueArgs);
                    } catch (InvocationTargetException failure) {
                        throw failure.getTargetException();
                    }
                    return (Boolean) value;
                } catch (Throwable failure) {
                    throw sneakyThrow(failure);
                }
            });
            Method filter = ReflectionHelper.method(6509386573870772603L, key);
            Object filtered;
            try {
                filtered = filter.invoke(stream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each kept entry is turned into a String read from the entry through another
            // no-argument method.
            Object[] mapArgs = ReflectionHelper.args((Function<Map.Entry, String>) entry -> {
                try {
                    long entryKey = 119356219957532L;
                    Object[] nameArgs = ReflectionHelper.noArgs();
                    Method nameLookup = ReflectionHelper.method(-6899374655506137534L, entryKey);
                    Object name;
                    try {
                        name = nameLookup.invoke(entry, nameArgs);
                    } catch (InvocationTargetException failure) {
                        throw failure.getTargetException();
                    }
                    return (String) name;
                } catch (Throwable failure) {
                    throw sneakyThrow(failure);
                }
            });
            Method mapper = ReflectionHelper.method(6505366560721171198L, key);
            Object mapped;
            try {
                mapped = mapper.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The terminal call takes no arguments and yields the List of selected keys; it is
            // only used on the reject path.
            Method collect = ReflectionHelper.method(6509564633584240164L, key);
            List selectedKeys;
            try {
                selectedKeys = (List) collect.invoke(mapped, ReflectionHelper.noArgs());
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A static event and the result of a static no-argument method are reported with
            // eventKey before the state is checked.
            Object stateEvent = ReflectionHelper.field(6480562946658939804L, key).get(null);
            Method stateLookup = ReflectionHelper.method(6483036113685279235L, key);
            Object stateValue;
            try {
                stateValue = stateLookup.invoke(null, ReflectionHelper.noArgs());
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] reportArgs = ReflectionHelper.args(stateEvent, stateValue, eventKey);
            Method report = ReflectionHelper.method(6462793274300607767L, key);
            try {
                report.invoke(this, reportArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] stateArgs = ReflectionHelper.args(stateHigh, (char) stateMid, stateLow);
            // The handle's current session state is read with the three parts of stateKey.
            Method currentState = ReflectionHelper.method(6480679397611688725L, key);
            Object state;
            try {
                state = currentState.invoke(handle, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Reference comparison against a static SessionState field; accepted is final so the
            // callback lambda can capture it.
            final boolean accepted = state == (SessionState) ReflectionHelper.field(6468482447644819833L, key).get(null);
            CompletableFuture future;
            // The lock is an ActionHandler read from a field of this, so other code synchronizing
            // on the same object cannot run between dispatch and callback registration.
            synchronized ((ActionHandler) ReflectionHelper.field(6480830308609123529L, key).get(this)) {
                CompletableFuture pending;
                // An accept sends only acceptKey to the proxy; the selected keys are not passed.
                if (accepted) {
                    Object proxy = ReflectionHelper.field(6383532748355598347L, key).get(this);
                    Object[] proxyArgs = ReflectionHelper.args(acceptKey);
                    Method proxyCall = ReflectionHelper.method(6414004578766149426L, key);
                    try {
                        pending = (CompletableFuture) proxyCall.invoke(proxy, proxyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    Object proxy = ReflectionHelper.field(6383532748355598347L, key).get(this);
                    // A reject sends the selected keys between the parts of rejectKey, in high,
                    // list, char mid, low order.
                    Object[] proxyArgs = ReflectionHelper.args(rejectHigh, selectedKeys, (char) rejectMid, rejectLow);
                    Method proxyCall = ReflectionHelper.method(6413966880391670121L, key);
                    try {
                        pending = (CompletableFuture) proxyCall.invoke(proxy, proxyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Runs once the proxy future settles, receiving either a result or an error. The
                // secondary flag, read when the callback runs, decides which reports are sent. The
                // callback always returns null, so the chained stage completes with null.
                Object[] completionArgs = ReflectionHelper.args((BiFunction<ComponentHandle, Throwable, Void>) (result, error) -> {
                    try {
                        long callbackKey = 25888244094842L;
                        long callbackEventKey = callbackKey ^ 0x6a4926a533c9L;
                        long callbackReportKey = callbackKey ^ 0x61f31d93f7cL;
                        long resetKey = callbackKey ^ 0x53a2f69c723aL;
                        int resetHigh = (int) (resetKey >>> 32);
                        int resetMid = (int) (resetKey << 32 >>> 48);
                        int resetLow = (int) (resetKey << 48 >>> 48);
                        long callbackErrorKey = callbackKey ^ 0x4d80be41763aL;
                        // Read inside the callback, so its value at completion time applies, not
                        // its value when showForm was called.
                        int callbackFlag = ActionContextFlags.secondaryFlag();
                        if (callbackFlag != 0) {
                            // Success path with the secondary flag set: send the accept or reject
                            // event, report the converted result, then make the reset call, and
                            // return.
                            if (error == null) {
                                EventData event;
                                // The event type is chosen by whether the form was accepted when
                                // it was submitted.
                                if (accepted) {
                                    event = (EventData) ReflectionHelper.field(-3026741536641122259L,
                                            callbackKey).get(null);
                                } else {
                                    event = (EventData) ReflectionHelper.field(-3096728320272567222L,
                                            callbackKey).get(null);
                                }
                                Object[] eventArgs = ReflectionHelper.args(event, callbackEventKey);
                                Method sendEvent = ReflectionHelper.method(-3098375189670953602L, callbackKey);
                                try {
                                    sendEvent.invoke(this, eventArgs);
                                } catch (InvocationTargetException failure) {
                                    throw failure.getTargetException();
                                }
                                Object resultEvent = ReflectionHelper.field(-3092389850700136602L, callbackKey)
                                        .get(null);
                                // A static converter turns the result component into the value for
                                // the result report.
                                Object[] resultArgs = ReflectionHelper.args(result);
                                Method convertResult = ReflectionHelper.method(-3095414482494022915L, callbackKey);
                                Object convertedResult;
                                try {
                                    convertedResult = convertResult.invoke(null, resultArgs);
                                } catch (InvocationTargetException failure) {
                                    throw failure.getTargetException();
                                }
                                Object[] callbackReportArgs = ReflectionHelper.args(resultEvent, convertedResult, callbackReportKey);
                                Method callbackReport = ReflectionHelper.method(-3077508550223978003L, callbackKey);
                                try {
                                    callbackReport.invoke(this, callbackReportArgs);
                                } catch (InvocationTargetException failure) {
                                    throw failure.getTargetException();
                                }
                                // The reset call receives the split resetKey parts around a static
                                // event field and a null argument; the same static field is used
                                // later as the error event.
                                Object[] resetArgs = ReflectionHelper.args(resetHigh, (char) resetMid,
                                        ReflectionHelper.field(-3094852637661133651L, callbackKey).get(null),
                                        null, resetLow);
                                Method reset = ReflectionHelper.method(-3098222201682981031L, callbackKey);
                                try {
                                    reset.invoke(this, resetArgs);
                                } catch (InvocationTargetException failure) {
                                    throw failure.getTargetException();
                                }
                                // The flag was already found nonzero above, so the success path
                                // always returns here and skips the error report.
                                if (callbackFlag != 0) {
                                    return null;
                                }
                            }
                            // Reached with the secondary flag set and a non-null error: the result
                            // report is still sent, with a value converted from null, before the
                            // error report.
                            Object resultEvent = ReflectionHelper.field(-3092389850700136602L, callbackKey).get(null);
                            Object[] resultArgs = ReflectionHelper.args(null);
                            Method convertResult = ReflectionHelper.method(-3095414482494022915L, callbackKey);
                            Object convertedResult;
                            try {
                                convertedResult = convertResult.invoke(null, resultArgs);
                            } catch (InvocationTargetException failure) {
                                throw failure.getTargetException();
                            }
                            Object[] callbackReportArgs = ReflectionHelper.args(resultEvent, convertedResult, callbackReportKey);
                            Method callbackReport = ReflectionHelper.method(-3077508550223978003L, callbackKey);
                            try {
                                callbackReport.invoke(this, callbackReportArgs);
                            } catch (InvocationTargetException failure) {
                                throw failure.getTargetException();
                            }
                        }
                        // The error report is reached with the secondary flag at zero, and also on
                        // the flag-set error path after the null result report.
                        Object errorEvent = ReflectionHelper.field(-3094852637661133651L, callbackKey).get(null);
                        Object[] errorArgs = ReflectionHelper.args(callbackErrorKey, error);
                        Method describeError = ReflectionHelper.method(-3098293513931202752L, callbackKey);
                        Object describedError;
                        try {
                            // A static method turns the key and the Throwable into the value
                            // reported with the error event.
                            describedError = describeError.invoke(null, errorArgs);
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                        Object[] errorReportArgs = ReflectionHelper.args(errorEvent, describedError, callbackReportKey);
                        Method errorReport = ReflectionHelper.method(-3077508550223978003L, callbackKey);
                        try {
                            errorReport.invoke(this, errorReportArgs);
                            return null;
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                    } catch (Throwable failure) {
                        throw sneakyThrow(failure);
                    }
                }, ReflectionHelper.field(6383705612984786865L, key).get(this));
                // The callback is passed together with an object read from a field of this
                // instance as the second argument of the completion-attaching call.
                Method complete = ReflectionHelper.method(6482938792116838035L, key);
                try {
                    // The returned future is the one produced by attaching the callback, not the
                    // raw proxy future, so callers observe completion only after the callback
                    // returns.
                    future = (CompletableFuture) complete.invoke(pending, completionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Returned after the lock is released; the future may already be complete if the proxy
            // finished quickly.
            return future;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes newValue under propertyKey into a map object read reflectively from this instance.
     * Unlike hasFlag, the key argument comes first, and it selects the field and the store method.
     * A key that was never seeded is passed to the store method the same way as a seeded one.
     */
    @Override
    public void setFlag(
            long key, final String propertyKey,
            final boolean newValue
    ) {
        try {
            // The target object is obtained through a reflective field lookup, not from the flags
            // field directly.
            Object target = ReflectionHelper.field(1141181661387629244L, key).get(this);
            // The boolean is boxed with Boolean.valueOf before the reflective store call.
            Object[] storeArgs = ReflectionHelper.args(propertyKey, Boolean.valueOf(newValue));
            Method store = ReflectionHelper.method(978926053992605479L, key);
            try {
                store.invoke(target, storeArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reports whether propertyKey currently maps to true, reading the map reflectively.
     */
    @Override
    public boolean hasFlag(
            final String propertyKey, long key
    ) {
        try {
            Boolean expected = Boolean.TRUE;
            Object target = ReflectionHelper.field(3155650639795193505L, key).get(this);
            Object[] lookupArgs = ReflectionHelper.args(propertyKey);
            Method lookup = ReflectionHelper.method(3007618938511549149L, key);
            Object stored;
            try {
                stored = lookup.invoke(target, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Comparing with Boolean.TRUE.equals means a missing key, a null value or false all
            // give false without unboxing.
            return expected.equals(stored);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the availability computed in the constructor, read through a reflective boolean
     * field; access errors are rethrown through sneakyThrow.
     */
    @Override
    public boolean isAvailable(long key) {
        try {
            return ReflectionHelper.field(-4114708099954695453L, key).getBoolean(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the tips from two OptionItem entries whose keys and text come from the decoded string
     * table. The first entry's text is formatted with an id obtained from the provider for the
     * handler. Two boolean fields, the secondary flag, the sign of id and the application info
     * decide the result. The outcome is an empty list, both tips, or a list holding the second tip
     * with the first added only when subscription tips are available. Reflective calls throughout
     * the method resolve their targets from id.
     */
    @NotNull
    private List collectTips(
            final @NotNull ApplicationService handler,
            final @NotNull long id,
            final @NotNull ActionHandler provider
    ) {
        try {
            // The format key is split into high, mid and low parts that are passed to both format
            // calls.
            long formatKey = id ^ 0x61f1b00037e0L;
            int formatHigh = (int) (formatKey >>> 32);
            int formatMid = (int) (formatKey << 32 >>> 48);
            int formatLow = (int) (formatKey << 48 >>> 48);
            // Read once, so all branches below see the same secondary flag.
            int flag = ActionContextFlags.secondaryFlag();
            // A null handler leads to the static check method with index 8; provider is checked as
            // index 9 only when id is not negative.
            if (handler == null) {
                Object[] checkArgs = ReflectionHelper.args(8);
                Method check = ReflectionHelper.method(-4549441246055320197L, id);
                try {
                    check.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (id >= 0L && provider == null) {
                Object[] checkArgs = ReflectionHelper.args(9);
                Method check = ReflectionHelper.method(-4549441246055320197L, id);
                try {
                    check.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Tip keys and format patterns come from decode, using int casts of id for slot
            // selection.
            String firstKey = decode(1530766530 + 10172, -1530766530 - 14996, (int) id);
            char formatChar = (char) formatMid;
            String firstPattern = decode(1530766530 + 10171, 1530766530 + 17882, (int) id);
            Object[] firstValues = new Object[1];
            // The provider supplies a String id for the handler, and it becomes the single value
            // inserted into the first pattern.
            Object[] idArgs = ReflectionHelper.args(handler);
            Method idLookup = ReflectionHelper.method(-4469425142613854968L, id);
            String handlerId;
            try {
                handlerId = (String) idLookup.invoke(provider, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            firstValues[0] = handlerId;
            // A static format call receives the split key, the pattern and the value array; the
            // second tip's text is formatted with an empty value array.
            Object[] firstFormatArgs = ReflectionHelper.args(formatHigh, formatChar, formatLow, firstPattern, firstValues);
            Method firstFormat = ReflectionHelper.method(-4418228031845384675L, id);
            String firstText;
            try {
                firstText = (String) firstFormat.invoke(null, firstFormatArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Both tips are built before any branch runs, even on paths that return an empty list.
            OptionItem firstTip = new
                    OptionItem
                    (firstKey, firstText);
            String secondKey = decode(1530766530 + 10170, 1530766530 + 11984, (int) id);
            Object[] secondFormatArgs = ReflectionHelper.args(formatHigh, (char) formatMid, formatLow,
                    decode(1530766530 + 10169, -1530766530 - -5865, (int) id), new Object[0]);
            Method secondFormat = ReflectionHelper.method(-4418228031845384675L, id);
            String secondText;
            try {
                secondText = (String) secondFormat.invoke(null, secondFormatArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            OptionItem secondTip = new
                    OptionItem
                    (secondKey, secondText);
            // The labeled blocks decide where source comes from. Each break skips ahead to the end
            // of the block it names.
            Object source;
            sourceResolved:
            {
                fetchAppInfo:
                {
                    boolean flagValue;
                    checkDefault:
                    {
                        flagSet:
                        {
                            // With a nonzero flag a true first boolean field goes directly to the
                            // application-info path; a zero flag jumps to the both-tips check with
                            // this value.
                            flagValue = ReflectionHelper.field(-4549033836181439633L, id)
                                    .getBoolean(this);
                            if (flag == 0) {
                                break checkDefault;
                            }
                            if (flagValue) {
                                break flagSet;
                            }
                            // When the first field is false the second boolean field is read; a
                            // zero flag or non-positive id goes to the both-tips check with this
                            // value.
                            flagValue = ReflectionHelper.field(-4549361644379490886L, id)
                                    .getBoolean(this);
                            if (id <= 0L || flag == 0) {
                                break checkDefault;
                            }
                            if (flagValue) {
                                break flagSet;
                            }
                            // With a positive id, a nonzero flag and both fields false, a static
                            // no-argument call supplies the list that is returned; a null result
                            // goes to the check method with index 10.
                            Method emptyLookup = ReflectionHelper.method(-4438292256795095684L, id);
                            List emptyList;
                            try {
                                emptyList = (List) emptyLookup.invoke(null, ReflectionHelper.noArgs());
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (emptyList != null) {
                                return emptyList;
                            }
                            Object[] checkArgs = ReflectionHelper.args(10);
                            Method check = ReflectionHelper.method(-4549441246055320197L, id);
                            try {
                                check.invoke(null, checkArgs);
                                return emptyList;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // With a non-positive id, source stays this instance and the
                        // application-info field is not read.
                        source = this;
                        if (id <= 0L) {
                            break sourceResolved;
                        }
                        if (flag == 0) {
                            break fetchAppInfo;
                        }
                        // Re-reading the first field means that when only the second field was
                        // true, the both-tips check below sees false and returns both tips.
                        flagValue = ReflectionHelper.field(-4549033836181439633L, id).getBoolean(source);
                    }
                    bothTips:
                    {
                        // A true value leads to the application-info path; a false value returns
                        // both tips.
                        if (flagValue) {
                            break bothTips;
                        }
                        // A static call builds a list from the two tips; a null result goes to the
                        // check method with index 11.
                        Method pairLookup = ReflectionHelper.method(-4548949172862512420L, id);
                        List pair;
                        try {
                            pair = (List) pairLookup.invoke(null, ReflectionHelper.args(firstTip, secondTip));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (pair != null) {
                            return pair;
                        }
                        Object[] checkArgs = ReflectionHelper.args(11);
                        Method check = ReflectionHelper.method(-4549441246055320197L, id);
                        try {
                            check.invoke(null, checkArgs);
                            return pair;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    source = this;
                }
                // On the application-info path source becomes the application info read from a
                // field of this instance.
                source = ReflectionHelper.field(-4549266289717654601L, id).get(source);
            }
            formIdPresent:
            {
                // The subscription form id only decides whether tips are built at all; it does not
                // appear in the list that is returned.
                Object subscriptionFormId = ((ApplicationInfoEx) source).getSubscriptionFormId();
                // With a positive id, a present form id moves on to building tips, while a null
                // one returns a list from the static no-argument call, or goes to the check method
                // with index 12 if that list is null.
                if (id > 0L) {
                    if (subscriptionFormId != null) {
                        break formIdPresent;
                    }
                    Method emptyLookup = ReflectionHelper.method(-4438292256795095684L, id);
                    try {
                        subscriptionFormId = emptyLookup.invoke(null, ReflectionHelper.noArgs());
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                List formList = (List) subscriptionFormId;
                if (formList != null) {
                    return formList;
                }
                Object[] checkArgs = ReflectionHelper.args(12);
                Method check = ReflectionHelper.method(-4549441246055320197L, id);
                try {
                    check.invoke(null, checkArgs);
                    return formList;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Starts empty; a non-positive id or a zero flag returns it with no tips added.
            ArrayList tipList = new ArrayList<>();
            addTips:
            {
                addSecond:
                {
                    // Asked even on paths that then return the empty list, because the test of id
                    // and flag comes after this call.
                    boolean areSubscriptionTipsAvailable = ((ApplicationInfoEx) ReflectionHelper.field(-4549266289717654601L,
                            id).get(this)).areSubscriptionTipsAvailable();
                    if (id <= 0L || flag == 0) {
                        break addTips;
                    }
                    // When subscription tips are unavailable only the second tip is added.
                    if (!areSubscriptionTipsAvailable) {
                        break addSecond;
                    }
                    // The first tip goes in before the second, so the seeded selection map
                    // receives the keys in that order.
                    Method add = ReflectionHelper.method(-4439415449788228287L, id);
                    try {
                        add.invoke(tipList, ReflectionHelper.args(firstTip));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The second tip is added whenever tips are built at all; the boolean returned by
                // the add call is unboxed and discarded.
                Method add = ReflectionHelper.method(-4439415449788228287L, id);
                try {
                    ((Boolean) add.invoke(tipList, ReflectionHelper.args(secondTip))).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (id >= 0L && tipList == null) {
                Object[] checkArgs = ReflectionHelper.args(13);
                Method check = ReflectionHelper.method(-4549441246055320197L, id);
                try {
                    check.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Every path that builds tips returns this list, so its order is the first tip, if
            // present, then the second.
            return tipList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reports a null argument (indices 0-9) or a null return value (indices 10-13)
    private static void throwIllegal(int snid) {
        // A fixed key is used so that the slots chosen for the messages below do not depend on any
        // caller's id.
        long key = 28338663915104L;
        // With the primary flag at 0 the message arguments are built from the per-index choices
        // below.
        int flag = ActionContextFlags.primaryFlag();

        String format;
        // Indices 10 to 13 share one format string and every other index shares another.
        switch (snid) {
            case 10:
            case 11:
            case 12:
            case 13:
                format = decode(469754880 - (char) -3538, -469623810 + -(char) -4925, (int) key);
                break;
            default:
                format = decode(469754880 - (char) -3537, 469623810 + (char) -11756, (int) key);
                break;
        }

        // With the primary flag at 0 the argument array holds two entries for indices 10 to 13 and
        // three for the rest; with any other flag its length is the index itself.
        int lim = snid;
        if (flag == 0) {
            switch (lim) {
                case 10:
                case 11:
                case 12:
                case 13:
                    lim = 2;
                    break;
                default:
                    lim = 3;
                    break;
            }
        }

        Object[] formatArgs = new Object[lim];
        // The first argument differs per index, except that indices 2 and 9 share one and indices
        // 10 to 13 share one.
        if (flag == 0) {
            switch (snid) {
                case 1:
                    formatArgs[0] = decode(469754880 - (char) -3548, 469623810 + (char) -25097, (int) key);
                    break;
                case 2:
                case 9:
                    formatArgs[0] = decode(469754880 - (char) -3549, -469623810 + -(char) -2579, (int) key);
                    break;
                case 3:
                    formatArgs[0] = decode(469754880 - (char) -3550, 469754880 - (char) -3116, (int) key);
                    break;
                case 4:
                    formatArgs[0] = decode(469754880 - (char) -3551, 469623810 + (char) -8547, (int) key);
                    break;
                case 5:
                    formatArgs[0] = decode(469754880 - (char) -3544, 469623810 + (char) -25067, (int) key);
                    break;
                case 6:
                    formatArgs[0] = decode(469754880 - (char) -3545, 469623810 + (char) -3623, (int) key);
                    break;
                case 7:
                    formatArgs[0] = decode(469754880 - (char) -3546, -469754880 - -(char) -6389, (int) key);
                    break;
                case 8:
                    formatArgs[0] = decode(469754880 - (char) -3547, -469754880 - -(char) -6197, (int) key);
                    break;
                case 10:
                case 11:
                case 12:
                case 13:
                    formatArgs[0] = decode(469754880 - (char) -3524, -469623810 + -(char) -24562, (int) key);
                    break;
                default:
                    formatArgs[0] = decode(469754880 - (char) -3539, -469623810 + -(char) -10558, (int) key);
                    break;
            }
        }

        // The second argument has one value for indices 10 to 13 and another for the rest when the
        // flag is 0.
        switch (snid) {
            case 10:
            case 11:
            case 12:
            case 13:
                formatArgs[1] = decode(469754880 - (char) -3526, 469623810 + (char) -22417, (int) key);
                break;
            default:
                formatArgs[1] = decode(469754880 - (char) -3525, 469623810 + (char) -14598, (int) key);
                if (flag != 0) {
                    formatArgs[1] = decode(469754880 - (char) -3526, 469623810 + (char) -22417, (int) key);
                }
                break;
        }

        // The third argument is left out for indices 10 to 13, matching their two-entry array
        // under flag 0; index 7 takes a different value from 8 and 9 unless the flag is nonzero.
        switch (snid) {
            case 7:
                formatArgs[2] = decode(469754880 - (char) -3520, -469623810 + -(char) -14243, (int) key);
                if (flag != 0) {
                    formatArgs[2] = decode(469754880 - (char) -3521, 469623810 + (char) -21635, (int) key);
                }
                break;
            case 8:
            case 9:
                formatArgs[2] = decode(469754880 - (char) -3521, 469623810 + (char) -21635, (int) key);
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                break;
            default:
                formatArgs[2] = decode(469754880 - (char) -3527, -469623810 + -(char) -4838, (int) key);
                if (flag != 0) {
                    formatArgs[2] = decode(469754880 - (char) -3520, -469623810 + -(char) -14243, (int) key);
                    formatArgs[2] = decode(469754880 - (char) -3521, 469623810 + (char) -21635, (int) key);
                }
                break;
        }

        // The chosen arguments are substituted into the format string by String.format.
        String message = String.format(format, formatArgs);
        RuntimeException failure;
        // Indices 10 to 13 produce IllegalStateException and all others IllegalArgumentException;
        // the method never returns normally.
        switch (snid) {
            case 10:
            case 11:
            case 12:
            case 13:
                failure = new IllegalStateException(message);
                break;
            default:
                failure = new IllegalArgumentException(message);
                break;
        }
        throw failure;
    }

    // Returns the string at the slot derived from the arguments, decoding it on first use
    private static String decode(int key, int data, int id) {
        // The slot comes from the first argument and id only, masked to 16 bits, and must fall in
        // 0 to 21. For example, a first argument of 0x10 with an id of 0xFA4 gives 0x10 ^ 0xFA4 ^
        // 0xFB4 = 0, so slot 0.
        int result = (key ^ id ^ 0xfb4) & 0xFFFF;
        // The first call for a slot does the work and fills cache, so later calls with any
        // arguments that reach the same slot return the cached string.
        if (cache[result] == null) {
            // The default of 10 applies only when the low byte of the first character has no case
            // in the table below, which is true only for 255.
            int seed = 10;
            char[] chars = strings[result].toCharArray();
            // The low byte of the slot's first character picks the seed from a fixed 255-entry
            // table, so strings that start differently are transformed with different seeds.
            switch (chars[0] & 0xff) {
                case 0: {
                    seed = 0x9f;
                    break;
                }
                case 1: {
                    seed = 0x47;
                    break;
                }
                case 2: {
                    seed = 0x8b;
                    break;
                }
                case 3: {
                    seed = 0x31;
                    break;
                }
                case 4: {
                    seed = 0x52;
                    break;
                }
                case 5: {
                    seed = 0xbb;
                    break;
                }
                case 6: {
                    seed = 0x7d;
                    break;
                }
                case 7: {
                    seed = 0xdc;
                    break;
                }
                case 8: {
                    seed = 0xc6;
                    break;
                }
                case 9: {
                    seed = 0x78;
                    break;
                }
                case 10: {
                    seed = 0x3c;
                    break;
                }
                case 11: {
                    seed = 0x41;
                    break;
                }
                case 12: {
                    seed = 0x17;
                    break;
                }
                case 13: {
                    seed = 0x24;
                    break;
                }
                case 14: {
                    seed = 0x21;
                    break;
                }
                case 15: {
                    seed = 0x51;
                    break;
                }
                case 16: {
                    seed = 0xd8;
                    break;
                }
                case 17: {
                    seed = 0x66;
                    break;
                }
                case 18: {
                    seed = 0xab;
                    break;
                }
                case 19: {
                    seed = 0xf9;
                    break;
                }
                case 20: {
                    seed = 0x49;
                    break;
                }
                case 21: {
                    seed = 0xa3;
                    break;
                }
                case 22: {
                    seed = 0xe2;
                    break;
                }
                case 23: {
                    seed = 0x9c;
                    break;
                }
                case 24: {
                    seed = 0xbe;
                    break;
                }
                case 25: {
                    seed = 0x36;
                    break;
                }
                case 26: {
                    seed = 0xbc;
                    break;
                }
                case 27: {
                    seed = 0xc;
                    break;
                }
                case 28: {
                    seed = 0x71;
                    break;
                }
                case 29: {
                    seed = 0x5b;
                    break;
                }
                case 30: {
                    seed = 0x88;
                    break;
                }
                case 31: {
                    seed = 0x91;
                    break;
                }
                case 32: {
                    seed = 0x81;
                    break;
                }
                case 33: {
                    seed = 0xb8;
                    break;
                }
                case 34: {
                    seed = 0xe8;
                    break;
                }
                case 35: {
                    seed = 0x77;
                    break;
                }
                case 36: {
                    seed = 0xf6;
                    break;
                }
                case 37: {
                    seed = 0x3;
                    break;
                }
                case 38: {
                    seed = 0x2b;
                    break;
                }
                case 39: {
                    seed = 0xa8;
                    break;
                }
                case 40: {
                    seed = 0x56;
                    break;
                }
                case 41: {
                    seed = 0x14;
                    break;
                }
                case 42: {
                    seed = 0x74;
                    break;
                }
                case 43: {
                    seed = 0xba;
                    break;
                }
                case 44: {
                    seed = 0x20;
                    break;
                }
                case 45: {
                    seed = 0x3a;
                    break;
                }
                case 46: {
                    seed = 0xd3;
                    break;
                }
                case 47: {
                    seed = 0xff;
                    break;
                }
                case 48: {
                    seed = 0x0;
                    break;
                }
                case 49: {
                    seed = 0xa4;
                    break;
                }
                case 50: {
                    seed = 0x80;
                    break;
                }
                case 51: {
                    seed = 0x57;
                    break;
                }
                case 52: {
                    seed = 0x46;
                    break;
                }
                case 53: {
                    seed = 0xb;
                    break;
                }
                case 54: {
                    seed = 0x6f;
                    break;
                }
                case 55: {
                    seed = 0x9d;
                    break;
                }
                case 56: {
                    seed = 0x5d;
                    break;
                }
                case 57: {
                    seed = 0xe0;
                    break;
                }
                case 58: {
                    seed = 0x8e;
                    break;
                }
                case 59: {
                    seed = 0xb1;
                    break;
                }
                case 60: {
                    seed = 0xb0;
                    break;
                }
                case 61: {
                    seed = 0x7e;
                    break;
                }
                case 62: {
                    seed = 0x82;
                    break;
                }
                case 63: {
                    seed = 0x26;
                    break;
                }
                case 64: {
                    seed = 0xd4;
                    break;
                }
                case 65: {
                    seed = 0x63;
                    break;
                }
                case 66: {
                    seed = 0x30;
                    break;
                }
                case 67: {
                    seed = 0x29;
                    break;
                }
                case 68: {
                    seed = 0x45;
                    break;
                }
                case 69: {
                    seed = 0x70;
                    break;
                }
                case 70: {
                    seed = 0xfc;
                    break;
                }
                case 71: {
                    seed = 0xb4;
                    break;
                }
                case 72: {
                    seed = 0x8f;
                    break;
                }
                case 73: {
                    seed = 0x34;
                    break;
                }
                case 74: {
                    seed = 0xa9;
                    break;
                }
                case 75: {
                    seed = 0x61;
                    break;
                }
                case 76: {
                    seed = 0x96;
                    break;
                }
                case 77: {
                    seed = 0x5c;
                    break;
                }
                case 78: {
                    seed = 0x1b;
                    break;
                }
                case 79: {
                    seed = 0x4d;
                    break;
                }
                case 80: {
                    seed = 0xaf;
                    break;
                }
                case 81: {
                    seed = 0x10;
                    break;
                }
                case 82: {
                    seed = 0x2f;
                    break;
                }
                case 83: {
                    seed = 0x15;
                    break;
                }
                case 84: {
                    seed = 0x67;
                    break;
                }
                case 85: {
                    seed = 0x23;
                    break;
                }
                case 86: {
                    seed = 0x2;
                    break;
                }
                case 87: {
                    seed = 0xdd;
                    break;
                }
                case 88: {
                    seed = 0x68;
                    break;
                }
                case 89: {
                    seed = 0x5f;
                    break;
                }
                case 90: {
                    seed = 0x4;
                    break;
                }
                case 91: {
                    seed = 0xbd;
                    break;
                }
                case 92: {
                    seed = 0x28;
                    break;
                }
                case 93: {
                    seed = 0x79;
                    break;
                }
                case 94: {
                    seed = 0xb5;
                    break;
                }
                case 95: {
                    seed = 0x1f;
                    break;
                }
                case 96: {
                    seed = 0x9b;
                    break;
                }
                case 97: {
                    seed = 0x92;
                    break;
                }
                case 98: {
                    seed = 0xa7;
                    break;
                }
                case 99: {
                    seed = 0x4e;
                    break;
                }
                case 100: {
                    seed = 0xed;
                    break;
                }
                case 101: {
                    seed = 0xdf;
                    break;
                }
                case 102: {
                    seed = 0x4c;
                    break;
                }
                case 103: {
                    seed = 0xf1;
                    break;
                }
                case 104: {
                    seed = 0x16;
                    break;
                }
                case 105: {
                    seed = 0x8d;
                    break;
                }
                case 106: {
                    seed = 0x60;
                    break;
                }
                case 107: {
                    seed = 0xcf;
                    break;
                }
                case 108: {
                    seed = 0xde;
                    break;
                }
                case 109: {
                    seed = 0xb6;
                    break;
                }
                case 110: {
                    seed = 0x32;
                    break;
                }
                case 111: {
                    seed = 0xc0;
                    break;
                }
                case 112: {
                    seed = 0x83;
                    break;
                }
                case 113: {
                    seed = 0xaa;
                    break;
                }
                case 114: {
                    seed = 0x4f;
                    break;
                }
                case 115: {
                    seed = 0x6b;
                    break;
                }
                case 116: {
                    seed = 0xa2;
                    break;
                }
                case 117: {
                    seed = 0x3e;
                    break;
                }
                case 118: {
                    seed = 0x19;
                    break;
                }
                case 119: {
                    seed = 0xa0;
                    break;
                }
                case 120: {
                    seed = 0x39;
                    break;
                }
                case 121: {
                    seed = 0x35;
                    break;
                }
                case 122: {
                    seed = 0xf2;
                    break;
                }
                case 123: {
                    seed = 0x48;
                    break;
                }
                case 124: {
                    seed = 0xd1;
                    break;
                }
                case 125: {
                    seed = 0xb7;
                    break;
                }
                case 126: {
                    seed = 0x69;
                    break;
                }
                case 127: {
                    seed = 0xe5;
                    break;
                }
                case 128: {
                    seed = 0xc4;
                    break;
                }
                case 129: {
                    seed = 0x98;
                    break;
                }
                case 130: {
                    seed = 0x7b;
                    break;
                }
                case 131: {
                    seed = 0x25;
                    break;
                }
                case 132: {
                    seed = 0xee;
                    break;
                }
                case 133: {
                    seed = 0xbf;
                    break;
                }
                case 134: {
                    seed = 0x43;
                    break;
                }
                case 135: {
                    seed = 0x85;
                    break;
                }
                case 136: {
                    seed = 0xcd;
                    break;
                }
                case 137: {
                    seed = 0xc5;
                    break;
                }
                case 138: {
                    seed = 0x2d;
                    break;
                }
                case 139: {
                    seed = 0xf;
                    break;
                }
                case 140: {
                    seed = 0xa5;
                    break;
                }
                case 141: {
                    seed = 0x65;
                    break;
                }
                case 142: {
                    seed = 0x7a;
                    break;
                }
                case 143: {
                    seed = 0xe4;
                    break;
                }
                case 144: {
                    seed = 0x90;
                    break;
                }
                case 145: {
                    seed = 0x50;
                    break;
                }
                case 146: {
                    seed = 0x1d;
                    break;
                }
                case 147: {
                    seed = 0x62;
                    break;
                }
                case 148: {
                    seed = 0x13;
                    break;
                }
                case 149: {
                    seed = 0x99;
                    break;
                }
                case 150: {
                    seed = 0x86;
                    break;
                }
                case 151: {
                    seed = 0xca;
                    break;
                }
                case 152: {
                    seed = 0x5e;
                    break;
                }
                case 153: {
                    seed = 0x59;
                    break;
                }
                case 154: {
                    seed = 0x53;
                    break;
                }
                case 155: {
                    seed = 0x54;
                    break;
                }
                case 156: {
                    seed = 0x1e;
                    break;
                }
                case 157: {
                    seed = 0x1c;
                    break;
                }
                case 158: {
                    seed = 0xf5;
                    break;
                }
                case 159: {
                    seed = 0xa6;
                    break;
                }
                case 160: {
                    seed = 0xad;
                    break;
                }
                case 161: {
                    seed = 0xce;
                    break;
                }
                case 162: {
                    seed = 0xd2;
                    break;
                }
                case 163: {
                    seed = 0x9a;
                    break;
                }
                case 164: {
                    seed = 0x89;
                    break;
                }
                case 165: {
                    seed = 0x4b;
                    break;
                }
                case 166: {
                    seed = 0xc3;
                    break;
                }
                case 167: {
                    seed = 0x6e;
                    break;
                }
                case 168: {
                    seed = 0xe6;
                    break;
                }
                case 169: {
                    seed = 0x3d;
                    break;
                }
                case 170: {
                    seed = 0xb3;
                    break;
                }
                case 171: {
                    seed = 0x37;
                    break;
                }
                case 172: {
                    seed = 0x6;
                    break;
                }
                case 173: {
                    seed = 0x72;
                    break;
                }
                case 174: {
                    seed = 0x87;
                    break;
                }
                case 175: {
                    seed = 0xd6;
                    break;
                }
                case 176: {
                    seed = 0x2e;
                    break;
                }
                case 177: {
                    seed = 0x64;
                    break;
                }
                case 178: {
                    seed = 0xac;
                    break;
                }
                case 179: {
                    seed = 0x6c;
                    break;
                }
                case 180: {
                    seed = 0x55;
                    break;
                }
                case 181: {
                    seed = 0xdb;
                    break;
                }
                case 182: {
                    seed = 0x73;
                    break;
                }
                case 183: {
                    seed = 0xcc;
                    break;
                }
                case 184: {
                    seed = 0xe7;
                    break;
                }
                case 185: {
                    seed = 0xc7;
                    break;
                }
                case 186: {
                    seed = 0x18;
                    break;
                }
                case 187: {
                    seed = 0x3b;
                    break;
                }
                case 188: {
                    seed = 0x3f;
                    break;
                }
                case 189: {
                    seed = 0xb2;
                    break;
                }
                case 190: {
                    seed = 0xb9;
                    break;
                }
                case 191: {
                    seed = 0xf7;
                    break;
                }
                case 192: {
                    seed = 0xe;
                    break;
                }
                case 193: {
                    seed = 0x94;
                    break;
                }
                case 194: {
                    seed = 0xc2;
                    break;
                }
                case 195: {
                    seed = 0xd0;
                    break;
                }
                case 196: {
                    seed = 0xc1;
                    break;
                }
                case 197: {
                    seed = 0x8a;
                    break;
                }
                case 198: {
                    seed = 0x2c;
                    break;
                }
                case 199: {
                    seed = 0xcb;
                    break;
                }
                case 200: {
                    seed = 0xf8;
                    break;
                }
                case 201: {
                    seed = 0xfb;
                    break;
                }
                case 202: {
                    seed = 0x97;
                    break;
                }
                case 203: {
                    seed = 0x5;
                    break;
                }
                case 204: {
                    seed = 0x9e;
                    break;
                }
                case 205: {
                    seed = 0x7c;
                    break;
                }
                case 206: {
                    seed = 0x44;
                    break;
                }
                case 207: {
                    seed = 0x40;
                    break;
                }
                case 208: {
                    seed = 0xe9;
                    break;
                }
                case 209: {
                    seed = 0xef;
                    break;
                }
                case 210: {
                    seed = 0xf0;
                    break;
                }
                case 211: {
                    seed = 0x4a;
                    break;
                }
                case 212: {
                    seed = 0xe1;
                    break;
                }
                case 213: {
                    seed = 0x33;
                    break;
                }
                case 214: {
                    seed = 0xda;
                    break;
                }
                case 215: {
                    seed = 0x2a;
                    break;
                }
                case 216: {
                    seed = 0x84;
                    break;
                }
                case 217: {
                    seed = 0xd7;
                    break;
                }
                case 218: {
                    seed = 0x8c;
                    break;
                }
                case 219: {
                    seed = 0xc9;
                    break;
                }
                case 220: {
                    seed = 0x8;
                    break;
                }
                case 221: {
                    seed = 0x1a;
                    break;
                }
                case 222: {
                    seed = 0xec;
                    break;
                }
                case 223: {
                    seed = 0xd5;
                    break;
                }
                case 224: {
                    seed = 0x6a;
                    break;
                }
                case 225: {
                    seed = 0xeb;
                    break;
                }
                case 226: {
                    seed = 0xe3;
                    break;
                }
                case 227: {
                    seed = 0x22;
                    break;
                }
                case 228: {
                    seed = 0xfd;
                    break;
                }
                case 229: {
                    seed = 0x5a;
                    break;
                }
                case 230: {
                    seed = 0x76;
                    break;
                }
                case 231: {
                    seed = 0x58;
                    break;
                }
                case 232: {
                    seed = 0xc8;
                    break;
                }
                case 233: {
                    seed = 0x1;
                    break;
                }
                case 234: {
                    seed = 0x12;
                    break;
                }
                case 235: {
                    seed = 0xf4;
                    break;
                }
                case 236: {
                    seed = 0xea;
                    break;
                }
                case 237: {
                    seed = 0xae;
                    break;
                }
                case 238: {
                    seed = 0x27;
                    break;
                }
                case 239: {
                    seed = 0x93;
                    break;
                }
                case 240: {
                    seed = 0x75;
                    break;
                }
                case 241: {
                    seed = 0xfe;
                    break;
                }
                case 242: {
                    seed = 0xd;
                    break;
                }
                case 243: {
                    seed = 0xd9;
                    break;
                }
                case 244: {
                    seed = 0x7;
                    break;
                }
                case 245: {
                    seed = 0x11;
                    break;
                }
                case 246: {
                    seed = 0x38;
                    break;
                }
                case 247: {
                    seed = 0x7f;
                    break;
                }
                case 248: {
                    seed = 0x95;
                    break;
                }
                case 249: {
                    seed = 0xfa;
                    break;
                }
                case 250: {
                    seed = 0xa1;
                    break;
                }
                case 251: {
                    seed = 0x42;
                    break;
                }
                case 252: {
                    seed = 0x9;
                    break;
                }
                case 253: {
                    seed = 0xf3;
                    break;
                }
                case 254: {
                    seed = 0x6d;
                    break;
                }
            }
            // The second argument, XORed with id, supplies two starting keys, one from each of its
            // low two bytes.
            int xorV = data ^ id;
            // Subtraction wraps modulo 256; a low byte of 5 with a seed of 10 gives 5 - 10 = -5,
            // and adding 256 gives 251.
            int aa = (xorV & 0xFF) - seed;
            if (aa < 0) {
                aa += 256;
            }
            // The second byte, bits 8 to 15, gives the starting key for odd positions, with the
            // same wrap.
            int bb = ((xorV & 0xFFFF) >>> 8) - seed;
            if (bb < 0) {
                bb += 256;
            }
            // Even and odd positions use separate rolling keys, so each key only advances on its
            // own half of the characters.
            for (int j = 0; j < chars.length; ++j) {
                int m8 = j % 2;
                int i = j;
                int t = chars[i];
                // The character is replaced first, and the key update then reads the new value
                // back from chars[j].
                if (m8 == 0) {
                    chars[i] = (char) (t ^ aa);
                    // The key rotates right by 3 within 8 bits and then mixes in the decoded
                    // character; a key of 0x01 rotates to 0x20 before the XOR, and the final mask
                    // keeps the result in 0 to 255.
                    aa = ((aa >>> 3 | aa << 5) ^ chars[j]) & 0xFF;
                    continue;
                }
                // The odd-position key follows the same rotate and mix rule with its own state.
                chars[i] = (char) (t ^ bb);
                bb = ((bb >>> 3 | bb << 5) ^ chars[j]) & 0xFF;
            }
            // The decoded text is interned before caching, so the slot always yields the same
            // String instance.
            cache[result] = new String(chars).intern();
        }
        return cache[result];
    }

    /**
     * Lets any Throwable, including checked exceptions, be thrown from methods that do not declare
     * it. At call sites T is inferred as RuntimeException, so the compiler accepts the unchecked
     * cast. The RuntimeException return type lets callers write throw sneakyThrow(x) as a
     * statement that ends the flow, although the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the same exception object, with its own type and
        // stack trace, reaches the caller.
        throw (T) thrown;
    }
}
