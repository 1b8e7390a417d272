/*
 * Builds asynchronous operations that each return a CompletableFuture. The constructor asks the
 * connection for the components of the channel and keeps the first one of each of four handle
 * types. Each public entry point first checks that the handle it needs is set; if not, it logs an
 * error and returns a failed future holding an N. Otherwise it wraps its work in a
 * ThrowableComputable and passes it to a method shaped like the private u(long,
 * ThrowableComputable), which completes a fresh future on an executor. Every member is reached
 * through ReflectionHelper by numeric id, with per-call keys derived by XOR from the caller's key,
 * and decodeString depends on the static initializer having filled encodedStrings first.
 */
package com.intellij.ide.I.f;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.I.u.I0;
import com.intellij.ide.I.u.I4;
import com.intellij.ide.I.u.IS;
import com.intellij.ide.I.u.If;
import com.intellij.ide.I.u.Ik;
import com.intellij.ide.I.u.Iw;
import com.intellij.ide.I.u.uZ;
import com.intellij.ide.I.u.ub;
import com.intellij.ide.I.u.uy;
import com.intellij.ide.I.u.y2;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances keep the constructor arguments and the component handles for their whole life; every
 * field is final, so the set of available handles never changes after construction.
 */
public class uU {
    /**
     * Assigned at the end of the static initializer, after both string tables exist.
     */
    private static final Logger f;
    @NotNull
    private final ExecutorService O;
    @NotNull
    private final com.intellij.ide.I.v.X I;
    @NotNull
    private final U u;
    @NotNull
    private final com.intellij.ide.I.n c;
    @Nullable
    private final Ik v;
    @Nullable
    private final Iw y;
    @Nullable
    private final IS s;
    @Nullable
    private final I0 o;
    /**
     * Eighteen strings produced by the static initializer; decodeString turns one of them into
     * readable text, using an index computed from its arguments.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache with the same 18 slots as encodedStrings; a slot stays null until decodeString
     * first fills it, and afterwards the same interned string is returned.
     */
    private static final String[] decodedStrings;

    // Unpacks the two segmented string tables into encodedStrings.
    static {
        // Result buffer whose size must match the number of segments across both tables, or the
        // store at count++ throws ArrayIndexOutOfBoundsException.
        String[] strings = new String[18];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // Length of the first segment; each later length is read from the data itself, as the one
        // char just before its segment.
        char segmentLength = '0';
        // Starts at -1 so that the increment at the top of the loop lands on 0 for the first
        // segment; for later segments the same increment steps past the length char.
        int position = -1;
        // Per-table mask combined by XOR with the cycling salt; the second table uses 7 instead of
        // 8.
        int mask = 8;
        boolean lastTable = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int salt;
                // The salt repeats with period 7 by char position within the segment: position 0
                // uses 29, and position 8 uses 36 because 8 % 7 = 1.
                switch (index % 7) {
                    case 0:
                        salt = 29;
                        break;
                    case 1:
                        salt = 36;
                        break;
                    case 2:
                        salt = 126;
                        break;
                    case 3:
                        salt = 51;
                        break;
                    case 4:
                        salt = 66;
                        break;
                    case 5:
                        salt = 89;
                        break;
                    default:
                        salt = 4;
                        break;
                }
                // XOR with mask ^ salt is its own inverse, so each char is restored in place; with
                // mask 8 and salt 29 the char is XORed with 21.
                chars[index] = (char) (chars[index] ^ (mask ^ salt));
                index++;
            } while (index < chars.length);
            // Interning makes equal results share one String instance, which is then stored in
            // order at the next free slot.
            strings[count++] = new String(chars).intern();
            // Moves past the segment just read; if data remains, the char at the new position
            // gives the next segment's length, and the loop continues, its increment then skipping
            // that length char.
            if ((position += segmentLength) < dataLength) {
                segmentLength = data.charAt(position);
                continue;
            }
            // After the second table the loop ends; after the first it switches to the second
            // table, with a first segment length of 16, mask 7 and position reset to -1.
            if (lastTable) {
                break;
            }
            data = "";
            dataLength = ""
                    .length();
            segmentLength = '\u0010';
            position = -1;
            mask = 7;
            lastTable = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[18];
        f = Logger.getInstance(uU.class);
    }

    /**
     * The component handles come from whatever the connection reports for the channel; any
     * failure, checked or not, leaves through rethrow unwrapped, so no instance is produced.
     */
    public uU(@NotNull com.intellij.ide.I.v.X context, @NotNull U connection, @NotNull com.intellij.ide.I.n channel,
              int keyHigh, char keyMid, int keyLow) {
        try {
            // Packs three parts into one 64-bit key: keyHigh fills bits 32–63, keyMid bits 16–31
            // and keyLow bits 0–15, with the shifts discarding the other bits of keyMid and
            // keyLow; for example 1, 2 and 3 give 0x100020003.
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // Each callee gets its own key, derived by XOR with a fixed constant, so one caller
            // key yields a different but fixed key for every call site.
            long componentsKey = key ^ 0x9c06788b4ccL;
            O = AppExecutorUtil.getAppExecutorService();
            I = context;
            u = connection;
            c = channel;
            // Members are resolved by numeric id and key through ReflectionHelper; pack bundles
            // the call arguments into the Object[] the reflective invoke expects.
            Object[] componentsArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(componentsKey, channel);
            Method componentsMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6362834693812883969L, key);
            Collection components;
            // The InvocationTargetException catch unwraps the callee's own exception, so callers
            // see it rather than the reflection wrapper; the same pattern follows every reflective
            // invoke below.
            try {
                components = (Collection) componentsMethod.invoke(connection, componentsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // each handle is the first component of its type, or null
            y = (Iw) ContainerUtil.find(components, candidate -> candidate instanceof Iw);
            v = (Ik) ContainerUtil.find(components, candidate -> candidate instanceof Ik);
            s = (IS) ContainerUtil.find(components, candidate -> candidate instanceof IS);
            o = (I0) ContainerUtil.find(components, candidate -> candidate instanceof I0);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a future for sending list as a request. With a.u() null and the Ik field set, a
     * method on list, given a decoded string, must answer true, and a state read from a field must
     * be the very instance held by a static field; each failed test returns a failed future
     * holding an IllegalStateException with a decoded message. When the field is null and key is
     * non-negative, it logs an error and returns a failed future holding an N.
     */
    public CompletableFuture I(List list, long key) {
        try {
            long messageKey = key ^ 0x7d809ad61396L;
            // Splits messageKey back into the int, char, int form the message method takes: bits
            // 32–63, 16–31 and 0–15, so 0x100020003 splits into 1, 2 and 3.
            int messageKeyHigh = (int) (messageKey >>> 32);
            int messageKeyMid = (int) (messageKey << 32 >>> 48);
            int messageKeyLow = (int) (messageKey << 48 >>> 48);
            long stateKey = key ^ 0x72f977732237L;
            long sessionKey = key ^ 0x45e3ed8bf81cL;
            long requestKey = key ^ 0x4ab3df990797L;
            long runKey = key ^ 0x246d3ea63b61L;
            // All checks below run only when a.u() returns null; a non-null value skips straight
            // to the failed N future at the end of the method.
            String guard = a.u();
            if (guard == null) {
                Object accepted = (Ik) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-1941391981231666029L, key).get(this);
                // Entry needs a set field or a negative key; with key >= 0 and the field null,
                // control drops to the error log after this block.
                if (key < 0L || accepted != null) {
                    if (key >= 0L) {
                        Object[] acceptArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(decodeString(-1911262740 - 2228,
                                -1911262740 - 28275, (int) key));
                        Method acceptMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1893809765942196545L, key);
                        try {
                            accepted = acceptMethod.invoke(list, acceptArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // A false answer ends the call: the message comes from a static method given
                    // the split message key, a decoded string and an empty argument array, and the
                    // failed future comes from a static factory given the IllegalStateException.
                    if (!(Boolean) accepted) {
                        Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid,
                                messageKeyLow, decodeString(-1911262740 - 2225, -1911262740 - 18832, (int) key),
                                new Object[0]);
                        Method messageMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1812327822220813717L, key);
                        String message;
                        try {
                            message = (String) messageMethod.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] failureArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new IllegalStateException(message));
                        Method failedMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1932141287995974228L, key);
                        try {
                            return (CompletableFuture) failedMethod.invoke(null, failureArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // The state is read from a field of this with its own derived key, after the
                    // list test has passed.
                    Object stateOwner = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-1941199413827652997L, key).get(this);
                    Object[] stateArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(stateKey);
                    Method stateMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1877209753437840323L, key);
                    com.intellij.ide.I.v.v state;
                    try {
                        state = (com.intellij.ide.I.v.v) stateMethod.invoke(stateOwner, stateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Compared by identity, not equals: a state object that equals the constant
                    // but is a different instance counts as a mismatch and fails the call.
                    if (state != (com.intellij.ide.I.v.v) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-1875301870268052457L, key)
                            .get(null)) {
                        Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid,
                                messageKeyLow, decodeString(-1911262740 - 2226, -1911262740 - 18875, (int) key),
                                new Object[0]);
                        Method messageMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1812327822220813717L, key);
                        String message;
                        try {
                            message = (String) messageMethod.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] failureArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new IllegalStateException(message));
                        Method failedMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1932141287995974228L, key);
                        try {
                            return (CompletableFuture) failedMethod.invoke(null, failureArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // The session is read from the same field as the state, using a separate
                    // derived key.
                    Object sessionOwner = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-1941199413827652997L, key).get(this);
                    Object[] sessionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(sessionKey);
                    Method sessionMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1904219242734592706L, key);
                    uD session;
                    try {
                        session = (uD) sessionMethod.invoke(sessionOwner, sessionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The request carries the session, its own derived key, a static value read by
                    // id, and the original list.
                    y2 request = new y2(session, requestKey,
                            (ub) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-1876990978420515446L, key).get(null), list);
                    // The task runs later on the executor: it sends the request through a field of
                    // this, then computes the result by calling on this a method whose argument
                    // shape (object, int, char, int) matches the private u(J, int, char, int).
                    Object[] runArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(runKey, (ThrowableComputable) () -> {
                        // Lambdas use fixed task keys instead of the caller's key, so the members
                        // they reach resolve the same way on every run.
                        long taskKey = 104408391101177L;
                        long sendKey = taskKey ^ 0x73bfbfef6542L;
                        long resultKey = taskKey ^ 0x5fcdfee2984bL;
                        int resultKeyHigh = (int) (resultKey >>> 32);
                        int resultKeyMid = (int) (resultKey << 32 >>> 48);
                        int resultKeyLow = (int) (resultKey << 48 >>> 48);
                        Object sender = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(2903370577783734743L, taskKey).get(this);
                        Object[] sendArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(request, sendKey);
                        Method sendMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(3127866167312354887L, taskKey);
                        try {
                            sendMethod.invoke(sender, sendArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] resultArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(
                                com.jetbrains.codeWithMe.model.ReflectionHelper.findField(2903370577783734743L, taskKey).get(this),
                                resultKeyHigh, (char) resultKeyMid, resultKeyLow);
                        Method resultMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(2903236219660838360L, taskKey);
                        try {
                            return (com.intellij.u.u.c) resultMethod.invoke(this, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    });
                    // The run method takes (long, ThrowableComputable), the same shape as the
                    // private u(long, ThrowableComputable), which returns at once a future that is
                    // completed on the executor.
                    Method runMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1941075675315661702L, key);
                    try {
                        return (CompletableFuture) runMethod.invoke(this, runArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                ((Logger) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-1941445343682638346L, key).get(null))
                        .error(new IllegalStateException(decodeString(-1911262740 - 2227, 1911262740 + 26715,
                                (int) key)));
            }
            // Reached when a.u() is non-null, or after the error log when the field is null and
            // key is non-negative; here the future fails with a new N instead of an
            // IllegalStateException.
            Object[] failureArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new N());
            Method failedMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1932141287995974228L, key);
            try {
                return (CompletableFuture) failedMethod.invoke(null, failureArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks the Iw field, then on the executor reads a value from a field, writes it back,
     * computes a result, and opens browser pages before handing back that result.
     */
    public CompletableFuture u(long key) {
        try {
            long runKey = key ^ 0x7b185b5d5c4cL;
            String guard = a.u();
            // A null handle while a.u() returns null is logged and answered with a failed future
            // holding an N, without touching the executor.
            if (guard == null && (Iw) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-9069440863688386100L, key).get(this) == null) {
                ((Logger) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-9069186651979339045L, key).get(null))
                        .error(new IllegalStateException(decodeString(-336718830 - -(char) -1538,
                                -336587760 + -(char) -14832, (int) key)));
                Object[] failureArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new N());
                Method failedMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-9078420355900949887L, key);
                try {
                    return (CompletableFuture) failedMethod.invoke(null, failureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] runArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(runKey, (ThrowableComputable) () -> {
                long taskKey = 40283637274503L;
                long readKey = taskKey ^ 0x794bccff8fc6L;
                long writeKey = taskKey ^ 0x781745b6d9b1L;
                long resultKey = taskKey ^ 0x259bc4116535L;
                int resultKeyHigh = (int) (resultKey >>> 32);
                int resultKeyMid = (int) (resultKey << 32 >>> 48);
                int resultKeyLow = (int) (resultKey << 48 >>> 48);
                long browseKey = taskKey ^ 0x261d71df6b22L;
                // Source and target are read through the same field id, so the value is read from
                // and written to the same object.
                Object target = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3083302344859693349L, taskKey).get(this);
                Object source = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3083302344859693349L, taskKey).get(this);
                Object[] readArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(readKey);
                Method readMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3023173303923430924L, taskKey);
                Object value;
                try {
                    value = readMethod.invoke(source, readArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The write receives its own derived key and the value just read, in that order.
                Object[] writeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(writeKey, value);
                Method writeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3023064087467097304L, taskKey);
                try {
                    writeMethod.invoke(target, writeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The steps run in a fixed order: read, write, result, then browse; the result
                // call matches the shape of the private u(J, int, char, int).
                Object[] resultArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(
                        com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3083302344859693349L, taskKey).get(this),
                        resultKeyHigh, (char) resultKeyMid, resultKeyLow);
                Method resultMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3083796261508392794L, taskKey);
                com.intellij.u.u.c result;
                try {
                    result = (com.intellij.u.u.c) resultMethod.invoke(this, resultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The browse call passes the field value and a key, matching the shape of the
                // private u(Iw, long); the result is returned only after it returns, and an
                // exception from it fails the whole task even though the result was already
                // computed.
                Object[] browseArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(
                        com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3083302344859693349L, taskKey).get(this), browseKey);
                Method browseMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3083961084103144244L, taskKey);
                try {
                    browseMethod.invoke(this, browseArgs);
                    return result;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            });
            Method runMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-9069486037502004393L, key);
            try {
                return (CompletableFuture) runMethod.invoke(this, runArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opens browser pages for components derived from handle. A static method turns handle into a
     * source object; its entries are mapped to components by a no-arg call, filtered to u8
     * instances whose value matches a new p, and a consumer runs for each one that passes.
     */
    private void u(Iw handle, long key) {
        try {
            Object[] sourceArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(handle);
            Method sourceMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4687649803555043502L, key);
            Object source;
            try {
                source = sourceMethod.invoke(null, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each entry becomes a component through a no-arg method found by id; checked
            // exceptions leave through rethrow, since Function cannot declare them.
            Object[] mapArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((Function<Iw, com.intellij.u.u.c>) entry -> {
                try {
                    long mapKey = 109852575525766L;
                    Object[] componentArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
                    Method componentMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1582425339847546660L, mapKey);
                    try {
                        return (com.intellij.u.u.c) componentMethod.invoke(entry, componentArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method mapMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4687554634880168429L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(source, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Keeps a component only if it is a u8 and matching its value against a fresh p yields
            // Boolean.TRUE.
            Object[] filterArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((Predicate<com.intellij.u.u.c>) component -> {
                try {
                    long filterKey = 34273214554265L;
                    long valueKey = filterKey ^ 0x7deb0f8e8667L;
                    long matchKey = filterKey ^ 0x5fcf587b439fL;
                    String filterGuard = a.u();
                    // When a.u() returns null, non-u8 components are rejected before the cast
                    // below.
                    if (filterGuard == null && !(component instanceof com.intellij.ide.I.u.u8)) {
                        return false;
                    }
                    com.intellij.ide.I.u.u8 candidate = (com.intellij.ide.I.u.u8) component;
                    Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(valueKey);
                    Method valueMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(7053515981862470690L, filterKey);
                    Object value;
                    try {
                        value = valueMethod.invoke(candidate, valueArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] matchArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new com.intellij.ide.I.u.p(), matchKey);
                    Method matchMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(7053583868869559276L, filterKey);
                    Object matched;
                    try {
                        matched = matchMethod.invoke(value, matchArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Boolean.TRUE.equals tolerates a null result and counts it as no match
                    // instead of throwing on unboxing, so both null and Boolean.FALSE drop the
                    // component.
                    return Boolean.TRUE.equals(matched);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method filterMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4687414149884194183L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(mapped, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The consumer never reads its component argument: the number, name and URL come from
            // handle and from fields of this, so each component that passes the filter triggers
            // its own lookups and browse call.
            Object[] browseArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((Consumer<com.intellij.u.u.c>) component -> {
                try {
                    long browseKey = 86626739572788L;
                    long sourceKey = browseKey ^ 0xebbc92b5b8L;
                    long numberKey = browseKey ^ 0x4d8046dd0317L;
                    long nameKey = browseKey ^ 0x76d5785008bfL;
                    long factoryKey = browseKey ^ 0x2ba4b0dcc048L;
                    long configureKey = browseKey ^ 0x426ff9321ee6L;
                    long selectKey = browseKey ^ 0xa08a5bb530eL;
                    int selectKeyHigh = (int) (selectKey >>> 32);
                    int selectKeyMid = (int) (selectKey << 32 >>> 48);
                    int selectKeyLow = (int) (selectKey << 48 >>> 48);
                    long urlKey = browseKey ^ 0x67dd7d53e219L;
                    String browseGuard = a.u();
                    Object[] numberSourceArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(sourceKey);
                    Method numberSourceMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5936889431826285309L, browseKey);
                    Object numberSource;
                    try {
                        // The number source is obtained from handle, the argument of the enclosing
                        // method, with a derived key.
                        numberSource = numberSourceMethod.invoke(handle, numberSourceArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] numberArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(numberKey);
                    Method numberMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5877476284245204977L, browseKey);
                    int number;
                    try {
                        number = (Integer) numberMethod.invoke(numberSource, numberArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The number is turned into decimal text, so 42 becomes "42", and reaches the
                    // URL builder as a string.
                    String numberText = Integer.toString(number);
                    // The name is read through a field of this, separately from handle.
                    Object nameOwner = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5944803567473236809L, browseKey).get(this);
                    Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(nameKey);
                    Method nameMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5854689808259066661L, browseKey);
                    String name;
                    try {
                        name = (String) nameMethod.invoke(nameOwner, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] factoryArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(factoryKey);
                    Method factoryMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5854862260190872881L, browseKey);
                    Object factory;
                    try {
                        // A static factory call, then a configure call on its result and a select
                        // call taking the split select key, produce the object that builds the
                        // URL.
                        factory = factoryMethod.invoke(null, factoryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] configureArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(configureKey);
                    Method configureMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5886311621291028405L, browseKey);
                    Object configured;
                    try {
                        configured = configureMethod.invoke(factory, configureArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] selectArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(selectKeyHigh, (char) selectKeyMid,
                            selectKeyLow);
                    Method selectMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5912696355900904400L, browseKey);
                    Object selected;
                    try {
                        selected = selectMethod.invoke(configured, selectArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The URL builder receives the key, the name, the number text and a null
                    // fourth argument.
                    Object[] urlArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(urlKey, name, numberText, null);
                    Method urlMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5937124541193215463L, browseKey);
                    String url;
                    try {
                        url = (String) urlMethod.invoke(selected, urlArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // When a.u() returns null, a null URL means nothing is opened; otherwise
                    // BrowserUtil.browse opens the URL in the system browser.
                    if (browseGuard == null && url == null) {
                        return;
                    }
                    BrowserUtil.browse(url);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            // Applies the consumer to the filtered components; no page opens when none pass the
            // filter.
            Method eachMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4687538516138598842L, key);
            try {
                eachMethod.invoke(filtered, browseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sends list as a request like I(List, long), but without the list and state tests: the key is
     * assembled from the three parts, and only the Ik field is checked before the task is
     * scheduled.
     */
    public CompletableFuture u(int keyHigh, List list, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long sessionKey = key ^ 0xa666f956a41L;
            long requestKey = key ^ 0x5365d8795caL;
            long runKey = key ^ 0x6be8bcb8a93cL;
            String guard = a.u();
            if (guard == null) {
                // A null field while a.u() returns null falls through to the error log and the
                // failed N future below.
                if ((Ik) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8598363185860026062L, key).get(this) != null) {
                    Object sessionOwner = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8597995036690718758L, key).get(this);
                    Object[] sessionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(sessionKey);
                    Method sessionMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8633283067911982947L, key);
                    uD session;
                    try {
                        session = (uD) sessionMethod.invoke(sessionOwner, sessionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The request has the same four-part shape as in I(List, long): session,
                    // derived key, static value and list.
                    y2 request = new y2(session, requestKey,
                            (ub) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8390389630163488349L, key).get(null), list);
                    // The task sends the request through a field of this, then computes the result
                    // with a call shaped like the private u(J, int, char, int).
                    Object[] runArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(runKey, (ThrowableComputable) () -> {
                        long taskKey = 138766055404648L;
                        long sendKey = taskKey ^ 0x537e3b8f3bd3L;
                        long resultKey = taskKey ^ 0x7f0c7a82c6daL;
                        int resultKeyHigh = (int) (resultKey >>> 32);
                        int resultKeyMid = (int) (resultKey << 32 >>> 48);
                        int resultKeyLow = (int) (resultKey << 48 >>> 48);
                        Object sender = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8564712799752593222L, taskKey).get(this);
                        Object[] sendArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(request, sendKey);
                        Method sendMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8500906540578754774L, taskKey);
                        try {
                            sendMethod.invoke(sender, sendArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] resultArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(
                                com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8564712799752593222L, taskKey).get(this),
                                resultKeyHigh, (char) resultKeyMid, resultKeyLow);
                        Method resultMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8564576779599018825L, taskKey);
                        try {
                            return (com.intellij.u.u.c) resultMethod.invoke(this, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    });
                    Method runMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8598117641266529831L, key);
                    try {
                        return (CompletableFuture) runMethod.invoke(this, runArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                ((Logger) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8598451660339765163L, key).get(null))
                        .error(new IllegalStateException(decodeString(202109940 - (char) -1900,
                                201978870 + (char) -14470, (int) key)));
            }
            // Also reached directly when a.u() is non-null, so no work is scheduled in that case.
            Object[] failureArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new N());
            Method failedMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8607197172778979313L, key);
            try {
                return (CompletableFuture) failedMethod.invoke(null, failureArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Hands an existing uZ request to a field of this on the executor and returns a future of the
     * resulting uZ, after checking the Ik field.
     */
    public CompletableFuture u(@NotNull int keyHigh, @NotNull uZ request, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long runKey = key ^ 0x169741dee9a2L;
            String guard = a.u();
            Object receiver = this;
            if (keyHigh <= 0) {
                return (CompletableFuture) receiver;
            }
            if (guard == null && (Ik) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(4021143533273341520L, key).get(receiver) == null) {
                ((Logger) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(4021058357259214645L, key).get(null))
                        .error(new IllegalStateException(decodeString(-244576620 - -(char) -21142,
                                -244576620 - -(char) -4774, (int) key)));
                Object[] failureArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new N());
                Method failedMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(4029759895381905263L, key);
                try {
                    return (CompletableFuture) failedMethod.invoke(null, failureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] runArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(runKey, (ThrowableComputable) () -> {
                long taskKey = 94678395969186L;
                long sendKey = taskKey ^ 0x6904d32b87c7L;
                long resultKey = taskKey ^ 0x57248fda6c10L;
                int resultKeyHigh = (int) (resultKey >>> 32);
                int resultKeyMid = (int) (resultKey << 32 >>> 48);
                int resultKeyLow = (int) (resultKey << 48 >>> 48);
                Object sender = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-2589058783059233396L, taskKey).get(this);
                // The argument order here is (key, request), the reverse of the (request, key)
                // used when a y2 is sent, and a different method id is used.
                Object[] sendArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(sendKey, request);
                Method sendMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2347084128022087391L, taskKey);
                try {
                    sendMethod.invoke(sender, sendArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] resultArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(
                        com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-2589058783059233396L, taskKey).get(this),
                        resultKeyHigh, (char) resultKeyMid, resultKeyLow);
                Method resultMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2589194728745053821L, taskKey);
                Object result;
                try {
                    result = resultMethod.invoke(this, resultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The result is cast to uZ; a value of another type throws ClassCastException
                // inside the task and so fails it.
                return (uZ) result;
            });
            Method runMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(4020829426379933369L, key);
            try {
                return (CompletableFuture) runMethod.invoke(receiver, runArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Submits the trimmed text and, when the resulting component does not confirm it, waits up to
     * 5 seconds for a verification; a rejection fails the future, otherwise the result is computed
     * and returned.
     */
    public CompletableFuture u(@NotNull int keyHigh, char keyMid, int keyLow, @NotNull String text) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long runKey = key ^ 0x788b17642e54L;
            String guard = a.u();
            Object receiver = this;
            if (keyLow <= 0) {
                return (CompletableFuture) receiver;
            }
            if (guard == null && (Iw) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-1136354040107996204L, key).get(receiver) == null) {
                ((Logger) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-1136097494213076797L, key).get(null))
                        .error(new IllegalStateException(decodeString(-1479124950 - -9182, -1479124950 - 7186,
                                (int) key)));
                Object[] failureArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new N());
                Method failedMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1145326789621430119L, key);
                try {
                    return (CompletableFuture) failedMethod.invoke(null, failureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] runArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(runKey, (ThrowableComputable) () -> {
                long taskKey = 117387367569244L;
                long submitKey = taskKey ^ 0x3677660d596aL;
                long valueKey = taskKey ^ 0x803b511b1a2L;
                long matchKey = taskKey ^ 0x2a27e2e4745aL;
                long checkKey = taskKey ^ 0x2342f158b80L;
                long resultKey = taskKey ^ 0x6bfbe7aae5eeL;
                int resultKeyHigh = (int) (resultKey >>> 32);
                int resultKeyMid = (int) (resultKey << 32 >>> 48);
                int resultKeyLow = (int) (resultKey << 48 >>> 48);
                String taskGuard = a.u();
                Object target = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(6192069856888212992L, taskKey).get(this);
                // Leading and trailing whitespace is removed with trim before submission, so " abc
                // " is submitted as "abc".
                Object[] submitArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(submitKey, text.trim());
                Method submitMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6255681690915767283L, taskKey);
                try {
                    submitMethod.invoke(target, submitArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Stays null unless verification yields a rejection; null means go on to the
                // result.
                com.intellij.ide.I.B failure = null;
                try {
                    Object owner = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(6192069856888212992L, taskKey).get(this);
                    Object[] componentArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
                    Method componentMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6255519278442402822L, taskKey);
                    com.intellij.u.u.c component;
                    try {
                        component = (com.intellij.u.u.c) componentMethod.invoke(owner, componentArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // outcome starts as the component and is replaced by the verification result
                    // only when that path runs.
                    Object outcome = component;
                    boolean confirmed = false;
                    if (taskGuard == null) {
                        // A u8 whose value matches a fresh p counts as confirmed and skips
                        // verification entirely.
                        if (component instanceof com.intellij.ide.I.u.u8) {
                            com.intellij.ide.I.u.u8 candidate = (com.intellij.ide.I.u.u8) component;
                            Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(valueKey);
                            Method valueMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6207766245889749991L, taskKey);
                            Object value;
                            try {
                                value = valueMethod.invoke(candidate, valueArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] matchArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new com.intellij.ide.I.u.p(),
                                    matchKey);
                            Method matchMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6207693945703134249L, taskKey);
                            Object matched;
                            try {
                                matched = matchMethod.invoke(value, matchArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            confirmed = Boolean.TRUE.equals(matched);
                        }
                        if (!confirmed) {
                            // Verification runs as its own task through a method of shape (long,
                            // ThrowableComputable); the inner computable returns null on success
                            // and returns a B rejection instead of throwing it, so it arrives as a
                            // value.
                            Object[] checkArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(checkKey,
                                    (ThrowableComputable) () -> {
                                        long verifyTaskKey = 59234412686874L;
                                        long verifyKey = verifyTaskKey ^ 0x36f151d81318L;
                                        int verifyKeyHigh = (int) (verifyKey >>> 32);
                                        int verifyKeyMid = (int) (verifyKey << 32 >>> 48);
                                        int verifyKeyLow = (int) (verifyKey << 48 >>> 48);
                                        try {
                                            Object verifier = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(7829782446265726790L,
                                                    verifyTaskKey).get(this);
                                            Object[] verifyArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(verifyKeyHigh,
                                                    (char) verifyKeyMid, verifyKeyLow);
                                            Method verifyMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(
                                                    7831679400589039092L, verifyTaskKey);
                                            try {
                                                verifyMethod.invoke(verifier, verifyArgs);
                                                return null;
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        } catch (com.intellij.ide.I.B rejection) {
                                            return rejection;
                                        }
                                    });
                            Method checkMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6192114876179752091L, taskKey);
                            Object pending;
                            try {
                                pending = checkMethod.invoke(this, checkArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // The wait is bounded at 5000 ms, passed as 5000L with
                            // TimeUnit.MILLISECONDS, so this task does not block longer than that
                            // on verification.
                            Object[] waitArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(5000L, TimeUnit.MILLISECONDS);
                            Method waitMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6191944232402051555L, taskKey);
                            try {
                                outcome = waitMethod.invoke(pending, waitArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    }
                    // Traced: if verification returns null, outcome is null and failure stays
                    // null, so the result follows; if it catches a B, outcome is that B, failure
                    // is set, and it is thrown at the end.
                    if (!confirmed) {
                        failure = (com.intellij.ide.I.B) outcome;
                    }
                } catch (Throwable ignored) {
                    // a check that fails or times out leaves no failure to report
                }
                // The result is computed only with a.u() null and no failure, using the field
                // value and a call shaped like the private u(J, int, char, int); otherwise failure
                // is thrown from the task, which fails the returned future.
                if (taskGuard == null && failure == null) {
                    Object[] resultArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(
                            com.jetbrains.codeWithMe.model.ReflectionHelper.findField(6192069856888212992L, taskKey).get(this),
                            resultKeyHigh, (char) resultKeyMid, resultKeyLow);
                    Method resultMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6192284301760321661L, taskKey);
                    try {
                        return (com.intellij.u.u.c) resultMethod.invoke(this, resultArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                throw failure;
            });
            Method runMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1136396862557093553L, key);
            try {
                return (CompletableFuture) runMethod.invoke(receiver, runArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opens a uZ from a field, sends a session request, reads a List back, and closes the opened
     * value in finally; a Q during the session, send or read steps yields the list from a static
     * no-arg method instead.
     */
    public CompletableFuture y(long key) {
        try {
            long runKey = key ^ 0x34ae304fde79L;
            String guard = a.u();
            if (guard == null && (Ik) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(6432711603186059L, key).get(this) == null) {
                ((Logger) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(6343615359756526L, key).get(null))
                        .error(new IllegalStateException(decodeString(-2130804990 + -(char) -3363,
                                -2130804990 + -(char) -19763, (int) key)));
                Object[] failureArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new N());
                Method failedMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(15682881012349108L, key);
                try {
                    return (CompletableFuture) failedMethod.invoke(null, failureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] runArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(runKey, (ThrowableComputable) () -> {
                long taskKey = 99410461695626L;
                long openKey = taskKey ^ 0x1c194a8a1644L;
                int openKeyHigh = (int) (openKey >>> 32);
                int openKeyMid = (int) (openKey << 32 >>> 48);
                int openKeyLow = (int) (openKey << 48 >>> 48);
                long sessionKey = taskKey ^ 0x53105121812bL;
                long requestKey = taskKey ^ 0x1b8f9d5bdd77L;
                long sendKey = taskKey ^ 0x77230bbed131L;
                long readKey = taskKey ^ 0x5a5e3ba66495L;
                int readKeyHigh = (int) (readKey >>> 32);
                int readKeyMid = (int) (readKey << 32 >>> 48);
                int readKeyLow = (int) (readKey << 48 >>> 48);
                long closeKey = taskKey ^ 0x65711642c7efL;
                Object owner = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7189472660973193820L, taskKey).get(this);
                Object[] openArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(openKeyHigh, (char) openKeyMid, openKeyLow);
                Method openMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-6981960535874036869L, taskKey);
                uZ opened;
                try {
                    // Opening happens outside the try, so if it throws, the finally close is
                    // skipped and there is no opened value to close.
                    opened = (uZ) openMethod.invoke(owner, openArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                try {
                    Object sender = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7189472660973193820L, taskKey).get(this);
                    Object sessionOwner = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7189874103381046452L, taskKey).get(this);
                    Object[] sessionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(sessionKey);
                    Method sessionMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7159091441497725943L, taskKey);
                    uD session;
                    try {
                        session = (uD) sessionMethod.invoke(sessionOwner, sessionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // y2 here takes only the session and request key, unlike the four-argument
                    // form used when a list is sent.
                    Object[] sendArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new y2(session, requestKey), sendKey);
                    Method sendMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-6981866777470027212L, taskKey);
                    try {
                        sendMethod.invoke(sender, sendArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object reader = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7189472660973193820L, taskKey).get(this);
                    Object[] readArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(readKeyHigh, (char) readKeyMid, readKeyLow);
                    Method readMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7160663935749835096L, taskKey);
                    try {
                        return (List) readMethod.invoke(reader, readArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (com.intellij.ide.I.Q ignored) {
                    Object[] emptyArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
                    Method emptyMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-6978030515192278979L, taskKey);
                    try {
                        return (List) emptyMethod.invoke(null, emptyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } finally {
                    // Runs after the return value or the Q fallback is computed, and also when
                    // another exception escapes; an exception thrown by the close replaces that
                    // outcome.
                    Object closer = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7189472660973193820L, taskKey).get(this);
                    Object[] closeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(closeKey, opened);
                    Method closeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-6970033877450458871L, taskKey);
                    try {
                        closeMethod.invoke(closer, closeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            });
            Method runMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6747935530381666L, key);
            try {
                return (CompletableFuture) runMethod.invoke(this, runArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opens through a field of this, registers an I4 built from text with a listener that calls
     * runnable, and returns a uy result; on failure it decides whether to close before rethrowing.
     */
    public CompletableFuture u(@NotNull String text, @Nullable long key, @Nullable Runnable runnable) {
        try {
            long runKey = key ^ 0x784f7ef2beedL;
            String guard = a.u();
            Object receiver = this;
            if (key <= 0L) {
                return (CompletableFuture) receiver;
            }
            // The IS field is checked the same way as the other handles; a null field while a.u()
            // returns null is logged and answered with a failed N future.
            if (guard == null && (IS) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(6955226659256816285L, key).get(receiver) == null) {
                ((Logger) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(6954338053831870586L, key).get(null))
                        .error(new IllegalStateException(decodeString(-834653760 - -(char) -17679, -834653760 - -31457,
                                (int) key)));
                Object[] failureArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new N());
                Method failedMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6963686105027106848L, key);
                try {
                    return (CompletableFuture) failedMethod.invoke(null, failureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] runArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(runKey, (ThrowableComputable) () -> {
                long taskKey = 55775383748272L;
                long openKey = taskKey ^ 0x18763c730938L;
                int openKeyHigh = (int) (openKey >>> 32);
                int openKeyMid = (int) (openKey << 32 >>> 48);
                int openKeyLow = (int) (openKey << 48 >>> 48);
                long listenerKey = taskKey ^ 0x319de91754abL;
                long registerKey = taskKey ^ 0x4566f171fd6fL;
                int registerKeyHigh = (int) (registerKey >>> 32);
                int registerKeyMid = (int) (registerKey << 32 >>> 48);
                int registerKeyLow = (int) (registerKey << 48 >>> 48);
                long resultKey = taskKey ^ 0x3382b01dcc02L;
                int resultKeyHigh = (int) (resultKey >>> 32);
                int resultKeyMid = (int) (resultKey << 32 >>> 48);
                int resultKeyLow = (int) (resultKey << 48 >>> 48);
                long checkKey = taskKey ^ 0x69e11d4e081eL;
                long messageKey = taskKey ^ 0x13e18f53a42bL;
                int messageKeyHigh = (int) (messageKey >>> 32);
                int messageKeyMid = (int) (messageKey << 32 >>> 48);
                int messageKeyLow = (int) (messageKey << 48 >>> 48);
                long closeKey = taskKey ^ 0x30b5b08a4091L;
                String taskGuard = a.u();
                try {
                    Object owner = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8936496026345557532L, taskKey).get(this);
                    Object[] openArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(openKeyHigh, (char) openKeyMid, openKeyLow);
                    Method openMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(9180846024295659623L, taskKey);
                    try {
                        // The value returned by open is discarded; only the registration and the
                        // result depend on the field afterwards.
                        openMethod.invoke(owner, openArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object registrar = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8936496026345557532L, taskKey).get(this);
                    Object[] registerArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(registerKeyHigh,
                            new I4(text, listenerKey, (Consumer<If>) outcome -> {
                                String listenerGuard = a.u();
                                if (outcome == null) {
                                    return;
                                }
                                if (listenerGuard == null && runnable == null) {
                                    return;
                                }
                                runnable.run();
                            }), (char) registerKeyMid, registerKeyLow);
                    Method registerMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(9172308808713797765L, taskKey);
                    try {
                        registerMethod.invoke(registrar, registerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The result uses the same (object, int, char, int) call shape as the other
                    // tasks and is cast to uy.
                    Object[] resultArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(
                            com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8936496026345557532L, taskKey).get(this),
                            resultKeyHigh, (char) resultKeyMid, resultKeyLow);
                    Method resultMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8936040764812685713L, taskKey);
                    Object result;
                    try {
                        result = resultMethod.invoke(this, resultArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return (uy) result;
                } catch (com.intellij.ide.I.m failure) {
                    if (taskGuard == null) {
                        Object[] checkArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(checkKey);
                        Method checkMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(9006261007737846193L, taskKey);
                        boolean close;
                        try {
                            close = (Boolean) checkMethod.invoke(failure, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!close) {
                            Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(messageKeyHigh,
                                    (char) messageKeyMid, messageKeyLow);
                            Method messageMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(9006293601674348180L, taskKey);
                            String message;
                            try {
                                message = (String) messageMethod.invoke(failure, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // close becomes true exactly when the message is null.
                            close = message == null;
                        }
                        if (close) {
                            Object closer = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8936496026345557532L, taskKey).get(this);
                            Object[] closeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(closeKey);
                            Method closeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(9006394703303004519L, taskKey);
                            try {
                                closeMethod.invoke(closer, closeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    }
                    // Thrown from a catch clause, so the sibling catch (Throwable) below does not
                    // handle it and no second close happens.
                    throw failure;
                } catch (Throwable failure) {
                    Object closer = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8936496026345557532L, taskKey).get(this);
                    Object[] closeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(closeKey);
                    Method closeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(9006394703303004519L, taskKey);
                    try {
                        closeMethod.invoke(closer, closeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    throw failure;
                }
            });
            Method runMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6954602186273460726L, key);
            try {
                return (CompletableFuture) runMethod.invoke(receiver, runArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks the I0 field, then on the executor computes a result from a field value through a
     * method of shape (object, int, char, int), matching the private u(J, int, char, int).
     */
    public CompletableFuture I(long key) {
        try {
            long runKey = key ^ 0x7232037108dbL;
            String guard = a.u();
            if (guard == null && (I0) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-2976231066553099551L, key).get(this) == null) {
                ((Logger) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-2975524891746173364L, key).get(null))
                        .error(new IllegalStateException(decodeString(-1278981060 + -(char) -3658,
                                1279112130 - (char) -3676, (int) key)));
                Object[] failureArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new N());
                Method failedMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2984213218840973802L, key);
                try {
                    return (CompletableFuture) failedMethod.invoke(null, failureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] runArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(runKey, (ThrowableComputable) () -> {
                long taskKey = 49574244245045L;
                long resultKey = taskKey ^ 0x2c2ee0c56c87L;
                // The result key is split inline into the same int, char, int parts used
                // elsewhere: bits 32–63, 16–31 and 0–15.
                Object[] resultArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(
                        com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-2557910111987838765L, taskKey).get(this),
                        (int) (resultKey >>> 32), (char) (int) (resultKey << 32 >>> 48),
                        (int) (resultKey << 48 >>> 48));
                Method resultMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2556305063546367724L, taskKey);
                try {
                    return (com.intellij.u.u.c) resultMethod.invoke(this, resultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            });
            Method runMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2975261241414539328L, key);
            try {
                return (CompletableFuture) runMethod.invoke(this, runArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Registers component with a registry held in a field, looks it up again, and resolves the
     * entry found into the result; returns null when the lookup finds nothing while a.u() returns
     * null.
     */
    @Nullable
    private com.intellij.u.u.c u(com.intellij.ide.I.J component, int keyHigh, char keyMid, int keyLow) throws Exception {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long registerKey = key ^ 0x4cd0f141d41bL;
            int registerKeyHigh = (int) (registerKey >>> 32);
            int registerKeyMid = (int) (registerKey << 32 >>> 48);
            int registerKeyLow = (int) (registerKey << 48 >>> 48);
            long lookupKey = key ^ 0xe86afdc526cL;
            long resolveKey = key ^ 0x4056ea11901L;
            Object registry = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5762873721756678331L, key).get(this);
            // The register arguments are a second field, the component, and the register key split
            // into int, char and int.
            Object[] registerArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5762812394857334321L, key).get(this), component,
                    registerKeyHigh, (char) registerKeyMid, registerKeyLow);
            Method registerMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5513509929987826111L, key);
            try {
                registerMethod.invoke(registry, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // a.u() is read after registration, so registration happens whatever its value.
            String guard = a.u();
            Object lookupOwner = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5762873721756678331L, key).get(this);
            // The lookup takes the key first, then the same second field used for registration,
            // not the component itself.
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(lookupKey,
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5762812394857334321L, key).get(this));
            Method lookupMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5717303576230590858L, key);
            com.intellij.ide.I.N entry;
            try {
                entry = (com.intellij.ide.I.N) lookupMethod.invoke(lookupOwner, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object result = entry;
            if (keyLow < 0) {
                return (com.intellij.u.u.c) result;
            }
            // An absent entry gives a null result, which a calling task returns as its value.
            if (guard == null && entry == null) {
                return null;
            }
            // The found entry is resolved by a method taking only a derived key.
            Object[] resolveArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(resolveKey);
            Method resolveMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5491037284247440134L, key);
            try {
                result = resolveMethod.invoke(entry, resolveArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (com.intellij.u.u.c) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Creates a future, hands a Runnable to the object in a field looked up by id, and returns the
     * future at once; the Runnable computes the task and completes the future with either its
     * value or its failure.
     */
    private CompletableFuture u(long key, ThrowableComputable computable) {
        try {
            CompletableFuture future = new CompletableFuture<>();
            Object executor = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-2418665117355471546L, key).get(this);
            Object[] executeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((Runnable) () -> {
                try {
                    long taskKey = 103409439957705L;
                    long cancelKey = taskKey ^ 0x42dabdf5aed5L;
                    try {
                        // compute runs on whatever thread runs the Runnable; its value, null
                        // included, completes the future.
                        Object[] completeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(computable.compute());
                        Method completeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(7178532406030507869L, taskKey);
                        try {
                            completeMethod.invoke(future, completeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (com.intellij.ide.I.Y failure) {
                        Object owner = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(6952269186691217167L, taskKey).get(this);
                        Object[] cancelArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(cancelKey);
                        Method cancelMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6961182902945948307L, taskKey);
                        try {
                            cancelMethod.invoke(owner, cancelArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] failArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(failure);
                        Method failMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6951421628037420838L, taskKey);
                        try {
                            failMethod.invoke(future, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable error) {
                        Object[] failArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(error);
                        Method failMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(6951421628037420838L, taskKey);
                        try {
                            failMethod.invoke(future, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method executeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2514902043347593537L, key);
            try {
                // If handing off the Runnable throws, the exception reaches the caller through
                // rethrow and the new future is dropped uncompleted.
                executeMethod.invoke(executor, executeArgs);
                return future;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes the string with the given id once and caches it.
    private static String decodeString(int id, int seed, int key) {
        // The index is the low 16 bits of id ^ key ^ 0xffff8e84; it must land in 0..17, or the
        // array access throws ArrayIndexOutOfBoundsException.
        int index = (id ^ key ^ 0xffff8e84) & 0xffff;
        // A filled slot is returned as is, so the decode below runs once per slot.
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first char picks a shift from a fixed 256-entry table, and that
            // shift offsets both starting keys.
            switch (chars[0] & 0xff) {
                case 0: shift = 105; break;
                case 1: shift = 251; break;
                case 2: shift = 36; break;
                case 3: shift = 147; break;
                case 4: shift = 162; break;
                case 5: shift = 80; break;
                case 6: shift = 243; break;
                case 7: shift = 50; break;
                case 8: shift = 169; break;
                case 9: shift = 52; break;
                case 10: shift = 205; break;
                case 11: shift = 8; break;
                case 12: shift = 0; break;
                case 13: shift = 19; break;
                case 14: shift = 126; break;
                case 15: shift = 212; break;
                case 16: shift = 152; break;
                case 17: shift = 3; break;
                case 18: shift = 132; break;
                case 19: shift = 222; break;
                case 20: shift = 82; break;
                case 21: shift = 136; break;
                case 22: shift = 143; break;
                case 23: shift = 198; break;
                case 24: shift = 64; break;
                case 25: shift = 157; break;
                case 26: shift = 21; break;
                case 27: shift = 217; break;
                case 28: shift = 102; break;
                case 29: shift = 47; break;
                case 30: shift = 104; break;
                case 31: shift = 17; break;
                case 32: shift = 135; break;
                case 33: shift = 18; break;
                case 34: shift = 239; break;
                case 35: shift = 77; break;
                case 36: shift = 214; break;
                case 37: shift = 15; break;
                case 38: shift = 120; break;
                case 39: shift = 20; break;
                case 40: shift = 81; break;
                case 41: shift = 166; break;
                case 42: shift = 237; break;
                case 43: shift = 133; break;
                case 44: shift = 35; break;
                case 45: shift = 172; break;
                case 46: shift = 255; break;
                case 47: shift = 182; break;
                case 48: shift = 23; break;
                case 49: shift = 240; break;
                case 50: shift = 197; break;
                case 51: shift = 28; break;
                case 52: shift = 68; break;
                case 53: shift = 31; break;
                case 54: shift = 202; break;
                case 55: shift = 245; break;
                case 56: shift = 174; break;
                case 57: shift = 176; break;
                case 58: shift = 185; break;
                case 59: shift = 25; break;
                case 60: shift = 128; break;
                case 61: shift = 183; break;
                case 62: shift = 179; break;
                case 63: shift = 26; break;
                case 64: shift = 87; break;
                case 65: shift = 170; break;
                case 66: shift = 124; break;
                case 67: shift = 91; break;
                case 68: shift = 219; break;
                case 69: shift = 175; break;
                case 70: shift = 137; break;
                case 71: shift = 215; break;
                case 72: shift = 43; break;
                case 73: shift = 22; break;
                case 74: shift = 144; break;
                case 75: shift = 12; break;
                case 76: shift = 2; break;
                case 77: shift = 154; break;
                case 78: shift = 42; break;
                case 79: shift = 138; break;
                case 80: shift = 5; break;
                case 81: shift = 59; break;
                case 82: shift = 225; break;
                case 83: shift = 44; break;
                case 84: shift = 207; break;
                case 85: shift = 16; break;
                case 86: shift = 55; break;
                case 87: shift = 92; break;
                case 88: shift = 206; break;
                case 89: shift = 193; break;
                case 90: shift = 246; break;
                case 91: shift = 48; break;
                case 92: shift = 158; break;
                case 93: shift = 171; break;
                case 94: shift = 180; break;
                case 95: shift = 60; break;
                case 96: shift = 96; break;
                case 97: shift = 241; break;
                case 98: shift = 129; break;
                case 99: shift = 167; break;
                case 100: shift = 95; break;
                case 101: shift = 99; break;
                case 102: shift = 242; break;
                case 103: shift = 165; break;
                case 104: shift = 112; break;
                case 105: shift = 114; break;
                case 106: shift = 161; break;
                case 107: shift = 40; break;
                case 108: shift = 160; break;
                case 109: shift = 70; break;
                case 110: shift = 113; break;
                case 111: shift = 14; break;
                case 112: shift = 150; break;
                case 113: shift = 69; break;
                case 114: shift = 62; break;
                case 115: shift = 218; break;
                case 116: shift = 234; break;
                case 117: shift = 156; break;
                case 118: shift = 140; break;
                case 119: shift = 109; break;
                case 120: shift = 103; break;
                case 121: shift = 121; break;
                case 122: shift = 216; break;
                case 123: shift = 1; break;
                case 124: shift = 250; break;
                case 125: shift = 90; break;
                case 126: shift = 204; break;
                case 127: shift = 34; break;
                case 128: shift = 253; break;
                case 129: shift = 232; break;
                case 130: shift = 194; break;
                case 131: shift = 146; break;
                case 132: shift = 88; break;
                case 133: shift = 238; break;
                case 134: shift = 123; break;
                case 135: shift = 49; break;
                case 136: shift = 235; break;
                case 137: shift = 247; break;
                case 138: shift = 66; break;
                case 139: shift = 107; break;
                case 140: shift = 227; break;
                case 141: shift = 58; break;
                case 142: shift = 9; break;
                case 143: shift = 75; break;
                case 144: shift = 86; break;
                case 145: shift = 191; break;
                case 146: shift = 149; break;
                case 147: shift = 71; break;
                case 148: shift = 72; break;
                case 149: shift = 111; break;
                case 150: shift = 155; break;
                case 151: shift = 184; break;
                case 152: shift = 54; break;
                case 153: shift = 181; break;
                case 154: shift = 159; break;
                case 155: shift = 130; break;
                case 156: shift = 187; break;
                case 157: shift = 211; break;
                case 158: shift = 74; break;
                case 159: shift = 190; break;
                case 160: shift = 224; break;
                case 161: shift = 178; break;
                case 162: shift = 122; break;
                case 163: shift = 201; break;
                case 164: shift = 56; break;
                case 165: shift = 115; break;
                case 166: shift = 79; break;
                case 167: shift = 63; break;
                case 168: shift = 127; break;
                case 169: shift = 230; break;
                case 170: shift = 53; break;
                case 171: shift = 221; break;
                case 172: shift = 195; break;
                case 173: shift = 213; break;
                case 174: shift = 11; break;
                case 175: shift = 200; break;
                case 176: shift = 84; break;
                case 177: shift = 145; break;
                case 178: shift = 249; break;
                case 179: shift = 13; break;
                case 180: shift = 73; break;
                case 181: shift = 208; break;
                case 182: shift = 98; break;
                case 183: shift = 106; break;
                case 184: shift = 254; break;
                case 185: shift = 110; break;
                case 186: shift = 248; break;
                case 187: shift = 189; break;
                case 188: shift = 192; break;
                case 189: shift = 141; break;
                case 190: shift = 199; break;
                case 191: shift = 125; break;
                case 192: shift = 220; break;
                case 193: shift = 153; break;
                case 194: shift = 186; break;
                case 195: shift = 83; break;
                case 196: shift = 118; break;
                case 197: shift = 65; break;
                case 198: shift = 7; break;
                case 199: shift = 57; break;
                case 200: shift = 210; break;
                case 201: shift = 244; break;
                case 202: shift = 10; break;
                case 203: shift = 4; break;
                case 204: shift = 97; break;
                case 205: shift = 228; break;
                case 206: shift = 76; break;
                case 207: shift = 233; break;
                case 208: shift = 173; break;
                case 209: shift = 223; break;
                case 210: shift = 229; break;
                case 211: shift = 93; break;
                case 212: shift = 139; break;
                case 213: shift = 203; break;
                case 214: shift = 209; break;
                case 215: shift = 85; break;
                case 216: shift = 164; break;
                case 217: shift = 37; break;
                case 218: shift = 94; break;
                case 219: shift = 236; break;
                case 220: shift = 78; break;
                case 221: shift = 231; break;
                case 222: shift = 67; break;
                case 223: shift = 32; break;
                case 224: shift = 151; break;
                case 225: shift = 41; break;
                case 226: shift = 177; break;
                case 227: shift = 27; break;
                case 228: shift = 24; break;
                case 229: shift = 116; break;
                case 230: shift = 196; break;
                case 231: shift = 46; break;
                case 232: shift = 101; break;
                case 233: shift = 134; break;
                case 234: shift = 131; break;
                case 235: shift = 45; break;
                case 236: shift = 61; break;
                case 237: shift = 33; break;
                case 238: shift = 108; break;
                case 239: shift = 29; break;
                case 240: shift = 51; break;
                case 241: shift = 252; break;
                case 242: shift = 163; break;
                case 243: shift = 148; break;
                case 244: shift = 168; break;
                case 245: shift = 39; break;
                case 246: shift = 38; break;
                case 247: shift = 142; break;
                case 248: shift = 30; break;
                case 249: shift = 226; break;
                case 250: shift = 89; break;
                case 251: shift = 6; break;
                case 252: shift = 119; break;
                case 253: shift = 188; break;
                case 254: shift = 100; break;
                default: shift = 117; break;
            }
            // Both starting keys come from seed ^ key: evenKey from its low byte and oddKey from
            // its second byte, each reduced by shift.
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            // Wraps the difference into 0..255, so a low byte of 10 with shift 30 gives -20, which
            // becomes 236.
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys; after each char is decoded, its
            // key is rotated right by 3 within 8 bits and XORed with the decoded char, so chars
            // must be decoded in order. The rotation turns 0x01 into 0x20.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // The decoded text is interned and cached in the slot, so later calls with the same
            // index skip the work.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * Throws thrown unchanged while the compiler sees only an unchecked T, inferred as
     * RuntimeException at call sites, so checked exceptions pass through methods and lambdas that
     * do not declare them. The RuntimeException return type lets callers write throw rethrow(x),
     * and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so no ClassCastException occurs here whatever the
        // actual type of thrown.
        throw (T) thrown;
    }
}
