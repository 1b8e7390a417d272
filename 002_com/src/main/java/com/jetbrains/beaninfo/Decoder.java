/*
 * Builds a seven-entry table of encoded strings when the class loads, creates one instance of each
 * of the five Decoder subclasses, and offers static helpers that use that table for names and
 * messages. createForName compares a name with table entries and returns a matching
 * CertificateSource, or null. verifySignature hashes a payload with the digest held by a
 * CertificateSource, runs the signature through an object built from u and a public key, encodes
 * the digest, and compares the two byte arrays. Nearly every call and field access goes through
 * ReflectionHelper, which resolves it from a numeric id plus a key. The static initializer must
 * finish first, because the string helper reads stringTable and decodedCache.
 */
package com.jetbrains.beaninfo;

import com.jetbrains.u.u.u.u.v.I.u;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base class of the decoders; holds the shared signature check and the lookup of a
 * certificate source by name.
 */
public abstract class Decoder {

    private static volatile String cachedValue;
    /**
     * These five fields are public and non-final, so they can be assigned after class
     * initialization; the static initializer creates one instance of each subclass and stores them
     * through reflectively resolved fields, not by direct assignment.
     */
    public static Decoder primary;
    public static Decoder secondary;
    public static Decoder tertiary;
    public static Decoder quaternary;
    public static Decoder quinary;

    /**
     * Holds the still-encoded entries built by the static initializer, seven slots in all; only
     * the string helper at the end of the class reads them, and it decodes a slot the first time
     * that slot is asked for.
     */
    private static final String[] stringTable;
    /**
     * Has the same length and indexes as stringTable; a null slot means that entry has not been
     * decoded yet, and a filled slot is returned as it is on every later call.
     */
    private static final String[] decodedCache;

    static {
        // The whole initializer runs inside one try, so any failure, including checked exceptions
        // from reflection, is rethrown unchanged through sneakyThrow and class initialization
        // fails, which leaves Decoder unusable.
        try {
            // The same key goes with every reflective field lookup in this block, together with
            // each lookup's own id.
            long key = 58067647524299L;
            // There is room for exactly seven chunks across both literals; an eighth chunk would
            // make the store at count++ throw ArrayIndexOutOfBoundsException.
            String[] strings = new String[7];
            int count = 0;
            String packed = "";
            int packedLength = packed.length();
            // Gives only the length of the first chunk; the length of each later chunk is read
            // from the literal itself, from the one char just before that chunk.
            char chunkLength = '!';
            // Starts at -1 because the loop increments position before slicing, so the first chunk
            // begins at index 0; for later chunks the same increment steps over the length char.
            int position = -1;
            // Combined with a seven-value table, chosen by character index mod 7, to form the mask
            // for each character of the chunk.
            int xorKey = 23;
            // Set once the second literal is loaded, so that running out of that literal ends the
            // loop instead of starting another switch.
            boolean lastBlock = false;
            // The packed literals hold length-prefixed chunks that are XOR-decoded into the string table.
            while (true) {
                position++;
                // Example: with position 0 and chunkLength 33, substring(0, 33) takes chars 0 to
                // 32, and after this chunk position becomes 33, where the next chunk's length char
                // sits.
                char[] chars = packed.substring(position, position + chunkLength).toCharArray();
                int i = 0;
                do {
                    int tableValue;
                    // The table index restarts at 0 for every chunk because i does. Example:
                    // character 8 of a chunk uses 8 % 7 = 1, so the value is 122, and with xorKey
                    // 23 the mask is 23 ^ 122 = 109.
                    switch (i % 7) {
                        case 0:
                            tableValue = 34;
                            break;
                        case 1:
                            tableValue = 122;
                            break;
                        case 2:
                            tableValue = 76;
                            break;
                        case 3:
                            tableValue = 90;
                            break;
                        case 4:
                            tableValue = 120;
                            break;
                        case 5:
                            tableValue = 93;
                            break;
                        default:
                            tableValue = 75;
                            break;
                    }
                    // XOR is its own inverse, so applying the same mask again would give back the
                    // stored character.
                    chars[i] = (char) (chars[i] ^ (xorKey ^ tableValue));
                } while (++i < chars.length);
                // Chunks are stored in the order they appear, first literal before second, and
                // that order fixes the slot indexes the string helper later computes.
                strings[count++] = new String(chars).intern();
                position += chunkLength;
                // More chars remain in the current literal, so the char at position is the next
                // chunk's length and the loop goes on with the same xorKey.
                if (position < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue;
                }
                if (lastBlock) {
                    break;
                }
                // Switches to the second literal: its first chunk length is 13, position restarts
                // at -1 for the same pre-increment reason, and the mask base changes to 26.
                packed = "";
                packedLength = packed.length();
                chunkLength = '\r';
                position = -1;
                xorKey = 26;
                lastBlock = true;
            }
            // The final field is assigned only after every chunk has decoded, so a failure during
            // the loop leaves the class uninitialized and never half filled.
            stringTable = strings;
            // All slots start as null and are filled lazily by the string helper.
            decodedCache = new String[7];
            // The five subclass instances are created and stored one at a time in this order; if a
            // constructor or a reflective store throws, none of the later instances are created.
            PrimaryDecoder primaryDecoder = new PrimaryDecoder();
            ReflectionHelper.field(-1275335141906532491L, key).set(null, primaryDecoder);
            SecondaryDecoder secondaryDecoder = new SecondaryDecoder();
            ReflectionHelper.field(-1218649027488720084L, key).set(null, secondaryDecoder);
            TertiaryDecoder tertiaryDecoder = new TertiaryDecoder();
            ReflectionHelper.field(-1407449444075159629L, key).set(null, tertiaryDecoder);
            QuaternaryDecoder quaternaryDecoder = new QuaternaryDecoder();
            ReflectionHelper.field(-1213083308500312086L, key).set(null, quaternaryDecoder);
            QuinaryDecoder quinaryDecoder = new QuinaryDecoder();
            ReflectionHelper.field(-1603322494430532680L, key).set(null, quinaryDecoder);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Writes value into a static field, resolved by a fixed id and the caller's key; set(null,
     * value) works only on a static field. Any failure, including a checked reflection exception,
     * is rethrown unchecked.
     */
    public static void setCachedValue(String value, long key) {
        try {
            ReflectionHelper.field(425644870199240069L, key).set(null, value);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Package-private, so only classes in this package can subclass Decoder.
     */
    Decoder() {}

    /**
     * Implemented by each subclass to produce a CertificateSource from a name and a source string;
     * k1, b1 and k2 have the same int, char, int shape as the key triple that decodeHex packs into
     * one long.
     */
    public abstract CertificateSource VirtualEntityRef(String name, int k1, char b1, int k2, String certificateSource) throws FeatureFlags;

    /**
     * Converts a hexadecimal string into bytes.
     */
    private static byte[] decodeHex(int k1, char b1, String s, int k2) throws FeatureFlags {
        try {
            // Packs the three arguments into one long: k1 fills the top 32 bits, b1 bits 16 to 31
            // and k2 the low 16 bits. Example: k1 = 1, b1 = 2, k2 = 3 gives 0x0000000100020003.
            long n1 = (long) k1 << 32 | (long) b1 << 48 >>> 32 | (long) k2 << 48 >>> 48;
            // n1 is the key for resolving the digit method, and n2 is passed to that method with
            // each character.
            long n2 = n1 ^ 0x7A55AEC23502L;
            int flag = FeatureFlags.isSet() ? 1 : 0;
            // Two characters make one byte, so an odd-length string loses its last character: 5
            // characters give 2 bytes and only the first 4 are read.
            byte[] buffer = new byte[s.length() / 2];
            int bufferIndex = 0;
            int index = 0;
            // Each pass of the outer loop reads one pair of characters and writes one byte;
            // bufferIndex moves on by two per byte.
            outer:
            while (index < buffer.length) {
                // The first character of the pair is read at the even position; the Integer that
                // the resolved static method returns for it becomes the high four bits of the
                // byte.
                Object[] highArgs = ReflectionHelper.args(n2, s.charAt(bufferIndex++));
                Method highMethod = ReflectionHelper.method(5351145093042096909L, n1);
                int high;
                try {
                    high = (Integer) highMethod.invoke(null, highArgs);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so that the exception from the target method
                    // reaches sneakyThrow and the caller as it was thrown.
                    throw e.getTargetException();
                }
                do {
                    Object[] lowArgs = ReflectionHelper.args(n2, s.charAt(bufferIndex++));
                    Method lowMethod = ReflectionHelper.method(5351145093042096909L, n1);
                    int low;
                    try {
                        low = (Integer) lowMethod.invoke(null, lowArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // With k2 > 0 and flag clear, the byte is written at index; with k2 > 0 and
                    // flag set, the buffer is returned as it stands, before this byte is written.
                    int target = flag;
                    if (k2 > 0) {
                        if (target != 0) {
                            return buffer;
                        }
                        target = index;
                    }
                    // Example: the pair "3F" gives high 3 and low 15, so (3 << 4) + 15 = 63; "FF"
                    // gives 255, which the cast stores as -1.
                    buffer[target] = (byte) ((high << 4) + low);
                    index++;
                    // With flag clear, control goes straight back to the outer loop for the next
                    // pair, so the inner do-while runs only once per byte.
                    if (flag == 0) {
                        continue outer;
                    }
                } while (b1 <= '\0');
                break;
            }
            // Reached once every pair has been converted; the array length is always s.length() /
            // 2, whatever path was taken.
            return buffer;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the value of a single hexadecimal digit.
     */
    private static int hexDigitValue(long key, char c) throws FeatureFlags {
        boolean enabled = FeatureFlags.isEnabled();
        // left and right hold the pair being compared at each step; each block either returns a
        // value or sets up the pair for the next range test.
        int left = '0';
        int right = c;
        // With the flag enabled and key > 0, the checks run in the order digits, then uppercase A
        // to F, then lowercase a to f; a character below '0' skips straight to the uppercase test.
        if (enabled) {
            if (left > right) {
                left = 'A';
                right = c;
            } else {
                left = c;
                right = '9';
                if (key >= 0L) {
                    if (left <= right) {
                        // Example: '7' is 55, and 55 - 48 gives 7.
                        return c - 48;
                    }
                    left = 'A';
                    right = c;
                }
            }
        }
        if (enabled) {
            if (left > right) {
                left = 'a';
                right = c;
            } else {
                left = c;
                right = 'F';
                if (key >= 0L) {
                    if (left <= right) {
                        // Example: 'C' is 67, and 67 - 65 + 10 gives 12.
                        return c - 65 + 10;
                    }
                    left = 'a';
                    right = c;
                }
            }
        }
        // Reached only when c is above 'F' or falls between the ranges; if c is below 'a', no
        // range matches and the method throws.
        if (key > 0L && enabled) {
            if (left > right) {
                // The exception message is a string table entry, chosen from the constants and the
                // low 32 bits of key.
                throw new FeatureFlags(performTextEqualityComparisonsAndStringTests(888261390 - (char) -31670, 888261390 - (char) -22439, (int) key));
            }
            left = c;
            right = 'f';
        }
        if (enabled) {
            if (left > right) {
                // A character above 'f', such as 'g', fails this last range test and ends in the
                // same exception.
                throw new FeatureFlags(performTextEqualityComparisonsAndStringTests(888261390 - (char) -31670, 888261390 - (char) -22439, (int) key));
            }
            // Sets up the return sum: left + right is c - 97 + 10. Example: 'e' is 101, so it
            // gives 14.
            left = c - 97;
            right = '\n';
        }
        return left + right;
    }

    /**
     * Returns true only when the signature, processed with publicKey, matches the encoded digest
     * of payload, and false on any mismatch or any exception; it never throws.
     */
    public static boolean verifySignature(CertificateSource decoder, long key, com.jetbrains.u.u.u.u.v.c.y publicKey, byte[] payload, byte[] signature) {
        // Each derived key goes to one reflective call below as an extra argument, so every step
        // gets its own value from the single caller key.
        long k1 = key ^ 0x5433FD5817C4L;
        long k2 = key ^ 0x4D1B785A30D5L;
        long k3 = key ^ 0x8CC5F5240AFL;
        long k4 = key ^ 0x2D3F01EDAE12L;
        long k5 = key ^ 0x4FE0820A4F88L;
        long k6 = key ^ 0x215D6A9F242AL;
        long k7 = key ^ 0x1CD4A68D68BBL;
        long k8 = key ^ 0x65DA89525E69L;
        long k9 = key ^ 0x314CEB3C7227L;
        // Unpacks k9 the same way decodeHex packs its triple: base is the top 32 bits, shift bits
        // 16 to 31 and delta the low 16 bits.
        int base = (int) (k9 >>> 32);
        char shift = (char) (k9 << 32 >>> 48);
        int delta = (int) (k9 << 48 >>> 48);
        long k10 = key ^ 0xCD24A0D2E56L;
        // The flag is read once here, so the comparison branches below all see the same value.
        int enabled = FeatureFlags.isEnabled() ? 1 : 0;
        try {
            // The digest comes from a field of the given CertificateSource instance, so its state
            // carries over between the calls that follow.
            com.jetbrains.u.u.u.u.v.H digest = (com.jetbrains.u.u.u.u.v.H) ReflectionHelper.field(9191439150137142516L, key).get(decoder);
            Object[] prepareArgs = ReflectionHelper.args(k1);
            // The order is fixed: prepare, then update with the payload, then read the size, then
            // finish into a buffer of that size. Finishing before the update would hash nothing.
            Method prepare = ReflectionHelper.method(8830864083737999100L, key);
            try {
                prepare.invoke(digest, prepareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The whole payload from offset 0 is fed in; a null payload throws here, and the outer
            // catch turns that into false.
            Object[] updateArgs = ReflectionHelper.args(payload, 0, payload.length, k2);
            Method update = ReflectionHelper.method(8830926755774686738L, key);
            try {
                update.invoke(digest, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The object built from u wraps a new y.u instance and takes k3; it is then set up
            // with false and publicKey before the signature goes through it.
            u cipher = new u(new com.jetbrains.u.u.u.u.v.y.u(), k3);
            Object[] initArgs = ReflectionHelper.args(false, k4, publicKey);
            Method init = ReflectionHelper.method(8830480840363798983L, key);
            try {
                init.invoke(cipher, initArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sizeArgs = ReflectionHelper.noArgs();
            // The digest reports its own output length, and that sizes digestBytes, so a digest of
            // any length works without changing this code.
            Method size = ReflectionHelper.method(8830516545747829684L, key);
            int digestSize;
            try {
                digestSize = (Integer) size.invoke(digest, sizeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            byte[] digestBytes = new byte[digestSize];
            // finish writes the digest into digestBytes starting at offset 0.
            Object[] finishArgs = ReflectionHelper.args(digestBytes, 0, k5);
            Method finish = ReflectionHelper.method(8830640183315412918L, key);
            try {
                finish.invoke(digest, finishArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            byte[] decrypted;
            byte[] computed;
            // Any Exception from processing the signature or encoding the digest ends the check
            // with false; an Error falls through to the outer catch, which also returns false.
            try {
                Object[] processArgs = ReflectionHelper.args(signature, k6, 0, signature.length);
                Method process = ReflectionHelper.method(8830694375417075616L, key);
                try {
                    decrypted = (byte[]) process.invoke(cipher, processArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The encoded form joins an N read from the CertificateSource, a Y read from a
                // static field, and the digest bytes just computed.
                com.jetbrains.u.u.u.u.u.u.y digestInfo = new com.jetbrains.u.u.u.u.u.u.y(k8,
                        new com.jetbrains.u.u.u.u.u.u.I((com.jetbrains.u.u.u.u.u.N) ReflectionHelper.field(9190735138081413947L, key).get(decoder),
                        (com.jetbrains.u.u.u.u.u.Y) ReflectionHelper.field(8830220181611948250L, key).get(null), k7), digestBytes);
                // The encoder gets the three parts unpacked from k9 and a string table entry
                // selected by the constants and the low 32 bits of key.
                Object[] encodeArgs = ReflectionHelper.args(base, shift, delta,
                        performTextEqualityComparisonsAndStringTests(-1544528880 - 6402, -1544528880 - -5418, (int) key));
                Method encode = ReflectionHelper.method(8830273021116492320L, key);
                try {
                    computed = (byte[]) encode.invoke(digestInfo, encodeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Exception e) {
                return false;
            }

            // There are two paths: equal lengths go to a single resolved comparison, and otherwise
            // a byte-by-byte comparison that skips two bytes is tried.
            int expectedLength = decrypted.length;
            int actualLength = computed.length;
            if (enabled != 0) {
                // When the lengths match, a static method resolved by id gets decrypted, k10 and
                // computed, and its Boolean is the result.
                if (expectedLength == actualLength) {
                    Object[] compareArgs = ReflectionHelper.args(decrypted, k10, computed);
                    Method compare = ReflectionHelper.method(8830346350070396129L, key);
                    try {
                        return (Boolean) compare.invoke(null, compareArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                expectedLength = decrypted.length;
                // With the flag enabled and key > 0, the target length becomes computed.length -
                // 2, so the second path runs only when decrypted is exactly two bytes shorter than
                // computed.
                actualLength = enabled;
                if (key > 0L) {
                    if (actualLength == 0) {
                        return (expectedLength & 1) != 0;
                    }
                    actualLength = computed.length - 2;
                }
            }

            if (expectedLength == actualLength) {
                // Shortens the outer length bytes and compares the data before and after the two skipped bytes.
                computed[1] -= 2;
                computed[3] -= 2;
                int prefixLength = 4 + computed[3];
                int tailOffset = prefixLength + 2;
                // Every byte difference is ORed into one value, so a single mismatch anywhere
                // makes the result false and the loops do not stop at the first mismatch.
                int difference = 0;
                int index = 0;
                int position = 0;
                boolean comparePrefix;
                // Compares the bytes after the skipped pair. In the example, decrypted[13..48] is
                // checked against computed[15..50], which is 36 bytes; then index is reset to 0
                // for the prefix.
                while (true) {
                    if (index >= computed.length - tailOffset) {
                        index = 0;
                        comparePrefix = false;
                        break;
                    }
                    difference |= decrypted[prefixLength + index] ^ computed[tailOffset + index];
                    index++;
                    position = enabled;
                    if (key <= 0L) {
                        comparePrefix = true;
                        break;
                    }
                    if (position == 0) {
                        comparePrefix = false;
                        break;
                    }
                }
                // Compares the first prefixLength bytes directly: each pass copies index into
                // position and checks one byte while position is below prefixLength.
                while (true) {
                    if (!comparePrefix) {
                        position = index;
                        comparePrefix = true;
                        continue;
                    }
                    int limit = prefixLength;
                    if (key >= 0L) {
                        if (position < limit) {
                            difference |= decrypted[index] ^ computed[index];
                            index++;
                            if (enabled == 0) {
                                return false;
                            }
                            comparePrefix = false;
                            continue;
                        }
                        // After the prefix, position takes the ORed difference, and with the flag
                        // enabled limit is nonzero, so the result is true only when that
                        // difference is 0.
                        position = difference;
                        limit = enabled;
                    }
                    if (limit == 0) {
                        return (position & 1) != 0;
                    }
                    return position == 0;
                }
            }
            // Reached when the lengths are neither equal nor two bytes apart, so a signature of
            // any other length is rejected.
            return false;
        } catch (Throwable throwable) {
            // Reflection failures, nulls and failures in the target methods are all reported as
            // false, so callers cannot tell an invalid signature from an error.
            return false;
        }
    }

    /**
     * Compares name with up to five string table entries in turn; the first match returns a new
     * CertificateSource, and null comes back when none match. Exceptions are rethrown unchecked.
     */
    public static CertificateSource createForName(String name, long key) {
        try {
            // When this flag is clear and key >= 0, each of the five entries is compared in order;
            // a set flag stops the later comparisons from running.
            boolean matched = FeatureFlags.isSet();
            // The string table entry goes first in equals, so a null name does not throw here and
            // matches nothing.
            boolean nameEquals = performTextEqualityComparisonsAndStringTests(1092730590 + 10500, 1092730590 + 4583, (int) key).equals(name);
            if (key >= 0L && !matched) {
                if (nameEquals) {
                    // Each match pairs a new instance of its own v.v class with an N value read
                    // from a static field, resolved by an id that belongs to that match.
                    return new CertificateSource<>(new com.jetbrains.u.u.u.u.v.v.c(),
                            (com.jetbrains.u.u.u.u.u.N) ReflectionHelper.field(-2421301358367309734L, key).get(null));
                }
                nameEquals = performTextEqualityComparisonsAndStringTests(1092730590 + 10501, -1092730590 - -2296, (int) key).equals(name);
            }
            if (key >= 0L && !matched) {
                if (nameEquals) {
                    return new CertificateSource<>(new com.jetbrains.u.u.u.u.v.v.f(),
                            (com.jetbrains.u.u.u.u.u.N) ReflectionHelper.field(-2421384739666499873L, key).get(null));
                }
                nameEquals = performTextEqualityComparisonsAndStringTests(1092730590 + 10502, 1092730590 + 14613, (int) key).equals(name);
            }
            if (key >= 0L && !matched) {
                if (nameEquals) {
                    return new CertificateSource<>(new com.jetbrains.u.u.u.u.v.v.s(),
                            (com.jetbrains.u.u.u.u.u.N) ReflectionHelper.field(-2421157858592589366L, key).get(null));
                }
                nameEquals = performTextEqualityComparisonsAndStringTests(1092730590 + 10503, -1092730590 - -13782, (int) key).equals(name);
            }
            if (!matched) {
                if (nameEquals) {
                    return new CertificateSource<>(new com.jetbrains.u.u.u.u.v.v.I(),
                            (com.jetbrains.u.u.u.u.u.N) ReflectionHelper.field(-2421207643094786316L, key).get(null));
                }
                nameEquals = performTextEqualityComparisonsAndStringTests(1092730590 + 10504, -1092730590 - -11245, (int) key).equals(name);
            }
            if (nameEquals) {
                return new CertificateSource<>(new com.jetbrains.u.u.u.u.v.v.y(),
                        (com.jetbrains.u.u.u.u.u.N) ReflectionHelper.field(-2420982049497876497L, key).get(null));
            }
            // Returned when no entry equals name, so callers must handle null.
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Decodes and caches an entry of the string table.
     */
    private static String performTextEqualityComparisonsAndStringTests(int k1, int k2, int k3) {
        // Turns the arguments into a slot index, which must fall between 0 and 6 or the array
        // access throws. Example: when k1 ^ k3 is 15859, 15859 ^ 15856 = 3 selects slot 3.
        k1 = (k1 ^ k3 ^ 15856) & '\uffff';
        // A slot is decoded once: the text from the first call is kept, and later calls for the
        // same slot get it back whatever their k2 and k3. This check-then-set is not synchronized.
        if (decodedCache[k1] == null) {
            char[] charArray = stringTable[k1].toCharArray();
            int offset;
            // The starting offset comes from a 256-entry table, chosen by the low eight bits of
            // the slot's first stored character, before that character is decoded.
            switch (charArray[0] & 255) {
                case 0:
                    offset = 105;
                    break;
                case 1:
                    offset = 201;
                    break;
                case 2:
                    offset = 7;
                    break;
                case 3:
                    offset = 155;
                    break;
                case 4:
                    offset = 0;
                    break;
                case 5:
                    offset = 108;
                    break;
                case 6:
                    offset = 245;
                    break;
                case 7:
                    offset = 152;
                    break;
                case 8:
                    offset = 122;
                    break;
                case 9:
                    offset = 215;
                    break;
                case 10:
                    offset = 113;
                    break;
                case 11:
                    offset = 80;
                    break;
                case 12:
                    offset = 127;
                    break;
                case 13:
                    offset = 180;
                    break;
                case 14:
                    offset = 174;
                    break;
                case 15:
                    offset = 117;
                    break;
                case 16:
                    offset = 6;
                    break;
                case 17:
                    offset = 19;
                    break;
                case 18:
                    offset = 162;
                    break;
                case 19:
                    offset = 40;
                    break;
                case 20:
                    offset = 231;
                    break;
                case 21:
                    offset = 31;
                    break;
                case 22:
                    offset = 39;
                    break;
                case 23:
                    offset = 62;
                    break;
                case 24:
                    offset = 142;
                    break;
                case 25:
                    offset = 161;
                    break;
                case 26:
                    offset = 253;
                    break;
                case 27:
                    offset = 224;
                    break;
                case 28:
                    offset = 49;
                    break;
                case 29:
                    offset = 52;
                    break;
                case 30:
                    offset = 21;
                    break;
                case 31:
                    offset = 125;
                    break;
                case 32:
                    offset = 235;
                    break;
                case 33:
                    offset = 244;
                    break;
                case 34:
                    offset = 187;
                    break;
                case 35:
                    offset = 111;
                    break;
                case 36:
                    offset = 176;
                    break;
                case 37:
                    offset = 163;
                    break;
                case 38:
                    offset = 141;
                    break;
                case 39:
                    offset = 64;
                    break;
                case 40:
                    offset = 143;
                    break;
                case 41:
                    offset = 120;
                    break;
                case 42:
                    offset = 183;
                    break;
                case 43:
                    offset = 160;
                    break;
                case 44:
                    offset = 84;
                    break;
                case 45:
                    offset = 229;
                    break;
                case 46:
                    offset = 209;
                    break;
                case 47:
                    offset = 157;
                    break;
                case 48:
                    offset = 89;
                    break;
                case 49:
                    offset = 23;
                    break;
                case 50:
                    offset = 57;
                    break;
                case 51:
                    offset = 26;
                    break;
                case 52:
                    offset = 59;
                    break;
                case 53:
                    offset = 146;
                    break;
                case 54:
                    offset = 213;
                    break;
                case 55:
                    offset = 192;
                    break;
                case 56:
                    offset = 16;
                    break;
                case 57:
                    offset = 88;
                    break;
                case 58:
                    offset = 214;
                    break;
                case 59:
                    offset = 148;
                    break;
                case 60:
                    offset = 216;
                    break;
                case 61:
                    offset = 240;
                    break;
                case 62:
                    offset = 112;
                    break;
                case 63:
                    offset = 218;
                    break;
                case 64:
                    offset = 10;
                    break;
                case 65:
                    offset = 96;
                    break;
                case 66:
                    offset = 248;
                    break;
                case 67:
                    offset = 191;
                    break;
                case 68:
                    offset = 1;
                    break;
                case 69:
                    offset = 58;
                    break;
                case 70:
                    offset = 228;
                    break;
                case 71:
                    offset = 13;
                    break;
                case 72:
                    offset = 34;
                    break;
                case 73:
                    offset = 54;
                    break;
                case 74:
                    offset = 230;
                    break;
                case 75:
                    offset = 136;
                    break;
                case 76:
                    offset = 151;
                    break;
                case 77:
                    offset = 121;
                    break;
                case 78:
                    offset = 38;
                    break;
                case 79:
                    offset = 47;
                    break;
                case 80:
                    offset = 237;
                    break;
                case 81:
                    offset = 75;
                    break;
                case 82:
                    offset = 36;
                    break;
                case 83:
                    offset = 76;
                    break;
                case 84:
                    offset = 206;
                    break;
                case 85:
                    offset = 126;
                    break;
                case 86:
                    offset = 29;
                    break;
                case 87:
                    offset = 205;
                    break;
                case 88:
                    offset = 128;
                    break;
                case 89:
                    offset = 123;
                    break;
                case 90:
                    offset = 53;
                    break;
                case 91:
                    offset = 22;
                    break;
                case 92:
                    offset = 225;
                    break;
                case 93:
                    offset = 232;
                    break;
                case 94:
                    offset = 73;
                    break;
                case 95:
                    offset = 67;
                    break;
                case 96:
                    offset = 17;
                    break;
                case 97:
                    offset = 239;
                    break;
                case 98:
                    offset = 66;
                    break;
                case 99:
                    offset = 100;
                    break;
                case 100:
                    offset = 42;
                    break;
                case 101:
                    offset = 25;
                    break;
                case 102:
                    offset = 166;
                    break;
                case 103:
                    offset = 210;
                    break;
                case 104:
                    offset = 115;
                    break;
                case 105:
                    offset = 69;
                    break;
                case 106:
                    offset = 147;
                    break;
                case 107:
                    offset = 169;
                    break;
                case 108:
                    offset = 255;
                    break;
                case 109:
                    offset = 241;
                    break;
                case 110:
                    offset = 211;
                    break;
                case 111:
                    offset = 204;
                    break;
                case 112:
                    offset = 145;
                    break;
                case 113:
                    offset = 238;
                    break;
                case 114:
                    offset = 138;
                    break;
                case 115:
                    offset = 212;
                    break;
                case 116:
                    offset = 102;
                    break;
                case 117:
                    offset = 133;
                    break;
                case 118:
                    offset = 79;
                    break;
                case 119:
                    offset = 179;
                    break;
                case 120:
                    offset = 46;
                    break;
                case 121:
                    offset = 200;
                    break;
                case 122:
                    offset = 164;
                    break;
                case 123:
                    offset = 50;
                    break;
                case 124:
                    offset = 185;
                    break;
                case 125:
                    offset = 78;
                    break;
                case 126:
                    offset = 85;
                    break;
                case 127:
                    offset = 227;
                    break;
                case 128:
                    offset = 159;
                    break;
                case 129:
                    offset = 12;
                    break;
                case 130:
                    offset = 56;
                    break;
                case 131:
                    offset = 195;
                    break;
                case 132:
                    offset = 110;
                    break;
                case 133:
                    offset = 208;
                    break;
                case 134:
                    offset = 18;
                    break;
                case 135:
                    offset = 90;
                    break;
                case 136:
                    offset = 130;
                    break;
                case 137:
                    offset = 219;
                    break;
                case 138:
                    offset = 20;
                    break;
                case 139:
                    offset = 154;
                    break;
                case 140:
                    offset = 149;
                    break;
                case 141:
                    offset = 106;
                    break;
                case 142:
                    offset = 92;
                    break;
                case 143:
                    offset = 83;
                    break;
                case 144:
                    offset = 51;
                    break;
                case 145:
                    offset = 171;
                    break;
                case 146:
                    offset = 27;
                    break;
                case 147:
                    offset = 101;
                    break;
                case 148:
                    offset = 11;
                    break;
                case 149:
                    offset = 234;
                    break;
                case 150:
                    offset = 132;
                    break;
                case 151:
                    offset = 2;
                    break;
                case 152:
                    offset = 116;
                    break;
                case 153:
                    offset = 190;
                    break;
                case 154:
                    offset = 114;
                    break;
                case 155:
                    offset = 184;
                    break;
                case 156:
                    offset = 236;
                    break;
                case 157:
                    offset = 45;
                    break;
                case 158:
                    offset = 94;
                    break;
                case 159:
                    offset = 199;
                    break;
                case 160:
                    offset = 144;
                    break;
                case 161:
                    offset = 197;
                    break;
                case 162:
                    offset = 68;
                    break;
                case 163:
                    offset = 103;
                    break;
                case 164:
                    offset = 170;
                    break;
                case 165:
                    offset = 32;
                    break;
                case 166:
                    offset = 81;
                    break;
                case 167:
                    offset = 221;
                    break;
                case 168:
                    offset = 15;
                    break;
                case 169:
                    offset = 194;
                    break;
                case 170:
                    offset = 60;
                    break;
                case 171:
                    offset = 251;
                    break;
                case 172:
                    offset = 118;
                    break;
                case 173:
                    offset = 243;
                    break;
                case 174:
                    offset = 165;
                    break;
                case 175:
                    offset = 93;
                    break;
                case 176:
                    offset = 222;
                    break;
                case 177:
                    offset = 14;
                    break;
                case 178:
                    offset = 181;
                    break;
                case 179:
                    offset = 139;
                    break;
                case 180:
                    offset = 3;
                    break;
                case 181:
                    offset = 193;
                    break;
                case 182:
                    offset = 220;
                    break;
                case 183:
                    offset = 129;
                    break;
                case 184:
                    offset = 172;
                    break;
                case 185:
                    offset = 37;
                    break;
                case 186:
                    offset = 63;
                    break;
                case 187:
                    offset = 223;
                    break;
                case 188:
                    offset = 247;
                    break;
                case 189:
                    offset = 188;
                    break;
                case 190:
                    offset = 177;
                    break;
                case 191:
                    offset = 140;
                    break;
                case 192:
                    offset = 207;
                    break;
                case 193:
                    offset = 189;
                    break;
                case 194:
                    offset = 35;
                    break;
                case 195:
                    offset = 91;
                    break;
                case 196:
                    offset = 153;
                    break;
                case 197:
                    offset = 137;
                    break;
                case 198:
                    offset = 104;
                    break;
                case 199:
                    offset = 252;
                    break;
                case 200:
                    offset = 134;
                    break;
                case 201:
                    offset = 249;
                    break;
                case 202:
                    offset = 196;
                    break;
                case 203:
                    offset = 131;
                    break;
                case 204:
                    offset = 61;
                    break;
                case 205:
                    offset = 124;
                    break;
                case 206:
                    offset = 70;
                    break;
                case 207:
                    offset = 233;
                    break;
                case 208:
                    offset = 226;
                    break;
                case 209:
                    offset = 86;
                    break;
                case 210:
                    offset = 33;
                    break;
                case 211:
                    offset = 8;
                    break;
                case 212:
                    offset = 72;
                    break;
                case 213:
                    offset = 217;
                    break;
                case 214:
                    offset = 48;
                    break;
                case 215:
                    offset = 43;
                    break;
                case 216:
                    offset = 30;
                    break;
                case 217:
                    offset = 98;
                    break;
                case 218:
                    offset = 246;
                    break;
                case 219:
                    offset = 44;
                    break;
                case 220:
                    offset = 95;
                    break;
                case 221:
                    offset = 28;
                    break;
                case 222:
                    offset = 178;
                    break;
                case 223:
                    offset = 203;
                    break;
                case 224:
                    offset = 9;
                    break;
                case 225:
                    offset = 109;
                    break;
                case 226:
                    offset = 156;
                    break;
                case 227:
                    offset = 71;
                    break;
                case 228:
                    offset = 150;
                    break;
                case 229:
                    offset = 24;
                    break;
                case 230:
                    offset = 198;
                    break;
                case 231:
                    offset = 4;
                    break;
                case 232:
                    offset = 55;
                    break;
                case 233:
                    offset = 168;
                    break;
                case 234:
                    offset = 242;
                    break;
                case 235:
                    offset = 41;
                    break;
                case 236:
                    offset = 186;
                    break;
                case 237:
                    offset = 87;
                    break;
                case 238:
                    offset = 82;
                    break;
                case 239:
                    offset = 158;
                    break;
                case 240:
                    offset = 182;
                    break;
                case 241:
                    offset = 65;
                    break;
                case 242:
                    offset = 135;
                    break;
                case 243:
                    offset = 254;
                    break;
                case 244:
                    offset = 250;
                    break;
                case 245:
                    offset = 175;
                    break;
                case 246:
                    offset = 5;
                    break;
                case 247:
                    offset = 77;
                    break;
                case 248:
                    offset = 74;
                    break;
                case 249:
                    offset = 173;
                    break;
                case 250:
                    offset = 167;
                    break;
                case 251:
                    offset = 119;
                    break;
                case 252:
                    offset = 99;
                    break;
                case 253:
                    offset = 107;
                    break;
                case 254:
                    offset = 202;
                    break;
                default:
                    offset = 97;
                    break;
            }

            // The two key bytes come from k2 ^ k3: keyA from its low byte and keyB from the byte
            // above it.
            int mask = k2 ^ k3;
            // Subtracts the offset modulo 256. Example: a low byte of 48 with an offset of 200
            // gives 48 - 200 = -152, and adding 256 gives 104.
            int keyA = (mask & 255) - offset;
            if (keyA < 0) {
                keyA += 256;
            }
            int keyB = ((mask & 0xFFFF) >>> 8) - offset;
            if (keyB < 0) {
                keyB += 256;
            }
            // Even positions use keyA and odd positions use keyB. Each key is then updated from
            // the character it just produced, so every character depends on the earlier ones of
            // the same parity.
            for (int i = 0; i < charArray.length; i++) {
                if (i % 2 == 0) {
                    charArray[i] = (char) (charArray[i] ^ keyA);
                    // Rotates the 8-bit key right by three, then mixes in the new character.
                    // Example: 104 (01101000) rotates to 13 (00001101) before the XOR.
                    keyA = ((keyA >>> 3 | keyA << 5) ^ charArray[i]) & 255;
                } else {
                    charArray[i] = (char) (charArray[i] ^ keyB);
                    keyB = ((keyB >>> 3 | keyB << 5) ^ charArray[i]) & 255;
                }
            }

            // Interned so that equal results share one instance; once stored, the slot is never
            // decoded again.
            decodedCache[k1] = (new String(charArray)).intern();
        }

        return decodedCache[k1];
    }

    /**
     * Lets any Throwable, checked or not, leave a method that does not declare it: T is inferred
     * as RuntimeException at each call site, and the cast is unchecked. The return type lets
     * callers write throw sneakyThrow(t), so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
