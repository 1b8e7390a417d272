package com.jetbrains.beaninfo;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainTicketRequest;
import com.jetbrains.ls.requests.PingRequest;
import com.jetbrains.ls.requests.ProlongTicketRequest;
import com.jetbrains.ls.requests.ReleaseTicketRequest;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TicketRpc extends AbstractRpc {
  private static final String[] __encodedBlocks;
  private static final String[] __decodedBlocks;

  // Unpacks the encrypted string table
  static {
    String[] unpacked = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char chunkLength = 'K';
    int offset = -1;
    while (true) {
      offset++;
      char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 83;
            break;
          case 1:
            mask = 74;
            break;
          case 2:
            mask = 22;
            break;
          case 3:
            mask = 120;
            break;
          case 4:
            mask = 98;
            break;
          case 5:
            mask = 103;
            break;
          default:
            mask = 25;
            break;
        }
        chunk[index] = (char) (chunk[index] ^ (44 ^ mask));
        index++;
      } while (index < chunk.length);
      unpacked[count++] = new String(chunk).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      break;
    }
    __encodedBlocks = unpacked;
    __decodedBlocks = new String[3];
  }

  public static PingResponse ping(long key, String serverUrl, String clientId, Map map) throws FeatureFlags, IOException {
    try {
      long clientKey = key ^ 0x17fea071b05fL;
      long valueKey = key ^ 0x1059fdb73c69L;
      long splitKey = key ^ 0x27a11f03e3fcL;
      int splitHigh = (int) (splitKey >>> 32);
      int splitMid = (int) (splitKey << 32 >>> 48);
      int splitLow = (int) (splitKey << 48 >>> 48);
      long buildKey = key ^ 0x16beccc370c2L;
      long sendKey = key ^ 0x1badfce1d11dL;
      PingRequest request = new PingRequest();

      Object[] args = ReflectionHelper.packArgs(clientId, clientKey);
      Method method = ReflectionHelper.resolveMethod(-4950286119400416168L, key);
      Object clientValue;
      try {
        clientValue = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.packArgs(clientValue);
      method = ReflectionHelper.resolveMethod(-4981138592015212448L, key);
      try {
        method.invoke(request, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(valueKey);
      method = ReflectionHelper.resolveMethod(-4981204844791945274L, key);
      Object keyedValue;
      try {
        keyedValue = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.packArgs(keyedValue);
      method = ReflectionHelper.resolveMethod(-4981012033675316966L, key);
      try {
        method.invoke(request, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(splitHigh, (char) splitMid, splitLow);
      method = ReflectionHelper.resolveMethod(-4981091697176412242L, key);
      Object splitValue;
      try {
        splitValue = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.packArgs(splitValue);
      method = ReflectionHelper.resolveMethod(-4983104633066481469L, key);
      try {
        method.invoke(request, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(clientId);
      method = ReflectionHelper.resolveMethod(-4983177635353957352L, key);
      try {
        method.invoke(request, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(buildKey);
      method = ReflectionHelper.resolveMethod(-5120886165549411639L, key);
      String buildNumber;
      try {
        buildNumber = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      request.setBuildNumber(buildNumber);

      args = ReflectionHelper.noArgs();
      method = ReflectionHelper.resolveMethod(-5127468980873016552L, key);
      long stamp;
      try {
        stamp = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.packArgs(stamp);
      method = ReflectionHelper.resolveMethod(-4982984107316252410L, key);
      try {
        method.invoke(request, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(map);
      method = ReflectionHelper.resolveMethod(-4983069007197990948L, key);
      try {
        method.invoke(request, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(serverUrl, request, sendKey);
      method = ReflectionHelper.resolveMethod(-4982841230167544846L, key);
      Object response;
      try {
        response = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (PingResponse) response;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static ObtainTicketResponse obtainTicket(String serverUrl, String clientId, int primaryValue, int secondaryValue, boolean flag, int keyHigh, char keyMid, Map map, int keyLow)
      throws FeatureFlags, IOException {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long clientKey = key ^ 0x5e67bff43a6bL;
      long splitKey = key ^ 0x6e38008669c8L;
      int splitHigh = (int) (splitKey >>> 32);
      int splitMid = (int) (splitKey << 32 >>> 48);
      int splitLow = (int) (splitKey << 48 >>> 48);
      long primaryKey = key ^ 0x59c0e232b65dL;
      long secondaryKey = key ^ 0x65644a581ef1L;
      long buildKey = key ^ 0x5f27d346faf6L;
      long sendKey = key ^ 0x5234e3645b29L;

      Object[] args = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.resolveMethod(3667016112475685164L, key);
      long stamp;
      try {
        stamp = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(clientId, clientKey);
      method = ReflectionHelper.resolveMethod(3564956006428628588L, key);
      String clientText;
      try {
        clientText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(splitHigh, (char) splitMid, splitLow);
      method = ReflectionHelper.resolveMethod(3525143023256303002L, key);
      String splitText;
      try {
        splitText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(primaryKey);
      method = ReflectionHelper.resolveMethod(3525048627317517810L, key);
      String primaryText;
      try {
        primaryText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(secondaryKey);
      method = ReflectionHelper.resolveMethod(3664352436513443133L, key);
      String secondaryText;
      try {
        secondaryText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ObtainTicketRequest request = new ObtainTicketRequest(stamp, clientId, primaryValue, secondaryValue, flag, clientText, splitText, primaryText, secondaryText);

      args = ReflectionHelper.packArgs(buildKey);
      method = ReflectionHelper.resolveMethod(3664448714689386749L, key);
      String buildNumber;
      try {
        buildNumber = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      request.setBuildNumber(buildNumber);

      args = ReflectionHelper.packArgs(map);
      method = ReflectionHelper.resolveMethod(3525435302719063528L, key);
      try {
        method.invoke(request, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(serverUrl, request, sendKey);
      method = ReflectionHelper.resolveMethod(3525524472800272838L, key);
      Object response;
      try {
        response = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ObtainTicketResponse) response;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static ProlongTicketResponse prolongTicket(String serverUrl, String ticketId, String clientId, int keyHigh, char keyMid, int keyLow, Map map) throws FeatureFlags,
      IOException {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long clientKey = key ^ 0x96e758ea84eL;
      long splitKey = key ^ 0x3931cafcfbedL;
      int splitHigh = (int) (splitKey >>> 32);
      int splitMid = (int) (splitKey << 32 >>> 48);
      int splitLow = (int) (splitKey << 48 >>> 48);
      long primaryKey = key ^ 0xec928482478L;
      long secondaryKey = key ^ 0x326d80228cd4L;
      long buildKey = key ^ 0x82e193c68d3L;
      long sendKey = key ^ 0x53d291ec90cL;

      Object[] args = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.resolveMethod(-6861642294512725239L, key);
      long stamp;
      try {
        stamp = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(clientId, clientKey);
      method = ReflectionHelper.resolveMethod(-6675439036973693879L, key);
      String clientText;
      try {
        clientText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(splitHigh, (char) splitMid, splitLow);
      method = ReflectionHelper.resolveMethod(-6715282733459183681L, key);
      String splitText;
      try {
        splitText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(primaryKey);
      method = ReflectionHelper.resolveMethod(-6715383793311039529L, key);
      String primaryText;
      try {
        primaryText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(secondaryKey);
      method = ReflectionHelper.resolveMethod(-6845697754417455336L, key);
      String secondaryText;
      try {
        secondaryText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ProlongTicketRequest request = new ProlongTicketRequest(stamp, ticketId, clientId, clientText, splitText, primaryText, secondaryText);

      args = ReflectionHelper.packArgs(buildKey);
      method = ReflectionHelper.resolveMethod(-6845493728060634408L, key);
      String buildNumber;
      try {
        buildNumber = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      request.setBuildNumber(buildNumber);

      args = ReflectionHelper.packArgs(map);
      method = ReflectionHelper.resolveMethod(-6716683766262425651L, key);
      try {
        method.invoke(request, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(serverUrl, request, sendKey);
      method = ReflectionHelper.resolveMethod(-6716983750551505949L, key);
      Object response;
      try {
        response = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ProlongTicketResponse) response;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static ReleaseTicketResponse releaseTicket(String serverUrl, long key, String ticketId, String clientId, Map map) throws FeatureFlags, IOException {
    try {
      long clientKey = key ^ 0x241a5bf28d64L;
      long splitKey = key ^ 0x1445e480dec7L;
      int splitHigh = (int) (splitKey >>> 32);
      int splitMid = (int) (splitKey << 32 >>> 48);
      int splitLow = (int) (splitKey << 48 >>> 48);
      long primaryKey = key ^ 0x23bd06340152L;
      long secondaryKey = key ^ 0x1f19ae5ea9feL;
      long buildKey = key ^ 0x255a37404df9L;
      long sendKey = key ^ 0x28490762ec26L;

      Object[] args = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.resolveMethod(-8796478108342815197L, key);
      long stamp;
      try {
        stamp = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(clientId, clientKey);
      method = ReflectionHelper.resolveMethod(-8757743274404060829L, key);
      String clientText;
      try {
        clientText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(splitHigh, (char) splitMid, splitLow);
      method = ReflectionHelper.resolveMethod(-8654607200365985131L, key);
      String splitText;
      try {
        splitText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(primaryKey);
      method = ReflectionHelper.resolveMethod(-8654784401261225219L, key);
      String primaryText;
      try {
        primaryText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(secondaryKey);
      method = ReflectionHelper.resolveMethod(-8803095409208706510L, key);
      String secondaryText;
      try {
        secondaryText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ReleaseTicketRequest request = new ReleaseTicketRequest(stamp, clientId, ticketId, clientText, splitText, primaryText, secondaryText);

      args = ReflectionHelper.packArgs(buildKey);
      method = ReflectionHelper.resolveMethod(-8802911312776253454L, key);
      String buildNumber;
      try {
        buildNumber = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      request.setBuildNumber(buildNumber);

      args = ReflectionHelper.packArgs(map);
      method = ReflectionHelper.resolveMethod(-8654890683817544985L, key);
      try {
        method.invoke(request, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionHelper.packArgs(serverUrl, request, sendKey);
      method = ReflectionHelper.resolveMethod(-8655259146797295927L, key);
      Object response;
      try {
        response = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ReleaseTicketResponse) response;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public static AbstractFloatingResponse sendRequest(String serverUrl, AbstractRequest request, long key) throws FeatureFlags, IOException {
    try {
      long transportKey = key ^ 0x62d6d05af2bcL;
      long checkKey = key ^ 0x18a50a5ed05aL;
      int checkHigh = (int) (checkKey >>> 32);
      int checkMid = (int) (checkKey << 32 >>> 48);
      int checkLow = (int) (checkKey << 48 >>> 48);
      int skipChecks = FeatureFlags.skipChecks() ? 1 : 0;

      Object[] args = ReflectionHelper.packArgs(transportKey, serverUrl, request);
      Method method = ReflectionHelper.resolveMethod(7765346316922415232L, key);
      Object reply;
      try {
        reply = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractFloatingResponse response = (AbstractFloatingResponse) ReflectionHelper.resolveField(7579799286833281610L,
          key).get(reply);
      if (skipChecks != 0) {
        return response;
      }
      if (response.getResponseCode() != ResponseCode.OK) {
        return response;
      }

      args = ReflectionHelper.noArgs();
      method = ReflectionHelper.resolveMethod(7765562268946076601L, key);
      String stampText;
      try {
        stampText = (String) method.invoke(response, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      verification: {
        String scanned;
        int separator;
        parsing: {
          checking: {
            scanned = stampText;
            separator = skipChecks;
            if (key <= 0L) {
              break parsing;
            }
            if (separator != 0) {
              break checking;
            }
            if (scanned == null) {
              break verification;
            }
            args = ReflectionHelper.noArgs();
            method = ReflectionHelper.resolveMethod(7765487236012237907L, key);
            String signature;
            try {
              signature = (String) method.invoke(response, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            args = ReflectionHelper.packArgs(stampText, checkHigh, (char) checkMid, signature, checkLow,
                new VerifyOption[]{});
            method = ReflectionHelper.resolveMethod(7636593412553759388L, key);
            try {
              method.invoke(null, args);
              scanned = stampText;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          separator = 58;
        }
        // The timestamp is the part before the separator
        long responseStamp = Long.parseLong(stampText.substring(0, scanned.indexOf(separator)));
        int order;
        comparing: {
          args = ReflectionHelper.noArgs();
          method = ReflectionHelper.resolveMethod(7623056558546164229L, key);
          long now;
          try {
            now = (Long) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          order = responseStamp < now ? -1 : responseStamp == now ? 0 : 1;
          if (key <= 0L) {
            break comparing;
          }
          if (order < 0) {
            throw new FeatureFlags(__decodedStr(-1963821810 + -(char) -14199, -1963821810 + -(char) -16972, (int) key));
          }
          order = skipChecks;
        }
        if (order == 0) {
          return response;
        }
      }
      throw new FeatureFlags(__decodedStr(-1963821810 + -(char) -14198, 1963821810 + (char) -21490, (int) key));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static String resolveName(String name, long key) {
    try {
      long lookupKey = key ^ 0xee633c53c65L;
      long fallbackKey = key ^ 0x3cf9a98268ecL;
      int fallbackHigh = (int) (fallbackKey >>> 32);
      int fallbackMid = (int) (fallbackKey << 32 >>> 48);
      int fallbackLow = (int) (fallbackKey << 48 >>> 48);
      boolean skipChecks = FeatureFlags.skipChecks();
      String expected = __decodedStr(-698209890 - 23513, 698209890 + (char) -22232, (int) key);
      if (skipChecks) {
        return expected;
      }
      int selector = expected.equals(name) ? 1 : 0;
      if (key >= 0L) {
        if (selector != 0) {
          Object[] args = ReflectionHelper.packArgs(lookupKey);
          Method method = ReflectionHelper.resolveMethod(758023129968737108L, key);
          try {
            return (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        selector = fallbackHigh;
      }
      Object[] args = ReflectionHelper.packArgs(selector, (char) fallbackMid, fallbackLow);
      Method method = ReflectionHelper.resolveMethod(626566150322353092L, key);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decrypts and caches an entry of the string table
  private static String __decodedStr(int slotKey, int streamKey, int mixKey) {
    int slot = (slotKey ^ mixKey ^ 0xffffc4c4) & 0xffff;
    if (__decodedBlocks[slot] == null) {
      char[] block = __encodedBlocks[slot].toCharArray();
      int offset;
      switch (block[0] & 0xff) {
        case 0: offset = 30; break;
        case 1: offset = 213; break;
        case 2: offset = 133; break;
        case 3: offset = 102; break;
        case 4: offset = 93; break;
        case 5: offset = 146; break;
        case 6: offset = 178; break;
        case 7: offset = 172; break;
        case 8: offset = 248; break;
        case 9: offset = 220; break;
        case 10: offset = 80; break;
        case 11: offset = 84; break;
        case 12: offset = 167; break;
        case 13: offset = 217; break;
        case 14: offset = 211; break;
        case 15: offset = 42; break;
        case 16: offset = 229; break;
        case 17: offset = 159; break;
        case 18: offset = 46; break;
        case 19: offset = 168; break;
        case 20: offset = 13; break;
        case 21: offset = 73; break;
        case 22: offset = 195; break;
        case 23: offset = 57; break;
        case 24: offset = 6; break;
        case 25: offset = 35; break;
        case 26: offset = 238; break;
        case 27: offset = 121; break;
        case 28: offset = 3; break;
        case 29: offset = 130; break;
        case 30: offset = 185; break;
        case 31: offset = 24; break;
        case 32: offset = 197; break;
        case 33: offset = 245; break;
        case 34: offset = 222; break;
        case 35: offset = 225; break;
        case 36: offset = 181; break;
        case 37: offset = 17; break;
        case 38: offset = 214; break;
        case 39: offset = 75; break;
        case 40: offset = 18; break;
        case 41: offset = 183; break;
        case 42: offset = 206; break;
        case 43: offset = 170; break;
        case 44: offset = 94; break;
        case 45: offset = 155; break;
        case 46: offset = 39; break;
        case 47: offset = 208; break;
        case 48: offset = 8; break;
        case 49: offset = 218; break;
        case 50: offset = 136; break;
        case 51: offset = 47; break;
        case 52: offset = 166; break;
        case 53: offset = 45; break;
        case 54: offset = 79; break;
        case 55: offset = 63; break;
        case 56: offset = 32; break;
        case 57: offset = 215; break;
        case 58: offset = 250; break;
        case 59: offset = 235; break;
        case 60: offset = 76; break;
        case 61: offset = 51; break;
        case 62: offset = 209; break;
        case 63: offset = 205; break;
        case 64: offset = 31; break;
        case 65: offset = 99; break;
        case 66: offset = 207; break;
        case 67: offset = 7; break;
        case 68: offset = 116; break;
        case 69: offset = 37; break;
        case 70: offset = 123; break;
        case 71: offset = 110; break;
        case 72: offset = 23; break;
        case 73: offset = 41; break;
        case 74: offset = 150; break;
        case 75: offset = 154; break;
        case 76: offset = 180; break;
        case 77: offset = 83; break;
        case 78: offset = 252; break;
        case 79: offset = 96; break;
        case 80: offset = 165; break;
        case 81: offset = 5; break;
        case 82: offset = 135; break;
        case 83: offset = 97; break;
        case 84: offset = 36; break;
        case 85: offset = 103; break;
        case 86: offset = 132; break;
        case 87: offset = 111; break;
        case 88: offset = 81; break;
        case 89: offset = 66; break;
        case 90: offset = 156; break;
        case 91: offset = 15; break;
        case 92: offset = 88; break;
        case 93: offset = 139; break;
        case 94: offset = 144; break;
        case 95: offset = 216; break;
        case 96: offset = 11; break;
        case 97: offset = 134; break;
        case 98: offset = 198; break;
        case 99: offset = 70; break;
        case 100: offset = 107; break;
        case 101: offset = 174; break;
        case 102: offset = 243; break;
        case 103: offset = 192; break;
        case 104: offset = 231; break;
        case 105: offset = 226; break;
        case 106: offset = 43; break;
        case 107: offset = 138; break;
        case 108: offset = 232; break;
        case 109: offset = 157; break;
        case 110: offset = 108; break;
        case 111: offset = 55; break;
        case 112: offset = 119; break;
        case 113: offset = 19; break;
        case 114: offset = 142; break;
        case 115: offset = 100; break;
        case 116: offset = 89; break;
        case 117: offset = 126; break;
        case 118: offset = 104; break;
        case 119: offset = 52; break;
        case 120: offset = 189; break;
        case 121: offset = 74; break;
        case 122: offset = 242; break;
        case 123: offset = 234; break;
        case 124: offset = 188; break;
        case 125: offset = 1; break;
        case 126: offset = 175; break;
        case 127: offset = 44; break;
        case 128: offset = 40; break;
        case 129: offset = 61; break;
        case 130: offset = 173; break;
        case 131: offset = 124; break;
        case 132: offset = 200; break;
        case 133: offset = 246; break;
        case 134: offset = 21; break;
        case 135: offset = 78; break;
        case 136: offset = 177; break;
        case 137: offset = 64; break;
        case 138: offset = 149; break;
        case 139: offset = 224; break;
        case 140: offset = 171; break;
        case 141: offset = 115; break;
        case 142: offset = 98; break;
        case 143: offset = 201; break;
        case 144: offset = 92; break;
        case 145: offset = 186; break;
        case 146: offset = 219; break;
        case 147: offset = 33; break;
        case 148: offset = 164; break;
        case 149: offset = 191; break;
        case 150: offset = 65; break;
        case 151: offset = 106; break;
        case 152: offset = 109; break;
        case 153: offset = 16; break;
        case 154: offset = 85; break;
        case 155: offset = 228; break;
        case 156: offset = 148; break;
        case 157: offset = 143; break;
        case 158: offset = 28; break;
        case 159: offset = 254; break;
        case 160: offset = 251; break;
        case 161: offset = 67; break;
        case 162: offset = 184; break;
        case 163: offset = 203; break;
        case 164: offset = 249; break;
        case 165: offset = 54; break;
        case 166: offset = 221; break;
        case 167: offset = 58; break;
        case 168: offset = 38; break;
        case 169: offset = 163; break;
        case 170: offset = 210; break;
        case 171: offset = 105; break;
        case 172: offset = 153; break;
        case 173: offset = 230; break;
        case 174: offset = 169; break;
        case 175: offset = 247; break;
        case 176: offset = 91; break;
        case 177: offset = 131; break;
        case 178: offset = 59; break;
        case 179: offset = 118; break;
        case 180: offset = 120; break;
        case 181: offset = 14; break;
        case 182: offset = 141; break;
        case 183: offset = 241; break;
        case 184: offset = 122; break;
        case 185: offset = 145; break;
        case 186: offset = 34; break;
        case 187: offset = 204; break;
        case 188: offset = 49; break;
        case 189: offset = 20; break;
        case 190: offset = 53; break;
        case 191: offset = 113; break;
        case 192: offset = 0; break;
        case 193: offset = 62; break;
        case 194: offset = 158; break;
        case 195: offset = 26; break;
        case 196: offset = 253; break;
        case 197: offset = 147; break;
        case 198: offset = 161; break;
        case 199: offset = 162; break;
        case 200: offset = 236; break;
        case 201: offset = 255; break;
        case 202: offset = 22; break;
        case 203: offset = 199; break;
        case 204: offset = 72; break;
        case 205: offset = 114; break;
        case 206: offset = 101; break;
        case 207: offset = 227; break;
        case 208: offset = 196; break;
        case 209: offset = 151; break;
        case 210: offset = 68; break;
        case 211: offset = 77; break;
        case 212: offset = 25; break;
        case 213: offset = 127; break;
        case 214: offset = 27; break;
        case 215: offset = 48; break;
        case 216: offset = 237; break;
        case 217: offset = 239; break;
        case 218: offset = 60; break;
        case 219: offset = 212; break;
        case 220: offset = 179; break;
        case 221: offset = 223; break;
        case 222: offset = 193; break;
        case 223: offset = 2; break;
        case 224: offset = 190; break;
        case 225: offset = 187; break;
        case 226: offset = 117; break;
        case 227: offset = 87; break;
        case 228: offset = 137; break;
        case 229: offset = 50; break;
        case 230: offset = 202; break;
        case 231: offset = 112; break;
        case 232: offset = 194; break;
        case 233: offset = 125; break;
        case 234: offset = 90; break;
        case 235: offset = 71; break;
        case 236: offset = 56; break;
        case 237: offset = 140; break;
        case 238: offset = 86; break;
        case 239: offset = 82; break;
        case 240: offset = 152; break;
        case 241: offset = 233; break;
        case 242: offset = 12; break;
        case 243: offset = 182; break;
        case 244: offset = 29; break;
        case 245: offset = 9; break;
        case 246: offset = 244; break;
        case 247: offset = 129; break;
        case 248: offset = 176; break;
        case 249: offset = 10; break;
        case 250: offset = 95; break;
        case 251: offset = 240; break;
        case 252: offset = 128; break;
        case 253: offset = 4; break;
        case 254: offset = 160; break;
        default: offset = 69; break;
      }
      int mixed = streamKey ^ mixKey;
      int evenMask = (mixed & 0xff) - offset;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - offset;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int pos = 0; pos < block.length; pos++) {
        char current = block[pos];
        if (pos % 2 == 0) {
          block[pos] = (char) (current ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ block[pos]) & 0xff;
        } else {
          block[pos] = (char) (current ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ block[pos]) & 0xff;
        }
      }
      __decodedBlocks[slot] = new String(block).intern();
    }
    return __decodedBlocks[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
