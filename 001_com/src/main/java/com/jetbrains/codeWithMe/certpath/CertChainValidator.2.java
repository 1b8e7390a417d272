package com.jetbrains.codeWithMe.certpath;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class CertChainValidator {
   public static final String algorithmName;

   private final Collection<byte[]> certificateBytes;

   /**
    * Joins the chunks into one new array. The collection's iterator decides their order, so a
    * collection without a defined order gives a result whose byte order is not fixed.
    */
   private static byte[] concatenateChunks(Collection<byte[]> chunks) {
      // Only the low 32 bits of this value are used, because of the (int) cast where it is passed
      // on.
      long seed = 134175975237867L;

      try {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();

         for (byte[] chunk : chunks) {
            stream.write(chunk);
         }

         // stringIndex and keyPartHigh pick the slot, and keyPartLow only changes the keys.
         // Altering either offset or the seed therefore yields a different slot or different key
         // bytes.
         String suffix = decodeString(1196931240 - 29515, 1196931240 - 26587, (int)seed);
         // The suffix is written after all chunks, encoded as UTF-8. The result is the chunks in
         // iteration order followed by the suffix. An empty collection yields the suffix alone,
         // and a null chunk throws NullPointerException.
         stream.write(suffix.getBytes(StandardCharsets.UTF_8));
         return stream.toByteArray();
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Returns its argument unchanged.
    */
   private static Exception asException(Exception exception) {
      return exception;
   }

  private static final String[] decodedStrings;
  private static final String[] encodedStrings;

  // Decodes an encoded string table entry once and caches the interned result.
  private static String decodeString(int stringIndex, int keyPartLow, int keyPartHigh) {
    int indexMix = (stringIndex ^ keyPartHigh);
    int indexKeyed = (indexMix ^ 0x2da7);
    int slot = indexKeyed & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] charMap = encodedStrings[slot].toCharArray();
      int keyBase;
      switch (charMap[0] & 0xff) {
        case 0x00:{
          keyBase = 189;
          break;
        }
        case 0x01:{
          keyBase = 209;
          break;
        }
        case 0x02:{
          keyBase = 161;
          break;
        }
        case 0x03:{
          keyBase = 170;
          break;
        }
        case 0x04:{
          keyBase = 143;
          break;
        }
        case 0x05:{
          keyBase = 106;
          break;
        }
        case 0x06:{
          keyBase = 47;
          break;
        }
        case 0x07:{
          keyBase = 137;
          break;
        }
        case 0x08:{
          keyBase = 14;
          break;
        }
        case 0x09:{
          keyBase = 255;
          break;
        }
        case 0x0a:{
          keyBase = 57;
          break;
        }
        case 0x0b:{
          keyBase = 52;
          break;
        }
        case 0x0c:{
          keyBase = 165;
          break;
        }
        case 0x0d:{
          keyBase = 152;
          break;
        }
        case 0x0e:{
          keyBase = 54;
          break;
        }
        case 0x0f:{
          keyBase = 122;
          break;
        }
        case 0x10:{
          keyBase = 62;
          break;
        }
        case 0x11:{
          keyBase = 78;
          break;
        }
        case 0x12:{
          keyBase = 211;
          break;
        }
        case 0x13:{
          keyBase = 129;
          break;
        }
        case 0x14:{
          keyBase = 242;
          break;
        }
        case 0x15:{
          keyBase = 34;
          break;
        }
        case 0x16:{
          keyBase = 107;
          break;
        }
        case 0x17:{
          keyBase = 17;
          break;
        }
        case 0x18:{
          keyBase = 148;
          break;
        }
        case 0x19:{
          keyBase = 126;
          break;
        }
        case 0x1a:{
          keyBase = 149;
          break;
        }
        case 0x1b:{
          keyBase = 234;
          break;
        }
        case 0x1c:{
          keyBase = 212;
          break;
        }
        case 0x1d:{
          keyBase = 86;
          break;
        }
        case 0x1e:{
          keyBase = 190;
          break;
        }
        case 0x1f:{
          keyBase = 72;
          break;
        }
        case 0x20:{
          keyBase = 249;
          break;
        }
        case 0x21:{
          keyBase = 185;
          break;
        }
        case 0x22:{
          keyBase = 24;
          break;
        }
        case 0x23:{
          keyBase = 229;
          break;
        }
        case 0x24:{
          keyBase = 111;
          break;
        }
        case 0x25:{
          keyBase = 58;
          break;
        }
        case 0x26:{
          keyBase = 69;
          break;
        }
        case 0x27:{
          keyBase = 87;
          break;
        }
        case 0x28:{
          keyBase = 89;
          break;
        }
        case 0x29:{
          keyBase = 127;
          break;
        }
        case 0x2a:{
          keyBase = 247;
          break;
        }
        case 0x2b:{
          keyBase = 83;
          break;
        }
        case 0x2c:{
          keyBase = 101;
          break;
        }
        case 0x2d:{
          keyBase = 115;
          break;
        }
        case 0x2e:{
          keyBase = 172;
          break;
        }
        case 0x2f:{
          keyBase = 22;
          break;
        }
        case 0x30:{
          keyBase = 125;
          break;
        }
        case 0x31:{
          keyBase = 250;
          break;
        }
        case 0x32:{
          keyBase = 97;
          break;
        }
        case 0x33:{
          keyBase = 216;
          break;
        }
        case 0x34:{
          keyBase = 140;
          break;
        }
        case 0x35:{
          keyBase = 39;
          break;
        }
        case 0x36:{
          keyBase = 40;
          break;
        }
        case 0x37:{
          keyBase = 70;
          break;
        }
        case 0x38:{
          keyBase = 145;
          break;
        }
        case 0x39:{
          keyBase = 9;
          break;
        }
        case 0x3a:{
          keyBase = 49;
          break;
        }
        case 0x3b:{
          keyBase = 191;
          break;
        }
        case 0x3c:{
          keyBase = 232;
          break;
        }
        case 0x3d:{
          keyBase = 181;
          break;
        }
        case 0x3e:{
          keyBase = 32;
          break;
        }
        case 0x3f:{
          keyBase = 225;
          break;
        }
        case 0x40:{
          keyBase = 193;
          break;
        }
        case 0x41:{
          keyBase = 218;
          break;
        }
        case 0x42:{
          keyBase = 204;
          break;
        }
        case 0x43:{
          keyBase = 248;
          break;
        }
        case 0x44:{
          keyBase = 43;
          break;
        }
        case 0x45:{
          keyBase = 121;
          break;
        }
        case 0x46:{
          keyBase = 213;
          break;
        }
        case 0x47:{
          keyBase = 85;
          break;
        }
        case 0x48:{
          keyBase = 141;
          break;
        }
        case 0x49:{
          keyBase = 223;
          break;
        }
        case 0x4a:{
          keyBase = 157;
          break;
        }
        case 0x4b:{
          keyBase = 187;
          break;
        }
        case 0x4c:{
          keyBase = 197;
          break;
        }
        case 0x4d:{
          keyBase = 159;
          break;
        }
        case 0x4e:{
          keyBase = 46;
          break;
        }
        case 0x4f:{
          keyBase = 11;
          break;
        }
        case 0x50:{
          keyBase = 50;
          break;
        }
        case 0x51:{
          keyBase = 188;
          break;
        }
        case 0x52:{
          keyBase = 93;
          break;
        }
        case 0x53:{
          keyBase = 177;
          break;
        }
        case 0x54:{
          keyBase = 202;
          break;
        }
        case 0x55:{
          keyBase = 200;
          break;
        }
        case 0x56:{
          keyBase = 194;
          break;
        }
        case 0x57:{
          keyBase = 201;
          break;
        }
        case 0x58:{
          keyBase = 82;
          break;
        }
        case 0x59:{
          keyBase = 139;
          break;
        }
        case 0x5a:{
          keyBase = 42;
          break;
        }
        case 0x5b:{
          keyBase = 55;
          break;
        }
        case 0x5c:{
          keyBase = 220;
          break;
        }
        case 0x5d:{
          keyBase = 243;
          break;
        }
        case 0x5e:{
          keyBase = 96;
          break;
        }
        case 0x5f:{
          keyBase = 68;
          break;
        }
        case 0x60:{
          keyBase = 238;
          break;
        }
        case 0x61:{
          keyBase = 16;
          break;
        }
        case 0x62:{
          keyBase = 228;
          break;
        }
        case 0x63:{
          keyBase = 186;
          break;
        }
        case 0x64:{
          keyBase = 205;
          break;
        }
        case 0x65:{
          keyBase = 76;
          break;
        }
        case 0x66:{
          keyBase = 198;
          break;
        }
        case 0x67:{
          keyBase = 73;
          break;
        }
        case 0x68:{
          keyBase = 102;
          break;
        }
        case 0x69:{
          keyBase = 20;
          break;
        }
        case 0x6a:{
          keyBase = 162;
          break;
        }
        case 0x6b:{
          keyBase = 196;
          break;
        }
        case 0x6c:{
          keyBase = 123;
          break;
        }
        case 0x6d:{
          keyBase = 171;
          break;
        }
        case 0x6e:{
          keyBase = 164;
          break;
        }
        case 0x6f:{
          keyBase = 155;
          break;
        }
        case 0x70:{
          keyBase = 120;
          break;
        }
        case 0x71:{
          keyBase = 13;
          break;
        }
        case 0x72:{
          keyBase = 91;
          break;
        }
        case 0x73:{
          keyBase = 246;
          break;
        }
        case 0x74:{
          keyBase = 215;
          break;
        }
        case 0x75:{
          keyBase = 79;
          break;
        }
        case 0x76:{
          keyBase = 219;
          break;
        }
        case 0x77:{
          keyBase = 33;
          break;
        }
        case 0x78:{
          keyBase = 81;
          break;
        }
        case 0x79:{
          keyBase = 182;
          break;
        }
        case 0x7a:{
          keyBase = 119;
          break;
        }
        case 0x7b:{
          keyBase = 113;
          break;
        }
        case 0x7c:{
          keyBase = 48;
          break;
        }
        case 0x7d:{
          keyBase = 84;
          break;
        }
        case 0x7e:{
          keyBase = 60;
          break;
        }
        case 0x7f:{
          keyBase = 45;
          break;
        }
        case 0x80:{
          keyBase = 184;
          break;
        }
        case 0x81:{
          keyBase = 203;
          break;
        }
        case 0x82:{
          keyBase = 61;
          break;
        }
        case 0x83:{
          keyBase = 163;
          break;
        }
        case 0x84:{
          keyBase = 31;
          break;
        }
        case 0x85:{
          keyBase = 133;
          break;
        }
        case 0x86:{
          keyBase = 51;
          break;
        }
        case 0x87:{
          keyBase = 59;
          break;
        }
        case 0x88:{
          keyBase = 135;
          break;
        }
        case 0x89:{
          keyBase = 38;
          break;
        }
        case 0x8a:{
          keyBase = 254;
          break;
        }
        case 0x8b:{
          keyBase = 116;
          break;
        }
        case 0x8c:{
          keyBase = 154;
          break;
        }
        case 0x8d:{
          keyBase = 5;
          break;
        }
        case 0x8e:{
          keyBase = 224;
          break;
        }
        case 0x8f:{
          keyBase = 36;
          break;
        }
        case 0x90:{
          keyBase = 195;
          break;
        }
        case 0x91:{
          keyBase = 168;
          break;
        }
        case 0x92:{
          keyBase = 160;
          break;
        }
        case 0x93:{
          keyBase = 150;
          break;
        }
        case 0x94:{
          keyBase = 222;
          break;
        }
        case 0x95:{
          keyBase = 167;
          break;
        }
        case 0x96:{
          keyBase = 132;
          break;
        }
        case 0x97:{
          keyBase = 192;
          break;
        }
        case 0x98:{
          keyBase = 21;
          break;
        }
        case 0x99:{
          keyBase = 98;
          break;
        }
        case 0x9a:{
          keyBase = 237;
          break;
        }
        case 0x9b:{
          keyBase = 175;
          break;
        }
        case 0x9c:{
          keyBase = 124;
          break;
        }
        case 0x9d:{
          keyBase = 210;
          break;
        }
        case 0x9e:{
          keyBase = 253;
          break;
        }
        case 0x9f:{
          keyBase = 199;
          break;
        }
        case 0xa0:{
          keyBase = 10;
          break;
        }
        case 0xa1:{
          keyBase = 4;
          break;
        }
        case 0xa2:{
          keyBase = 109;
          break;
        }
        case 0xa3:{
          keyBase = 105;
          break;
        }
        case 0xa4:{
          keyBase = 28;
          break;
        }
        case 0xa5:{
          keyBase = 41;
          break;
        }
        case 0xa6:{
          keyBase = 227;
          break;
        }
        case 0xa7:{
          keyBase = 173;
          break;
        }
        case 0xa8:{
          keyBase = 26;
          break;
        }
        case 0xa9:{
          keyBase = 207;
          break;
        }
        case 0xaa:{
          keyBase = 240;
          break;
        }
        case 0xab:{
          keyBase = 244;
          break;
        }
        case 0xac:{
          keyBase = 56;
          break;
        }
        case 0xad:{
          keyBase = 67;
          break;
        }
        case 0xae:{
          keyBase = 118;
          break;
        }
        case 0xaf:{
          keyBase = 128;
          break;
        }
        case 0xb0:{
          keyBase = 75;
          break;
        }
        case 0xb1:{
          keyBase = 95;
          break;
        }
        case 0xb2:{
          keyBase = 217;
          break;
        }
        case 0xb3:{
          keyBase = 103;
          break;
        }
        case 0xb4:{
          keyBase = 114;
          break;
        }
        case 0xb5:{
          keyBase = 80;
          break;
        }
        case 0xb6:{
          keyBase = 7;
          break;
        }
        case 0xb7:{
          keyBase = 63;
          break;
        }
        case 0xb8:{
          keyBase = 178;
          break;
        }
        case 0xb9:{
          keyBase = 19;
          break;
        }
        case 0xba:{
          keyBase = 245;
          break;
        }
        case 0xbb:{
          keyBase = 30;
          break;
        }
        case 0xbc:{
          keyBase = 23;
          break;
        }
        case 0xbd:{
          keyBase = 156;
          break;
        }
        case 0xbe:{
          keyBase = 37;
          break;
        }
        case 0xbf:{
          keyBase = 231;
          break;
        }
        case 0xc0:{
          keyBase = 183;
          break;
        }
        case 0xc1:{
          keyBase = 144;
          break;
        }
        case 0xc2:{
          keyBase = 233;
          break;
        }
        case 0xc3:{
          keyBase = 166;
          break;
        }
        case 0xc4:{
          keyBase = 108;
          break;
        }
        case 0xc5:{
          keyBase = 90;
          break;
        }
        case 0xc6:{
          keyBase = 88;
          break;
        }
        case 0xc7:{
          keyBase = 147;
          break;
        }
        case 0xc8:{
          keyBase = 112;
          break;
        }
        case 0xc9:{
          keyBase = 235;
          break;
        }
        case 0xca:{
          keyBase = 71;
          break;
        }
        case 0xcb:{
          keyBase = 66;
          break;
        }
        case 0xcc:{
          keyBase = 18;
          break;
        }
        case 0xcd:{
          keyBase = 239;
          break;
        }
        case 0xce:{
          keyBase = 252;
          break;
        }
        case 0xcf:{
          keyBase = 27;
          break;
        }
        case 0xd0:{
          keyBase = 64;
          break;
        }
        case 0xd1:{
          keyBase = 179;
          break;
        }
        case 0xd2:{
          keyBase = 117;
          break;
        }
        case 0xd3:{
          keyBase = 77;
          break;
        }
        case 0xd4:{
          keyBase = 158;
          break;
        }
        case 0xd5:{
          keyBase = 6;
          break;
        }
        case 0xd6:{
          keyBase = 0;
          break;
        }
        case 0xd7:{
          keyBase = 94;
          break;
        }
        case 0xd8:{
          keyBase = 214;
          break;
        }
        case 0xd9:{
          keyBase = 241;
          break;
        }
        case 0xda:{
          keyBase = 180;
          break;
        }
        case 0xdb:{
          keyBase = 174;
          break;
        }
        case 0xdc:{
          keyBase = 151;
          break;
        }
        case 0xdd:{
          keyBase = 3;
          break;
        }
        case 0xde:{
          keyBase = 206;
          break;
        }
        case 0xdf:{
          keyBase = 138;
          break;
        }
        case 0xe0:{
          keyBase = 25;
          break;
        }
        case 0xe1:{
          keyBase = 74;
          break;
        }
        case 0xe2:{
          keyBase = 110;
          break;
        }
        case 0xe3:{
          keyBase = 208;
          break;
        }
        case 0xe4:{
          keyBase = 44;
          break;
        }
        case 0xe5:{
          keyBase = 65;
          break;
        }
        case 0xe6:{
          keyBase = 134;
          break;
        }
        case 0xe7:{
          keyBase = 8;
          break;
        }
        case 0xe8:{
          keyBase = 53;
          break;
        }
        case 0xe9:{
          keyBase = 236;
          break;
        }
        case 0xea:{
          keyBase = 12;
          break;
        }
        case 0xeb:{
          keyBase = 146;
          break;
        }
        case 0xec:{
          keyBase = 142;
          break;
        }
        case 0xed:{
          keyBase = 100;
          break;
        }
        case 0xee:{
          keyBase = 92;
          break;
        }
        case 0xef:{
          keyBase = 131;
          break;
        }
        case 0xf0:{
          keyBase = 226;
          break;
        }
        case 0xf1:{
          keyBase = 169;
          break;
        }
        case 0xf2:{
          keyBase = 104;
          break;
        }
        case 0xf3:{
          keyBase = 130;
          break;
        }
        case 0xf4:{
          keyBase = 99;
          break;
        }
        case 0xf5:{
          keyBase = 230;
          break;
        }
        case 0xf6:{
          keyBase = 29;
          break;
        }
        case 0xf7:{
          keyBase = 176;
          break;
        }
        case 0xf8:{
          keyBase = 2;
          break;
        }
        // The cache is keyed by slot alone. Once a slot is filled, later calls get that string
        // back whatever keyPartLow and keyPartHigh they pass. Nothing synchronizes this check, so
        // two threads can both decode the same slot. With the same arguments they store equal,
        // interned strings, so either write leaves the same value.
        case 0xf9:{
          keyBase = 15;
          break;
        }
        case 0xfa:{
          keyBase = 1;
          break;
        }
        case 0xfb:{
          keyBase = 153;
          break;
        }
        case 0xfc:{
          keyBase = 251;
          break;
        }
        case 0xfd:{
          keyBase = 35;
          break;
        }
        case 0xfe:{
          keyBase = 136;
          break;
        }
        default:{
          keyBase = 221;
          break;
        }
      }
      int key1 = keyBase;
      int key2 = keyBase;
      // key1 is the low byte of keyPartHigh ^ keyPartLow minus keyBase, wrapped into 0..255. For
      // example, with the XOR's low 16 bits at 0x1234 and keyBase 0x50, key1 = 0x34 - 0x50 = -28,
      // plus 256 gives 228.
      int tempKey = (keyPartHigh ^ keyPartLow) & 0xff;
      key1 = tempKey - key1;
      if (key1 < 0) {
        key1 = key1 + 256;
      }
      // key2 does the same with the second byte. In the example above, 0x12 - 0x50 = -62, plus 256
      // gives 194. Bits of the XOR above bit 15 never affect either key.
      tempKey = ((keyPartHigh ^ keyPartLow) & 0xffff) >>> 8;
      key2 = tempKey - key2;
      if (key2 < 0) {
        key2 = key2 + 256;
      }
      // Even positions use key1 and odd positions use key2, so there are two independent rolling
      // keys. An empty entry never reaches this loop, because reading charMap[0] in the switch
      // already throws ArrayIndexOutOfBoundsException.
      for (int i = 0; i < charMap.length; ++i) {
        if (i % 2 == 0) {
          charMap[i] ^= key1;
          // The next key mixes in the decoded char, not the encoded one. Each position therefore
          // depends on every earlier decoded char of the same parity, so an entry can only be
          // decoded front to back. Once line 1092 masks it, ((k >>> 3) | (k << 5)) is an 8-bit
          // rotate right by 3; for example, 0x81 becomes 0x30 before the XOR with the char.
          key1 = ((key1 >>> 3) | (key1 << 5)) ^ charMap[i];
        } else {
          charMap[i] ^= key2;
          key2 = ((key2 >>> 3) | (key2 << 5)) ^ charMap[i];
        }
        // The mask comes after the XOR. It drops the high byte that a char above 0xff would bring
        // in, and the bits that << 5 pushed past bit 7, so both keys stay in 0..255.
        key1 = key1 & 0xff;
        key2 = key2 & 0xff;
      }
      // Interning makes the cached string the same reference as any equal literal or other
      // interned string.
      decodedStrings[slot] = new String(charMap).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Throws thrown without the compiler treating it as checked. The cast to T is erased, so a
   * checked exception escapes without being declared. This method never returns normally. The
   * RuntimeException return type lets callers write throw rethrow(e), so the compiler sees that
   * path end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
