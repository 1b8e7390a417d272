/*
 * Implements X by routing nearly every operation through reflective lookups. Each method folds its
 * arguments into a 64-bit key, derives more keys by XOR with constants, and asks ReflectionHelper
 * for the fields and methods it reads, sets or invokes. The two builder methods run the closeKey
 * call on this and obtain a uA from the IC context, using the IQ transport and a static provider's
 * value. Each wraps the uA in a new s or o, wires it to fields of this, starts it and keeps it in
 * a field. One builder creates on the application executor and finishes on the Swing thread.
 * Reflective failures are unwrapped and rethrown unchanged.
 */
package com.intellij.ide.I.v;

import com.intellij.ide.I.f.uD;
import com.intellij.ide.I.u.IC;
import com.intellij.ide.I.u.IQ;
import com.intellij.ide.I.u.uA;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.beaninfo.ue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are reached reflectively through t using encoded keys.
public final class j implements X {
    /**
     * Collection of B instances. The reference is final, so every holder sees the same list object
     * while its contents can change.
     */
    final Collection<B> v_2 = new ArrayList<>();
    /**
     * Collection of z instances, final in the same way as v_2.
     */
    final Collection<z> c = new ArrayList<>();
    /**
     * IC passed to the constructor as context and never reassigned.
     */
    private final IC I;
    /**
     * The only non-final instance field. It starts null, and the constructor leaves it so.
     */
    private f y;
    /**
     * IQ passed to the constructor as transport and never reassigned.
     */
    private final IQ u;
    // encoded string table, decoded lazily by a(int, int, int)
    private static final String[] a;
    // cache of decoded strings
    private static final String[] b;

    static {
        // Holds exactly four entries. count advances once per chunk across both streams, so
        // together they may supply at most four chunks. b is created with the same size because
        // a(int, int, int) uses one index for both arrays.
        String[] decoded = new String[4];
        int count = 0;
        String encoded = "";
        int length = ""
                .length();
        // Length of the first chunk. Every later chunk's length is the character stored right
        // after the previous chunk, read when offset moves past a finished chunk.
        char chunkLength = '*';
        int offset = -1;
        chunks: while (true) {
            // XOR seed for the first stream. It is replaced by 25 once the second stream starts.
            int seed = 68;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            // pass -1 marks the first stream and 0 the second. The switch below uses it to decide
            // what follows the end of a chunk.
            int pass = -1;
            while (true) {
                int currentPass = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                char[] buffer = chars;
                int currentSeed = seed;
                int checkEnd;
                // With two or more characters the loop checks for the end before decoding. A
                // single character is decoded first. Either way each chunk character is
                // transformed exactly once.
                if (charCount <= 1) {
                    checkEnd = 0;
                } else {
                    checkEnd = 1;
                }
                while (true) {
                    if (checkEnd != 0) {
                        if (charCount <= index) {
                            // Interned so that equal decoded strings share one instance.
                            String value = new String(buffer).intern();
                            switch (currentPass) {
                                // Second stream: store the chunk. When input remains, read the
                                // next length and fall out of the switch, where the next chunk is
                                // cut and decoded with seed 25.
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < length) {
                                        chunkLength = encoded.charAt(offset);
                                        break;
                                    }
                                    // a and a fresh, empty cache b are published only after the
                                    // last chunk of the second stream, so both static arrays are
                                    // assigned once and together.
                                    a = decoded;
                                    b = new String[4];
                                    break chunks;
                                // First stream: after storing, either restart the outer loop for
                                // the next chunk with the seed reset to 68, or switch to the
                                // second stream.
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < length) {
                                        chunkLength = encoded.charAt(offset);
                                        continue chunks;
                                    }
                                    // The second stream starts from offset -1 with a first length
                                    // of 27, mirroring the setup before the outer loop.
                                    encoded = "";
                                    length = ""
                                            .length();
                                    chunkLength = '\u001b';
                                    offset = -1;
                                    break;
                            }
                            seed = 25;
                            offset++;
                            chunk = encoded.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        checkEnd = 0;
                        continue;
                    }
                    int decodeSeed = currentSeed;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char ch = target[position];
                        int mask;
                        // The mask cycles with period 7 over the character position. For example,
                        // position 8 gives 8 % 7 = 1 and mask 30; with seed 68 the character is
                        // XORed with 68 ^ 30 = 90.
                        switch (index % 7) {
                            case 0:
                                mask = 107;
                                break;
                            case 1:
                                mask = 30;
                                break;
                            case 2:
                                mask = 91;
                                break;
                            case 3:
                                mask = 102;
                                break;
                            case 4:
                                mask = 64;
                                break;
                            case 5:
                                mask = 15;
                                break;
                            default:
                                mask = 74;
                                break;
                        }
                        target[position] = (char) (ch ^ (decodeSeed ^ mask));
                        index++;
                        // The seeds used here are 68 and 25, never zero, so this always exits
                        // after one character and control returns to the end check.
                        if (currentSeed != 0) {
                            checkEnd = 1;
                            break;
                        }
                        decodeSeed = currentSeed;
                        target = buffer;
                        position = currentSeed;
                    }
                }
            }
        }
    }

    /**
     * Stores both collaborators as given, without null checks. y stays null.
     */
    public j(IC context, IQ transport) {
        I = context;
        this.u = transport;
    }

    /**
     * Reads an object from a field of this, invokes a method on it with version XORed with a
     * constant, and returns the CompletableFuture it yields. When version is non-negative and the
     * result is null, a static method is invoked with argument 0; if that call returns, the null
     * is returned as is. For negative versions a null result is returned without that call.
     */
    @Override
    @NotNull
    public CompletableFuture u_3(long version) {
        try {
            // For example, version 0 gives a derived key equal to the constant 0x7f0f66a273e1
            // itself.
            long derivedKey = version ^ 0x7f0f66a273e1L;
            try {
                // findField and findMethod both receive the caller's version as their second
                // argument, so each constant id is looked up together with a key that varies per
                // call.
                Object target = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(7853530365244302034L, version).get(this);
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(derivedKey);
                Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(7845801638251837241L, version);
                CompletableFuture future;
                try {
                    future = (CompletableFuture) method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // Unwrapping keeps the callee's own exception, so callers see its original
                    // type instead of InvocationTargetException.
                    throw e.getTargetException();
                }
                // Zero counts as non-negative here, unlike the strictly positive check in u_5.
                if (version >= 0L && future == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(0);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(7853638469436702514L, version);
                    try {
                        reportMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return future;
            } catch (IllegalStateException e) {
                // a(e) returns e itself, so this rethrows the same IllegalStateException object.
                throw a(e);
            }
        } catch (Throwable thrown) {
            // rethrow throws thrown without wrapping. The throw keyword in front only satisfies
            // the compiler, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a new s around a uA and installs it in a field of this. The steps run in a fixed
     * order: the closeKey call on this, name resolution through dispatchType, creation through the
     * context, storing the s, wiring two of its fields to fields of this, and finally the startKey
     * call. An exception at any step stops the rest. For instance, a failed creation leaves the
     * closeKey call already done but no new s stored.
     */
    @Override
    public void u(int dispatch, ue dispatchType, char flags, int dispatcher) {
        try {
            // the three parameters carry one packed key
            long key = (long) dispatch << 32 | (long) flags << 48 >>> 32 | (long) dispatcher << 48 >>> 48;
            long closeKey = key ^ 0x1ed0ec35d7b9L;
            // Each derived key is split back into the same shape: the top 32 bits, bits 16 to 31
            // as a char, and bits 0 to 15. A key of 0x0000000100020003 splits into 1, 2 and 3.
            int closeHigh = (int) (closeKey >>> 32);
            int closeMid = (int) (closeKey << 32 >>> 48);
            int closeLow = (int) (closeKey << 48 >>> 48);
            long nameKey = key ^ 0x48cf08f18c16L;
            long createKey = key ^ 0x480d31585be3L;
            int createHigh = (int) (createKey >>> 32);
            int createMid = (int) (createKey << 32 >>> 48);
            int createLow = (int) (createKey << 48 >>> 48);
            long startKey = key ^ 0x5a11ef75e0e3L;
            int startHigh = (int) (startKey >>> 32);
            int startMid = (int) (startKey << 32 >>> 48);
            int startLow = (int) (startKey << 48 >>> 48);
            // The static v.u_3() array is read once, and it later decides how the name is
            // obtained.
            com.intellij.ide.I.o[] state = v.u_3();
            Object[] closeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(closeHigh, (char) closeMid, closeLow);
            Method closeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7988010643328894162L, key);
            com.intellij.ide.I.o[] stateCopy;
            try {
                // Runs the closeKey method on this before anything new is built, with the three
                // parts passed in int, char, int order.
                closeMethod.invoke(this, closeArgs);
                stateCopy = state;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String name;
            resolved: {
                ue source;
                Object[] nameArgs;
                // For dispatch zero or below, the name method is called on dispatchType with the
                // state array itself as the argument list. For positive dispatch it is called with
                // the packed nameKey. The exception is when both the state array and dispatchType
                // are null: then the name stays null and no call is made.
                withArgs: {
                    try {
                        source = dispatchType;
                        nameArgs = stateCopy;
                        if (dispatch <= 0) {
                            break withArgs;
                        }
                        if (nameArgs == null) {
                            if (source == null) {
                                name = null;
                                break resolved;
                            }
                            source = dispatchType;
                        }
                    } catch (IllegalStateException e) {
                        throw a(e);
                    }
                    nameArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(nameKey);
                }
                Method nameMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7988619298526411862L, key);
                ue nameTarget = source;
                Object[] nameCallArgs = nameArgs;
                try {
                    // The result is cast to String, so the invoked method must return a String or
                    // null.
                    name = (String) nameMethod.invoke(nameTarget, nameCallArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String presentableName = name;
            // Context and transport are read through field lookups, and both are passed on to the
            // creation call.
            Object contextValue = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7988454889459376372L, key).get(this);
            Object transportValue = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7988511970948998464L, key).get(this);
            char createMidChar = (char) createMid;
            Object[] emptyArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
            Method providerMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7988088255902135169L, key);
            Object provided;
            try {
                // Invoked with a null receiver, so the provider must be static. Its result becomes
                // the fifth creation argument.
                provided = providerMethod.invoke(null, emptyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Arguments are the name, createKey's high int and middle char, the transport, the
            // provider value and createKey's low part. The creation key therefore travels split
            // around the other values.
            Object[] createArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(presentableName, createHigh, createMidChar,
                    transportValue, provided, createLow);
            Method createMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8053604782244430401L, key);
            uA created;
            try {
                // Called on the context object. The return value must be a uA or null for the cast
                // to succeed.
                created = (uA) createMethod.invoke(contextValue, createArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The new s is stored before it is wired or started. Every later step re-reads it
            // through the same field lookup, so all of them act on the object just stored.
            s controller = new s(this, created);
            com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7989000375995150151L, key).set(this, controller);
            Object current = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7989000375995150151L, key).get(this);
            // First wiring: a field of the stored s is the target and a field of this is the
            // argument. The second wiring repeats the pattern with two other fields and resolves
            // the same method id.
            Object firstTarget = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7988550734201027173L, key).get(current);
            Object[] firstArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7988194278748788337L,
                    key).get(this));
            Method firstMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7989038126318046163L, key);
            try {
                firstMethod.invoke(firstTarget, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object currentAgain = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7989000375995150151L, key).get(this);
            Object secondTarget = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7988770954340161950L, key).get(currentAgain);
            Object[] secondArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7988141145400677309L,
                    key).get(this));
            Method secondMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7989038126318046163L, key);
            try {
                secondMethod.invoke(secondTarget, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object started = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7989000375995150151L, key).get(this);
            Object[] startArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(startHigh, (char) startMid, startLow);
            Method startMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7988863590720581578L, key);
            try {
                // Start runs last, once both wirings are in place, with the three parts of
                // startKey.
                startMethod.invoke(started, startArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void u(long flags, @Nullable boolean productId, @Nullable String presentableName) {
        try {
            long closeKey = flags ^ 0x11d23e799d82L;
            // Same int, char, int split as in the other builder: the top 32 bits, bits 16 to 31
            // and bits 0 to 15 of closeKey.
            Object[] closeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((int) (closeKey >>> 32), (char) (int) (closeKey << 32 >>> 48),
                    (int) (closeKey << 48 >>> 48));
            Method closeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2657143954883268331L, flags);
            try {
                closeMethod.invoke(this, closeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The shared application pool from AppExecutorUtil. The runnable below is submitted to
            // it through a reflective call on this service.
            ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
            Object[] executeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((Runnable) () -> {
                try {
                    // Inside the lambdas the keys are fixed constants, independent of flags, so
                    // the background work looks up the same members on every call.
                    long innerKey = 92911924405541L;
                    long createKey = innerKey ^ 0xfdae23064ebL;
                    Object contextValue = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-1861836834771638266L, innerKey).get(this);
                    Object transportValue = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-1861893788220690998L, innerKey).get(this);
                    Object[] emptyArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
                    Method providerMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1860338674638275723L, innerKey);
                    Object provided;
                    try {
                        provided = providerMethod.invoke(null, emptyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Four arguments here against six in the other builder: a null name slot, the
                    // transport, the provider value and the whole createKey as one long.
                    Object[] createArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(null, transportValue, provided, createKey);
                    Method createMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1861725901681356490L, innerKey);
                    uA created;
                    try {
                        created = (uA) createMethod.invoke(contextValue, createArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    uA pending = created;
                    // Bounded wait of 1000 milliseconds on the created uA. Any exception from this
                    // call ends the runnable before the UI step is queued.
                    Object[] waitArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(1000L, TimeUnit.MILLISECONDS);
                    Method waitMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1997066104693061210L, innerKey);
                    Object waited;
                    try {
                        waited = waitMethod.invoke(pending, waitArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    com.intellij.ide.I.u.I result = (com.intellij.ide.I.u.I) waited;
                    // Everything that touches the o runs later on the Swing event thread, after
                    // this runnable has finished and in order with other queued UI work.
                    SwingUtilities.invokeLater(() -> {
                        try {
                            long uiKey = 118542484942500L;
                            long taskKey = uiKey ^ 0x148d40d4be61L;
                            int taskHigh = (int) (taskKey >>> 32);
                            int taskMid = (int) (taskKey << 32 >>> 48);
                            int taskLow = (int) (taskKey << 48 >>> 48);
                            long startKey = uiKey ^ 0x46982bc6dc68L;
                            int startHigh = (int) (startKey >>> 32);
                            int startMid = (int) (startKey << 32 >>> 48);
                            int startLow = (int) (startKey << 48 >>> 48);
                            long finishKey = uiKey ^ 0x7fdc2f8bcde7L;
                            // The o receives this, the awaited result, both caller arguments and
                            // the three parts of taskKey.
                            o task = new o(this, result, productId, presentableName, taskHigh, (char) taskMid, taskLow);
                            // These two wirings mirror those of the other builder: a field of the
                            // o as target and a field of this as argument, with one method id used
                            // for both.
                            Object firstTarget = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5932951654743656176L, uiKey).get(task);
                            Object[] firstArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5931479124107471612L,
                                    uiKey).get(this));
                            Method firstMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5932893622655416154L, uiKey);
                            try {
                                firstMethod.invoke(firstTarget, firstArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object secondTarget = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5933154213978989847L, uiKey).get(task);
                            Object[] secondArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5931390817279749944L,
                                    uiKey).get(this));
                            Method secondMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5932893622655416154L, uiKey);
                            try {
                                secondMethod.invoke(secondTarget, secondArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] startArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(startHigh, (char) startMid, startLow);
                            Method startMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5932431560442426895L, uiKey);
                            try {
                                // Start and then finish run in that order on the event thread.
                                startMethod.invoke(task, startArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] finishArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(finishKey);
                            Method finishMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5932472106809310792L, uiKey);
                            try {
                                // finish gets the whole finishKey as one long rather than split
                                // parts.
                                finishMethod.invoke(task, finishArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // The o is stored only after start and finish have returned. If either
                            // throws, the field keeps its previous value.
                            com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5932855936742069198L, uiKey).set(this, task);
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    });
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            // The execute method is looked up with the caller's flags and invoked on the
            // ExecutorService with the packed runnable.
            Method executeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2751324135822273929L, flags);
            try {
                executeMethod.invoke(appExecutorService, executeArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Acts on the f held in a field of this, depending on the static state array and methodHash.
     * With a null array and no f stored, it returns at once. With a null array and an f present,
     * two wiring calls run and the f is re-read. With a non-negative methodHash a check method
     * then decides: true returns, false leads to the closeKey call on the f. With a non-null
     * array, wiring and the check are skipped.
     */
    private void I(int classNameHash, char propertyHash, int methodHash) {
        try {
            // Packs the parameters like the public methods: classNameHash in bits 32 to 63,
            // propertyHash in bits 16 to 31, and the low 16 bits of methodHash in bits 0 to 15.
            long key = (long) classNameHash << 32 | (long) propertyHash << 48 >>> 32 | (long) methodHash << 48 >>> 48;
            long checkKey = key ^ 0x70ced5bb7b27L;
            long closeKey = key ^ 0x3a2cbe31e9b1L;
            com.intellij.ide.I.o[] state = v.u_3();
            f current;
            loaded: {
                IllegalStateException error;
                try {
                    // Reads the current f. The early return for a null f applies only while the
                    // state array is null.
                    current = (f) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5086886889318582016L, key).get(this);
                    if (state != null) {
                        break loaded;
                    }
                    if (current == null) {
                        return;
                    }
                } catch (IllegalStateException caught) {
                    try {
                        throw a(caught);
                    } catch (IllegalStateException rethrown) {
                        error = rethrown;
                        throw a(error);
                    }
                }
                try {
                    // Wiring targets and arguments are re-read through lookups each time, so the
                    // calls see the field values at that moment.
                    Object controller = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5086886889318582016L, key).get(this);
                    Object firstTarget = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5087917207874621986L, key).get(controller);
                    Object[] firstArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5088264319622921782L,
                            key).get(this));
                    Method firstMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5086957355050087230L, key);
                    try {
                        firstMethod.invoke(firstTarget, firstArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object controllerAgain = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5086886889318582016L, key).get(this);
                    Object secondTarget = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5087715129675313627L, key).get(controllerAgain);
                    Object[] secondArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5088351948936068090L,
                            key).get(this));
                    Method secondMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5086957355050087230L, key);
                    try {
                        secondMethod.invoke(secondTarget, secondArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Re-read after wiring, so the later check and final call act on whatever the
                    // field now holds.
                    current = (f) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5086886889318582016L, key).get(this);
                    break loaded;
                } catch (IllegalStateException caught) {
                    error = caught;
                }
                throw a(error);
            }
            Object[] closeArgs;
            withArgs: {
                checked: {
                    IllegalStateException error;
                    try {
                        closeArgs = state;
                        // A negative methodHash skips the check and passes the state array
                        // directly as the argument list of the final call.
                        if (methodHash < 0) {
                            break withArgs;
                        }
                        if (closeArgs != null) {
                            break checked;
                        }
                        // Reached only with a null state array and non-negative methodHash. The
                        // returned Boolean is unboxed, so a null result would throw
                        // NullPointerException.
                        Object[] checkArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(checkKey);
                        Method checkMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5087205162237871449L, key);
                        f checkTarget = current;
                        boolean booleanValue;
                        try {
                            booleanValue = (Boolean) checkMethod.invoke(checkTarget, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (booleanValue) {
                            return;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            throw a(caught);
                        } catch (IllegalStateException rethrown) {
                            error = rethrown;
                            throw a(error);
                        }
                    }
                    try {
                        // A false check leads here: the f is re-read before the final call.
                        current = (f) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5086886889318582016L, key).get(this);
                        break checked;
                    } catch (IllegalStateException caught) {
                        error = caught;
                    }
                    throw a(error);
                }
                // With a non-negative methodHash, the final call gets the whole closeKey as its
                // single argument.
                closeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(closeKey);
            }
            Method closeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5087101946537554411L, key);
            f closeTarget = current;
            Object[] callArgs = closeArgs;
            try {
                // The final call runs on the most recently read f with the arguments chosen above.
                closeMethod.invoke(closeTarget, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs the startKey call on an object held in a field of this, then notifies each z in a
     * collection field. For every observer a value is computed by a method on this and passed to a
     * method of the observer. An exception from any observer stops the iteration, and later
     * observers are not notified.
     */
    @Override
    public void u(long openSessionInfo) {
        try {
            // startKey is split into int, char and 16-bit parts, the same way as in the other
            // methods.
            long startKey = openSessionInfo ^ 0x6d209012c30cL;
            int startHigh = (int) (startKey >>> 32);
            int startMid = (int) (startKey << 32 >>> 48);
            int startLow = (int) (startKey << 48 >>> 48);
            Object target = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3526277733949128385L, openSessionInfo).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(startHigh, (char) startMid, startLow);
            Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3541532000179732463L, openSessionInfo);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((Collection) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3524260017458661444L, openSessionInfo).get(this))
                    .forEach((Consumer<z>) observer -> {
                // Runs once per element, in the collection's iteration order. The Consumer casts
                // each element to z, so a non-z element throws ClassCastException.
                try {
                    long innerKey = 30547775317598L;
                    // The argument is a fixed constant XOR, identical for every observer. The
                    // value is still recomputed by a fresh call for each one.
                    Object[] stateArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(innerKey ^ 0x25ab73d323d4L);
                    Method stateMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1923485813897681096L, innerKey);
                    Object state;
                    try {
                        state = stateMethod.invoke(this, stateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] notifyArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(state);
                    Method notifyMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1923539984025858610L, innerKey);
                    try {
                        // The computed value is handed to the observer as its sole argument.
                        notifyMethod.invoke(observer, notifyArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Chooses between two static v values. A method on this yields a value, that value is asked
     * for a String, and the result picks which static field to return.
     */
    @Override
    public v u_4(long certificate) {
        try {
            long innerKey = certificate ^ 0x371a9af8da2bL;
            try {
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(innerKey);
                Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4141322943993920404L, certificate);
                Object value;
                try {
                    value = method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] emptyArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
                Method nameMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4316071756744416072L, certificate);
                String name;
                try {
                    name = (String) nameMethod.invoke(value, emptyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A null name returns the first static field; any non-null name falls through to
                // the second.
                if (name == null) {
                    // get(null) reads a static field, so no instance is involved in either return.
                    return (v) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-4049148306312159373L, certificate).get(null);
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            return (v) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-4049048206191940064L, certificate).get(null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same shape as u_3 but returns a uD. A field of this is the target and userId XORed with a
     * constant is the argument. A null result for a strictly positive userId triggers the static
     * report call with argument 1.
     */
    @Override
    @NotNull
    public uD u_5(long userId) {
        try {
            long innerKey = userId ^ 0x7e0b2c64d28eL;
            try {
                Object target = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(2066361380594586242L, userId).get(this);
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(innerKey);
                Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(2174895116666649600L, userId);
                uD result;
                try {
                    result = (uD) method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // userId 0 does not trigger the report here, whereas version 0 does in u_3.
                if (userId > 0L && result == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(1);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(2066539150228688738L, userId);
                    try {
                        reportMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes listener to a method of an object held in a field of this. The int, char, int
     * parameters only form the lookup key, packed as elsewhere: condition 1, flag 2 and
     * conditionIndex 3 give 0x0000000100020003.
     */
    @Override
    public void u(int condition, char flag, B listener, int conditionIndex) {
        try {
            long key = (long) condition << 32 | (long) flag << 48 >>> 32 | (long) conditionIndex << 48 >>> 48;
            Object target = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(3833987388938995794L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(listener);
            Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(3751529688312628752L, key);
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same delegation as the int, char, int variant, but the key is given directly as one long.
     * The field and method ids differ, so it can reach a different member.
     */
    @Override
    public void I(long bytes, B listener) {
        try {
            Object target = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5671304864242611156L, bytes).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(listener);
            Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5739583033395894459L, bytes);
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes observer to a method of an object held in a field of this. objectOffset, bytes and
     * objectLength are packed into one long key.
     */
    @Override
    public void y(z observer, int objectOffset, char bytes, int objectLength) {
        try {
            long key = (long) objectOffset << 32 | (long) bytes << 48 >>> 32 | (long) objectLength << 48 >>> 48;
            Object target = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8014366354010216340L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(observer);
            Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7934775989379898398L, key);
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Counterpart for z with its own field and method ids. validationResult, failedCount and
     * totalCount only form the lookup key.
     */
    @Override
    public void I(z audience_2, int validationResult, char failedCount, int totalCount) {
        try {
            long key = (long) validationResult << 32 | (long) failedCount << 48 >>> 32 | (long) totalCount << 48 >>> 48;
            Object target = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-4301449358545928987L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(audience_2);
            Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4224971110771764672L, key);
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds and throws the error for a result that must not be null.
    private static void u(int kind) {
        // Its low 32 bits serve as the salt for every table lookup below.
        long key = 13681520991575L;
        // A non-null state array ends assembly early and leaves the second format argument null.
        com.intellij.ide.I.o[] state = v.u_3();
        String format;
        Object[] formatArgs;
        done: {
            IllegalStateException error;
            secondArg: {
                IllegalStateException pendingError;
                failed: {
                    try {
                        // Format and first argument are table entries. Each call passes an id, a
                        // key and this salt, from which a(int, int, int) derives the index and the
                        // decoding keys.
                        format = a(-2050196940 - -(char) -7984, -2050196940 - -(char) -16168, (int) key);
                        formatArgs = new Object[2];
                        formatArgs[0] = a(-2050196940 - -(char) -7983, -2050196940 - -(char) -21492, (int) key);
                        if (state != null) {
                            break done;
                        }
                        // kind 1 selects one table entry as the second argument; any other kind
                        // selects a different one.
                        switch (kind) {
                            case 1:
                                break secondArg;
                            default:
                                break;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            throw a(caught);
                        } catch (IllegalStateException rethrown) {
                            pendingError = rethrown;
                            break failed;
                        }
                    }
                    try {
                        try {
                            formatArgs[1] = a(-2050196940 - -(char) -7982, -2050196940 - -(char) -22726, (int) key);
                            if (state != null) {
                                break secondArg;
                            }
                            break done;
                        } catch (IllegalStateException caught) {
                            pendingError = caught;
                        }
                    } catch (IllegalStateException caught) {
                        error = caught;
                        throw a(error);
                    }
                }
                try {
                    throw a(pendingError);
                } catch (IllegalStateException caught) {
                    error = caught;
                    throw a(error);
                }
            }
            try {
                formatArgs[1] = a(-2050196940 - -(char) -7981, 2050196940 - (char) -23079, (int) key);
                break done;
            } catch (IllegalStateException caught) {
                error = caught;
            }
            throw a(error);
        }
        // String.format receives exactly two arguments. A format with fewer placeholders ignores
        // the extra one.
        String message = String.format(format, formatArgs);
        // Never returns normally: every path ends in this throw or in rethrowing an
        // IllegalStateException from the lookups.
        throw new IllegalStateException(message);
    }

    /**
     * Returns the given exception unchanged, so call sites can write throw a(e) and rethrow the
     * same object.
     */
    private static IllegalStateException a(IllegalStateException e) {
        return e;
    }

    // Decodes and caches an entry of the string table.
    private static String a(int id, int key, int salt) {
        // Only the low 16 bits of id ^ salt ^ 0xffff8653 form the index. With four-entry tables
        // the result must fall in 0 to 3, otherwise the array access throws
        // ArrayIndexOutOfBoundsException.
        int index = (id ^ salt ^ 0xffff8653) & 0xffff;
        // Each entry is decoded once; later calls return the cached String without repeating the
        // work.
        if (b[index] == null) {
            char[] chars = a[index].toCharArray();
            int mask;
            // The low byte of the first stored character selects the base from a 256-way table.
            // That first character is then decoded like all the others.
            switch (chars[0] & 0xff) {
                case 0: mask = 215; break;
                case 1: mask = 207; break;
                case 2: mask = 64; break;
                case 3: mask = 198; break;
                case 4: mask = 21; break;
                case 5: mask = 135; break;
                case 6: mask = 166; break;
                case 7: mask = 132; break;
                case 8: mask = 119; break;
                case 9: mask = 241; break;
                case 10: mask = 55; break;
                case 11: mask = 126; break;
                case 12: mask = 186; break;
                case 13: mask = 122; break;
                case 14: mask = 251; break;
                case 15: mask = 239; break;
                case 16: mask = 220; break;
                case 17: mask = 234; break;
                case 18: mask = 30; break;
                case 19: mask = 76; break;
                case 20: mask = 190; break;
                case 21: mask = 196; break;
                case 22: mask = 214; break;
                case 23: mask = 177; break;
                case 24: mask = 90; break;
                case 25: mask = 62; break;
                case 26: mask = 108; break;
                case 27: mask = 115; break;
                case 28: mask = 206; break;
                case 29: mask = 213; break;
                case 30: mask = 249; break;
                case 31: mask = 199; break;
                case 32: mask = 252; break;
                case 33: mask = 231; break;
                case 34: mask = 205; break;
                case 35: mask = 6; break;
                case 36: mask = 202; break;
                case 37: mask = 140; break;
                case 38: mask = 149; break;
                case 39: mask = 112; break;
                case 40: mask = 253; break;
                case 41: mask = 91; break;
                case 42: mask = 80; break;
                case 43: mask = 3; break;
                case 44: mask = 160; break;
                case 45: mask = 250; break;
                case 46: mask = 77; break;
                case 47: mask = 248; break;
                case 48: mask = 139; break;
                case 49: mask = 66; break;
                case 50: mask = 178; break;
                case 51: mask = 56; break;
                case 52: mask = 47; break;
                case 53: mask = 156; break;
                case 54: mask = 11; break;
                case 55: mask = 106; break;
                case 56: mask = 33; break;
                case 57: mask = 218; break;
                case 58: mask = 230; break;
                case 59: mask = 100; break;
                case 60: mask = 128; break;
                case 61: mask = 67; break;
                case 62: mask = 195; break;
                case 63: mask = 181; break;
                case 64: mask = 212; break;
                case 65: mask = 38; break;
                case 66: mask = 245; break;
                case 67: mask = 117; break;
                case 68: mask = 244; break;
                case 69: mask = 88; break;
                case 70: mask = 75; break;
                case 71: mask = 59; break;
                case 72: mask = 236; break;
                case 73: mask = 221; break;
                case 74: mask = 142; break;
                case 75: mask = 113; break;
                case 76: mask = 146; break;
                case 77: mask = 138; break;
                case 78: mask = 104; break;
                case 79: mask = 81; break;
                case 80: mask = 232; break;
                case 81: mask = 222; break;
                case 82: mask = 71; break;
                case 83: mask = 124; break;
                case 84: mask = 229; break;
                case 85: mask = 43; break;
                case 86: mask = 96; break;
                case 87: mask = 134; break;
                case 88: mask = 210; break;
                case 89: mask = 154; break;
                case 90: mask = 79; break;
                case 91: mask = 175; break;
                case 92: mask = 82; break;
                case 93: mask = 151; break;
                case 94: mask = 204; break;
                case 95: mask = 44; break;
                case 96: mask = 187; break;
                case 97: mask = 188; break;
                case 98: mask = 167; break;
                case 99: mask = 2; break;
                case 100: mask = 87; break;
                case 101: mask = 184; break;
                case 102: mask = 255; break;
                case 103: mask = 240; break;
                case 104: mask = 0; break;
                case 105: mask = 70; break;
                case 106: mask = 111; break;
                case 107: mask = 93; break;
                case 108: mask = 74; break;
                case 109: mask = 130; break;
                case 110: mask = 143; break;
                case 111: mask = 97; break;
                case 112: mask = 131; break;
                case 113: mask = 153; break;
                case 114: mask = 36; break;
                case 115: mask = 5; break;
                case 116: mask = 158; break;
                case 117: mask = 32; break;
                case 118: mask = 116; break;
                case 119: mask = 17; break;
                case 120: mask = 147; break;
                case 121: mask = 41; break;
                case 122: mask = 208; break;
                case 123: mask = 12; break;
                case 124: mask = 95; break;
                case 125: mask = 63; break;
                case 126: mask = 1; break;
                case 127: mask = 201; break;
                case 128: mask = 73; break;
                case 129: mask = 109; break;
                case 130: mask = 105; break;
                case 131: mask = 102; break;
                case 132: mask = 22; break;
                case 133: mask = 163; break;
                case 134: mask = 27; break;
                case 135: mask = 89; break;
                case 136: mask = 120; break;
                case 137: mask = 61; break;
                case 138: mask = 173; break;
                case 139: mask = 159; break;
                case 140: mask = 114; break;
                case 141: mask = 19; break;
                case 142: mask = 223; break;
                case 143: mask = 42; break;
                case 144: mask = 189; break;
                case 145: mask = 107; break;
                case 146: mask = 157; break;
                case 147: mask = 98; break;
                case 148: mask = 242; break;
                case 149: mask = 254; break;
                case 150: mask = 228; break;
                case 151: mask = 235; break;
                case 152: mask = 52; break;
                case 153: mask = 197; break;
                case 154: mask = 170; break;
                case 155: mask = 46; break;
                case 156: mask = 233; break;
                case 157: mask = 243; break;
                case 158: mask = 185; break;
                case 159: mask = 152; break;
                case 160: mask = 78; break;
                case 161: mask = 45; break;
                case 162: mask = 35; break;
                case 163: mask = 72; break;
                case 164: mask = 60; break;
                case 165: mask = 141; break;
                case 166: mask = 200; break;
                case 167: mask = 161; break;
                case 168: mask = 193; break;
                case 169: mask = 176; break;
                case 170: mask = 29; break;
                case 171: mask = 171; break;
                case 172: mask = 133; break;
                case 173: mask = 50; break;
                case 174: mask = 34; break;
                case 175: mask = 84; break;
                case 176: mask = 209; break;
                case 177: mask = 216; break;
                case 178: mask = 10; break;
                case 179: mask = 127; break;
                case 180: mask = 121; break;
                case 181: mask = 169; break;
                case 182: mask = 57; break;
                case 183: mask = 211; break;
                case 184: mask = 13; break;
                case 185: mask = 182; break;
                case 186: mask = 92; break;
                case 187: mask = 14; break;
                case 188: mask = 58; break;
                case 189: mask = 125; break;
                case 190: mask = 40; break;
                case 191: mask = 123; break;
                case 192: mask = 16; break;
                case 193: mask = 136; break;
                case 194: mask = 28; break;
                case 195: mask = 54; break;
                case 196: mask = 37; break;
                case 197: mask = 174; break;
                case 198: mask = 69; break;
                case 199: mask = 148; break;
                case 200: mask = 101; break;
                case 201: mask = 86; break;
                case 202: mask = 179; break;
                case 203: mask = 227; break;
                case 204: mask = 237; break;
                case 205: mask = 26; break;
                case 206: mask = 103; break;
                case 207: mask = 172; break;
                case 208: mask = 192; break;
                case 209: mask = 39; break;
                case 210: mask = 25; break;
                case 211: mask = 191; break;
                case 212: mask = 226; break;
                case 213: mask = 20; break;
                case 214: mask = 23; break;
                case 215: mask = 168; break;
                case 216: mask = 129; break;
                case 217: mask = 118; break;
                case 218: mask = 49; break;
                case 219: mask = 247; break;
                case 220: mask = 85; break;
                case 221: mask = 183; break;
                case 222: mask = 203; break;
                case 223: mask = 99; break;
                case 224: mask = 68; break;
                case 225: mask = 83; break;
                case 226: mask = 24; break;
                case 227: mask = 15; break;
                case 228: mask = 150; break;
                case 229: mask = 48; break;
                case 230: mask = 18; break;
                case 231: mask = 246; break;
                case 232: mask = 224; break;
                case 233: mask = 217; break;
                case 234: mask = 51; break;
                case 235: mask = 144; break;
                case 236: mask = 4; break;
                case 237: mask = 53; break;
                case 238: mask = 137; break;
                case 239: mask = 238; break;
                case 240: mask = 180; break;
                case 241: mask = 9; break;
                case 242: mask = 219; break;
                case 243: mask = 162; break;
                case 244: mask = 8; break;
                case 245: mask = 65; break;
                case 246: mask = 165; break;
                case 247: mask = 145; break;
                case 248: mask = 94; break;
                case 249: mask = 225; break;
                case 250: mask = 7; break;
                case 251: mask = 110; break;
                case 252: mask = 194; break;
                case 253: mask = 31; break;
                case 254: mask = 155; break;
                default: mask = 164; break;
            }
            int base = mask;
            int mixed;
            // Both keys start from key ^ salt minus the base, wrapped into 0 to 255. For example,
            // key ^ salt = 0x1234 and base 0x40 give evenKey 0x34 - 0x40 = -12, wrapped to 244.
            int evenKey = ((mixed = key ^ salt) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // oddKey uses bits 8 to 15 of the same mixed value. With 0x1234 and base 0x40 that is
            // 0x12 - 0x40 = -46, wrapped to 210.
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate rolling keys, so each character's mask depends
            // on the earlier characters of the same parity.
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int current = position;
                char ch = chars[current];
                if (parity == 0) {
                    chars[current] = (char) (ch ^ evenKey);
                    // After decoding, the key is rotated right by three bits within a byte and
                    // XORed with the decoded character. For example, key 1 rotates to 32, and a
                    // decoded 65 gives 32 ^ 65 = 97.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[current] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned and cached under the same index, so repeated lookups return the identical
            // String instance.
            b[index] = new String(chars).intern();
        }
        return b[index];
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, propagates unchanged
     * without being declared. The RuntimeException return type lets callers write throw
     * rethrow(e), although the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
