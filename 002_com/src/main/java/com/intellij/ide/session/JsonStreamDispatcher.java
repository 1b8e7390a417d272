/*
 * Walks a JSON byte array with a JsonParser and reports each structure it meets to a RemoteView
 * handler, making every call through Method objects that ReflectionHelper looks up by a constant
 * id and a long key. The public invoke methods pack arguments, call a looked-up static method and
 * unwrap InvocationTargetException. parseWithHandler opens the parser, reads the first token and
 * passes the parser on through one such lookup. The walkers pack arguments in one another's
 * parameter orders, and each handler callback's Boolean decides whether a container is entered or
 * skipped. A refusal at a container end or scalar throws SkipSignal, which unwinds to
 * parseWithHandler.
 */
package com.intellij.ide.session;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * Streams a JSON document through a {@link RemoteView}, one token at a time.
 */
@ApiStatus.Internal
public final class JsonStreamDispatcher {
    /**
     * Holds one entry per chunk decoded by the static initializer. lookupString later copies an
     * entry and decodes that copy a second time before caching the result, so these entries are
     * never handed out directly.
     */
    private static final String[] encodedStrings;
    /**
     * Cache filled lazily by lookupString and indexed like encodedStrings; a null slot means that
     * entry has not been decoded yet. The static initializer creates it with the same length as
     * the table it builds.
     */
    private static final String[] internedStrings;

    // Unpacks the encoded string table.
    static {
        // Receives the finished chunks in order; count is the next free slot and advances once per
        // completed chunk.
        String[] decoded = new String[2];
        int count = 0;
        // packed is read as a run of chunks: the first chunk's length comes from the char constant
        // below, and each later chunk is preceded by one char that gives its length.
        String packed = "";
        int packedLength = ""
                .length();
        // Length of the first chunk only; every later length is read from packed itself, just
        // before the chunk it measures.
        char chunkLength = '\u0011';
        // Starts one before the data because the loop increments offset before cutting each chunk;
        // for later chunks that same increment steps over the length char.
        int offset = -1;
        decode: while (true) {
            offset++;
            // Copies the current chunk into its own array so it can be decoded in place without
            // touching packed.
            char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
            int chunkSize = chunk.length;
            // pos counts the chars of this chunk decoded so far and limit is the chunk length; the
            // chunk is complete once pos reaches limit.
            int pos = 0;
            int limit = chunkSize;
            char[] chars = chunk;
            // The seed stays 31 for the whole table and is mixed with a position-dependent mask
            // for every char.
            int seed = 31;
            int phase;
            // Phase 0 decodes one char and phase 1 checks whether the chunk is complete; the two
            // alternate until pos reaches the chunk length. A one-char chunk starts by decoding, a
            // longer one starts with the check.
            if (chunkSize <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    int keySeed = seed;
                    char[] target = chars;
                    int index = pos;
                    while (true) {
                        char[] out = target;
                        int at = index;
                        int mix = keySeed;
                        char current = target[index];
                        int mask;
                        // The mask cycles through seven values by position within the chunk, so
                        // chars 0 and 7 share a mask. At pos 3 the mask is 53, and the char is
                        // XORed with 31 ^ 53, which is 42.
                        switch (pos % 7) {
                            case 0:
                                mask = 7;
                                break;
                            case 1:
                                mask = 55;
                                break;
                            case 2:
                                mask = 15;
                                break;
                            case 3:
                                mask = 53;
                                break;
                            case 4:
                                mask = 124;
                                break;
                            case 5:
                                mask = 12;
                                break;
                            default:
                                mask = 91;
                                break;
                        }
                        // XOR with the same value twice restores a char, so the same seed and mask
                        // table both produce and undo this encoding.
                        out[at] = (char) (current ^ (mix ^ mask));
                        pos++;
                        // seed is never zero here, so this inner loop always leaves after a single
                        // char and pos moves forward by exactly one per pass.
                        if (seed != 0) {
                            break;
                        }
                        keySeed = seed;
                        target = chars;
                        index = seed;
                    }
                    phase = 1;
                    continue;
                }
                int limitCopy = limit;
                char[] charsCopy = chars;
                int seedCopy = seed;
                limit = limitCopy;
                // When every char of the chunk is decoded, the chunk becomes a string and offset
                // moves past it.
                if (limitCopy <= pos) {
                    // Interning makes equal decoded strings share one instance.
                    String value = new String(chars).intern();
                    int limitAfter = limit;
                    // count grows by one per chunk, so chunks land in the table in the order they
                    // appear in packed.
                    decoded[count++] = value;
                    // If data remains, the char at the new offset is the next chunk's length;
                    // break returns to the outer loop, whose offset++ then steps past that length
                    // char before the next chunk is cut.
                    if ((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                        break;
                    }
                    // Both static final fields are assigned only here, after the last chunk, which
                    // is the one path the language requires to assign each of them exactly once.
                    encodedStrings = decoded;
                    // The cache has the same length as the table and starts with every slot null.
                    internedStrings = new String[2];
                    break decode;
                }
                phase = 0;
            }
        }
    }

    /**
     * Packs the byte array, the args source, a key derived from k and a trailing null, then
     * invokes the static Method that ReflectionHelper.findMethod returns for a fixed id and k, and
     * returns its result as is. Failures of findMethod or packArgs propagate unchanged.
     */
    public static Object invokeStatic(byte[] cpBytes, ArgsSource cpSrc, long k) throws Throwable {
        // k is XORed with a constant before being packed, so the callee receives a different key
        // from the one used for the lookup.
        Object[] args = ReflectionHelper.packArgs(cpBytes, cpSrc, k ^ 0x1bdf66a50ee8L, null);
        Method method = ReflectionHelper.findMethod(-2167901039796210190L, k);
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Replacing the reflection wrapper with its cause lets callers see the exception the
            // target threw, checked or not; this is why the method declares Throwable.
            throw e.getTargetException();
        }
    }

    /**
     * Builds an InvocationTargetHolder from the fallback and args source, runs a looked-up static
     * method over the bytes with it, then reads a String field from the holder that comes back.
     * The arguments are packed in parseWithHandler's parameter order: key high int, bytes, key
     * middle char, key low int, handler.
     */
    public static Object invokeForString(byte[] cpBytes, ArgsSource cpSrc, long k, String fallback) throws Throwable {
        // Each split key is cut into bits 63..32 as an int, bits 31..16 as a char and bits 15..0
        // as an int. For 0x0000123456789ABC that gives high 0x1234, middle 0x5678 and low 0x9ABC,
        // which the receiving side joins back with shifts and OR.
        long holderKey = k ^ 0x70f2c4323218L;
        int holderHigh = (int) (holderKey >>> 32);
        int holderMid = (int) (holderKey << 32 >>> 48);
        int holderLow = (int) (holderKey << 48 >>> 48);
        // A second key with its own XOR constant drives the parse call, kept apart from the key
        // given to the holder.
        long parseKey = k ^ 0x1b3a804c4604L;
        Object[] args = ReflectionHelper.packArgs((int) (parseKey >>> 32), cpBytes, (char) (int) (parseKey << 32 >>> 48),
                (int) (parseKey << 48 >>> 48),
                new InvocationTargetHolder(holderHigh, (char) holderMid, holderLow, fallback, cpSrc));
        // Both the fixed id and k go to findMethod, so changing either changes which Method is
        // looked up.
        Method method = ReflectionHelper.findMethod(-1666896988941599231L, k);
        Object result;
        try {
            // The receiver is null, so the looked-up method must be static; invoking an instance
            // method this way fails with NullPointerException.
            result = method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // The cast requires the invoked method to return an InvocationTargetHolder; any other
        // result fails here with ClassCastException.
        InvocationTargetHolder h = (InvocationTargetHolder) result;
        // The looked-up Field is read from the holder and cast to String; a null field value comes
        // back as null.
        return (String) ReflectionHelper.findField(-1670212995315166404L, k).get(h);
    }

    /**
     * Like invokeForString, but the holder is a ChainedInvocation built with the extra args
     * sources in cpRest, and the result comes from a second looked-up method invoked on the
     * returned chain. Three keys come from k: one split for the holder, one split for the parse
     * call and one passed whole to the result method.
     */
    public static Object invokeChained(long k, byte[] cpBytes, ArgsSource cpSrc, ArgsSource... cpRest)
            throws Throwable {
        long holderKey = k ^ 0x573ea3cc21d0L;
        int holderHigh = (int) (holderKey >>> 32);
        int holderMid = (int) (holderKey << 32 >>> 48);
        int holderLow = (int) (holderKey << 48 >>> 48);
        long parseKey = k ^ 0x4872a623b3f2L;
        int parseHigh = (int) (parseKey >>> 32);
        int parseMid = (int) (parseKey << 32 >>> 48);
        int parseLow = (int) (parseKey << 48 >>> 48);
        long resultKey = k ^ 0x702f2067d59dL;
        // Packed in parseWithHandler's parameter order, with the ChainedInvocation in the handler
        // slot and cpRest kept inside it rather than passed separately.
        Object[] args = ReflectionHelper.packArgs(parseHigh, cpBytes, (char) parseMid, parseLow,
                new ChainedInvocation(holderHigh, (char) holderMid, holderLow, cpRest, cpSrc));
        // The first lookup picks the method that processes the bytes; the second lookup, below,
        // picks the one that produces the final result.
        Method method = ReflectionHelper.findMethod(2101964197567417335L, k);
        Object result;
        try {
            result = method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // The first call must return a ChainedInvocation, otherwise the cast throws
        // ClassCastException before the second call runs.
        ChainedInvocation chain = (ChainedInvocation) result;
        // resultKey is packed whole as the only argument, not split like the other two keys.
        Object[] resultArgs = ReflectionHelper.packArgs(resultKey);
        Method resultMethod = ReflectionHelper.findMethod(2099864140631794263L, k);
        try {
            // The second Method is invoked with chain as the receiver, and its return value goes
            // back to the caller unchanged; a failure inside it is unwrapped the same way as for
            // the first call.
            return resultMethod.invoke(chain, resultArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * Opens a streaming parser over the bytes, moves to the first token and, when there is one,
     * passes parser and handler on through a looked-up static method. The parser is closed after
     * the walk, and on a failing walk too when keyLow is positive; the handler given is the
     * handler returned.
     */
    private static RemoteView parseWithHandler(int keyHigh, byte[] cpBytes, char keyMid, int keyLow,
            RemoteView handler) throws Throwable {
        // Rejoins the three key parts: keyHigh fills bits 63..32, keyMid bits 31..16 and keyLow
        // bits 15..0, with the shift pairs dropping any sign bits. So 0x1234, 0x5678 and 0x9ABC
        // rebuild 0x0000123456789ABC.
        long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        // walkKey is split into the three key parts the next walker takes, packed around the
        // parser and handler.
        long walkKey = key ^ 0x564510930c45L;
        int walkHigh = (int) (walkKey >>> 32);
        int walkMid = (int) (walkKey << 32 >>> 48);
        int walkLow = (int) (walkKey << 48 >>> 48);
        // A zero result skips the walk entirely: the parser is created, closed without reading a
        // token, and the handler is returned untouched.
        int result = AbstractRemoteLoader.isInitialized();
        try {
            // createParser over a byte array detects the text encoding itself; no token is read
            // until nextToken is called.
            JsonParser parser = new JsonFactory().createParser(cpBytes);
            JsonParser current;
            closing: {
                parsed: {
                    try {
                        Throwable failure;
                        try {
                            current = parser;
                            if (result == 0) {
                                break closing;
                            }
                            try {
                                // Root may be an object, array, or scalar.
                                if (current.nextToken() != null) {
                                    // nextToken returns null for input with no tokens, and then
                                    // nothing is walked. Otherwise the walk starts with a null
                                    // path, since the root has no field name, packed in
                                    // walkObject's parameter order.
                                    Object[] args = ReflectionHelper.packArgs(null, walkHigh, parser, (char) walkMid,
                                            handler, walkLow);
                                    Method method = ReflectionHelper.findMethod(-5848337530476158575L, key);
                                    try {
                                        method.invoke(null, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                // Leaving through break parsed skips the failure handling below
                                // and goes to the normal close.
                                break parsed;
                            } catch (Throwable e) {
                                // Any failure of the walk, including SkipSignal, is held here and
                                // rethrown so the handler below can close the parser before it
                                // propagates.
                                failure = e;
                            }
                        } catch (Throwable e) {
                            try {
                                throw passThrough(e);
                            } catch (Throwable rethrown) {
                                failure = rethrown;
                            }
                        }
                        throw passThrough(failure);
                    } catch (Throwable e) {
                        // On failure the parser is closed before the exception goes on; a failure
                        // of close itself is attached with addSuppressed so the walk's own
                        // exception stays the one thrown.
                        suppress: {
                            Throwable closeFailure;
                            closeFailed: {
                                JsonParser toClose;
                                doClose: {
                                    try {
                                        // A keyLow of zero or below leaves the parser open on this
                                        // failure path; with a nonzero isInitialized result a null
                                        // parser is skipped too.
                                        if (keyLow <= 0) {
                                            break suppress;
                                        }
                                        toClose = parser;
                                        if (result == 0) {
                                            break doClose;
                                        }
                                        if (toClose == null) {
                                            break suppress;
                                        }
                                    } catch (Throwable closeError) {
                                        throw passThrough(closeError);
                                    }
                                    try {
                                        toClose = parser;
                                    } catch (Throwable closeError) {
                                        closeFailure = closeError;
                                        break closeFailed;
                                    }
                                }
                                try {
                                    // A successful close leaves only the walk's exception to
                                    // rethrow.
                                    toClose.close();
                                    break suppress;
                                } catch (Throwable closeError) {
                                    closeFailure = closeError;
                                }
                            }
                            // The close failure travels as a suppressed exception of the walk's
                            // failure.
                            e.addSuppressed(closeFailure);
                        }
                        // The walk's exception is rethrown after the close; a SkipSignal among
                        // them is caught at the end of the method, so the caller still gets the
                        // handler back without an error.
                        throw e;
                    }
                }
                current = parser;
            }
            try {
                // On the normal path the parser is closed once the walk returns; a failure of this
                // close is not caught here and reaches the caller.
                if (result != 0) {
                    if (current == null) {
                        return handler;
                    }
                    current = parser;
                }
            } catch (Throwable e) {
                throw passThrough(e);
            }
            current.close();
        } catch (SkipSignal s) {
            // skip the rest
        }
        // Reached after a normal close, after a zero isInitialized result or after a SkipSignal;
        // in each case the caller gets back the same handler it passed in.
        return handler;
    }

    /**
     * Walks a value expected to be a JSON object whose key arrives split across keyHigh, keyMid
     * and keyLow. On START_OBJECT it asks the handler whether to enter: if yes it moves to the
     * first field and hands the fields on in walkFields' parameter order, if no it skips the
     * object. It then requires END_OBJECT, asks the handler to accept the end and steps past it;
     * any other start or end token goes to a report packed in unexpectedToken's order.
     */
    private static void walkObject(String path, int keyHigh, JsonParser parser, char keyMid, RemoteView handler,
            int keyLow) throws IOException {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // Four keys come from the rebuilt key: the begin and error keys are split into three
            // parts for their callees, while the fields and end keys are passed whole.
            long beginKey = key ^ 0x5ae811f07271L;
            int beginHigh = (int) (beginKey >>> 32);
            int beginMid = (int) (beginKey << 32 >>> 48);
            int beginLow = (int) (beginKey << 48 >>> 48);
            long fieldsKey = key ^ 0xd950787a0edL;
            long endKey = key ^ 0x372d766acf3fL;
            long errorKey = key ^ 0x6bf6e677f708L;
            int errorHigh = (int) (errorKey >>> 32);
            int errorMid = (int) (errorKey << 32 >>> 48);
            int errorLow = (int) (errorKey << 48 >>> 48);
            // A zero result sends the current token straight to the unexpected-token report
            // without checking what it is.
            int result = AbstractRemoteLoader.isInitialized();
            // The parser must already be on this value's first token; nothing is read ahead before
            // the check.
            JsonToken token = parser.currentToken();
            int active = result;
            JsonToken startToken;
            reportStart: {
                IOException failure;
                notObject: {
                    IOException bodyFailure;
                    IOException skipFailure;
                    bodyFailed: {
                        IOException checkFailure;
                        checkFailed: {
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                startToken = token;
                                if (active == 0) {
                                    break reportStart;
                                }
                                // A non-object here, for example START_ARRAY, is reported as
                                // unexpected instead of being walked, and the method then returns.
                                if (startToken != JsonToken.START_OBJECT) {
                                    break notObject;
                                }
                            } catch (IOException e) {
                                try {
                                    throw passThrough(e);
                                } catch (IOException rethrown) {
                                    checkFailure = rethrown;
                                    break checkFailed;
                                }
                            }
                            fields: {
                                skip: {
                                    try {
                                        try {
                                            // The begin callback gets the path and the three begin
                                            // key parts; its Boolean answer picks between entering
                                            // the object and skipping it.
                                            Object[] args = ReflectionHelper.packArgs(path, beginHigh, (char) beginMid,
                                                    beginLow);
                                            Method method = ReflectionHelper.findMethod(-6732087472697187522L, key);
                                            boolean matched;
                                            try {
                                                // Callbacks run on the handler instance, while the
                                                // walker calls take a null receiver.
                                                matched = (Boolean) method.invoke(handler, args);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (!matched) {
                                                break skip;
                                            }
                                        } catch (IOException e) {
                                            checkFailure = e;
                                            break checkFailed;
                                        }
                                        // Steps from START_OBJECT to the first FIELD_NAME, or to
                                        // END_OBJECT for an empty object, which is where the
                                        // fields walk expects to begin.
                                        parser.nextToken();
                                        // Packed in walkFields' parameter order; when that walk
                                        // returns, the parser must be on this object's END_OBJECT
                                        // for the end check below to pass.
                                        Object[] args = ReflectionHelper.packArgs(fieldsKey, parser, handler);
                                        Method method = ReflectionHelper.findMethod(-6732158766270857369L, key);
                                        try {
                                            method.invoke(null, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // With a nonzero isInitialized result, control jumps past
                                        // the skip to the end check once the fields are walked.
                                        if (active != 0) {
                                            break fields;
                                        }
                                    } catch (IOException e) {
                                        bodyFailure = e;
                                        break bodyFailed;
                                    }
                                }
                                try {
                                    // skipChildren moves the parser from START_OBJECT to its
                                    // matching END_OBJECT without reporting anything inside, so a
                                    // refused object still gets its end callback.
                                    parser.skipChildren();
                                } catch (IOException e) {
                                    skipFailure = e;
                                    throw passThrough(skipFailure);
                                }
                            }
                            // Reread after either branch, since entering and skipping both leave
                            // the parser on a new token.
                            token = parser.currentToken();
                            JsonToken token2;
                            reportEnd: {
                                notEnd: {
                                    IOException endFailure;
                                    IOException signalFailure;
                                    endFailed: {
                                        IOException endCheckFailure;
                                        endCheckFailed: {
                                            try {
                                                if (false) {
                                                    throw (IOException) null;
                                                }
                                                token2 = token;
                                                if (active == 0) {
                                                    break reportEnd;
                                                }
                                                // For input {"a":1} a complete walk arrives here on
                                                // END_OBJECT; any other token means the fields walk
                                                // stopped elsewhere, and it is reported.
                                                if (token2 != JsonToken.END_OBJECT) {
                                                    break notEnd;
                                                }
                                            } catch (IOException e) {
                                                try {
                                                    throw passThrough(e);
                                                } catch (IOException rethrown) {
                                                    endCheckFailure = rethrown;
                                                    break endCheckFailed;
                                                }
                                            }
                                            rejected: {
                                                try {
                                                    try {
                                                        // The end callback gets the path and the whole end
                                                        // key, not split parts.
                                                        Object[] args = ReflectionHelper.packArgs(path, endKey);
                                                        Method method = ReflectionHelper.findMethod(-6732501393210945272L,
                                                                key);
                                                        boolean matched;
                                                        try {
                                                            matched = (Boolean) method.invoke(handler, args);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        if (!matched) {
                                                            break rejected;
                                                        }
                                                    } catch (IOException e) {
                                                        endCheckFailure = e;
                                                        break endCheckFailed;
                                                    }
                                                    // Moving past END_OBJECT leaves the parser on
                                                    // whatever follows this object, which is where the
                                                    // caller resumes.
                                                    parser.nextToken();
                                                    if (active != 0) {
                                                        return;
                                                    }
                                                } catch (IOException e) {
                                                    endFailure = e;
                                                    break endFailed;
                                                }
                                            }
                                            try {
                                                // Refusing the end aborts the whole document:
                                                // SkipSignal unwinds through every walker to
                                                // parseWithHandler, which returns the handler
                                                // without an error.
                                                throw new SkipSignal();
                                            } catch (IOException e) {
                                                signalFailure = e;
                                                throw passThrough(signalFailure);
                                            }
                                        }
                                        try {
                                            throw passThrough(endCheckFailure);
                                        } catch (IOException rethrown) {
                                            endFailure = rethrown;
                                        }
                                    }
                                    try {
                                        throw passThrough(endFailure);
                                    } catch (IOException rethrown) {
                                        signalFailure = rethrown;
                                    }
                                    throw passThrough(signalFailure);
                                }
                                token2 = token;
                            }
                            JsonToken unexpected = token2;
                            try {
                                // Packed in unexpectedToken's parameter order; the bad token is
                                // passed as found and not consumed.
                                Object[] args = ReflectionHelper.packArgs(errorHigh, (char) errorMid, errorLow,
                                        unexpected);
                                Method method = ReflectionHelper.findMethod(-6732540181265403298L, key);
                                try {
                                    method.invoke(null, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // After the report the method returns with the bad token still
                                // current for the caller.
                                if (active == 0) {
                                    break notObject;
                                }
                                return;
                            } catch (IOException e) {
                                failure = e;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            throw passThrough(checkFailure);
                        } catch (IOException rethrown) {
                            bodyFailure = rethrown;
                        }
                    }
                    try {
                        throw passThrough(bodyFailure);
                    } catch (IOException rethrown) {
                        skipFailure = rethrown;
                    }
                    throw passThrough(skipFailure);
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    startToken = token;
                    break reportStart;
                } catch (IOException e) {
                    failure = e;
                }
                throw passThrough(failure);
            }
            // Reports the start token when it is not START_OBJECT, or when the isInitialized
            // result is zero.
            JsonToken unexpected = startToken;
            Object[] args = ReflectionHelper.packArgs(errorHigh, (char) errorMid, errorLow, unexpected);
            Method method = ReflectionHelper.findMethod(-6732540181265403298L, key);
            try {
                method.invoke(null, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Rethrows whatever escaped without wrapping, checked or not, so a SkipSignal or a
            // callee's own exception reaches the caller despite the narrower throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loops over the fields of an object whose START_OBJECT has already been consumed. For each
     * FIELD_NAME it reads the name, steps to the value and hands name, value key, parser and
     * handler on in walkScalar's parameter order. With a nonzero isInitialized result it returns
     * on END_OBJECT without consuming it, leaving the closing check to walkObject.
     */
    private static void walkFields(long key, JsonParser parser, RemoteView handler) throws IOException {
        try {
            // valueKey goes whole to every field's value call; errorKey is split for the
            // unexpected-token report.
            long valueKey = key ^ 0xb114a48c3bcL;
            long errorKey = key ^ 0x6663e1f057e5L;
            int errorHigh = (int) (errorKey >>> 32);
            int errorMid = (int) (errorKey << 32 >>> 48);
            int errorLow = (int) (errorKey << 48 >>> 48);
            // result is read once and never changes during the loop, so every branch test below
            // sees the same value.
            int result = AbstractRemoteLoader.isInitialized();
            int active;
            do {
                // Each pass starts from the parser's current token, so the previous value call
                // decides where the next pass begins.
                JsonToken token = parser.currentToken();
                next: {
                    IOException failure;
                    IOException finalFailure;
                    failed: {
                        IOException endFailure;
                        endFailed: {
                            IOException fieldFailure;
                            fieldFailed: {
                                if (token == JsonToken.FIELD_NAME) {
                                    // The name is captured while the parser is still on
                                    // FIELD_NAME, before nextToken moves it to the value.
                                    String name = parser.currentName();
                                    try {
                                        // For {"a":1,"b":[2]} the first pass moves from FIELD_NAME
                                        // a to the number 1, and the value call must leave the
                                        // parser on FIELD_NAME b for the second pass.
                                        parser.nextToken();
                                        // Packed in walkScalar's parameter order with the field
                                        // name first, so the name becomes the path of its value.
                                        Object[] args = ReflectionHelper.packArgs(name, valueKey, parser, handler);
                                        Method method = ReflectionHelper.findMethod(179264447861212431L, key);
                                        try {
                                            method.invoke(null, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // After a field, a nonzero isInitialized result sends
                                        // control back to the loop for the next token; a zero
                                        // result ends the walk after the first field.
                                        active = result;
                                        if (key >= 0L) {
                                            if (active == 0) {
                                                return;
                                            }
                                            active = result;
                                        }
                                        if (key <= 0L) {
                                            continue;
                                        }
                                        if (active != 0) {
                                            break next;
                                        }
                                    } catch (IOException e) {
                                        try {
                                            throw passThrough(e);
                                        } catch (IOException rethrown) {
                                            fieldFailure = rethrown;
                                            break fieldFailed;
                                        }
                                    }
                                }
                                JsonToken current;
                                reportUnexpected: {
                                    JsonToken expected;
                                    compare: {
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            try {
                                                if (false) {
                                                    throw (IOException) null;
                                                }
                                                current = token;
                                                // END_OBJECT ends the field list and is left
                                                // unconsumed so walkObject can run the end callback
                                                // on it.
                                                expected = JsonToken.END_OBJECT;
                                                if (key < 0L || result == 0) {
                                                    break compare;
                                                }
                                            } catch (IOException e) {
                                                fieldFailure = e;
                                                break fieldFailed;
                                            }
                                            if (current == expected) {
                                                return;
                                            }
                                        } catch (IOException e) {
                                            endFailure = e;
                                            break endFailed;
                                        }
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            try {
                                                if (false) {
                                                    throw (IOException) null;
                                                }
                                                current = token;
                                                if (result == 0) {
                                                    break reportUnexpected;
                                                }
                                            } catch (IOException e) {
                                                failure = e;
                                                break failed;
                                            }
                                            expected = JsonToken.END_ARRAY;
                                        } catch (IOException e) {
                                            finalFailure = e;
                                            throw passThrough(finalFailure);
                                        }
                                    }
                                    try {
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            if (current == expected && result != 0) {
                                                return;
                                            }
                                        } catch (IOException e) {
                                            throw passThrough(e);
                                        }
                                        current = token;
                                    } catch (IOException e) {
                                        throw passThrough(e);
                                    }
                                }
                                // A token that is neither a field name nor an accepted end, such
                                // as a bare value, is reported in unexpectedToken's parameter
                                // order without being consumed.
                                JsonToken unexpected = current;
                                Object[] args = ReflectionHelper.packArgs(errorHigh, (char) errorMid, errorLow,
                                        unexpected);
                                Method method = ReflectionHelper.findMethod(179084009381696179L, key);
                                try {
                                    method.invoke(null, args);
                                    // If the report returns normally, control goes back to the
                                    // loop test.
                                    break next;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            try {
                                throw passThrough(fieldFailure);
                            } catch (IOException rethrown) {
                                endFailure = rethrown;
                            }
                        }
                        try {
                            throw passThrough(endFailure);
                        } catch (IOException rethrown) {
                            failure = rethrown;
                        }
                    }
                    try {
                        throw passThrough(failure);
                    } catch (IOException rethrown) {
                        finalFailure = rethrown;
                    }
                    throw passThrough(finalFailure);
                }
                // The loop test reuses the fixed isInitialized result, so while that result is
                // nonzero the loop ends only through a return or an exception.
                active = result;
            } while (active != 0);
        } catch (Throwable thrown) {
            // Same unwrapped rethrow as the other walkers, letting SkipSignal and callee
            // exceptions pass through untouched.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Chooses how to walk one value from its current token. A scalar token goes to the handler's
     * scalar callback with its text and is consumed, and a refusal aborts the walk with
     * SkipSignal. Structural tokens are handed on in walkObject's or walkArray's parameter order,
     * and a token that fits none of the cases ends in a call carrying a message built from
     * lookupString and the token name.
     */
    private static void walkScalar(String path, long key, JsonParser parser, RemoteView handler) throws IOException {
        try {
            // scalarKey and arrayKey are passed whole, while objectKey is split to match
            // walkObject's three key parameters.
            long scalarKey = key ^ 0x3fb7353b1644L;
            long objectKey = key ^ 0x6844dcf6351L;
            int objectHigh = (int) (objectKey >>> 32);
            int objectMid = (int) (objectKey << 32 >>> 48);
            int objectLow = (int) (objectKey << 48 >>> 48);
            long arrayKey = key ^ 0x7cb9aa14825eL;
            // active copies the isInitialized result for the branch tests below.
            int result = AbstractRemoteLoader.isInitialized();
            JsonToken token = parser.currentToken();
            int active = result;
            JsonToken current;
            scalarChecked: {
                notScalar: {
                    IOException failure;
                    IOException finalFailure;
                    scalarFailed: {
                        IOException checkFailure;
                        scalarCheckFailed: {
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                current = token;
                                if (active == 0) {
                                    break scalarChecked;
                                }
                                // isScalarValue is true for value tokens such as VALUE_STRING,
                                // VALUE_NUMBER_INT, VALUE_TRUE and VALUE_NULL, and false for
                                // structural tokens such as START_OBJECT or FIELD_NAME.
                                if (!current.isScalarValue()) {
                                    break notScalar;
                                }
                            } catch (IOException e) {
                                try {
                                    throw passThrough(e);
                                } catch (IOException rethrown) {
                                    checkFailure = rethrown;
                                    break scalarCheckFailed;
                                }
                            }
                            rejected: {
                                try {
                                    try {
                                        // getText gives the value's textual form, for example 12
                                        // for the number twelve or true for a boolean, so the
                                        // handler sees every scalar as a string.
                                        Object[] args = ReflectionHelper.packArgs(scalarKey, path, parser.getText());
                                        Method method = ReflectionHelper.findMethod(-4484874146157090630L, key);
                                        boolean matched;
                                        try {
                                            // A true answer accepts the value; a false one aborts
                                            // the whole walk through SkipSignal.
                                            matched = (Boolean) method.invoke(handler, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (!matched) {
                                            break rejected;
                                        }
                                    } catch (IOException e) {
                                        checkFailure = e;
                                        break scalarCheckFailed;
                                    }
                                    // Consuming the scalar leaves the parser on the next
                                    // FIELD_NAME, array element or closing token, which is what
                                    // the enclosing loop reads next.
                                    parser.nextToken();
                                    if (active != 0) {
                                        return;
                                    }
                                } catch (IOException e) {
                                    failure = e;
                                    break scalarFailed;
                                }
                            }
                            try {
                                throw new SkipSignal();
                            } catch (IOException e) {
                                finalFailure = e;
                                throw passThrough(finalFailure);
                            }
                        }
                        try {
                            throw passThrough(checkFailure);
                        } catch (IOException rethrown) {
                            failure = rethrown;
                        }
                    }
                    try {
                        throw passThrough(failure);
                    } catch (IOException rethrown) {
                        finalFailure = rethrown;
                    }
                    throw passThrough(finalFailure);
                }
                current = token;
            }
            reportUnexpected: {
                JsonToken expected;
                compare: {
                    IOException failure;
                    IOException finalFailure;
                    objectFailed: {
                        notObject: {
                            IOException checkFailure;
                            objectCheckFailed: {
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    // START_OBJECT is tried first; a match is walked by a call
                                    // packed in walkObject's parameter order with the same path.
                                    expected = JsonToken.START_OBJECT;
                                    if (key < 0L || active == 0) {
                                        break compare;
                                    }
                                    if (current != expected) {
                                        break notObject;
                                    }
                                } catch (IOException e) {
                                    try {
                                        throw passThrough(e);
                                    } catch (IOException rethrown) {
                                        checkFailure = rethrown;
                                        break objectCheckFailed;
                                    }
                                }
                                try {
                                    try {
                                        Object[] args = ReflectionHelper.packArgs(path, objectHigh, parser,
                                                (char) objectMid, handler, objectLow);
                                        Method method = ReflectionHelper.findMethod(-4484783954859241851L, key);
                                        try {
                                            method.invoke(null, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // With a nonzero isInitialized result the method returns
                                        // once the object walk completes.
                                        if (active == 0) {
                                            break notObject;
                                        }
                                        return;
                                    } catch (IOException e) {
                                        checkFailure = e;
                                    }
                                } catch (IOException e) {
                                    failure = e;
                                    break objectFailed;
                                }
                            }
                            try {
                                throw passThrough(checkFailure);
                            } catch (IOException rethrown) {
                                failure = rethrown;
                                break objectFailed;
                            }
                        }
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                current = token;
                                if (key <= 0L) {
                                    return;
                                }
                                if (active == 0) {
                                    break reportUnexpected;
                                }
                            } catch (IOException e) {
                                failure = e;
                                break objectFailed;
                            }
                            // START_ARRAY is tried next; if the token matches, the call below
                            // walks it with arrayKey and the same path.
                            expected = JsonToken.START_ARRAY;
                            break compare;
                        } catch (IOException e) {
                            finalFailure = e;
                            throw passThrough(finalFailure);
                        }
                    }
                    try {
                        throw passThrough(failure);
                    } catch (IOException rethrown) {
                        finalFailure = rethrown;
                    }
                    throw passThrough(finalFailure);
                }
                IOException failure;
                try {
                    if (current == expected) {
                        // Packed in walkArray's parameter order: key first, then path, parser and
                        // handler.
                        Object[] args = ReflectionHelper.packArgs(arrayKey, path, parser, handler);
                        Method method = ReflectionHelper.findMethod(-4484664331330694501L, key);
                        try {
                            method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Returns once the array walk completes, provided the isInitialized result
                        // is nonzero.
                        if (active != 0) {
                            return;
                        }
                    }
                } catch (IOException e) {
                    try {
                        throw passThrough(e);
                    } catch (IOException rethrown) {
                        failure = rethrown;
                        throw passThrough(failure);
                    }
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    current = token;
                    break reportUnexpected;
                } catch (IOException e) {
                    failure = e;
                }
                throw passThrough(failure);
            }
            // A token that fits none of the cases, such as END_ARRAY or FIELD_NAME, is named in
            // the message; JsonToken.name gives the constant name, so the message ends in text
            // like END_ARRAY.
            String type = current.name();
            // lookupString picks and decodes a table entry from two constants and the low 32 bits
            // of key; that text joined with the token name is the single argument, matching fail's
            // String parameter.
            Object[] args = ReflectionHelper.packArgs(lookupString(-2022016890 + -(char) -10012, 2022016890 + 31294,
                    (int) key) + type);
            Method method = ReflectionHelper.findMethod(-4484721444228050857L, key);
            try {
                method.invoke(null, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Walks a value expected to be a JSON array. On START_ARRAY it asks the handler whether to
     * enter: if yes it steps to the first element and loops, handing each element on in
     * walkScalar's parameter order with a null path until END_ARRAY; if no it skips the array. It
     * then asks the handler to accept END_ARRAY and steps past it, while a wrong start or end
     * token is reported in unexpectedToken's order.
     */
    private static void walkArray(long key, String path, JsonParser parser, RemoteView handler) throws IOException {
        try {
            // The begin and end keys go whole to the handler callbacks, valueKey to every element
            // call, and errorKey is split for the report.
            long beginKey = key ^ 0x718f252400efL;
            long valueKey = key ^ 0x7cb9aa14825eL;
            long endKey = key ^ 0x6e7f9253dd07L;
            long errorKey = key ^ 0x11cb01ac1607L;
            int errorHigh = (int) (errorKey >>> 32);
            int errorMid = (int) (errorKey << 32 >>> 48);
            int errorLow = (int) (errorKey << 48 >>> 48);
            int result = AbstractRemoteLoader.isInitialized();
            JsonToken token = parser.currentToken();
            int active = result;
            JsonToken startToken;
            reportStart: {
                IOException failure;
                notArray: {
                    IOException checkFailure;
                    IOException bodyFailure;
                    checkFailed: {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            startToken = token;
                            if (active == 0) {
                                break reportStart;
                            }
                            // A non-array start, for example START_OBJECT, is reported as
                            // unexpected instead of being walked.
                            if (startToken != JsonToken.START_ARRAY) {
                                break notArray;
                            }
                        } catch (IOException e) {
                            try {
                                throw passThrough(e);
                            } catch (IOException rethrown) {
                                checkFailure = rethrown;
                                break checkFailed;
                            }
                        }
                        afterItems: {
                            itemsDone: {
                                skip: {
                                    try {
                                        try {
                                            // Unlike the object begin callback, this one receives
                                            // its begin key whole rather than split.
                                            Object[] args = ReflectionHelper.packArgs(path, beginKey);
                                            Method method = ReflectionHelper.findMethod(4872556318727179868L, key);
                                            boolean matched;
                                            try {
                                                matched = (Boolean) method.invoke(handler, args);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (!matched) {
                                                break skip;
                                            }
                                        } catch (IOException e) {
                                            checkFailure = e;
                                            break checkFailed;
                                        }
                                        // Steps from START_ARRAY to the first element, or straight
                                        // to END_ARRAY for an empty array such as [], in which
                                        // case the loop below runs zero times.
                                        parser.nextToken();
                                    } catch (IOException e) {
                                        bodyFailure = e;
                                        throw passThrough(bodyFailure);
                                    }
                                    items: while (true) {
                                        // The loop tests the current token before each element, so
                                        // it relies on each element call leaving the parser past
                                        // that element; a call that did not advance would be
                                        // dispatched again on the same token.
                                        if (parser.currentToken() != JsonToken.END_ARRAY) {
                                            IOException itemFailure;
                                            try {
                                                // Elements get a null path since they have no field
                                                // name. For [1,{"x":2}] the first call consumes 1,
                                                // and the second walks the object and leaves the
                                                // parser on END_ARRAY.
                                                Object[] args = ReflectionHelper.packArgs(null, valueKey, parser,
                                                        handler);
                                                Method method = ReflectionHelper.findMethod(4872498664058356973L,
                                                        key);
                                                try {
                                                    method.invoke(null, args);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                            } catch (IOException e) {
                                                itemFailure = e;
                                                throw passThrough(itemFailure);
                                            }
                                            while (true) {
                                                try {
                                                    if (false) {
                                                        throw (IOException) null;
                                                    }
                                                    // With a nonzero isInitialized result, control
                                                    // returns to the items loop to test the next token.
                                                    int state = active;
                                                    if (key > 0L) {
                                                        if (state == 0) {
                                                            break afterItems;
                                                        }
                                                        state = active;
                                                    }
                                                    if (state != 0) {
                                                        continue items;
                                                    }
                                                } catch (IOException e) {
                                                    itemFailure = e;
                                                    break;
                                                }
                                                if (key > 0L) {
                                                    break items;
                                                }
                                            }
                                            throw passThrough(itemFailure);
                                        }
                                        break itemsDone;
                                    }
                                }
                                // skipChildren jumps from START_ARRAY to its matching END_ARRAY,
                                // so a refused array still reaches the end check and its end
                                // callback.
                                parser.skipChildren();
                            }
                            // Both the walked and the skipped path land here, and the token is
                            // reread for the end check.
                            token = parser.currentToken();
                        }
                        JsonToken token2;
                        reportEnd: {
                            notEnd: {
                                IOException endFailure;
                                IOException signalFailure;
                                endFailed: {
                                    IOException endCheckFailure;
                                    endCheckFailed: {
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            token2 = token;
                                            if (active == 0) {
                                                break reportEnd;
                                            }
                                            // Anything but END_ARRAY here is reported as
                                            // unexpected instead of being consumed.
                                            if (token2 != JsonToken.END_ARRAY) {
                                                break notEnd;
                                            }
                                        } catch (IOException e) {
                                            try {
                                                throw passThrough(e);
                                            } catch (IOException rethrown) {
                                                endCheckFailure = rethrown;
                                                break endCheckFailed;
                                            }
                                        }
                                        rejected: {
                                            try {
                                                try {
                                                    Object[] args = ReflectionHelper.packArgs(path, endKey);
                                                    Method method = ReflectionHelper.findMethod(4872671879232618816L,
                                                            key);
                                                    boolean matched;
                                                    try {
                                                        // The end callback runs on the handler instance with
                                                        // the path and end key; a true answer lets the walk
                                                        // go on after the array.
                                                        matched = (Boolean) method.invoke(handler, args);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    if (!matched) {
                                                        break rejected;
                                                    }
                                                } catch (IOException e) {
                                                    endCheckFailure = e;
                                                    break endCheckFailed;
                                                }
                                                // Steps past END_ARRAY so the caller sees the token
                                                // after the array, for example the next FIELD_NAME
                                                // or the parent's closing token.
                                                parser.nextToken();
                                                if (active != 0) {
                                                    return;
                                                }
                                            } catch (IOException e) {
                                                endFailure = e;
                                                break endFailed;
                                            }
                                        }
                                        try {
                                            // A refused END_ARRAY aborts the walk the same way a
                                            // refused object end does.
                                            throw new SkipSignal();
                                        } catch (IOException e) {
                                            signalFailure = e;
                                            throw passThrough(signalFailure);
                                        }
                                    }
                                    try {
                                        throw passThrough(endCheckFailure);
                                    } catch (IOException rethrown) {
                                        endFailure = rethrown;
                                    }
                                }
                                try {
                                    throw passThrough(endFailure);
                                } catch (IOException rethrown) {
                                    signalFailure = rethrown;
                                }
                                throw passThrough(signalFailure);
                            }
                            token2 = token;
                        }
                        JsonToken unexpected = token2;
                        try {
                            // The bad token is handed over unconsumed, in unexpectedToken's
                            // parameter order.
                            Object[] args = ReflectionHelper.packArgs(errorHigh, (char) errorMid, errorLow, unexpected);
                            Method method = ReflectionHelper.findMethod(4872415812607693649L, key);
                            try {
                                method.invoke(null, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (active == 0) {
                                break notArray;
                            }
                            return;
                        } catch (IOException e) {
                            failure = e;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        throw passThrough(checkFailure);
                    } catch (IOException rethrown) {
                        bodyFailure = rethrown;
                    }
                    throw passThrough(bodyFailure);
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    startToken = token;
                    break reportStart;
                } catch (IOException e) {
                    failure = e;
                }
                throw passThrough(failure);
            }
            // Reports the start token when it is not START_ARRAY, or when the isInitialized result
            // is zero.
            JsonToken unexpected = startToken;
            Object[] args = ReflectionHelper.packArgs(errorHigh, (char) errorMid, errorLow, unexpected);
            Method method = ReflectionHelper.findMethod(4872415812607693649L, key);
            try {
                method.invoke(null, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Rethrows the escaped Throwable as it is, so checked exceptions outside the throws
            // clause still propagate unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a message from a lookupString entry followed by the token's enum name and passes it
     * to a static method looked up with the rebuilt key. For START_OBJECT met where an array was
     * needed, the message ends in START_OBJECT. The parameter named offset is the JsonToken being
     * reported.
     */
    private static void unexpectedToken(int keyHigh, char keyMid, int keyLow, JsonToken offset) throws IOException {
        try {
            // Same layout as every other split key: bits 63..32, bits 31..16 and bits 15..0.
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            String type = offset.name();
            // The lookupString index depends on the low 32 bits of the rebuilt key, so a different
            // key selects a different table entry.
            Object[] args = ReflectionHelper.packArgs(lookupString(750900030 - (char) -14524, 750900030 - 23203,
                    (int) key) + type);
            Method method = ReflectionHelper.findMethod(6168379980403000334L, key);
            try {
                // If the looked-up method returns normally, so does this one.
                method.invoke(null, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always throws a ParseFailure carrying the message and never returns normally; its single
     * String parameter matches the message argument that unexpectedToken and walkScalar pack.
     */
    private static void fail(String message) throws IOException {
        throw new ParseFailure(message);
    }

    /**
     * Returns its argument unchanged, so throw passThrough(e) rethrows e with its own type and
     * stack trace.
     */
    private static Throwable passThrough(Throwable e) {
        return e;
    }

    /*
     * The single XOR decoder. Picks the key by string index, decodes in
     * place, interns.
     */
    private static String lookupString(int id, int seed, int k) {
        // The slot index is the low 16 bits of id ^ k ^ 0x5ae8: if id ^ k ends in 0x5ae9 the index
        // is 1, and if it ends in 0x5ae8 the index is 0.
        int idx = (id ^ k ^ 0x5ae8) & 0xffff;
        // Each entry is decoded at most once per slot; later calls for the same index return the
        // cached string and ignore seed and k.
        if (internedStrings[idx] == null) {
            // Decodes a copy so the encoded table stays as the static initializer left it.
            char[] buf = encodedStrings[idx].toCharArray();
            int midKey;
            // The low byte of the first encoded char picks a base value from this table, with byte
            // value 255 taken by the default case; the base is read before that char itself is
            // decoded.
            switch (buf[0] & 0xff) {
                case 0:
                    midKey = 95;
                    break;
                case 1:
                    midKey = 16;
                    break;
                case 2:
                    midKey = 140;
                    break;
                case 3:
                    midKey = 1;
                    break;
                case 4:
                    midKey = 47;
                    break;
                case 5:
                    midKey = 130;
                    break;
                case 6:
                    midKey = 163;
                    break;
                case 7:
                    midKey = 200;
                    break;
                case 8:
                    midKey = 59;
                    break;
                case 9:
                    midKey = 37;
                    break;
                case 10:
                    midKey = 220;
                    break;
                case 11:
                    midKey = 144;
                    break;
                case 12:
                    midKey = 250;
                    break;
                case 13:
                    midKey = 160;
                    break;
                case 14:
                    midKey = 94;
                    break;
                case 15:
                    midKey = 106;
                    break;
                case 16:
                    midKey = 96;
                    break;
                case 17:
                    midKey = 102;
                    break;
                case 18:
                    midKey = 121;
                    break;
                case 19:
                    midKey = 148;
                    break;
                case 20:
                    midKey = 67;
                    break;
                case 21:
                    midKey = 201;
                    break;
                case 22:
                    midKey = 243;
                    break;
                case 23:
                    midKey = 40;
                    break;
                case 24:
                    midKey = 56;
                    break;
                case 25:
                    midKey = 234;
                    break;
                case 26:
                    midKey = 98;
                    break;
                case 27:
                    midKey = 237;
                    break;
                case 28:
                    midKey = 17;
                    break;
                case 29:
                    midKey = 53;
                    break;
                case 30:
                    midKey = 129;
                    break;
                case 31:
                    midKey = 48;
                    break;
                case 32:
                    midKey = 197;
                    break;
                case 33:
                    midKey = 64;
                    break;
                case 34:
                    midKey = 27;
                    break;
                case 35:
                    midKey = 133;
                    break;
                case 36:
                    midKey = 21;
                    break;
                case 37:
                    midKey = 119;
                    break;
                case 38:
                    midKey = 166;
                    break;
                case 39:
                    midKey = 205;
                    break;
                case 40:
                    midKey = 66;
                    break;
                case 41:
                    midKey = 254;
                    break;
                case 42:
                    midKey = 145;
                    break;
                case 43:
                    midKey = 138;
                    break;
                case 44:
                    midKey = 23;
                    break;
                case 45:
                    midKey = 15;
                    break;
                case 46:
                    midKey = 159;
                    break;
                case 47:
                    midKey = 63;
                    break;
                case 48:
                    midKey = 132;
                    break;
                case 49:
                    midKey = 116;
                    break;
                case 50:
                    midKey = 218;
                    break;
                case 51:
                    midKey = 175;
                    break;
                case 52:
                    midKey = 24;
                    break;
                case 53:
                    midKey = 89;
                    break;
                case 54:
                    midKey = 224;
                    break;
                case 55:
                    midKey = 3;
                    break;
                case 56:
                    midKey = 125;
                    break;
                case 57:
                    midKey = 247;
                    break;
                case 58:
                    midKey = 88;
                    break;
                case 59:
                    midKey = 174;
                    break;
                case 60:
                    midKey = 215;
                    break;
                case 61:
                    midKey = 143;
                    break;
                case 62:
                    midKey = 61;
                    break;
                case 63:
                    midKey = 184;
                    break;
                case 64:
                    midKey = 158;
                    break;
                case 65:
                    midKey = 221;
                    break;
                case 66:
                    midKey = 91;
                    break;
                case 67:
                    midKey = 231;
                    break;
                case 68:
                    midKey = 156;
                    break;
                case 69:
                    midKey = 182;
                    break;
                case 70:
                    midKey = 97;
                    break;
                case 71:
                    midKey = 204;
                    break;
                case 72:
                    midKey = 181;
                    break;
                case 73:
                    midKey = 162;
                    break;
                case 74:
                    midKey = 118;
                    break;
                case 75:
                    midKey = 228;
                    break;
                case 76:
                    midKey = 93;
                    break;
                case 77:
                    midKey = 43;
                    break;
                case 78:
                    midKey = 42;
                    break;
                case 79:
                    midKey = 152;
                    break;
                case 80:
                    midKey = 38;
                    break;
                case 81:
                    midKey = 170;
                    break;
                case 82:
                    midKey = 233;
                    break;
                case 83:
                    midKey = 127;
                    break;
                case 84:
                    midKey = 187;
                    break;
                case 85:
                    midKey = 193;
                    break;
                case 86:
                    midKey = 45;
                    break;
                case 87:
                    midKey = 164;
                    break;
                case 88:
                    midKey = 92;
                    break;
                case 89:
                    midKey = 26;
                    break;
                case 90:
                    midKey = 249;
                    break;
                case 91:
                    midKey = 122;
                    break;
                case 92:
                    midKey = 115;
                    break;
                case 93:
                    midKey = 112;
                    break;
                case 94:
                    midKey = 235;
                    break;
                case 95:
                    midKey = 22;
                    break;
                case 96:
                    midKey = 111;
                    break;
                case 97:
                    midKey = 114;
                    break;
                case 98:
                    midKey = 60;
                    break;
                case 99:
                    midKey = 154;
                    break;
                case 100:
                    midKey = 2;
                    break;
                case 101:
                    midKey = 149;
                    break;
                case 102:
                    midKey = 245;
                    break;
                case 103:
                    midKey = 68;
                    break;
                case 104:
                    midKey = 90;
                    break;
                case 105:
                    midKey = 70;
                    break;
                case 106:
                    midKey = 0;
                    break;
                case 107:
                    midKey = 6;
                    break;
                case 108:
                    midKey = 34;
                    break;
                case 109:
                    midKey = 167;
                    break;
                case 110:
                    midKey = 236;
                    break;
                case 111:
                    midKey = 246;
                    break;
                case 112:
                    midKey = 79;
                    break;
                case 113:
                    midKey = 203;
                    break;
                case 114:
                    midKey = 146;
                    break;
                case 115:
                    midKey = 255;
                    break;
                case 116:
                    midKey = 126;
                    break;
                case 117:
                    midKey = 188;
                    break;
                case 118:
                    midKey = 248;
                    break;
                case 119:
                    midKey = 123;
                    break;
                case 120:
                    midKey = 238;
                    break;
                case 121:
                    midKey = 20;
                    break;
                case 122:
                    midKey = 72;
                    break;
                case 123:
                    midKey = 196;
                    break;
                case 124:
                    midKey = 136;
                    break;
                case 125:
                    midKey = 252;
                    break;
                case 126:
                    midKey = 131;
                    break;
                case 127:
                    midKey = 211;
                    break;
                case 128:
                    midKey = 10;
                    break;
                case 129:
                    midKey = 202;
                    break;
                case 130:
                    midKey = 239;
                    break;
                case 131:
                    midKey = 251;
                    break;
                case 132:
                    midKey = 65;
                    break;
                case 133:
                    midKey = 128;
                    break;
                case 134:
                    midKey = 44;
                    break;
                case 135:
                    midKey = 137;
                    break;
                case 136:
                    midKey = 227;
                    break;
                case 137:
                    midKey = 52;
                    break;
                case 138:
                    midKey = 195;
                    break;
                case 139:
                    midKey = 180;
                    break;
                case 140:
                    midKey = 198;
                    break;
                case 141:
                    midKey = 110;
                    break;
                case 142:
                    midKey = 183;
                    break;
                case 143:
                    midKey = 4;
                    break;
                case 144:
                    midKey = 191;
                    break;
                case 145:
                    midKey = 69;
                    break;
                case 146:
                    midKey = 83;
                    break;
                case 147:
                    midKey = 139;
                    break;
                case 148:
                    midKey = 5;
                    break;
                case 149:
                    midKey = 192;
                    break;
                case 150:
                    midKey = 199;
                    break;
                case 151:
                    midKey = 208;
                    break;
                case 152:
                    midKey = 80;
                    break;
                case 153:
                    midKey = 86;
                    break;
                case 154:
                    midKey = 134;
                    break;
                case 155:
                    midKey = 229;
                    break;
                case 156:
                    midKey = 185;
                    break;
                case 157:
                    midKey = 161;
                    break;
                case 158:
                    midKey = 104;
                    break;
                case 159:
                    midKey = 87;
                    break;
                case 160:
                    midKey = 30;
                    break;
                case 161:
                    midKey = 99;
                    break;
                case 162:
                    midKey = 151;
                    break;
                case 163:
                    midKey = 176;
                    break;
                case 164:
                    midKey = 217;
                    break;
                case 165:
                    midKey = 242;
                    break;
                case 166:
                    midKey = 186;
                    break;
                case 167:
                    midKey = 109;
                    break;
                case 168:
                    midKey = 39;
                    break;
                case 169:
                    midKey = 209;
                    break;
                case 170:
                    midKey = 216;
                    break;
                case 171:
                    midKey = 150;
                    break;
                case 172:
                    midKey = 107;
                    break;
                case 173:
                    midKey = 232;
                    break;
                case 174:
                    midKey = 117;
                    break;
                case 175:
                    midKey = 55;
                    break;
                case 176:
                    midKey = 226;
                    break;
                case 177:
                    midKey = 81;
                    break;
                case 178:
                    midKey = 165;
                    break;
                case 179:
                    midKey = 210;
                    break;
                case 180:
                    midKey = 177;
                    break;
                case 181:
                    midKey = 213;
                    break;
                case 182:
                    midKey = 28;
                    break;
                case 183:
                    midKey = 32;
                    break;
                case 184:
                    midKey = 206;
                    break;
                case 185:
                    midKey = 179;
                    break;
                case 186:
                    midKey = 57;
                    break;
                case 187:
                    midKey = 85;
                    break;
                case 188:
                    midKey = 13;
                    break;
                case 189:
                    midKey = 155;
                    break;
                case 190:
                    midKey = 76;
                    break;
                case 191:
                    midKey = 29;
                    break;
                case 192:
                    midKey = 51;
                    break;
                case 193:
                    midKey = 35;
                    break;
                case 194:
                    midKey = 124;
                    break;
                case 195:
                    midKey = 71;
                    break;
                case 196:
                    midKey = 172;
                    break;
                case 197:
                    midKey = 212;
                    break;
                case 198:
                    midKey = 190;
                    break;
                case 199:
                    midKey = 75;
                    break;
                case 200:
                    midKey = 50;
                    break;
                case 201:
                    midKey = 8;
                    break;
                case 202:
                    midKey = 147;
                    break;
                case 203:
                    midKey = 78;
                    break;
                case 204:
                    midKey = 222;
                    break;
                case 205:
                    midKey = 157;
                    break;
                case 206:
                    midKey = 19;
                    break;
                case 207:
                    midKey = 178;
                    break;
                case 208:
                    midKey = 153;
                    break;
                case 209:
                    midKey = 207;
                    break;
                case 210:
                    midKey = 11;
                    break;
                case 211:
                    midKey = 54;
                    break;
                case 212:
                    midKey = 25;
                    break;
                case 213:
                    midKey = 58;
                    break;
                case 214:
                    midKey = 230;
                    break;
                case 215:
                    midKey = 253;
                    break;
                case 216:
                    midKey = 108;
                    break;
                case 217:
                    midKey = 244;
                    break;
                case 218:
                    midKey = 105;
                    break;
                case 219:
                    midKey = 18;
                    break;
                case 220:
                    midKey = 84;
                    break;
                case 221:
                    midKey = 31;
                    break;
                case 222:
                    midKey = 241;
                    break;
                case 223:
                    midKey = 33;
                    break;
                case 224:
                    midKey = 240;
                    break;
                case 225:
                    midKey = 77;
                    break;
                case 226:
                    midKey = 73;
                    break;
                case 227:
                    midKey = 189;
                    break;
                case 228:
                    midKey = 7;
                    break;
                case 229:
                    midKey = 12;
                    break;
                case 230:
                    midKey = 141;
                    break;
                case 231:
                    midKey = 74;
                    break;
                case 232:
                    midKey = 169;
                    break;
                case 233:
                    midKey = 219;
                    break;
                case 234:
                    midKey = 62;
                    break;
                case 235:
                    midKey = 120;
                    break;
                case 236:
                    midKey = 135;
                    break;
                case 237:
                    midKey = 41;
                    break;
                case 238:
                    midKey = 113;
                    break;
                case 239:
                    midKey = 82;
                    break;
                case 240:
                    midKey = 173;
                    break;
                case 241:
                    midKey = 223;
                    break;
                case 242:
                    midKey = 100;
                    break;
                case 243:
                    midKey = 101;
                    break;
                case 244:
                    midKey = 171;
                    break;
                case 245:
                    midKey = 214;
                    break;
                case 246:
                    midKey = 225;
                    break;
                case 247:
                    midKey = 194;
                    break;
                case 248:
                    midKey = 9;
                    break;
                case 249:
                    midKey = 49;
                    break;
                case 250:
                    midKey = 14;
                    break;
                case 251:
                    midKey = 168;
                    break;
                case 252:
                    midKey = 142;
                    break;
                case 253:
                    midKey = 46;
                    break;
                case 254:
                    midKey = 103;
                    break;
                default:
                    midKey = 36;
                    break;
            }
            int base = midKey;
            int mixed;
            // loKey starts as the low byte of seed ^ k minus the base, wrapped into 0..255: for a
            // low byte of 0x34 and base 0x40 that is 0x34 - 0x40 = -12, corrected to 244.
            int loKey = ((mixed = seed ^ k) & 0xff) - base;
            if (loKey < 0) {
                loKey += 256;
            }
            // hiKey does the same with the second byte: for seed ^ k ending in 0x1234 and base
            // 0x10, hiKey is 0x12 - 0x10 = 2 and loKey is 0x34 - 0x10 = 0x24.
            int hiKey = ((mixed & 0xffff) >>> 8) - base;
            if (hiKey < 0) {
                hiKey += 256;
            }
            // Even positions use loKey and odd positions hiKey, and each key then changes using
            // the char it just produced, so every result depends on all earlier chars of the same
            // parity.
            for (int pos = 0; pos < buf.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char c = buf[at];
                if (parity == 0) {
                    buf[at] = (char) (c ^ loKey);
                    // The key is rotated right by three within a byte and XORed with the decoded
                    // char: for loKey 0x24 the rotation gives 0x84 once masked, and with a decoded
                    // char 0x41 the next loKey is 0x84 ^ 0x41 = 0xC5.
                    loKey = ((loKey >>> 3 | loKey << 5) ^ buf[pos]) & 0xff;
                } else {
                    buf[at] = (char) (c ^ hiKey);
                    hiKey = ((hiKey >>> 3 | hiKey << 5) ^ buf[pos]) & 0xff;
                }
            }
            // The cached string is interned, so it is shared with any equal interned string.
            internedStrings[idx] = new String(buf).intern();
        }
        return internedStrings[idx];
    }

    /**
     * Rethrows any Throwable outside the compiler's checked-exception rules: T is inferred at each
     * call as RuntimeException and the cast is erased, so the original object is thrown as it is.
     * It never returns; callers write throw sneakyThrow(x) only so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
