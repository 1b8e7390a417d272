/*
 * Implements H by forwarding each call to another object picked at run time. Most methods
 * reflectively invoke a lookup on this instance to get a handler for the subject, then invoke the
 * matching method on that handler with the caller's arguments; a few instead read a field of this
 * object and call through the object they find. Key arguments arrive either as one long or split
 * into an int, a char and an int, and every reflective step gets the same key, with the lookup
 * step usually receiving a value derived from it. In several methods a null String result with a
 * non-negative key triggers a static method invoked with a numeric code. The static u(int) in this
 * file turns such a code into a formatted message and always throws, taking its text from a table
 * decoded in the static initializer and cached per entry by a(int, int, int).
 */
package com.intellij.ide.I.u;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import com.intellij.ide.I.H;
import com.intellij.ide.I.N;
import com.intellij.ide.I.O;
import com.intellij.ide.I.n;
import com.intellij.ide.I.f.D;
import com.intellij.ide.I.f.ui;
import com.intellij.u.u.c;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards each call to a handler chosen for the given item. Members are resolved
 * reflectively through {@link t} with keys derived from the call's key arguments.
 */
class i implements H {

    /**
     * Assigned once in the constructor from its second argument and never reassigned; the methods
     * below read instance fields only through ReflectionHelper.findField ids, not by name.
     */
    final D val$defaultMessages;
    /**
     * The enclosing q instance passed as the constructor's first argument; like the field above it
     * is final and set exactly once.
     */
    final q this$0;
    // encoded string table and the cache of decoded entries
    private static final String[] a;
    /**
     * Same length as a; slot k stays null until a(int, int, int) first decodes entry k, after
     * which the stored string is returned for every later request of that slot.
     */
    private static final String[] b;

    // decodes the string table read by a(int, int, int)
    static {
        // Holds the 11 entries produced below; its length matches b, and a(int, int, int) indexes
        // both arrays, so every index it computes has to fall in 0..10.
        String[] decoded = new String[11];
        int count = 0;
        // Source text of the first pass; packedLength caps the offset so reading stops when the
        // next chunk would start at or past the end.
        String packed = "";
        int packedLength = ""
                .length();
        // Length of the very first chunk; every later chunk takes its length from the char that
        // sits just before it in the source.
        char chunkLength = '*';
        // Starts at -1 because each chunk is read after offset++, so the first chunk begins at 0
        // and later chunks begin just past their length char.
        int offset = -1;
        // Each pass of this labelled loop decodes one chunk into one table entry; it is left only
        // through break chunks once the second source is used up.
        chunks: while (true) {
            // XOR seed for chunks of the first source; the second source switches it to 53 further
            // down.
            int seed = 43;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            // -1 while chunks come from the first source, 0 once the second source is being read;
            // the switch on passCopy uses it to decide what happens after a chunk is stored.
            int pass = -1;
            while (true) {
                int passCopy = pass;
                int passAlias = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mask = seed;
                int decoding;
                // A chunk of at most one char is decoded before its end check, a longer one is
                // checked first; both paths then alternate one check with one decoded char until
                // index reaches the chunk length.
                if (charCount <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                while (true) {
                    if (decoding != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int maskCopy = mask;
                        limit = limitCopy;
                        // Reaching the limit means every char of the chunk has been transformed,
                        // so the buffer now holds the finished entry and is stored as an interned
                        // string.
                        if (limitCopy <= index) {
                            String value = new String(buffer).intern();
                            int limitAlias = limit;
                            switch (passCopy) {
                                case 0:
                                    // Second-source entry: after storing it the offset moves past
                                    // the chunk onto the next length char; when no chunk remains
                                    // the table is published and decoding ends.
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    // a is assigned only after the last chunk, so a(int, int, int)
                                    // never sees a partly filled table; b is created with the same
                                    // 11 slots, all null.
                                    a = decoded;
                                    b = new String[11];
                                    break chunks;
                                default:
                                    // First-source entry: stored the same way, and while chunks
                                    // remain the outer loop restarts, which also resets seed to 43
                                    // and pass to -1.
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue chunks;
                                    }
                                    // First source used up: the same offset, length and chunk
                                    // variables are reused for the second source, with its own
                                    // starting chunk length and offset reset to -1.
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0014';
                                    offset = -1;
                                    break;
                            }
                            // Shared tail of both cases above: the seed becomes 53, the offset
                            // steps past the length char, the next chunk is cut out, and pass 0
                            // routes later chunks to the second-source case.
                            seed = 53;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    int maskCopy = mask;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char[] output = target;
                        int slot = position;
                        int xorKey = maskCopy;
                        char current = target[position];
                        int step;
                        // The per-position step repeats every 7 chars and is combined with the
                        // pass seed; for example index 9 gives 9 % 7 = 2, step 3, and with seed 43
                        // the char is XORed with 43 ^ 3 = 40.
                        switch (index % 7) {
                            case 0:
                                step = 117;
                                break;
                            case 1:
                                step = 123;
                                break;
                            case 2:
                                step = 3;
                                break;
                            case 3:
                                step = 6;
                                break;
                            case 4:
                                step = 34;
                                break;
                            case 5:
                                step = 125;
                                break;
                            default:
                                step = 56;
                                break;
                        }
                        output[slot] = (char) (current ^ (xorKey ^ step));
                        index++;
                        // mask holds the seed, 43 or 53, which is never zero, so after every
                        // transformed char control returns to the end-of-chunk check rather than
                        // staying in this inner loop.
                        if (mask != 0) {
                            decoding = 1;
                            break;
                        }
                        maskCopy = mask;
                        target = buffer;
                        position = mask;
                    }
                }
            }
        }
    }

    /**
     * Stores both arguments; the instance needs nothing else before its H methods are called.
     */
    i(q outer, D defaultMessages) {
        this$0 = outer;
        val$defaultMessages = defaultMessages;
    }

    /**
     * Works in two reflective steps: the lookup on this instance receives the subject, the flag
     * and the parts of the derived lookup key, and the call on the returned handler receives all
     * of this method's arguments in a different order.
     */
    @Override
    public O u(int keyHigh, n subject, boolean flag, char keyMid, boolean extraFlag, int keyLow) {
        try {
            // Packs the three parts into one long: keyHigh fills bits 32..63, keyMid bits 16..31
            // and the low 16 bits of keyLow bits 0..15. Example: keyHigh 1, keyMid 2, keyLow 3
            // give 0x0000000100020003; keyLow -1 contributes 0xFFFF because its upper bits are
            // dropped.
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // The lookup step receives the key XORed with a constant particular to this method, so
            // it sees a different value from the one the handler call receives.
            long lookupKey = key ^ 0x25f59fc629cbL;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMid = (int) (lookupKey << 32 >>> 48);
            int lookupLow = (int) (lookupKey << 48 >>> 48);
            // XOR with zero leaves the key unchanged, so the three call parts below are exactly
            // keyHigh, keyMid and the low 16 bits of keyLow.
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMid = (int) (callKey << 32 >>> 48);
            int callLow = (int) (callKey << 48 >>> 48);
            // These arguments follow the parameter order of u_3 (subject, flag, int, char, int).
            Object[] lookupArgs = ReflectionHelper.pack(subject, flag, lookupHigh, (char) lookupMid, lookupLow);
            // The same combined key accompanies every ReflectionHelper lookup in this class,
            // together with an id that differs per call site.
            Method lookupMethod = ReflectionHelper.findMethod(1863098800168726298L, key);
            Object handler;
            try {
                handler = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                // Method.invoke wraps anything the target throws in InvocationTargetException;
                // throwing getTargetException passes on the original exception, and the outer
                // catch hands it to rethrow$ unchanged.
                throw e.getTargetException();
            }
            Object[] callArgs = ReflectionHelper.pack(callHigh, subject, flag, (char) callMid, extraFlag, callLow);
            Method callMethod = ReflectionHelper.findMethod(1847774244850313332L, key);
            try {
                // The handler's result is cast to O and returned; if the handler returns null,
                // null is returned.
                return (O) callMethod.invoke(handler, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked ones included, leaves unchanged through rethrow$, which
            // lets this method throw exceptions its signature does not declare.
            throw rethrow$(thrown);
        }
    }

    /**
     * The key arrives as one long; only the lookup step gets it split into int, char and int
     * parts, while the handler call receives the whole long.
     */
    @Override
    public boolean u(long key, n subject, boolean flag, boolean extraFlag) {
        try {
            long lookupKey = key ^ 0xa9b347b856cL;
            // Splitting reverses the packing: bits 32..63, bits 16..31 and bits 0..15. Example:
            // 0x0000ABCD12345678 yields high 0xABCD, mid 0x1234, low 0x5678.
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMid = (int) (lookupKey << 32 >>> 48);
            int lookupLow = (int) (lookupKey << 48 >>> 48);
            long callKey = key ^ 0L;
            Object[] lookupArgs = ReflectionHelper.pack(subject, flag, lookupHigh, (char) lookupMid, lookupLow);
            Method lookupMethod = ReflectionHelper.findMethod(-5369380292421303363L, key);
            Object handler;
            try {
                handler = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ReflectionHelper.pack(callKey, subject, flag, extraFlag);
            Method callMethod = ReflectionHelper.findMethod(-5397509568973274475L, key);
            try {
                // The result is cast to Boolean and unboxed for the primitive return type, so a
                // null from the handler ends in a NullPointerException.
                return (Boolean) callMethod.invoke(handler, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Same two-step pattern as the first u method, but the handler call receives the subject first
     * and then the key parts and both flags, and no result is returned.
     */
    @Override
    public void u(n subject, int keyHigh, char keyMid, int keyLow, boolean flag, boolean extraFlag) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long lookupKey = key ^ 0x3f11d876b339L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMid = (int) (lookupKey << 32 >>> 48);
            int lookupLow = (int) (lookupKey << 48 >>> 48);
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMid = (int) (callKey << 32 >>> 48);
            int callLow = (int) (callKey << 48 >>> 48);
            Object[] lookupArgs = ReflectionHelper.pack(subject, flag, lookupHigh, (char) lookupMid, lookupLow);
            Method lookupMethod = ReflectionHelper.findMethod(-8995636135175391768L, key);
            Object handler;
            try {
                handler = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ReflectionHelper.pack(subject, callHigh, (char) callMid, callLow, flag, extraFlag);
            Method callMethod = ReflectionHelper.findMethod(-8984902810864764409L, key);
            try {
                callMethod.invoke(handler, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * The lookup step here gets the derived key as one long plus the subject, the parameter order
     * of the private u(long, n) below, while the handler call gets the split key parts around the
     * subject.
     */
    @Override
    public void u(int keyHigh, char keyMid, n subject, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long lookupKey = key ^ 0x891c8608d34L;
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMid = (int) (callKey << 32 >>> 48);
            int callLow = (int) (callKey << 48 >>> 48);
            // Only two arguments go to this lookup: it receives no flag, unlike the lookups that
            // pass the split key.
            Object[] lookupArgs = ReflectionHelper.pack(lookupKey, subject);
            Method lookupMethod = ReflectionHelper.findMethod(8394662840878836323L, key);
            Object handler;
            try {
                handler = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ReflectionHelper.pack(callHigh, (char) callMid, subject, callLow);
            Method callMethod = ReflectionHelper.findMethod(8358731463837704633L, key);
            try {
                callMethod.invoke(handler, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * value is passed to the handler untouched; the lookup step sees only the derived key and the
     * subject.
     */
    @Override
    public void u(n subject, long key, A value) {
        try {
            long lookupKey = key ^ 0xe089e3c6db5L;
            long callKey = key ^ 0L;
            Object[] lookupArgs = ReflectionHelper.pack(lookupKey, subject);
            Method lookupMethod = ReflectionHelper.findMethod(-7710492444913186078L, key);
            Object handler;
            try {
                handler = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ReflectionHelper.pack(subject, callKey, value);
            Method callMethod = ReflectionHelper.findMethod(-7725949967497014730L, key);
            try {
                callMethod.invoke(handler, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns the handler's List as it is, unchecked and uncopied; context is passed only to the
     * handler call, never to the lookup.
     */
    @Override
    public List u(long key, n subject, c context) {
        try {
            long lookupKey = key ^ 0xa96f3f60183L;
            long callKey = key ^ 0L;
            Object[] lookupArgs = ReflectionHelper.pack(lookupKey, subject);
            Method lookupMethod = ReflectionHelper.findMethod(-519928918433093932L, key);
            Object handler;
            try {
                handler = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ReflectionHelper.pack(callKey, subject, context);
            Method callMethod = ReflectionHelper.findMethod(-537394021174360877L, key);
            try {
                return (List) callMethod.invoke(handler, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * The lookup step takes the derived long key and the subject; the flag is passed only to the
     * handler call.
     */
    @Override
    public String v(n subject, boolean flag, long key) {
        try {
            long lookupKey = key ^ 0x27281851609bL;
            long callKey = key ^ 0L;
            Object[] lookupArgs = ReflectionHelper.pack(lookupKey, subject);
            Method lookupMethod = ReflectionHelper.findMethod(-7363109577884121140L, key);
            Object handler;
            try {
                handler = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ReflectionHelper.pack(subject, flag, callKey);
            Method callMethod = ReflectionHelper.findMethod(-7372881275796228467L, key);
            try {
                return (String) callMethod.invoke(handler, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Both steps get split keys: the lookup gets the parts of the derived key, the handler gets
     * the parts of the original key; the flag goes to both.
     */
    @Override
    public String u(n subject, boolean flag, int keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long lookupKey = key ^ 0xe1550e520c8L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMid = (int) (lookupKey << 32 >>> 48);
            int lookupLow = (int) (lookupKey << 48 >>> 48);
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMid = (int) (callKey << 32 >>> 48);
            int callLow = (int) (callKey << 48 >>> 48);
            Object[] lookupArgs = ReflectionHelper.pack(subject, flag, lookupHigh, (char) lookupMid, lookupLow);
            Method lookupMethod = ReflectionHelper.findMethod(1213761451968194073L, key);
            Object handler;
            try {
                handler = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ReflectionHelper.pack(subject, flag, callHigh, (char) callMid, callLow);
            Method callMethod = ReflectionHelper.findMethod(1206877844069235088L, key);
            try {
                return (String) callMethod.invoke(handler, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Receives a long key but splits it only for the lookup step; the handler call gets the
     * subject, the whole long and the flag.
     */
    @Override
    public String y(n subject, long key, boolean flag) {
        try {
            long lookupKey = key ^ 0x7393be258098L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMid = (int) (lookupKey << 32 >>> 48);
            int lookupLow = (int) (lookupKey << 48 >>> 48);
            long callKey = key ^ 0L;
            Object[] lookupArgs = ReflectionHelper.pack(subject, flag, lookupHigh, (char) lookupMid, lookupLow);
            Method lookupMethod = ReflectionHelper.findMethod(-5726230053409208759L, key);
            Object handler;
            try {
                handler = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ReflectionHelper.pack(subject, callKey, flag);
            Method callMethod = ReflectionHelper.findMethod(-5726088478588096031L, key);
            try {
                return (String) callMethod.invoke(handler, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * No lookup step here: the target object is read from a field of this instance, and the
     * combined key is split again for the call.
     */
    @Override
    public String I(n subject, int keyHigh, char keyMid, boolean flag, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMid = (int) (callKey << 32 >>> 48);
            int callLow = (int) (callKey << 48 >>> 48);
            // Field.get on this instance supplies the receiver; if the field holds null,
            // Method.invoke fails with NullPointerException for an instance method.
            Object host = ReflectionHelper.findField(2882513460643943634L, key).get(this);
            Object[] callArgs = ReflectionHelper.pack(subject, callHigh, (char) callMid, flag, callLow);
            Method callMethod = ReflectionHelper.findMethod(2883216703740010082L, key);
            try {
                return (String) callMethod.invoke(host, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public String c(n subject, boolean flag, long key) {
        try {
            long callKey = key ^ 0L;
            Object host = ReflectionHelper.findField(2196348223651766952L, key).get(this);
            Object[] callArgs = ReflectionHelper.pack(subject, flag, callKey);
            Method callMethod = ReflectionHelper.findMethod(2195987756624923975L, key);
            try {
                return (String) callMethod.invoke(host, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Same field-then-call pattern, with only the key parts as arguments; the result is cast to
     * ui.
     */
    @Override
    public ui u(int keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMid = (int) (callKey << 32 >>> 48);
            int callLow = (int) (callKey << 48 >>> 48);
            Object host = ReflectionHelper.findField(205625356222791176L, key).get(this);
            Object[] callArgs = ReflectionHelper.pack(callHigh, (char) callMid, callLow);
            Method callMethod = ReflectionHelper.findMethod(205392472944971363L, key);
            try {
                return (ui) callMethod.invoke(host, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Calls the handler as usual, then checks the result: only a null result together with a key
     * above zero leads to the static report call with code 0. Example: key 0 with a null result
     * returns null without reporting.
     */
    @NotNull
    @Override
    public String u(@Nullable n subject, long key) {
        try {
            long lookupKey = key ^ 0x12a71f835571L;
            long callKey = key ^ 0L;
            try {
                Object[] lookupArgs = ReflectionHelper.pack(lookupKey, subject);
                Method lookupMethod = ReflectionHelper.findMethod(-6036284379441728986L, key);
                Object handler;
                try {
                    handler = lookupMethod.invoke(this, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] callArgs = ReflectionHelper.pack(subject, callKey);
                Method callMethod = ReflectionHelper.findMethod(-6036700369009055909L, key);
                String result;
                try {
                    result = (String) callMethod.invoke(handler, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Method.invoke with a null receiver works only for a static method, so the method
                // found here must be static; it receives the single error code.
                if (key > 0L && result == null) {
                    Object[] errorArgs = ReflectionHelper.pack(0);
                    Method reportMethod = ReflectionHelper.findMethod(-6036727355837290581L, key);
                    try {
                        reportMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                // a(IllegalStateException) returns its argument, so this catch rethrows the same
                // exception, which then passes through the outer catch unchanged.
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Like the method above, but the null check uses keyHigh alone: any keyHigh of zero or more
     * with a null result reports code 1, so keyHigh -1 never reports whatever keyMid and keyLow
     * are.
     */
    @NotNull
    @Override
    public String c(@Nullable n subject, int keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long lookupKey = key ^ 0x4266f86a6801L;
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMid = (int) (callKey << 32 >>> 48);
            int callLow = (int) (callKey << 48 >>> 48);
            try {
                Object[] lookupArgs = ReflectionHelper.pack(lookupKey, subject);
                Method lookupMethod = ReflectionHelper.findMethod(-7977388317705777322L, key);
                Object handler;
                try {
                    handler = lookupMethod.invoke(this, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] callArgs = ReflectionHelper.pack(subject, callHigh, (char) callMid, callLow);
                Method callMethod = ReflectionHelper.findMethod(-7977665512955290486L, key);
                String result;
                try {
                    result = (String) callMethod.invoke(handler, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Tests only keyHigh, the top 32 bits of the key, so the sign of the combined key
                // decides the report.
                if (keyHigh >= 0 && result == null) {
                    Object[] errorArgs = ReflectionHelper.pack(1);
                    Method reportMethod = ReflectionHelper.findMethod(-7977725736867439909L, key);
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
            throw rethrow$(thrown);
        }
    }

    /**
     * Same shape as u(n, long) above, but the test is key >= 0, so a key of exactly 0 also
     * reports, here with code 2.
     */
    @NotNull
    @Override
    public String I(@Nullable n subject, long key) {
        try {
            long lookupKey = key ^ 0x17a06f1103f1L;
            long callKey = key ^ 0L;
            try {
                Object[] lookupArgs = ReflectionHelper.pack(lookupKey, subject);
                Method lookupMethod = ReflectionHelper.findMethod(-379768765682768730L, key);
                Object handler;
                try {
                    handler = lookupMethod.invoke(this, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] callArgs = ReflectionHelper.pack(subject, callKey);
                Method callMethod = ReflectionHelper.findMethod(-380077862677850480L, key);
                String result;
                try {
                    result = (String) callMethod.invoke(handler, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && result == null) {
                    Object[] errorArgs = ReflectionHelper.pack(2);
                    Method reportMethod = ReflectionHelper.findMethod(-380209525875199701L, key);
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
            throw rethrow$(thrown);
        }
    }

    /**
     * Behaves in two ways depending on z.I(). When it returns 0 the text argument is returned as
     * it is, without lookup or handler. Otherwise a null text first triggers report code 3 and, if
     * that call returns, the handler path runs as in the other methods.
     */
    @NotNull
    @Override
    public String u(@Nullable long key, @Nullable com.intellij.ide.I.@NotNull n subject, @NotNull String text) {
        try {
            long lookupKey = key ^ 0x346516487d74L;
            long callKey = key ^ 0L;
            int mode = z.I();
            String result;
            resolved: {
                checked: {
                    IllegalStateException failure;
                    try {
                        result = text;
                        // With mode 0 the labelled block is left at once, so result keeps the text
                        // and only the final null check below still applies.
                        if (mode == 0) {
                            break resolved;
                        }
                        if (result != null) {
                            break checked;
                        }
                    } catch (IllegalStateException error) {
                        try {
                            throw a(error);
                        } catch (IllegalStateException rethrown) {
                            failure = rethrown;
                            throw a(failure);
                        }
                    }
                    try {
                        // Reached only with nonzero mode and null text; on a normal return the
                        // handler lookup and call still run.
                        Object[] errorArgs = ReflectionHelper.pack(3);
                        Method reportMethod = ReflectionHelper.findMethod(-8918223792499306578L, key);
                        try {
                            reportMethod.invoke(null, errorArgs);
                            break checked;
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                    } catch (IllegalStateException error) {
                        failure = error;
                    }
                    throw a(failure);
                }
                Object[] lookupArgs = ReflectionHelper.pack(lookupKey, subject);
                Method lookupMethod = ReflectionHelper.findMethod(-8917151912589403613L, key);
                Object handler;
                try {
                    handler = lookupMethod.invoke(this, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] callArgs = ReflectionHelper.pack(callKey, subject, text);
                Method callMethod = ReflectionHelper.findMethod(-8917898324713740037L, key);
                try {
                    result = (String) callMethod.invoke(handler, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                // Applies on both paths: a null result with a key above zero reports code 4, so
                // with mode 0 a null text and a positive key end here.
                if (key > 0L && result == null) {
                    Object[] errorArgs = ReflectionHelper.pack(4);
                    Method reportMethod = ReflectionHelper.findMethod(-8918223792499306578L, key);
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
            throw rethrow$(thrown);
        }
    }

    /**
     * Takes its target object from a field of this instance and checks the result like the methods
     * above, reporting code 5 when the key is zero or more and the result is null.
     */
    @NotNull
    @Override
    public String u(long key, String text) {
        try {
            long callKey = key ^ 0L;
            try {
                Object host = ReflectionHelper.findField(2990897580284695891L, key).get(this);
                Object[] callArgs = ReflectionHelper.pack(callKey, text);
                Method callMethod = ReflectionHelper.findMethod(2991850259269687617L, key);
                String result;
                try {
                    result = (String) callMethod.invoke(host, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && result == null) {
                    Object[] errorArgs = ReflectionHelper.pack(5);
                    Method reportMethod = ReflectionHelper.findMethod(2991353268013556241L, key);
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
            throw rethrow$(thrown);
        }
    }

    // looks up a handler without the broad search first and retries with it when only the default was found
    private H u(long key, n subject) {
        try {
            // The lookup key is split so that both lookup calls below can receive it as int, char
            // and int parts in the parameter order of u_3.
            long lookupKey = key ^ 0x14391ed8c95bL;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMid = (int) (lookupKey << 32 >>> 48);
            int lookupLow = (int) (lookupKey << 48 >>> 48);
            int mode = z.I();
            // The first lookup always passes false as the flag; the retry below passes true with
            // otherwise identical arguments.
            Object[] lookupArgs = ReflectionHelper.pack(subject, false, lookupHigh, (char) lookupMid, lookupLow);
            Method lookupMethod = ReflectionHelper.findMethod(-483222508445790326L, key);
            H handler;
            int modeCopy;
            try {
                handler = (H) lookupMethod.invoke(this, lookupArgs);
                modeCopy = mode;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            H found;
            retry: {
                IllegalStateException failure;
                try {
                    found = handler;
                    // When z.I() returned 0 the first result is returned as it is, without the
                    // comparison or a retry.
                    if (modeCopy == 0) {
                        return found;
                    }
                    // The comparison is by reference: only the very object held in that field
                    // triggers the retry; an equal but different object is returned straight away.
                    if (found == (D) ReflectionHelper.findField(-483423783789853288L, key)
                            .get(this)) {
                        break retry;
                    }
                } catch (IllegalStateException error) {
                    try {
                        throw a(error);
                    } catch (IllegalStateException rethrown) {
                        failure = rethrown;
                        throw a(failure);
                    }
                }
                try {
                    return handler;
                } catch (IllegalStateException error) {
                    failure = error;
                }
                throw a(failure);
            }
            // The retry result is returned as it is, even if it is the same object again.
            Object[] retryArgs = ReflectionHelper.pack(subject, true, lookupHigh, (char) lookupMid, lookupLow);
            Method retryMethod = ReflectionHelper.findMethod(-483222508445790326L, key);
            try {
                found = (H) retryMethod.invoke(this, retryArgs);
                return found;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // walks the registered entries for one whose item matches; falls back to the default messages
    private H u_3(n subject, boolean flag, int keyHigh, char keyMid, int keyLow) {
        try {
            // Packs the key as in the first u method; four values are derived from it, one per
            // reflective call made on registry entries.
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long listKey = key ^ 0x42ca17e6b8d0L;
            long ownerKey = key ^ 0x7a6305efd305L;
            long handlerKey = key ^ 0x53d30b127f23L;
            long entryKey = key ^ 0x5f1b8f8fd4f0L;
            int entryHigh = (int) (entryKey >>> 32);
            int entryMid = (int) (entryKey << 32 >>> 48);
            int entryLow = (int) (entryKey << 48 >>> 48);
            // Read once; a zero value changes several branches below, mostly by skipping
            // comparisons or returning the fallback sooner.
            int mode = z.I();
            try {
                // A null subject returns the field value at once, which also guarantees that the
                // equals calls further down are made on a non-null subject.
                if (subject == null) {
                    return (D) ReflectionHelper.findField(3463721766648794307L, key)
                            .get(this);
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            // Two field reads: first an object held by this instance, then an object held by that
            // object; the entries to scan come from the second one.
            Object host = ReflectionHelper.findField(3463369289254126681L, key).get(this);
            Object registry = ReflectionHelper.findField(3471519547458118121L, key).get(host);
            Object[] valuesArgs = ReflectionHelper.noArgs();
            Method valuesMethod = ReflectionHelper.findMethod(3471660298185972833L, key);
            Object values;
            try {
                values = valuesMethod.invoke(registry, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionHelper.noArgs();
            // The entries are walked through an Iterator whose hasNext and next are themselves
            // invoked reflectively.
            Method iteratorMethod = ReflectionHelper.findMethod(3507741634677609087L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            nextEntry: while (true) {
                Object[] hasNextArgs = ReflectionHelper.noArgs();
                Method hasNextMethod = ReflectionHelper.findMethod(3505146754164271884L, key);
                int state;
                try {
                    state = ((Boolean) hasNextMethod.invoke(iterator, hasNextArgs)).booleanValue() ? 1 : 0;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                evaluate: while (true) {
                    Object current = null;
                    int exhausted;
                    // state holds the hasNext result here; once it is 0 the fallback path below is
                    // taken.
                    if (state != 0) {
                        Object[] nextArgs = ReflectionHelper.noArgs();
                        Method nextMethod = ReflectionHelper.findMethod(3505098152458839939L, key);
                        try {
                            current = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        exhausted = 0;
                    } else {
                        exhausted = 1;
                    }
                    IllegalStateException failure;
                    inspect: while (true) {
                        // No entry was left, or the entries were left without a match: the
                        // fallback object from the same field as the null-subject case is loaded.
                        if (exhausted != 0) {
                            current = (D) ReflectionHelper.findField(3463721766648794307L, key)
                                    .get(this);
                            // A char is never below zero, so this test holds and the fallback is
                            // returned at this point.
                            if (keyMid >= '\0') {
                                return (H) current;
                            }
                            exhausted = 0;
                            continue;
                        }
                        z candidate = (z) current;
                        try {
                            // From here state first holds the flag: true selects the entry's list
                            // of items, false selects one entry object.
                            state = flag ? 1 : 0;
                        } catch (IllegalStateException e) {
                            failure = e;
                            break;
                        }
                        check: while (true) {
                            advance: {
                                skip: {
                                    compare: {
                                        IllegalStateException pending;
                                        direct: {
                                            try {
                                                // keyMid 0 or mode 0 skips both comparisons, so
                                                // state still carries the flag when the return check
                                                // below is reached.
                                                if (keyMid <= '\0' || mode == 0) {
                                                    break compare;
                                                }
                                                if (state == 0) {
                                                    break direct;
                                                }
                                            } catch (IllegalStateException e) {
                                                failure = e;
                                                break;
                                            }
                                            // Flag set: the entry gives an Iterable, and each
                                            // item's owner is compared with the subject in turn.
                                            Object[] listArgs = ReflectionHelper.pack(listKey);
                                            Method listMethod = ReflectionHelper.findMethod(3490298925985099837L, key);
                                            Iterable items;
                                            try {
                                                items = (Iterable) listMethod.invoke(candidate, listArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            Iterator itemIterator = items.iterator();
                                            while (true) {
                                                Object[] moreArgs = ReflectionHelper.noArgs();
                                                Method moreMethod = ReflectionHelper.findMethod(3505146754164271884L,
                                                        key);
                                                boolean hasMore;
                                                try {
                                                    hasMore = (Boolean) moreMethod.invoke(itemIterator, moreArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                if (hasMore) {
                                                    Object[] itemArgs = ReflectionHelper.noArgs();
                                                    Method itemMethod = ReflectionHelper.findMethod(3505098152458839939L,
                                                            key);
                                                    Object element;
                                                    try {
                                                        element = itemMethod.invoke(itemIterator, itemArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    N item = (N) element;
                                                    Object[] ownerArgs = ReflectionHelper.pack(ownerKey);
                                                    Method ownerMethod = ReflectionHelper.findMethod(3498125158151990824L,
                                                            key);
                                                    n owner;
                                                    try {
                                                        owner = (n) ownerMethod.invoke(item, ownerArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    // Compares with subject.equals, so matching follows
                                                    // the subject's own equals, not identity.
                                                    state = subject.equals(owner) ? 1 : 0;
                                                    if (mode == 0) {
                                                        continue evaluate;
                                                    }
                                                    try {
                                                        // Even on a match nothing is returned while keyHigh
                                                        // is zero or negative; control goes back to the
                                                        // start of the comparison steps with state holding
                                                        // this item's match result.
                                                        if (keyHigh <= 0) {
                                                            continue check;
                                                        }
                                                        // A match with keyHigh above zero returns the
                                                        // handler the entry supplies, so the first matching
                                                        // item of the first matching entry wins.
                                                        if (state != 0) {
                                                            Object[] handlerArgs = ReflectionHelper.pack(handlerKey);
                                                            Method handlerMethod = ReflectionHelper.findMethod(3491820813272632944L,
                                                                    key);
                                                            try {
                                                                return (H) handlerMethod.invoke(candidate, handlerArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                        }
                                                    } catch (IllegalStateException e) {
                                                        throw a(e);
                                                    }
                                                    if (mode != 0) {
                                                        continue;
                                                    }
                                                }
                                                // The items ran out without a return: state takes
                                                // the mode value, and with keyLow of zero or more a
                                                // nonzero mode moves on to the next entry, while
                                                // mode 0 falls through to the single-object check.
                                                try {
                                                    state = mode;
                                                    if (keyLow >= 0) {
                                                        if (keyMid >= '\0') {
                                                            if (state == 0) {
                                                                break;
                                                            }
                                                            break skip;
                                                        }
                                                        break advance;
                                                    }
                                                    continue evaluate;
                                                } catch (IllegalStateException e) {
                                                    pending = e;
                                                    throw a(pending);
                                                }
                                            }
                                        }
                                        // Single-object path: the entry is asked for one object
                                        // using the split entry key, and that object's owner is
                                        // compared with the subject.
                                        try {
                                            Object[] entryArgs = ReflectionHelper.pack(entryHigh, (char) entryMid, entryLow);
                                            Method entryMethod = ReflectionHelper.findMethod(3490649613777037609L, key);
                                            Object single;
                                            try {
                                                single = entryMethod.invoke(candidate, entryArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            Object[] ownerArgs = ReflectionHelper.pack(ownerKey);
                                            Method ownerMethod = ReflectionHelper.findMethod(3498125158151990824L, key);
                                            n owner;
                                            try {
                                                owner = (n) ownerMethod.invoke(single, ownerArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            state = subject.equals(owner) ? 1 : 0;
                                            break compare;
                                        } catch (IllegalStateException e) {
                                            pending = e;
                                        }
                                        throw a(pending);
                                    }
                                    try {
                                        // A negative keyLow never returns this entry's handler;
                                        // state then alone decides between the fallback and the
                                        // next entry.
                                        if (keyLow < 0) {
                                            break advance;
                                        }
                                        if (state != 0) {
                                            Object[] handlerArgs = ReflectionHelper.pack(handlerKey);
                                            Method handlerMethod = ReflectionHelper.findMethod(3491820813272632944L, key);
                                            try {
                                                return (H) handlerMethod.invoke(candidate, handlerArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        }
                                    } catch (IllegalStateException e) {
                                        throw a(e);
                                    }
                                }
                                // No match: state takes the mode, so with mode 0 the scan stops
                                // and returns the fallback, and otherwise it continues with the
                                // next entry.
                                state = mode;
                            }
                            if (state == 0) {
                                exhausted = 1;
                                continue inspect;
                            }
                            continue nextEntry;
                        }
                        break;
                    }
                    // Reached only after an IllegalStateException was caught while setting state
                    // from the flag, and rethrows it as it is.
                    throw a(failure);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // builds the message for the given error code and throws it
    private static void u(int code) {
        // Only the low 32 bits of this seed are used, through the int casts in the table reads
        // below.
        long seed = 130281091936348L;
        // Whether z.y() returns 0 changes the array size and which slots get filled; the rest of
        // these comments follow the zero case.
        int mode = z.y();
        String format;
        chosen: {
            try {
                // Code 3 takes one format entry and every other code another; the format is later
                // filled with the values array.
                switch (code) {
                    case 3:
                        break;
                    default:
                        format = a(-1849004490 - -(char) -18707, 1849004490 - (char) -8799, (int) seed);
                        break chosen;
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            format = a(-1849004490 - -(char) -18708, -1849004490 - -(char) -17461, (int) seed);
        }
        int size;
        sized: {
            IllegalStateException failure;
            try {
                // With z.y() returning 0 the array has 3 slots for code 3 and 2 for every other
                // code; with a nonzero value its length is code itself.
                size = code;
                if (mode != 0) {
                    break sized;
                }
                switch (size) {
                    case 3:
                        size = 3;
                        break sized;
                    default:
                        break;
                }
            } catch (IllegalStateException error) {
                try {
                    throw a(error);
                } catch (IllegalStateException rethrown) {
                    failure = rethrown;
                    throw a(failure);
                }
            }
            try {
                size = 2;
                break sized;
            } catch (IllegalStateException error) {
                failure = error;
            }
            throw a(failure);
        }
        Object[] values;
        filled: {
            IllegalStateException failure;
            zeroAlternate: {
                IllegalStateException pending;
                zeroFailed: {
                    try {
                        // Slot 0 takes one entry for code 3 and another for every other code, each
                        // read from the table through a(int, int, int).
                        values = new Object[size];
                        if (mode != 0) {
                            break filled;
                        }
                        switch (code) {
                            case 3:
                                break zeroAlternate;
                            default:
                                break;
                        }
                    } catch (IllegalStateException error) {
                        try {
                            throw a(error);
                        } catch (IllegalStateException rethrown) {
                            pending = rethrown;
                            break zeroFailed;
                        }
                    }
                    try {
                        try {
                            values[0] = a(-1849004490 - -(char) -18709, 1849004490 - (char) -9540, (int) seed);
                            if (mode != 0) {
                                break zeroAlternate;
                            }
                            break filled;
                        } catch (IllegalStateException error) {
                            pending = error;
                        }
                    } catch (IllegalStateException error) {
                        failure = error;
                        throw a(failure);
                    }
                }
                try {
                    throw a(pending);
                } catch (IllegalStateException error) {
                    failure = error;
                    throw a(failure);
                }
            }
            try {
                values[0] = a(-1849004490 - -(char) -18710, -1849004490 - -(char) -983, (int) seed);
                break filled;
            } catch (IllegalStateException error) {
                failure = error;
            }
            throw a(failure);
        }
        secondValue: {
            IllegalStateException failure;
            codeFive: {
                IllegalStateException failureAtFour;
                codeFourFailed: {
                    codeFour: {
                        IllegalStateException failureAtThree;
                        codeThreeFailed: {
                            codeThree: {
                                IllegalStateException failureAtTwo;
                                codeTwoFailed: {
                                    codeTwo: {
                                        IllegalStateException failureAtOne;
                                        codeOneFailed: {
                                            try {
                                                // Slot 1 depends on the code: codes 1 to 5 each read
                                                // their own entry and any other code reads a default
                                                // entry. Example: code 4 reads the entry chosen in
                                                // the codeFour branch and then leaves.
                                                switch (code) {
                                                    case 1:
                                                        break;
                                                    case 2:
                                                        break codeTwo;
                                                    case 3:
                                                        break codeThree;
                                                    case 4:
                                                        break codeFour;
                                                    case 5:
                                                        break codeFive;
                                                    default:
                                                        values[1] = a(-1849004490 - -(char) -18703,
                                                                -1849004490 - -(char) -18775, (int) seed);
                                                        if (mode != 0) {
                                                            break;
                                                        }
                                                        break secondValue;
                                                }
                                            } catch (IllegalStateException error) {
                                                try {
                                                    throw a(error);
                                                } catch (IllegalStateException rethrown) {
                                                    failureAtOne = rethrown;
                                                    break codeOneFailed;
                                                }
                                            }
                                            try {
                                                try {
                                                    values[1] = a(-1849004490 - -(char) -18704,
                                                            -1849004490 - -(char) -16197, (int) seed);
                                                    if (mode != 0) {
                                                        break codeTwo;
                                                    }
                                                    break secondValue;
                                                } catch (IllegalStateException error) {
                                                    failureAtOne = error;
                                                }
                                            } catch (IllegalStateException error) {
                                                failureAtTwo = error;
                                                break codeTwoFailed;
                                            }
                                        }
                                        try {
                                            throw a(failureAtOne);
                                        } catch (IllegalStateException error) {
                                            failureAtTwo = error;
                                            break codeTwoFailed;
                                        }
                                    }
                                    try {
                                        try {
                                            values[1] = a(-1849004490 - -(char) -18705, -1849004490 - -(char) -13586,
                                                    (int) seed);
                                            if (mode != 0) {
                                                break codeThree;
                                            }
                                            break secondValue;
                                        } catch (IllegalStateException error) {
                                            failureAtTwo = error;
                                        }
                                    } catch (IllegalStateException error) {
                                        failureAtThree = error;
                                        break codeThreeFailed;
                                    }
                                }
                                try {
                                    throw a(failureAtTwo);
                                } catch (IllegalStateException error) {
                                    failureAtThree = error;
                                    break codeThreeFailed;
                                }
                            }
                            try {
                                try {
                                    values[1] = a(-1849004490 - -(char) -18706, -1849004490 - -(char) -23900, (int) seed);
                                    if (mode != 0) {
                                        break codeFour;
                                    }
                                    break secondValue;
                                } catch (IllegalStateException error) {
                                    failureAtThree = error;
                                }
                            } catch (IllegalStateException error) {
                                failureAtFour = error;
                                break codeFourFailed;
                            }
                        }
                        try {
                            throw a(failureAtThree);
                        } catch (IllegalStateException error) {
                            failureAtFour = error;
                            break codeFourFailed;
                        }
                    }
                    try {
                        try {
                            values[1] = a(-1849004490 - -(char) -18699, 1849004490 - (char) -3115, (int) seed);
                            if (mode != 0) {
                                break codeFive;
                            }
                            break secondValue;
                        } catch (IllegalStateException error) {
                            failureAtFour = error;
                        }
                    } catch (IllegalStateException error) {
                        failure = error;
                        throw a(failure);
                    }
                }
                try {
                    throw a(failureAtFour);
                } catch (IllegalStateException error) {
                    failure = error;
                    throw a(failure);
                }
            }
            try {
                values[1] = a(-1849004490 - -(char) -18700, -1848873420 + -(char) -2216, (int) seed);
                break secondValue;
            } catch (IllegalStateException error) {
                failure = error;
            }
            throw a(failure);
        }
        thirdValue: {
            IllegalStateException failure;
            try {
                // Only code 3 fills a third slot, which matches the 3 slots sized for that code.
                switch (code) {
                    case 3:
                        break;
                    default:
                        if (mode != 0) {
                            break;
                        }
                        break thirdValue;
                }
            } catch (IllegalStateException error) {
                try {
                    throw a(error);
                } catch (IllegalStateException rethrown) {
                    failure = rethrown;
                    throw a(failure);
                }
            }
            try {
                values[2] = a(-1849004490 - -(char) -18701, 1849004490 - (char) -6302, (int) seed);
                break thirdValue;
            } catch (IllegalStateException error) {
                failure = error;
            }
            throw a(failure);
        }
        RuntimeException exception;
        built: {
            String message;
            try {
                // String.format fills the format's placeholders with values; any format error
                // surfaces here as an IllegalFormatException, before any exception below is built.
                message = String.format(format, values);
                switch (code) {
                    case 3:
                        break;
                    default:
                        // Every code except 3 ends in IllegalStateException; code 3 ends in
                        // IllegalArgumentException. Example: code 0 formats two values and throws
                        // IllegalStateException.
                        exception = new IllegalStateException(message);
                        break built;
                }
            } catch (IllegalStateException error) {
                throw a(error);
            }
            exception = new IllegalArgumentException(message);
        }
        // Every path through this method throws, so a reflective caller never sees a normal return
        // from it.
        throw exception;
    }

    /**
     * Returns its argument unchanged; the catch blocks that call it therefore rethrow the very
     * exception they caught.
     */
    private static IllegalStateException a(IllegalStateException e) {
        return e;
    }

    // decodes and caches one entry of the string table
    private static String a(int id, int salt, int seed) {
        // Folds the id and the seed with a constant, keeping the low 16 bits; the result indexes
        // both a and b, so it must land in 0..10.
        int index = (id ^ seed ^ 0xffff957f) & 0xffff;
        if (b[index] == null) {
            char[] chars = a[index].toCharArray();
            int shift;
            // The low byte of the stored entry's first char selects one value from a fixed 256-way
            // table; the remaining decoding starts from that value.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 94;
                    break;
                case 1:
                    shift = 19;
                    break;
                case 2:
                    shift = 205;
                    break;
                case 3:
                    shift = 139;
                    break;
                case 4:
                    shift = 20;
                    break;
                case 5:
                    shift = 204;
                    break;
                case 6:
                    shift = 241;
                    break;
                case 7:
                    shift = 81;
                    break;
                case 8:
                    shift = 110;
                    break;
                case 9:
                    shift = 193;
                    break;
                case 10:
                    shift = 126;
                    break;
                case 11:
                    shift = 201;
                    break;
                case 12:
                    shift = 243;
                    break;
                case 13:
                    shift = 181;
                    break;
                case 14:
                    shift = 104;
                    break;
                case 15:
                    shift = 10;
                    break;
                case 16:
                    shift = 137;
                    break;
                case 17:
                    shift = 162;
                    break;
                case 18:
                    shift = 210;
                    break;
                case 19:
                    shift = 236;
                    break;
                case 20:
                    shift = 215;
                    break;
                case 21:
                    shift = 64;
                    break;
                case 22:
                    shift = 38;
                    break;
                case 23:
                    shift = 229;
                    break;
                case 24:
                    shift = 143;
                    break;
                case 25:
                    shift = 207;
                    break;
                case 26:
                    shift = 157;
                    break;
                case 27:
                    shift = 49;
                    break;
                case 28:
                    shift = 44;
                    break;
                case 29:
                    shift = 203;
                    break;
                case 30:
                    shift = 125;
                    break;
                case 31:
                    shift = 199;
                    break;
                case 32:
                    shift = 7;
                    break;
                case 33:
                    shift = 178;
                    break;
                case 34:
                    shift = 166;
                    break;
                case 35:
                    shift = 131;
                    break;
                case 36:
                    shift = 11;
                    break;
                case 37:
                    shift = 185;
                    break;
                case 38:
                    shift = 58;
                    break;
                case 39:
                    shift = 60;
                    break;
                case 40:
                    shift = 187;
                    break;
                case 41:
                    shift = 160;
                    break;
                case 42:
                    shift = 159;
                    break;
                case 43:
                    shift = 133;
                    break;
                case 44:
                    shift = 128;
                    break;
                case 45:
                    shift = 82;
                    break;
                case 46:
                    shift = 135;
                    break;
                case 47:
                    shift = 16;
                    break;
                case 48:
                    shift = 1;
                    break;
                case 49:
                    shift = 155;
                    break;
                case 50:
                    shift = 103;
                    break;
                case 51:
                    shift = 248;
                    break;
                case 52:
                    shift = 5;
                    break;
                case 53:
                    shift = 148;
                    break;
                case 54:
                    shift = 206;
                    break;
                case 55:
                    shift = 175;
                    break;
                case 56:
                    shift = 68;
                    break;
                case 57:
                    shift = 231;
                    break;
                case 58:
                    shift = 191;
                    break;
                case 59:
                    shift = 219;
                    break;
                case 60:
                    shift = 151;
                    break;
                case 61:
                    shift = 18;
                    break;
                case 62:
                    shift = 208;
                    break;
                case 63:
                    shift = 43;
                    break;
                case 64:
                    shift = 98;
                    break;
                case 65:
                    shift = 116;
                    break;
                case 66:
                    shift = 66;
                    break;
                case 67:
                    shift = 96;
                    break;
                case 68:
                    shift = 172;
                    break;
                case 69:
                    shift = 114;
                    break;
                case 70:
                    shift = 57;
                    break;
                case 71:
                    shift = 61;
                    break;
                case 72:
                    shift = 56;
                    break;
                case 73:
                    shift = 245;
                    break;
                case 74:
                    shift = 71;
                    break;
                case 75:
                    shift = 34;
                    break;
                case 76:
                    shift = 74;
                    break;
                case 77:
                    shift = 121;
                    break;
                case 78:
                    shift = 52;
                    break;
                case 79:
                    shift = 182;
                    break;
                case 80:
                    shift = 254;
                    break;
                case 81:
                    shift = 246;
                    break;
                case 82:
                    shift = 177;
                    break;
                case 83:
                    shift = 111;
                    break;
                case 84:
                    shift = 197;
                    break;
                case 85:
                    shift = 80;
                    break;
                case 86:
                    shift = 221;
                    break;
                case 87:
                    shift = 196;
                    break;
                case 88:
                    shift = 119;
                    break;
                case 89:
                    shift = 161;
                    break;
                case 90:
                    shift = 53;
                    break;
                case 91:
                    shift = 6;
                    break;
                case 92:
                    shift = 77;
                    break;
                case 93:
                    shift = 163;
                    break;
                case 94:
                    shift = 209;
                    break;
                case 95:
                    shift = 138;
                    break;
                case 96:
                    shift = 83;
                    break;
                case 97:
                    shift = 173;
                    break;
                case 98:
                    shift = 107;
                    break;
                case 99:
                    shift = 65;
                    break;
                case 100:
                    shift = 169;
                    break;
                case 101:
                    shift = 35;
                    break;
                case 102:
                    shift = 31;
                    break;
                case 103:
                    shift = 90;
                    break;
                case 104:
                    shift = 170;
                    break;
                case 105:
                    shift = 91;
                    break;
                case 106:
                    shift = 8;
                    break;
                case 107:
                    shift = 200;
                    break;
                case 108:
                    shift = 235;
                    break;
                case 109:
                    shift = 4;
                    break;
                case 110:
                    shift = 120;
                    break;
                case 111:
                    shift = 218;
                    break;
                case 112:
                    shift = 223;
                    break;
                case 113:
                    shift = 32;
                    break;
                case 114:
                    shift = 17;
                    break;
                case 115:
                    shift = 250;
                    break;
                case 116:
                    shift = 105;
                    break;
                case 117:
                    shift = 41;
                    break;
                case 118:
                    shift = 117;
                    break;
                case 119:
                    shift = 86;
                    break;
                case 120:
                    shift = 164;
                    break;
                case 121:
                    shift = 194;
                    break;
                case 122:
                    shift = 244;
                    break;
                case 123:
                    shift = 211;
                    break;
                case 124:
                    shift = 228;
                    break;
                case 125:
                    shift = 22;
                    break;
                case 126:
                    shift = 144;
                    break;
                case 127:
                    shift = 129;
                    break;
                case 128:
                    shift = 0;
                    break;
                case 129:
                    shift = 45;
                    break;
                case 130:
                    shift = 234;
                    break;
                case 131:
                    shift = 146;
                    break;
                case 132:
                    shift = 255;
                    break;
                case 133:
                    shift = 89;
                    break;
                case 134:
                    shift = 156;
                    break;
                case 135:
                    shift = 174;
                    break;
                case 136:
                    shift = 233;
                    break;
                case 137:
                    shift = 150;
                    break;
                case 138:
                    shift = 9;
                    break;
                case 139:
                    shift = 72;
                    break;
                case 140:
                    shift = 40;
                    break;
                case 141:
                    shift = 122;
                    break;
                case 142:
                    shift = 28;
                    break;
                case 143:
                    shift = 222;
                    break;
                case 144:
                    shift = 152;
                    break;
                case 145:
                    shift = 102;
                    break;
                case 146:
                    shift = 140;
                    break;
                case 147:
                    shift = 186;
                    break;
                case 148:
                    shift = 158;
                    break;
                case 149:
                    shift = 213;
                    break;
                case 150:
                    shift = 165;
                    break;
                case 151:
                    shift = 29;
                    break;
                case 152:
                    shift = 92;
                    break;
                case 153:
                    shift = 130;
                    break;
                case 154:
                    shift = 93;
                    break;
                case 155:
                    shift = 132;
                    break;
                case 156:
                    shift = 252;
                    break;
                case 157:
                    shift = 24;
                    break;
                case 158:
                    shift = 237;
                    break;
                case 159:
                    shift = 226;
                    break;
                case 160:
                    shift = 108;
                    break;
                case 161:
                    shift = 225;
                    break;
                case 162:
                    shift = 79;
                    break;
                case 163:
                    shift = 13;
                    break;
                case 164:
                    shift = 251;
                    break;
                case 165:
                    shift = 154;
                    break;
                case 166:
                    shift = 78;
                    break;
                case 167:
                    shift = 214;
                    break;
                case 168:
                    shift = 36;
                    break;
                case 169:
                    shift = 134;
                    break;
                case 170:
                    shift = 149;
                    break;
                case 171:
                    shift = 115;
                    break;
                case 172:
                    shift = 230;
                    break;
                case 173:
                    shift = 50;
                    break;
                case 174:
                    shift = 216;
                    break;
                case 175:
                    shift = 189;
                    break;
                case 176:
                    shift = 238;
                    break;
                case 177:
                    shift = 100;
                    break;
                case 178:
                    shift = 85;
                    break;
                case 179:
                    shift = 51;
                    break;
                case 180:
                    shift = 14;
                    break;
                case 181:
                    shift = 176;
                    break;
                case 182:
                    shift = 15;
                    break;
                case 183:
                    shift = 239;
                    break;
                case 184:
                    shift = 84;
                    break;
                case 185:
                    shift = 123;
                    break;
                case 186:
                    shift = 113;
                    break;
                case 187:
                    shift = 224;
                    break;
                case 188:
                    shift = 73;
                    break;
                case 189:
                    shift = 202;
                    break;
                case 190:
                    shift = 198;
                    break;
                case 191:
                    shift = 171;
                    break;
                case 192:
                    shift = 39;
                    break;
                case 193:
                    shift = 95;
                    break;
                case 194:
                    shift = 220;
                    break;
                case 195:
                    shift = 33;
                    break;
                case 196:
                    shift = 145;
                    break;
                case 197:
                    shift = 167;
                    break;
                case 198:
                    shift = 188;
                    break;
                case 199:
                    shift = 88;
                    break;
                case 200:
                    shift = 112;
                    break;
                case 201:
                    shift = 109;
                    break;
                case 202:
                    shift = 253;
                    break;
                case 203:
                    shift = 180;
                    break;
                case 204:
                    shift = 247;
                    break;
                case 205:
                    shift = 179;
                    break;
                case 206:
                    shift = 69;
                    break;
                case 207:
                    shift = 184;
                    break;
                case 208:
                    shift = 136;
                    break;
                case 209:
                    shift = 127;
                    break;
                case 210:
                    shift = 168;
                    break;
                case 211:
                    shift = 97;
                    break;
                case 212:
                    shift = 54;
                    break;
                case 213:
                    shift = 21;
                    break;
                case 214:
                    shift = 249;
                    break;
                case 215:
                    shift = 101;
                    break;
                case 216:
                    shift = 106;
                    break;
                case 217:
                    shift = 3;
                    break;
                case 218:
                    shift = 99;
                    break;
                case 219:
                    shift = 190;
                    break;
                case 220:
                    shift = 30;
                    break;
                case 221:
                    shift = 27;
                    break;
                case 222:
                    shift = 183;
                    break;
                case 223:
                    shift = 42;
                    break;
                case 224:
                    shift = 147;
                    break;
                case 225:
                    shift = 47;
                    break;
                case 226:
                    shift = 67;
                    break;
                case 227:
                    shift = 12;
                    break;
                case 228:
                    shift = 2;
                    break;
                case 229:
                    shift = 124;
                    break;
                case 230:
                    shift = 87;
                    break;
                case 231:
                    shift = 62;
                    break;
                case 232:
                    shift = 240;
                    break;
                case 233:
                    shift = 46;
                    break;
                case 234:
                    shift = 55;
                    break;
                case 235:
                    shift = 63;
                    break;
                case 236:
                    shift = 142;
                    break;
                case 237:
                    shift = 195;
                    break;
                case 238:
                    shift = 59;
                    break;
                case 239:
                    shift = 25;
                    break;
                case 240:
                    shift = 153;
                    break;
                case 241:
                    shift = 75;
                    break;
                case 242:
                    shift = 227;
                    break;
                case 243:
                    shift = 212;
                    break;
                case 244:
                    shift = 37;
                    break;
                case 245:
                    shift = 26;
                    break;
                case 246:
                    shift = 23;
                    break;
                case 247:
                    shift = 141;
                    break;
                case 248:
                    shift = 70;
                    break;
                case 249:
                    shift = 48;
                    break;
                case 250:
                    shift = 118;
                    break;
                case 251:
                    shift = 232;
                    break;
                case 252:
                    shift = 192;
                    break;
                case 253:
                    shift = 242;
                    break;
                case 254:
                    shift = 76;
                    break;
                default:
                    shift = 217;
                    break;
            }
            int base = shift;
            int mixed;
            // Two 8-bit starting keys come from salt ^ seed: the low byte minus shift, and bits
            // 8..15 minus shift, each wrapped into 0..255. Example: salt ^ seed 0x1234 with shift
            // 0x40 gives 0x34 - 0x40 = -12, wrapped to 244, and 0x12 - 0x40 = -46, wrapped to 210.
            int even = ((mixed = salt ^ seed) & 0xff) - base;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mixed & 0xffff) >>> 8) - base;
            if (odd < 0) {
                odd += 256;
            }
            // Even positions use one running key and odd positions the other, so neighbouring
            // chars never share a key.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char original = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (original ^ even);
                    // After each char its key is rotated right by 3 within 8 bits and XORed with
                    // the char just decoded. Example: key 0x24 gives 0x04 | 0x480 = 0x484; after
                    // the XOR, & 0xff keeps the low byte.
                    even = ((even >>> 3 | even << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (original ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[pos]) & 0xff;
                }
            }
            // The cache is keyed by index alone, so once a slot is filled, later calls for it
            // return the stored string whatever salt and seed they pass.
            b[index] = new String(chars).intern();
        }
        return b[index];
    }

    /**
     * Because of erasure the cast to T is not checked, so any Throwable, checked or not, is thrown
     * unchanged; the RuntimeException return type only lets callers write throw rethrow$(...), and
     * no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
