/*
 * Adapts a model of type M, held in the final field I, to the g interface. Most instance methods
 * read an object from a field of this instance, then call a method on it; both the field and the
 * method are located through ReflectionHelper from a fixed constant plus the caller's long key.
 * Each method packs its own arguments and returns the result. An InvocationTargetException from
 * the call is unwrapped, and every throwable then leaves unchecked through rethrow$. The static
 * u(long, g) walks a chain of instanceof stages over a model and returns either a static value or
 * a converted one. A shared static int array, set with u(int[]) and read with u(), switches
 * branches in u_6, u(long, g) and y(int) whenever it is non-null. The class initializer fills the
 * string table h and its cache i, and c reads them.
 */
package com.intellij.ide.I.f.I.u;

import com.intellij.ide.I.f.G;
import com.intellij.ide.I.f.I.S;
import com.intellij.ide.I.f.I.U;
import com.intellij.ide.I.f.I.V;
import com.intellij.ide.I.f.I.g;
import com.intellij.ide.I.f.I.i;
import com.intellij.ide.I.f.I.u4;
import com.intellij.ide.I.f.I.u6;
import com.intellij.ide.I.f.I.uB;
import com.intellij.ide.I.f.I.uG;
import com.intellij.ide.I.f.I.uQ;
import com.intellij.ide.I.f.I.uR;
import com.intellij.ide.I.f.I.uY;
import com.intellij.ide.I.f.I.uf;
import com.intellij.ide.I.f.I.ug;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class y<M extends g> implements g {
    /**
     * The model passed to the constructor. It is final, so it is fixed for the life of the
     * instance, and protected, so subclasses can read it directly.
     */
    protected final M I;
    /**
     * Shared flag array for the whole class, reset to null during class initialization and
     * replaced only through u(int[]). Only its null-ness is ever tested. Any non-null value makes
     * u_6, u(long, g) and y(int) take their alternate branches. There is no locking around it, and
     * each of those methods copies the reference once at entry.
     */
    private static int[] u;
    /**
     * Table of encoded strings, filled once by the static initializer with at most four entries. c
     * indexes it by a slot in the range 0 to 3.
     */
    private static final String[] h;
    /**
     * Cache parallel to h, created with four empty entries after decoding ends. An entry stays
     * null until c first decodes that slot, and afterwards holds the interned result.
     */
    private static final String[] i;

    // Decodes the packed string table into h and prepares the cache i.
    static {
        // Room for exactly four strings, with count as the next free index. The two passes
        // together must produce no more than four chunks, or the store into decoded throws
        // ArrayIndexOutOfBoundsException.
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // The first chunk's length comes from this preset char: '*' is 42 as an int. Every later
        // chunk length is read from packed itself, as the one character just before that chunk.
        char chunkLength = '*';
        // offset starts at -1 because each chunk start is reached by incrementing past a length
        // character first. For the first chunk this lands on 0, so the first chunk is substring(0,
        // 42).
        int offset = -1;
        // Sets the shared flags to null before anything else in the class runs. Later calls
        // therefore take the default branches until u(int[]) stores a non-null array.
        u(null);
        l1: while (true) {
            // The seed is the XOR key for the whole chunk. First-pass chunks use 30; the reset
            // further down switches second-pass chunks to 7.
            int seed = 30;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            // mode -1 marks the first pass, whose finished chunks go to the default case of the
            // switch below. mode 0 marks the second pass and sends finished chunks to case 0.
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int modeCopy = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                // key copies the seed for this chunk and is never reassigned inside these loops.
                // Every character of one chunk is therefore XORed with the same seed, and only the
                // position mask varies.
                int key = seed;
                int ready;
                // ready alternates between the bounds check (1) and the XOR step (0). A chunk of
                // at most one character starts at the XOR step. A longer chunk starts with a
                // bounds check that cannot succeed yet, because index is still 0 and limit is at
                // least 2.
                if (charCount <= 1) {
                    ready = 0;
                } else {
                    ready = 1;
                }
                while (true) {
                    if (ready != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int keyCopy = key;
                        limit = limitCopy;
                        // Once index reaches the chunk length, every character has been
                        // transformed in place. The buffer then becomes the finished string,
                        // interned so that equal strings share one instance.
                        if (limitCopy <= index) {
                            String value = new String(buffer).intern();
                            int limitSnapshot = limit;
                            // Both cases append the string at count and move offset past the
                            // chunk. They differ only in what follows once packed runs out.
                            switch (currentMode) {
                                case 0:
                                    decoded[count++] = value;
                                    // Second pass: if data remains, the character at the new
                                    // offset gives the next chunk's length. The break then leads
                                    // to the seed-7 setup below, which steps over that character
                                    // and cuts the chunk.
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    // Reached only when the second pass runs out of data. h
                                    // receives the array of decoded entries, and i gets four empty
                                    // entries so that one slot number indexes both arrays.
                                    h = decoded;
                                    i = new String[4];
                                    break l1;
                                default:
                                    decoded[count++] = value;
                                    // First pass with data left: the next length character is
                                    // read, and control restarts the outer loop. That restart
                                    // resets seed to 30 and mode to -1, steps offset past the
                                    // length character and cuts the next chunk. Example: after the
                                    // first 42-character chunk, offset becomes 42, the length is
                                    // read at position 42, and the next chunk starts at position
                                    // 43.
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue l1;
                                    }
                                    // First pass exhausted: decoding switches to the second pass's
                                    // data. Its first chunk length is preset to 9 ('\t'), and its
                                    // offset again starts at -1 so the first increment lands on 0.
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\t';
                                    offset = -1;
                                    break;
                            }
                            // Setup shared by every second-pass chunk, whether reached from the
                            // switch-over above or from a case-0 continuation: seed 7, step past
                            // the length character, cut the chunk.
                            seed = 7;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            // Setting mode 0 makes the next finished chunk take case 0. The break
                            // leaves the bounds/XOR loop, so the enclosing loop re-reads mode
                            // together with the newly cut chunk.
                            mode = 0;
                            break;
                        }
                        // Not finished yet: control returns to the XOR step for the character at
                        // index.
                        ready = 0;
                        continue;
                    }
                    int maskKey = key;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char[] slot = target;
                        int slotIndex = position;
                        int slotKey = maskKey;
                        char original = target[position];
                        int mask;
                        // The mask cycles with period 7 over the character position. Positions 0
                        // and 7 share 121, positions 1 and 8 share 30, and position 13 uses the
                        // default value 62.
                        switch (index % 7) {
                            case 0:
                                mask = 121;
                                break;
                            case 1:
                                mask = 30;
                                break;
                            case 2:
                                mask = 90;
                                break;
                            case 3:
                                mask = 63;
                                break;
                            case 4:
                                mask = 94;
                                break;
                            case 5:
                                mask = 118;
                                break;
                            default:
                                mask = 62;
                                break;
                        }
                        // Each character is XORed with the chunk seed combined with its position
                        // mask. Example: at position 2 of a first-pass chunk the mask is 90, so
                        // the character is XORed with 30 ^ 90, which is 68.
                        slot[slotIndex] = (char) (original ^ (slotKey ^ mask));
                        index++;
                        // key holds the chunk seed, 30 or 7, both non-zero. This break therefore
                        // leaves after one character, and control returns to the bounds check with
                        // ready set to 1.
                        if (key != 0) {
                            ready = 1;
                            break;
                        }
                        maskKey = key;
                        target = buffer;
                        position = key;
                    }
                }
            }
        }
    }

    /**
     * Stores the model exactly as given, with no null check or copy. Subclasses choose M, and the
     * reflective delegation below reads its targets from fields of this instance at call time.
     */
    protected y(M model) {
        I = model;
    }

    /**
     * Reads a field of this instance, located by a fixed constant and the caller's key, and
     * returns its value cast to g. A failure in the lookup, the read or the cast is rethrown
     * unchecked through rethrow$.
     */
    public g u_5(long key) {
        try {
            return (g) ReflectionHelper.findField(509369425463637367L, key).get(this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the AWT event being dispatched as an ActionEvent, or null. Which of the two happens
     * depends on the shared flags and on the type of the current event.
     */
    @Nullable
    protected ActionEvent u_6(int keyHigh, char keyMid, int keyLow) {
        // Rebuilds one 64-bit key from three parts. keyHigh fills bits 32-63. The char keyMid is
        // moved into bits 16-31 by shifting left 48 and then unsigned right 32. The low 16 bits of
        // keyLow fill bits 0-15. Example: keyHigh 1, keyMid 2 and keyLow 3 give
        // 0x0000000100020003.
        long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        int[] flags = u();
        // EventQueue.getCurrentEvent returns the event being dispatched on the calling thread's
        // event queue, or null when none is. So, with the flags unset, a call made outside event
        // dispatch yields null.
        AWTEvent currentEvent = EventQueue.getCurrentEvent();
        int[] flagsCopy = flags;
        AWTEvent event;
        l1: {
            MatchException e;
            try {
                event = currentEvent;
                // With the flags set, the instanceof test is skipped, and whatever event is
                // current goes straight to the cast at the end of the method.
                if (flagsCopy != null) {
                    break l1;
                }
                // With the flags unset, anything that is not an ActionEvent, null included,
                // returns null instead of reaching the cast.
                if (!(event instanceof ActionEvent)) {
                    return null;
                }
            } catch (MatchException e1) {
                try {
                    throw a(e1);
                } catch (MatchException e2) {
                    e = e2;
                    throw a(e);
                }
            }
            try {
                event = currentEvent;
                break l1;
            } catch (MatchException e1) {
                e = e1;
            }
            throw a(e);
        }
        return (ActionEvent) event;
    }

    /**
     * Delegates to a method on an object read from a field of this instance, passing the key as
     * the only argument, and returns its G result.
     */
    @Override
    @NotNull
    public G u(long key) {
        try {
            // XOR with zero leaves the key unchanged. The same value serves both as the lookup key
            // and as the argument handed to the invoked method.
            long innerKey = key ^ 0L;
            try {
                // The target is read fresh from its field on every call, so the call goes to
                // whatever object that field holds at that moment.
                Object target = ReflectionHelper.findField(-7594892673261705985L, key).get(this);
                Object[] args = ReflectionHelper.pack(innerKey);
                Method method = ReflectionHelper.findMethod(-7930196318733435144L, key);
                G result;
                try {
                    result = (G) method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // Method.invoke wraps anything the invoked method throws. Rethrowing the
                    // target exception lets callers see the original exception, which the outer
                    // catch then lets through unchecked.
                    throw e.getTargetException();
                }
                // For a positive key with a null result, a static method resolved by the key is
                // called with argument 0, and its return value is ignored. The null result is
                // still returned afterwards. A zero or negative key skips this call.
                if (key > 0L && result == null) {
                    Object[] fallbackArgs = ReflectionHelper.pack(0);
                    Method fallbackMethod = ReflectionHelper.findMethod(-7566537585823227271L, key);
                    try {
                        fallbackMethod.invoke(null, fallbackArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (MatchException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Chooses between two static values according to a G value that this instance produces.
     */
    @NotNull
    protected com.intellij.ide.I.I.v u_7(long key) {
        try {
            // Lookups use the caller's key, but the key passed to the invoked method is first
            // XORed with a constant.
            long innerKey = key ^ 0x36b31a8ab9beL;
            com.intellij.ide.I.I.v result;
            l1: {
                l2: {
                    try {
                        // Static int table indexed by an ordinal; its entries decide which of the
                        // two static values is returned.
                        int[] ordinals = (int[]) ReflectionHelper.findField(3404925875303257967L, key).get(null);
                        Object[] args = ReflectionHelper.pack(innerKey);
                        Method method = ReflectionHelper.findMethod(3404981856886884495L, key);
                        G state;
                        try {
                            // Asks this instance, through a method resolved by the key, for a G
                            // value whose ordinal indexes the table. A null return would fail at
                            // state.ordinal() with NullPointerException before any choice is made.
                            state = (G) method.invoke(this, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Table entry 1 jumps to the assignment after the l2 block. Entry 2 leaves
                        // the switch and takes the other static field. Any other entry throws a
                        // new MatchException, which the catch passes on through a.
                        switch (ordinals[state.ordinal()]) {
                            case 1:
                                break l2;
                            case 2:
                                break;
                            default:
                                throw new MatchException(null, null);
                        }
                    } catch (MatchException e) {
                        throw a(e);
                    }
                    // Entry 2: this static field becomes the result, and the break to l1 skips the
                    // entry-1 assignment.
                    result = (com.intellij.ide.I.I.v) ReflectionHelper.findField(3019839562315753309L, key).get(null);
                    break l1;
                }
                // Entry 1 lands here.
                result = (com.intellij.ide.I.I.v) ReflectionHelper.findField(2889843117021178625L, key).get(null);
            }
            try {
                // Same positive-key null handling as in u(long), except that the static method is
                // called with 1. Its result is ignored, and the null is still returned.
                if (key > 0L && result == null) {
                    Object[] args = ReflectionHelper.pack(1);
                    Method method = ReflectionHelper.findMethod(3404849500313344967L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (MatchException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Passes a value derived from this instance to a static method and returns its result, which
     * may be null.
     */
    @Nullable
    public com.intellij.ide.I.I.A u_8(int keyHigh, char keyMid, int keyLow) {
        try {
            // Same three-part layout as in u_6. keyLow contributes only its low 16 bits, so keyLow
            // 0x10003 and keyLow 3 build the same key.
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // The static method receives two arguments: the key XORed with a constant, and the
            // current value of a field of this instance.
            Object[] args = ReflectionHelper.pack(key ^ 0x5292ab7fda65L,
                    ReflectionHelper.findField(-8755868762888670182L, key).get(this));
            Method method = ReflectionHelper.findMethod(-8772056006267709333L, key);
            try {
                return (com.intellij.ide.I.I.A) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Picks the descriptor for the given model by checking its type in a fixed order.
    @Nullable
    protected static com.intellij.ide.I.I.A u(@Nullable long key, @Nullable g model) {
        try {
            // innerKey, altered by a constant, goes to the per-model method in the conversion
            // branches. plainKey, equal to key, goes to the final static converter.
            long innerKey = key ^ 0x24591f68647L;
            long plainKey = key ^ 0L;
            // Read once, so every stage of this call sees the same flags value even if u(int[])
            // replaces the shared array meanwhile.
            int[] flags = u();
            boolean matches;
            l1: {
                l2: {
                    MatchException e;
                    try {
                        // First stage, V. It runs for any key. With the flags unset, a V model
                        // returns a static value at once; otherwise matches is replaced by the uY
                        // test.
                        matches = model instanceof V;
                        // With the flags set, no stage acts: matches keeps the V result to the
                        // end. A V model then goes through the u4-style conversion near the end,
                        // and any other model yields null.
                        if (flags != null) {
                            break l1;
                        }
                        if (!matches) {
                            break l2;
                        }
                    } catch (MatchException e1) {
                        try {
                            throw a(e1);
                        } catch (MatchException e2) {
                            e = e2;
                            throw a(e);
                        }
                    }
                    try {
                        return (com.intellij.ide.I.I.A) ReflectionHelper.findField(6661139709955917357L, key)
                                .get(null);
                    } catch (MatchException e1) {
                        e = e1;
                    }
                    throw a(e);
                }
                matches = model instanceof uY;
            }
            MatchException e;
            MatchException e1;
            l3: {
                int[] activeFlags;
                l4: {
                    l5: {
                        l6: {
                            MatchException e2;
                            try {
                                activeFlags = flags;
                                // Each stage follows one pattern. With the flags unset and the key
                                // in the stage's range, a true matches returns that stage's value,
                                // and a false matches stores the next type's test in matches. An
                                // out-of-range key or set flags skip the stage and carry matches
                                // forward unchanged. The uY, i, v and uf stages need key > 0; the
                                // S, ug, uQ, uB and uG stages need key >= 0.
                                if (key <= 0L) {
                                    break l4;
                                }
                                if (activeFlags != null) {
                                    break l5;
                                }
                                if (!matches) {
                                    break l6;
                                }
                            } catch (MatchException e3) {
                                try {
                                    throw a(e3);
                                } catch (MatchException e4) {
                                    e2 = e4;
                                    throw a(e2);
                                }
                            }
                            try {
                                // uY match returns its own static value.
                                return (com.intellij.ide.I.I.A) ReflectionHelper.findField(6538945057124552197L,
                                        key).get(null);
                            } catch (MatchException e3) {
                                e2 = e3;
                            }
                            throw a(e2);
                        }
                        matches = model instanceof i;
                    }
                    try {
                        activeFlags = flags;
                    } catch (MatchException e2) {
                        e = e2;
                        break l3;
                    }
                }
                MatchException e2;
                MatchException e3;
                l7: {
                    l8: {
                        l9: {
                            l10: {
                                try {
                                    // With key 0 the uY and i stages are both skipped, so the S
                                    // stage sees the uY test. A uY model is then returned the
                                    // value shared by i and S, and neither the i test nor the S
                                    // test is ever made.
                                    if (key <= 0L) {
                                        break l8;
                                    }
                                    if (activeFlags != null) {
                                        break l9;
                                    }
                                    if (!matches) {
                                        break l10;
                                    }
                                } catch (MatchException e4) {
                                    e = e4;
                                    break l3;
                                }
                                try {
                                    // i match. The S stage below reads the static value located by
                                    // this same constant, so i and S models get the same result.
                                    return (com.intellij.ide.I.I.A) ReflectionHelper.findField(6539080659386316353L,
                                            key).get(null);
                                } catch (MatchException e4) {
                                    e1 = e4;
                                    throw a(e1);
                                }
                            }
                            matches = model instanceof S;
                        }
                        try {
                            activeFlags = flags;
                        } catch (MatchException e4) {
                            e2 = e4;
                            break l7;
                        }
                    }
                    MatchException e4;
                    MatchException e5;
                    l11: {
                        l12: {
                            l13: {
                                l14: {
                                    try {
                                        if (key < 0L) {
                                            break l12;
                                        }
                                        if (activeFlags != null) {
                                            break l13;
                                        }
                                        if (!matches) {
                                            break l14;
                                        }
                                    } catch (MatchException e6) {
                                        e2 = e6;
                                        break l7;
                                    }
                                    try {
                                        // S match, returning the value shared with the i stage.
                                        return (com.intellij.ide.I.I.A) ReflectionHelper.findField(6539080659386316353L,
                                                key).get(null);
                                    } catch (MatchException e6) {
                                        e3 = e6;
                                        throw a(e3);
                                    }
                                }
                                matches = model instanceof ug;
                            }
                            try {
                                activeFlags = flags;
                            } catch (MatchException e6) {
                                e4 = e6;
                                break l11;
                            }
                        }
                        MatchException e6;
                        MatchException e7;
                        l15: {
                            l16: {
                                l17: {
                                    l18: {
                                        try {
                                            if (key < 0L) {
                                                break l16;
                                            }
                                            if (activeFlags != null) {
                                                break l17;
                                            }
                                            if (!matches) {
                                                break l18;
                                            }
                                        } catch (MatchException e8) {
                                            e4 = e8;
                                            break l11;
                                        }
                                        try {
                                            // ug match returns its own static value.
                                            return (com.intellij.ide.I.I.A) ReflectionHelper.findField(6661069296709248547L,
                                                    key).get(null);
                                        } catch (MatchException e8) {
                                            e5 = e8;
                                            throw a(e5);
                                        }
                                    }
                                    matches = model instanceof uQ;
                                }
                                try {
                                    activeFlags = flags;
                                } catch (MatchException e8) {
                                    e6 = e8;
                                    break l15;
                                }
                            }
                            MatchException e8;
                            MatchException e9;
                            l19: {
                                l20: {
                                    l21: {
                                        l22: {
                                            try {
                                                if (key < 0L) {
                                                    break l20;
                                                }
                                                if (activeFlags != null) {
                                                    break l21;
                                                }
                                                if (!matches) {
                                                    break l22;
                                                }
                                            } catch (MatchException e10) {
                                                e6 = e10;
                                                break l15;
                                            }
                                            try {
                                                // uQ match returns its own static value.
                                                return (com.intellij.ide.I.I.A) ReflectionHelper.findField(6538947724150033028L,
                                                        key).get(null);
                                            } catch (MatchException e10) {
                                                e7 = e10;
                                                throw a(e7);
                                            }
                                        }
                                        matches = model instanceof uB;
                                    }
                                    try {
                                        activeFlags = flags;
                                    } catch (MatchException e10) {
                                        e8 = e10;
                                        break l19;
                                    }
                                }
                                MatchException e10;
                                MatchException e11;
                                l23: {
                                    l24: {
                                        l25: {
                                            l26: {
                                                try {
                                                    if (key < 0L) {
                                                        break l24;
                                                    }
                                                    if (activeFlags != null) {
                                                        break l25;
                                                    }
                                                    if (!matches) {
                                                        break l26;
                                                    }
                                                } catch (MatchException e12) {
                                                    e8 = e12;
                                                    break l19;
                                                }
                                                try {
                                                    // uB match returns its own static value.
                                                    return (com.intellij.ide.I.I.A) ReflectionHelper.findField(6661232542370031319L,
                                                            key).get(null);
                                                } catch (MatchException e12) {
                                                    e9 = e12;
                                                    throw a(e9);
                                                }
                                            }
                                            matches = model instanceof com.intellij.ide.I.f.I.v;
                                        }
                                        try {
                                            activeFlags = flags;
                                        } catch (MatchException e12) {
                                            e10 = e12;
                                            break l23;
                                        }
                                    }
                                    MatchException e12;
                                    MatchException e13;
                                    l27: {
                                        l28: {
                                            l29: {
                                                l30: {
                                                    try {
                                                        if (key <= 0L) {
                                                            break l28;
                                                        }
                                                        if (activeFlags != null) {
                                                            break l29;
                                                        }
                                                        if (!matches) {
                                                            break l30;
                                                        }
                                                    } catch (MatchException e14) {
                                                        e10 = e14;
                                                        break l23;
                                                    }
                                                    try {
                                                        // v match. The uf stage reads the static value
                                                        // located by this same constant, so v and uf models
                                                        // get the same result.
                                                        return (com.intellij.ide.I.I.A) ReflectionHelper.findField(6567537288324689360L,
                                                                key).get(null);
                                                    } catch (MatchException e14) {
                                                        e11 = e14;
                                                        throw a(e11);
                                                    }
                                                }
                                                matches = model instanceof uf;
                                            }
                                            try {
                                                activeFlags = flags;
                                            } catch (MatchException e14) {
                                                e12 = e14;
                                                break l27;
                                            }
                                        }
                                        MatchException e14;
                                        MatchException e15;
                                        l31: {
                                            l32: {
                                                l33: {
                                                    l34: {
                                                        try {
                                                            if (key <= 0L) {
                                                                break l32;
                                                            }
                                                            if (activeFlags != null) {
                                                                break l33;
                                                            }
                                                            if (!matches) {
                                                                break l34;
                                                            }
                                                        } catch (MatchException e16) {
                                                            e12 = e16;
                                                            break l27;
                                                        }
                                                        try {
                                                            // uf match, returning the value shared with the v
                                                            // stage.
                                                            return (com.intellij.ide.I.I.A) ReflectionHelper.findField(6567537288324689360L,
                                                                    key).get(null);
                                                        } catch (MatchException e16) {
                                                            e13 = e16;
                                                            throw a(e13);
                                                        }
                                                    }
                                                    matches = model instanceof uG;
                                                }
                                                try {
                                                    activeFlags = flags;
                                                } catch (MatchException e16) {
                                                    e14 = e16;
                                                    break l31;
                                                }
                                            }
                                            Object candidate;
                                            InvocationTargetException e16;
                                            l35: {
                                                l36: {
                                                    l37: {
                                                        MatchException e17;
                                                        MatchException e18;
                                                        l38: {
                                                            l39: {
                                                                l40: {
                                                                    l41: {
                                                                        try {
                                                                            // With a negative key every earlier stage was
                                                                            // skipped, so matches still holds the uY test. A uY
                                                                            // model takes the u6 conversion below, and any other
                                                                            // model reaches the fallback, which returns the
                                                                            // model itself cast to the descriptor type.
                                                                            if (key < 0L) {
                                                                                break l39;
                                                                            }
                                                                            if (activeFlags != null) {
                                                                                break l40;
                                                                            }
                                                                            if (!matches) {
                                                                                break l41;
                                                                            }
                                                                        } catch (MatchException e19) {
                                                                            e14 = e19;
                                                                            break l31;
                                                                        }
                                                                        try {
                                                                            // uG match: the model is converted in two steps
                                                                            // instead of returning a static value. First, a
                                                                            // method resolved by the key is invoked on the model
                                                                            // with a static value and innerKey. Its result, cast
                                                                            // to g, is then passed with plainKey to a static
                                                                            // converter whose return is the answer. The u6 and
                                                                            // u4 branches repeat this with their own static
                                                                            // values.
                                                                            Object[] args = ReflectionHelper.pack(ReflectionHelper.findField(6486875248824969945L,
                                                                                    key).get(null), innerKey);
                                                                            Method method = ReflectionHelper.findMethod(6548435761472969159L,
                                                                                    key);
                                                                            Object converted;
                                                                            try {
                                                                                converted = method.invoke(model, args);
                                                                            } catch (InvocationTargetException e19) {
                                                                                throw e19.getTargetException();
                                                                            }
                                                                            Object[] convertArgs = ReflectionHelper.pack(plainKey,
                                                                                    (g) converted);
                                                                            Method convertMethod = ReflectionHelper.findMethod(6640055291048821262L,
                                                                                    key);
                                                                            try {
                                                                                return (com.intellij.ide.I.I.A) convertMethod.invoke(null,
                                                                                        convertArgs);
                                                                            } catch (InvocationTargetException e19) {
                                                                                throw e19.getTargetException();
                                                                            }
                                                                        } catch (MatchException e19) {
                                                                            e15 = e19;
                                                                            throw a(e15);
                                                                        }
                                                                    }
                                                                    // Last type test made in the chain of stages before
                                                                    // the fallback.
                                                                    matches = model instanceof u6;
                                                                }
                                                                try {
                                                                    // A non-positive key jumps straight to the u4
                                                                    // conversion block with matches still holding the u6
                                                                    // test. So with key 0, a model that is u6 but none
                                                                    // of the earlier types is converted with the u4
                                                                    // value. Likewise, with key 0 a v model skips its
                                                                    // own stage and is caught by the uG stage.
                                                                    if (key <= 0L) {
                                                                        break l37;
                                                                    }
                                                                    activeFlags = flags;
                                                                } catch (MatchException e19) {
                                                                    e17 = e19;
                                                                    break l38;
                                                                }
                                                            }
                                                            l42: {
                                                                try {
                                                                    if (activeFlags != null) {
                                                                        break l37;
                                                                    }
                                                                    if (!matches) {
                                                                        break l42;
                                                                    }
                                                                } catch (MatchException e19) {
                                                                    e17 = e19;
                                                                    break l38;
                                                                }
                                                                try {
                                                                    // u6 match: same two-step conversion as for uG,
                                                                    // seeded with a different static value.
                                                                    Object[] args = ReflectionHelper.pack(ReflectionHelper.findField(6610245344542793765L,
                                                                            key).get(null), innerKey);
                                                                    Method method = ReflectionHelper.findMethod(6548435761472969159L,
                                                                            key);
                                                                    Object converted;
                                                                    try {
                                                                        converted = method.invoke(model, args);
                                                                    } catch (InvocationTargetException e19) {
                                                                        throw e19.getTargetException();
                                                                    }
                                                                    Object[] convertArgs = ReflectionHelper.pack(plainKey,
                                                                            (g) converted);
                                                                    Method convertMethod = ReflectionHelper.findMethod(6640055291048821262L,
                                                                            key);
                                                                    try {
                                                                        return (com.intellij.ide.I.I.A) convertMethod.invoke(null,
                                                                                convertArgs);
                                                                    } catch (InvocationTargetException e19) {
                                                                        throw e19.getTargetException();
                                                                    }
                                                                } catch (MatchException e19) {
                                                                    e18 = e19;
                                                                    throw a(e18);
                                                                }
                                                            }
                                                            // Reached only when the flags are unset and the last
                                                            // test failed. A non-negative key runs the final u4
                                                            // test. A negative key returns the model itself,
                                                            // cast to the descriptor type, without any
                                                            // conversion.
                                                            try {
                                                                candidate = model;
                                                                if (key >= 0L) {
                                                                    if (flags == null) {
                                                                        matches = candidate instanceof u4;
                                                                        break l37;
                                                                    }
                                                                    break l36;
                                                                }
                                                                break l35;
                                                            } catch (MatchException e19) {
                                                                throw a(e19);
                                                            }
                                                        }
                                                        try {
                                                            throw a(e17);
                                                        } catch (MatchException e19) {
                                                            e18 = e19;
                                                        }
                                                        throw a(e18);
                                                    }
                                                    // If the last test failed, the method returns null.
                                                    // Otherwise the u4 static value drives the same
                                                    // first conversion step used for uG and u6.
                                                    try {
                                                        if (!matches) {
                                                            return null;
                                                        }
                                                        Object[] args = ReflectionHelper.pack(ReflectionHelper.findField(6490076385137470334L,
                                                                key).get(null), innerKey);
                                                        Method method = ReflectionHelper.findMethod(6548435761472969159L,
                                                                key);
                                                        Object converted;
                                                        try {
                                                            converted = method.invoke(model, args);
                                                        } catch (InvocationTargetException e17) {
                                                            throw e17.getTargetException();
                                                        }
                                                        candidate = (g) converted;
                                                    } catch (MatchException e17) {
                                                        throw a(e17);
                                                    }
                                                }
                                                // Final step for the paths that reach it: the static
                                                // converter resolved by the key turns candidate,
                                                // with plainKey, into the returned descriptor.
                                                Object[] args = ReflectionHelper.pack(plainKey, candidate);
                                                Method method = ReflectionHelper.findMethod(6640055291048821262L,
                                                        key);
                                                try {
                                                    candidate = method.invoke(null, args);
                                                } catch (InvocationTargetException e17) {
                                                    e16 = e17;
                                                    throw e16.getTargetException();
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (InvocationTargetException) null;
                                                }
                                                return (com.intellij.ide.I.I.A) candidate;
                                            } catch (InvocationTargetException e17) {
                                                e16 = e17;
                                            }
                                            throw e16.getTargetException();
                                        }
                                        try {
                                            // Each trailing block rethrows, through a, the
                                            // MatchException recorded by one stage's catch. They
                                            // are reached only through those catches, never by
                                            // normal flow.
                                            throw a(e14);
                                        } catch (MatchException e16) {
                                            e15 = e16;
                                        }
                                        throw a(e15);
                                    }
                                    try {
                                        throw a(e12);
                                    } catch (MatchException e14) {
                                        e13 = e14;
                                    }
                                    throw a(e13);
                                }
                                try {
                                    throw a(e10);
                                } catch (MatchException e12) {
                                    e11 = e12;
                                }
                                throw a(e11);
                            }
                            try {
                                throw a(e8);
                            } catch (MatchException e10) {
                                e9 = e10;
                            }
                            throw a(e9);
                        }
                        try {
                            throw a(e6);
                        } catch (MatchException e8) {
                            e7 = e8;
                        }
                        throw a(e7);
                    }
                    try {
                        throw a(e4);
                    } catch (MatchException e6) {
                        e5 = e6;
                    }
                    throw a(e5);
                }
                try {
                    throw a(e2);
                } catch (MatchException e4) {
                    e3 = e4;
                }
                throw a(e3);
            }
            try {
                throw a(e);
            } catch (MatchException e2) {
                e1 = e2;
            }
            throw a(e1);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Forwards ref, value and the unchanged key to a method resolved by the key, called on an
     * object read from a field of this instance. Nothing is returned, and any exception from the
     * call is unwrapped and rethrown unchecked.
     */
    @Override
    public void u(uR ref, Object value, long key) {
        try {
            long innerKey = key ^ 0L;
            Object target = ReflectionHelper.findField(-1397327198337655043L, key).get(this);
            Object[] args = ReflectionHelper.pack(ref, value, innerKey);
            Method method = ReflectionHelper.findMethod(-1554156506160513542L, key);
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Forwards ref and the key and returns the invoked method's result unchanged, as Object. It
     * locates its field and method with constants different from those of the three-argument
     * overload above.
     */
    @Override
    public Object u(uR ref, long key) {
        try {
            long innerKey = key ^ 0L;
            Object target = ReflectionHelper.findField(-2711528616040224712L, key).get(this);
            Object[] args = ReflectionHelper.pack(ref, innerKey);
            Method method = ReflectionHelper.findMethod(-2546867069824458880L, key);
            try {
                return (Object) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Packs first, second, function and the key in that order. The raw Function type means nothing
     * checks its element types here. The result is cast to U, so a return of any other type fails
     * with ClassCastException.
     */
    @Override
    public U u(uR first, uR second, Function function, long key) {
        try {
            long innerKey = key ^ 0L;
            Object target = ReflectionHelper.findField(-5864040886903972616L, key).get(this);
            Object[] args = ReflectionHelper.pack(first, second, function, innerKey);
            Method method = ReflectionHelper.findMethod(-5838874331051300705L, key);
            try {
                return (U) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The key sits before the BiFunction both in this signature and in the packed arguments. The
     * invoked method receives three uR values, then a long, then the BiFunction, in exactly that
     * order.
     */
    @Override
    public U u(uR first, uR second, uR third, long key, BiFunction function) {
        try {
            long innerKey = key ^ 0L;
            Object target = ReflectionHelper.findField(-2305892366214189671L, key).get(this);
            Object[] args = ReflectionHelper.pack(first, second, third, innerKey, function);
            Method method = ReflectionHelper.findMethod(-2334797273651433802L, key);
            try {
                return (U) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Forwards ref, consumer and the key. Like the other delegators, it re-reads the target object
     * from its field on every call rather than caching it.
     */
    @Override
    public U u(uR ref, Consumer consumer, long key) {
        try {
            long innerKey = key ^ 0L;
            Object target = ReflectionHelper.findField(8455969035094329151L, key).get(this);
            Object[] args = ReflectionHelper.pack(ref, consumer, innerKey);
            Method method = ReflectionHelper.findMethod(8332532549088560602L, key);
            try {
                return (U) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Here the key arrives split into three parameters, interleaved with the uR and Consumer
     * arguments.
     */
    @Override
    public U u(int keyHigh, uR first, uR second, char keyMid, int keyLow, Consumer consumer) {
        try {
            // Rebuilt with the same bit layout as in u_6, so the field and method lookups get the
            // full 64-bit key.
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long innerKey = key ^ 0L;
            // The unchanged key is split back into the same three parts, so the target receives
            // high, first, second, mid as a char, low and consumer. Example: 0x0000000100020003
            // splits into high 1, mid 2 and low 3.
            int high = (int) (innerKey >>> 32);
            int mid = (int) (innerKey << 32 >>> 48);
            int low = (int) (innerKey << 48 >>> 48);
            Object target = ReflectionHelper.findField(-6306226612542645731L, key).get(this);
            Object[] args = ReflectionHelper.pack(high, first, second, (char) mid, low, consumer);
            Method method = ReflectionHelper.findMethod(-5872791731856689322L, key);
            try {
                return (U) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Always throws an IllegalStateException with a formatted message chosen by kind.
    private static void y(int kind) {
        // The int cast keeps only the low 32 bits of this constant. That value is the key mixed
        // into every c call below, where it helps choose the table slot and the character keys.
        long key = 23265883105909L;
        // With the flags set, only the format and its first argument are decoded, and
        // String.format runs with the second argument still null.
        int[] flags = u();
        String format;
        Object[] formatArgs;
        l1: {
            MatchException e;
            l2: {
                MatchException e1;
                l3: {
                    try {
                        // (char) -192 is 65344, so the id is 45350220 - 65344 = 45284876. The
                        // later calls use -193, -194 and -195, giving ids 45284877, 45284878 and
                        // 45284879, one per string the message is built from.
                        format = c(45350220 - (char) -192, 45219150 + (char) -23443, (int) key);
                        formatArgs = new Object[2];
                        formatArgs[0] = c(45350220 - (char) -193, 45219150 + (char) -27629, (int) key);
                        if (flags != null) {
                            break l1;
                        }
                        // kind 1 selects one second argument; every other kind, including 0 and
                        // negative values, selects the other.
                        switch (kind) {
                            case 1:
                                break l2;
                            default:
                                break;
                        }
                    } catch (MatchException e2) {
                        try {
                            throw a(e2);
                        } catch (MatchException e3) {
                            e1 = e3;
                            break l3;
                        }
                    }
                    try {
                        try {
                            // The seed here is negative: -45219150 - 42710, because (char) -22826
                            // is 42710. Only its low 16 bits matter, since c uses just the low two
                            // bytes of seed ^ key.
                            formatArgs[1] = c(45350220 - (char) -194, -45219150 + -(char) -22826, (int) key);
                            if (flags != null) {
                                break l2;
                            }
                            break l1;
                        } catch (MatchException e2) {
                            e1 = e2;
                        }
                    } catch (MatchException e2) {
                        e = e2;
                        throw a(e);
                    }
                }
                try {
                    throw a(e1);
                } catch (MatchException e2) {
                    e = e2;
                    throw a(e);
                }
            }
            try {
                // kind 1 path: decodes the alternative second argument before formatting.
                formatArgs[1] = c(45350220 - (char) -195, 45219150 + (char) -11903, (int) key);
                break l1;
            } catch (MatchException e1) {
                e = e1;
            }
            throw a(e);
        }
        // The placeholders come from the decoded format. The argument array always has two
        // elements, the second possibly null as described above.
        String message = String.format(format, formatArgs);
        throw new IllegalStateException(message);
    }

    /**
     * Replaces the shared flags for every instance at once. Each later call of u_6, u(long, g) or
     * y(int) copies the reference at entry, so a change affects only calls that start afterwards.
     * The array's contents are never read in this class; only whether the reference is null
     * matters.
     */
    public static void u(int[] flags) {
        u = flags;
    }

    /**
     * Returns the shared reference itself, not a copy. It is null unless u(int[]) has stored a
     * non-null array.
     */
    public static int[] u() {
        return u;
    }

    /**
     * Identity helper: returns its argument, so throw a(e) rethrows the same exception object with
     * its original stack trace.
     */
    private static MatchException a(MatchException e) {
        return e;
    }

    // Decodes the string at the slot derived from id and key, caching the result.
    private static String c(int id, int seed, int key) {
        // Only the low 16 bits survive the mask, but h and i hold four entries, so a slot outside
        // 0 to 3 throws ArrayIndexOutOfBoundsException. Example: id 1 with key 0x5479 gives (1 ^
        // 0x5479 ^ 0x5479) & 0xffff = 1.
        int slot = (id ^ key ^ 0x5479) & 0xffff;
        // A cached entry is returned as it is, whatever seed or key the current call passes.
        if (i[slot] == null) {
            // toCharArray returns a fresh array, so decoding works on a copy and h itself is never
            // modified.
            char[] chars = h[slot].toCharArray();
            int shift;
            // The low byte of the first encoded character picks an offset from this 256-entry
            // table. That character is then decoded in the loop like every other position.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 189;
                    break;
                case 1:
                    shift = 24;
                    break;
                case 2:
                    shift = 68;
                    break;
                case 3:
                    shift = 11;
                    break;
                case 4:
                    shift = 55;
                    break;
                case 5:
                    shift = 230;
                    break;
                case 6:
                    shift = 51;
                    break;
                case 7:
                    shift = 124;
                    break;
                case 8:
                    shift = 172;
                    break;
                case 9:
                    shift = 109;
                    break;
                case 10:
                    shift = 116;
                    break;
                case 11:
                    shift = 25;
                    break;
                case 12:
                    shift = 200;
                    break;
                case 13:
                    shift = 53;
                    break;
                case 14:
                    shift = 106;
                    break;
                case 15:
                    shift = 112;
                    break;
                case 16:
                    shift = 205;
                    break;
                case 17:
                    shift = 143;
                    break;
                case 18:
                    shift = 199;
                    break;
                case 19:
                    shift = 140;
                    break;
                case 20:
                    shift = 92;
                    break;
                case 21:
                    shift = 89;
                    break;
                case 22:
                    shift = 246;
                    break;
                case 23:
                    shift = 7;
                    break;
                case 24:
                    shift = 153;
                    break;
                case 25:
                    shift = 232;
                    break;
                case 26:
                    shift = 145;
                    break;
                case 27:
                    shift = 186;
                    break;
                case 28:
                    shift = 80;
                    break;
                case 29:
                    shift = 181;
                    break;
                case 30:
                    shift = 161;
                    break;
                case 31:
                    shift = 159;
                    break;
                case 32:
                    shift = 203;
                    break;
                case 33:
                    shift = 9;
                    break;
                case 34:
                    shift = 36;
                    break;
                case 35:
                    shift = 46;
                    break;
                case 36:
                    shift = 241;
                    break;
                case 37:
                    shift = 247;
                    break;
                case 38:
                    shift = 75;
                    break;
                case 39:
                    shift = 188;
                    break;
                case 40:
                    shift = 185;
                    break;
                case 41:
                    shift = 102;
                    break;
                case 42:
                    shift = 162;
                    break;
                case 43:
                    shift = 105;
                    break;
                case 44:
                    shift = 100;
                    break;
                case 45:
                    shift = 59;
                    break;
                case 46:
                    shift = 71;
                    break;
                case 47:
                    shift = 23;
                    break;
                case 48:
                    shift = 14;
                    break;
                case 49:
                    shift = 132;
                    break;
                case 50:
                    shift = 52;
                    break;
                case 51:
                    shift = 85;
                    break;
                case 52:
                    shift = 215;
                    break;
                case 53:
                    shift = 38;
                    break;
                case 54:
                    shift = 226;
                    break;
                case 55:
                    shift = 122;
                    break;
                case 56:
                    shift = 234;
                    break;
                case 57:
                    shift = 34;
                    break;
                case 58:
                    shift = 123;
                    break;
                case 59:
                    shift = 139;
                    break;
                case 60:
                    shift = 180;
                    break;
                case 61:
                    shift = 119;
                    break;
                case 62:
                    shift = 195;
                    break;
                case 63:
                    shift = 4;
                    break;
                case 64:
                    shift = 50;
                    break;
                case 65:
                    shift = 182;
                    break;
                case 66:
                    shift = 222;
                    break;
                case 67:
                    shift = 174;
                    break;
                case 68:
                    shift = 171;
                    break;
                case 69:
                    shift = 216;
                    break;
                case 70:
                    shift = 82;
                    break;
                case 71:
                    shift = 33;
                    break;
                case 72:
                    shift = 1;
                    break;
                case 73:
                    shift = 63;
                    break;
                case 74:
                    shift = 101;
                    break;
                case 75:
                    shift = 42;
                    break;
                case 76:
                    shift = 142;
                    break;
                case 77:
                    shift = 88;
                    break;
                case 78:
                    shift = 245;
                    break;
                case 79:
                    shift = 184;
                    break;
                case 80:
                    shift = 91;
                    break;
                case 81:
                    shift = 54;
                    break;
                case 82:
                    shift = 108;
                    break;
                case 83:
                    shift = 70;
                    break;
                case 84:
                    shift = 154;
                    break;
                case 85:
                    shift = 45;
                    break;
                case 86:
                    shift = 129;
                    break;
                case 87:
                    shift = 227;
                    break;
                case 88:
                    shift = 78;
                    break;
                case 89:
                    shift = 166;
                    break;
                case 90:
                    shift = 5;
                    break;
                case 91:
                    shift = 218;
                    break;
                case 92:
                    shift = 243;
                    break;
                case 93:
                    shift = 231;
                    break;
                case 94:
                    shift = 209;
                    break;
                case 95:
                    shift = 156;
                    break;
                case 96:
                    shift = 72;
                    break;
                case 97:
                    shift = 204;
                    break;
                case 98:
                    shift = 165;
                    break;
                case 99:
                    shift = 240;
                    break;
                case 100:
                    shift = 104;
                    break;
                case 101:
                    shift = 79;
                    break;
                case 102:
                    shift = 48;
                    break;
                case 103:
                    shift = 30;
                    break;
                case 104:
                    shift = 74;
                    break;
                case 105:
                    shift = 252;
                    break;
                case 106:
                    shift = 221;
                    break;
                case 107:
                    shift = 133;
                    break;
                case 108:
                    shift = 167;
                    break;
                case 109:
                    shift = 31;
                    break;
                case 110:
                    shift = 177;
                    break;
                case 111:
                    shift = 225;
                    break;
                case 112:
                    shift = 150;
                    break;
                case 113:
                    shift = 19;
                    break;
                case 114:
                    shift = 235;
                    break;
                case 115:
                    shift = 18;
                    break;
                case 116:
                    shift = 67;
                    break;
                case 117:
                    shift = 103;
                    break;
                case 118:
                    shift = 152;
                    break;
                case 119:
                    shift = 193;
                    break;
                case 120:
                    shift = 43;
                    break;
                case 121:
                    shift = 17;
                    break;
                case 122:
                    shift = 229;
                    break;
                case 123:
                    shift = 238;
                    break;
                case 124:
                    shift = 253;
                    break;
                case 125:
                    shift = 77;
                    break;
                case 126:
                    shift = 236;
                    break;
                case 127:
                    shift = 147;
                    break;
                case 128:
                    shift = 111;
                    break;
                case 129:
                    shift = 76;
                    break;
                case 130:
                    shift = 250;
                    break;
                case 131:
                    shift = 37;
                    break;
                case 132:
                    shift = 208;
                    break;
                case 133:
                    shift = 40;
                    break;
                case 134:
                    shift = 114;
                    break;
                case 135:
                    shift = 183;
                    break;
                case 136:
                    shift = 211;
                    break;
                case 137:
                    shift = 190;
                    break;
                case 138:
                    shift = 146;
                    break;
                case 139:
                    shift = 223;
                    break;
                case 140:
                    shift = 198;
                    break;
                case 141:
                    shift = 149;
                    break;
                case 142:
                    shift = 187;
                    break;
                case 143:
                    shift = 158;
                    break;
                case 144:
                    shift = 66;
                    break;
                case 145:
                    shift = 207;
                    break;
                case 146:
                    shift = 94;
                    break;
                case 147:
                    shift = 148;
                    break;
                case 148:
                    shift = 107;
                    break;
                case 149:
                    shift = 134;
                    break;
                case 150:
                    shift = 28;
                    break;
                case 151:
                    shift = 96;
                    break;
                case 152:
                    shift = 192;
                    break;
                case 153:
                    shift = 170;
                    break;
                case 154:
                    shift = 121;
                    break;
                case 155:
                    shift = 69;
                    break;
                case 156:
                    shift = 99;
                    break;
                case 157:
                    shift = 0;
                    break;
                case 158:
                    shift = 29;
                    break;
                case 159:
                    shift = 164;
                    break;
                case 160:
                    shift = 244;
                    break;
                case 161:
                    shift = 117;
                    break;
                case 162:
                    shift = 113;
                    break;
                case 163:
                    shift = 57;
                    break;
                case 164:
                    shift = 6;
                    break;
                case 165:
                    shift = 35;
                    break;
                case 166:
                    shift = 237;
                    break;
                case 167:
                    shift = 115;
                    break;
                case 168:
                    shift = 32;
                    break;
                case 169:
                    shift = 73;
                    break;
                case 170:
                    shift = 86;
                    break;
                case 171:
                    shift = 137;
                    break;
                case 172:
                    shift = 206;
                    break;
                case 173:
                    shift = 135;
                    break;
                case 174:
                    shift = 118;
                    break;
                case 175:
                    shift = 212;
                    break;
                case 176:
                    shift = 173;
                    break;
                case 177:
                    shift = 155;
                    break;
                case 178:
                    shift = 217;
                    break;
                case 179:
                    shift = 220;
                    break;
                case 180:
                    shift = 160;
                    break;
                case 181:
                    shift = 110;
                    break;
                case 182:
                    shift = 26;
                    break;
                case 183:
                    shift = 83;
                    break;
                case 184:
                    shift = 202;
                    break;
                case 185:
                    shift = 239;
                    break;
                case 186:
                    shift = 219;
                    break;
                case 187:
                    shift = 213;
                    break;
                case 188:
                    shift = 58;
                    break;
                case 189:
                    shift = 95;
                    break;
                case 190:
                    shift = 39;
                    break;
                case 191:
                    shift = 254;
                    break;
                case 192:
                    shift = 49;
                    break;
                case 193:
                    shift = 15;
                    break;
                case 194:
                    shift = 2;
                    break;
                case 195:
                    shift = 214;
                    break;
                case 196:
                    shift = 210;
                    break;
                case 197:
                    shift = 179;
                    break;
                case 198:
                    shift = 87;
                    break;
                case 199:
                    shift = 20;
                    break;
                case 200:
                    shift = 22;
                    break;
                case 201:
                    shift = 163;
                    break;
                case 202:
                    shift = 41;
                    break;
                case 203:
                    shift = 56;
                    break;
                case 204:
                    shift = 60;
                    break;
                case 205:
                    shift = 138;
                    break;
                case 206:
                    shift = 242;
                    break;
                case 207:
                    shift = 249;
                    break;
                case 208:
                    shift = 178;
                    break;
                case 209:
                    shift = 151;
                    break;
                case 210:
                    shift = 228;
                    break;
                case 211:
                    shift = 194;
                    break;
                case 212:
                    shift = 120;
                    break;
                case 213:
                    shift = 21;
                    break;
                case 214:
                    shift = 201;
                    break;
                case 215:
                    shift = 44;
                    break;
                case 216:
                    shift = 196;
                    break;
                case 217:
                    shift = 65;
                    break;
                case 218:
                    shift = 90;
                    break;
                case 219:
                    shift = 141;
                    break;
                case 220:
                    shift = 13;
                    break;
                case 221:
                    shift = 233;
                    break;
                case 222:
                    shift = 97;
                    break;
                case 223:
                    shift = 12;
                    break;
                case 224:
                    shift = 197;
                    break;
                case 225:
                    shift = 136;
                    break;
                case 226:
                    shift = 47;
                    break;
                case 227:
                    shift = 176;
                    break;
                case 228:
                    shift = 81;
                    break;
                case 229:
                    shift = 126;
                    break;
                case 230:
                    shift = 98;
                    break;
                case 231:
                    shift = 248;
                    break;
                case 232:
                    shift = 27;
                    break;
                case 233:
                    shift = 175;
                    break;
                case 234:
                    shift = 16;
                    break;
                case 235:
                    shift = 224;
                    break;
                case 236:
                    shift = 62;
                    break;
                case 237:
                    shift = 10;
                    break;
                case 238:
                    shift = 8;
                    break;
                case 239:
                    shift = 169;
                    break;
                case 240:
                    shift = 130;
                    break;
                case 241:
                    shift = 255;
                    break;
                case 242:
                    shift = 131;
                    break;
                case 243:
                    shift = 93;
                    break;
                case 244:
                    shift = 168;
                    break;
                case 245:
                    shift = 251;
                    break;
                case 246:
                    shift = 3;
                    break;
                case 247:
                    shift = 127;
                    break;
                case 248:
                    shift = 144;
                    break;
                case 249:
                    shift = 157;
                    break;
                case 250:
                    shift = 84;
                    break;
                case 251:
                    shift = 128;
                    break;
                case 252:
                    shift = 191;
                    break;
                case 253:
                    shift = 61;
                    break;
                case 254:
                    shift = 64;
                    break;
                default:
                    shift = 125;
                    break;
            }
            int offset = shift;
            int mixed;
            // Each starting key is one byte of seed ^ key minus the offset, wrapped into 0..255.
            // The low byte feeds even positions and the second byte feeds odd positions. Example:
            // low byte 10 with offset 24 gives -14, which becomes 242.
            int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // (mixed & 0xffff) >>> 8 isolates bits 8 to 15, so bits above 15 of seed and key never
            // affect the result.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions each carry their own running key. A character's value
            // therefore affects only later characters of the same parity.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    // After decoding, the even key is rotated right by 3 within one byte and XORed
                    // with the decoded character. Example: 242 rotates to (242 >>> 3) | ((242 <<
                    // 5) & 0xff), which is 30 | 64 = 94, before that XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    // Same update for odd positions, using oddKey and the newly decoded odd
                    // character.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Interned so repeated uses of equal text share one String. Storing it lets later
            // calls for this slot skip decoding.
            i[slot] = new String(chars).intern();
        }
        return i[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is, whatever its
        // type. The RuntimeException return type lets callers write throw rethrow$(e), which
        // satisfies the compiler's return and definite-assignment checks.
        throw (T) thrown;
    }
}
