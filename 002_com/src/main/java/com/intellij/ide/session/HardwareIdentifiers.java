/*
 * Builds a prefixed machine identifier and reads a pair of host identifiers for the current OS,
 * which isVirtualMachine matches against candidate lists and prefixes. The static initializer
 * fills a table of 27 encoded strings. decodeString turns one entry into text on first use and
 * caches it, and every text literal in the class is fetched through it with the caller's key as
 * the third argument. Calls between members go through Method and Field objects resolved by
 * ReflectionHelper from long ids. The key is passed around either as a long or split into an int,
 * char, int triple that the receiver packs back into 48 bits. Failures in getMachineId and
 * isVirtualMachine are rethrown unchanged through sneakyThrow, while queryPlatformIds logs them
 * and returns null.
 */
package com.intellij.ide.session;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Builds a prefixed, anonymized machine identifier and reads hardware identifiers for the current OS.
 * Calls between the members go through {@link ReflectionHelper}.
 */
final class HardwareIdentifiers {
  /**
   * Assigned last in the static initializer, after both string tables are set.
   */
  private static final Logger LOG;

  static {
    // The length must match decodedStringCache, because decodeString indexes both arrays with the
    // same index.
    String[] encodedStrings = new String[27];
    int stringIndex = 0;
    String sourceText = "";
    int sourceLength = "".length();
    // Held as a char because each later chunk length is read straight from a char of sourceText.
    char chunkSize = 25;
    // Starts at -1 because the loop increments it before each substring, so the first chunk begins
    // at 0 and each later chunk begins one past its length char.
    int chunkStart = -1;
    int codeKey = 118;
    boolean lastBlock = false;
    while (true) {
      chunkStart++;
      String currentChunk = sourceText.substring(chunkStart, chunkStart + chunkSize);
      char[] chunkChars = currentChunk.toCharArray();
      int charIndex = 0;
      // every chunk is decoded at least once, even when it is empty
      do {
        // A seven-step mask cycle keyed by position in the chunk; XOR is its own inverse, so the
        // same masks both encode and decode.
        int charMask = switch (charIndex % 7) {
          case 0 -> 9;
          case 1 -> 36;
          case 2 -> 100;
          case 3 -> 61;
          case 4 -> 72;
          case 5 -> 78;
          default -> 6;
        };
        // Example: at charIndex 8, 8 % 7 = 1 gives mask 36, and with codeKey 118 the char is XORed
        // with 118 ^ 36 = 82.
        chunkChars[charIndex] = (char)(chunkChars[charIndex] ^ (codeKey ^ charMask));
        charIndex++;
      }
      while (charIndex < chunkChars.length);
      // Interned so that equal decoded entries share one instance.
      encodedStrings[stringIndex++] = new String(chunkChars).intern();
      // After this step chunkStart points at the char that holds the next chunk's length.
      chunkStart += chunkSize;
      if (chunkStart < sourceLength) {
        // the char after a chunk holds the length of the next one
        chunkSize = sourceText.charAt(chunkStart);
        continue;
      }
      // The loop ends only once the second block's text is used up.
      if (lastBlock) break;
      // the second block has its own first chunk length and key
      lastBlock = true;
      sourceText = "";
      sourceLength = "".length();
      chunkSize = 10;
      chunkStart = -1;
      codeKey = 49;
    }

    // The loop works on locals; the final fields are assigned once, afterwards.
    decodedStrings = encodedStrings;
    decodedStringCache = new String[27];
    LOG = Logger.getInstance(HardwareIdentifiers.class);
  }

  private static final String[] decodedStrings;

  /**
   * Filled lazily, one index at a time, by decodeString; a null slot means the entry has not been
   * decoded yet.
   */
  private static final String[] decodedStringCache;

  /**
   * The table index is key1 ^ key3 ^ 0x124E masked to 16 bits, so callers pass their key as key3
   * and pick key1 so that the XOR lands on 0–26; for index 3, key1 ^ key3 must equal 0x124D. key2
   * ^ key3 supplies the two 8-bit stream keys. Once an index is cached, later calls return the
   * cached string whatever key2 is. An index outside 0–26 throws ArrayIndexOutOfBoundsException.
   */
  private static String decodeString(int key1, int key2, int key3) {
    int mix = key1 ^ key3 ^ 0x124E;
    int lookupIndex = mix & 0xFFFF;

    if (decodedStringCache[lookupIndex] == null) {
      char[] cipherBytes = decodedStrings[lookupIndex].toCharArray();

      // A 256-case lookup on the low byte of the first encoded char; byte 255 falls to the
      // default. That first char is itself decoded by the loop below.
      int keyByte = switch (cipherBytes[0] & 0xFF) {
        case 0 -> 19;
        case 1 -> 119;
        case 2 -> 191;
        case 3 -> 75;
        case 4 -> 24;
        case 5 -> 188;
        case 6 -> 146;
        case 7 -> 202;
        case 8 -> 153;
        case 9 -> 230;
        case 10 -> 133;
        case 11 -> 16;
        case 12 -> 10;
        case 13 -> 160;
        case 14 -> 6;
        case 15 -> 15;
        case 16 -> 136;
        case 17 -> 121;
        case 18 -> 224;
        case 19 -> 59;
        case 20 -> 134;
        case 21 -> 8;
        case 22 -> 35;
        case 23 -> 65;
        case 24 -> 144;
        case 25 -> 159;
        case 26 -> 22;
        case 27 -> 139;
        case 28 -> 173;
        case 29 -> 122;
        case 30 -> 200;
        case 31 -> 34;
        case 32 -> 127;
        case 33 -> 56;
        case 34 -> 223;
        case 35 -> 83;
        case 36 -> 98;
        case 37 -> 101;
        case 38 -> 120;
        case 39 -> 105;
        case 40 -> 128;
        case 41 -> 49;
        case 42 -> 150;
        case 43 -> 171;
        case 44 -> 250;
        case 45 -> 193;
        case 46 -> 254;
        case 47 -> 33;
        case 48 -> 117;
        case 49 -> 208;
        case 50 -> 186;
        case 51 -> 107;
        case 52 -> 31;
        case 53 -> 95;
        case 54 -> 198;
        case 55 -> 100;
        case 56 -> 57;
        case 57 -> 90;
        case 58 -> 12;
        case 59 -> 114;
        case 60 -> 66;
        case 61 -> 48;
        case 62 -> 165;
        case 63 -> 9;
        case 64 -> 187;
        case 65 -> 161;
        case 66 -> 176;
        case 67 -> 207;
        case 68 -> 110;
        case 69 -> 238;
        case 70 -> 80;
        case 71 -> 185;
        case 72 -> 170;
        case 73 -> 203;
        case 74 -> 130;
        case 75 -> 17;
        case 76 -> 92;
        case 77 -> 195;
        case 78 -> 3;
        case 79 -> 89;
        case 80 -> 44;
        case 81 -> 215;
        case 82 -> 45;
        case 83 -> 68;
        case 84 -> 201;
        case 85 -> 211;
        case 86 -> 189;
        case 87 -> 233;
        case 88 -> 131;
        case 89 -> 41;
        case 90 -> 82;
        case 91 -> 5;
        case 92 -> 148;
        case 93 -> 157;
        case 94 -> 172;
        case 95 -> 245;
        case 96 -> 85;
        case 97 -> 226;
        case 98 -> 4;
        case 99 -> 38;
        case 100 -> 228;
        case 101 -> 116;
        case 102 -> 62;
        case 103 -> 152;
        case 104 -> 181;
        case 105 -> 167;
        case 106 -> 60;
        case 107 -> 163;
        case 108 -> 242;
        case 109 -> 71;
        case 110 -> 251;
        case 111 -> 37;
        case 112 -> 53;
        case 113 -> 168;
        case 114 -> 239;
        case 115 -> 7;
        case 116 -> 28;
        case 117 -> 70;
        case 118 -> 220;
        case 119 -> 143;
        case 120 -> 255;
        case 121 -> 43;
        case 122 -> 52;
        case 123 -> 209;
        case 124 -> 123;
        case 125 -> 78;
        case 126 -> 32;
        case 127 -> 156;
        case 128 -> 178;
        case 129 -> 118;
        case 130 -> 84;
        case 131 -> 64;
        case 132 -> 221;
        case 133 -> 91;
        case 134 -> 29;
        case 135 -> 216;
        case 136 -> 246;
        case 137 -> 88;
        case 138 -> 103;
        case 139 -> 13;
        case 140 -> 138;
        case 141 -> 244;
        case 142 -> 205;
        case 143 -> 214;
        case 144 -> 39;
        case 145 -> 227;
        case 146 -> 0;
        case 147 -> 174;
        case 148 -> 177;
        case 149 -> 132;
        case 150 -> 106;
        case 151 -> 69;
        case 152 -> 190;
        case 153 -> 50;
        case 154 -> 27;
        case 155 -> 155;
        case 156 -> 26;
        case 157 -> 213;
        case 158 -> 93;
        case 159 -> 61;
        case 160 -> 175;
        case 161 -> 151;
        case 162 -> 76;
        case 163 -> 222;
        case 164 -> 113;
        case 165 -> 73;
        case 166 -> 232;
        case 167 -> 58;
        case 168 -> 102;
        case 169 -> 23;
        case 170 -> 124;
        case 171 -> 240;
        case 172 -> 14;
        case 173 -> 252;
        case 174 -> 99;
        case 175 -> 253;
        case 176 -> 166;
        case 177 -> 54;
        case 178 -> 112;
        case 179 -> 164;
        case 180 -> 104;
        case 181 -> 180;
        case 182 -> 162;
        case 183 -> 218;
        case 184 -> 135;
        case 185 -> 40;
        case 186 -> 86;
        case 187 -> 51;
        case 188 -> 111;
        case 189 -> 2;
        case 190 -> 108;
        case 191 -> 179;
        case 192 -> 210;
        case 193 -> 81;
        case 194 -> 46;
        case 195 -> 182;
        case 196 -> 197;
        case 197 -> 149;
        case 198 -> 18;
        case 199 -> 129;
        case 200 -> 30;
        case 201 -> 249;
        case 202 -> 192;
        case 203 -> 140;
        case 204 -> 67;
        case 205 -> 21;
        case 206 -> 169;
        case 207 -> 137;
        case 208 -> 79;
        case 209 -> 235;
        case 210 -> 219;
        case 211 -> 199;
        case 212 -> 237;
        case 213 -> 145;
        case 214 -> 1;
        case 215 -> 72;
        case 216 -> 243;
        case 217 -> 236;
        case 218 -> 25;
        case 219 -> 234;
        case 220 -> 196;
        case 221 -> 184;
        case 222 -> 225;
        case 223 -> 87;
        case 224 -> 217;
        case 225 -> 229;
        case 226 -> 212;
        case 227 -> 142;
        case 228 -> 36;
        case 229 -> 125;
        case 230 -> 194;
        case 231 -> 74;
        case 232 -> 158;
        case 233 -> 115;
        case 234 -> 11;
        case 235 -> 126;
        case 236 -> 231;
        case 237 -> 241;
        case 238 -> 20;
        case 239 -> 204;
        case 240 -> 248;
        case 241 -> 109;
        case 242 -> 247;
        case 243 -> 47;
        case 244 -> 55;
        case 245 -> 42;
        case 246 -> 94;
        case 247 -> 77;
        case 248 -> 147;
        case 249 -> 97;
        case 250 -> 96;
        case 251 -> 183;
        case 252 -> 141;
        case 253 -> 206;
        case 254 -> 154;
        default -> 63;
      };

      int keySeed = key2 ^ key3;

      // Low byte of the seed minus keyByte, wrapped into 0–255; example: seed low byte 16 and
      // keyByte 19 give -3, then 253.
      int lowKey = (keySeed & 0xFF) - keyByte;
      if (lowKey < 0) lowKey += 256;

      // Same as lowKey but from bits 8–15 of the seed.
      int highKey = ((keySeed & 0xFFFF) >>> 8) - keyByte;
      if (highKey < 0) highKey += 256;

      // Even positions use lowKey and odd positions use highKey. Each key is fed back from the
      // decoded char, so the chars must be decoded in order from index 0.
      for (int i = 0; i < cipherBytes.length; i++) {
        if (i % 2 == 0) {
          cipherBytes[i] = (char)(cipherBytes[i] ^ lowKey);
          // Rotates the 8-bit key left by 5, then XORs in the decoded char; example: 253 rotates
          // to 191 before the XOR.
          lowKey = ((lowKey << 5) | (lowKey >>> 3)) ^ cipherBytes[i];
          lowKey &= 0xFF;
        }
        else {
          cipherBytes[i] = (char)(cipherBytes[i] ^ highKey);
          highKey = ((highKey << 5) | (highKey >>> 3)) ^ cipherBytes[i];
          highKey &= 0xFF;
        }
      }

      // Interned and cached, so each index is decoded at most once per stored result.
      decodedStringCache[lookupIndex] = new String(cipherBytes).intern();
    }

    return decodedStringCache[lookupIndex];
  }

  /**
   * Anonymizes the given id via {@link MachineIdManager#getAnonymizedMachineId}, converts the result
   * through two reflective calls and prepends one of two prefixes chosen by a reflective check.
   */
  static String getMachineId(String machineUuid, long seedKey) {
    try {
      // Splits seedKey ^ constant into bits 32–63 as an int, bits 16–31 as a char and bits 0–15 as
      // an int, the layout that isVirtualMachine and queryPlatformIds pack back together; example:
      // for seedKey 0 this gives 387, 27687 and 17380.
      long mask = seedKey ^ 0x1836C2743E4L;
      int deobfSeed = (int) (mask >>> 32);
      int light = (int) (mask << 32 >>> 48);
      int deobfStable = (int) (mask << 48 >>> 48);
      // While this flag is non-zero, both the empty check and the anonymization and conversion
      // steps are skipped, and machineUuid itself gets the prefix.
      int bypass = ObfuscationFlags.bypassFlag();

      String machineId = machineUuid;
      if (bypass == 0) {
        // An empty id is rejected with a message from the table; a null id fails at isEmpty with a
        // NullPointerException, which the outer catch rethrows.
        if (machineUuid.isEmpty()) {
          throw new IllegalArgumentException(decodeString(-778293660 + -(char) -24691, 778293660 + (char) -32679, (int) seedKey));
        }
        machineId = MachineIdManager.INSTANCE.getAnonymizedMachineId(machineUuid);
      }

      String converted = machineId;
      if (bypass == 0) {
        if (machineId == null) {
          // A null anonymized id is replaced by a fixed string from the table instead of being
          // converted.
          converted = decodeString(-778293660 + -(char) -24690, -778293660 - 32324, (int) seedKey);
        }
        else {
          // The UTF-8 bytes go to a static method, and its result becomes the receiver of the
          // no-argument call below, which must return a String or the cast fails.
          Object[] bytesArgs = ReflectionHelper.args(machineId.getBytes(StandardCharsets.UTF_8));
          Method bytesMethod = ReflectionHelper.method(-6975499164985232049L, seedKey);
          Object bytesResult;

          try {
            bytesResult = bytesMethod.invoke(null, bytesArgs);
          }
          catch (InvocationTargetException exc) {
            // Unwraps the reflective wrapper so the caller sees the exception the target method
            // threw; the outer catch passes it on unchanged.
            throw exc.getTargetException();
          }

          Object[] resultArgs = ReflectionHelper.noArgs();
          Method resultMethod = ReflectionHelper.method(-7104056669388793536L, seedKey);
          try {
            converted = (String) resultMethod.invoke(bytesResult, resultArgs);
          }
          catch (InvocationTargetException exc) {
            throw exc.getTargetException();
          }
        }
      }

      // The same three parts of the seed-derived mask select the check, and its Boolean result
      // picks the prefix.
      Object[] checkArgs = ReflectionHelper.args(deobfSeed, (char) light, deobfStable);
      Method checkMethod = ReflectionHelper.method(-6975385545041617720L, seedKey);
      boolean matched;
      try {
        matched = (Boolean) checkMethod.invoke(null, checkArgs);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }

      final String result;
      // Both prefixes come from the string table and differ only by index; converted is appended
      // unchanged in either case.
      if (matched) {
        result = decodeString(-778293660 + -(char) -24689, -778293660 - 18058, (int) seedKey) + converted;
      } else {
        result = decodeString(-778293660 + -(char) -24688, 778293660 + 19077, (int) seedKey) + converted;
      }
      return result;
    }
    catch (Throwable e) {
      // sneakyThrow never returns; its RuntimeException return type lets this be written as a
      // throw, which satisfies the compiler for non-void methods.
      throw sneakyThrow(e);
    }
  }

  /**
   * Matches the pair of host identifiers returned by a reflective call against two candidate lists
   * and a series of prefix and substring checks. Any positive check short-circuits to {@code true}.
   */
  private static boolean isVirtualMachine(int mask0, char mask1, int mask2) {
    try {
      // Packs the triple back into 48 bits: mask0 fills bits 32–63, mask1 fills bits 16–31 and the
      // low 16 bits of mask2 fill bits 0–15. The upper bits of mask2 are dropped.
      long raw = ((long)mask0) << 32 | ((((long)mask1) << 48) >>> 32) | ((((long)mask2) << 48) >>> 48);
      long mask = raw ^ 0x242BC54E9D21L;
      int deobfSeed = (int) (mask >>> 32);
      int light = (int) (mask << 32 >>> 48);
      int deobfStable = (int) (mask << 48 >>> 48);
      // When this flag is zero, the null check is skipped and the name-list match is returned
      // without the vendor and prefix checks.
      int checked = ObfuscationFlags.checkFlag();

      Object[] descArgs = ReflectionHelper.args(deobfSeed, (char) light, deobfStable);
      Method descMethod = ReflectionHelper.method(-2533433649843025283L, raw);
      Pair<?, ?> hostDesc;
      try {
        hostDesc = (Pair<?, ?>) descMethod.invoke(null, descArgs);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }

      Object first = hostDesc;
      if (checked != 0) {
        // A missing host description counts as not matched.
        if (hostDesc == null) return false;
        first = hostDesc.first;
      }
      String mName = (String) first;
      String mVendor = (String) hostDesc.second;

      // Six name candidates from the table are passed to a static factory whose result is the
      // receiver of the membership call below.
      Object[] nameListArgs = ReflectionHelper.args(
        decodeString(-1111735740 - -(char) -29965, -1111735740 - -(char) -23114, (int) raw),
        decodeString(-1111735740 - -(char) -29966, 1111735740 - 21403, (int) raw),
        decodeString(-1111735740 - -(char) -29967, 1111735740 - (char) -19228, (int) raw),
        decodeString(-1111735740 - -(char) -29968, 1111735740 - 30946, (int) raw),
        decodeString(-1111735740 - -(char) -29961, 1111735740 - (char) -29822, (int) raw),
        decodeString(-1111735740 - -(char) -29962, 1111735740 - (char) -26864, (int) raw)
      );
      Method nameListMethod = ReflectionHelper.method(-2533391931529261754L, raw);
      Object nameCandidates;
      try {
        nameCandidates = nameListMethod.invoke(null, nameListArgs);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
      Object[] nameArgs = ReflectionHelper.args(mName);
      // The same method id is used for the vendor match, so names and vendors are tested by the
      // same membership method.
      Method matchMethod = ReflectionHelper.method(-2488369653444854145L, raw);
      boolean matched;
      try {
        matched = (Boolean) matchMethod.invoke(nameCandidates, nameArgs);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
      if (checked == 0) return matched;
      // A name match ends the search; otherwise the vendor list is tried next.
      if (matched) return true;

      // Four vendor candidates, built the same way as the name list.
      Object[] vendorListArgs = ReflectionHelper.args(
        decodeString(-1111735740 - -(char) -29963, -1111735740 - -28712, (int) raw),
        decodeString(-1111735740 - -(char) -29964, 1111735740 - 31075, (int) raw),
        decodeString(-1111735740 - -(char) -29957, 1111735740 - 26765, (int) raw),
        decodeString(-1111735740 - -(char) -29958, -1111735740 - -19264, (int) raw)
      );
      Method vendorListMethod = ReflectionHelper.method(-2533329102363571476L, raw);
      Object vendorCandidates;
      try {
        vendorCandidates = vendorListMethod.invoke(null, vendorListArgs);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
      Object[] vendorArgs = ReflectionHelper.args(mVendor);
      Method vendorMatchMethod = ReflectionHelper.method(-2488369653444854145L, raw);
      try {
        matched = (Boolean) vendorMatchMethod.invoke(vendorCandidates, vendorArgs);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
      if (checked == 0) return matched;
      if (matched) return true;

      // From here, prefix and substring tests on the name and vendor decide the result; each
      // pairing of name and vendor that passes returns true at once.
      matched = mName.startsWith(decodeString(-1111735740 - -(char) -29959, 1111735740 - 18116, (int) raw));
      // This branch runs only for positive mask0 and mask1 with the flag set. It returns on a name
      // prefix combined with a vendor prefix, then replaces matched with a second name prefix
      // test.
      if (mask0 > 0 && checked != 0 && mask1 > '\0') {
        if (matched && mVendor.startsWith(decodeString(-1111735740 - -(char) -29960, 1111735740 - 31001, (int) raw))) return true;
        matched = mName.startsWith(decodeString(-1111735740 - -(char) -29985, 1111735740 - 28954, (int) raw));
      }

      // With the flag set and mask0 not negative, a matched name prefix together with either
      // vendor test returns true. matched is then replaced by a third vendor prefix test.
      if (mask0 >= 0 && checked != 0) {
        if (matched) {
          if (mVendor.startsWith(decodeString(-1111735740 - -(char) -29986, -1111735740 - -27609, (int) raw))) return true;
          if (mVendor.contains(decodeString(-1111735740 - -(char) -29987, 1111735740 - 18689, (int) raw))) return true;
        }
        matched = mVendor.startsWith(decodeString(-1111735740 - -(char) -29988, 1111735740 - 25787, (int) raw));
      }

      // Whatever matched holds last decides the result: the vendor prefix test when the block
      // above ran, otherwise the last name prefix test.
      return matched;
    }
    catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  /**
   * Picks one of three reflective identifier lookups by the current OS; on any failure the error is
   * logged at debug level and {@code null} is returned.
   */
  @SuppressWarnings("unchecked")
  private static Pair<String, String> queryPlatformIds(int key0, char key1, int key2) throws IllegalAccessException {
    // Packs the triple into 48 bits, as isVirtualMachine does; each OS branch gets this mask XORed
    // with its own constant.
    long mask = ((long)key0) << 32 | ((((long)key1) << 48) >>> 32) | ((((long)key2) << 48) >>> 48);
    long win = mask ^ 0x5B64A035007BL;
    long mac = mask ^ 0x4A804A078547L;
    long linux = mask ^ 0x4172B6E11815L;
    try {
      Object[] osArgs;
      Method osMethod;
      // An int table read from a reflective static field maps OS.CURRENT.ordinal() to 1, 2 or 3;
      // any other value returns null. An ordinal past the table's end throws inside the try, so it
      // is logged and null is returned.
      switch (((int[]) ReflectionHelper.field(4753430231186558066L, mask).get(null))[OS.CURRENT.ordinal()]) {
        case 1 -> {
          osArgs = ReflectionHelper.args(win);
          osMethod = ReflectionHelper.method(4753514963999510978L, mask);
        }
        case 2 -> {
          osArgs = ReflectionHelper.args(mac);
          osMethod = ReflectionHelper.method(4751358193175424685L, mask);
        }
        case 3 -> {
          osArgs = ReflectionHelper.args(linux);
          osMethod = ReflectionHelper.method(4751373590241559792L, mask);
        }
        default -> {
          return null;
        }
      }
      try {
        // The chosen method must return a Pair of strings; the unchecked cast is not verified
        // until the values are used.
        return (Pair<String, String>) osMethod.invoke(null, osArgs);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
    }
    catch (Throwable e) {
      ((Logger) ReflectionHelper.field(4751481537524461640L, mask).get(null)).debug(e);
      return null;
    }
  }

  /**
   * Runs a WMI query (JNA + {@code Ole32.CoInitializeEx}) and returns two of its property values.
   */
  private static Pair<String, String> queryWindowsIds(long seedKey) throws Exception {
    // When this flag is zero, the empty-result and type checks below are skipped.
    int checked = ObfuscationFlags.checkFlag();
    // 2 = COINIT_APARTMENTTHREADED
    Ole32.INSTANCE.CoInitializeEx(null, 2);
    final int WMI_TIMEOUT_MILLIS = 2000;
    final WbemcliUtil.WmiQuery<WmiProperty> wmiQuery = new WbemcliUtil.WmiQuery<>(
      decodeString(-657971400 + -(char) -10565, 658102470 - (char) -4619, (int) seedKey), WmiProperty.class);
    // execute is given a 2000 ms timeout.
    final WbemcliUtil.WmiResult<WmiProperty> wmiResult = wmiQuery.execute(WMI_TIMEOUT_MILLIS);
    Object firstValue = wmiResult;
    if (checked != 0) {
      // A query with no rows yields null rather than an index error.
      if (wmiResult.getResultCount() <= 0) {
        return null;
      }
      // Both values are read from row 0, with the enum properties taken from reflective static
      // fields.
      firstValue = wmiResult.getValue((WmiProperty) ReflectionHelper.field(4723057625004660323L, seedKey).get(null), 0);
    }
    final Object secondValue = wmiResult.getValue((WmiProperty) ReflectionHelper.field(4722661701894336496L, seedKey).get(null), 0);
    // A value that is null or not a String makes the whole result null.
    if (checked != 0 && (!(firstValue instanceof String) || !(secondValue instanceof String))) {
      return null;
    }
    final String first = (String) firstValue;
    final String second = (String) secondValue;
    return new Pair<>(first, second);
  }

  /**
   * Reads two byte-array properties of a matching IOKit service and returns them as strings.
   */
  private static Pair<String, String> queryMacIds(long key) {
    int checked = ObfuscationFlags.checkFlag();
    // The service is looked up by a name from the table; getMatchingService returns null when no
    // service matches.
    final IOKit.IOService service = IOKitUtil.getMatchingService(decodeString(854969610 + 2102, -854969610 - 12476, (int) key));
    int firstPropertyKey = checked;
    // A null service returns null only for a positive key with the flag set.
    if (key > 0L) {
      if (checked != 0 && service == null) {
        return null;
      }
      // For a positive key, the first property name comes from this fixed index rather than from
      // the flag value.
      firstPropertyKey = 854969610 + 2105;
    }
    // getByteArrayProperty returns null when the property is absent.
    byte[] firstBytes = service.getByteArrayProperty(decodeString(firstPropertyKey, -854969610 - 1913, (int) key));
    String firstValue = null;
    if (checked == 0 || firstBytes != null) {
      // Native.toString reads the bytes as UTF-8 up to the first NUL byte.
      firstValue = Native.toString(firstBytes, StandardCharsets.UTF_8);
    }
    byte[] secondBytes = service.getByteArrayProperty(decodeString(854969610 + 2104, -854969610 - 4150, (int) key));
    String secondValue = null;
    if (checked == 0 || secondBytes != null) {
      secondValue = Native.toString(secondBytes, StandardCharsets.UTF_8);
    }
    // Released before the null checks below, so neither early return keeps the service handle.
    service.release();
    String present = firstValue;
    // With a non-negative key and the flag set, both values must be present. Otherwise only the
    // first value must be non-null.
    if (key >= 0L && checked != 0) {
      if (firstValue == null) {
        return null;
      }
      present = secondValue;
    }
    if (present != null) {
      return new Pair<>(firstValue, secondValue);
    } else {
      return null;
    }
  }

  /**
   * Reads two files under one directory, with every path taken from the string table, and trims
   * the surrounding whitespace such as a trailing newline. A missing or unreadable file throws an
   * IOException to the caller.
   */
  private static Pair<String, String> queryLinuxIds(long key) throws Exception {
    final var directory = Path.of(decodeString(-837537300 + -(char) -5683, -837668370 - -(char) -2384, (int) key));
    final var firstValue = Files.readString(directory.resolve(decodeString(-837537300 + -(char) -5682, 837537300 + (char) -7746, (int) key))).trim();
    final var secondValue = Files.readString(directory.resolve(decodeString(-837537300 + -(char) -5681, 837537300 + (char) -4723, (int) key))).trim();
    return new Pair<>(firstValue, secondValue);
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the throwable is thrown as it is, checked or not, and the
    // declared return is never reached.
    throw (T) thrown;
  }
}
