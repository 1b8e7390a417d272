/*
 * Builds an immutable record of five fields from a list of DOM nodes and returns the fields
 * through accessors that each take a long key. parse walks sibling nodes and compares each
 * element's tag name, ignoring case, against strings from decodeString. From the matching elements
 * it fills name, type, value and path from element text, and entries from child nodes, by invoking
 * helper methods looked up through ReflectionHelper. parseEntries turns qualifying child elements
 * into ConfigEntry objects built from their attributes, and readText yields an element's
 * first-child text. Every tag, attribute and message string comes from decodeString, which reads a
 * table filled once by the static initializer and caches each result, so the key passed in decides
 * which strings are produced.
 */
package com.jetbrains.beaninfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

/**
 * Instances come only from parse, since the constructor is private; once built, no field changes.
 */
public class ServerConfig {


  /**
   * Set once in the constructor; the getters below reach these fields through
   * ReflectionHelper.findField rather than reading them directly.
   */
  private final String name;
  private final String type;
  private final String value;
  private final String path;
  /**
   * Wrapped as an unmodifiable view in the constructor, so callers holding the list cannot change
   * it, though changes to the list passed in would still show through the view.
   */
  private final List<ConfigEntry> entries;
  /**
   * Filled by the static initializer with fifteen entries; decodeString reads from it by slot
   * index.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Starts with every slot null and is filled lazily by decodeString, one slot per ENCODED_STRINGS
   * entry, so each slot is computed at most once.
   */
  private static final String[] DECODED_STRINGS;


  /**
   * entries must not be null, because Collections.unmodifiableList rejects a null list.
   */
  private ServerConfig(String name, String type, String value, String path, List<ConfigEntry> entries) {
    this.name = name;
    this.type = type;
    this.value = value;
    this.path = path;
    this.entries = Collections.unmodifiableList(entries);
  }

  /**
   * Scans nodeList in document order and builds one ConfigEntry for each qualifying element. The
   * key l feeds every decodeString call, so the tag and attribute names compared against depend on
   * it. When l is positive, non-element nodes and elements with another tag are passed over.
   * Duplicates are not merged: two matching elements with the same key give two entries.
   */
  private static List<ConfigEntry> parseEntries(NodeList nodeList, long l) {
    List<ConfigEntry> list = new ArrayList<>();
    // Read once before the loop; if false, the first pass breaks out and an empty list is
    // returned, as it is for an empty nodeList.
    boolean enabled = ControlFlags.isEnabled();
    int i = 0;
    while (i < nodeList.getLength()) {
      Node n = nodeList.item(i);
      if (!enabled) {
        break;
      }
      // Only elements carry attributes and a tag name, so text and comment nodes are stepped past.
      if (l >= 0L && !(n instanceof Element)) {
        i++;
        continue;
      }
      Element element = (Element) n;
      // The comparison ignores case, so an element whose tag differs from the expected name only
      // in letter case still matches.
      if (l >= 0L && !decodeString(-2074444890 - -(char) -12714, 2074444890 - (char) -17318, (int) l).equalsIgnoreCase(element.getTagName())) {
        i++;
        continue;
      }
      // Under the DOM rules getAttribute returns an empty string, not null, when the attribute is
      // absent and has no default, so the empty check below covers the absent case.
      String attribute = element.getAttribute(decodeString(-2074444890 - -(char) -12713, -2074444890 - -(char) -30057, (int) l));
      String key = attribute;
      // The element is kept when this first attribute is empty or reads as true;
      // Boolean.parseBoolean ignores case, so "TRUE" keeps it while "false" or "no" excludes it.
      // For a kept element the key comes from a second attribute instead.
      if (attribute == null || l >= 0L && (attribute.isEmpty() || Boolean.parseBoolean(attribute))) {
        key = element.getAttribute(decodeString(-2074444890 - -(char) -12712, -2074444890 - -(char) -20454, (int) l));
      } else if (l >= 0L) {
        // any other non-empty setting excludes the element
        i++;
        continue;
      }
      String value = element.getAttribute(decodeString(-2074444890 - -(char) -12711, 2074444890 - (char) -4431, (int) l));
      if (l <= 0L) {
        // a non-positive key never advances past the current node
        continue;
      }
      // Arguments go to ConfigEntry in a fixed order: key first, then two further attributes of
      // the same element, then the value attribute last.
      if (key != null && value != null) {
        list.add(new ConfigEntry(key, element.getAttribute(decodeString(-2074444890 - -(char) -12718, 2074444890 - (char) -1373, (int) l)), element.getAttribute(decodeString(-2074444890 - -(char) -12717, -2074444890 - -(char) -28951, (int) l)), value));
      }
      i++;
    }
    return list;
  }

  /**
   * Reads the top-level nodes once and assigns each recognised tag's result to its variable, so a
   * later element with the same tag overwrites an earlier one. Two derived keys are made from l by
   * XOR with fixed constants: one for text reads, one for the entries read. After the loop each of
   * the four string fields must be set, or an Exception carrying a message from decodeString is
   * thrown. entries falls back to an empty list when no matching element appears.
   */
  public static ServerConfig parse(NodeList nodeList, long l) throws Exception {
    try {
      // XOR with a constant flips the same bits each time. Example: l = 0x1 gives 0x46311805e970;
      // changing any bit of l changes the same bit here.
      long textKey = l ^ 0x46311805e971L;
      long entriesKey = l ^ 0x61c2596196cfL;
      String name = null;
      // Read once; if false, the loop stops at the first node and the check after the loop throws,
      // so no record is built even for an empty nodeList.
      boolean enabled = ControlFlags.isEnabled();
      String type = null;
      String value = null;
      String path = null;
      List<ConfigEntry> entries = Collections.emptyList();
      int i = 0;
      while (i < nodeList.getLength()) {
        Node n = nodeList.item(i);
        if (!enabled) {
          break;
        }
        if (l <= 0L) {
          // a non-positive key never advances past the current node
          continue;
        }
        // Tag matching needs an Element, so other node kinds are stepped past.
        if (!(n instanceof Element)) {
          i++;
          continue;
        }
        Element element = (Element) n;
        String nodeName = element.getTagName();
        // Tags are tried in a fixed order and compared ignoring case; an element that matches none
        // of the five is ignored, and only i advances.
        if (decodeString(-583392570 - -(char) -17297, -583392570 - -28029, (int) l).equalsIgnoreCase(nodeName)) {
          // All four text fields use the same method id and derived key, so each reads element
          // text the same way; only the variable receiving the result differs.
          Object[] args = ReflectionHelper.textArgs(textKey, element);
          Method method = ReflectionHelper.findMethod(1061861474717843103L, l);
          try {
            name = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException lets the exception thrown inside the invoked
            // method propagate itself; the outer catch then passes it on unchanged through
            // rethrow.
            throw e.getTargetException();
          }
        } else if (decodeString(-583392570 - -(char) -17298, -583392570 - -(char) -13884, (int) l).equalsIgnoreCase(nodeName)) {
          Object[] args = ReflectionHelper.textArgs(textKey, element);
          Method method = ReflectionHelper.findMethod(1061861474717843103L, l);
          try {
            type = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else if (decodeString(-583392570 - -(char) -17291, 583392570 - (char) -25243, (int) l).equalsIgnoreCase(nodeName)) {
          Object[] args = ReflectionHelper.textArgs(textKey, element);
          Method method = ReflectionHelper.findMethod(1061861474717843103L, l);
          try {
            value = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else if (decodeString(-583392570 - -(char) -17292, 583392570 - (char) -11351, (int) l).equalsIgnoreCase(nodeName)) {
          Object[] args = ReflectionHelper.textArgs(textKey, element);
          Method method = ReflectionHelper.findMethod(1061861474717843103L, l);
          try {
            path = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else if (decodeString(-583392570 - -(char) -17293, -583392570 - -(char) -20577, (int) l).equalsIgnoreCase(nodeName)) {
          // Passes the element's child nodes rather than the element, together with the second
          // derived key. The result is cast to a List of ConfigEntry without any runtime check of
          // its elements.
          Object[] args = ReflectionHelper.entryArgs(element.getChildNodes(), entriesKey);
          Method method = ReflectionHelper.findMethod(1061864458257180538L, l);
          try {
            entries = (List<ConfigEntry>) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        i++;
      }
      // Checked after the loop, so a disabled flag fails the call even when nodeList is empty.
      if (!enabled) {
        throw new Exception(decodeString(-583392570 - -(char) -17289, 583392570 - (char) -15308, (int) l));
      }
      // A negative key is rejected before any required field is examined.
      if (l < 0L) {
        throw new Exception(decodeString(-583392570 - -(char) -17288, 583392570 - (char) -10620, (int) l));
      }
      // Required fields are checked in the order name, type, value, path, so the first one missing
      // decides which message is thrown.
      if (name == null) throw new Exception(decodeString(-583392570 - -(char) -17294, -583392570 - -(char) -11748, (int) l));
      if (type == null) throw new Exception(decodeString(-583392570 - -(char) -17287, -583392570 - -(char) -11410, (int) l));
      if (value == null) throw new Exception(decodeString(-583392570 - -(char) -17288, 583392570 - (char) -10620, (int) l));
      if (path == null) throw new Exception(decodeString(-583392570 - -(char) -17289, 583392570 - (char) -15308, (int) l));
      // entries may still be the empty list from Collections.emptyList when no entries element was
      // seen; the constructor wraps it again.
      return new ServerConfig(name, type, value, path, entries);
    }
    catch (Throwable undeclared) {
      // Any Throwable, checked or not, leaves this method unchanged and unwrapped. rethrow always
      // throws, so the throw keyword here is reached only at compile time and lets the method end
      // without a return.
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns the node value of the element's first child. In direct mode that value is returned
   * untrimmed and without a null check on the child. Otherwise a missing child, or a first child
   * with no node value such as a nested element under the DOM rules, gives null; any text is
   * trimmed, so "  8080 \n" becomes "8080".
   */
  private static String readText(long l, Element element) {
    boolean direct = ControlFlags.isDirect();
    Node firstChild = element.getFirstChild();
    if (direct) {
      return firstChild.getNodeValue();
    }
    String result = firstChild == null ? null : firstChild.getNodeValue();
    return result == null ? null : result.trim();
  }

  /**
   * Reads the field through ReflectionHelper.findField with a fixed id and the caller's key
   * instead of returning it directly; any reflective failure leaves unchecked through rethrow. The
   * other getters follow the same pattern with different ids.
   */
  public String getName(long l) {
    try {
      return (String)ReflectionHelper.findField(-692466782183317701L, l).get(this);
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Same lookup pattern as getName, differing only in the field id passed.
   */
  public String getPath(long l) {
    try {
      return (String)ReflectionHelper.findField(-1692154061596628111L, l).get(this);
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Same lookup pattern as getName, differing only in the field id passed.
   */
  public String getType(long l) {
    try {
      return (String)ReflectionHelper.findField(5185419626585910455L, l).get(this);
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Same lookup pattern as getName, differing only in the field id passed.
   */
  public String getValue(long l) {
    try {
      return (String)ReflectionHelper.findField(-3135097484160014723L, l).get(this);
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns a raw List, so callers must cast its elements themselves; the id passed is the only
   * difference from the other getters.
   */
  public List getEntries(long l) {
    try {
      return (List)ReflectionHelper.findField(7856242377166479408L, l).get(this);
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Builds the string table read by decodeString from two chunked sources.
  static {
    // Fifteen slots, matching DECODED_STRINGS; each chunk read below fills the next slot in turn.
    String[] strings = new String[15];
    int count = 0;
    String source = "";
    int sourceLength = ""
        .length();
    // Gives the length of the first chunk; after that, the character following each chunk holds
    // the next chunk's length. Example: with length 8 starting at offset 0, the chunk covers
    // characters 0 to 7, character 8 supplies the next length, and offset moves to 9 on the next
    // pass.
    char chunkLength = '\b';
    int offset = -1;
    // Combined with a position-dependent mask for every character of a chunk; the second source
    // uses its own seed.
    int seed = 3;
    boolean secondPart = false;

    while (true) {
      offset++;
      char[] chars = source.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period seven, so characters at index 0, 7 and 14 share the same
        // mask.
        switch (index % 7) {
        case 0:
          mask = 85;
          break;
        case 1:
          mask = 29;
          break;
        case 2:
          mask = 53;
          break;
        case 3:
          mask = 38;
          break;
        case 4:
          mask = 24;
          break;
        case 5:
          mask = 59;
          break;
        default:
          mask = 43;
          break;
        }
        // Each character is XORed with seed ^ mask; for example seed 3 and mask 85 give 86.
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);

      // Interned so that equal strings share one instance.
      strings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < sourceLength) {
        chunkLength = source.charAt(offset);
        continue;
      }
      // The loop ends only after the second source is used up; after the first, the state is reset
      // below for the second source with its own first length and seed.
      if (secondPart) {
        break;
      }
      source = "";
      sourceLength = ""
          .length();
      chunkLength = '%';
      offset = -1;
      seed = 88;
      secondPart = true;
    }

    // These become input to decodeString's second stage; the cache starts empty, so each slot is
    // processed only on first request.
    ENCODED_STRINGS = strings;
    DECODED_STRINGS = new String[15];
  }

  /**
   * Maps id and key to a table slot, then on first use transforms that slot's text and caches it.
   * Later calls for the same slot return the cached string whatever seed they pass, so seed only
   * matters on the first call. The low 16 bits of id ^ key ^ 0xffffd4e2 must land in 0 to 14, or
   * the array access throws ArrayIndexOutOfBoundsException.
   */
  private static String decodeString(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffffd4e2) & 0xffff;
    if (DECODED_STRINGS[index] == null) {
      char[] chars = ENCODED_STRINGS[index].toCharArray();
      int shift;
      // The low byte of the first character picks a shift from a table of 256 cases; every byte
      // from 0 to 255 selects exactly one case, and 255 falls to default.
      switch (chars[0] & 0xff) {
      case 0:
        shift = 130;
        break;
      case 1:
        shift = 161;
        break;
      case 2:
        shift = 64;
        break;
      case 3:
        shift = 49;
        break;
      case 4:
        shift = 127;
        break;
      case 5:
        shift = 157;
        break;
      case 6:
        shift = 109;
        break;
      case 7:
        shift = 56;
        break;
      case 8:
        shift = 96;
        break;
      case 9:
        shift = 39;
        break;
      case 10:
        shift = 81;
        break;
      case 11:
        shift = 232;
        break;
      case 12:
        shift = 90;
        break;
      case 13:
        shift = 29;
        break;
      case 14:
        shift = 6;
        break;
      case 15:
        shift = 212;
        break;
      case 16:
        shift = 54;
        break;
      case 17:
        shift = 238;
        break;
      case 18:
        shift = 3;
        break;
      case 19:
        shift = 145;
        break;
      case 20:
        shift = 101;
        break;
      case 21:
        shift = 119;
        break;
      case 22:
        shift = 78;
        break;
      case 23:
        shift = 209;
        break;
      case 24:
        shift = 246;
        break;
      case 25:
        shift = 200;
        break;
      case 26:
        shift = 224;
        break;
      case 27:
        shift = 198;
        break;
      case 28:
        shift = 236;
        break;
      case 29:
        shift = 4;
        break;
      case 30:
        shift = 150;
        break;
      case 31:
        shift = 48;
        break;
      case 32:
        shift = 228;
        break;
      case 33:
        shift = 226;
        break;
      case 34:
        shift = 13;
        break;
      case 35:
        shift = 184;
        break;
      case 36:
        shift = 223;
        break;
      case 37:
        shift = 97;
        break;
      case 38:
        shift = 136;
        break;
      case 39:
        shift = 57;
        break;
      case 40:
        shift = 149;
        break;
      case 41:
        shift = 84;
        break;
      case 42:
        shift = 7;
        break;
      case 43:
        shift = 194;
        break;
      case 44:
        shift = 118;
        break;
      case 45:
        shift = 192;
        break;
      case 46:
        shift = 93;
        break;
      case 47:
        shift = 98;
        break;
      case 48:
        shift = 14;
        break;
      case 49:
        shift = 171;
        break;
      case 50:
        shift = 170;
        break;
      case 51:
        shift = 207;
        break;
      case 52:
        shift = 134;
        break;
      case 53:
        shift = 247;
        break;
      case 54:
        shift = 255;
        break;
      case 55:
        shift = 42;
        break;
      case 56:
        shift = 155;
        break;
      case 57:
        shift = 218;
        break;
      case 58:
        shift = 214;
        break;
      case 59:
        shift = 220;
        break;
      case 60:
        shift = 186;
        break;
      case 61:
        shift = 133;
        break;
      case 62:
        shift = 46;
        break;
      case 63:
        shift = 92;
        break;
      case 64:
        shift = 225;
        break;
      case 65:
        shift = 24;
        break;
      case 66:
        shift = 128;
        break;
      case 67:
        shift = 62;
        break;
      case 68:
        shift = 129;
        break;
      case 69:
        shift = 251;
        break;
      case 70:
        shift = 243;
        break;
      case 71:
        shift = 158;
        break;
      case 72:
        shift = 45;
        break;
      case 73:
        shift = 77;
        break;
      case 74:
        shift = 181;
        break;
      case 75:
        shift = 253;
        break;
      case 76:
        shift = 111;
        break;
      case 77:
        shift = 183;
        break;
      case 78:
        shift = 178;
        break;
      case 79:
        shift = 72;
        break;
      case 80:
        shift = 116;
        break;
      case 81:
        shift = 147;
        break;
      case 82:
        shift = 191;
        break;
      case 83:
        shift = 193;
        break;
      case 84:
        shift = 30;
        break;
      case 85:
        shift = 126;
        break;
      case 86:
        shift = 166;
        break;
      case 87:
        shift = 58;
        break;
      case 88:
        shift = 190;
        break;
      case 89:
        shift = 205;
        break;
      case 90:
        shift = 59;
        break;
      case 91:
        shift = 35;
        break;
      case 92:
        shift = 182;
        break;
      case 93:
        shift = 17;
        break;
      case 94:
        shift = 201;
        break;
      case 95:
        shift = 10;
        break;
      case 96:
        shift = 215;
        break;
      case 97:
        shift = 219;
        break;
      case 98:
        shift = 43;
        break;
      case 99:
        shift = 237;
        break;
      case 100:
        shift = 108;
        break;
      case 101:
        shift = 250;
        break;
      case 102:
        shift = 206;
        break;
      case 103:
        shift = 34;
        break;
      case 104:
        shift = 41;
        break;
      case 105:
        shift = 242;
        break;
      case 106:
        shift = 195;
        break;
      case 107:
        shift = 249;
        break;
      case 108:
        shift = 239;
        break;
      case 109:
        shift = 139;
        break;
      case 110:
        shift = 40;
        break;
      case 111:
        shift = 25;
        break;
      case 112:
        shift = 112;
        break;
      case 113:
        shift = 233;
        break;
      case 114:
        shift = 68;
        break;
      case 115:
        shift = 231;
        break;
      case 116:
        shift = 121;
        break;
      case 117:
        shift = 67;
        break;
      case 118:
        shift = 26;
        break;
      case 119:
        shift = 197;
        break;
      case 120:
        shift = 169;
        break;
      case 121:
        shift = 213;
        break;
      case 122:
        shift = 19;
        break;
      case 123:
        shift = 179;
        break;
      case 124:
        shift = 102;
        break;
      case 125:
        shift = 131;
        break;
      case 126:
        shift = 76;
        break;
      case 127:
        shift = 88;
        break;
      case 128:
        shift = 221;
        break;
      case 129:
        shift = 69;
        break;
      case 130:
        shift = 208;
        break;
      case 131:
        shift = 124;
        break;
      case 132:
        shift = 203;
        break;
      case 133:
        shift = 132;
        break;
      case 134:
        shift = 135;
        break;
      case 135:
        shift = 164;
        break;
      case 136:
        shift = 211;
        break;
      case 137:
        shift = 52;
        break;
      case 138:
        shift = 234;
        break;
      case 139:
        shift = 20;
        break;
      case 140:
        shift = 87;
        break;
      case 141:
        shift = 33;
        break;
      case 142:
        shift = 144;
        break;
      case 143:
        shift = 174;
        break;
      case 144:
        shift = 159;
        break;
      case 145:
        shift = 185;
        break;
      case 146:
        shift = 15;
        break;
      case 147:
        shift = 187;
        break;
      case 148:
        shift = 75;
        break;
      case 149:
        shift = 106;
        break;
      case 150:
        shift = 172;
        break;
      case 151:
        shift = 0;
        break;
      case 152:
        shift = 53;
        break;
      case 153:
        shift = 173;
        break;
      case 154:
        shift = 167;
        break;
      case 155:
        shift = 241;
        break;
      case 156:
        shift = 162;
        break;
      case 157:
        shift = 140;
        break;
      case 158:
        shift = 31;
        break;
      case 159:
        shift = 60;
        break;
      case 160:
        shift = 22;
        break;
      case 161:
        shift = 199;
        break;
      case 162:
        shift = 66;
        break;
      case 163:
        shift = 32;
        break;
      case 164:
        shift = 61;
        break;
      case 165:
        shift = 143;
        break;
      case 166:
        shift = 73;
        break;
      case 167:
        shift = 70;
        break;
      case 168:
        shift = 94;
        break;
      case 169:
        shift = 230;
        break;
      case 170:
        shift = 71;
        break;
      case 171:
        shift = 85;
        break;
      case 172:
        shift = 16;
        break;
      case 173:
        shift = 152;
        break;
      case 174:
        shift = 240;
        break;
      case 175:
        shift = 120;
        break;
      case 176:
        shift = 235;
        break;
      case 177:
        shift = 204;
        break;
      case 178:
        shift = 21;
        break;
      case 179:
        shift = 110;
        break;
      case 180:
        shift = 216;
        break;
      case 181:
        shift = 105;
        break;
      case 182:
        shift = 156;
        break;
      case 183:
        shift = 95;
        break;
      case 184:
        shift = 28;
        break;
      case 185:
        shift = 177;
        break;
      case 186:
        shift = 18;
        break;
      case 187:
        shift = 148;
        break;
      case 188:
        shift = 1;
        break;
      case 189:
        shift = 222;
        break;
      case 190:
        shift = 27;
        break;
      case 191:
        shift = 202;
        break;
      case 192:
        shift = 196;
        break;
      case 193:
        shift = 254;
        break;
      case 194:
        shift = 36;
        break;
      case 195:
        shift = 37;
        break;
      case 196:
        shift = 180;
        break;
      case 197:
        shift = 248;
        break;
      case 198:
        shift = 163;
        break;
      case 199:
        shift = 89;
        break;
      case 200:
        shift = 125;
        break;
      case 201:
        shift = 107;
        break;
      case 202:
        shift = 55;
        break;
      case 203:
        shift = 123;
        break;
      case 204:
        shift = 189;
        break;
      case 205:
        shift = 2;
        break;
      case 206:
        shift = 153;
        break;
      case 207:
        shift = 79;
        break;
      case 208:
        shift = 38;
        break;
      case 209:
        shift = 188;
        break;
      case 210:
        shift = 63;
        break;
      case 211:
        shift = 141;
        break;
      case 212:
        shift = 146;
        break;
      case 213:
        shift = 9;
        break;
      case 214:
        shift = 51;
        break;
      case 215:
        shift = 12;
        break;
      case 216:
        shift = 168;
        break;
      case 217:
        shift = 114;
        break;
      case 218:
        shift = 86;
        break;
      case 219:
        shift = 103;
        break;
      case 220:
        shift = 165;
        break;
      case 221:
        shift = 44;
        break;
      case 222:
        shift = 138;
        break;
      case 223:
        shift = 151;
        break;
      case 224:
        shift = 23;
        break;
      case 225:
        shift = 91;
        break;
      case 226:
        shift = 113;
        break;
      case 227:
        shift = 8;
        break;
      case 228:
        shift = 142;
        break;
      case 229:
        shift = 176;
        break;
      case 230:
        shift = 80;
        break;
      case 231:
        shift = 104;
        break;
      case 232:
        shift = 50;
        break;
      case 233:
        shift = 244;
        break;
      case 234:
        shift = 175;
        break;
      case 235:
        shift = 82;
        break;
      case 236:
        shift = 74;
        break;
      case 237:
        shift = 210;
        break;
      case 238:
        shift = 65;
        break;
      case 239:
        shift = 252;
        break;
      case 240:
        shift = 11;
        break;
      case 241:
        shift = 100;
        break;
      case 242:
        shift = 122;
        break;
      case 243:
        shift = 227;
        break;
      case 244:
        shift = 47;
        break;
      case 245:
        shift = 115;
        break;
      case 246:
        shift = 117;
        break;
      case 247:
        shift = 5;
        break;
      case 248:
        shift = 160;
        break;
      case 249:
        shift = 99;
        break;
      case 250:
        shift = 83;
        break;
      case 251:
        shift = 137;
        break;
      case 252:
        shift = 217;
        break;
      case 253:
        shift = 229;
        break;
      case 254:
        shift = 245;
        break;
      default:
        shift = 154;
        break;
      }

      // seed and key together give two starting bytes, one from bits 0 to 7 and one from bits 8 to
      // 15, and each is lowered by the shift modulo 256. Example: a low byte of 10 with shift 130
      // gives 10 - 130 = -120, which becomes 136.
      int mixed = seed ^ key;
      int low = (mixed & 0xff) - shift;
      if (low < 0) {
        low += 256;
      }

      int high = ((mixed & 0xffff) >>> 8) - shift;
      if (high < 0) {
        high += 256;
      }

      // Even positions use the low byte and odd positions the high byte. After each character that
      // byte is rotated right by three within eight bits and mixed with the character just
      // produced, so each output depends on every earlier character of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
        }
      }

      // Interned and stored so that repeated lookups skip the loop above.
      DECODED_STRINGS[index] = new String(chars).intern();
    }

    return DECODED_STRINGS[index];
  }

  /**
   * The cast to T is erased at run time, so the original Throwable is thrown as is, even when it
   * is checked and undeclared. The RuntimeException return type lets callers write throw
   * rethrow(e) so the code after the call counts as unreachable.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }


}
