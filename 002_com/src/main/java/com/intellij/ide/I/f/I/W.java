/*
 * Coordinates a component that extends t and implements u6, holding a context, a map from n nodes
 * to g items, an editor of type U and a session of type X. Construction stores those four
 * arguments and then runs checkState followed by setUp, both reached through reflection with parts
 * of the constructor key. Nearly every field read and call goes through ReflectionHelper lookups
 * keyed by a numeric id and a long key, and each InvocationTargetException is unwrapped and
 * rethrown unchecked through sneakyThrow. The u6 overrides forward to collaborators, and H and z
 * open URLs with BrowserUtil. Message strings come from a small table that decrypt decodes and
 * caches on first use.
 */
package com.intellij.ide.I.f.I;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class W extends t implements u6 {
    private static final Logger LOG;
    /**
     * Held for the object's lifetime; the constructor checks it for null through reportNull before
     * storing it, so a null here ends construction with IllegalArgumentException.
     */
    @NotNull
    private final com.intellij.ide.I.o context;
    /**
     * Stored from the constructor's raw Map argument by reference, with no copy, so entries the
     * caller adds or removes later are seen here; a null map is rejected with position 3.
     */
    private final Map<com.intellij.ide.I.n, g> nodeMap;
    /**
     * Editor reference set once in the constructor; a null value is reported as position 2 before
     * any field is assigned.
     */
    private final com.intellij.ide.I.f.U editor;
    /**
     * Session reference set once in the constructor; a null value is reported as position 1.
     */
    private final com.intellij.ide.I.v.X session;
    /**
     * Taken from the IDE's shared application executor service when the instance is created, not a
     * pool owned by this object.
     */
    private final Executor executor = AppExecutorUtil.getAppExecutorService();
    /**
     * Table of still-encoded entries filled once by the static initializer; decrypt reads it by
     * index and never writes to it.
     */
    private static final String[] ENCRYPTED_STRINGS;
    /**
     * Lazily filled cache parallel to ENCRYPTED_STRINGS, with twelve slots; a null slot means that
     * entry has not been decoded yet.
     */
    private static final String[] STRING_CACHE;

    // Unpacks the two encoded blocks into the table read by decrypt(int, int, int)
    static {
        // Room for twelve entries, matching STRING_CACHE; the two blocks together must yield no
        // more than twelve chunks or the store into decoded fails with
        // ArrayIndexOutOfBoundsException.
        String[] decoded = new String[12];
        int count = 0;
        // Current block and its length; the loop keeps cutting chunks while offset stays below
        // this length, then switches blocks.
        String encoded = "";
        int encodedLength = ""
                .length();
        // Length of the first chunk of the first block, the char '+' read as the number 43; later
        // chunk lengths come from the character just before each chunk.
        char chunkLength = '+';
        // Starts at -1 because the loop increments offset before cutting a chunk; for later chunks
        // that same increment steps over the length character.
        int offset = -1;
        // Block-wide value combined with the per-position shift; the second block uses a different
        // value set at the switch below.
        int mask = 92;
        // Records whether the second block is being read, so reaching the end of that block leaves
        // the loop instead of switching again.
        boolean secondBlock = false;
        while (true) {
            offset++;
            // Cuts exactly chunkLength characters starting at offset into a fresh array that is
            // then modified in place.
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                int shift;
                // The shift repeats every seven positions: position 7 uses the same value as
                // position 0, position 8 the same as position 1, and so on.
                switch (position % 7) {
                    case 0:
                        shift = 64;
                        break;
                    case 1:
                        shift = 56;
                        break;
                    case 2:
                        shift = 12;
                        break;
                    case 3:
                        shift = 52;
                        break;
                    case 4:
                        shift = 117;
                        break;
                    case 5:
                        shift = 23;
                        break;
                    default:
                        shift = 123;
                        break;
                }
                // Each character is XORed with mask combined with the position's shift; applying
                // the same XOR again restores the input, so encoding and decoding are the same
                // step.
                chars[position] = (char) (chars[position] ^ (mask ^ shift));
                position++;
            } while (position < chars.length);
            // Stores the decoded chunk at the next free slot, in the order chunks appear, so
            // decrypt's index refers to this order across both blocks.
            decoded[count++] = new String(chars).intern();
            // Moves past the chunk just decoded; offset now points at the next chunk's length
            // character, if there is one.
            offset += chunkLength;
            if (offset < encodedLength) {
                // The character at offset gives the next chunk's length as its numeric value; the
                // continue then increments offset past that character.
                chunkLength = encoded.charAt(offset);
                continue;
            }
            // Reaching the end of the second block finishes decoding; reaching the end of the
            // first block falls through to load the second.
            if (secondBlock) {
                break;
            }
            encoded = "";
            encodedLength = ""
                    .length();
            chunkLength = '\u0010';
            offset = -1;
            mask = 50;
            secondBlock = true;
        }
        // Publishes the decoded table only after both blocks are processed, so decrypt reads only
        // the finished array.
        ENCRYPTED_STRINGS = decoded;
        // The cache starts empty, with one slot per table entry.
        STRING_CACHE = new String[12];
        // The logger is created last, after the string table is ready.
        LOG = Logger.getInstance(W.class);
    }

    /**
     * Takes the four collaborators, a map and a long key; key feeds the superclass call and, XORed
     * with two constants, the arguments for checkState and setUp. Each null collaborator is
     * reported via reportNull before any field is set, in the order context, session, editor,
     * nodeMap, so only the first null is reported. Any exception from the reflective calls reaches
     * the caller unwrapped and unchecked.
     */
    W(@NotNull com.intellij.ide.I.o context, @NotNull long key, @NotNull com.intellij.ide.I.v.X session,
            @NotNull com.intellij.ide.I.f.U editor, @NotNull Map nodeMap) throws IllegalAccessException {
        // Passes the superclass a static value read through ReflectionHelper and cast to G,
        // together with a derived key; this runs before the null checks below because Java
        // requires the super call first.
        super((com.intellij.ide.I.f.G) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(7492003583717108661L, key).get(null),
                key ^ 0x25e5b6800be8L);
        // Splits a derived key into three parts: bits 32 to 63, bits 16 to 31 and bits 0 to 15.
        // For example 0x000100020003 gives high 1, mid 2, low 3, which checkState reassembles
        // exactly.
        long checkKey = key ^ 0x290eae581e1aL;
        int checkHigh = (int) (checkKey >>> 32);
        int checkMid = (int) (checkKey << 32 >>> 48);
        int checkLow = (int) (checkKey << 48 >>> 48);
        // Same three-way split for the key handed to setUp, derived with a different XOR constant.
        long setUpKey = key ^ 0x425123aae05eL;
        int setUpHigh = (int) (setUpKey >>> 32);
        int setUpMid = (int) (setUpKey << 32 >>> 48);
        int setUpLow = (int) (setUpKey << 48 >>> 48);
        // reportNull always throws, so construction stops at the first null argument.
        if (context == null) {
            reportNull(0);
        }
        if (session == null) {
            reportNull(1);
        }
        if (editor == null) {
            reportNull(2);
        }
        if (nodeMap == null) {
            reportNull(3);
        }
        try {
            // The fields are set before the reflective calls below, which read fields of this
            // through ReflectionHelper.findField(...).get(this).
            this.context = context;
            this.nodeMap = nodeMap;
            this.editor = editor;
            this.session = session;
            // The middle part is cast to char to match the (int, char, int) parameters that
            // checkState and setUp declare; a mismatch would make invoke throw
            // IllegalArgumentException.
            Object[] checkArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(checkHigh, (char) checkMid, checkLow);
            Method checkMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(7369055722228709820L, key);
            try {
                // The check runs first; if it throws, setUp is never invoked and the constructor
                // fails.
                checkMethod.invoke(this, checkArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the caller sees the exception the invoked
                // method actually threw.
                throw e.getTargetException();
            }
            Object[] setUpArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(setUpHigh, (char) setUpMid, setUpLow);
            Method setUpMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(7369150483071821823L, key);
            try {
                // setUp runs only after the check has returned normally.
                setUpMethod.invoke(this, setUpArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Rethrows anything, checked exceptions included, without wrapping; sneakyThrow never
            // returns, and the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads one field of this, then invokes a method on that value with a split copy of key XOR a
     * constant and a null second argument; nothing is returned or stored here.
     */
    @Override
    public void n(long key) {
        try {
            long argsKey = key ^ 0x669843fd03f0L;
            int argsHigh = (int) (argsKey >>> 32);
            int argsMid = (int) (argsKey << 32 >>> 48);
            int argsLow = (int) (argsKey << 48 >>> 48);
            // The field value is the receiver of the invoked method; if it were null,
            // Method.invoke would throw NullPointerException for an instance method.
            Object target = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7860876792486070017L, key).get(this);
            // Argument order is high part, null, middle part as char, low part, which must match
            // the target method's parameter list exactly or invoke throws
            // IllegalArgumentException.
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(argsHigh, null, (char) argsMid, argsLow);
            Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7814781107539106130L, key);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes a field of this, the constant true, key XOR a constant and null to a method invoked
     * with no receiver, which works only for a static method.
     */
    @Override
    public void J(long key) {
        try {
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-3649706648825747634L,
                    key).get(this), true, key ^ 0x62f3b487a4aL, null);
            Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3730346731320811432L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Updates the value held in a field of this, optionally preparing it first. When uR.I()
     * returns nonzero, a Boolean method on that value decides whether to go on: false returns
     * without any update; true triggers a refresh on another field's value, after which the first
     * field is read again. Unless that early return happens, the update call runs on whichever
     * value the field holds at that point.
     */
    @Override
    public void j(long key) {
        try {
            // Three derived keys: one for the readiness query, one for the refresh and one split
            // into parts for the update.
            long readyKey = key ^ 0x4ff38d490efL;
            long refreshKey = key ^ 0x79402bf4534L;
            long updateKey = key ^ 0x5d34d0be0e57L;
            int updateHigh = (int) (updateKey >>> 32);
            int updateMid = (int) (updateKey << 32 >>> 48);
            int updateLow = (int) (updateKey << 48 >>> 48);
            // With a zero result from uR.I() the readiness check and refresh are skipped and only
            // the update runs.
            int flag = uR.I();
            // The field value has type U and is cast without a null check; it is the receiver of
            // every call below.
            com.intellij.ide.I.f.U target =
                    (com.intellij.ide.I.f.U) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8493855886805545077L, key).get(this);
            if (flag != 0) {
                Object[] readyArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(readyKey);
                Method readyMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8497257582516898767L, key);
                boolean ready;
                try {
                    // Unboxing the result needs a non-null Boolean; a null return would raise
                    // NullPointerException here.
                    ready = (Boolean) readyMethod.invoke(target, readyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Not ready: stop before refreshing or updating.
                if (!ready) {
                    return;
                }
                Object source = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8493924449867898872L, key).get(this);
                Object[] refreshArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(refreshKey);
                Method refreshMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8396306499670423182L, key);
                try {
                    refreshMethod.invoke(source, refreshArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Read again after the refresh so that the update goes to the value the field
                // holds now, in case the refresh call replaced it.
                target = (com.intellij.ide.I.f.U) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8493855886805545077L, key)
                        .get(this);
            }
            Object[] updateArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(updateHigh, (char) updateMid, updateLow);
            Method updateMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8497235917676627835L, key);
            try {
                // The update receives the split update key in (int, char, int) form.
                updateMethod.invoke(target, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a field of this and passes it a Runnable that, when run, builds a URL from a fixed key
     * and opens it with BrowserUtil.browse. H itself opens nothing; when the Runnable runs depends
     * on the receiver.
     */
    @Override
    public void H(long key) {
        try {
            Object target = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5993178648860433260L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((Runnable) () -> {
                try {
                    // The Runnable uses its own fixed key instead of the key passed to H, so its
                    // lookups do not depend on the caller's key.
                    long lambdaKey = 90206727651744L;
                    long urlKey = lambdaKey ^ 0x3ad1e14b01feL;
                    int urlHigh = (int) (urlKey >>> 32);
                    int urlMid = (int) (urlKey << 32 >>> 48);
                    int urlLow = (int) (urlKey << 48 >>> 48);
                    try {
                        Object[] urlArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(urlHigh, (char) urlMid, urlLow);
                        Method urlMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(4897262865109891127L, lambdaKey);
                        String url;
                        try {
                            // The URL comes from a static method invoked with the split fixed key;
                            // a return value that is not a String fails here with
                            // ClassCastException.
                            url = (String) urlMethod.invoke(null, urlArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Any Exception from building or opening the URL, including an unwrapped
                        // target exception, goes to error on a Logger read from a static field, so
                        // it does not leave the Runnable; an Error still reaches the outer catch
                        // and is rethrown.
                        BrowserUtil.browse(url);
                    } catch (Exception e) {
                        ((Logger) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(4799407623804181238L, lambdaKey).get(null)).error(e);
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            // The method that receives the Runnable is looked up with H's own key, not the fixed
            // one.
            Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5939847969429347954L, key);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reassembles the three parts into a key, fetches a node of type n from a field of this and,
     * when keyLow is positive, asks a checker field whether the node passes. On that path a null
     * node ends the check quietly, a true result returns, and a false result throws
     * IllegalStateException with a message decoded by decrypt.
     */
    private void checkState(int keyHigh, char keyMid, int keyLow) {
        try {
            // Inverse of the constructor's split: high moved to bits 32 and up, the char to bits
            // 16 to 31, and the low 16 bits of keyLow kept. For high 1, mid 2, low 3 the result is
            // 0x100020003.
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long nodeKey = key ^ 0x6da502b03b28L;
            Object source = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8670271734869310918L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(nodeKey);
            Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8754381261072976868L, key);
            com.intellij.ide.I.n node;
            try {
                // Cast to n; a value of another type fails here with ClassCastException before any
                // check.
                node = (com.intellij.ide.I.n) method.invoke(source, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object state = node;
            // keyLow comes from a 16-bit slice, so it lies in 0 to 65535 when produced by the
            // constructor's split; only zero skips this branch.
            if (keyLow > 0) {
                // No node means nothing to check, so the method returns without error.
                if (state == null) {
                    return;
                }
                Object checker = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8673122009054795481L, key).get(this);
                Object[] checkArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(node);
                Method checkMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8855946008986385986L, key);
                try {
                    // The checker's result replaces state, so the test below looks at that result
                    // rather than at the node.
                    state = checkMethod.invoke(checker, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Unboxes the result; true means the state is accepted and the method returns.
            if ((Boolean) state) {
                return;
            }
            // The message is looked up with the reassembled key truncated to int as part of the
            // index computation.
            throw new IllegalStateException(decrypt(-918800700 - -(char) -18386, 918800700 - 22146, (int) key));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the initial state after checkState passes. Two stored values are read, converted and
     * assigned; a factory lambda that turns n nodes into g items is registered; the initial node's
     * view gets a pair listener and an event handler; a selected node is chosen against the list
     * of available nodes and applied; the current mode is pushed to a panel and a settings
     * consumer is installed; finally this object is registered together with the store field.
     * Which branches run depends on uR.I() and on the sign of each key part.
     */
    private void setUp(int keyHigh, char keyMid, int keyLow) {
        try {
            // Same reassembly as in checkState; every derived key below is this value XORed with
            // its own constant.
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long firstKey = key ^ 0x7358bda940abL;
            long assignKey = key ^ 0x5caf197f6d27L;
            long secondKey = key ^ 0x444227519a80L;
            long factoryKey = key ^ 0x531ffed02f22L;
            long selectionKey = key ^ 0x6fa8f42c56cL;
            long listenerKey = key ^ 0x26b0db2f29c7L;
            int listenerHigh = (int) (listenerKey >>> 32);
            int listenerMid = (int) (listenerKey << 32 >>> 48);
            int listenerLow = (int) (listenerKey << 48 >>> 48);
            long handlerKey = key ^ 0x4df735e8f4e5L;
            long currentKey = key ^ 0x2a4894229535L;
            long pluginKey = key ^ 0x31089b2434a9L;
            long modeKey = key ^ 0x40c86a61a322L;
            long panelKey = key ^ 0x59e917f55be2L;
            // modeAssignKey uses the same constant as assignKey, and settingsKey the same constant
            // as handlerKey, so each pair carries equal values.
            long modeAssignKey = key ^ 0x5caf197f6d27L;
            long settingsKey = key ^ 0x4df735e8f4e5L;
            long registerKey = key ^ 0x18bfe737b7b5L;
            // Read once into flag and copied into active; the branches in setUp's own body all
            // test this snapshot, while the lambdas read uR.I() or uR.u() again when they run.
            int flag = uR.I();
            // First stored value: the store field's getter result is converted by a static method
            // and assigned to this static property through the three-argument assign method used
            // throughout setUp.
            Object firstProperty = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8692876167183137740L, key).get(null);
            Object store = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8784602237343470591L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(firstKey);
            Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8687780075389960543L, key);
            Object storedValue;
            try {
                storedValue = method.invoke(store, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] convertArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(storedValue);
            Method convertMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8695964494683289434L, key);
            Object firstValue;
            try {
                firstValue = convertMethod.invoke(null, convertArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Assignment argument order is property, value, assignKey; the same order is used for
            // the second property, the ready flag, the available list and the selected node.
            Object[] assignArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(firstProperty, firstValue, assignKey);
            Method assignMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8714143159400369226L, key);
            try {
                assignMethod.invoke(this, assignArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int active = flag;
            Object secondProperty = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8696088749259206393L, key).get(null);
            // The store is read again through the same field id; the second value uses a different
            // getter but the same conversion and assign methods as the first.
            Object secondStore = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8784602237343470591L, key).get(this);
            Object[] secondArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(secondKey);
            Method secondMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8714787359556812894L, key);
            Object secondStored;
            try {
                secondStored = secondMethod.invoke(secondStore, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondConvertArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(secondStored);
            Method secondConvertMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8695964494683289434L, key);
            Object secondValue;
            try {
                secondValue = secondConvertMethod.invoke(null, secondConvertArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondAssignArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(secondProperty, secondValue, assignKey);
            Method secondAssignMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8714143159400369226L, key);
            try {
                secondAssignMethod.invoke(this, secondAssignArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Registers a factory on this together with two static values; the first is passed
            // again when the panel is obtained, and the second is the property that later receives
            // the selected node.
            Object[] factoryArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8783966840223892096L,
                    key).get(null), com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8783744724071350013L, key).get(null),
                    (Function<com.intellij.ide.I.n, g>) node -> {
                try {
                    // The factory lambda uses a fixed key, so the items it creates do not depend
                    // on setUp's key.
                    long createKey = 76400735520447L;
                    long initKey = createKey ^ 0x1dc921481b82L;
                    int initHigh = (int) (initKey >>> 32);
                    int initMid = (int) (initKey << 32 >>> 48);
                    int initLow = (int) (initKey << 48 >>> 48);
                    // uR.I() is read again on each factory call, not taken from setUp's snapshot.
                    int createFlag = uR.I();
                    Object factory = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8824946837935510781L, createKey).get(this);
                    Object[] createArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(node);
                    Method createMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8656915192994378564L, createKey);
                    Object created;
                    try {
                        created = createMethod.invoke(factory, createArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    g result = (g) created;
                    // A zero flag returns the created item untouched; otherwise a u4 item also
                    // gets an initialising call with the split fixed key, and any other g is
                    // returned as is.
                    if (createFlag == 0) {
                        return result;
                    }
                    if (result instanceof u4) {
                        u4 resultPanel = (u4) result;
                        Object[] initArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(initHigh, (char) initMid, initLow);
                        Method initMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8825205891804745840L, createKey);
                        try {
                            initMethod.invoke(resultPanel, initArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, factoryKey);
            Method factoryMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8668613800098160928L, key);
            try {
                factoryMethod.invoke(this, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The selection source is read through this same field id twice more below, for the
            // current node and for the mode.
            Object selectionSource = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8784669735757528190L, key).get(this);
            Object[] selectionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(selectionKey);
            Method selectionMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8702744483879078496L, key);
            com.intellij.ide.I.n initialNode;
            try {
                // initialNode may be null; that case is handled next.
                initialNode = (com.intellij.ide.I.n) selectionMethod.invoke(selectionSource, selectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object view = initialNode;
            boolean markReady;
            // markReady is decided here: with active nonzero and no initial node it is true and no
            // listeners are added. Otherwise listeners are attached and markReady becomes true
            // only when active is zero and keyLow is positive. For example active 1 with a node
            // gives false; active 0 with keyLow 5 gives true.
            if (active != 0 && view == null) {
                markReady = true;
            } else {
                if (active != 0) {
                    // With active nonzero the view comes from a factory field given the initial
                    // node; with active zero the initial node itself is used and cast to u4
                    // directly.
                    Object viewFactory = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8783860009002358627L, key).get(this);
                    Object[] viewArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(initialNode);
                    Method viewMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8916426631235416286L, key);
                    try {
                        view = viewMethod.invoke(viewFactory, viewArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The cast requires the view to be a u4; any other type raises ClassCastException
                // before listeners are attached.
                u4 viewPanel = (u4) view;
                // Listener arguments interleave the split listener key with two static values, in
                // the order high, value, value, mid, low, consumer.
                Object[] listenerArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(listenerHigh,
                        com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8696796811994010307L, key).get(null),
                        com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8693231924590324222L, key).get(null), (char) listenerMid,
                        listenerLow, (Consumer<Pair>) pair -> {
                    try {
                        // Each pair carries a uK first and a c second; the consumer works out an
                        // enabled flag and passes it, with a static uR target, to a method on
                        // this.
                        long pairKey = 68206092081952L;
                        long matchKey = pairKey ^ 0x2c7bf3177cf8L;
                        int matchHigh = (int) (matchKey >>> 32);
                        int matchMid = (int) (matchKey << 32 >>> 48);
                        int matchLow = (int) (matchKey << 48 >>> 48);
                        long fallbackKey = pairKey ^ 0x16a121ec207cL;
                        int fallbackHigh = (int) (fallbackKey >>> 32);
                        int fallbackMid = (int) (fallbackKey << 32 >>> 48);
                        int fallbackLow = (int) (fallbackKey << 48 >>> 48);
                        long updateKey = pairKey ^ 0x2f9cd5ad3326L;
                        // A zero uR.u() result runs the match and fallback calls on first;
                        // otherwise first itself is the candidate.
                        int pairFlag = uR.u();
                        uK first = (uK) pair.first;
                        com.intellij.u.u.c second = (com.intellij.u.u.c) pair.second;
                        int pairMode = pairFlag;
                        uR target = (uR) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-2790807486120354613L, pairKey).get(null);
                        Object candidate = first;
                        boolean skipFirst = false;
                        if (pairMode == 0) {
                            Object[] matchArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(matchHigh, (char) matchMid, matchLow);
                            Method matchMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2787236178504426433L, pairKey);
                            boolean matched;
                            try {
                                matched = (Boolean) matchMethod.invoke(first, matchArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // A match sets skipFirst, so first cannot enable the target on its
                            // own; without a match the fallback result becomes the candidate.
                            if (matched) {
                                skipFirst = true;
                            } else {
                                Object[] fallbackArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(fallbackHigh,
                                        (char) fallbackMid, fallbackLow);
                                Method fallbackMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2787767295748418635L,
                                        pairKey);
                                try {
                                    candidate = fallbackMethod.invoke(first, fallbackArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        }
                        // enabled is true when a non-skipped candidate exists or second is
                        // present. For instance pairMode 0, matched true and second null gives
                        // false; pairMode nonzero with a non-null first gives true whatever second
                        // is.
                        boolean enabled = (!skipFirst && candidate != null) || second != null;
                        Object[] updateArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(target, Boolean.valueOf(enabled),
                                updateKey);
                        Method updateMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2805646066331406921L, pairKey);
                        try {
                            // The flag is boxed to Boolean for the reflective call, together with
                            // the target and updateKey.
                            updateMethod.invoke(this, updateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                Method listenerMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8667034847581331823L, key);
                try {
                    listenerMethod.invoke(viewPanel, listenerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The event handler forwards each y event, with a static value and a fixed derived
                // key, to a method on this; it does not inspect the event itself.
                Object[] handlerArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8699798159173189972L,
                        key).get(null), (Consumer<com.intellij.ide.I.I.y>) event -> {
                    try {
                        // A fixed key, independent of setUp's key, as in the other lambdas.
                        long eventKey = 53973941554885L;
                        Object[] eventArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(909840956433298760L,
                                eventKey).get(null), event, eventKey ^ 0x20826bd3e6c3L);
                        Method eventMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(933750192092936274L, eventKey);
                        try {
                            eventMethod.invoke(this, eventArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }, handlerKey);
                Method handlerMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8699169132536057537L, key);
                try {
                    handlerMethod.invoke(viewPanel, handlerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Reached only after listeners are attached; markReady is set for active zero with
                // a positive keyLow.
                markReady = keyLow > 0 && active == 0;
            }
            // Sets the static ready property to true through the common assign method.
            if (markReady) {
                Object[] readyArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8699691882141596982L,
                        key).get(null), Boolean.valueOf(true), assignKey);
                Method readyMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8714143159400369226L, key);
                try {
                    readyMethod.invoke(this, readyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The node source is the same field as the view factory above; its no-argument method
            // yields the nodes, which a static method turns into a List.
            Object nodeSource = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8783860009002358627L, key).get(this);
            Object[] nodesArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
            Method nodesMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8895336370438124133L, key);
            Object nodes;
            try {
                nodes = nodesMethod.invoke(nodeSource, nodesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] listArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(nodes);
            Method listMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8783802747392361507L, key);
            List list;
            try {
                // The cast needs a List; this list is both assigned to a static property and used
                // below for the emptiness, first-element and membership checks.
                list = (List) listMethod.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List available = list;
            Object[] availableArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8784199689894951070L,
                    key).get(null), available, assignKey);
            Method availableMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8714143159400369226L, key);
            try {
                availableMethod.invoke(this, availableArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Read after the available list is assigned; the current selection may be null.
            Object currentSource = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8784669735757528190L, key).get(this);
            Object[] currentArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(currentKey);
            Method currentMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8700960795884754820L, key);
            com.intellij.ide.I.n selected;
            try {
                selected = (com.intellij.ide.I.n) currentMethod.invoke(currentSource, currentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The labeled blocks pick which node, if any, is applied: break verify goes to the
            // membership check, break apply skips the apply call, and break decision skips both.
            // The apply call runs only after the membership check, and then only when active is
            // zero or the selected node is not in the list.
            decision:
            {
                apply:
                {
                    verify:
                    {
                        com.intellij.ide.I.n candidate = selected;
                        // keyLow is non-negative for values from the constructor's split. With
                        // active nonzero and a current selection present, the selection goes
                        // straight to the membership check; with no selection the initial node
                        // becomes the candidate.
                        if (keyLow >= 0 && active != 0) {
                            if (candidate != null) {
                                break verify;
                            }
                            candidate = initialNode;
                        }
                        fallback:
                        {
                            // With active nonzero a null candidate moves on to the first-available
                            // path; a non-null one is set to initialNode, which on the usual route
                            // it already equals.
                            if (active != 0) {
                                if (candidate == null) {
                                    break fallback;
                                }
                                candidate = initialNode;
                            }
                            // The candidate is recorded in selected, but with keyMid zero or
                            // active nonzero the choice ends here without calling apply.
                            selected = candidate;
                            if (keyMid <= '\0') {
                                break decision;
                            }
                            if (active != 0) {
                                break apply;
                            }
                        }
                        // First-available path: with active nonzero an empty available list ends
                        // the choice without applying; otherwise element 0 becomes the selection.
                        if (keyLow > 0) {
                            Object firstAvailable = available;
                            if (active != 0) {
                                Object[] emptyArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
                                Method emptyMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8881674493958066676L, key);
                                boolean empty;
                                try {
                                    empty = (Boolean) emptyMethod.invoke(firstAvailable, emptyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (empty) {
                                    break apply;
                                }
                                // The argument 0 is boxed for the list method; the emptiness check
                                // just above guards it.
                                Object[] firstArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(0);
                                Method firstMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8717643110790560572L, key);
                                try {
                                    firstAvailable = firstMethod.invoke(available, firstArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            selected = (com.intellij.ide.I.n) firstAvailable;
                        }
                        // A non-positive keyHigh skips applying; with active nonzero the apply
                        // call is skipped as well, so only active zero with a positive keyHigh
                        // reaches the membership check from here.
                        if (keyHigh <= 0) {
                            break decision;
                        }
                        if (active != 0) {
                            break apply;
                        }
                    }
                    // Membership test of the selected node against the available list, called as a
                    // method on that list.
                    Object[] containsArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(selected);
                    Method containsMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8706628316728925149L, key);
                    boolean matches;
                    try {
                        matches = (Boolean) containsMethod.invoke(available, containsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // With active nonzero a node already in the list is left as is and not
                    // applied; otherwise a static check on the node decides whether it is
                    // replaced.
                    if (active != 0) {
                        if (matches) {
                            break apply;
                        }
                        // The static check takes pluginKey and the node, the same (long, n)
                        // parameter shape as hasMatchingPlugin.
                        Object[] pluginArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(pluginKey, selected);
                        Method pluginMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8784201186938267274L, key);
                        try {
                            matches = (Boolean) pluginMethod.invoke(null, pluginArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // A true result replaces the selection with a value read from a static field
                    // before applying; with active zero this happens whenever the node is already
                    // in the list.
                    if (matches) {
                        selected = (com.intellij.ide.I.n) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8701944733701897390L,
                                key).get(null);
                    }
                }
                // Assigns the chosen node to the same static property that was passed when the
                // factory was registered.
                Object[] applyArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8783744724071350013L,
                        key).get(null), selected, assignKey);
                Method applyMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8714143159400369226L, key);
                try {
                    applyMethod.invoke(this, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The current mode is read from the selection source field and then passed on
            // unchanged as appliedMode.
            Object modeSource = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8784669735757528190L, key).get(this);
            Object[] modeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(modeKey);
            Method modeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8784033619053138660L, key);
            com.intellij.ide.I.f.uJ currentMode;
            try {
                currentMode = (com.intellij.ide.I.f.uJ) modeMethod.invoke(modeSource, modeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.I.f.uJ appliedMode = currentMode;
            // The panel is obtained from this using the same static value that came first in the
            // factory registration; the result is cast to g.
            Object[] panelArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8783966840223892096L,
                    key).get(null), panelKey);
            Method panelMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8687905066065535296L, key);
            Object panelResult;
            try {
                panelResult = panelMethod.invoke(this, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            g panel = (g) panelResult;
            settings:
            {
                // isPanel starts as the active snapshot and is replaced by a u4 type test only
                // when keyMid and keyHigh are both positive.
                int isPanel = active;
                // With positive keyMid and active zero, setUp returns here, skipping the mode, the
                // settings consumer and the final registration.
                if (keyMid > '\0') {
                    if (isPanel == 0) {
                        return;
                    }
                    // A non-positive keyHigh skips mode and settings but still reaches the
                    // registration below.
                    if (keyHigh <= 0) {
                        break settings;
                    }
                    isPanel = panel instanceof u4 ? 1 : 0;
                }
                // Pushes appliedMode, with a static value and modeAssignKey, to the panel treated
                // as a u4.
                if (isPanel != 0) {
                    u4 modePanel = (u4) panel;
                    Object[] modePanelArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8667385632146897272L,
                            key).get(null), appliedMode, modeAssignKey);
                    Method modePanelMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8698181188330729251L, key);
                    try {
                        modePanelMethod.invoke(modePanel, modePanelArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Installs on this a consumer of O options, paired with a static value and
                // settingsKey; the consumer runs whenever the receiver calls it, not here.
                Object[] settingsArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8699667987259125193L,
                        key).get(null), (Consumer<com.intellij.ide.I.f.O>) options -> {
                    try {
                        long optionsKey = 76127897931526L;
                        long defaultsKey = optionsKey ^ 0x9c36a11fe81L;
                        // First, defaults are applied to the options: the split of a fixed derived
                        // key around a static value and a Supplier that returns a static G.
                        Object[] defaultsArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((int) (defaultsKey >>> 32),
                                com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5584519222295731766L, optionsKey).get(null),
                                (Supplier<com.intellij.ide.I.f.G>) () -> {
                            try {
                                return (com.intellij.ide.I.f.G) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-2356030998469553408L,
                                        84319194045898L).get(null);
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        }, (char) (int) (defaultsKey << 32 >>> 48), (int) (defaultsKey << 48 >>> 48));
                        Method defaultsMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5575463870280115882L, optionsKey);
                        try {
                            defaultsMethod.invoke(options, defaultsArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Then every g in the collection read from a field of this gets the same
                        // options object through a reset call, in the collection's iteration
                        // order.
                        Object panelsSource = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(5493966975086781114L, optionsKey).get(this);
                        Object[] panelsArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
                        Method panelsMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(5645752488574250501L, optionsKey);
                        Collection panels;
                        try {
                            panels = (Collection) panelsMethod.invoke(panelsSource, panelsArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // forEach visits each element once; a null collection would throw
                        // NullPointerException here.
                        panels.forEach((Consumer<g>) item -> {
                            try {
                                long resetKey = 48405379626897L;
                                // Each element call receives a static value, the options and a
                                // fixed derived key; an exception from one element stops the
                                // remaining elements.
                                Object[] resetArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(3887999778861195399L,
                                        resetKey).get(null), options, resetKey ^ 0x3d92e33bdf97L);
                                Method resetMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(3889345871775228525L, resetKey);
                                try {
                                    resetMethod.invoke(item, resetArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        });
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }, settingsKey);
                Method settingsMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8689138058744073889L, key);
                try {
                    settingsMethod.invoke(this, settingsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Last step: a static method receives registerKey, this object and the store field's
            // value; the early return above skips it.
            Object[] registerArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(registerKey, this,
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8784602237343470591L, key).get(this));
            Method registerMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8784830366905670370L, key);
            try {
                registerMethod.invoke(null, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reports whether any plugin in a list fetched by a static method has a product code that
     * matchesProductCode accepts for the node. An empty list gives false. A null node triggers a
     * static reflective call with the value 4 before the list is fetched.
     */
    private static boolean hasMatchingPlugin(@NotNull long key, @NotNull com.intellij.ide.I.n node) {
        try {
            long pluginsKey = key ^ 0xcc25c0b197bL;
            if (node == null) {
                Object[] nullArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(4);
                Method nullMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5570202202949683910L, key);
                try {
                    nullMethod.invoke(null, nullArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(pluginsKey);
            Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5506603749060907924L, key);
            List plugins;
            try {
                plugins = (List) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // ContainerUtil.exists stops at the first match; each raw element is cast to
            // IdeaPluginDescriptor, so a list holding other types fails with ClassCastException.
            return ContainerUtil.exists(plugins, plugin -> matchesProductCode(node, (IdeaPluginDescriptor) plugin));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens a URL for a node: reads a link provider of type H from a field, fetches a node from
     * this, asks this whether that node is current, and passes node, flag and a split key to the
     * provider to build the URL, which BrowserUtil.browse opens. Unlike the Runnable in H,
     * failures here are not logged but rethrown to the caller.
     */
    @Override
    public void z(long key) {
        try {
            long linksKey = key ^ 0x540018eca9c3L;
            long nodeKey = key ^ 0x4c74111039d2L;
            long selectedKey = key ^ 0x728917a27aecL;
            long urlKey = key ^ 0x9c6431bf628L;
            int urlHigh = (int) (urlKey >>> 32);
            int urlMid = (int) (urlKey << 32 >>> 48);
            int urlLow = (int) (urlKey << 48 >>> 48);
            Object source = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-2005429209053925211L, key).get(this);
            Object[] linksArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(linksKey);
            Method linksMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1831426469024196464L, key);
            com.intellij.ide.I.H links;
            try {
                links = (com.intellij.ide.I.H) linksMethod.invoke(source, linksArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.I.H urls = links;
            // uR.u() decides below whether the current flag is passed as is or inverted.
            int flag = uR.u();
            Object[] nodeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-2005848772619181261L,
                    key).get(null), nodeKey);
            Method nodeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1919015291757675280L, key);
            Object nodeResult;
            try {
                nodeResult = nodeMethod.invoke(this, nodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.I.n node = (com.intellij.ide.I.n) nodeResult;
            int active = flag;
            // The current check takes the node and selectedKey, the same (n, long) parameters as
            // isCurrent.
            Object[] selectedArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(node, selectedKey);
            Method selectedMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2005477429120915674L, key);
            boolean selected;
            try {
                selected = (Boolean) selectedMethod.invoke(this, selectedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With active zero the flag is inverted, so for a current node the provider receives
            // false; with any other value it receives the flag unchanged.
            if (active == 0) {
                selected = !selected;
            }
            Object[] urlArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(node, selected, urlHigh, (char) urlMid, urlLow);
            Method urlMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1830791556583206984L, key);
            String url;
            try {
                url = (String) urlMethod.invoke(urls, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // BrowserUtil.browse receives the string as built; a null result is not checked here.
            BrowserUtil.browse(url);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compares the node with the node read from a field of this and returns true when
     * node.equals(current). When uR.u() returns zero and node is null, a static reflective call
     * with the value 5 is made first.
     */
    private boolean isCurrent(@NotNull com.intellij.ide.I.n node, long key) {
        try {
            long currentKey = key ^ 0x61ee9e05ddb0L;
            int flag = uR.u();
            if (flag == 0 && node == null) {
                Object[] nullArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(5);
                Method nullMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7005353037452093105L, key);
                try {
                    nullMethod.invoke(null, nullArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object source = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7004519642302817442L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(currentKey);
            Method method = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-6924914359967502980L, key);
            com.intellij.ide.I.n current;
            try {
                current = (com.intellij.ide.I.n) method.invoke(source, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // node is the receiver of equals, so a null current gives false, while node itself
            // must be non-null.
            return node.equals(current);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compares the descriptor's product code with a code read from the node, using a static
     * comparison method found by reflection; the fixed key makes the lookups independent of any
     * caller's key.
     */
    private static boolean matchesProductCode(com.intellij.ide.I.n node, IdeaPluginDescriptor descriptor) {
        try {
            long key = 2816838828244L;
            long codeKey = key ^ 0x3a93fcf7d85fL;
            // getProductCode can return null, and that null is passed on to the comparison
            // unchanged.
            String productCode = descriptor.getProductCode();
            Object[] codeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(codeKey);
            Method codeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-9106202464414696507L, key);
            Object nodeCode;
            try {
                nodeCode = codeMethod.invoke(node, codeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] compareArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(productCode, nodeCode);
            Method compareMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-9124139712823080172L, key);
            try {
                // Unboxing the Boolean result fails with NullPointerException if the comparison
                // returns null.
                return (Boolean) compareMethod.invoke(null, compareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Throws the IllegalArgumentException for a null @NotNull argument at the given position
    private static void reportNull(int position) {
        // A fixed key is used for every decrypt call here, so the same position and flag always
        // yield the same message text.
        long key = 35554164589033L;
        // When uR.u() returns nonzero, args[0] and args[2] are left null and only args[1] is
        // filled.
        int flag = uR.u();
        // The format string comes from the table first; String.format then combines it with the
        // three arguments.
        String format = decrypt(-425322150 - -15141, 425322150 + 2018, (int) key);
        Object[] args = new Object[3];
        if (flag == 0) {
            // Positions 1 to 5 each choose their own first argument; 0 and any other value fall to
            // the default, which the constructor's context check uses.
            switch (position) {
                case 1:
                    args[0] = decrypt(-425322150 - -15139, 425322150 - 3042, (int) key);
                    break;
                case 2:
                    args[0] = decrypt(-425322150 - -15136, 425322150 - 22591, (int) key);
                    break;
                case 3:
                    args[0] = decrypt(-425322150 - -15137, 425322150 - 8953, (int) key);
                    break;
                case 4:
                    args[0] = decrypt(-425322150 - -15134, 425322150 - 9997, (int) key);
                    break;
                case 5:
                    args[0] = decrypt(-425322150 - -15135, 425322150 - 10391, (int) key);
                    break;
                default:
                    args[0] = decrypt(-425322150 - -15138, -425322150 - -8778, (int) key);
                    break;
            }
        }
        // args[1] is the same for every position.
        args[1] = decrypt(-425322150 - -15132, 425322150 - 1404, (int) key);
        if (flag == 0) {
            // Positions 4 and 5 have their own third argument; every other position shares the
            // default.
            switch (position) {
                case 4:
                    args[2] = decrypt(-425322150 - -15130, 425322150 - 6251, (int) key);
                    break;
                case 5:
                    args[2] = decrypt(-425322150 - -15131, -425322150 - -1991, (int) key);
                    break;
                default:
                    args[2] = decrypt(-425322150 - -15133, -425322150 - -14895, (int) key);
                    break;
            }
        }
        String message = String.format(format, args);
        // The method never returns normally; the constructor relies on this to stop before storing
        // a null argument.
        throw new IllegalArgumentException(message);
    }

    // Decodes and caches one entry of the string table
    private static String decrypt(int id, int salt, int key) {
        // Maps id, key and a constant to a 16-bit index; the result must fall in 0 to 11, the size
        // of both arrays, or the lookup throws ArrayIndexOutOfBoundsException.
        int index = (id ^ key ^ 0xffff9597) & 0xffff;
        // First use of an index decodes the entry and caches it; later calls return the cached
        // string without decoding. Without locking, concurrent first calls may each decode the
        // entry, and each stores an equal string.
        if (STRING_CACHE[index] == null) {
            char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
            int shift;
            // The low byte of the entry's first encoded character selects one of 256 shift values
            // from this table; that character is read before the loop changes it.
            switch (chars[0] & 0xff) {
                case 0: shift = 124; break;
                case 1: shift = 35; break;
                case 2: shift = 54; break;
                case 3: shift = 248; break;
                case 4: shift = 48; break;
                case 5: shift = 120; break;
                case 6: shift = 237; break;
                case 7: shift = 74; break;
                case 8: shift = 117; break;
                case 9: shift = 133; break;
                case 10: shift = 31; break;
                case 11: shift = 110; break;
                case 12: shift = 104; break;
                case 13: shift = 66; break;
                case 14: shift = 199; break;
                case 15: shift = 197; break;
                case 16: shift = 93; break;
                case 17: shift = 105; break;
                case 18: shift = 18; break;
                case 19: shift = 130; break;
                case 20: shift = 152; break;
                case 21: shift = 232; break;
                case 22: shift = 24; break;
                case 23: shift = 189; break;
                case 24: shift = 97; break;
                case 25: shift = 140; break;
                case 26: shift = 108; break;
                case 27: shift = 167; break;
                case 28: shift = 106; break;
                case 29: shift = 65; break;
                case 30: shift = 44; break;
                case 31: shift = 214; break;
                case 32: shift = 21; break;
                case 33: shift = 5; break;
                case 34: shift = 7; break;
                case 35: shift = 213; break;
                case 36: shift = 84; break;
                case 37: shift = 87; break;
                case 38: shift = 3; break;
                case 39: shift = 179; break;
                case 40: shift = 52; break;
                case 41: shift = 192; break;
                case 42: shift = 127; break;
                case 43: shift = 169; break;
                case 44: shift = 244; break;
                case 45: shift = 78; break;
                case 46: shift = 102; break;
                case 47: shift = 128; break;
                case 48: shift = 91; break;
                case 49: shift = 231; break;
                case 50: shift = 89; break;
                case 51: shift = 161; break;
                case 52: shift = 12; break;
                case 53: shift = 103; break;
                case 54: shift = 180; break;
                case 55: shift = 92; break;
                case 56: shift = 13; break;
                case 57: shift = 43; break;
                case 58: shift = 99; break;
                case 59: shift = 187; break;
                case 60: shift = 215; break;
                case 61: shift = 53; break;
                case 62: shift = 114; break;
                case 63: shift = 80; break;
                case 64: shift = 217; break;
                case 65: shift = 170; break;
                case 66: shift = 11; break;
                case 67: shift = 6; break;
                case 68: shift = 69; break;
                case 69: shift = 157; break;
                case 70: shift = 41; break;
                case 71: shift = 242; break;
                case 72: shift = 236; break;
                case 73: shift = 190; break;
                case 74: shift = 226; break;
                case 75: shift = 25; break;
                case 76: shift = 204; break;
                case 77: shift = 19; break;
                case 78: shift = 153; break;
                case 79: shift = 202; break;
                case 80: shift = 79; break;
                case 81: shift = 144; break;
                case 82: shift = 28; break;
                case 83: shift = 131; break;
                case 84: shift = 216; break;
                case 85: shift = 86; break;
                case 86: shift = 101; break;
                case 87: shift = 71; break;
                case 88: shift = 58; break;
                case 89: shift = 146; break;
                case 90: shift = 195; break;
                case 91: shift = 251; break;
                case 92: shift = 62; break;
                case 93: shift = 126; break;
                case 94: shift = 81; break;
                case 95: shift = 26; break;
                case 96: shift = 94; break;
                case 97: shift = 118; break;
                case 98: shift = 198; break;
                case 99: shift = 42; break;
                case 100: shift = 173; break;
                case 101: shift = 141; break;
                case 102: shift = 154; break;
                case 103: shift = 160; break;
                case 104: shift = 208; break;
                case 105: shift = 163; break;
                case 106: shift = 175; break;
                case 107: shift = 20; break;
                case 108: shift = 165; break;
                case 109: shift = 171; break;
                case 110: shift = 39; break;
                case 111: shift = 228; break;
                case 112: shift = 253; break;
                case 113: shift = 221; break;
                case 114: shift = 210; break;
                case 115: shift = 249; break;
                case 116: shift = 33; break;
                case 117: shift = 63; break;
                case 118: shift = 47; break;
                case 119: shift = 233; break;
                case 120: shift = 88; break;
                case 121: shift = 211; break;
                case 122: shift = 38; break;
                case 123: shift = 229; break;
                case 124: shift = 225; break;
                case 125: shift = 209; break;
                case 126: shift = 68; break;
                case 127: shift = 14; break;
                case 128: shift = 61; break;
                case 129: shift = 220; break;
                case 130: shift = 238; break;
                case 131: shift = 98; break;
                case 132: shift = 206; break;
                case 133: shift = 122; break;
                case 134: shift = 67; break;
                case 135: shift = 96; break;
                case 136: shift = 219; break;
                case 137: shift = 111; break;
                case 138: shift = 2; break;
                case 139: shift = 194; break;
                case 140: shift = 200; break;
                case 141: shift = 196; break;
                case 142: shift = 149; break;
                case 143: shift = 119; break;
                case 144: shift = 112; break;
                case 145: shift = 72; break;
                case 146: shift = 4; break;
                case 147: shift = 186; break;
                case 148: shift = 138; break;
                case 149: shift = 135; break;
                case 150: shift = 166; break;
                case 151: shift = 164; break;
                case 152: shift = 90; break;
                case 153: shift = 85; break;
                case 154: shift = 254; break;
                case 155: shift = 183; break;
                case 156: shift = 234; break;
                case 157: shift = 181; break;
                case 158: shift = 76; break;
                case 159: shift = 178; break;
                case 160: shift = 240; break;
                case 161: shift = 148; break;
                case 162: shift = 158; break;
                case 163: shift = 15; break;
                case 164: shift = 142; break;
                case 165: shift = 241; break;
                case 166: shift = 177; break;
                case 167: shift = 30; break;
                case 168: shift = 95; break;
                case 169: shift = 222; break;
                case 170: shift = 51; break;
                case 171: shift = 151; break;
                case 172: shift = 155; break;
                case 173: shift = 191; break;
                case 174: shift = 109; break;
                case 175: shift = 162; break;
                case 176: shift = 17; break;
                case 177: shift = 139; break;
                case 178: shift = 203; break;
                case 179: shift = 246; break;
                case 180: shift = 121; break;
                case 181: shift = 176; break;
                case 182: shift = 73; break;
                case 183: shift = 9; break;
                case 184: shift = 64; break;
                case 185: shift = 46; break;
                case 186: shift = 235; break;
                case 187: shift = 55; break;
                case 188: shift = 201; break;
                case 189: shift = 0; break;
                case 190: shift = 22; break;
                case 191: shift = 100; break;
                case 192: shift = 8; break;
                case 193: shift = 227; break;
                case 194: shift = 29; break;
                case 195: shift = 156; break;
                case 196: shift = 59; break;
                case 197: shift = 245; break;
                case 198: shift = 159; break;
                case 199: shift = 113; break;
                case 200: shift = 70; break;
                case 201: shift = 116; break;
                case 202: shift = 137; break;
                case 203: shift = 205; break;
                case 204: shift = 252; break;
                case 205: shift = 207; break;
                case 206: shift = 218; break;
                case 207: shift = 27; break;
                case 208: shift = 123; break;
                case 209: shift = 223; break;
                case 210: shift = 243; break;
                case 211: shift = 239; break;
                case 212: shift = 40; break;
                case 213: shift = 129; break;
                case 214: shift = 168; break;
                case 215: shift = 182; break;
                case 216: shift = 23; break;
                case 217: shift = 115; break;
                case 218: shift = 82; break;
                case 219: shift = 56; break;
                case 220: shift = 230; break;
                case 221: shift = 32; break;
                case 222: shift = 145; break;
                case 223: shift = 193; break;
                case 224: shift = 250; break;
                case 225: shift = 125; break;
                case 226: shift = 83; break;
                case 227: shift = 255; break;
                case 228: shift = 184; break;
                case 229: shift = 134; break;
                case 230: shift = 49; break;
                case 231: shift = 212; break;
                case 232: shift = 224; break;
                case 233: shift = 10; break;
                case 234: shift = 36; break;
                case 235: shift = 136; break;
                case 236: shift = 185; break;
                case 237: shift = 1; break;
                case 238: shift = 37; break;
                case 239: shift = 16; break;
                case 240: shift = 132; break;
                case 241: shift = 188; break;
                case 242: shift = 147; break;
                case 243: shift = 57; break;
                case 244: shift = 107; break;
                case 245: shift = 45; break;
                case 246: shift = 60; break;
                case 247: shift = 34; break;
                case 248: shift = 143; break;
                case 249: shift = 172; break;
                case 250: shift = 247; break;
                case 251: shift = 77; break;
                case 252: shift = 75; break;
                case 253: shift = 50; break;
                case 254: shift = 174; break;
                default: shift = 150; break;
            }
            // The two low bytes of the seed start the masks for even and odd positions.
            int seed = salt ^ key;
            // The subtraction wraps into 0 to 255: seed byte 16 with shift 124 gives -108, plus
            // 256 is 148.
            int evenMask = (seed & 0xff) - shift;
            if (evenMask < 0) {
                evenMask += 256;
            }
            // Same for the second byte of the seed, used at odd positions.
            int oddMask = ((seed & 0xffff) >>> 8) - shift;
            if (oddMask < 0) {
                oddMask += 256;
            }
            // Even and odd positions keep separate running masks, so each output character depends
            // on all earlier characters of the same parity.
            for (int position = 0; position < chars.length; position++) {
                char value = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (value ^ evenMask);
                    // Rotates the 8-bit mask right by 3 and mixes in the decoded character: 148
                    // rotates to 146 before the XOR.
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (value ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interning lets equal decoded strings share one instance.
            STRING_CACHE[index] = new String(chars).intern();
        }
        // Returns the cached value whether it was decoded on this call or earlier.
        return STRING_CACHE[index];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so any Throwable, checked or not, is thrown as is;
        // the RuntimeException return type exists only so callers can write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
