/*
 * Turns data from a license source, licensed assets and configuration entries into
 * JBAccountInfoService values: account data, a license list, and a service configuration with its
 * OAuth providers. Each value is read by invoking a Method that ReflectionHelper.resolveMethod
 * looks up from a numeric id and a 64-bit key. Most follow-up calls get their own key by XORing
 * the caller's key with a constant, and split it into three parts where the target takes (int,
 * char, int). fetchLicenseList maps each asset through convertLicense, which builds arguments in
 * parseLicense's parameter order; parseLicense then calls static methods with arguments in the
 * order of resolveLicenseKind, resolveLicenseeType and resolveLicensePack. The static guard array,
 * read through getGuard, steers branches in most methods, a string table filled at class load is
 * decrypted slot by slot on demand, and each reflective call unwraps InvocationTargetException so
 * the target's own exception reaches sneakyThrow.
 */
package com.intellij.account;

import com.intellij.ide.licensing.ProjectContext;
import com.intellij.ide.consent.ConsentSource;
import com.intellij.ide.licensing.session.ExtendedLicensedAsset;
import com.intellij.ide.licensing.session.LicenseSource;
import com.intellij.ide.session.LicensedAssetResponse;
import com.intellij.ide.licensing.session.ValueMapper;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.MessageBus;
import com.jetbrains.beaninfo.ConfigEntry;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds JetBrains Account data, licenses and service configuration through methods resolved by id.
 */
public final class JbaAccountFactory {
    // Shared flow state; most methods take other branches when it is set.
    private static ProjectContext[] guard;
    /**
     * Source strings for decryptString, produced by the static initializer's first XOR pass and
     * indexed by the slot decryptString computes, so the table size of 23 bounds the valid slots.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache parallel to encryptedStrings: a null entry means that slot has not been worked out
     * yet, and later calls for a filled slot reuse the stored string; with no locking, two threads
     * may both decode one slot, each storing an equal string.
     */
    private static final String[] decryptedStrings;

    static {
        // Receives every decoded segment in order, with count as the next free index, so the two
        // blobs together must yield at most 23 segments or the store throws
        // ArrayIndexOutOfBoundsException.
        String[] decoded = new String[23];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        // Clears the shared guard before the table is built, so at class load every method starts
        // on the branches taken when getGuard returns null.
        setGuard(null);
        // Decoder state for the first blob: its first segment has a fixed length of 6, position
        // starts one before the blob because the loop increments it before reading, key 121 seeds
        // the XOR factor, and secondBlob records which blob is being read.
        int segmentLength = 6;
        int position = -1;
        int key = 121;
        boolean secondBlob = false;
        // Each segment after the first is preceded by its length.
        while (true) {
            // Steps past the length character read at the end of the previous segment; for the
            // very first segment it moves from -1 to 0.
            position++;
            // Copies the current segment into its own array so it can be XORed in place.
            char[] chars = blob.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // Picks one of seven masks by position within the segment, so the pattern restarts
                // at each segment and repeats every seven characters.
                switch (index % 7) {
                    case 0: {
                        mask = 74;
                        break;
                    }
                    case 1: {
                        mask = 48;
                        break;
                    }
                    case 2: {
                        mask = 119;
                        break;
                    }
                    case 3: {
                        mask = 86;
                        break;
                    }
                    case 4: {
                        mask = 55;
                        break;
                    }
                    case 5: {
                        mask = 127;
                        break;
                    }
                    default: {
                        mask = 83;
                        break;
                    }
                }
                // Each character is XORed with key ^ mask; at index 8 the mask is 48 (8 % 7 == 1),
                // and with key 121 the factor is 121 ^ 48 = 73. Applying the same factor twice
                // restores the input, since XOR is its own inverse.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interned so equal decoded segments share one String instance.
            decoded[count++] = new String(chars).intern();
            // Moves position onto the character just after the segment, which holds the next
            // segment's length while the blob continues.
            position += segmentLength;
            if (position < blobLength) {
                // The character's numeric value becomes the next segment's length; the increment
                // at the top of the loop then skips this length character before reading.
                segmentLength = blob.charAt(position);
                continue;
            }
            // The end of the second blob ends decoding; the end of the first switches over to the
            // second.
            if (secondBlob) {
                break;
            }
            // The second blob is read with a fixed first segment length of 30 and key 57, and
            // position is reset to -1 for the same pre-increment reason as at the start.
            blob = "";
            blobLength = "".length();
            segmentLength = 30;
            position = -1;
            key = 57;
            secondBlob = true;
        }
        // Assigned only after both blobs are decoded, so the final field is set once with the full
        // table.
        encryptedStrings = decoded;
        // Same size as the source table; every entry starts null until decryptString fills it.
        decryptedStrings = new String[23];
    }

    /**
     * Reads an account id, login name, email and presentable name from source through four
     * resolved methods and wraps them in JBAData. It returns null when no guard is set and source
     * is null, or when the first read yields a null account id; the three later reads may return
     * null without stopping the build. The caller's key arrives in three parts and is reassembled
     * before any lookup.
     */
    @Nullable
    public static JBAccountInfoService.JBAData fetchAccountData(@Nullable int keyHigh, char keyMiddle,
            @Nullable ConsentSource source, int keyLow) {
        try {
            // Reassembles the 64-bit key: keyHigh fills bits 32–63, keyMiddle bits 16–31 and the
            // low 16 bits of keyLow bits 0–15, the shift pair dropping keyLow's higher bits. For
            // example keyHigh 1, keyMiddle 2, keyLow 3 give 0x100020003, which is 4295098371; a
            // negative keyHigh makes the whole key negative.
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // Each follow-up read gets its own key from the caller's key XOR a fixed constant, so
            // a different caller key changes every derived key together.
            long loginNameKey = key ^ 0x73cb8ad58e8cL;
            // Split with the same bit layout as the reassembly above, because the login-name
            // method takes (int, char, int); the email and presentable-name reads take one long
            // each.
            int loginNameHigh = (int) (loginNameKey >>> 32);
            int loginNameMiddle = (int) (loginNameKey << 32 >>> 48);
            int loginNameLow = (int) (loginNameKey << 48 >>> 48);
            long emailKey = key ^ 0x30b5e2d1a89dL;
            long presentableNameKey = key ^ 0x18949d67952bL;
            ProjectContext[] guards = getGuard();
            // A null source with no guard returns before any reflection is done.
            if (guards == null && source == null) {
                return null;
            }
            Object[] arguments = ReflectionHelper.noArgs();
            // The account-id read passes no arguments and uses the undivided key for the lookup
            // itself.
            Method method = ReflectionHelper.resolveMethod(2809459249227417183L, key);
            String accountId;
            try {
                accountId = (String) method.invoke(source, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A null account id means there is no account, so the remaining three reads are
            // skipped.
            if (accountId == null) {
                return null;
            }
            // Passes the three parts of the login-name key; the char cast keeps the middle part
            // within 0–65535.
            arguments = ReflectionHelper.args(loginNameHigh, (char) loginNameMiddle, loginNameLow);
            method = ReflectionHelper.resolveMethod(2799502143111974181L, key);
            String loginName;
            try {
                loginName = (String) method.invoke(source, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionHelper.args(emailKey);
            method = ReflectionHelper.resolveMethod(2693383462512390569L, key);
            String email;
            try {
                email = (String) method.invoke(source, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionHelper.args(presentableNameKey);
            method = ReflectionHelper.resolveMethod(2794572430059829904L, key);
            String presentableName;
            try {
                presentableName = (String) method.invoke(source, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The constructor receives the values in the order account id, login name, email,
            // presentable name.
            return new JBAccountInfoService.JBAData(accountId, loginName, email, presentableName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lists the source's licensed assets through one resolved method, converts each into a
     * JbaLicense with convertLicense while keeping the source's order, and wraps the result in
     * LicenseList.
     */
    @NotNull
    public static JBAccountInfoService.LicenseListResult.LicenseList fetchLicenseList(@NotNull LicenseSource source,
            long key) {
        try {
            ProjectContext[] guards = getGuard();
            // The argument array depends on the key's sign: a non-negative key passes no
            // arguments, while a negative key passes the guard array itself as the argument list,
            // which Java allows because ProjectContext[] is an Object[].
            Object[] arguments = guards;
            if (key >= 0L) {
                arguments = ReflectionHelper.noArgs();
            }
            Method method = ReflectionHelper.resolveMethod(7857370481033892783L, key);
            List<?> assets;
            try {
                assets = (List<?>) method.invoke(source, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // ContainerUtil.map builds a new list; every element must be a LicensedAssetResponse
            // or the cast throws ClassCastException.
            List<JBAccountInfoService.JbaLicense> licenses = ContainerUtil.map(assets,
                    asset -> convertLicense((LicensedAssetResponse) asset));
            // The wrapped list holds one license per asset, so an empty asset list gives an empty
            // LicenseList.
            return new JBAccountInfoService.LicenseListResult.LicenseList(licenses);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds one JbaLicense from an asset: id, licensee, product code and paid-up date come from
     * methods invoked on the asset, while kind, licensee type and pack come from static methods
     * invoked with the asset among their arguments. The key arrives split as (keyHigh, keyMiddle,
     * asset, keyLow), the order convertLicense builds.
     */
    @NotNull
    public static JBAccountInfoService.JbaLicense parseLicense(@NotNull int keyHigh, char keyMiddle,
            @NotNull LicensedAssetResponse asset, int keyLow) {
        try {
            // Same bit layout as the reassembly in fetchAccountData.
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long licenseIdKey = key ^ 0x697ba25d2d75L;
            long licensedToKey = key ^ 0x1dce19f98adfL;
            long kindKey = key ^ 0x413f3ceed1a4L;
            // Only the kind key is split, because its target is called with (int, asset, char,
            // int), the parameter order of resolveLicenseKind.
            int kindHigh = (int) (kindKey >>> 32);
            int kindMiddle = (int) (kindKey << 32 >>> 48);
            int kindLow = (int) (kindKey << 48 >>> 48);
            long licenseeTypeKey = key ^ 0x31c87a437b58L;
            long packKey = key ^ 0x7bb9500438e4L;
            long productCodeKey = key ^ 0x7ca40155c71aL;
            long paidUpToKey = key ^ 0x4f74baa7e125L;
            // Read once, so every branch below sees the same guard value for this call even if
            // setGuard runs meanwhile.
            ProjectContext[] guards = getGuard();
            Object[] arguments = ReflectionHelper.args(licenseIdKey);
            Method method = ReflectionHelper.resolveMethod(-8809781233766808438L, key);
            String licenseId;
            try {
                licenseId = (String) method.invoke(asset, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionHelper.args(licensedToKey);
            method = ReflectionHelper.resolveMethod(-8779925868890816310L, key);
            String licensedTo;
            try {
                licensedTo = (String) method.invoke(asset, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A null target makes the call static, and the asset goes second, matching
            // resolveLicenseKind's parameters.
            arguments = ReflectionHelper.args(kindHigh, asset, (char) kindMiddle, kindLow);
            method = ReflectionHelper.resolveMethod(-8913101691316610980L, key);
            JBAccountInfoService.LicenseKind kind;
            try {
                kind = (JBAccountInfoService.LicenseKind) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Key first and asset second, matching resolveLicenseeType's parameters.
            arguments = ReflectionHelper.args(licenseeTypeKey, asset);
            method = ReflectionHelper.resolveMethod(-8912983376810884448L, key);
            JBAccountInfoService.LicenseeType licenseeType;
            try {
                licenseeType = (JBAccountInfoService.LicenseeType) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Asset first and key second, matching resolveLicensePack's parameters.
            arguments = ReflectionHelper.args(asset, packKey);
            method = ReflectionHelper.resolveMethod(-8912945897040499433L, key);
            JBAccountInfoService.LicensePack pack;
            try {
                pack = (JBAccountInfoService.LicensePack) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionHelper.args(productCodeKey);
            method = ReflectionHelper.resolveMethod(-8757450594735875534L, key);
            String productCode;
            try {
                productCode = (String) method.invoke(asset, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionHelper.args(paidUpToKey);
            method = ReflectionHelper.resolveMethod(-8798646336090272260L, key);
            // The paid-up date arrives as java.util.Date and is turned into an Instant for the
            // license.
            Date date;
            try {
                date = (Date) method.invoke(asset, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Instant paidUpTo;
            // With no guard, a null date gives a null paidUpTo; in every other case toInstant is
            // called on the date.
            if (guards == null && date == null) {
                paidUpTo = null;
            } else {
                paidUpTo = date.toInstant();
            }
            // Constructor order: id, licensee, kind, licensee type, pack, product code, paid-up
            // instant.
            JBAccountInfoService.JbaLicense license = new JBAccountInfoService.JbaLicense(licenseId, licensedTo, kind,
                    licenseeType, pack, productCode, paidUpTo);
            // Runs only when keyHigh is positive and a guard is already set; it hands a new
            // three-element String array to ProjectContext.setGuard, not to this class's setGuard.
            if (keyHigh > 0 && guards != null) {
                ProjectContext.setGuard(new String[3]);
            }
            return license;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Picks the license pack by testing the asset with up to three boolean methods in a fixed
     * order; the first positive test ends the search, and a later test runs only when earlier ones
     * were negative. The key's sign and the guard decide which tests run, as traced below.
     */
    @NotNull
    private static JBAccountInfoService.LicensePack resolveLicensePack(@NotNull LicensedAssetResponse asset,
            long key) {
        try {
            long allProductsKey = key ^ 0x3dc9f4cbc837L;
            long ultimateKey = key ^ 0x22a6a810b913L;
            int ultimateHigh = (int) (ultimateKey >>> 32);
            int ultimateMiddle = (int) (ultimateKey << 32 >>> 48);
            int ultimateLow = (int) (ultimateKey << 48 >>> 48);
            long studentKey = key ^ 0x5f7cbbe3206eL;
            ProjectContext[] guards = getGuard();
            Object[] arguments = ReflectionHelper.args(allProductsKey);
            Method method = ReflectionHelper.resolveMethod(-4851770198920047522L, key);
            boolean matches;
            try {
                // The Boolean result is unboxed, so a null from the target throws
                // NullPointerException.
                matches = (Boolean) method.invoke(asset, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With a non-negative key and no guard: a true first test gives ALL_PRODUCTS_PACK,
            // else a true second test gives DOTULTIMATE, else a true third test gives STUDENT,
            // else NONE.
            if (key >= 0L && guards == null) {
                if (matches) {
                    return JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
                }
                // The second test takes its key split as (int, char, int).
                arguments = ReflectionHelper.args(ultimateHigh, (char) ultimateMiddle, ultimateLow);
                method = ReflectionHelper.resolveMethod(-4851569007743599488L, key);
                try {
                    matches = (Boolean) method.invoke(asset, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With a negative key and no guard the block above is skipped, so a true first test
            // gives DOTULTIMATE instead of ALL_PRODUCTS_PACK; otherwise the third test decides
            // between STUDENT and NONE.
            if (guards == null) {
                if (matches) {
                    return JBAccountInfoService.LicensePack.DOTULTIMATE;
                }
                arguments = ReflectionHelper.args(studentKey);
                method = ReflectionHelper.resolveMethod(-4851592385243029857L, key);
                try {
                    matches = (Boolean) method.invoke(asset, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With a guard set only the first test runs, and its true result gives STUDENT only
            // for a negative key; each other case falls to NONE.
            if (matches && (key < 0L || guards == null)) {
                return JBAccountInfoService.LicensePack.STUDENT;
            }
            return JBAccountInfoService.LicensePack.NONE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Picks the licensee type from up to five boolean tests on the asset, stopping at the first
     * positive one; which tests run depends on the key's sign, on whether it is zero, and on the
     * guard. The company, personal and student tests take split keys, the individual and classroom
     * tests a whole long.
     */
    @NotNull
    private static JBAccountInfoService.LicenseeType resolveLicenseeType(@NotNull long key,
            @NotNull LicensedAssetResponse asset) {
        try {
            long companyKey = key ^ 0x1dd0150b956eL;
            int companyHigh = (int) (companyKey >>> 32);
            int companyMiddle = (int) (companyKey << 32 >>> 48);
            int companyLow = (int) (companyKey << 48 >>> 48);
            long individualKey = key ^ 0x1fb13729f02cL;
            long personalKey = key ^ 0x6707cb6bd432L;
            int personalHigh = (int) (personalKey >>> 32);
            int personalMiddle = (int) (personalKey << 32 >>> 48);
            int personalLow = (int) (personalKey << 48 >>> 48);
            long studentKey = key ^ 0x5fb3ac712173L;
            int studentHigh = (int) (studentKey >>> 32);
            int studentMiddle = (int) (studentKey << 32 >>> 48);
            int studentLow = (int) (studentKey << 48 >>> 48);
            long classroomKey = key ^ 0x73450371979cL;
            ProjectContext[] guards = getGuard();
            Object[] arguments = ReflectionHelper.args(companyHigh, (char) companyMiddle, companyLow);
            Method method = ReflectionHelper.resolveMethod(-65289243812901452L, key);
            boolean matches;
            try {
                matches = (Boolean) method.invoke(asset, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With a positive key and no guard: a true company test gives COMPANY; else the
            // individual test, and if it is false the personal test, either being true gives
            // INDIVIDUAL; else the student test gives STUDENT; else the classroom test gives
            // CLASSROOM; else UNKNOWN.
            if (key >= 0L && guards == null) {
                if (matches) {
                    return JBAccountInfoService.LicenseeType.COMPANY;
                }
                arguments = ReflectionHelper.args(individualKey);
                method = ReflectionHelper.resolveMethod(-65203886215933158L, key);
                try {
                    matches = (Boolean) method.invoke(asset, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // When the key is exactly zero this block is skipped, so the individual test's result
            // goes straight to the STUDENT check in the next block.
            if (key > 0L && guards == null) {
                if (!matches) {
                    arguments = ReflectionHelper.args(personalHigh, (char) personalMiddle, personalLow);
                    method = ReflectionHelper.resolveMethod(-65105124602407280L, key);
                    try {
                        matches = (Boolean) method.invoke(asset, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                if (matches) {
                    return JBAccountInfoService.LicenseeType.INDIVIDUAL;
                }
                arguments = ReflectionHelper.args(studentHigh, (char) studentMiddle, studentLow);
                method = ReflectionHelper.resolveMethod(-65060287936983691L, key);
                try {
                    matches = (Boolean) method.invoke(asset, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With a negative key and no guard, only the company test has run by now, so its true
            // result gives STUDENT; otherwise the classroom test decides between CLASSROOM and
            // UNKNOWN.
            if (guards == null) {
                if (matches) {
                    return JBAccountInfoService.LicenseeType.STUDENT;
                }
                arguments = ReflectionHelper.args(classroomKey);
                method = ReflectionHelper.resolveMethod(-64963645502745557L, key);
                try {
                    matches = (Boolean) method.invoke(asset, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With a guard set only the company test runs; its true result gives CLASSROOM for a
            // negative key and UNKNOWN otherwise.
            if (matches && (key < 0L || guards == null)) {
                return JBAccountInfoService.LicenseeType.CLASSROOM;
            }
            return JBAccountInfoService.LicenseeType.UNKNOWN;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Classifies the license kind by the prefix of a code taken from the asset. The code is read
     * through two resolved methods only for an ExtendedLicensedAsset, or whenever a guard is set,
     * and is then tested against up to two prefixes from the string table.
     */
    @NotNull
    private static JBAccountInfoService.LicenseKind resolveLicenseKind(@NotNull int keyHigh,
            @NotNull LicensedAssetResponse asset, char keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long detailsKey = key ^ 0x118ad54db0b2L;
            long mapperKey = key ^ 0x33ae82b8754aL;
            ProjectContext[] guards = getGuard();
            String code;
            // A plain asset with no guard skips reflection and gets an empty code.
            if (guards == null && !(asset instanceof ExtendedLicensedAsset)) {
                code = "";
            } else {
                ExtendedLicensedAsset extendedAsset = (ExtendedLicensedAsset) asset;
                Object[] arguments = ReflectionHelper.args(detailsKey);
                Method method = ReflectionHelper.resolveMethod(6284336824592052983L, key);
                Object details;
                try {
                    details = method.invoke(extendedAsset, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A new ValueMapper goes with the mapper key to a method invoked on the details
                // object; String.valueOf then turns a null result into the text "null" instead of
                // failing.
                arguments = ReflectionHelper.args(new ValueMapper(), mapperKey);
                method = ReflectionHelper.resolveMethod(6284264522255856953L, key);
                Object value;
                try {
                    value = method.invoke(details, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                code = String.valueOf(value);
            }
            // The prefix depends on the key as well as on the two constant arguments, because the
            // key's low 32 bits are the salt that decryptString mixes into the slot and character
            // keys.
            boolean matches = code.startsWith(decryptString(-262140 - 9565, -262140 - 2820, (int) key));
            // With a positive keyHigh and no guard, the first prefix means TRIAL and the second
            // FREE; otherwise only the first prefix is tested and a match gives FREE. Any other
            // code is STANDARD.
            if (keyHigh > 0 && guards == null) {
                if (matches) {
                    return JBAccountInfoService.LicenseKind.TRIAL;
                }
                matches = code.startsWith(decryptString(-262140 - 9566, -262140 - 3523, (int) key));
            }
            if (matches) {
                return JBAccountInfoService.LicenseKind.FREE;
            }
            return JBAccountInfoService.LicenseKind.STANDARD;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Assembles the service configuration: three strings from static methods, a provider source
     * from a fourth, and the provider entries read from that source, each turned into a provider
     * by parseOAuthProvider. The declared IOException is among the exceptions that can come
     * through sneakyThrow from the reflective calls.
     */
    @NotNull
    public static JBAccountInfoService.JbaServiceConfiguration fetchServiceConfiguration(long key) throws IOException {
        try {
            long accountUrlKey = key ^ 0x6d5073f849c0L;
            long loginUrlKey = key ^ 0x5f722723e9f3L;
            // The login-URL key is split for an (int, char, int) target; the account and API URL
            // calls pass one long each, the parameter shape of lookupString.
            int loginUrlHigh = (int) (loginUrlKey >>> 32);
            int loginUrlMiddle = (int) (loginUrlKey << 32 >>> 48);
            int loginUrlLow = (int) (loginUrlKey << 48 >>> 48);
            long apiUrlKey = key ^ 0x4671310d0296L;
            long providerSourceKey = key ^ 0x31f61811612bL;
            long providerEntriesKey = key ^ 0x28158ccec1c5L;
            Object[] arguments = ReflectionHelper.args(accountUrlKey);
            Method method = ReflectionHelper.resolveMethod(-6181591965374829306L, key);
            String accountUrl;
            try {
                // A null target makes each of these calls static.
                accountUrl = (String) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionHelper.args(loginUrlHigh, (char) loginUrlMiddle, loginUrlLow);
            method = ReflectionHelper.resolveMethod(-6053973682869579718L, key);
            String loginUrl;
            try {
                loginUrl = (String) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionHelper.args(apiUrlKey);
            method = ReflectionHelper.resolveMethod(-6194137500793850017L, key);
            String apiUrl;
            try {
                apiUrl = (String) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionHelper.args(providerSourceKey);
            method = ReflectionHelper.resolveMethod(-6124662236069757423L, key);
            Object providerSource;
            try {
                // providerSource is the target of the next call, so its type is whatever the
                // resolved method returns.
                providerSource = method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionHelper.args(providerEntriesKey);
            method = ReflectionHelper.resolveMethod(-6158646183959988666L, key);
            List<?> providerEntries;
            try {
                providerEntries = (List<?>) method.invoke(providerSource, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each element must be a ConfigEntry for the cast, and the providers keep the entries'
            // order.
            List<JBAccountInfoService.JbaOAuthProvider> providers = ContainerUtil.map(providerEntries,
                    entry -> parseOAuthProvider((ConfigEntry) entry));
            // Constructor order: account URL, login URL, API URL, providers.
            return new JBAccountInfoService.JbaServiceConfiguration(accountUrl, loginUrl, apiUrl, providers);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads four strings from a config entry, provider id, display name, icon URL and auth URL as
     * the variables name them, and builds a JbaOAuthProvider from them in that order.
     */
    @NotNull
    private static JBAccountInfoService.JbaOAuthProvider parseOAuthProvider(@NotNull ConfigEntry entry) {
        try {
            // The key is fixed here rather than passed in, so every entry is read with the same
            // derived keys.
            long key = 59222110163328L;
            long providerIdKey = key ^ 0xa4a2620cfb9L;
            long displayNameKey = key ^ 0x31c0340ce510L;
            long iconUrlKey = key ^ 0x25871b18a092L;
            long authUrlKey = key ^ 0xb49d872c8c7L;
            Object[] arguments = ReflectionHelper.args(providerIdKey);
            Method method = ReflectionHelper.resolveMethod(-3274684723786317819L, key);
            String providerId;
            try {
                providerId = (String) method.invoke(entry, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionHelper.args(displayNameKey);
            method = ReflectionHelper.resolveMethod(-3307510445730302110L, key);
            String displayName;
            try {
                displayName = (String) method.invoke(entry, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionHelper.args(iconUrlKey);
            method = ReflectionHelper.resolveMethod(-3307353767768687203L, key);
            String iconUrl;
            try {
                iconUrl = (String) method.invoke(entry, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = ReflectionHelper.args(authUrlKey);
            method = ReflectionHelper.resolveMethod(-3307463333096885613L, key);
            String authUrl;
            try {
                authUrl = (String) method.invoke(entry, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new JBAccountInfoService.JbaOAuthProvider(providerId, displayName, iconUrl, authUrl);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Invokes one static method with the split value key and returns its string.
     */
    @Nullable
    private static String lookupString(long key) {
        try {
            long valueKey = key ^ 0x5d79fd9caf30L;
            int valueHigh = (int) (valueKey >>> 32);
            int valueMiddle = (int) (valueKey << 32 >>> 48);
            int valueLow = (int) (valueKey << 48 >>> 48);
            try {
                Object[] arguments = ReflectionHelper.args(valueHigh, (char) valueMiddle, valueLow);
                Method method = ReflectionHelper.resolveMethod(-6299928356021324607L, key);
                try {
                    return (String) method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IOException e) {
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Tells auth-state listeners that account data changed, passing data through even when it is
     * null. With no guard set it gets the message bus from the application through a resolved
     * method and publishes on AuthStateListener.TOPIC through syncPublisher, which delivers to
     * subscribers on the calling thread.
     */
    public static void notifyAuthStateChanged(@Nullable int keyHigh, char keyMiddle, int keyLow,
            @Nullable JBAccountInfoService.JBAData data) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            ProjectContext[] guards = getGuard();
            Application application = ApplicationManager.getApplication();
            Object listener = application;
            if (guards == null) {
                // Without an application there is no bus to publish on, so the notification is
                // dropped.
                if (application == null) {
                    return;
                }
                Object[] arguments = ReflectionHelper.noArgs();
                Method method = ReflectionHelper.resolveMethod(-3909406580520984529L, key);
                MessageBus bus;
                try {
                    bus = (MessageBus) method.invoke(application, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                listener = bus.syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
            }
            ((JBAccountInfoService.AuthStateListener) listener).authStateChanged(data);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks a readiness flag through one static method and, when it is true, returns the
     * ProjectContext produced by a second static method.
     */
    @NotNull
    public static ProjectContext resolveGuard(long key) {
        try {
            long readyKey = key ^ 0x4586b0b44e1cL;
            long contextKey = key ^ 0x2f18b0e84a5bL;
            Object[] arguments = ReflectionHelper.args(readyKey);
            Method method = ReflectionHelper.resolveMethod(-2595991587363418646L, key);
            boolean ready;
            try {
                ready = (Boolean) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (!ready) {
                // Not ready is an error rather than a null result; the message comes from the
                // string table, salted with the key's low 32 bits.
                throw new IllegalStateException(
                        decryptString(-1547674560 - -(char) -1394, 1547543490 + (char) -2190, (int) key));
            }
            arguments = ReflectionHelper.args(contextKey);
            method = ReflectionHelper.resolveMethod(-2642589848993525982L, key);
            ProjectContext context;
            try {
                context = (ProjectContext) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return context;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * With a non-negative key and no guard, checks that each character of identifier is a letter,
     * a digit or an underscore as judged by Character.isLetterOrDigit, which also accepts
     * non-ASCII letters and digits. An empty identifier passes since the loop body never runs. For
     * example "user_1" passes and "user-1" fails at the hyphen, with the message prefix followed
     * by the whole identifier.
     */
    public static void checkIdentifier(@NotNull long key, @NotNull String identifier) {
        try {
            ProjectContext[] guards = getGuard();
            char[] chars = identifier.toCharArray();
            int length = chars.length;
            int index = 0;
            while (index < length) {
                char ch = chars[index];
                // With a guard set this check is skipped and the loop stops at the break below on
                // its first pass, so no character is checked.
                if (key >= 0L && guards == null) {
                    if (ch != '_' && !Character.isLetterOrDigit(ch)) {
                        throw new IllegalArgumentException(
                                decryptString(423356100 + 19949, 423356100 + 16465, (int) key) + identifier);
                    }
                    index++;
                }
                if (guards != null) {
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes one asset on to a static method resolved with a fixed key, splitting the derived key
     * into int, char and int around the asset, the order of parseLicense's parameters;
     * fetchLicenseList calls it for each listed asset.
     */
    private static JBAccountInfoService.JbaLicense convertLicense(LicensedAssetResponse asset) {
        try {
            long key = 66526856722801L;
            long licenseKey = key ^ 0xef441433e99L;
            Object[] arguments = ReflectionHelper.args((int) (licenseKey >>> 32),
                    (char) (int) (licenseKey << 32 >>> 48), asset, (int) (licenseKey << 48 >>> 48));
            Method method = ReflectionHelper.resolveMethod(-4983070711128584025L, key);
            try {
                return (JBAccountInfoService.JbaLicense) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Replaces the shared guard for every method in the class; the field is neither volatile nor
     * lock-protected, so other threads may not see a change at once.
     */
    public static void setGuard(ProjectContext[] guards) {
        guard = guards;
    }

    /**
     * Returns the array itself rather than a copy, so callers share it with the class.
     */
    public static ProjectContext[] getGuard() {
        return guard;
    }

    // Decrypts the table entry picked by the slot key once and caches it.
    private static String decryptString(int slotKey, int charKey, int salt) {
        // Slot index: slotKey XOR salt XOR a fixed mask, cut to 16 bits; it must land below 23 or
        // the table access throws ArrayIndexOutOfBoundsException. Because salt is the caller's
        // key, the same slotKey maps to different slots for different keys.
        int slot = (slotKey ^ salt ^ 0xffff8ceb) & 0xffff;
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int offset;
            // The low byte of the stored string's first character selects an offset from this
            // 256-way switch, 255 falling to the default, so each entry carries its own offset.
            switch (chars[0] & 0xff) {
                case 0: {
                    offset = 82;
                    break;
                }
                case 1: {
                    offset = 204;
                    break;
                }
                case 2: {
                    offset = 180;
                    break;
                }
                case 3: {
                    offset = 205;
                    break;
                }
                case 4: {
                    offset = 53;
                    break;
                }
                case 5: {
                    offset = 113;
                    break;
                }
                case 6: {
                    offset = 73;
                    break;
                }
                case 7: {
                    offset = 112;
                    break;
                }
                case 8: {
                    offset = 115;
                    break;
                }
                case 9: {
                    offset = 201;
                    break;
                }
                case 10: {
                    offset = 19;
                    break;
                }
                case 11: {
                    offset = 101;
                    break;
                }
                case 12: {
                    offset = 8;
                    break;
                }
                case 13: {
                    offset = 88;
                    break;
                }
                case 14: {
                    offset = 11;
                    break;
                }
                case 15: {
                    offset = 62;
                    break;
                }
                case 16: {
                    offset = 169;
                    break;
                }
                case 17: {
                    offset = 7;
                    break;
                }
                case 18: {
                    offset = 221;
                    break;
                }
                case 19: {
                    offset = 26;
                    break;
                }
                case 20: {
                    offset = 133;
                    break;
                }
                case 21: {
                    offset = 0;
                    break;
                }
                case 22: {
                    offset = 109;
                    break;
                }
                case 23: {
                    offset = 128;
                    break;
                }
                case 24: {
                    offset = 124;
                    break;
                }
                case 25: {
                    offset = 199;
                    break;
                }
                case 26: {
                    offset = 27;
                    break;
                }
                case 27: {
                    offset = 163;
                    break;
                }
                case 28: {
                    offset = 216;
                    break;
                }
                case 29: {
                    offset = 157;
                    break;
                }
                case 30: {
                    offset = 65;
                    break;
                }
                case 31: {
                    offset = 155;
                    break;
                }
                case 32: {
                    offset = 202;
                    break;
                }
                case 33: {
                    offset = 31;
                    break;
                }
                case 34: {
                    offset = 15;
                    break;
                }
                case 35: {
                    offset = 150;
                    break;
                }
                case 36: {
                    offset = 142;
                    break;
                }
                case 37: {
                    offset = 234;
                    break;
                }
                case 38: {
                    offset = 14;
                    break;
                }
                case 39: {
                    offset = 6;
                    break;
                }
                case 40: {
                    offset = 16;
                    break;
                }
                case 41: {
                    offset = 246;
                    break;
                }
                case 42: {
                    offset = 74;
                    break;
                }
                case 43: {
                    offset = 104;
                    break;
                }
                case 44: {
                    offset = 251;
                    break;
                }
                case 45: {
                    offset = 56;
                    break;
                }
                case 46: {
                    offset = 229;
                    break;
                }
                case 47: {
                    offset = 250;
                    break;
                }
                case 48: {
                    offset = 145;
                    break;
                }
                case 49: {
                    offset = 188;
                    break;
                }
                case 50: {
                    offset = 149;
                    break;
                }
                case 51: {
                    offset = 166;
                    break;
                }
                case 52: {
                    offset = 206;
                    break;
                }
                case 53: {
                    offset = 116;
                    break;
                }
                case 54: {
                    offset = 146;
                    break;
                }
                case 55: {
                    offset = 159;
                    break;
                }
                case 56: {
                    offset = 102;
                    break;
                }
                case 57: {
                    offset = 212;
                    break;
                }
                case 58: {
                    offset = 42;
                    break;
                }
                case 59: {
                    offset = 48;
                    break;
                }
                case 60: {
                    offset = 95;
                    break;
                }
                case 61: {
                    offset = 219;
                    break;
                }
                case 62: {
                    offset = 96;
                    break;
                }
                case 63: {
                    offset = 225;
                    break;
                }
                case 64: {
                    offset = 117;
                    break;
                }
                case 65: {
                    offset = 245;
                    break;
                }
                case 66: {
                    offset = 208;
                    break;
                }
                case 67: {
                    offset = 139;
                    break;
                }
                case 68: {
                    offset = 39;
                    break;
                }
                case 69: {
                    offset = 160;
                    break;
                }
                case 70: {
                    offset = 137;
                    break;
                }
                case 71: {
                    offset = 94;
                    break;
                }
                case 72: {
                    offset = 209;
                    break;
                }
                case 73: {
                    offset = 178;
                    break;
                }
                case 74: {
                    offset = 13;
                    break;
                }
                case 75: {
                    offset = 64;
                    break;
                }
                case 76: {
                    offset = 227;
                    break;
                }
                case 77: {
                    offset = 50;
                    break;
                }
                case 78: {
                    offset = 5;
                    break;
                }
                case 79: {
                    offset = 24;
                    break;
                }
                case 80: {
                    offset = 200;
                    break;
                }
                case 81: {
                    offset = 147;
                    break;
                }
                case 82: {
                    offset = 52;
                    break;
                }
                case 83: {
                    offset = 164;
                    break;
                }
                case 84: {
                    offset = 223;
                    break;
                }
                case 85: {
                    offset = 217;
                    break;
                }
                case 86: {
                    offset = 193;
                    break;
                }
                case 87: {
                    offset = 4;
                    break;
                }
                case 88: {
                    offset = 141;
                    break;
                }
                case 89: {
                    offset = 78;
                    break;
                }
                case 90: {
                    offset = 215;
                    break;
                }
                case 91: {
                    offset = 103;
                    break;
                }
                case 92: {
                    offset = 123;
                    break;
                }
                case 93: {
                    offset = 243;
                    break;
                }
                case 94: {
                    offset = 66;
                    break;
                }
                case 95: {
                    offset = 194;
                    break;
                }
                case 96: {
                    offset = 51;
                    break;
                }
                case 97: {
                    offset = 185;
                    break;
                }
                case 98: {
                    offset = 17;
                    break;
                }
                case 99: {
                    offset = 249;
                    break;
                }
                case 100: {
                    offset = 236;
                    break;
                }
                case 101: {
                    offset = 111;
                    break;
                }
                case 102: {
                    offset = 131;
                    break;
                }
                case 103: {
                    offset = 12;
                    break;
                }
                case 104: {
                    offset = 196;
                    break;
                }
                case 105: {
                    offset = 167;
                    break;
                }
                case 106: {
                    offset = 108;
                    break;
                }
                case 107: {
                    offset = 10;
                    break;
                }
                case 108: {
                    offset = 182;
                    break;
                }
                case 109: {
                    offset = 68;
                    break;
                }
                case 110: {
                    offset = 173;
                    break;
                }
                case 111: {
                    offset = 253;
                    break;
                }
                case 112: {
                    offset = 140;
                    break;
                }
                case 113: {
                    offset = 248;
                    break;
                }
                case 114: {
                    offset = 172;
                    break;
                }
                case 115: {
                    offset = 195;
                    break;
                }
                case 116: {
                    offset = 151;
                    break;
                }
                case 117: {
                    offset = 203;
                    break;
                }
                case 118: {
                    offset = 158;
                    break;
                }
                case 119: {
                    offset = 135;
                    break;
                }
                case 120: {
                    offset = 58;
                    break;
                }
                case 121: {
                    offset = 143;
                    break;
                }
                case 122: {
                    offset = 189;
                    break;
                }
                case 123: {
                    offset = 171;
                    break;
                }
                case 124: {
                    offset = 33;
                    break;
                }
                case 125: {
                    offset = 198;
                    break;
                }
                case 126: {
                    offset = 148;
                    break;
                }
                case 127: {
                    offset = 37;
                    break;
                }
                case 128: {
                    offset = 44;
                    break;
                }
                case 129: {
                    offset = 22;
                    break;
                }
                case 130: {
                    offset = 184;
                    break;
                }
                case 131: {
                    offset = 130;
                    break;
                }
                case 132: {
                    offset = 162;
                    break;
                }
                case 133: {
                    offset = 38;
                    break;
                }
                case 134: {
                    offset = 232;
                    break;
                }
                case 135: {
                    offset = 192;
                    break;
                }
                case 136: {
                    offset = 235;
                    break;
                }
                case 137: {
                    offset = 28;
                    break;
                }
                case 138: {
                    offset = 63;
                    break;
                }
                case 139: {
                    offset = 1;
                    break;
                }
                case 140: {
                    offset = 226;
                    break;
                }
                case 141: {
                    offset = 60;
                    break;
                }
                case 142: {
                    offset = 3;
                    break;
                }
                case 143: {
                    offset = 46;
                    break;
                }
                case 144: {
                    offset = 25;
                    break;
                }
                case 145: {
                    offset = 228;
                    break;
                }
                case 146: {
                    offset = 80;
                    break;
                }
                case 147: {
                    offset = 81;
                    break;
                }
                case 148: {
                    offset = 77;
                    break;
                }
                case 149: {
                    offset = 92;
                    break;
                }
                case 150: {
                    offset = 129;
                    break;
                }
                case 151: {
                    offset = 79;
                    break;
                }
                case 152: {
                    offset = 59;
                    break;
                }
                case 153: {
                    offset = 177;
                    break;
                }
                case 154: {
                    offset = 230;
                    break;
                }
                case 155: {
                    offset = 207;
                    break;
                }
                case 156: {
                    offset = 239;
                    break;
                }
                case 157: {
                    offset = 110;
                    break;
                }
                case 158: {
                    offset = 152;
                    break;
                }
                case 159: {
                    offset = 70;
                    break;
                }
                case 160: {
                    offset = 138;
                    break;
                }
                case 161: {
                    offset = 120;
                    break;
                }
                case 162: {
                    offset = 97;
                    break;
                }
                case 163: {
                    offset = 191;
                    break;
                }
                case 164: {
                    offset = 224;
                    break;
                }
                case 165: {
                    offset = 118;
                    break;
                }
                case 166: {
                    offset = 237;
                    break;
                }
                case 167: {
                    offset = 210;
                    break;
                }
                case 168: {
                    offset = 107;
                    break;
                }
                case 169: {
                    offset = 144;
                    break;
                }
                case 170: {
                    offset = 174;
                    break;
                }
                case 171: {
                    offset = 156;
                    break;
                }
                case 172: {
                    offset = 154;
                    break;
                }
                case 173: {
                    offset = 2;
                    break;
                }
                case 174: {
                    offset = 218;
                    break;
                }
                case 175: {
                    offset = 69;
                    break;
                }
                case 176: {
                    offset = 40;
                    break;
                }
                case 177: {
                    offset = 168;
                    break;
                }
                case 178: {
                    offset = 75;
                    break;
                }
                case 179: {
                    offset = 41;
                    break;
                }
                case 180: {
                    offset = 61;
                    break;
                }
                case 181: {
                    offset = 231;
                    break;
                }
                case 182: {
                    offset = 244;
                    break;
                }
                case 183: {
                    offset = 20;
                    break;
                }
                case 184: {
                    offset = 211;
                    break;
                }
                case 185: {
                    offset = 105;
                    break;
                }
                case 186: {
                    offset = 175;
                    break;
                }
                case 187: {
                    offset = 72;
                    break;
                }
                case 188: {
                    offset = 34;
                    break;
                }
                case 189: {
                    offset = 240;
                    break;
                }
                case 190: {
                    offset = 176;
                    break;
                }
                case 191: {
                    offset = 165;
                    break;
                }
                case 192: {
                    offset = 220;
                    break;
                }
                case 193: {
                    offset = 122;
                    break;
                }
                case 194: {
                    offset = 89;
                    break;
                }
                case 195: {
                    offset = 190;
                    break;
                }
                case 196: {
                    offset = 23;
                    break;
                }
                case 197: {
                    offset = 47;
                    break;
                }
                case 198: {
                    offset = 67;
                    break;
                }
                case 199: {
                    offset = 86;
                    break;
                }
                case 200: {
                    offset = 181;
                    break;
                }
                case 201: {
                    offset = 247;
                    break;
                }
                case 202: {
                    offset = 170;
                    break;
                }
                case 203: {
                    offset = 127;
                    break;
                }
                case 204: {
                    offset = 71;
                    break;
                }
                case 205: {
                    offset = 233;
                    break;
                }
                case 206: {
                    offset = 214;
                    break;
                }
                case 207: {
                    offset = 36;
                    break;
                }
                case 208: {
                    offset = 242;
                    break;
                }
                case 209: {
                    offset = 255;
                    break;
                }
                case 210: {
                    offset = 254;
                    break;
                }
                case 211: {
                    offset = 153;
                    break;
                }
                case 212: {
                    offset = 84;
                    break;
                }
                case 213: {
                    offset = 161;
                    break;
                }
                case 214: {
                    offset = 85;
                    break;
                }
                case 215: {
                    offset = 87;
                    break;
                }
                case 216: {
                    offset = 99;
                    break;
                }
                case 217: {
                    offset = 126;
                    break;
                }
                case 218: {
                    offset = 106;
                    break;
                }
                case 219: {
                    offset = 134;
                    break;
                }
                case 220: {
                    offset = 54;
                    break;
                }
                case 221: {
                    offset = 121;
                    break;
                }
                case 222: {
                    offset = 213;
                    break;
                }
                case 223: {
                    offset = 187;
                    break;
                }
                case 224: {
                    offset = 222;
                    break;
                }
                case 225: {
                    offset = 98;
                    break;
                }
                case 226: {
                    offset = 9;
                    break;
                }
                case 227: {
                    offset = 197;
                    break;
                }
                case 228: {
                    offset = 238;
                    break;
                }
                case 229: {
                    offset = 18;
                    break;
                }
                case 230: {
                    offset = 43;
                    break;
                }
                case 231: {
                    offset = 83;
                    break;
                }
                case 232: {
                    offset = 114;
                    break;
                }
                case 233: {
                    offset = 186;
                    break;
                }
                case 234: {
                    offset = 183;
                    break;
                }
                case 235: {
                    offset = 55;
                    break;
                }
                case 236: {
                    offset = 76;
                    break;
                }
                case 237: {
                    offset = 32;
                    break;
                }
                case 238: {
                    offset = 29;
                    break;
                }
                case 239: {
                    offset = 119;
                    break;
                }
                case 240: {
                    offset = 241;
                    break;
                }
                case 241: {
                    offset = 136;
                    break;
                }
                case 242: {
                    offset = 49;
                    break;
                }
                case 243: {
                    offset = 125;
                    break;
                }
                case 244: {
                    offset = 57;
                    break;
                }
                case 245: {
                    offset = 45;
                    break;
                }
                case 246: {
                    offset = 179;
                    break;
                }
                case 247: {
                    offset = 30;
                    break;
                }
                case 248: {
                    offset = 90;
                    break;
                }
                case 249: {
                    offset = 132;
                    break;
                }
                case 250: {
                    offset = 93;
                    break;
                }
                case 251: {
                    offset = 91;
                    break;
                }
                case 252: {
                    offset = 35;
                    break;
                }
                case 253: {
                    offset = 252;
                    break;
                }
                case 254: {
                    offset = 21;
                    break;
                }
                default: {
                    offset = 100;
                    break;
                }
            }
            // Two running keys come from charKey XOR salt: its low byte for even positions and its
            // second byte for odd ones, each reduced by the offset and wrapped into 0–255. For
            // example a low byte of 10 with offset 82 gives 10 - 82 = -72, plus 256 = 184.
            int mixed = charKey ^ salt;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // After each character its running key is rotated right by 3 within eight bits and
            // XORed with the character just produced, so each output depends on all earlier
            // outputs of the same parity. For example 184 (0xB8) rotates to 0x17, which is 23,
            // before that XOR.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned and stored in the slot, so later calls return the same instance without
            // repeating the work.
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T never fails at run time, so the original throwable, checked or
        // not, propagates unchanged; callers write throw sneakyThrow(...) only so Java's flow
        // analysis sees the branch end.
        throw (T) thrown;
    }
}
