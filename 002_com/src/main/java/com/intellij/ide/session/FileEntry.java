package com.intellij.ide.session;

import com.intellij.account.model.ComponentHandle;
import com.intellij.ide.licensing.ApplicationService;
import com.intellij.ide.licensing.RemoteTimeout;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileEntry implements AssetStore {

  private static final Logger log;

  private final @NotNull ApplicationService service;
  private final Date createdDate;
  private final Date modifiedDate;
  private final String description;
  private final String path;
  private final String mimeType;

  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encrypted string table; the second part uses another seed.
  static {
    long key = 58965348756795L;
    String[] strings = new String[20];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0004';
    int offset = -1;
    int seed = 77;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mix;
        switch (index % 7) {
          case 0: mix = 7; break;
          case 1: mix = 24; break;
          case 2: mix = 122; break;
          case 3: mix = 71; break;
          case 4: mix = 69; break;
          case 5: mix = 106; break;
          default: mix = 56; break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mix));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0017';
      offset = -1;
      seed = 50;
      lastPart = true;
    }
    encryptedStrings = strings;
    decodedStrings = new String[20];
    log = Logger.getInstance(decode(-257290410 - -(char) -17922, -257290410 - -(char) -21718, (int) key));
  }

  public FileEntry(@NotNull ApplicationService service, 
                   Date createdDate,
                   Date modifiedDate,
                   @Nullable String description, 
                   @NonNls String path,
                   @NonNls long key, 
                   @NonNls String mimeType) {
    if (service == null) {
      fail(0);
    }
    this.service = service;
    this.path = path;
    this.mimeType = mimeType;
    this.createdDate = createdDate;
    this.modifiedDate = modifiedDate;
    this.description = description;
  }

  @Override
  public boolean exists2(long key) {
    try {
      return new File((String) ReflectionHelper.field(-2249036513207983023L, key).get(this)).exists();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean delete(long key) {
    try {
      return FileUtil.delete(new File((String) ReflectionHelper.field(1631622695322784316L, key).get(this)));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void save(int hash, char secret, ComponentHandle handle, int salt) throws AssetException {
    try {
      // the three parts together form the key for the reflective lookups
      long key = (long) hash << 32 | (long) secret << 48 >>> 32 | (long) salt << 48 >>> 48;
      long nameKey = key ^ 0x37cef7729f04L;
      long writeKey = key ^ 0x526cb23b24ffL;
      long serializeKey = key ^ 0x218010395ac6L;
      long valueKey = key ^ 0x4a5292c7d3ffL;
      int state = FlowGuard.state();
      try {
        try (OutputStream stream = new BufferedOutputStream(new FileOutputStream((String) ReflectionHelper.field(8993850702970648648L, key).get(this)))) {
          try {
            // two-byte marker in front of the content
            stream.write(255);
            stream.write(255);
            Object[] args;
            boolean matches = handle instanceof BatchResult;
            if (state != 0) {
              if (matches) {
                BatchResult result = (BatchResult) handle;
                args = ReflectionHelper.args(nameKey);
                Method nameGetter = ReflectionHelper.method(9083872838272579585L, key);
                String name;
                try {
                  name = (String) nameGetter.invoke(result, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = ReflectionHelper.args(stream, writeKey, decode(-694671000 - -(char) -3557, -694539930 + -(char) -1985, (int) key) + name);
                Method writer = ReflectionHelper.method(8993964459792618122L, key);
                try {
                  writer.invoke(null, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                return;
              }
              matches = handle instanceof LicensedAssetResponse;
            }
            if (secret >= '\0' && state != 0) {
              if (matches) {
                args = ReflectionHelper.args(stream, writeKey, decode(-694671000 - -(char) -3558, 694539930 + (char) -9263, (int) key));
                Method writer = ReflectionHelper.method(8993964459792618122L, key);
                try {
                  writer.invoke(null, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = ReflectionHelper.noArgs();
                Method encoderFactory = ReflectionHelper.method(8992064122373467365L, key);
                Object encoder;
                try {
                  encoder = encoderFactory.invoke(null, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = ReflectionHelper.args((LicensedAssetResponse) handle, serializeKey);
                Method serializer = ReflectionHelper.method(8995674493284591814L, key);
                byte[] data;
                try {
                  data = (byte[]) serializer.invoke(null, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = ReflectionHelper.args(data);
                Method encodeMethod = ReflectionHelper.method(8993780903617203041L, key);
                Object encoded;
                try {
                  encoded = encodeMethod.invoke(encoder, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = ReflectionHelper.args(stream, writeKey, encoded);
                Method encodedWriter = ReflectionHelper.method(8993964459792618122L, key);
                try {
                  encodedWriter.invoke(null, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                return;
              }
              matches = handle instanceof Call;
            }
            if (matches) {
              args = ReflectionHelper.args(stream, writeKey, decode(-694671000 - -(char) -3559, 694671000 - (char) -3852, (int) key));
              Method writer = ReflectionHelper.method(8993964459792618122L, key);
              try {
                writer.invoke(null, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              args = ReflectionHelper.args(valueKey);
              Method valueGetter = ReflectionHelper.method(9062567055574263227L, key);
              Object value;
              try {
                value = valueGetter.invoke(handle, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              args = ReflectionHelper.args(stream, writeKey, value);
              Method valueWriter = ReflectionHelper.method(8993964459792618122L, key);
              try {
                valueWriter.invoke(null, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } catch (Throwable failure) {
            throw wrap(failure);
          }
        }
        return;
      }
      catch (Throwable failure) {
        Logger logger = (Logger) ReflectionHelper.field(8994383412304367069L, key).get(null);
        logger.info(decode(-694671000 - -(char) -3560, 694671000 - (char) -5328, (int) key) + failure.getMessage());
        throw new AssetWriteException(this, failure);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static byte[] serialize(LicensedAssetResponse asset, long key) throws IOException {
    try {
      long idKey = key ^ 0x39d6e3b32812L;
      long labelKey = key ^ 0x6c4ebf241ac9L;
      long holderKey = key ^ 0x4ea0f8561847L;
      int state = FlowGuard.state();
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      try (DataOutputStream out = new DataOutputStream(stream)) {
        Object[] args = ReflectionHelper.args(idKey);
        Method idGetter = ReflectionHelper.method(2660021991008543239L, key);
        String id;
        try {
          id = (String) idGetter.invoke(asset, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        out.writeUTF(id);
        args = ReflectionHelper.args(labelKey);
        Method labelGetter = ReflectionHelper.method(2660114698170517788L, key);
        String label;
        try {
          label = (String) labelGetter.invoke(asset, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (state != 0) {
          label = label != null ? label : "";
        }
        out.writeUTF(label);
        args = ReflectionHelper.args(holderKey);
        Method holderGetter = ReflectionHelper.method(2660218276089455400L, key);
        Object holder;
        try {
          holder = holderGetter.invoke(asset, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.noArgs();
        Method encodedGetter = ReflectionHelper.method(2743108166123079125L, key);
        String encoded;
        try {
          encoded = (String) encodedGetter.invoke(holder, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (state != 0) {
          encoded = encoded != null ? encoded : "";
        }
        out.writeUTF(encoded);
      }
      return stream.toByteArray();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private @Nullable ComponentHandle resolve(String data, long key) {
    try {
      long assetKey = key ^ 0x6314ca41f785L;
      long credentialKey = key ^ 0x3a67d7e7d8c5L;
      int mode = FlowGuard.mode();
      boolean matches = data.startsWith(decode(852610350 - 31306, 852610350 - (char) -30417, (int) key));
      if (mode == 0) {
        if (matches) {
          Object[] args = ReflectionHelper.args(assetKey, data.substring(decode(852610350 - 31306, 852610350 - (char) -30417, (int) key).length()),
            ReflectionHelper.field(3869958118903017311L, key).get(this),
            ReflectionHelper.field(3870064536133357873L, key).get(this));
          Method reader = ReflectionHelper.method(3870096293636509891L, key);
          try {
            return (LicensedAssetResponse) reader.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matches = data.startsWith(decode(852610350 - 31305, -852610350 - -23778, (int) key));
      }
      if (matches) {
        Object[] args = ReflectionHelper.args(credentialKey, data.substring(decode(852610350 - 31305, -852610350 - -23778, (int) key).length()),
          ReflectionHelper.field(3869958118903017311L, key).get(this),
          ReflectionHelper.field(3870064536133357873L, key).get(this));
        Method creator = ReflectionHelper.method(3870175684037724357L, key);
        try {
          return (TimedCredential) creator.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Writes each char as two bytes, low byte first.
  private static void writeString(OutputStream stream, long key, String aString) throws IOException {
    int mode = FlowGuard.mode();
    int index = 0;
    while (index < aString.length()) {
      char ch = aString.charAt(index);
      byte low = (byte) (ch & 255);
      byte high = (byte) (ch >> 8 & 255);
      stream.write(low);
      stream.write(high);
      ++index;
      if (mode != 0) {
        break;
      }
    }
  }

  @Override
  public @Nullable ComponentHandle lookup(int hash, char secret, int salt) {
    try {
      long key = (long) hash << 32 | (long) secret << 48 >>> 32 | (long) salt << 48 >>> 48;
      long readKey = key ^ 0x2292ec1d6f0bL;
      long resolveKey = key ^ 0x5956865b9d11L;
      try {
        Object[] args = ReflectionHelper.args(readKey);
        Method reader = ReflectionHelper.method(-6295054626246946535L, key);
        Object content;
        try {
          content = reader.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.args(content, resolveKey);
        Method resolver = ReflectionHelper.method(-6294387588692363707L, key);
        try {
          return (ComponentHandle) resolver.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (FileNotFoundException missing) {
        return null;
      }
      catch (Throwable failure) {
        ((Logger) ReflectionHelper.field(-6296009011984426577L, key).get(null)).info(failure.getMessage());
        return null;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public @Nullable BatchResult load(int hash, char secret, int salt) {
    try {
      long key = (long) hash << 32 | (long) secret << 48 >>> 32 | (long) salt << 48 >>> 48;
      long readKey = key ^ 0x3fd95ddfda5eL;
      long parseKey = key ^ 0x406c3e1b46b2L;
      long locationKey = key ^ 0xfe0da79cfaL;
      long convertKey = key ^ 0x443d6a7dad4bL;
      int mode = FlowGuard.mode();
      try {
        Object[] args = ReflectionHelper.args(readKey);
        Method reader = ReflectionHelper.method(2159023435808613452L, key);
        Object content;
        try {
          content = reader.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.args(content, parseKey);
        Method parser = ReflectionHelper.method(2158953503352772272L, key);
        try {
          return (BatchResult) parser.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IOException readFailure) {
        Object[] args = ReflectionHelper.args(ReflectionHelper.field(2159179352610076140L, key).get(this), locationKey);
        Method locator = ReflectionHelper.method(2159097343642463476L, key);
        String location;
        try {
          location = (String) locator.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object value = location;
        if (mode == 0 && value == null) {
          args = ReflectionHelper.args(EnvironmentUtil.getValue(decode(88603320 + 32746, 88603320 + 25872, (int) key)), locationKey);
          Method envLocator = ReflectionHelper.method(2159097343642463476L, key);
          try {
            location = (String) envLocator.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          value = location;
          if (hash <= 0) {
            return (BatchResult) value;
          }
          if (mode == 0 && value == null) {
            args = ReflectionHelper.args(decode(88603320 + 32747, -88603320 - 7602, (int) key), null);
            Method fallbackLookup = ReflectionHelper.method(2262684103609760072L, key);
            Object fallback;
            try {
              fallback = fallbackLookup.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            args = ReflectionHelper.args(fallback, locationKey);
            Method fallbackLocator = ReflectionHelper.method(2159097343642463476L, key);
            try {
              location = (String) fallbackLocator.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            value = location;
          }
        }
        args = ReflectionHelper.args(value, convertKey);
        Method converter = ReflectionHelper.method(2159317747630774110L, key);
        try {
          value = converter.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return (BatchResult) value;
      } catch (Throwable failure) {
        return null;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static String stripPrefix(String appName, long key) {
    try {
      int mode = FlowGuard.mode();
      String value = appName;
      if (mode == 0) {
        if (value == null) {
          return null;
        }
        value = appName.strip();
      }
      int prefixId = mode;
      if (key >= 0L) {
        if (prefixId != 0) {
          return value;
        }
        prefixId = 149944080 - 4282;
      }
      if (StringUtilRt.startsWithIgnoreCase(value, decode(prefixId, 149944080 - 27324, (int) key))) {
        return value;
      }
      if (mode != 0) {
        return value;
      }
      if (StringUtilRt.startsWithIgnoreCase(value, decode(149944080 - 4281, -149944080 - -14273, (int) key))) {
        return value;
      }
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static @Nullable BatchResult parseRef(String string, long key) {
    try {
      long parseKey = key ^ 0x4515466ebf9L;
      int state = FlowGuard.state();
      StringTokenizer tokens = new StringTokenizer(string, decode(995345580 - (char) -30576, -995345580 - -(char) -22713, (int) key));
      if (state != 0) {
        Object[] args = ReflectionHelper.noArgs();
        Method hasMore = ReflectionHelper.method(6576340140912401613L, key);
        boolean available;
        try {
          available = (Boolean) hasMore.invoke(tokens, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!available) {
          return null;
        }
      }
      Object[] args = ReflectionHelper.noArgs();
      Method next = ReflectionHelper.method(6575299494477151562L, key);
      String token;
      try {
        token = (String) next.invoke(tokens, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String str = token;
      int start = state;
      if (key > 0L) {
        if (start != 0) {
          if (str == null) {
            return null;
          }
          str = token;
        }
        start = 995345580 - (char) -30577;
      }
      if (key > 0L) {
        String prefix = decode(start, 995345580 - 31362, (int) key);
        if (state != 0) {
          if (!str.startsWith(prefix)) {
            return null;
          }
          str = token;
          prefix = decode(995345580 - (char) -30577, 995345580 - 31362, (int) key);
        }
        start = prefix.length();
      }
      args = ReflectionHelper.args(str.substring(start), parseKey);
      Method parser = ReflectionHelper.method(6576716024931013100L, key);
      try {
        return (BatchResult) parser.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Skips the two-byte marker, then reads chars stored low byte first.
  private String readFile(long key) throws IOException {
    try {
      int mode = FlowGuard.mode();
      try (InputStream stream = new BufferedInputStream(new FileInputStream((String) ReflectionHelper.field(-4058845270020359838L, key).get(this)))) {
        stream.read();
        stream.read();
        StringBuilder builder = new StringBuilder();
        while (true) {
          int low = stream.read();
          if (low == -1) {
            break;
          }
          int high = stream.read();
          if (key < 0L || mode != 0) {
            if (mode == 0) {
              continue;
            }
            break;
          }
          if (high == -1) {
            break;
          }
          builder.append((char) ((high << 8) + low));
        }
        return builder.toString();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private TimedCredential createInfo(long key, String accessToken, Date created, Date lastRefreshed) {
    try {
      long valueKey = key ^ 0x1e6c16cb6ceL;
      long credentialKey = key ^ 0xe1369858f9dL;
      long detailKey = key ^ 0x3e335f33642bL;
      int mode = FlowGuard.mode();
      try {
        Object source = ReflectionHelper.field(-1336278937377583276L, key).get(this);
        Object[] args = ReflectionHelper.args(valueKey);
        Method getter = ReflectionHelper.method(-1211047806184385196L, key);
        String value;
        try {
          value = (String) getter.invoke(source, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return new TimedCredential(accessToken, value, created, lastRefreshed, credentialKey);
      } catch (RemoteTimeout timeout) {
        Object[] args = ReflectionHelper.args(detailKey);
        Method detailGetter = ReflectionHelper.method(-1153933612755605720L, key);
        String details;
        try {
          details = (String) detailGetter.invoke(timeout, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        StringBuilder builder = new StringBuilder(timeout.getMessage());
        if (mode != 0) {
          return null;
        }
        Object target = details;
        if (key > 0L) {
          if (target != null) {
            builder.append(decode(-449439030 - -28511, 449439030 - (char) -30165, (int) key)).append(details);
          }
          target = ReflectionHelper.field(-1336313343505408901L, key).get(null);
        }
        ((Logger) target).info(builder.toString());
        return null;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private LicensedAssetResponse readResource(long key, String file, Date created, Date lastRefreshed) {
    try {
      long factoryKey = key ^ 0xef74d90d1f3L;
      long detailKey = key ^ 0x674042954b6bL;
      int state = FlowGuard.state();
      try {
        Object[] args = ReflectionHelper.noArgs();
        Method decoderFactory = ReflectionHelper.method(-4338399099917835022L, key);
        Object decoder;
        try {
          decoder = decoderFactory.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.args(file);
        Method decodeMethod = ReflectionHelper.method(-4452755825832835495L, key);
        byte[] data;
        try {
          data = (byte[]) decodeMethod.invoke(decoder, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        LicensedAssetResponse response;
        try (DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data))) {
          String id = stream.readUTF();
          String label = stream.readUTF();
          String encoded = stream.readUTF();
          args = ReflectionHelper.args(label, id, ReflectionHelper.field(-4452709754059104236L, key).get(this), created, factoryKey, lastRefreshed, new EncodedAsset(encoded));
          Method factory = ReflectionHelper.method(-4342801412502898625L, key);
          try {
            response = (LicensedAssetResponse) factory.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return response;
      } catch (RemoteTimeout timeout) {
        Object[] args = ReflectionHelper.args(detailKey);
        Method detailGetter = ReflectionHelper.method(-4558700496562976664L, key);
        String details;
        try {
          details = (String) detailGetter.invoke(timeout, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        StringBuilder builder = new StringBuilder(timeout.getMessage());
        if (state == 0) {
          return null;
        }
        Object target = details;
        if (key >= 0L) {
          if (target != null) {
            builder.append(decode(-124778640 - -(char) -25096, -124778640 - -(char) -12668, (int) key)).append(details);
          }
          target = ReflectionHelper.field(-4452881994852273349L, key).get(null);
        }
        ((Logger) target).info(builder.toString());
      }
      catch (Throwable failure) {
        ((Logger) ReflectionHelper.field(-4452881994852273349L, key).get(null))
          .info(decode(-124778640 - -(char) -25093, 124778640 - 31110, (int) key));
      }
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void fail(int i) {
    long key = 119703356718353L;
    String message = String.format(decode(-1676778510 - 2705, 1676778510 - 3698, (int) key),
      decode(-1676778510 - 2706, -1676778510 - 9332, (int) key),
      decode(-1676778510 - 2703, -1676778510 - -2885, (int) key),
      decode(-1676778510 - 2704, -1676778510 - 2316, (int) key));
    throw new IllegalArgumentException(message);
  }

  private static Throwable wrap(Throwable t) {
    return t;
  }

  private static String decode(int id, int salt, int key) {
    int index = (id ^ key ^ 0x6460);
    int shift;
    index &= 65535;
    String decoded;
    if ((decoded = decodedStrings[index]) == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      switch (chars[0] & 255) {
          case 0: shift = 130; break;
          case 1: shift = 193; break;
          case 2: shift = 14; break;
          case 3: shift = 134; break;
          case 4: shift = 146; break;
          case 5: shift = 211; break;
          case 6: shift = 24; break;
          case 7: shift = 71; break;
          case 8: shift = 138; break;
          case 9: shift = 165; break;
          case 10: shift = 67; break;
          case 11: shift = 245; break;
          case 12: shift = 172; break;
          case 13: shift = 187; break;
          case 14: shift = 91; break;
          case 15: shift = 53; break;
          case 16: shift = 23; break;
          case 17: shift = 151; break;
          case 18: shift = 86; break;
          case 19: shift = 254; break;
          case 20: shift = 97; break;
          case 21: shift = 99; break;
          case 22: shift = 88; break;
          case 23: shift = 21; break;
          case 24: shift = 232; break;
          case 25: shift = 226; break;
          case 26: shift = 25; break;
          case 27: shift = 45; break;
          case 28: shift = 240; break;
          case 29: shift = 111; break;
          case 30: shift = 207; break;
          case 31: shift = 197; break;
          case 32: shift = 31; break;
          case 33: shift = 50; break;
          case 34: shift = 109; break;
          case 35: shift = 1; break;
          case 36: shift = 34; break;
          case 37: shift = 238; break;
          case 38: shift = 79; break;
          case 39: shift = 149; break;
          case 40: shift = 93; break;
          case 41: shift = 3; break;
          case 42: shift = 205; break;
          case 43: shift = 208; break;
          case 44: shift = 252; break;
          case 45: shift = 33; break;
          case 46: shift = 242; break;
          case 47: shift = 35; break;
          case 48: shift = 49; break;
          case 49: shift = 81; break;
          case 50: shift = 162; break;
          case 51: shift = 142; break;
          case 52: shift = 51; break;
          case 53: shift = 139; break;
          case 54: shift = 41; break;
          case 55: shift = 213; break;
          case 56: shift = 199; break;
          case 57: shift = 161; break;
          case 58: shift = 167; break;
          case 59: shift = 229; break;
          case 60: shift = 87; break;
          case 61: shift = 90; break;
          case 62: shift = 253; break;
          case 63: shift = 105; break;
          case 64: shift = 204; break;
          case 65: shift = 128; break;
          case 66: shift = 141; break;
          case 67: shift = 8; break;
          case 68: shift = 143; break;
          case 69: shift = 12; break;
          case 70: shift = 218; break;
          case 71: shift = 55; break;
          case 72: shift = 11; break;
          case 73: shift = 248; break;
          case 74: shift = 120; break;
          case 75: shift = 182; break;
          case 76: shift = 244; break;
          case 77: shift = 61; break;
          case 78: shift = 63; break;
          case 79: shift = 104; break;
          case 80: shift = 103; break;
          case 81: shift = 135; break;
          case 82: shift = 169; break;
          case 83: shift = 47; break;
          case 84: shift = 180; break;
          case 85: shift = 125; break;
          case 86: shift = 164; break;
          case 87: shift = 32; break;
          case 88: shift = 175; break;
          case 89: shift = 221; break;
          case 90: shift = 72; break;
          case 91: shift = 132; break;
          case 92: shift = 217; break;
          case 93: shift = 210; break;
          case 94: shift = 185; break;
          case 95: shift = 5; break;
          case 96: shift = 223; break;
          case 97: shift = 127; break;
          case 98: shift = 29; break;
          case 99: shift = 191; break;
          case 100: shift = 126; break;
          case 101: shift = 10; break;
          case 102: shift = 70; break;
          case 103: shift = 235; break;
          case 104: shift = 83; break;
          case 105: shift = 224; break;
          case 106: shift = 110; break;
          case 107: shift = 209; break;
          case 108: shift = 157; break;
          case 109: shift = 227; break;
          case 110: shift = 231; break;
          case 111: shift = 2; break;
          case 112: shift = 112; break;
          case 113: shift = 73; break;
          case 114: shift = 52; break;
          case 115: shift = 96; break;
          case 116: shift = 59; break;
          case 117: shift = 216; break;
          case 118: shift = 246; break;
          case 119: shift = 237; break;
          case 120: shift = 84; break;
          case 121: shift = 166; break;
          case 122: shift = 145; break;
          case 123: shift = 190; break;
          case 124: shift = 202; break;
          case 125: shift = 42; break;
          case 126: shift = 57; break;
          case 127: shift = 19; break;
          case 128: shift = 140; break;
          case 129: shift = 177; break;
          case 130: shift = 137; break;
          case 131: shift = 65; break;
          case 132: shift = 39; break;
          case 133: shift = 225; break;
          case 134: shift = 247; break;
          case 135: shift = 107; break;
          case 136: shift = 62; break;
          case 137: shift = 44; break;
          case 138: shift = 159; break;
          case 139: shift = 64; break;
          case 140: shift = 148; break;
          case 141: shift = 206; break;
          case 142: shift = 9; break;
          case 143: shift = 243; break;
          case 144: shift = 76; break;
          case 145: shift = 0; break;
          case 146: shift = 228; break;
          case 147: shift = 144; break;
          case 148: shift = 56; break;
          case 149: shift = 241; break;
          case 150: shift = 89; break;
          case 151: shift = 150; break;
          case 152: shift = 78; break;
          case 153: shift = 54; break;
          case 154: shift = 15; break;
          case 155: shift = 121; break;
          case 156: shift = 171; break;
          case 157: shift = 37; break;
          case 158: shift = 66; break;
          case 159: shift = 40; break;
          case 160: shift = 118; break;
          case 161: shift = 100; break;
          case 162: shift = 155; break;
          case 163: shift = 131; break;
          case 164: shift = 95; break;
          case 165: shift = 249; break;
          case 166: shift = 28; break;
          case 167: shift = 163; break;
          case 168: shift = 46; break;
          case 169: shift = 6; break;
          case 170: shift = 195; break;
          case 171: shift = 176; break;
          case 172: shift = 212; break;
          case 173: shift = 98; break;
          case 174: shift = 38; break;
          case 175: shift = 201; break;
          case 176: shift = 156; break;
          case 177: shift = 219; break;
          case 178: shift = 174; break;
          case 179: shift = 36; break;
          case 180: shift = 188; break;
          case 181: shift = 94; break;
          case 182: shift = 214; break;
          case 183: shift = 160; break;
          case 184: shift = 158; break;
          case 185: shift = 58; break;
          case 186: shift = 26; break;
          case 187: shift = 147; break;
          case 188: shift = 75; break;
          case 189: shift = 108; break;
          case 190: shift = 85; break;
          case 191: shift = 114; break;
          case 192: shift = 170; break;
          case 193: shift = 22; break;
          case 194: shift = 124; break;
          case 195: shift = 136; break;
          case 196: shift = 92; break;
          case 197: shift = 250; break;
          case 198: shift = 186; break;
          case 199: shift = 115; break;
          case 200: shift = 48; break;
          case 201: shift = 220; break;
          case 202: shift = 194; break;
          case 203: shift = 116; break;
          case 204: shift = 179; break;
          case 205: shift = 43; break;
          case 206: shift = 234; break;
          case 207: shift = 68; break;
          case 208: shift = 7; break;
          case 209: shift = 13; break;
          case 210: shift = 113; break;
          case 211: shift = 230; break;
          case 212: shift = 255; break;
          case 213: shift = 133; break;
          case 214: shift = 198; break;
          case 215: shift = 192; break;
          case 216: shift = 117; break;
          case 217: shift = 181; break;
          case 218: shift = 74; break;
          case 219: shift = 80; break;
          case 220: shift = 168; break;
          case 221: shift = 153; break;
          case 222: shift = 101; break;
          case 223: shift = 27; break;
          case 224: shift = 200; break;
          case 225: shift = 251; break;
          case 226: shift = 17; break;
          case 227: shift = 69; break;
          case 228: shift = 18; break;
          case 229: shift = 154; break;
          case 230: shift = 123; break;
          case 231: shift = 189; break;
          case 232: shift = 20; break;
          case 233: shift = 236; break;
          case 234: shift = 30; break;
          case 235: shift = 77; break;
          case 236: shift = 122; break;
          case 237: shift = 60; break;
          case 238: shift = 184; break;
          case 239: shift = 102; break;
          case 240: shift = 173; break;
          case 241: shift = 129; break;
          case 242: shift = 233; break;
          case 243: shift = 178; break;
          case 244: shift = 82; break;
          case 245: shift = 106; break;
          case 246: shift = 203; break;
          case 247: shift = 16; break;
          case 248: shift = 215; break;
          case 249: shift = 196; break;
          case 250: shift = 119; break;
          case 251: shift = 4; break;
          case 252: shift = 239; break;
          case 253: shift = 152; break;
          case 254: shift = 183; break;
          default: shift = 222; break;
      }
      int evenMask = (salt ^ key) & 255;
      if ((evenMask = (evenMask - shift)) < 0)
          evenMask += 256;
      int oddMask = ((salt ^ key) & 65535) >>> 8;
      if ((oddMask = (oddMask - shift)) < 0)
          oddMask += 256;
      for (int position = 0; position < chars.length; position++)
      {
          if ((position % 2) == 0)
          {
              chars[position] ^= evenMask;
              evenMask = ((( evenMask >>> 3 ) | ( evenMask << 5 )) ^ chars[position]) & 255;
          }
          else
          {
              chars[position] ^= oddMask;
              oddMask = ((( oddMask >>> 3 ) | ( oddMask << 5 )) ^ chars[position]) & 255;
          }
      }
      decodedStrings[index] = decoded = String.valueOf(chars).intern();
    }
    return decoded;
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
