/*
 * Runs a round-based test on inputRandom and returns a PrimeResult, with every arithmetic step
 * done through methods and fields that ReflectionHelper looks up by numeric id and a key packed
 * from the caller's arguments. generateProbablePrime first checks its inputs and screens a few
 * cases that return at once. It then derives predecessor, bound, shift and oddPart from
 * inputRandom and runs up to certainty rounds, each drawing a witness from random and squaring a
 * residue modulo inputRandom. validateValue applies a null check and two minimum-size checks to a
 * BigInteger, and decodeString turns encoded table entries into messages and caches them. The
 * static initializer must finish before any of this, because it fills the string tables and ONE,
 * TWO and THREE.
 */
package com.jetbrains.codeWithMe.crypto2;

import com.intellij.ide.context.ProjectContext;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The class has only static members: the public constructor does nothing and every field is static
 * final, set once by the static initializer. Only the contents of decodedStrings change
 * afterwards, filled one slot at a time by decodeString.
 */
public abstract class PrimalityChecker {
    /**
     * Set by the static initializer from the reflected static method called with 1L; being final,
     * it is assigned exactly once per class load.
     */
    private static final BigInteger ONE;
    /**
     * Set by the static initializer from the same reflected static method, called with 2L.
     */
    private static final BigInteger TWO;
    /**
     * Set by the static initializer from the same reflected static method, called with 3L.
     */
    private static final BigInteger THREE;

    /**
     * No instance state exists to set up; nothing in the class reads this.
     */
    public PrimalityChecker() {
    }

    /**
     * Returns a PrimeResult from one of several exits: an early screening return, a result built
     * by a factory that takes a BigInteger, a no-argument result once all rounds pass, or a second
     * no-argument result with a different id when the closing value compares at or below the
     * compare field. Every reflective InvocationTargetException is unwrapped, so the caller sees
     * the target method's own exception. bitLength, timeoutMillis and enablePreSieve both steer
     * branches and feed _k, so changing their values also changes every lookup key.
     */
    public static PrimeResult generateProbablePrime(int bitLength, BigInteger inputRandom, SecureRandom random, int certainty, char timeoutMillis, int enablePreSieve) throws Throwable {
        // Key for the reflective lookups, packed from the int and char arguments.
        long _k = (long) bitLength << 32 | (long) timeoutMillis << 48 >>> 32 | (long) enablePreSieve << 48 >>> 48;
        // With bitLength 1, timeoutMillis 2 and enablePreSieve 3, _k is 0x0000000100020003:
        // bitLength fills the top 32 bits, the char lands in bits 16 to 31, and only the low 16
        // bits of enablePreSieve remain, in bits 0 to 15. (int) _k, passed to decodeString, is
        // then 0x00020003. _k0 and _k1 XOR this key with fixed constants. _k0 goes to the first
        // screening call and _k1 to each witness draw.
        long _k0 = _k ^ 0x29d0e3815771L;
        long _k1 = _k ^ 0x35d29ab94361L;
        // flow is assigned once and never changed in this method. Each test of flow != 0 leaves
        // the path taken when it is zero, and that zero path is the one traced by the comments
        // below.
        int flow = PrimeResult.controlFlag();
        try {
            // The static method for this id gets inputRandom, a decoded message and _k0, an
            // argument list shaped like validateValue's (BigInteger, String, long). It runs before
            // the null check on random, so a problem it reports with inputRandom comes out ahead
            // of a missing random.
            Object[] args = ReflectionHelper.args(inputRandom, decodeString(1391570190 - 26145, 1391570190 - 12173, (int) _k), _k0);
            Method method = ReflectionHelper.findMethod(1144204780682008887L, _k);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Reflection wraps whatever the target throws in InvocationTargetException.
                // Rethrowing the target gives the caller the original exception type, and every
                // invoke below does the same.
                throw e.getTargetException();
            }
            // In the shown code random is passed only to the witness draws, but it is checked here
            // so a null fails at once with a decoded message instead of partway into the rounds.
            if (random == null) {
                throw new IllegalArgumentException(decodeString(1391570190 - 26146, -1391570190 - -(char) -31087, (int) _k));
            }
        } catch (IllegalArgumentException e) {
            // unwrap returns its argument unchanged, so this rethrows the very same exception
            // object with its stack trace intact.
            throw unwrap(e);
        }
        BigInteger candidate;
        // These nested labelled blocks form the screening stage. A break jumps to the end of its
        // label: sizeKnown skips the size probe, certaintyValid skips the certainty error,
        // probeChecked skips the early-return test and candidateChecked skips the single-bit test.
        candidateChecked: {
            int probe;
            probeChecked: {
                int expected;
                sizeKnown: {
                    certaintyValid: {
                        IllegalArgumentException error;
                        try {
                            // These are the defaults for the path that skips the size probe. If
                            // bitLength is zero or negative, probe stays equal to certainty and
                            // expected stays 1, so the early return below fires exactly when
                            // certainty is 1.
                            probe = certainty;
                            expected = 1;
                            if (bitLength <= 0 || flow != 0) {
                                break sizeKnown;
                            }
                            // With a positive bitLength, a certainty of 1 or more goes on to the
                            // size probe. A certainty of 0 or less falls through to the decoded
                            // IllegalArgumentException, so bitLength 512 with certainty 0 throws.
                            if (probe >= expected) {
                                break certaintyValid;
                            }
                        } catch (IllegalArgumentException caught) {
                            // These nested catches pass the same IllegalArgumentException object
                            // along unchanged. They add no wrapping and no extra handling.
                            try {
                                throw unwrap(caught);
                            } catch (IllegalArgumentException rethrown) {
                                error = rethrown;
                                throw unwrap(error);
                            }
                        }
                        try {
                            // Reached only when bitLength is positive and certainty is below 1.
                            throw new IllegalArgumentException(decodeString(1391570190 - 26143, 1391570190 - 15779, (int) _k));
                        } catch (IllegalArgumentException caught) {
                            error = caught;
                        }
                        throw unwrap(error);
                    }
                    try {
                        Object[] args = ReflectionHelper.emptyArgs();
                        Method method = ReflectionHelper.findMethod(699827408226589455L, _k);
                        try {
                            // A no-argument method for this id returns an int read from
                            // inputRandom. Because this path is entered only with a positive
                            // bitLength, expected ends up as 2, so an int of 2 triggers the
                            // immediate return below.
                            probe = (Integer) method.invoke(inputRandom, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        expected = flow;
                        if (bitLength > 0) {
                            if (expected != 0) {
                                break probeChecked;
                            }
                            expected = 2;
                        }
                    } catch (IllegalArgumentException e) {
                        throw unwrap(e);
                    }
                }
                try {
                    // When probe matches expected, the result comes from the same no-argument
                    // factory id that the rounds loop uses once all certainty rounds have passed,
                    // so these screened cases skip the rounds entirely.
                    if (probe == expected) {
                        Object[] args = ReflectionHelper.emptyArgs();
                        Method method = ReflectionHelper.findMethod(1144287844308916740L, _k);
                        try {
                            return (PrimeResult) method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw unwrap(e);
                }
                try {
                    // candidate is the same reference as inputRandom. bitIndex is zero whichever
                    // branch runs, so the Boolean method for this id is always called on candidate
                    // with the argument 0, and its answer becomes probe 1 or 0.
                    candidate = inputRandom;
                    int bitIndex = flow;
                    if (enablePreSieve > 0) {
                        if (bitIndex != 0) {
                            break candidateChecked;
                        }
                        bitIndex = 0;
                    }
                    Object[] args = ReflectionHelper.args(bitIndex);
                    Method method = ReflectionHelper.findMethod(700748141031876944L, _k);
                    BigInteger target = candidate;
                    try {
                        probe = ((Boolean) method.invoke(target, args)).booleanValue() ? 1 : 0;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    throw unwrap(e);
                }
            }
            try {
                // A false answer (probe 0) ends the call. The result comes from the factory that
                // takes a BigInteger, here given the static field that every squaring in the
                // rounds also uses as its exponent.
                if (probe == 0) {
                    Object[] args = ReflectionHelper.args(ReflectionHelper.findField(1144390843761021705L, _k).get(null));
                    Method method = ReflectionHelper.findMethod(1144455397373984013L, _k);
                    try {
                        return (PrimeResult) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            // Reached on the fall-through path, where probe was nonzero. The break out of
            // candidateChecked skips this line, but candidate already holds inputRandom on both
            // paths.
            candidate = inputRandom;
        }
        // modulus is inputRandom itself and is the second operand of every two-argument power call
        // and every reduction below.
        BigInteger modulus = candidate;
        // predecessor and bound come from the same two-operand method called on inputRandom.
        // predecessor uses the "compare field", the field every residue is tested against for a
        // passing round. bound uses the "squaring field", the exponent used for each squaring, and
        // bound is later passed to each witness draw.
        Object[] predecessorArgs = ReflectionHelper.args(ReflectionHelper.findField(1125373094402192594L, _k).get(null));
        Method predecessorMethod = ReflectionHelper.findMethod(1035547665079412116L, _k);
        BigInteger predecessorResult;
        try {
            predecessorResult = (BigInteger) predecessorMethod.invoke(inputRandom, predecessorArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        BigInteger predecessor = predecessorResult;
        Object[] boundArgs = ReflectionHelper.args(ReflectionHelper.findField(1144390843761021705L, _k).get(null));
        Method boundMethod = ReflectionHelper.findMethod(1035547665079412116L, _k);
        BigInteger boundResult;
        try {
            boundResult = (BigInteger) boundMethod.invoke(inputRandom, boundArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        BigInteger bound = boundResult;
        Object[] bitArgs = ReflectionHelper.emptyArgs();
        Method bitMethod = ReflectionHelper.findMethod(1125467303818918575L, _k);
        int lowestBit;
        try {
            // shift is the int that the no-argument method for this id returns for predecessor.
            // oddPart is predecessor passed through the one-int method with that shift. shift also
            // limits the squaring loop, which runs while step is below shift.
            lowestBit = (Integer) bitMethod.invoke(predecessor, bitArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int shift = lowestBit;
        Object[] shiftArgs = ReflectionHelper.args(shift);
        Method shiftMethod = ReflectionHelper.findMethod(699752831406686831L, _k);
        BigInteger oddPart;
        int round;
        try {
            oddPart = (BigInteger) shiftMethod.invoke(predecessor, shiftArgs);
            // round counts passed rounds and is incremented only when a round reaches the passed
            // label.
            round = 0;
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        InvocationTargetException failure;
        // Each pass draws one witness while round is below certainty. The loop ends by a return
        // from inside a round, by a witness failure stored in failure, or by the exhausted path
        // once certainty rounds have passed.
        rounds:
        while (true) {
            Object witness = null;
            int exhausted;
            if (round < certainty) {
                // The witness comes from a static method given the squaring field, _k1, bound and
                // random, so random is used once per round. An InvocationTargetException here is
                // not rethrown at once: it is kept in failure, the loop is left, and the method's
                // last statement throws its target.
                Object[] witnessArgs = ReflectionHelper.args(ReflectionHelper.findField(1144390843761021705L, _k).get(null), _k1, bound, random);
                Method witnessMethod = ReflectionHelper.findMethod(1035660559038486787L, _k);
                try {
                    witness = witnessMethod.invoke(null, witnessArgs);
                } catch (InvocationTargetException e) {
                    failure = e;
                    break;
                }
                exhausted = 0;
            } else {
                // With certainty 3, rounds 0, 1 and 2 each draw a witness, and the fourth pass
                // sets exhausted.
                exhausted = 1;
            }
            while (true) {
                if (exhausted != 0) {
                    Object[] resultArgs = ReflectionHelper.emptyArgs();
                    // Once the rounds are exhausted, this no-argument factory supplies the result,
                    // and it is returned when enablePreSieve is positive.
                    Method resultMethod = ReflectionHelper.findMethod(1144287844308916740L, _k);
                    try {
                        witness = (PrimeResult) resultMethod.invoke(null, resultArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (enablePreSieve > 0) {
                        return (PrimeResult) witness;
                    }
                    exhausted = 0;
                    continue;
                }
                BigInteger base;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    // On the drawing path witness holds the object returned by the witness method,
                    // and it is used here as a BigInteger.
                    base = (BigInteger) witness;
                } catch (InvocationTargetException e) {
                    failure = e;
                    break;
                }
                BigInteger baseValue = base;
                Object[] powArgs = ReflectionHelper.args(modulus);
                Method powMethod = ReflectionHelper.findMethod(1125522215532645358L, _k);
                BigInteger reduced;
                try {
                    // reduced is base passed through the one-argument method with modulus. The
                    // same id later turns decremented into the closing value.
                    reduced = (BigInteger) powMethod.invoke(baseValue, powArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                BigInteger current;
                powerDone: {
                    BigInteger exponent;
                    applyPower: {
                        fallback: {
                            IllegalArgumentException pending;
                            try {
                                current = reduced;
                                // timeoutMillis is an unsigned char, so this test means exactly
                                // zero. In that case no power is taken and residue is reduced
                                // itself.
                                if (timeoutMillis <= '\0') {
                                    break powerDone;
                                }
                                // Otherwise reduced is compared with the compare field. A positive
                                // comparison ends the whole call with the BigInteger factory
                                // applied to reduced. A zero or negative comparison falls back to
                                // raising base to oddPart modulo modulus.
                                exponent = (BigInteger) ReflectionHelper.findField(1125373094402192594L, _k).get(null);
                                if (flow != 0) {
                                    break applyPower;
                                }
                                Object[] compareArgs = ReflectionHelper.args(exponent);
                                Method compareMethod = ReflectionHelper.findMethod(700716470870747282L, _k);
                                BigInteger receiver = current;
                                int comparison;
                                try {
                                    comparison = (Integer) compareMethod.invoke(receiver, compareArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (comparison <= 0) {
                                    break fallback;
                                }
                            } catch (IllegalArgumentException caught) {
                                try {
                                    throw unwrap(caught);
                                } catch (IllegalArgumentException rethrown) {
                                    pending = rethrown;
                                    throw unwrap(pending);
                                }
                            }
                            try {
                                Object[] resultArgs = ReflectionHelper.args(reduced);
                                Method resultMethod = ReflectionHelper.findMethod(1144455397373984013L, _k);
                                try {
                                    return (PrimeResult) resultMethod.invoke(null, resultArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (IllegalArgumentException caught) {
                                pending = caught;
                            }
                            throw unwrap(pending);
                        }
                        // In the fallback the receiver is the original base, not reduced, and the
                        // exponent is oddPart.
                        current = baseValue;
                        exponent = oddPart;
                    }
                    // The two-argument power call takes exponent and modulus. On the flow-nonzero
                    // path it gets reduced and the compare field instead.
                    Object[] powerArgs = ReflectionHelper.args(exponent, modulus);
                    Method powerMethod = ReflectionHelper.findMethod(699989301444458853L, _k);
                    BigInteger receiver = current;
                    try {
                        current = (BigInteger) powerMethod.invoke(receiver, powerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                BigInteger residue = current;
                int continueFlag;
                roundDone: {
                    verdict: {
                        passed: {
                            IllegalArgumentException pending;
                            IllegalArgumentException secondary;
                            failed: {
                                try {
                                    // continueFlag carries flow out of the verdict. Zero sends
                                    // control to the next round, and nonzero sets exhausted so the
                                    // no-argument result is produced.
                                    continueFlag = flow;
                                    // When enablePreSieve is zero or negative, none of the verdict
                                    // checks run, and control returns to the top of rounds with
                                    // continueFlag zero.
                                    if (enablePreSieve <= 0) {
                                        break roundDone;
                                    }
                                    if (continueFlag != 0) {
                                        break verdict;
                                    }
                                    BigInteger receiver = residue;
                                    // First pass test: a residue equal to the compare field passes
                                    // the round at once.
                                    Object[] oneArgs = ReflectionHelper.args(ReflectionHelper.findField(1125373094402192594L, _k).get(null));
                                    Method equalsMethod = ReflectionHelper.findMethod(700497828890073855L, _k);
                                    boolean isOne;
                                    try {
                                        isOne = (Boolean) equalsMethod.invoke(receiver, oneArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (isOne) {
                                        break passed;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    try {
                                        throw unwrap(caught);
                                    } catch (IllegalArgumentException rethrown) {
                                        pending = rethrown;
                                        break failed;
                                    }
                                }
                                int isPredecessor;
                                predecessorChecked: {
                                    try {
                                        try {
                                            BigInteger receiver = residue;
                                            // Second pass test: a residue equal to predecessor
                                            // also passes the round. Otherwise isPredecessor is
                                            // cleared to 0 and the squaring loop starts.
                                            Object[] checkArgs = ReflectionHelper.args(predecessor);
                                            Method checkMethod = ReflectionHelper.findMethod(700497828890073855L, _k);
                                            try {
                                                isPredecessor = ((Boolean) checkMethod.invoke(receiver, checkArgs)).booleanValue()
                                                        ? 1 : 0;
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (flow != 0) {
                                                break predecessorChecked;
                                            }
                                        } catch (IllegalArgumentException caught) {
                                            pending = caught;
                                            break failed;
                                        }
                                        if (isPredecessor != 0 && enablePreSieve > 0) {
                                            break passed;
                                        }
                                    } catch (IllegalArgumentException caught) {
                                        secondary = caught;
                                        throw unwrap(secondary);
                                    }
                                    isPredecessor = 0;
                                }
                                // sawPredecessor records whether any squared residue matched
                                // predecessor. previous holds the last residue that matched
                                // neither predecessor nor the compare field, and the closing
                                // computation uses it in place of residue.
                                int sawPredecessor = isPredecessor;
                                BigInteger previous = residue;
                                // step starts at 1, so with shift 4 the residue is squared at most
                                // three times (at steps 1, 2 and 3) before done is set.
                                int step = 1;
                                while (true) {
                                    int done;
                                    if (step < shift) {
                                        BigInteger receiver = residue;
                                        // Each squaring calls the same two-argument id as the
                                        // power call, with the squaring field as exponent and
                                        // modulus as the second operand.
                                        Object[] squareArgs = ReflectionHelper.args(ReflectionHelper.findField(1144390843761021705L, _k).get(null), modulus);
                                        Method squareMethod = ReflectionHelper.findMethod(699989301444458853L, _k);
                                        try {
                                            residue = (BigInteger) squareMethod.invoke(receiver, squareArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        done = 0;
                                    } else {
                                        done = 1;
                                    }
                                    while (true) {
                                        IllegalArgumentException pendingError;
                                        IllegalArgumentException finalError;
                                        failedCheck: {
                                            int hit;
                                            int flowCopy;
                                            flowRead: {
                                                useSaved: {
                                                    // done == 0 means a freshly squared residue is
                                                    // waiting to be inspected. done == 1 means squaring
                                                    // has ended, and the verdict code below decides the
                                                    // round.
                                                    if (done == 0) {
                                                        stepDone: {
                                                            BigInteger next;
                                                            advance: {
                                                                compared: {
                                                                    IllegalArgumentException innerError;
                                                                    try {
                                                                        BigInteger receiver = residue;
                                                                        Object[] callArgs = ReflectionHelper.args(predecessor);
                                                                        // The residue just squared is tested against
                                                                        // predecessor. The answer in hit decides, in the
                                                                        // code that follows, whether squaring stops early.
                                                                        Method callMethod = ReflectionHelper.findMethod(700497828890073855L, _k);
                                                                        try {
                                                                            hit = ((Boolean) callMethod.invoke(receiver,
                                                                                    callArgs)).booleanValue() ? 1 : 0;
                                                                        } catch (InvocationTargetException e) {
                                                                            throw e.getTargetException();
                                                                        }
                                                                        flowCopy = flow;
                                                                        // With timeoutMillis zero, the predecessor answer
                                                                        // goes straight to the verdict, without the
                                                                        // compare-field test or a step advance, so only one
                                                                        // squaring is inspected.
                                                                        if (timeoutMillis <= '\0') {
                                                                            break flowRead;
                                                                        }
                                                                        if (flowCopy != 0) {
                                                                            break useSaved;
                                                                        }
                                                                        if (flow != 0) {
                                                                            break compared;
                                                                        }
                                                                    } catch (IllegalArgumentException caught) {
                                                                        try {
                                                                            throw unwrap(caught);
                                                                        } catch (IllegalArgumentException rethrown) {
                                                                            innerError = rethrown;
                                                                            throw unwrap(innerError);
                                                                        }
                                                                    }
                                                                    skipReport: {
                                                                        try {
                                                                            if (hit == 0) {
                                                                                break skipReport;
                                                                            }
                                                                        } catch (IllegalArgumentException caught) {
                                                                            innerError = caught;
                                                                            throw unwrap(innerError);
                                                                        }
                                                                        sawPredecessor = 1;
                                                                        try {
                                                                            // On a predecessor match sawPredecessor is set. With
                                                                            // bitLength zero or more, done becomes 1 and
                                                                            // continue restarts this inner loop on the done
                                                                            // path. With a negative bitLength,
                                                                            // ProjectContext.handle is called with an empty
                                                                            // array and the compare-field test follows.
                                                                            int size = flow;
                                                                            if (bitLength >= 0) {
                                                                                if (size == 0) {
                                                                                    done = 1;
                                                                                    continue;
                                                                                }
                                                                                size = 3;
                                                                                ProjectContext.handle(new String[size]);
                                                                            } else {
                                                                                ProjectContext.handle(new String[size]);
                                                                            }
                                                                        } catch (IllegalArgumentException caught) {
                                                                            throw unwrap(caught);
                                                                        }
                                                                    }
                                                                    try {
                                                                        // A squared residue equal to the compare field stops
                                                                        // the squaring (done = 1) without setting
                                                                        // sawPredecessor. Otherwise previous takes this
                                                                        // residue and step advances by one.
                                                                        if (enablePreSieve > 0) {
                                                                            next = residue;
                                                                            if (flow == 0) {
                                                                                Object[] callArgs = ReflectionHelper.args(ReflectionHelper.findField(1125373094402192594L, _k)
                                                                                        .get(null));
                                                                                Method callMethod = ReflectionHelper.findMethod(700497828890073855L, _k);
                                                                                BigInteger receiver = next;
                                                                                try {
                                                                                    hit = ((Boolean) callMethod.invoke(receiver,
                                                                                            callArgs)).booleanValue() ? 1 : 0;
                                                                                    break compared;
                                                                                } catch (InvocationTargetException e) {
                                                                                    throw e.getTargetException();
                                                                                }
                                                                            }
                                                                            break advance;
                                                                        }
                                                                        break stepDone;
                                                                    } catch (IllegalArgumentException caught) {
                                                                        throw unwrap(caught);
                                                                    }
                                                                }
                                                                if (hit != 0) {
                                                                    done = 1;
                                                                    continue;
                                                                }
                                                                next = residue;
                                                            }
                                                            previous = next;
                                                            step++;
                                                        }
                                                        if (flow != 0) {
                                                            done = 1;
                                                            continue;
                                                        }
                                                        // This leaves only the inner loop, so the outer loop
                                                        // tests step < shift again and squares once more.
                                                        break;
                                                    }
                                                    // On the done path a negative bitLength resets done
                                                    // to 0 and inspects the current residue again.
                                                    // Otherwise hit takes the value of sawPredecessor.
                                                    if (bitLength < 0) {
                                                        done = 0;
                                                        continue;
                                                    }
                                                    hit = sawPredecessor;
                                                }
                                                try {
                                                    flowCopy = flow;
                                                } catch (IllegalArgumentException caught) {
                                                    pendingError = caught;
                                                    break failedCheck;
                                                }
                                            }
                                            IllegalArgumentException innerError;
                                            flowChecked: {
                                                recheck: {
                                                    try {
                                                        if (enablePreSieve < 0) {
                                                            break flowChecked;
                                                        }
                                                        if (flowCopy != 0) {
                                                            break recheck;
                                                        }
                                                        // Any predecessor match during squaring passes the
                                                        // round.
                                                        if (hit != 0) {
                                                            break passed;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        pendingError = caught;
                                                        break failedCheck;
                                                    }
                                                    try {
                                                        // With no match, hit is recomputed as whether the
                                                        // final residue equals the compare field. That
                                                        // answer chooses how the closing value is formed
                                                        // below.
                                                        BigInteger receiver = residue;
                                                        Object[] callArgs = ReflectionHelper.args(ReflectionHelper.findField(1125373094402192594L, _k).get(null));
                                                        Method callMethod = ReflectionHelper.findMethod(700497828890073855L, _k);
                                                        try {
                                                            hit = ((Boolean) callMethod.invoke(receiver, callArgs))
                                                                    .booleanValue() ? 1 : 0;
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        finalError = caught;
                                                        throw unwrap(finalError);
                                                    }
                                                }
                                                try {
                                                    flowCopy = flow;
                                                } catch (IllegalArgumentException caught) {
                                                    innerError = caught;
                                                    throw unwrap(innerError);
                                                }
                                            }
                                            Object result;
                                            InvocationTargetException invocationError;
                                            wrapResult: {
                                                compareDone: {
                                                    decrement: {
                                                        squareAgain: {
                                                            try {
                                                                if (flowCopy != 0) {
                                                                    break decrement;
                                                                }
                                                                if (hit != 0) {
                                                                    break squareAgain;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                innerError = caught;
                                                                throw unwrap(innerError);
                                                            }
                                                            // If the final residue is not the compare field, it
                                                            // is squared once more. previous becomes that square
                                                            // unless the square equals the compare field, in
                                                            // which case previous keeps the residue from before
                                                            // the square.
                                                            previous = residue;
                                                            BigInteger receiver = residue;
                                                            Object[] callArgs = ReflectionHelper.args(ReflectionHelper.findField(1144390843761021705L, _k).get(null),
                                                                    modulus);
                                                            Method callMethod = ReflectionHelper.findMethod(699989301444458853L, _k);
                                                            BigInteger squared;
                                                            try {
                                                                squared = (BigInteger) callMethod.invoke(receiver, callArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            try {
                                                                Object[] nextArgs = ReflectionHelper.args(ReflectionHelper.findField(1125373094402192594L, _k)
                                                                        .get(null));
                                                                Method nextMethod = ReflectionHelper.findMethod(700497828890073855L, _k);
                                                                try {
                                                                    hit = ((Boolean) nextMethod.invoke(squared,
                                                                            nextArgs)).booleanValue() ? 1 : 0;
                                                                } catch (InvocationTargetException e) {
                                                                    throw e.getTargetException();
                                                                }
                                                                if (flow != 0) {
                                                                    break decrement;
                                                                }
                                                                if (hit == 0) {
                                                                    previous = squared;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                throw unwrap(caught);
                                                            }
                                                        }
                                                        // decremented is previous passed through the same
                                                        // method and compare-field argument that turned
                                                        // inputRandom into predecessor. It is then reduced
                                                        // with modulus through the id used on base earlier.
                                                        BigInteger receiver = previous;
                                                        Object[] callArgs = ReflectionHelper.args(ReflectionHelper.findField(1125373094402192594L, _k).get(null));
                                                        Method callMethod = ReflectionHelper.findMethod(1035547665079412116L, _k);
                                                        Object decremented;
                                                        try {
                                                            decremented = callMethod.invoke(receiver, callArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        Object[] nextArgs = ReflectionHelper.args(modulus);
                                                        Method nextMethod = ReflectionHelper.findMethod(1125522215532645358L, _k);
                                                        try {
                                                            reduced = (BigInteger) nextMethod.invoke(decremented, nextArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        try {
                                                            result = reduced;
                                                            // With enablePreSieve positive, reduced is compared
                                                            // with the compare field. A zero or negative
                                                            // comparison returns a no-argument factory whose id
                                                            // differs from the one used after all rounds pass. A
                                                            // positive comparison goes on to wrap reduced.
                                                            if (enablePreSieve <= 0) {
                                                                break wrapResult;
                                                            }
                                                            if (flow != 0) {
                                                                break compareDone;
                                                            }
                                                            Object[] compareArgs = ReflectionHelper.args(ReflectionHelper.findField(1125373094402192594L, _k).get(null));
                                                            Method compareMethod = ReflectionHelper.findMethod(700716470870747282L, _k);
                                                            Object target = result;
                                                            try {
                                                                hit = (Integer) compareMethod.invoke(target, compareArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            throw unwrap(caught);
                                                        }
                                                    }
                                                    if (hit <= 0) {
                                                        Object[] callArgs = ReflectionHelper.emptyArgs();
                                                        Method callMethod = ReflectionHelper.findMethod(1125616468860678612L, _k);
                                                        try {
                                                            return (PrimeResult) callMethod.invoke(null, callArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                    }
                                                    result = reduced;
                                                }
                                                // The BigInteger factory wraps the closing value,
                                                // and its return is cast to PrimeResult and handed
                                                // to the caller.
                                                Object[] callArgs = ReflectionHelper.args(result);
                                                Method callMethod = ReflectionHelper.findMethod(1144455397373984013L, _k);
                                                try {
                                                    result = callMethod.invoke(null, callArgs);
                                                } catch (InvocationTargetException e) {
                                                    invocationError = e;
                                                    throw invocationError.getTargetException();
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (InvocationTargetException) null;
                                                }
                                                return (PrimeResult) result;
                                            } catch (InvocationTargetException e) {
                                                invocationError = e;
                                            }
                                            throw invocationError.getTargetException();
                                        }
                                        try {
                                            // Reached only when an IllegalArgumentException was
                                            // parked in pendingError, and it is rethrown
                                            // unchanged.
                                            throw unwrap(pendingError);
                                        } catch (IllegalArgumentException caught) {
                                            finalError = caught;
                                        }
                                        throw unwrap(finalError);
                                    }
                                }
                            }
                            try {
                                // Reached only when an IllegalArgumentException was parked in
                                // pending, and it is rethrown unchanged.
                                throw unwrap(pending);
                            } catch (IllegalArgumentException caught) {
                                secondary = caught;
                            }
                            throw unwrap(secondary);
                        }
                        // round advances only for a passing round. continueFlag then takes flow,
                        // and when it is zero the next round starts.
                        round++;
                    }
                    continueFlag = flow;
                }
                if (continueFlag == 0) {
                    continue rounds;
                }
                // On the alternate path, exhausted = 1 sends control to the no-argument result at
                // the top of the inner loop.
                exhausted = 1;
            }
            // A break out of the inner loop, taken when witness handling stored a failure, also
            // leaves rounds.
            break;
        }
        // failure is set on every path that reaches this line, and its target exception is what
        // the caller receives.
        throw failure.getTargetException();
    }

    /**
     * Throws IllegalArgumentException, with fieldName plus a decoded suffix as message, when value
     * is null, when its first int measure is below 1, or when its second int measure is below 2;
     * otherwise it returns normally. Both measures come from no-argument methods looked up by id
     * with _k, so _k has to be the key those lookups are built for.
     */
    private static void validateValue(BigInteger value, String fieldName, long _k) throws Throwable {
        int flow = PrimeResult.controlFlag();
        IllegalArgumentException error;
        invalid: {
            IllegalArgumentException pending;
            IllegalArgumentException secondary;
            failedCall: {
                InvocationTargetException invocationError;
                invocationFailed: {
                    Object measurement;
                    lengthRead: {
                        try {
                            measurement = value;
                            if (_k <= 0L) {
                                break lengthRead;
                            }
                            if (flow == 0) {
                                // A null value goes straight to the invalid block, so the message
                                // is built without any call on value.
                                if (measurement == null) {
                                    break invalid;
                                }
                                measurement = value;
                            }
                        } catch (IllegalArgumentException caught) {
                            throw unwrap(caught);
                        }
                        try {
                            Object[] args = ReflectionHelper.emptyArgs();
                            Method method = ReflectionHelper.findMethod(6471807140894227125L, _k);
                            Object receiver = measurement;
                            try {
                                measurement = method.invoke(receiver, args);
                            } catch (InvocationTargetException caught) {
                                invocationError = caught;
                                break invocationFailed;
                            }
                        } catch (IllegalArgumentException caught) {
                            pending = caught;
                            break failedCall;
                        }
                    }
                    int size;
                    int minimum;
                    sizeChecked: {
                        try {
                            try {
                                if (false) {
                                    throw (InvocationTargetException) null;
                                }
                                size = (Integer) measurement;
                            } catch (InvocationTargetException caught) {
                                invocationError = caught;
                                break invocationFailed;
                            }
                            minimum = 1;
                            if (_k <= 0L || flow != 0) {
                                break sizeChecked;
                            }
                            // Example: a value whose first measure is 0 fails here. One whose
                            // first measure is 5 and second is 1 passes this test but fails the
                            // minimum of 2 below.
                            if (size < minimum) {
                                break invalid;
                            }
                        } catch (IllegalArgumentException caught) {
                            pending = caught;
                            break failedCall;
                        }
                        try {
                            Object[] args = ReflectionHelper.emptyArgs();
                            Method method = ReflectionHelper.findMethod(6829533467180321918L, _k);
                            try {
                                size = (Integer) method.invoke(value, args);
                                // The second measure is read from value itself, and the minimum it
                                // must meet rises to 2.
                                minimum = 2;
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                        } catch (IllegalArgumentException caught) {
                            secondary = caught;
                            throw unwrap(secondary);
                        }
                    }
                    try {
                        if (size < minimum) {
                            break invalid;
                        }
                        // Both measures met their minimums, so the method returns without
                        // throwing.
                        return;
                    } catch (IllegalArgumentException caught) {
                        error = caught;
                        throw unwrap(error);
                    }
                }
                try {
                    throw invocationError.getTargetException();
                } catch (IllegalArgumentException caught) {
                    pending = caught;
                }
            }
            try {
                throw unwrap(pending);
            } catch (IllegalArgumentException caught) {
                secondary = caught;
            }
            throw unwrap(secondary);
        }
        try {
            // Concatenating "" with fieldName turns a null fieldName into the text null instead of
            // failing, and the decoded suffix follows it.
            throw new IllegalArgumentException("" + fieldName + decodeString(-1318039920 - 15601, 1318039920 + 14801, (int) _k));
        } catch (IllegalArgumentException caught) {
            error = caught;
        }
        throw unwrap(error);
    }

    // Unpacks the string table and resolves the BigInteger constants reflectively.
    static {
        // Runs once at class load. Any Throwable is thrown on through rethrow, and a failure that
        // is not an Error reaches the first user of the class as ExceptionInInitializerError,
        // after which the class cannot be used.
        try {
            // This _k is a fixed constant, so the lookups for ONE, TWO and THREE do not depend on
            // any caller's arguments.
            long _k = 94641878282315L;
            String[] strings = new String[4];
            int count = 0;
            String packed = "";
            int packedLength = "".length();
            // The first chunk has no length prefix: position starts at -1 and becomes 0, and the
            // chunk spans chunkLength chars. After each chunk, position lands on a char that gives
            // the next chunk's length, and the next increment skips it. For example, a first chunk
            // of length 9 covers 0 to 8, char 9 holds the next length L, and the next chunk is the
            // substring from 10 to 10 + L.
            char chunkLength = '\t';
            int position = -1;
            nextChunk:
            while (true) {
                // Each chunk of the first packed text is decoded with seed 31 at stage -1; the
                // second text uses seed 92 at stage 0.
                int seed = 31;
                position++;
                String chunk = packed.substring(position, position + chunkLength);
                int stage = -1;
                while (true) {
                    int currentStage = stage;
                    int stageCopy = stage;
                    char[] chars = chunk.toCharArray();
                    int charCount = chars.length;
                    int index = 0;
                    int limit = charCount;
                    char[] buffer = chars;
                    int xorSeed = seed;
                    int decoding;
                    // decoding != 0 means "test whether every char is done", and zero means "XOR
                    // the char at index". A one-char chunk starts with its XOR and longer chunks
                    // start with the end test. Both then alternate the two steps until index
                    // reaches the length.
                    if (charCount <= 1) {
                        decoding = 0;
                    } else {
                        decoding = 1;
                    }
                    while (true) {
                        if (decoding != 0) {
                            int limitCopy = limit;
                            char[] bufferCopy = buffer;
                            int seedCopy = xorSeed;
                            limit = limitCopy;
                            if (limitCopy <= index) {
                                // A finished chunk is interned and stored in strings. Both stages
                                // append to the same four-slot array: the default case handles the
                                // first text and case 0 handles the second.
                                String decoded = new String(buffer).intern();
                                int limitSnapshot = limit;
                                switch (currentStage) {
                                    case 0:
                                        {
                                            strings[count++] = decoded;
                                            // More chunks remain in the second text: breaking the
                                            // switch reaches the seed-92 setup below, which slices
                                            // the next chunk and stays at stage 0.
                                            if ((position += chunkLength) < packedLength) {
                                                chunkLength = packed.charAt(position);
                                                break;
                                            }
                                            // The second text is used up. The tables are
                                            // published, decodedStrings gets the same four slots
                                            // as strings, and ONE, TWO and THREE are built in that
                                            // order from the reflected static method called with
                                            // 1L, 2L and 3L.
                                            encodedStrings = strings;
                                            decodedStrings = new String[4];
                                            Object[] oneArgs = ReflectionHelper.args(1L);
                                            Method oneMethod = ReflectionHelper.findMethod(3697547020173252548L, _k);
                                            BigInteger one;
                                            try {
                                                one = (BigInteger) oneMethod.invoke(null, oneArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            ONE = one;
                                            Object[] twoArgs = ReflectionHelper.args(2L);
                                            Method twoMethod = ReflectionHelper.findMethod(3697547020173252548L, _k);
                                            BigInteger two;
                                            try {
                                                two = (BigInteger) twoMethod.invoke(null, twoArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            TWO = two;
                                            Object[] threeArgs = ReflectionHelper.args(3L);
                                            Method threeMethod = ReflectionHelper.findMethod(3697547020173252548L, _k);
                                            BigInteger three;
                                            try {
                                                three = (BigInteger) threeMethod.invoke(null, threeArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            THREE = three;
                                            break nextChunk;
                                        }
                                    default:
                                        strings[count++] = decoded;
                                        if ((position += chunkLength) < packedLength) {
                                            chunkLength = packed.charAt(position);
                                            continue nextChunk;
                                        }
                                        packed = "";
                                        packedLength = "".length();
                                        chunkLength = '\u0018';
                                        position = -1;
                                        break;
                                }
                                seed = 92;
                                position++;
                                chunk = packed.substring(position, position + chunkLength);
                                stage = 0;
                                break;
                            }
                            decoding = 0;
                            continue;
                        }
                        int seedValue = xorSeed;
                        char[] target = buffer;
                        int start = index;
                        while (true) {
                            char[] targetChars = target;
                            int targetIndex = start;
                            int mixSeed = seedValue;
                            char current = target[start];
                            int mask;
                            // The mask comes from a fixed seven-entry table chosen by index mod 7,
                            // so positions 0 and 7 share a mask while positions 0 and 1 do not.
                            switch (index % 7) {
                                case 0:
                                    mask = 7;
                                    break;
                                case 1:
                                    mask = 31;
                                    break;
                                case 2:
                                    mask = 23;
                                    break;
                                case 3:
                                    mask = 68;
                                    break;
                                case 4:
                                    mask = 41;
                                    break;
                                case 5:
                                    mask = 104;
                                    break;
                                default:
                                    mask = 69;
                                    break;
                            }
                            // Each char becomes char ^ (seed ^ mask). XOR undoes itself, so
                            // applying the same seed and mask to the result gives back the stored
                            // char.
                            targetChars[targetIndex] = (char) (current ^ (mixSeed ^ mask));
                            index++;
                            // xorSeed is 31 or 92 for the two texts, so after each char control
                            // goes back to the end test.
                            if (xorSeed != 0) {
                                decoding = 1;
                                break;
                            }
                            seedValue = xorSeed;
                            target = buffer;
                            start = xorSeed;
                        }
                    }
                }
            }
        } catch (Throwable undeclared) {
            // rethrow throws the caught Throwable as it is, so it leaves unwrapped, whether
            // checked or not.
            throw rethrow(undeclared);
        }
    }


    /**
     * Returns e itself, so each throw unwrap(e) in this class rethrows the caught object with its
     * original type and stack trace.
     */
    private static IllegalArgumentException unwrap(IllegalArgumentException e) {
        return e;
    }
    /**
     * Holds the encoded entries loaded by the static initializer. decodeString indexes it by the
     * computed hash and reads the low byte of the entry's first char to pick an offset.
     */
    private static final String[] encodedStrings;
    /**
     * Per-slot cache of decoded text, the same length as encodedStrings. A null slot means that
     * entry has not been decoded yet.
     */
    private static final String[] decodedStrings;
    // Decodes and caches the string table entry selected by the given keys.
    private static String decodeString(int slotKey, int mixKey, int key) {
        // hash mixes slotKey with the caller's key and a fixed constant and keeps 16 bits, so one
        // slotKey reaches a different slot under a different key. If slotKey ^ key is 0x4C30, hash
        // is 3. The result must lie inside the four-entry tables.
        int hash = (slotKey ^ key ^ 0x4C33) & 0xFFFF;

        // The first request for a slot decodes and stores it, and later requests return the cached
        // String without decoding again.
        if (decodedStrings[hash] == null) {
            char[] chars = encodedStrings[hash].toCharArray();

            int offset;

            // The low byte of the entry's first char selects an offset from a fixed 256-way table.
            // That first char is then decoded in the loop below like every other char.
            switch (chars[0] & 0xFF) {
                case 0: offset = 96; break;
                case 1: offset = 176; break;
                case 2: offset = 209; break;
                case 3: offset = 182; break;
                case 4: offset = 226; break;
                case 5: offset = 15; break;
                case 6: offset = 4; break;
                case 7: offset = 170; break;
                case 8: offset = 21; break;
                case 9: offset = 166; break;
                case 10: offset = 219; break;
                case 11: offset = 194; break;
                case 12: offset = 154; break;
                case 13: offset = 59; break;
                case 14: offset = 172; break;
                case 15: offset = 181; break;
                case 16: offset = 133; break;
                case 17: offset = 147; break;
                case 18: offset = 113; break;
                case 19: offset = 42; break;
                case 20: offset = 131; break;
                case 21: offset = 77; break;
                case 22: offset = 105; break;
                case 23: offset = 146; break;
                case 24: offset = 98; break;
                case 25: offset = 36; break;
                case 26: offset = 0; break;
                case 27: offset = 143; break;
                case 28: offset = 112; break;
                case 29: offset = 231; break;
                case 30: offset = 53; break;
                case 31: offset = 37; break;
                case 32: offset = 195; break;
                case 33: offset = 144; break;
                case 34: offset = 212; break;
                case 35: offset = 158; break;
                case 36: offset = 215; break;
                case 37: offset = 178; break;
                case 38: offset = 106; break;
                case 39: offset = 22; break;
                case 40: offset = 49; break;
                case 41: offset = 117; break;
                case 42: offset = 203; break;
                case 43: offset = 83; break;
                case 44: offset = 230; break;
                case 45: offset = 179; break;
                case 46: offset = 52; break;
                case 47: offset = 67; break;
                case 48: offset = 223; break;
                case 49: offset = 110; break;
                case 50: offset = 138; break;
                case 51: offset = 241; break;
                case 52: offset = 50; break;
                case 53: offset = 252; break;
                case 54: offset = 173; break;
                case 55: offset = 100; break;
                case 56: offset = 177; break;
                case 57: offset = 93; break;
                case 58: offset = 207; break;
                case 59: offset = 7; break;
                case 60: offset = 168; break;
                case 61: offset = 245; break;
                case 62: offset = 157; break;
                case 63: offset = 153; break;
                case 64: offset = 5; break;
                case 65: offset = 210; break;
                case 66: offset = 116; break;
                case 67: offset = 64; break;
                case 68: offset = 29; break;
                case 69: offset = 149; break;
                case 70: offset = 120; break;
                case 71: offset = 8; break;
                case 72: offset = 76; break;
                case 73: offset = 115; break;
                case 74: offset = 218; break;
                case 75: offset = 187; break;
                case 76: offset = 135; break;
                case 77: offset = 240; break;
                case 78: offset = 132; break;
                case 79: offset = 109; break;
                case 80: offset = 234; break;
                case 81: offset = 188; break;
                case 82: offset = 71; break;
                case 83: offset = 65; break;
                case 84: offset = 74; break;
                case 85: offset = 229; break;
                case 86: offset = 145; break;
                case 87: offset = 60; break;
                case 88: offset = 63; break;
                case 89: offset = 216; break;
                case 90: offset = 183; break;
                case 91: offset = 102; break;
                case 92: offset = 125; break;
                case 93: offset = 19; break;
                case 94: offset = 167; break;
                case 95: offset = 235; break;
                case 96: offset = 11; break;
                case 97: offset = 68; break;
                case 98: offset = 54; break;
                case 99: offset = 91; break;
                case 100: offset = 89; break;
                case 101: offset = 137; break;
                case 102: offset = 139; break;
                case 103: offset = 26; break;
                case 104: offset = 86; break;
                case 105: offset = 213; break;
                case 106: offset = 61; break;
                case 107: offset = 70; break;
                case 108: offset = 79; break;
                case 109: offset = 123; break;
                case 110: offset = 85; break;
                case 111: offset = 134; break;
                case 112: offset = 101; break;
                case 113: offset = 161; break;
                case 114: offset = 202; break;
                case 115: offset = 198; break;
                case 116: offset = 3; break;
                case 117: offset = 150; break;
                case 118: offset = 51; break;
                case 119: offset = 211; break;
                case 120: offset = 156; break;
                case 121: offset = 48; break;
                case 122: offset = 126; break;
                case 123: offset = 43; break;
                case 124: offset = 46; break;
                case 125: offset = 180; break;
                case 126: offset = 191; break;
                case 127: offset = 1; break;
                case 128: offset = 75; break;
                case 129: offset = 228; break;
                case 130: offset = 160; break;
                case 131: offset = 17; break;
                case 132: offset = 45; break;
                case 133: offset = 39; break;
                case 134: offset = 232; break;
                case 135: offset = 99; break;
                case 136: offset = 242; break;
                case 137: offset = 136; break;
                case 138: offset = 155; break;
                case 139: offset = 87; break;
                case 140: offset = 130; break;
                case 141: offset = 92; break;
                case 142: offset = 225; break;
                case 143: offset = 114; break;
                case 144: offset = 239; break;
                case 145: offset = 248; break;
                case 146: offset = 10; break;
                case 147: offset = 47; break;
                case 148: offset = 84; break;
                case 149: offset = 169; break;
                case 150: offset = 250; break;
                case 151: offset = 124; break;
                case 152: offset = 57; break;
                case 153: offset = 33; break;
                case 154: offset = 94; break;
                case 155: offset = 201; break;
                case 156: offset = 32; break;
                case 157: offset = 44; break;
                case 158: offset = 233; break;
                case 159: offset = 192; break;
                case 160: offset = 165; break;
                case 161: offset = 217; break;
                case 162: offset = 247; break;
                case 163: offset = 224; break;
                case 164: offset = 73; break;
                case 165: offset = 72; break;
                case 166: offset = 236; break;
                case 167: offset = 175; break;
                case 168: offset = 208; break;
                case 169: offset = 31; break;
                case 170: offset = 108; break;
                case 171: offset = 254; break;
                case 172: offset = 41; break;
                case 173: offset = 189; break;
                case 174: offset = 13; break;
                case 175: offset = 141; break;
                case 176: offset = 104; break;
                case 177: offset = 251; break;
                case 178: offset = 58; break;
                case 179: offset = 82; break;
                case 180: offset = 185; break;
                case 181: offset = 159; break;
                case 182: offset = 190; break;
                case 183: offset = 81; break;
                case 184: offset = 164; break;
                case 185: offset = 197; break;
                case 186: offset = 200; break;
                case 187: offset = 214; break;
                case 188: offset = 24; break;
                case 189: offset = 121; break;
                case 190: offset = 118; break;
                case 191: offset = 255; break;
                case 192: offset = 184; break;
                case 193: offset = 193; break;
                case 194: offset = 174; break;
                case 195: offset = 95; break;
                case 196: offset = 38; break;
                case 197: offset = 16; break;
                case 198: offset = 243; break;
                case 199: offset = 20; break;
                case 200: offset = 27; break;
                case 201: offset = 90; break;
                case 202: offset = 227; break;
                case 203: offset = 129; break;
                case 204: offset = 148; break;
                case 205: offset = 238; break;
                case 206: offset = 35; break;
                case 207: offset = 12; break;
                case 208: offset = 151; break;
                case 209: offset = 199; break;
                case 210: offset = 55; break;
                case 211: offset = 220; break;
                case 212: offset = 97; break;
                case 213: offset = 122; break;
                case 214: offset = 111; break;
                case 215: offset = 186; break;
                case 216: offset = 88; break;
                case 217: offset = 2; break;
                case 218: offset = 66; break;
                case 219: offset = 196; break;
                case 220: offset = 78; break;
                case 221: offset = 34; break;
                case 222: offset = 30; break;
                case 223: offset = 206; break;
                case 224: offset = 69; break;
                case 225: offset = 80; break;
                case 226: offset = 6; break;
                case 227: offset = 62; break;
                case 228: offset = 253; break;
                case 229: offset = 9; break;
                case 230: offset = 107; break;
                case 231: offset = 205; break;
                case 232: offset = 142; break;
                case 233: offset = 171; break;
                case 234: offset = 246; break;
                case 235: offset = 222; break;
                case 236: offset = 40; break;
                case 237: offset = 56; break;
                case 238: offset = 127; break;
                case 239: offset = 204; break;
                case 240: offset = 18; break;
                case 241: offset = 103; break;
                case 242: offset = 163; break;
                case 243: offset = 237; break;
                case 244: offset = 128; break;
                case 245: offset = 244; break;
                case 246: offset = 152; break;
                case 247: offset = 162; break;
                case 248: offset = 28; break;
                case 249: offset = 14; break;
                case 250: offset = 119; break;
                case 251: offset = 23; break;
                case 252: offset = 25; break;
                case 253: offset = 140; break;
                case 254: offset = 249; break;
                default: offset = 221; break;
            }

            // k_low and k_high are the low and high bytes of mixKey ^ key, each minus offset and
            // wrapped into 0 to 255. For example, mixed 0x1234 with an offset of 64 gives k_low 52
            // - 64 + 256 = 244 and k_high 18 - 64 + 256 = 210.
            int mixed = mixKey ^ key;
            int k_low = (mixed & 0xFF) - offset;
            if (k_low < 0) {
                k_low += 256;
            }
            int k_high = ((mixed & 0xFFFF) >>> 8) - offset;
            if (k_high < 0) {
                k_high += 256;
            }

            // Even positions use k_low and odd positions use k_high. After each char its key is
            // rotated right by 3 within 8 bits and XORed with the char just decoded, so each key
            // depends on every earlier char of the same parity. For example, k_low 16 rotates to
            // 2, and after decoding 'A' (65) it becomes 67. Bits of a char above the low byte pass
            // through unchanged.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ k_low);
                    k_low = ((k_low >>> 3 | k_low << 5) ^ chars[i]) & 0xFF;
                } else {
                    chars[i] = (char) (chars[i] ^ k_high);
                    k_high = ((k_high >>> 3 | k_high << 5) ^ chars[i]) & 0xFF;
                }
            }

            // Interning makes repeated lookups of a slot, and equal decoded texts, share one
            // String instance.
            decodedStrings[hash] = new String(chars).intern();
        }

        return decodedStrings[hash];
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, leaves without
     * wrapping and the method never returns normally. The RuntimeException return type only lets
     * callers write throw rethrow(x) where the compiler expects a statement that ends the block.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
