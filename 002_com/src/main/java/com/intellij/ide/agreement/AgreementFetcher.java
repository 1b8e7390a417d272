package com.intellij.ide.agreement;

import com.intellij.account.model.ComponentHandle;
import com.intellij.ide.context.ConsentState;
import com.intellij.ide.context.ProjectContext;
import com.intellij.ide.session.LicensedAssetResponse;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.jetbrains.beaninfo.FeatureFlags;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Obtains the end user agreement for a product and stores its content.
 */
public class AgreementFetcher {
  private static final Logger LOG;
  private static final String tag;

  private final @NotNull String productCode;
  private final @NotNull String productName;

  private final long buildDate;

  private final boolean eap;

  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;
  static {
    long key = 123787272727198L;
    String[] table = new String[23];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\b';
    int offset = -1;
    int seed = 64;
    boolean lastPart = false;
    // every chunk is preceded by its length; the two packed parts use different seeds
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mix;
        switch (index % 7) {
          case 0:
            mix = 26;
            break;
          case 1:
            mix = 53;
            break;
          case 2:
            mix = 120;
            break;
          case 3:
            mix = 69;
            break;
          case 4:
            mix = 76;
            break;
          case 5:
            mix = 9;
            break;
          default:
            mix = 119;
            break;
        }
        chars[index] = (char)(chars[index] ^ (seed ^ mix));
        index++;
      }
      while (index < chars.length);
      table[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u000f';
      offset = -1;
      seed = 58;
      lastPart = true;
    }
    encryptedStrings = table;
    decryptedStrings = new String[23];
    tag = decrypt(2020279054, -2020298131, (int)key);
    LOG = Logger.getInstance(decrypt(2020312980 - (char)-31615, 2020312980 - 31130, (int)key));
  }

  public AgreementFetcher(@NotNull String productCode, @NotNull String productName) {
    long key = 68722461810684L;
    int[] state = FlowState.current();

    this.productCode = productCode;
    this.productName = productName;

    ApplicationInfoEx appInfo = ApplicationInfoImpl.getShadowInstance();
    buildDate = Long.parseLong(new SimpleDateFormat(decrypt(-1309913580 - -26726, -1309913580 - -23358, (int)key), Locale.US)
                                        .format(appInfo.getMajorReleaseBuildDate().getTime()));
    eap = appInfo.isEAP();
    if (state != null) {
      ProjectContext.update(new String[2]);
    }
  }

  private @NotNull Version getAcceptedVersion() {
    return EndUserAgreement.getAcceptedVersion(productName);
  }

  public void checkAgreement() {
    long key = 83718247621292L;
    long contextKey = key ^ 0x2949c0bfb2d0L;
    long consentKey = key ^ 0x4c4a0dccc7adL;
    int consentHigh = (int)(consentKey >>> 32);
    int consentMiddle = (int)(consentKey << 32 >>> 48);
    int consentLow = (int)(consentKey << 48 >>> 48);
    long handleKey = key ^ 0x4919c53a891fL;
    long managerKey = key ^ 0x167e5dc34991L;
    long settingsKey = key ^ 0x3b569c6def83L;
    long hostKey = key ^ 0x639f097a2f9bL;
    long checksumKey = key ^ 0x172ab2de8831L;
    // a non-null flow state takes the alternative paths below
    int[] state = FlowState.current();

    Version version = getAcceptedVersion();
    if (state == null) {
      if (version.isUnknown()) return;

      LOG.info(decrypt(745132950 - (char)-14229, -745132950 - -32028, (int)key) + productName
               + decrypt(745132950 - (char)-14226, 745132950 - (char)-19291, (int)key));
    }

    try {
      String checksum = null;
      ProjectContext context = (ProjectContext)ReflectionHelper.method(2582995642438121385L, key)
        .invoke(null, ReflectionHelper.args(contextKey));
      ConsentState consent = (ConsentState)ReflectionHelper.method(2534493074425117300L, key)
        .invoke(context, ReflectionHelper.args(consentHigh, (char)consentMiddle, consentLow));
      ComponentHandle handle = (ComponentHandle)ReflectionHelper.method(2582154345983960292L, key)
        .invoke(consent, ReflectionHelper.args(handleKey));
      Object settingsManager = ReflectionHelper.method(2557083988813585126L, key).invoke(null, ReflectionHelper.args(managerKey));
      Object agreementSettings = ReflectionHelper.method(2532011212438012173L, key)
        .invoke(settingsManager, ReflectionHelper.args(settingsKey));
      String webAppHost = (String)ReflectionHelper.method(2538985507641541534L, key)
        .invoke(agreementSettings, ReflectionHelper.noArgs());
      if (state != null || handle instanceof LicensedAssetResponse) {
        LicensedAssetResponse asset = (LicensedAssetResponse)handle;
        if (state != null) {
          checksum = webAppHost;
        }
        else {
          if (webAppHost == null) {
            webAppHost = (String)ReflectionHelper.method(2549901199994496398L, key).invoke(asset, ReflectionHelper.args(hostKey));
          }
          checksum = (String)ReflectionHelper.method(2375966519163019726L, key).invoke(asset, ReflectionHelper.args(checksumKey));
        }
      }
      try {
        obtainAndStoreAgreement(version, checksum, webAppHost);
      }
      catch (Throwable ignore) {
      }
    }
    catch (Throwable ignore) {
    }
  }

  private void obtainAndStoreAgreement(@NotNull Version version, @Nullable String checksum, @Nullable String webAppHost)
    throws IOException, FeatureFlags {
    long key = 124602842541498L;
    long requestKey = key ^ 0x52621503da59L;
    int[] state = FlowState.current();

    String error = null;

    try {
      try {
        try {
          ObtainAgreementResponse response = (ObtainAgreementResponse)ReflectionHelper.method(-1436778153645592462L, key).
            invoke(null, ReflectionHelper.args(productCode,
                                               productName,
                                               version.toString(),
                                               checksum, webAppHost,
                                               (String)null,
                                               buildDate, eap, requestKey));

          if (state == null
              && (ResponseCode)ReflectionHelper.method(-1617776788107821465L, key).invoke(response, ReflectionHelper.noArgs())
                 == ResponseCode.OK) {
            String newContentText = (String)ReflectionHelper.method(-1617578005657714353L, key)
              .invoke(response, ReflectionHelper.noArgs());

            if (newContentText == null || newContentText.isEmpty()) {
              LOG.info(decrypt(1546363860 - (char)-8293, -1546232790 + -(char)-2552, (int)key) + productName
                       + decrypt(1546363860 - (char)-8294, 1546363860 - (char)-10940, (int)key));
            }
            else {
              LOG.info(decrypt(1546363860 - (char)-8299, 1546363860 - (char)-1860, (int)key) + productName
                       + decrypt(1546363860 - (char)-8292, 1546232790 + (char)-1244, (int)key));

              EndUserAgreement.updateContent(productName, newContentText);
            }
          }
          else {
            error = (String)ReflectionHelper.method(-1617553792535882280L, key).invoke(response, ReflectionHelper.noArgs());
          }
        }
        catch (InvocationTargetException e) {
          // reflective calls pass on the exception of the invoked method
          throw e.getTargetException();
        }
      }
      catch (IOException | FeatureFlags e) {
        error = e.getMessage();
        throw e;
      }
    }
    catch (Throwable e) {
      if (error != null) {
        LOG.info(decrypt(1546363860 - (char)-8289, 1546232790 + (char)-6887, (int)key) + productName
                 + decrypt(1546363860 - (char)-8290, 1546363860 - (char)-8755, (int)key) + error);
      }
      throw rethrow(e);
    }
    if (error != null) {
      LOG.info(decrypt(1546363860 - (char)-8295, 1546232790 + (char)-4320, (int)key) + productName
               + decrypt(1546363860 - (char)-8288, -1546363860 - -(char)-12004, (int)key) + error);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)t;
  }

  private static String decrypt(int stringId, int nameSeed, int versionSeed) {
    int id = stringId ^ versionSeed ^ 0x2986;
    if (decryptedStrings[id &= 0xffff] == null) {
      char[] buffer = encryptedStrings[id].toCharArray();

      int rotator;
      switch (buffer[0] & 0xff) {
        case 0:
          rotator = 158;
          break;
        case 1:
          rotator = 2;
          break;
        case 2:
          rotator = 151;
          break;
        case 3:
          rotator = 98;
          break;
        case 4:
          rotator = 232;
          break;
        case 5:
          rotator = 247;
          break;
        case 6:
          rotator = 89;
          break;
        case 7:
          rotator = 135;
          break;
        case 8:
          rotator = 192;
          break;
        case 9:
          rotator = 248;
          break;
        case 10:
          rotator = 212;
          break;
        case 11:
          rotator = 241;
          break;
        case 12:
          rotator = 177;
          break;
        case 13:
          rotator = 207;
          break;
        case 14:
          rotator = 94;
          break;
        case 15:
          rotator = 175;
          break;
        case 16:
          rotator = 141;
          break;
        case 17:
          rotator = 56;
          break;
        case 18:
          rotator = 73;
          break;
        case 19:
          rotator = 132;
          break;
        case 20:
          rotator = 90;
          break;
        case 21:
          rotator = 39;
          break;
        case 22:
          rotator = 187;
          break;
        case 23:
          rotator = 3;
          break;
        case 24:
          rotator = 147;
          break;
        case 25:
          rotator = 125;
          break;
        case 26:
          rotator = 79;
          break;
        case 27:
          rotator = 199;
          break;
        case 28:
          rotator = 0;
          break;
        case 29:
          rotator = 70;
          break;
        case 30:
          rotator = 91;
          break;
        case 31:
          rotator = 46;
          break;
        case 32:
          rotator = 171;
          break;
        case 33:
          rotator = 196;
          break;
        case 34:
          rotator = 22;
          break;
        case 35:
          rotator = 149;
          break;
        case 36:
          rotator = 242;
          break;
        case 37:
          rotator = 159;
          break;
        case 38:
          rotator = 8;
          break;
        case 39:
          rotator = 4;
          break;
        case 40:
          rotator = 112;
          break;
        case 41:
          rotator = 170;
          break;
        case 42:
          rotator = 168;
          break;
        case 43:
          rotator = 129;
          break;
        case 44:
          rotator = 176;
          break;
        case 45:
          rotator = 113;
          break;
        case 46:
          rotator = 234;
          break;
        case 47:
          rotator = 55;
          break;
        case 48:
          rotator = 236;
          break;
        case 49:
          rotator = 240;
          break;
        case 50:
          rotator = 229;
          break;
        case 51:
          rotator = 32;
          break;
        case 52:
          rotator = 118;
          break;
        case 53:
          rotator = 27;
          break;
        case 54:
          rotator = 210;
          break;
        case 55:
          rotator = 24;
          break;
        case 56:
          rotator = 237;
          break;
        case 57:
          rotator = 48;
          break;
        case 58:
          rotator = 121;
          break;
        case 59:
          rotator = 1;
          break;
        case 60:
          rotator = 215;
          break;
        case 61:
          rotator = 67;
          break;
        case 62:
          rotator = 19;
          break;
        case 63:
          rotator = 62;
          break;
        case 64:
          rotator = 206;
          break;
        case 65:
          rotator = 245;
          break;
        case 66:
          rotator = 7;
          break;
        case 67:
          rotator = 6;
          break;
        case 68:
          rotator = 31;
          break;
        case 69:
          rotator = 202;
          break;
        case 70:
          rotator = 130;
          break;
        case 71:
          rotator = 29;
          break;
        case 72:
          rotator = 84;
          break;
        case 73:
          rotator = 95;
          break;
        case 74:
          rotator = 131;
          break;
        case 75:
          rotator = 97;
          break;
        case 76:
          rotator = 108;
          break;
        case 77:
          rotator = 251;
          break;
        case 78:
          rotator = 69;
          break;
        case 79:
          rotator = 140;
          break;
        case 80:
          rotator = 110;
          break;
        case 81:
          rotator = 244;
          break;
        case 82:
          rotator = 138;
          break;
        case 83:
          rotator = 34;
          break;
        case 84:
          rotator = 28;
          break;
        case 85:
          rotator = 164;
          break;
        case 86:
          rotator = 124;
          break;
        case 87:
          rotator = 58;
          break;
        case 88:
          rotator = 136;
          break;
        case 89:
          rotator = 134;
          break;
        case 90:
          rotator = 10;
          break;
        case 91:
          rotator = 209;
          break;
        case 92:
          rotator = 78;
          break;
        case 93:
          rotator = 224;
          break;
        case 94:
          rotator = 59;
          break;
        case 95:
          rotator = 15;
          break;
        case 96:
          rotator = 255;
          break;
        case 97:
          rotator = 142;
          break;
        case 98:
          rotator = 71;
          break;
        case 99:
          rotator = 252;
          break;
        case 100:
          rotator = 57;
          break;
        case 101:
          rotator = 137;
          break;
        case 102:
          rotator = 16;
          break;
        case 103:
          rotator = 105;
          break;
        case 104:
          rotator = 167;
          break;
        case 105:
          rotator = 185;
          break;
        case 106:
          rotator = 85;
          break;
        case 107:
          rotator = 115;
          break;
        case 108:
          rotator = 233;
          break;
        case 109:
          rotator = 123;
          break;
        case 110:
          rotator = 200;
          break;
        case 111:
          rotator = 100;
          break;
        case 112:
          rotator = 14;
          break;
        case 113:
          rotator = 106;
          break;
        case 114:
          rotator = 30;
          break;
        case 115:
          rotator = 198;
          break;
        case 116:
          rotator = 53;
          break;
        case 117:
          rotator = 213;
          break;
        case 118:
          rotator = 172;
          break;
        case 119:
          rotator = 243;
          break;
        case 120:
          rotator = 133;
          break;
        case 121:
          rotator = 38;
          break;
        case 122:
          rotator = 218;
          break;
        case 123:
          rotator = 174;
          break;
        case 124:
          rotator = 83;
          break;
        case 125:
          rotator = 114;
          break;
        case 126:
          rotator = 81;
          break;
        case 127:
          rotator = 249;
          break;
        case 128:
          rotator = 155;
          break;
        case 129:
          rotator = 235;
          break;
        case 130:
          rotator = 68;
          break;
        case 131:
          rotator = 44;
          break;
        case 132:
          rotator = 41;
          break;
        case 133:
          rotator = 116;
          break;
        case 134:
          rotator = 35;
          break;
        case 135:
          rotator = 191;
          break;
        case 136:
          rotator = 146;
          break;
        case 137:
          rotator = 49;
          break;
        case 138:
          rotator = 181;
          break;
        case 139:
          rotator = 254;
          break;
        case 140:
          rotator = 197;
          break;
        case 141:
          rotator = 96;
          break;
        case 142:
          rotator = 33;
          break;
        case 143:
          rotator = 9;
          break;
        case 144:
          rotator = 17;
          break;
        case 145:
          rotator = 43;
          break;
        case 146:
          rotator = 88;
          break;
        case 147:
          rotator = 203;
          break;
        case 148:
          rotator = 87;
          break;
        case 149:
          rotator = 220;
          break;
        case 150:
          rotator = 77;
          break;
        case 151:
          rotator = 13;
          break;
        case 152:
          rotator = 40;
          break;
        case 153:
          rotator = 150;
          break;
        case 154:
          rotator = 74;
          break;
        case 155:
          rotator = 205;
          break;
        case 156:
          rotator = 37;
          break;
        case 157:
          rotator = 20;
          break;
        case 158:
          rotator = 5;
          break;
        case 159:
          rotator = 169;
          break;
        case 160:
          rotator = 111;
          break;
        case 161:
          rotator = 156;
          break;
        case 162:
          rotator = 139;
          break;
        case 163:
          rotator = 253;
          break;
        case 164:
          rotator = 184;
          break;
        case 165:
          rotator = 217;
          break;
        case 166:
          rotator = 101;
          break;
        case 167:
          rotator = 54;
          break;
        case 168:
          rotator = 222;
          break;
        case 169:
          rotator = 120;
          break;
        case 170:
          rotator = 208;
          break;
        case 171:
          rotator = 86;
          break;
        case 172:
          rotator = 99;
          break;
        case 173:
          rotator = 238;
          break;
        case 174:
          rotator = 21;
          break;
        case 175:
          rotator = 216;
          break;
        case 176:
          rotator = 122;
          break;
        case 177:
          rotator = 119;
          break;
        case 178:
          rotator = 18;
          break;
        case 179:
          rotator = 165;
          break;
        case 180:
          rotator = 82;
          break;
        case 181:
          rotator = 75;
          break;
        case 182:
          rotator = 225;
          break;
        case 183:
          rotator = 246;
          break;
        case 184:
          rotator = 117;
          break;
        case 185:
          rotator = 72;
          break;
        case 186:
          rotator = 66;
          break;
        case 187:
          rotator = 127;
          break;
        case 188:
          rotator = 50;
          break;
        case 189:
          rotator = 223;
          break;
        case 190:
          rotator = 52;
          break;
        case 191:
          rotator = 26;
          break;
        case 192:
          rotator = 60;
          break;
        case 193:
          rotator = 179;
          break;
        case 194:
          rotator = 161;
          break;
        case 195:
          rotator = 92;
          break;
        case 196:
          rotator = 195;
          break;
        case 197:
          rotator = 162;
          break;
        case 198:
          rotator = 178;
          break;
        case 199:
          rotator = 42;
          break;
        case 200:
          rotator = 227;
          break;
        case 201:
          rotator = 250;
          break;
        case 202:
          rotator = 186;
          break;
        case 203:
          rotator = 173;
          break;
        case 204:
          rotator = 80;
          break;
        case 205:
          rotator = 190;
          break;
        case 206:
          rotator = 25;
          break;
        case 207:
          rotator = 204;
          break;
        case 208:
          rotator = 188;
          break;
        case 209:
          rotator = 193;
          break;
        case 210:
          rotator = 11;
          break;
        case 211:
          rotator = 64;
          break;
        case 212:
          rotator = 76;
          break;
        case 213:
          rotator = 189;
          break;
        case 214:
          rotator = 36;
          break;
        case 215:
          rotator = 239;
          break;
        case 216:
          rotator = 152;
          break;
        case 217:
          rotator = 47;
          break;
        case 218:
          rotator = 219;
          break;
        case 219:
          rotator = 194;
          break;
        case 220:
          rotator = 103;
          break;
        case 221:
          rotator = 45;
          break;
        case 222:
          rotator = 180;
          break;
        case 223:
          rotator = 128;
          break;
        case 224:
          rotator = 157;
          break;
        case 225:
          rotator = 182;
          break;
        case 226:
          rotator = 148;
          break;
        case 227:
          rotator = 102;
          break;
        case 228:
          rotator = 183;
          break;
        case 229:
          rotator = 63;
          break;
        case 230:
          rotator = 104;
          break;
        case 231:
          rotator = 144;
          break;
        case 232:
          rotator = 12;
          break;
        case 233:
          rotator = 166;
          break;
        case 234:
          rotator = 107;
          break;
        case 235:
          rotator = 23;
          break;
        case 236:
          rotator = 65;
          break;
        case 237:
          rotator = 221;
          break;
        case 238:
          rotator = 143;
          break;
        case 239:
          rotator = 51;
          break;
        case 240:
          rotator = 211;
          break;
        case 241:
          rotator = 214;
          break;
        case 242:
          rotator = 163;
          break;
        case 243:
          rotator = 93;
          break;
        case 244:
          rotator = 201;
          break;
        case 245:
          rotator = 126;
          break;
        case 246:
          rotator = 61;
          break;
        case 247:
          rotator = 153;
          break;
        case 248:
          rotator = 230;
          break;
        case 249:
          rotator = 226;
          break;
        case 250:
          rotator = 231;
          break;
        case 251:
          rotator = 109;
          break;
        case 252:
          rotator = 145;
          break;
        case 253:
          rotator = 160;
          break;
        case 254:
          rotator = 228;
          break;
        default:
          rotator = 154;
      }

      int mask = nameSeed ^ versionSeed;
      int cipher1 = (mask & 0xff) - rotator;
      if (cipher1 < 0) cipher1 += 256;
      int cipher2 = ((mask & 0xffff) >>> 8) - rotator;
      if (cipher2 < 0) cipher2 += 256;

      for (int i = 0; i < buffer.length; i++)
        if (i % 2 == 0) {
          buffer[i] ^= cipher1;
          cipher1 = (cipher1 << 5 | cipher1 >>> 3) ^ buffer[i];
          cipher1 &= 0xff;
        }
        else {
          buffer[i] ^= cipher2;
          cipher2 = (cipher2 << 5 | cipher2 >>> 3) ^ buffer[i];
          cipher2 &= 0xff;
        }

      decryptedStrings[id] = new String(buffer).intern();
    }
    return decryptedStrings[id];
  }
}
