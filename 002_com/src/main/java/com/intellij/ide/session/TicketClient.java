/*
 * Talks to a ticket server. obtainTicket requests a ticket and maps each response code or failure
 * to a TicketInfo or a TicketException subtype, and prolongTicket renews one and picks a
 * ResponseHandler constant. tryReleaseTicket and pingServer each send one timed request and
 * compare the reply's code, while releaseSession and refreshTicket update local state. Most calls
 * to other members go through ReflectionHelper lookups by a numeric id plus the method's key, and
 * each derived key is the key argument XORed with a fixed constant. Reflected failures are
 * unwrapped and rethrown unchecked through sneakyThrow, and fixed text comes from decrypt's lazily
 * filled table.
 */
package com.intellij.ide.session;

import com.intellij.core.status.StatusUpdate;
import com.intellij.ide.build.BuildInfo;
import com.intellij.ide.licensing.Context;
import com.intellij.ide.licensing.LicenseServerException;
import com.intellij.ide.licensing.ServerLocator;
import com.intellij.ide.licensing.SharedLeaseStore;
import com.intellij.ide.licensing.TicketServer;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.io.NetUtils;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.lease.client.FlaggedResponse;
import com.jetbrains.lease.client.LeaseTimeoutException;
import com.jetbrains.lease.client.ReportOption;
import com.jetbrains.lease.client.ServerUnavailableException;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Extends TextItem, whose constructor receives the context, a value looked up from that context,
 * three key parts and the options. Each instance holds a ticket limit and an AssetStore fixed at
 * construction. All other state it touches is read reflectively through ReflectionHelper.findField
 * with a numeric id and the current key.
 */
public final class TicketClient extends TextItem implements TicketServer {
    /**
     * Computed once in the constructor by a reflected static call and final, so it does not change
     * for the life of the client.
     */
    private final int ticketLimit;
    /**
     * AssetStore returned by a reflected call on the constructor's context; assigned once and
     * never reassigned.
     */
    private final AssetStore session;
    /**
     * Encoded text, 24 entries, built by the static initializer. decrypt reads an entry by index
     * and decodes a char copy of it, so this array itself stays as built.
     */
    private static final String[] ENCODED_STRINGS;
    /**
     * Decoded text parallel to ENCODED_STRINGS, with the same 24 slots; a null slot means that
     * entry has not been decoded yet. Writes are not synchronized, so two threads may decode the
     * same slot at once and the later write wins.
     */
    private static final String[] STRING_CACHE;

    // Builds the encoded string table used by decrypt().
    static {
        // Room for exactly 24 entries; count is the next free slot and each decoded chunk fills
        // one, so the two data runs together may hold at most 24 chunks before the array index
        // overflows.
        String[] values = new String[24];
        int count = 0;
        String data = "";
        int length = ""
                .length();
        // Length of the first chunk. After that, each chunk's length is read from the char that
        // follows the previous chunk, so the data alternates one length char and one chunk body.
        char chunkLength = '\u0018';
        // Starts at -1 because every pass increments it before slicing, so the first chunk begins
        // at index 0 and each later slice starts just after its length char.
        int position = -1;
        outer:
        while (true) {
            // XOR base for the first data run; the second run switches it to 62 further down.
            int key = 46;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            // -1 while the first data run is decoded and 0 once the second run has started; it
            // selects which branch below handles reaching the end of the data.
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    // The mask cycles every seven chars and is combined with key before the XOR.
                    // Example with key 46: char 0 is XORed with 46 ^ 16 = 62, char 1 with 46 ^ 26
                    // = 52, and char 7 starts the cycle again with 62.
                    switch (index % 7) {
                        case 0:
                            mask = 16;
                            break;
                        case 1:
                            mask = 26;
                            break;
                        case 2:
                            mask = 114;
                            break;
                        case 3:
                            mask = 91;
                            break;
                        case 4:
                            mask = 64;
                            break;
                        case 5:
                            mask = 62;
                            break;
                        default:
                            mask = 7;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                // Interning makes equal decoded values share one String instance.
                String value = new String(chars).intern();
                // Second run: after storing the value, either read the next chunk length or, once
                // the data is used up, leave both loops through break outer and finish.
                if (stage == 0) {
                    values[count++] = value;
                    if ((position += chunkLength) < length) {
                        chunkLength = data.charAt(position);
                    } else {
                        break outer;
                    }
                } else {
                    // First run: store the value and go on with the next chunk through continue
                    // outer while data remains; when it runs out, fall through to set up the
                    // second run.
                    values[count++] = value;
                    if ((position += chunkLength) < length) {
                        chunkLength = data.charAt(position);
                        continue outer;
                    }
                    // Second run set-up: new data, its length, a first chunk length of 22 and
                    // position reset to -1, so the increment below again starts the slice at index
                    // 0.
                    data = "";
                    length = ""
                            .length();
                    chunkLength = '\u0016';
                    position = -1;
                }
                // The second run's first chunk is decoded with key 62. Stage 0 then routes every
                // later chunk through the branch above, which returns here and loops in the inner
                // while rather than the outer one.
                key = 62;
                position++;
                chunk = data.substring(position, position + chunkLength);
                stage = 0;
            }
        }
        // The table is published only after every chunk is stored; STRING_CACHE starts with all 24
        // slots null and is filled on demand by decrypt.
        ENCODED_STRINGS = values;
        STRING_CACHE = new String[24];
    }

    /**
     * Derives six keys from key by XOR with fixed constants; superKey and limitKey are also split
     * into a high int, a middle 16-bit part and a low 16-bit part. The superclass is built first,
     * then ticketLimit and session are filled from reflected calls, and a final reflected static
     * call receives the build value.
     */
    public TicketClient(@NotNull long key, @NotNull Context context, ClientOptions options) {
        long lookupKey = key ^ 0x4bfdcdddb502L;
        long superKey = key ^ 0x9f0349a2923L;
        // Example of the split: for superKey 0x0000_1234_5678_9ABC, superHigh is 0x1234, superMid
        // is 0x5678 and superLow is 0x9ABC. Shifting left before the unsigned right shift keeps
        // the middle and low parts to 16 bits each.
        int superHigh = (int) (superKey >>> 32);
        int superMid = (int) (superKey << 32 >>> 48);
        int superLow = (int) (superKey << 48 >>> 48);
        long sourceKey = key ^ 0x66986d46a6b1L;
        long limitKey = key ^ 0x55a9d3c4fc5cL;
        int limitHigh = (int) (limitKey >>> 32);
        int limitMid = (int) (limitKey << 32 >>> 48);
        int limitLow = (int) (limitKey << 48 >>> 48);
        long storeKey = key ^ 0x6f49da1face8L;
        long versionKey = key ^ 0x74b0fdbbe7bcL;
        // The null check has to come before the super call, because context.lookup is evaluated as
        // one of its arguments. reportNotNullViolation never returns normally, so a null context
        // stops construction before it is dereferenced.
        if (context == null) {
            reportNotNullViolation(0);
        }
        // The middle part is narrowed to char, which holds exactly 16 unsigned bits, so no bits of
        // the extracted middle value are lost.
        super(context, context.lookup(lookupKey), superHigh, (char) superMid, superLow, options);
        // The reflected calls below run in a fixed order: read a source object from context,
        // compute ticketLimit from it, fetch the AssetStore, then make one static call whose
        // result is discarded. Any failure leaves through the outer catch.
        try {
            Object[] args = ReflectionHelper.pack(sourceKey);
            Method method = ReflectionHelper.findMethod(-1732136031946073339L, key);
            Object source;
            try {
                // Method.invoke wraps anything the target throws in InvocationTargetException;
                // rethrowing getTargetException hands the caller the exception the target threw
                // instead of the wrapper. Every reflected call in this class uses the same
                // pattern.
                source = method.invoke(context, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The limit call takes the split limitKey parts around the source object. Its Integer
            // result is unboxed, so a null return would throw NullPointerException here.
            args = ReflectionHelper.pack(limitHigh, source, (char) limitMid, limitLow);
            method = ReflectionHelper.findMethod(-1758538498935258418L, key);
            int limit;
            try {
                limit = (Integer) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ticketLimit = limit;
            args = ReflectionHelper.pack(storeKey);
            method = ReflectionHelper.findMethod(-1972832644137188877L, key);
            AssetStore store;
            try {
                store = (AssetStore) method.invoke(context, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            session = store;
            // BuildInfo's value is cast to String before packing, so a value of another type fails
            // with ClassCastException before the final call is made.
            args = ReflectionHelper.pack((String) BuildInfo.getInstance().getValue(), versionKey);
            method = ReflectionHelper.findMethod(-2160639042883358965L, key);
            try {
                method.invoke(null, args);
                // Returning inside the try ends construction only after both final fields are
                // assigned. The catch below turns any failure, checked or not, into an unchecked
                // throw.
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same Throwable without wrapping, so callers of the
            // constructor can receive checked exceptions that it does not declare.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Derives hostKey from key, splits it into high, middle and low parts, and returns the String
     * produced by one reflected static call with those parts. A result that is not a String fails
     * the cast and leaves through sneakyThrow.
     */
    @Override
    protected String getHostName(long key) {
        try {
            long hostKey = key ^ 0x135759e7520dL;
            Object[] args = ReflectionHelper.pack((int) (hostKey >>> 32), (char) (int) (hostKey << 32 >>> 48),
                    (int) (hostKey << 48 >>> 48));
            Method method = ReflectionHelper.findMethod(3626291838712432933L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a ticket id chosen from up to three sources, each formatted by the same reflected
     * static method id: first the value of a no-argument method on this, then a reflected static
     * fallback, then a value read through a holder field of this.
     */
    public String getTicketId(long key) {
        try {
            long formatKey = key ^ 0x7b4e05ad100fL;
            int formatHigh = (int) (formatKey >>> 32);
            int formatMid = (int) (formatKey << 32 >>> 48);
            int formatLow = (int) (formatKey << 48 >>> 48);
            long fallbackKey = key ^ 0x28a857d75f59L;
            long holderKey = key ^ 0x3a4fffc05ef4L;
            int holderHigh = (int) (holderKey >>> 32);
            int holderMid = (int) (holderKey << 32 >>> 48);
            int holderLow = (int) (holderKey << 48 >>> 48);
            // flag comes from ClientOptions.mode() and decides between returning the first
            // formatted value directly and trying the fallback chain below.
            int flag = ClientOptions.mode();
            Object[] args = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.findMethod(4739309198757196475L, key);
            Object current;
            try {
                current = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The formatter receives the split formatKey parts followed by the current value. Its
            // result may be null, which the checks below treat as no id found.
            args = ReflectionHelper.pack(formatHigh, (char) formatMid, formatLow, current);
            method = ReflectionHelper.findMethod(4906727325003993970L, key);
            String ticketId;
            try {
                ticketId = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The fallback call runs only when key is positive, flag is nonzero and the first
            // value was null. Example: with key 5 and flag 1 a null first value leads here, while
            // with key -5 the fallback is skipped and the holder lookup runs instead.
            if (key > 0L && flag != 0) {
                if (ticketId != null) {
                    return ticketId;
                }
                args = ReflectionHelper.pack(fallbackKey);
                method = ReflectionHelper.findMethod(4826783837241868610L, key);
                try {
                    ticketId = (String) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With flag 0 the first formatted value is returned as is, even when it is null, and
            // neither the fallback nor the holder lookup runs.
            if (flag == 0) {
                return ticketId;
            }
            if (ticketId != null) {
                return ticketId;
            }
            // Last resort: read a field of this reflectively, call a method on it with the split
            // holderKey parts, and format that value with the same formatter as the first one.
            Object holder = ReflectionHelper.findField(4905571775973733239L, key).get(this);
            args = ReflectionHelper.pack(holderHigh, (char) holderMid, holderLow);
            method = ReflectionHelper.findMethod(4905813985659475461L, key);
            Object stored;
            try {
                stored = method.invoke(holder, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionHelper.pack(formatHigh, (char) formatMid, formatLow, stored);
            method = ReflectionHelper.findMethod(4906727325003993970L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Finds the current TicketInfo and, when a reflected static check allows it, asks for an
     * updated one, then stores whichever ticket results. Every store path calls the same reflected
     * method id on this. A null ticket from both lookups ends the method without any store.
     */
    @Override
    public void refreshTicket(long key) {
        try {
            long sourceKey = key ^ 0x57682a3a2148L;
            long ticketKey = key ^ 0x1b2e8508daeL;
            long holderKey = key ^ 0x458f822d20e5L;
            int holderHigh = (int) (holderKey >>> 32);
            int holderMid = (int) (holderKey << 32 >>> 48);
            int holderLow = (int) (holderKey << 48 >>> 48);
            long enabledKey = key ^ 0xb18682f0478L;
            long checkKey = key ^ 0x2e9962859aa1L;
            long payloadKey = key ^ 0x22ca68edec6L;
            long refreshKey = key ^ 0x1a7538587a7bL;
            long storeKey = key ^ 0x3d175c666744L;
            int flag = ClientOptions.mode();
            // source comes from a static reflected call and is then used to look up the current
            // ticket; a null TicketInfo means none was found by that lookup.
            Object[] args = ReflectionHelper.pack(sourceKey);
            Method method = ReflectionHelper.findMethod(4390254907442822995L, key);
            Object source;
            try {
                source = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionHelper.pack(source, ticketKey);
            method = ReflectionHelper.findMethod(4400638620681615291L, key);
            TicketInfo current;
            try {
                current = (TicketInfo) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            TicketInfo found = current;
            // With a nonzero flag, a null ticket is looked up a second time through a holder
            // field. With flag 0 the first lookup's result stands.
            if (flag != 0) {
                if (found == null) {
                    Object holder = ReflectionHelper.findField(4180862497914735974L, key).get(this);
                    args = ReflectionHelper.pack(holderHigh, (char) holderMid, holderLow);
                    method = ReflectionHelper.findMethod(4180901844740810772L, key);
                    try {
                        current = (TicketInfo) method.invoke(holder, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                found = current;
            }
            // Nothing to refresh or store, so the method ends before any of the store calls below.
            if (found == null) {
                return;
            }
            // enabled gates the refresh. When it is false the code skips to the final store, which
            // writes back the ticket found above without any request.
            args = ReflectionHelper.pack(enabledKey);
            method = ReflectionHelper.findMethod(4592545569446841879L, key);
            boolean enabled;
            try {
                enabled = (Boolean) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The labeled blocks pick between two results: break resolved keeps current without a
            // request, while leaving the requested block, normally or by break, sends the refresh.
            if (enabled) {
                try {
                    TicketInfo updated;
                    resolved:
                    {
                        Object target = this;
                        requested:
                        {
                            // With key positive and flag nonzero, target becomes a Boolean from a
                            // method on an owner field, and true keeps the current ticket. With
                            // key positive and flag 0 the check is skipped and the refresh is
                            // requested.
                            if (key > 0L) {
                                if (flag == 0) {
                                    break requested;
                                }
                                Object owner = ReflectionHelper.findField(4596585971687425470L, key).get(target);
                                args = ReflectionHelper.pack(checkKey);
                                method = ReflectionHelper.findMethod(4586993528045036681L, key);
                                try {
                                    target = method.invoke(owner, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            if ((Boolean) target) {
                                updated = current;
                                break resolved;
                            }
                            // target is reset to this because the refresh method below is invoked
                            // on it, not on the Boolean left by the check.
                            target = this;
                        }
                        // The payload is read from the current ticket and passed, with refreshKey
                        // and a null third argument, to a refresh method on target. Its TicketInfo
                        // result becomes the ticket to store.
                        args = ReflectionHelper.pack(payloadKey);
                        method = ReflectionHelper.findMethod(4598830346475289027L, key);
                        Object payload;
                        try {
                            payload = method.invoke(current, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        args = ReflectionHelper.pack(payload, refreshKey, null);
                        method = ReflectionHelper.findMethod(4600335689345716491L, key);
                        try {
                            updated = (TicketInfo) method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    args = ReflectionHelper.pack(storeKey, updated);
                    method = ReflectionHelper.findMethod(4577163765555390986L, key);
                    try {
                        method.invoke(this, args);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (LicenseServerException failure) {
                    args = ReflectionHelper.pack(storeKey, current);
                    method = ReflectionHelper.findMethod(4577163765555390986L, key);
                    try {
                        method.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (key <= 0L || flag != 0) {
                        return;
                    }
                }
            }
            // Reached when enabled is false or, for positive key with flag 0, after the
            // LicenseServerException handler above; either way it stores current.
            args = ReflectionHelper.pack(storeKey, current);
            method = ReflectionHelper.findMethod(4577163765555390986L, key);
            try {
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the current ticket, hands its id and server id to a reflected method on this, calls
     * two more reflected methods on this, may notify a store field, and finally publishes the id
     * through listeners. The key is rebuilt from its parts: keyHigh 0x1234, keyMid 0x5678 and
     * keyLow 0x9ABC give 0x1234_5678_9ABC, with the middle part shifted to bits 16 to 31.
     */
    @Override
    public void releaseSession(int keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long idKey = key ^ 0x3b7db4d04042L;
            long serverKey = key ^ 0x6ab6358e01dL;
            long releaseKey = key ^ 0x6b1f6a5661bcL;
            int releaseHigh = (int) (releaseKey >>> 32);
            int releaseMid = (int) (releaseKey << 32 >>> 48);
            int releaseLow = (int) (releaseKey << 48 >>> 48);
            long resetKey = key ^ 0x75a45d7ff21eL;
            long clearKey = key ^ 0x4464e38f9c0L;
            long notifyKey = key ^ 0x2f1100fab532L;
            long listenersKey = key ^ 0x26b03e37fe34L;
            long eventKey = key ^ 0x4c7155a8dca2L;
            Object[] args = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.findMethod(-6822902813520424402L, key);
            TicketInfo ticket;
            try {
                ticket = (TicketInfo) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String ticketId = null;
            // flag here comes from ClientOptions.variant(), not mode(). Both ids start null, so
            // they stay null whenever the read below is skipped.
            int flag = ClientOptions.variant();
            String serverId = null;
            read:
            {
                Object value = ticket;
                // With keyLow positive and flag 0, a null ticket skips reading both ids, so the
                // release call below still runs, with two null ids.
                if (keyLow > 0) {
                    if (flag == 0 && value == null) {
                        break read;
                    }
                    args = ReflectionHelper.pack(idKey);
                    method = ReflectionHelper.findMethod(-6821147468060907705L, key);
                    try {
                        value = method.invoke(value, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                ticketId = (String) value;
                args = ReflectionHelper.pack(serverKey);
                method = ReflectionHelper.findMethod(-6821123150039436011L, key);
                try {
                    serverId = (String) method.invoke(ticket, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The release call receives the split releaseKey parts with ticketId and serverId
            // placed between them. The argument order must match the reflected method's parameter
            // list, or invoke fails.
            args = ReflectionHelper.pack(releaseHigh, (char) releaseMid, ticketId, releaseLow, serverId);
            method = ReflectionHelper.findMethod(-6592486796263390917L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // These two calls run after the release whether or not ids were found; the second
            // passes clearKey with a null value.
            args = ReflectionHelper.pack(resetKey);
            method = ReflectionHelper.findMethod(-6825047837384912762L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionHelper.pack(clearKey, null);
            method = ReflectionHelper.findMethod(-6845080691589679986L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With flag 0 a null ticketId ends the method here, so neither the store notification
            // nor the event is sent. With a non-null id the store field is notified before the
            // event.
            if (flag == 0) {
                if (ticketId == null) {
                    return;
                }
                Object store = ReflectionHelper.findField(-6592899201063234590L, key).get(this);
                args = ReflectionHelper.pack(notifyKey);
                method = ReflectionHelper.findMethod(-6765872824479671382L, key);
                try {
                    method.invoke(store, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Looks up the listeners field, asks it for a publisher and publishes ticketId with
            // eventKey. With a nonzero flag this runs even when ticketId is null.
            Object listeners = ReflectionHelper.findField(-6823406677062608070L, key).get(this);
            args = ReflectionHelper.pack(listenersKey);
            method = ReflectionHelper.findMethod(-6842700528790371989L, key);
            Object publisher;
            try {
                publisher = method.invoke(listeners, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionHelper.pack(ticketId, eventKey);
            method = ReflectionHelper.findMethod(-6589549007984594802L, key);
            try {
                method.invoke(publisher, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards update to a method on an object read from a field of this, with the split statusKey
     * parts placed around it. PublishException is declared, but every failure, that one included,
     * leaves through sneakyThrow without wrapping.
     */
    @Override
    public void publishStatus(int keyHigh, char keyMid, int keyLow, StatusUpdate update) throws PublishException {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long statusKey = key ^ 0x19f8a17aa658L;
            int statusHigh = (int) (statusKey >>> 32);
            int statusMid = (int) (statusKey << 32 >>> 48);
            int statusLow = (int) (statusKey << 48 >>> 48);
            Object target = ReflectionHelper.findField(-2477186157051172100L, key).get(this);
            Object[] args = ReflectionHelper.pack(statusHigh, (char) statusMid, update, statusLow);
            Method method = ReflectionHelper.findMethod(-2631476133205306401L, key);
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Renews one ticket and returns a ResponseHandler read from one of four static fields: one
     * shared by an inactive ticket and an unmatched response code, one shared by retry, one
     * specific code and unexpected failures, one for success, and one for lease timeout or
     * rejection.
     */
    @Override
    @NotNull
    protected ResponseHandler prolongTicket(long key, TicketInfo ticket) {
        try {
            long idKey = key ^ 0x2acf8acd43a2L;
            long checkKey = key ^ 0x78e5a9cce46fL;
            long activeKey = key ^ 0x51fc9185c144L;
            long requestKey = key ^ 0x1b070cbbc5e9L;
            long clientKey = key ^ 0x3702002afdd4L;
            long prolongKey = key ^ 0x4d1f8a5c0e2L;
            long titleKey = key ^ 0x2a3fc4a5a31eL;
            long notifyKey = key ^ 0x4b07d4761b5eL;
            int notifyHigh = (int) (notifyKey >>> 32);
            int notifyMid = (int) (notifyKey << 32 >>> 48);
            int notifyLow = (int) (notifyKey << 48 >>> 48);
            long updateKey = key ^ 0x6bf562da2f04L;
            long nameKey = key ^ 0x17195d45e3fdL;
            // flag comes from ClientOptions.variant(). ticketId is read from the ticket once and
            // reused for the check, the request, the connection call and the log text.
            int flag = ClientOptions.variant();
            Object[] args = ReflectionHelper.pack(idKey);
            Method method = ReflectionHelper.findMethod(-6722049918930672473L, key);
            String ticketId;
            try {
                ticketId = (String) method.invoke(ticket, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each labeled block owns one result variable. break inactive, break retried or break
            // coded jumps to the return point for that result, where a null handler is reported
            // before it is returned.
            ResponseHandler inactiveResult;
            inactive:
            {
                ResponseHandler retryResult;
                retried:
                {
                    ResponseHandler codeResult;
                    coded:
                    {
                        ResponseHandler prolongedResult;
                        try {
                            // A reflected static check on ticketId runs first. If it throws, the
                            // Throwable catch below logs the failure and returns the fallback
                            // handler.
                            args = ReflectionHelper.pack(checkKey, ticketId);
                            method = ReflectionHelper.findMethod(-6725887676082493555L, key);
                            try {
                                method.invoke(null, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            args = ReflectionHelper.pack(activeKey);
                            method = ReflectionHelper.findMethod(-6712958913104119207L, key);
                            boolean active;
                            try {
                                active = (Boolean) method.invoke(ticket, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // An inactive ticket is not sent to the server; its handler comes from
                            // a static field and goes straight to the outermost return.
                            if (!active) {
                                inactiveResult = (ResponseHandler) ReflectionHelper.findField(-6806766632303642572L, key)
                                        .get(null);
                                break inactive;
                            }
                            // predicate is created once per call and used twice: passed with the
                            // request to the connection and, on an unmatched code, asked directly
                            // whether to retry.
                            args = ReflectionHelper.noArgs();
                            method = ReflectionHelper.findMethod(-6384364321223960500L, key);
                            ResponsePredicate predicate;
                            try {
                                predicate = (ResponsePredicate) method.invoke(null, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // ProlongRequest captures this client, the ticket id, requestKey and
                            // the ticket. It also holds a boolean field that is read after the
                            // reply to decide whether a retry is considered.
                            ProlongRequest request = new ProlongRequest(this, ticketId, requestKey, ticket);
                            Object client = ReflectionHelper.findField(-6724311345543866150L, key).get(this);
                            args = ReflectionHelper.pack(clientKey);
                            method = ReflectionHelper.findMethod(-6707608422120979829L, key);
                            Object connection;
                            try {
                                connection = method.invoke(client, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // The connection call takes the ticket id, the request, prolongKey and
                            // the predicate. Its reply is cast to ProlongTicketResponse, so any
                            // other type fails here and lands in the Throwable catch.
                            args = ReflectionHelper.pack(ticketId, request, prolongKey, predicate);
                            method = ReflectionHelper.findMethod(-6384312400041078404L, key);
                            Object reply;
                            try {
                                reply = method.invoke(connection, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            ProlongTicketResponse response = (ProlongTicketResponse) reply;
                            Object text = response;
                            read:
                            {
                                if (key < 0L) {
                                    break read;
                                }
                                // Failure path, taken only with flag 0 when the code differs from
                                // the expected constant. If the request's boolean field and the
                                // predicate both say retry, the retry handler is returned.
                                // Otherwise, for positive key, a code equal to a second constant
                                // gives that same handler and any other code gives the handler
                                // used for inactive tickets.
                                if (flag == 0 && response.getResponseCode()
                                        != (ResponseCode) ReflectionHelper.findField(-6765275930807728952L, key).get(null)) {
                                    boolean retry = ReflectionHelper.findField(-6384221466826418593L, key).getBoolean(request);
                                    // The predicate is consulted only when the request's boolean
                                    // field is true, and it receives the response with a null
                                    // error.
                                    if (retry) {
                                        args = ReflectionHelper.pack(response, null);
                                        method = ReflectionHelper.findMethod(-6761532978035090287L, key);
                                        try {
                                            retry = (Boolean) method.invoke(predicate, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    if (retry) {
                                        retryResult = (ResponseHandler) ReflectionHelper.findField(-6806666897620007939L, key)
                                                .get(null);
                                        break retried;
                                    }
                                    Object code = response.getResponseCode();
                                    if (key > 0L) {
                                        if (code == (ResponseCode) ReflectionHelper.findField(-6808274552517874490L, key)
                                                .get(null)) {
                                            codeResult = (ResponseHandler) ReflectionHelper.findField(-6806666897620007939L,
                                                    key).get(null);
                                            break coded;
                                        }
                                        code = ReflectionHelper.findField(-6806766632303642572L, key).get(null);
                                    }
                                    codeResult = (ResponseHandler) code;
                                    break coded;
                                }
                                // Success path: the response text, a title from a static call with
                                // titleKey, and a one-element ReportOption array go to a reflected
                                // static notification. With flag 0 a null text is shown as an
                                // empty string.
                                args = ReflectionHelper.noArgs();
                                method = ReflectionHelper.findMethod(-6703267371917060500L, key);
                                try {
                                    text = method.invoke(text, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            String message = (String) text;
                            args = ReflectionHelper.pack(titleKey, response);
                            method = ReflectionHelper.findMethod(-6703193407781070757L, key);
                            String title;
                            try {
                                title = (String) method.invoke(null, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            String shownMessage = message;
                            if (flag == 0) {
                                shownMessage = shownMessage == null ? "" : message;
                            }
                            ReportOption[] options = {(ReportOption) ReflectionHelper.findField(-6799207234535141020L, key)
                                    .get(null)};
                            args = ReflectionHelper.pack(title, notifyHigh, (char) notifyMid, shownMessage, notifyLow, options);
                            method = ReflectionHelper.findMethod(-6701652438024056424L, key);
                            try {
                                method.invoke(null, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // After notifying, a value from the response is written into the
                            // ticket with updateKey. The updated ticket is then published to
                            // listeners before the success handler is read.
                            args = ReflectionHelper.noArgs();
                            method = ReflectionHelper.findMethod(-6384190857520441528L, key);
                            Object ticketValue;
                            try {
                                ticketValue = method.invoke(response, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            args = ReflectionHelper.pack(updateKey, ticketValue);
                            method = ReflectionHelper.findMethod(-6385756917340692333L, key);
                            try {
                                method.invoke(ticket, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object listeners = ReflectionHelper.findField(-6724404661912179753L, key).get(this);
                            args = ReflectionHelper.noArgs();
                            method = ReflectionHelper.findMethod(-6726112781717678429L, key);
                            Object publisher;
                            try {
                                publisher = method.invoke(listeners, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            args = ReflectionHelper.pack(ticket);
                            method = ReflectionHelper.findMethod(-6726021812134814926L, key);
                            try {
                                method.invoke(publisher, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            prolongedResult = (ResponseHandler) ReflectionHelper.findField(-6807130774387286149L, key)
                                    .get(null);
                        } catch (LeaseTimeoutException | LeaseRejectedException failure) {
                            ResponseHandler failedResult = (ResponseHandler) ReflectionHelper.findField(-6807098928579585420L,
                                    key).get(null);
                            // Each exit reports a null handler through the same reflected static
                            // method with its own index: 1 inactive, 2 retry, 3 code, 4 success, 5
                            // timeout, 6 unexpected failure. Here it is 5, reported only for
                            // positive key.
                            if (key > 0L && failedResult == null) {
                                args = ReflectionHelper.pack(5);
                                method = ReflectionHelper.findMethod(-6383880300181030260L, key);
                                try {
                                    method.invoke(null, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            return failedResult;
                        } catch (Throwable failure) {
                            // Builds one log line: a fixed prefix, the ticket's name, a separator,
                            // ticketId, another separator and the exception class name. The
                            // message is appended and the line logged only for positive key with
                            // flag 0; in every other case nothing is logged.
                            StringBuilder builder = new StringBuilder();
                            StringBuilder line = builder.append(decrypt(1423551270 - 21680, -1423551270 - -20949, (int) key));
                            args = ReflectionHelper.pack(nameKey);
                            method = ReflectionHelper.findMethod(-6722025892833806603L, key);
                            String name;
                            try {
                                name = (String) method.invoke(ticket, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            line.append(name).append(decrypt(1423551270 - 21679, -1423551270 - -11802, (int) key))
                                    .append(ticketId).append(decrypt(1423551270 - 21682, 1423551270 - 14448, (int) key));
                            builder.append(failure.getClass().getName());
                            String message = failure.getMessage();
                            if (key > 0L && flag == 0) {
                                if (message != null) {
                                    builder.append(decrypt(1423551270 - 21681, -1423551270 - -(char) -22112, (int) key))
                                            .append(message);
                                }
                                // The logger is read reflectively from a static field, and the
                                // line is written at info level.
                                Logger logger = (Logger) ReflectionHelper.findField(-6722742542319829566L, key).get(null);
                                logger.info(builder.toString());
                            }
                            // Read from the same field id as the retry handler, so an unexpected
                            // failure returns exactly the same value as a retry.
                            ResponseHandler fallbackResult = (ResponseHandler) ReflectionHelper.findField(-6806666897620007939L,
                                    key).get(null);
                            if (key >= 0L && fallbackResult == null) {
                                args = ReflectionHelper.pack(6);
                                method = ReflectionHelper.findMethod(-6383880300181030260L, key);
                                try {
                                    method.invoke(null, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            return fallbackResult;
                        }
                        // Success exit. Here and at the fallback exit the null report uses key >=
                        // 0, while the other exits require key > 0, so a zero key is reported only
                        // on these two paths.
                        if (key >= 0L && prolongedResult == null) {
                            args = ReflectionHelper.pack(4);
                            method = ReflectionHelper.findMethod(-6383880300181030260L, key);
                            try {
                                method.invoke(null, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        return prolongedResult;
                    }
                    if (key > 0L && codeResult == null) {
                        args = ReflectionHelper.pack(3);
                        method = ReflectionHelper.findMethod(-6383880300181030260L, key);
                        try {
                            method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return codeResult;
                }
                if (key > 0L && retryResult == null) {
                    args = ReflectionHelper.pack(2);
                    method = ReflectionHelper.findMethod(-6383880300181030260L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return retryResult;
            }
            if (key > 0L && inactiveResult == null) {
                args = ReflectionHelper.pack(1);
                method = ReflectionHelper.findMethod(-6383880300181030260L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return inactiveResult;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends one release request for ticketId to serverUrl and returns true only when the response
     * code equals a constant read from a static field. Any failure while sending or reading the
     * reply is logged and turned into false instead of being thrown.
     */
    @Override
    protected boolean tryReleaseTicket(int keyHigh, char keyMid, String serverUrl, int keyLow, String ticketId) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long clientKey = key ^ 0x4daf54619f88L;
            long releaseKey = key ^ 0x7e7caceea2beL;
            int flag = ClientOptions.variant();
            Object value = serverUrl;
            // value tracks the input being checked, first serverUrl and then ticketId. With flag 0
            // a null serverUrl returns false before any request.
            if (flag == 0) {
                if (value == null) {
                    return false;
                }
                value = ticketId;
            }
            // For non-negative keyHigh with flag 0, a null ticketId also returns false; with a
            // negative keyHigh this check is skipped.
            if (keyHigh >= 0 && flag == 0) {
                if (value == null) {
                    return false;
                }
                value = ticketId;
            }
            Throwable failure;
            failed:
            {
                // With flag 0 an empty ticketId returns false before any network work.
                if (flag == 0) {
                    if (((String) value).isEmpty()) {
                        return false;
                    }
                    try {
                        Object client = ReflectionHelper.findField(-4543559349755053434L, key).get(this);
                        Object[] args = ReflectionHelper.pack(clientKey);
                        Method method = ReflectionHelper.findMethod(-4560542231181336361L, key);
                        Object connection;
                        try {
                            connection = method.invoke(client, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The sender uses its own fixed senderKey, not the caller's key, to fetch
                        // an identity from this. It then makes a static release request with
                        // serverUrl, requestKey, ticketId, that identity and the map it is given.
                        RequestSender sender = (map, repeat) -> {
                            long senderKey = 74696473870560L;
                            long identityKey = senderKey ^ 0x79fc1e9f983bL;
                            long requestKey = senderKey ^ 0x12e8d2a60487L;
                            Object[] senderArgs = ReflectionHelper.pack(identityKey);
                            Method senderMethod = ReflectionHelper.findMethod(-9144163160699256347L, senderKey);
                            Object identity;
                            try {
                                identity = senderMethod.invoke(this, senderArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            senderArgs = ReflectionHelper.pack(serverUrl, requestKey, ticketId, identity, map);
                            senderMethod = ReflectionHelper.findMethod(-8878294425538836685L, senderKey);
                            try {
                                return (ReleaseTicketResponse) senderMethod.invoke(null, senderArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        };
                        // The timeout object is built by a reflected static call from the value
                        // 1000L.
                        args = ReflectionHelper.pack(1000L);
                        method = ReflectionHelper.findMethod(-4233690713796878390L, key);
                        Object timeout;
                        try {
                            timeout = method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The connection receives serverUrl, the sender, releaseKey and the
                        // timeout. Its result replaces value and is read as a
                        // ReleaseTicketResponse below.
                        args = ReflectionHelper.pack(serverUrl, sender, releaseKey, timeout);
                        method = ReflectionHelper.findMethod(-4235029482133163232L, key);
                        try {
                            value = method.invoke(connection, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                }
                try {
                    // The code is compared with == against the static constant, as in the other
                    // ResponseCode checks in this class. A failing cast or field read here is also
                    // logged and yields false.
                    ReleaseTicketResponse response = (ReleaseTicketResponse) value;
                    return response.getResponseCode()
                            == (ResponseCode) ReflectionHelper.findField(-4593509098942634348L, key).get(null);
                } catch (Throwable e) {
                    failure = e;
                }
            }
            // The log line joins three decoded fragments with ticketId, serverUrl and the
            // failure's message. String concatenation prints a null message as the text null.
            Logger logger = (Logger) ReflectionHelper.findField(-4546243174039429218L, key).get(null);
            String message = failure.getMessage();
            logger.info(decrypt(9568110 + 13504, 9568110 + 28674, (int) key) + ticketId
                    + decrypt(9568110 + 13505, -9568110 - 21846, (int) key) + serverUrl
                    + decrypt(9568110 + 13499, -9568110 - 25708, (int) key) + message);
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns true only when the ping reply carries the expected response code. Every failure,
     * from the URL check through the final cast, is caught and turned into false, so this method
     * reports errors only through its result.
     */
    public boolean pingServer(String serverUrl, long key) {
        long checkKey = key ^ 0x1291052aa9e5L;
        long clientKey = key ^ 0x5d76acccb05eL;
        long pingKey = key ^ 0x6ea554438d68L;
        try {
            Object[] args = ReflectionHelper.pack(checkKey, serverUrl);
            Method method = ReflectionHelper.findMethod(-1215212413494056441L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object client = ReflectionHelper.findField(-1214819603061090992L, key).get(this);
            args = ReflectionHelper.pack(clientKey);
            method = ReflectionHelper.findMethod(-1196932923011772671L, key);
            Object connection;
            try {
                connection = method.invoke(client, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Like the release sender, this lambda uses its own fixed senderKey. It fetches an
            // identity from this and makes a static request with requestKey, serverUrl, the
            // identity and the map.
            RequestSender sender = (map, repeat) -> {
                long senderKey = 26284853784175L;
                long identityKey = senderKey ^ 0x2df4550a76b4L;
                long requestKey = senderKey ^ 0x750462b0d733L;
                Object[] senderArgs = ReflectionHelper.pack(identityKey);
                Method senderMethod = ReflectionHelper.findMethod(8040680180477013866L, senderKey);
                Object identity;
                try {
                    identity = senderMethod.invoke(this, senderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                senderArgs = ReflectionHelper.pack(requestKey, serverUrl, identity, map);
                senderMethod = ReflectionHelper.findMethod(7657887448076387137L, senderKey);
                try {
                    return (PingResponse) senderMethod.invoke(null, senderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            };
            args = ReflectionHelper.pack(1000L);
            method = ReflectionHelper.findMethod(-1519691766194147300L, key);
            Object timeout;
            try {
                timeout = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionHelper.pack(serverUrl, sender, pingKey, timeout);
            method = ReflectionHelper.findMethod(-1518777649973404426L, key);
            Object reply;
            try {
                reply = method.invoke(connection, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return ((PingResponse) reply).getResponseCode()
                    == (ResponseCode) ReflectionHelper.findField(-1182613721016252094L, key).get(null);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Requests a new ticket from serverUrl and either returns it or throws. A rejected response
     * gives TicketStateException, a conflict that yields a replacement gives
     * TicketConflictException, and a lease timeout gives TicketTimeoutException. Everything else
     * becomes TicketException. The only normal exit is the break out of the obtained block after
     * the ticket is built and stored.
     */
    @Override
    @NotNull
    protected TicketInfo obtainTicket(long key, String serverUrl, Consumer consumer)
            throws TicketStateException, TicketConflictException, TicketException, TicketTimeoutException {
        try {
            long urlCheckKey = key ^ 0x674ec6bc3294L;
            long clientKey = key ^ 0x28a96f5a2b2fL;
            long requestKey = key ^ 0x1b7a97d51619L;
            long titleKey = key ^ 0x3594abd575e5L;
            long notifyKey = key ^ 0x54acbb06cda5L;
            int notifyHigh = (int) (notifyKey >>> 32);
            int notifyMid = (int) (notifyKey << 32 >>> 48);
            int notifyLow = (int) (notifyKey << 48 >>> 48);
            long ticketKey = key ^ 0x29b6f439c870L;
            long conflictUrlKey = key ^ 0x5d361a89f519L;
            long conflictDataKey = key ^ 0x5640441de6b3L;
            int conflictDataHigh = (int) (conflictDataKey >>> 32);
            int conflictDataMid = (int) (conflictDataKey << 32 >>> 48);
            int conflictDataLow = (int) (conflictDataKey << 48 >>> 48);
            long conflictOwnerKey = key ^ 0x64a60107cacbL;
            long dialogKey = key ^ 0x4394c220b8d1L;
            long choiceKey = key ^ 0x49a4f2abd6bfL;
            int choiceHigh = (int) (choiceKey >>> 32);
            int choiceMid = (int) (choiceKey << 32 >>> 48);
            int choiceLow = (int) (choiceKey << 48 >>> 48);
            long outcomeKey = key ^ 0x188c227ace2bL;
            long conflictFlagKey = key ^ 0x26283d1cfc3fL;
            long locatorKey = key ^ 0x39e1616e3b6cL;
            long storeKey = key ^ 0x23d279e819b6L;
            long describeKey = key ^ 0x64273a996487L;
            int describeHigh = (int) (describeKey >>> 32);
            int describeMid = (int) (describeKey << 32 >>> 48);
            int describeLow = (int) (describeKey << 48 >>> 48);
            long formatKey = key ^ 0x58bb1a83dcbaL;
            int formatHigh = (int) (formatKey >>> 32);
            int formatMid = (int) (formatKey << 32 >>> 48);
            int formatLow = (int) (formatKey << 48 >>> 48);
            // flag from ClientOptions.variant() switches several checks below; ticket is assigned
            // only on the success path.
            int flag = ClientOptions.variant();
            Object[] args;
            Method method;
            TicketInfo ticket;
            obtained:
            {
                try {
                    // URL check first, then a connection from the client field. The conflict
                    // handler reuses the same field id and method id to get a fresh connection.
                    args = ReflectionHelper.pack(urlCheckKey, serverUrl);
                    method = ReflectionHelper.findMethod(8382262548016935286L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object client = ReflectionHelper.findField(8382727082321006113L, key).get(this);
                    args = ReflectionHelper.pack(clientKey);
                    method = ReflectionHelper.findMethod(8363982782937912432L, key);
                    Object connection;
                    try {
                        connection = method.invoke(client, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The sender gathers, through its own fixed senderKey, an identity and a count
                    // from this plus an int field of this. It sends them with serverUrl, false,
                    // the split obtainKey parts and the map, and wraps the reply with withPayload,
                    // which is true exactly when map was non-null.
                    args = ReflectionHelper.pack(serverUrl, (RequestSender<FlaggedResponse>) (map, repeat) -> {
                        long senderKey = 86157276679822L;
                        long identityKey = senderKey ^ 0x744fb38a1655L;
                        long countKey = senderKey ^ 0x680e672fc1c6L;
                        long obtainKey = senderKey ^ 0x65269bb53de6L;
                        int obtainHigh = (int) (obtainKey >>> 32);
                        int obtainMid = (int) (obtainKey << 32 >>> 48);
                        int obtainLow = (int) (obtainKey << 48 >>> 48);
                        ObtainTicketResponse ticketResponse;
                        boolean withPayload;
                        Object[] senderArgs = ReflectionHelper.pack(identityKey);
                        Method senderMethod = ReflectionHelper.findMethod(1114471300377300875L, senderKey);
                        Object identity;
                        try {
                            identity = senderMethod.invoke(this, senderArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        senderArgs = ReflectionHelper.pack(countKey);
                        senderMethod = ReflectionHelper.findMethod(767518354173258132L, senderKey);
                        int count;
                        try {
                            count = (Integer) senderMethod.invoke(this, senderArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        senderArgs = ReflectionHelper.pack(serverUrl, identity, count,
                                ReflectionHelper.findField(767455197654912958L, senderKey).getInt(this), false,
                                obtainHigh, (char) obtainMid, map, obtainLow);
                        senderMethod = ReflectionHelper.findMethod(767691801444579684L, senderKey);
                        try {
                            ticketResponse = (ObtainTicketResponse) senderMethod.invoke(null, senderArgs);
                            withPayload = map != null;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        return new FlaggedResponse<>(ticketResponse, withPayload);
                    }, requestKey, (ResponsePredicate<FlaggedResponse>) (result, error) -> {
                        try {
                            long predicateKey = 68969217976368L;
                            int predicateFlag = ClientOptions.mode();
                            Object[] predicateArgs = ReflectionHelper.noArgs();
                            Method predicateMethod = ReflectionHelper.findMethod(-1435739881415453895L, predicateKey);
                            ResponsePredicate check;
                            try {
                                check = (ResponsePredicate) predicateMethod.invoke(null, predicateArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object value = result;
                            AbstractFloatingResponse floating;
                            if (predicateFlag == 0) {
                                floating = (AbstractFloatingResponse) value;
                            } else if (value == null) {
                                floating = null;
                            } else {
                                floating = (AbstractFloatingResponse) ReflectionHelper.findField(-1638856445623109061L,
                                        predicateKey).get(result);
                            }
                            predicateArgs = ReflectionHelper.pack(floating, error);
                            predicateMethod = ReflectionHelper.findMethod(-1630547422210205724L, predicateKey);
                            try {
                                return (Boolean) predicateMethod.invoke(check, predicateArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
                    // The connection call receives serverUrl, the sender, requestKey and the
                    // predicate packed above. Its FlaggedResponse is then split into the response
                    // and the repeated flag.
                    method = ReflectionHelper.findMethod(8186772376849926023L, key);
                    Object reply;
                    try {
                        reply = method.invoke(connection, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    FlaggedResponse flagged = (FlaggedResponse) reply;
                    ObtainTicketResponse response = (ObtainTicketResponse) ReflectionHelper.findField(8417112542751287221L,
                            key).get(flagged);
                    // Boolean.TRUE.equals treats a null field value as false instead of failing on
                    // unboxing.
                    boolean repeated = Boolean.TRUE.equals(ReflectionHelper.findField(8416408153963171962L, key)
                            .get(flagged));
                    rejected:
                    {
                        Object detail = response;
                        read:
                        {
                            // With flag 0, a code equal to the first constant is the success path.
                            // For non-negative key any other code is compared with a second
                            // constant that leads to the conflict path, and a mismatch throws
                            // TicketStateException with the server's message.
                            ResponseCode responseCode = response.getResponseCode();
                            ResponseCode code = (ResponseCode) ReflectionHelper.findField(8423972975057064499L, key)
                                    .get(null);
                            if (flag == 0) {
                                if (responseCode == code) {
                                    // Success: the server message is shown as a notification, then
                                    // the ticket is built from four response values plus serverUrl
                                    // and ticketKey, added to storage, and the block is left by
                                    // break obtained.
                                    args = ReflectionHelper.noArgs();
                                    method = ReflectionHelper.findMethod(8359290571912249495L, key);
                                    String message;
                                    try {
                                        message = (String) method.invoke(response, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    args = ReflectionHelper.pack(titleKey, response);
                                    method = ReflectionHelper.findMethod(8359356795508543136L, key);
                                    String title;
                                    try {
                                        title = (String) method.invoke(null, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    // With flag 0 a null server message is shown as empty text,
                                    // the same rule prolongTicket applies to its notification.
                                    String shownMessage = message;
                                    if (flag == 0) {
                                        shownMessage = shownMessage == null ? "" : message;
                                    }
                                    ReportOption[] options = {(ReportOption) ReflectionHelper.findField(8601667069608757151L,
                                            key).get(null)};
                                    args = ReflectionHelper.pack(title, notifyHigh, (char) notifyMid, shownMessage,
                                            notifyLow, options);
                                    method = ReflectionHelper.findMethod(8360349100004263779L, key);
                                    try {
                                        method.invoke(null, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    args = ReflectionHelper.noArgs();
                                    method = ReflectionHelper.findMethod(8186165549387574293L, key);
                                    Object ticketPayload;
                                    try {
                                        ticketPayload = method.invoke(response, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    args = ReflectionHelper.noArgs();
                                    method = ReflectionHelper.findMethod(8186214808138436514L, key);
                                    long ticketTime;
                                    try {
                                        ticketTime = (Long) method.invoke(response, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    args = ReflectionHelper.noArgs();
                                    method = ReflectionHelper.findMethod(8186932338832327091L, key);
                                    Object ticketOwner;
                                    try {
                                        ticketOwner = method.invoke(response, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    args = ReflectionHelper.noArgs();
                                    method = ReflectionHelper.findMethod(8186335861666696350L, key);
                                    Object ticketProof;
                                    try {
                                        ticketProof = method.invoke(response, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    // The order serverUrl, payload, time, owner, proof, ticketKey
                                    // must match the reflected builder's parameters. The time is
                                    // unboxed from Long above, so a null value there fails before
                                    // this call.
                                    args = ReflectionHelper.pack(serverUrl, ticketPayload, ticketTime, ticketOwner,
                                            ticketProof, ticketKey);
                                    method = ReflectionHelper.findMethod(8381222002340895143L, key);
                                    try {
                                        ticket = (TicketInfo) method.invoke(this, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    // Storage is obtained from the store field, and the built
                                    // ticket is handed to it before the method returns.
                                    Object store = ReflectionHelper.findField(8382608742701514028L, key).get(this);
                                    args = ReflectionHelper.noArgs();
                                    method = ReflectionHelper.findMethod(8382064930084356184L, key);
                                    Object storage;
                                    try {
                                        storage = method.invoke(store, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    args = ReflectionHelper.pack(ticket);
                                    method = ReflectionHelper.findMethod(8382115242898623945L, key);
                                    try {
                                        method.invoke(storage, args);
                                        break obtained;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                if (key < 0L) {
                                    break read;
                                }
                                responseCode = response.getResponseCode();
                                code = (ResponseCode) ReflectionHelper.findField(8360103686110879731L, key).get(null);
                            }
                            if (responseCode != code) {
                                break rejected;
                            }
                            args = ReflectionHelper.noArgs();
                            method = ReflectionHelper.findMethod(8186353629753765577L, key);
                            try {
                                detail = method.invoke(detail, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Conflict detail: the ticket from the response plus two more strings.
                        // With flag 0 and non-negative key, all three must be non-null to throw
                        // TicketConflictException; otherwise the response counts as rejected.
                        String conflictTicket = (String) detail;
                        args = ReflectionHelper.noArgs();
                        method = ReflectionHelper.findMethod(8185319335482858024L, key);
                        String conflictInfo;
                        try {
                            conflictInfo = (String) method.invoke(response, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        args = ReflectionHelper.noArgs();
                        method = ReflectionHelper.findMethod(8185418832848657631L, key);
                        String conflictSource;
                        try {
                            conflictSource = (String) method.invoke(response, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String candidate = conflictTicket;
                        if (flag == 0) {
                            if (key >= 0L) {
                                if (candidate == null) {
                                    break rejected;
                                }
                                candidate = conflictInfo;
                            }
                            if (candidate == null) {
                                break rejected;
                            }
                            candidate = conflictSource;
                        }
                        if (candidate != null) {
                            throw new TicketConflictException(response.getMessage(), conflictTicket, conflictSource,
                                    conflictInfo, repeated);
                        }
                    }
                    // Reached from every break rejected: the server's message becomes a
                    // TicketStateException, which the first catch below rethrows as a new
                    // instance.
                    throw new TicketStateException(response.getMessage());
                } catch (TicketStateException failure) {
                    // The new TicketStateException keeps only the message, not the caught
                    // exception's stack trace or cause.
                    throw new TicketStateException(failure.getMessage());
                } catch (TicketConflictException conflict) {
                    Object client = ReflectionHelper.findField(8382727082321006113L, key).get(this);
                    args = ReflectionHelper.pack(clientKey);
                    method = ReflectionHelper.findMethod(8363982782937912432L, key);
                    Object connection;
                    try {
                        connection = method.invoke(client, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectionHelper.pack(conflictUrlKey);
                    method = ReflectionHelper.findMethod(8380994536414562989L, key);
                    Object conflictUrl;
                    try {
                        conflictUrl = method.invoke(conflict, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectionHelper.pack(conflictDataHigh, (char) conflictDataMid, conflictDataLow);
                    method = ReflectionHelper.findMethod(8185469660678551356L, key);
                    Object conflictData;
                    try {
                        conflictData = method.invoke(conflict, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectionHelper.pack(conflictOwnerKey);
                    method = ReflectionHelper.findMethod(8185518691044425468L, key);
                    Object conflictOwner;
                    try {
                        conflictOwner = method.invoke(conflict, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object dialogOption = ReflectionHelper.findField(8417187238884875559L, key).get(null);
                    args = ReflectionHelper.noArgs();
                    method = ReflectionHelper.findMethod(8553987242629671918L, key);
                    Object dialogParent;
                    try {
                        dialogParent = method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The argument list, including the true flag and the two null slots, must
                    // match the reflected method's parameters in order; consumer is passed through
                    // as the caller supplied it.
                    args = ReflectionHelper.pack(serverUrl, conflictUrl, conflictData, conflictOwner, true, null, dialogKey,
                            null, consumer, dialogOption, dialogParent);
                    method = ReflectionHelper.findMethod(8545808357935213606L, key);
                    ConflictOutcome outcome;
                    try {
                        outcome = (ConflictOutcome) method.invoke(connection, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    String replacement;
                    Object outcomeValue = outcome;
                    read:
                    {
                        // For non-negative key, the accepted-choice check runs only with flag 0.
                        // If the outcome reports acceptance and its choice carries text, that text
                        // is thrown as a TicketException. After that, a string read from the
                        // outcome with outcomeKey decides the result.
                        if (key < 0L) {
                            break read;
                        }
                        if (flag == 0) {
                            args = ReflectionHelper.noArgs();
                            method = ReflectionHelper.findMethod(8547429784948106253L, key);
                            boolean accepted;
                            try {
                                accepted = (Boolean) method.invoke(outcomeValue, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (accepted) {
                                args = ReflectionHelper.pack(choiceHigh, (char) choiceMid, choiceLow);
                                method = ReflectionHelper.findMethod(8546968868013142981L, key);
                                Object choice;
                                try {
                                    choice = method.invoke(outcome, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                args = ReflectionHelper.noArgs();
                                method = ReflectionHelper.findMethod(8623769841435683841L, key);
                                try {
                                    replacement = (String) method.invoke(choice, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (replacement != null) {
                                    throw new TicketException(replacement);
                                }
                            }
                            outcomeValue = outcome;
                        }
                        args = ReflectionHelper.pack(outcomeKey);
                        method = ReflectionHelper.findMethod(8185588342342135402L, key);
                        try {
                            outcomeValue = method.invoke(outcomeValue, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    replacement = (String) outcomeValue;
                    // A non-null string rethrows the conflict with that string as the conflicting
                    // ticket, and with the owner, data and flag read again from the caught
                    // exception. A null string becomes a plain TicketException with the conflict
                    // message.
                    if (replacement != null) {
                        String message = conflict.getMessage();
                        String conflictTicket = replacement;
                        args = ReflectionHelper.pack(conflictOwnerKey);
                        method = ReflectionHelper.findMethod(8185518691044425468L, key);
                        String owner;
                        try {
                            owner = (String) method.invoke(conflict, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        args = ReflectionHelper.pack(conflictDataHigh, (char) conflictDataMid, conflictDataLow);
                        method = ReflectionHelper.findMethod(8185469660678551356L, key);
                        String data;
                        try {
                            data = (String) method.invoke(conflict, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        args = ReflectionHelper.pack(conflictFlagKey);
                        method = ReflectionHelper.findMethod(8381066327776289648L, key);
                        boolean conflictFlag;
                        try {
                            conflictFlag = (Boolean) method.invoke(conflict, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        throw new TicketConflictException(message, conflictTicket, owner, data, conflictFlag);
                    }
                    throw new TicketException(conflict.getMessage());
                } catch (TicketRequestException failure) {
                    args = ReflectionHelper.noArgs();
                    method = ReflectionHelper.findMethod(8185656580241500307L, key);
                    String details;
                    try {
                        details = (String) method.invoke(failure, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    throw new TicketException(details);
                } catch (ServerUnavailableException failure) {
                    int stringIndex = 1000981590 - 17355;
                    Object client = ReflectionHelper.findField(8382727082321006113L, key).get(this);
                    args = ReflectionHelper.pack(locatorKey);
                    method = ReflectionHelper.findMethod(8375035822009879103L, key);
                    ServerLocator locator;
                    try {
                        locator = (ServerLocator) method.invoke(client, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    decrypt(stringIndex, 1000981590 + 2470, (int) key);
                    String location;
                    described:
                    {
                        // With flag 0 a null locator means no location, and the message then comes
                        // from a single fixed fragment.
                        if (flag == 0 && locator == null) {
                            location = null;
                            break described;
                        }
                        Object store = ReflectionHelper.findField(8382608742701514028L, key).get(this);
                        args = ReflectionHelper.pack(storeKey);
                        method = ReflectionHelper.findMethod(8415853120950726852L, key);
                        Object storeValue;
                        try {
                            storeValue = method.invoke(store, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        args = ReflectionHelper.pack(storeValue,
                                ReflectionHelper.findField(8382608742701514028L, key).get(this) instanceof SharedLeaseStore,
                                describeHigh, (char) describeMid, describeLow);
                        method = ReflectionHelper.findMethod(8374677866374257943L, key);
                        try {
                            location = (String) method.invoke(locator, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    String text;
                    if (location == null) {
                        text = decrypt(1000981590 - 17356, 1000981590 - 5108, (int) key);
                    } else {
                        args = ReflectionHelper.pack(location + decrypt(1000981590 - 17361, 1000981590 + 12063, (int) key),
                                formatHigh, decrypt(1000981590 - 17362, -1000981590 - -4671, (int) key), (char) formatMid,
                                formatLow);
                        method = ReflectionHelper.findMethod(8186068458489762606L, key);
                        String formatted;
                        try {
                            formatted = (String) method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        text = decrypt(1000981590 - 17359, -1000981590 - 14284, (int) key) + formatted
                                + decrypt(1000981590 - 17360, 1000981590 + 3965, (int) key);
                    }
                    throw new TicketException(text);
                } catch (LeaseTimeoutException failure) {
                    String message = failure.getMessage();
                    TicketTimeoutException timeout;
                    if (message != null) {
                        timeout = new TicketTimeoutException(message);
                    } else {
                        timeout = new TicketTimeoutException();
                    }
                    throw timeout;
                } catch (IOException failure) {
                    String networkErrorSolutionMessage = NetUtils.INSTANCE.getNetworkErrorSolutionMessage(failure, false);
                    String reason;
                    if (failure instanceof UnknownHostException) {
                        String message = failure.getMessage();
                        reason = decrypt(1000981590 - 17365, -1000981590 - 2003, (int) key) + message;
                    } else {
                        reason = failure.toString();
                    }
                    throw (TicketException) new TicketException(decrypt(1000981590 - 17366, 1000981590 - 1151, (int) key)
                            + serverUrl + decrypt(1000981590 - 17363, -1000981590 - -16135, (int) key) + reason,
                            networkErrorSolutionMessage).initCause(failure);
                } catch (Throwable failure) {
                    // Any other failure becomes a TicketException naming serverUrl and the
                    // failure's message, with the exception's class name as the second argument.
                    String message = failure.getMessage();
                    throw new TicketException(decrypt(1000981590 - 17364, 1000981590 + 3136, (int) key) + serverUrl
                            + decrypt(1000981590 - 17352, -1000981590 - 4905, (int) key) + message,
                            failure.getClass().getName());
                }
            }
            // Only the success path reaches this point, so ticket has been assigned. A null ticket
            // with positive key is reported through a reflected static call with index 7 before it
            // is returned.
            if (key > 0L && ticket == null) {
                args = ReflectionHelper.pack(7);
                method = ReflectionHelper.findMethod(8186692120709999735L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return ticket;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a ResponsePredicate that accepts a response only when reflected accessors return
     * non-null text. With flag 0 one accessor decides. With a nonzero flag the response must be
     * non-null, its code must differ from a static constant, and three accessors must each return
     * non-null.
     */
    private static <R extends AbstractFloatingResponse> ResponsePredicate<R> successPredicate() {
        return (response, error) -> {
            try {
                // A fixed key, independent of any caller, is used for every lookup inside the
                // predicate.
                long key = 44220149560894L;
                int flag = ClientOptions.mode();
                if (flag != 0) {
                    if (response == null) {
                        return false;
                    }
                    if (response.getResponseCode()
                            == (ResponseCode) ReflectionHelper.findField(8604104796906738099L, key).get(null)) {
                        return false;
                    }
                }
                Object[] args = ReflectionHelper.noArgs();
                Method method = ReflectionHelper.findMethod(8222403248605883721L, key);
                String value;
                try {
                    value = (String) method.invoke(response, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flag != 0) {
                    if (value == null) {
                        return false;
                    }
                    args = ReflectionHelper.noArgs();
                    method = ReflectionHelper.findMethod(8221327585545525672L, key);
                    try {
                        value = (String) method.invoke(response, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (value == null) {
                        return false;
                    }
                    args = ReflectionHelper.noArgs();
                    method = ReflectionHelper.findMethod(8221442613243584351L, key);
                    try {
                        value = (String) method.invoke(response, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return value != null;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        };
    }

    /**
     * Never returns normally. An index from 1 to 7 gives an IllegalStateException and any other
     * index an IllegalArgumentException, each with a message built by String.format from decoded
     * fragments; any failure while building it also leaves through sneakyThrow.
     */
    private static void reportNotNullViolation(int index) {
        try {
            long key = 22693948190639L;
            int flag = ClientOptions.variant();
            // Example: index 0, the constructor's argument, is outside 1..7, so returnValue is
            // false and the IllegalArgumentException format is chosen.
            boolean returnValue = index >= 1 && index <= 7;
            String format;
            if (returnValue) {
                format = decrypt(659019960 - 15915, -659019960 - 3838, (int) key);
            } else {
                format = decrypt(659019960 - 15916, 659019960 + 6237, (int) key);
            }
            // With flag 0 the array holds 2 arguments for indexes 1 to 7 and 3 otherwise; with a
            // nonzero flag its size is the index itself.
            int size;
            if (flag != 0) {
                size = index;
            } else {
                size = returnValue ? 2 : 3;
            }
            Object[] formatArgs = new Object[size];
            if (flag == 0) {
                if (returnValue) {
                    formatArgs[0] = decrypt(659019960 - 15913, -659019960 - -11105, (int) key);
                } else {
                    formatArgs[0] = decrypt(659019960 - 15914, -659019960 - 8563, (int) key);
                }
            }
            // Worked with flag 0: index 7 fills slots 0 and 1 and throws IllegalStateException,
            // while indexes 1 to 6 take slot 1 from a different fragment. Index 0 fills slots 0, 1
            // and 2 and throws IllegalArgumentException.
            if (index == 7) {
                formatArgs[1] = decrypt(659019960 - 15918, 659019960 - 13980, (int) key);
            } else {
                if (!returnValue) {
                    formatArgs[1] = decrypt(659019960 - 15920, -659019960 - 347, (int) key);
                }
                if (returnValue || flag != 0) {
                    formatArgs[1] = decrypt(659019960 - 15919, -659019960 - -14324, (int) key);
                    if (flag != 0) {
                        formatArgs[1] = decrypt(659019960 - 15918, 659019960 - 13980, (int) key);
                    }
                }
            }
            if (!returnValue) {
                formatArgs[2] = decrypt(659019960 - 15917, 659019960 - 10441, (int) key);
            }
            String message = String.format(format, formatArgs);
            RuntimeException failure;
            if (returnValue) {
                failure = new IllegalStateException(message);
            } else {
                failure = new IllegalArgumentException(message);
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes one entry of the encoded string table and caches the result.
    private static String decrypt(int first, int second, int key) {
        // The table index is the low 16 bits of first ^ key ^ 0xfffff533, and it must land in
        // 0..23 because both arrays have 24 slots. Example: if that XOR is 0x12340005, the index
        // is 5.
        int index = (first ^ key ^ 0xfffff533) & 0xffff;
        // Each index is decoded once. The first call fixes the cached text, and later calls return
        // it without using their second argument, so every call site for one index must supply
        // inputs that decode the same way.
        if (STRING_CACHE[index] == null) {
            char[] chars = ENCODED_STRINGS[index].toCharArray();
            int seed;
            // The seed is looked up from the low byte of the entry's first char. Cases 0 to 254
            // are listed, and default covers 255, the only value left after & 0xff.
            switch (chars[0] & 0xff) {
                case 0: seed = 106; break;
                case 1: seed = 22; break;
                case 2: seed = 62; break;
                case 3: seed = 32; break;
                case 4: seed = 73; break;
                case 5: seed = 136; break;
                case 6: seed = 232; break;
                case 7: seed = 144; break;
                case 8: seed = 67; break;
                case 9: seed = 61; break;
                case 10: seed = 173; break;
                case 11: seed = 191; break;
                case 12: seed = 16; break;
                case 13: seed = 183; break;
                case 14: seed = 90; break;
                case 15: seed = 45; break;
                case 16: seed = 117; break;
                case 17: seed = 218; break;
                case 18: seed = 112; break;
                case 19: seed = 94; break;
                case 20: seed = 11; break;
                case 21: seed = 54; break;
                case 22: seed = 51; break;
                case 23: seed = 83; break;
                case 24: seed = 101; break;
                case 25: seed = 111; break;
                case 26: seed = 18; break;
                case 27: seed = 5; break;
                case 28: seed = 9; break;
                case 29: seed = 71; break;
                case 30: seed = 120; break;
                case 31: seed = 203; break;
                case 32: seed = 167; break;
                case 33: seed = 222; break;
                case 34: seed = 162; break;
                case 35: seed = 107; break;
                case 36: seed = 46; break;
                case 37: seed = 86; break;
                case 38: seed = 42; break;
                case 39: seed = 84; break;
                case 40: seed = 237; break;
                case 41: seed = 17; break;
                case 42: seed = 246; break;
                case 43: seed = 223; break;
                case 44: seed = 178; break;
                case 45: seed = 1; break;
                case 46: seed = 176; break;
                case 47: seed = 141; break;
                case 48: seed = 252; break;
                case 49: seed = 8; break;
                case 50: seed = 48; break;
                case 51: seed = 233; break;
                case 52: seed = 57; break;
                case 53: seed = 245; break;
                case 54: seed = 242; break;
                case 55: seed = 212; break;
                case 56: seed = 77; break;
                case 57: seed = 12; break;
                case 58: seed = 235; break;
                case 59: seed = 152; break;
                case 60: seed = 27; break;
                case 61: seed = 171; break;
                case 62: seed = 181; break;
                case 63: seed = 248; break;
                case 64: seed = 53; break;
                case 65: seed = 170; break;
                case 66: seed = 164; break;
                case 67: seed = 65; break;
                case 68: seed = 193; break;
                case 69: seed = 38; break;
                case 70: seed = 129; break;
                case 71: seed = 157; break;
                case 72: seed = 30; break;
                case 73: seed = 241; break;
                case 74: seed = 87; break;
                case 75: seed = 134; break;
                case 76: seed = 227; break;
                case 77: seed = 133; break;
                case 78: seed = 169; break;
                case 79: seed = 123; break;
                case 80: seed = 80; break;
                case 81: seed = 109; break;
                case 82: seed = 211; break;
                case 83: seed = 7; break;
                case 84: seed = 126; break;
                case 85: seed = 175; break;
                case 86: seed = 148; break;
                case 87: seed = 20; break;
                case 88: seed = 244; break;
                case 89: seed = 75; break;
                case 90: seed = 41; break;
                case 91: seed = 190; break;
                case 92: seed = 47; break;
                case 93: seed = 66; break;
                case 94: seed = 23; break;
                case 95: seed = 219; break;
                case 96: seed = 253; break;
                case 97: seed = 154; break;
                case 98: seed = 24; break;
                case 99: seed = 72; break;
                case 100: seed = 194; break;
                case 101: seed = 156; break;
                case 102: seed = 28; break;
                case 103: seed = 82; break;
                case 104: seed = 159; break;
                case 105: seed = 100; break;
                case 106: seed = 187; break;
                case 107: seed = 10; break;
                case 108: seed = 185; break;
                case 109: seed = 116; break;
                case 110: seed = 79; break;
                case 111: seed = 166; break;
                case 112: seed = 182; break;
                case 113: seed = 207; break;
                case 114: seed = 6; break;
                case 115: seed = 119; break;
                case 116: seed = 121; break;
                case 117: seed = 206; break;
                case 118: seed = 192; break;
                case 119: seed = 29; break;
                case 120: seed = 33; break;
                case 121: seed = 34; break;
                case 122: seed = 88; break;
                case 123: seed = 68; break;
                case 124: seed = 81; break;
                case 125: seed = 36; break;
                case 126: seed = 250; break;
                case 127: seed = 158; break;
                case 128: seed = 35; break;
                case 129: seed = 103; break;
                case 130: seed = 19; break;
                case 131: seed = 138; break;
                case 132: seed = 21; break;
                case 133: seed = 217; break;
                case 134: seed = 52; break;
                case 135: seed = 31; break;
                case 136: seed = 14; break;
                case 137: seed = 240; break;
                case 138: seed = 64; break;
                case 139: seed = 96; break;
                case 140: seed = 199; break;
                case 141: seed = 140; break;
                case 142: seed = 205; break;
                case 143: seed = 105; break;
                case 144: seed = 92; break;
                case 145: seed = 74; break;
                case 146: seed = 229; break;
                case 147: seed = 177; break;
                case 148: seed = 163; break;
                case 149: seed = 15; break;
                case 150: seed = 226; break;
                case 151: seed = 26; break;
                case 152: seed = 118; break;
                case 153: seed = 43; break;
                case 154: seed = 224; break;
                case 155: seed = 0; break;
                case 156: seed = 214; break;
                case 157: seed = 213; break;
                case 158: seed = 196; break;
                case 159: seed = 93; break;
                case 160: seed = 127; break;
                case 161: seed = 225; break;
                case 162: seed = 195; break;
                case 163: seed = 153; break;
                case 164: seed = 131; break;
                case 165: seed = 44; break;
                case 166: seed = 204; break;
                case 167: seed = 95; break;
                case 168: seed = 139; break;
                case 169: seed = 97; break;
                case 170: seed = 49; break;
                case 171: seed = 174; break;
                case 172: seed = 215; break;
                case 173: seed = 78; break;
                case 174: seed = 186; break;
                case 175: seed = 165; break;
                case 176: seed = 243; break;
                case 177: seed = 251; break;
                case 178: seed = 122; break;
                case 179: seed = 113; break;
                case 180: seed = 168; break;
                case 181: seed = 197; break;
                case 182: seed = 249; break;
                case 183: seed = 135; break;
                case 184: seed = 184; break;
                case 185: seed = 130; break;
                case 186: seed = 220; break;
                case 187: seed = 58; break;
                case 188: seed = 210; break;
                case 189: seed = 63; break;
                case 190: seed = 160; break;
                case 191: seed = 104; break;
                case 192: seed = 230; break;
                case 193: seed = 180; break;
                case 194: seed = 60; break;
                case 195: seed = 70; break;
                case 196: seed = 142; break;
                case 197: seed = 198; break;
                case 198: seed = 161; break;
                case 199: seed = 188; break;
                case 200: seed = 115; break;
                case 201: seed = 179; break;
                case 202: seed = 37; break;
                case 203: seed = 59; break;
                case 204: seed = 236; break;
                case 205: seed = 221; break;
                case 206: seed = 234; break;
                case 207: seed = 114; break;
                case 208: seed = 91; break;
                case 209: seed = 39; break;
                case 210: seed = 145; break;
                case 211: seed = 147; break;
                case 212: seed = 255; break;
                case 213: seed = 146; break;
                case 214: seed = 155; break;
                case 215: seed = 56; break;
                case 216: seed = 150; break;
                case 217: seed = 108; break;
                case 218: seed = 125; break;
                case 219: seed = 137; break;
                case 220: seed = 13; break;
                case 221: seed = 124; break;
                case 222: seed = 208; break;
                case 223: seed = 202; break;
                case 224: seed = 69; break;
                case 225: seed = 102; break;
                case 226: seed = 231; break;
                case 227: seed = 76; break;
                case 228: seed = 110; break;
                case 229: seed = 3; break;
                case 230: seed = 98; break;
                case 231: seed = 228; break;
                case 232: seed = 143; break;
                case 233: seed = 40; break;
                case 234: seed = 128; break;
                case 235: seed = 55; break;
                case 236: seed = 50; break;
                case 237: seed = 238; break;
                case 238: seed = 85; break;
                case 239: seed = 254; break;
                case 240: seed = 200; break;
                case 241: seed = 239; break;
                case 242: seed = 4; break;
                case 243: seed = 132; break;
                case 244: seed = 149; break;
                case 245: seed = 25; break;
                case 246: seed = 209; break;
                case 247: seed = 2; break;
                case 248: seed = 189; break;
                case 249: seed = 151; break;
                case 250: seed = 99; break;
                case 251: seed = 247; break;
                case 252: seed = 201; break;
                case 253: seed = 216; break;
                case 254: seed = 172; break;
                default: seed = 89; break;
            }
            // Both masks come from second ^ key minus the seed, wrapped into 0..255: the low byte
            // feeds evenMask and bits 8 to 15 feed oddMask. Example: a low byte of 16 with seed
            // 106 gives 16 - 106 = -90, and adding 256 yields 166.
            int mixed = second ^ key;
            int evenMask = (mixed & 0xff) - seed;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - seed;
            if (oddMask < 0) {
                oddMask += 256;
            }
            // Even and odd positions use separate masks. After each char its mask is rotated right
            // by 3 within 8 bits and XORed with the decoded char, so each mask depends on the text
            // decoded so far. Example: mask 166 rotates to 20 | 192 = 212 before that XOR.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned so that equal decoded texts share one instance. The result stays in the
            // cache for the life of the class.
            STRING_CACHE[index] = new String(chars).intern();
        }
        return STRING_CACHE[index];
    }

    /**
     * Rethrows any Throwable as if it were unchecked: the cast to T is unchecked and T is inferred
     * as RuntimeException at call sites, so checked exceptions pass through without a throws
     * clause. The RuntimeException return type lets callers write throw sneakyThrow(x), ending the
     * path for the compiler; the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
