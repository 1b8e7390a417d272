package com.intellij.ide.remote.session;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import com.intellij.client.components.ComponentInfo;
import com.intellij.ide.remote.ApplicationService;
import com.intellij.ide.remote.ProjectContext;
import com.intellij.ide.remote.ServiceEntry;
import com.intellij.ide.eventlog.EventData;
import com.intellij.ide.consent.ActionHandler;
import com.intellij.ide.consent.Model;
import com.intellij.ide.remote.consent.session.PropertyProxy;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RemoteSessionHandler extends PropertyProxy {
  @NotNull
  protected final ProjectContext context;
  protected final ActionHandler settings;
  private boolean initialized;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the encoded string table; entries are decoded lazily by decode().
  static {
    String[] strings = new String[14];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '>';
    int offset = -1;
    chunks: while (true) {
      int seed = 15;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int state = -1;
      while (true) {
        int mode = state;
        int stateCopy = state;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = seed;
        int checkEnd;
        if (charCount <= 1) {
          checkEnd = 0;
        } else {
          checkEnd = 1;
        }
        while (true) {
          if (checkEnd != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = key;
            limit = limitCopy;
            if (limitCopy <= index) {
              String decoded = new String(buffer).intern();
              int finalLength = limit;
              switch (mode) {
                case 0:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  encodedStrings = strings;
                  decodedStrings = new String[14];
                  break chunks;
                default:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue chunks;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0007';
                  offset = -1;
                  break;
              }
              seed = 61;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              state = 0;
              break;
            }
            checkEnd = 0;
            continue;
          }
          int currentKey = key;
          char[] target = buffer;
          int position = index;
          while (true) {
            char[] targetChars = target;
            int slot = position;
            int keyValue = currentKey;
            char ch = target[position];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 45;
                break;
              case 1:
                mask = 124;
                break;
              case 2:
                mask = 55;
                break;
              case 3:
                mask = 55;
                break;
              case 4:
                mask = 127;
                break;
              case 5:
                mask = 87;
                break;
              default:
                mask = 36;
                break;
            }
            targetChars[slot] = (char) (ch ^ (keyValue ^ mask));
            index++;
            if (key != 0) {
              checkEnd = 1;
              break;
            }
            currentKey = key;
            target = buffer;
            position = key;
          }
        }
      }
    }
  }

  protected RemoteSessionHandler(@NotNull ProjectContext context, @NotNull long key,
      @NotNull ApplicationService application, @NotNull ActionHandler config, @NotNull Model model) {
    super(model, key ^ 0x30417bcd0437L);
    long packedKey = key ^ 0x5ee730ddcfe0L;
    int high = (int) (packedKey >>> 32);
    int middle = (int) (packedKey << 32 >>> 48);
    int low = (int) (packedKey << 48 >>> 48);
    long setKey = key ^ 0xb5af79882a6L;
    long mergeKey = key ^ 0x6a17de0bb1c2L;
    long listenerKey = key ^ 0x1a02db0f1b64L;
    long mappingKey = key ^ 0x4ea1037c0a3L;
    if (context == null) {
      reportNullArgument(0);
    }
    if (application == null) {
      reportNullArgument(1);
    }
    if (config == null) {
      reportNullArgument(2);
    }
    if (model == null) {
      reportNullArgument(3);
    }
    try {
      this.context = context;
      this.settings = config;
      Object[] primaryArgs = ReflectionHelper.args(high, (char) middle,
          ReflectionHelper.field(7554457050840217975L, key).get(null), null, low);
      Method primaryMethod = ReflectionHelper.method(7555608710969864835L, key);
      try {
        primaryMethod.invoke(this, primaryArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] secondaryArgs = ReflectionHelper.args(high, (char) middle,
          ReflectionHelper.field(7506353849749453027L, key).get(null), null, low);
      Method secondaryMethod = ReflectionHelper.method(7555608710969864835L, key);
      try {
        secondaryMethod.invoke(this, secondaryArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] clearArgs = ReflectionHelper.args(ReflectionHelper.field(7552635517663092429L,
          key).get(null), null, setKey);
      Method clearMethod = ReflectionHelper.method(7534648631717895223L, key);
      try {
        clearMethod.invoke(this, clearArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] mergeArgs = ReflectionHelper.args(ReflectionHelper.field(7556918992912408837L,
          key).get(null), ReflectionHelper.field(7506353849749453027L, key).get(null),
          ReflectionHelper.field(7554457050840217975L, key).get(null), mergeKey,
          (BiFunction<DebugSession, DebugSession, DebugSession>) (previous, current) -> {
            try {
              long lambdaKey = 117185260102072L;
              int mode = ActionContextFlags.mode();
              DebugSession result;
              keepPrevious: {
                IllegalArgumentException failure;
                try {
                  result = current;
                  if (mode == 0) {
                    return result;
                  }
                  if (result == null) {
                    break keepPrevious;
                  }
                } catch (IllegalArgumentException caught) {
                  try {
                    throw passThrough(caught);
                  } catch (IllegalArgumentException rethrown) {
                    failure = rethrown;
                    throw passThrough(failure);
                  }
                }
                try {
                  ReflectionHelper.field(2706042770171726637L, lambdaKey).setBoolean(this, true);
                  return current;
                } catch (IllegalArgumentException caught) {
                  failure = caught;
                }
                throw passThrough(failure);
              }
              ReflectionHelper.field(2706042770171726637L, lambdaKey).setBoolean(this, false);
              result = previous;
              return result;
            } catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          });
      Method mergeMethod = ReflectionHelper.method(7509110748894719964L, key);
      try {
        mergeMethod.invoke(this, mergeArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] sessionListenerArgs = ReflectionHelper.args(ReflectionHelper.field(7556918992912408837L,
          key).get(null), (Consumer<DebugSession>) session -> {
            try {
              long lambdaKey = 128533931778899L;
              long packed = lambdaKey ^ 0x30cfc653c613L;
              int packedHigh = (int) (packed >>> 32);
              int packedMiddle = (int) (packed << 32 >>> 48);
              int packedLow = (int) (packed << 48 >>> 48);
              ActionContextFlags state;
              chosen: {
                inactive: {
                  IllegalArgumentException failure;
                  try {
                    if (session != null) {
                      return;
                    }
                    if (!ReflectionHelper.field(7450877916630272454L, lambdaKey).getBoolean(this)) {
                      break inactive;
                    }
                  } catch (IllegalArgumentException caught) {
                    try {
                      throw passThrough(caught);
                    } catch (IllegalArgumentException rethrown) {
                      failure = rethrown;
                      throw passThrough(failure);
                    }
                  }
                  try {
                    state = (ActionContextFlags) ReflectionHelper.field(7000208459879198852L, lambdaKey).get(null);
                    break chosen;
                  } catch (IllegalArgumentException caught) {
                    failure = caught;
                  }
                  throw passThrough(failure);
                }
                state = (ActionContextFlags) ReflectionHelper.field(7050529418602459408L, lambdaKey).get(null);
              }
              Object extra = null;
              ActionContextFlags selected = state;
              Object[] callArgs = ReflectionHelper.args(packedHigh, (char) packedMiddle, selected, extra, packedLow);
              Method callMethod = ReflectionHelper.method(7001272504689539952L, lambdaKey);
              try {
                callMethod.invoke(this, callArgs);
                return;
              } catch (InvocationTargetException failed) {
                throw failed.getTargetException();
              }
            } catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          }, listenerKey);
      Method sessionListenerMethod = ReflectionHelper.method(7559482246204006110L, key);
      try {
        sessionListenerMethod.invoke(this, sessionListenerArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] handleArgs = ReflectionHelper.args(ReflectionHelper.field(7552416270511964860L,
          key).get(null), ReflectionHelper.field(7555301447684824903L, key).get(null),
          (Function<ApplicationService, ActionHandle>) this::componentHandle, mappingKey);
      Method handleMethod = ReflectionHelper.method(7508541097887297889L, key);
      try {
        handleMethod.invoke(this, handleArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] resetArgs = ReflectionHelper.args(ReflectionHelper.field(7555413354904467843L,
          key).get(null), null, setKey);
      Method resetMethod = ReflectionHelper.method(7534648631717895223L, key);
      try {
        resetMethod.invoke(this, resetArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] handleListenerArgs = ReflectionHelper.args(ReflectionHelper.field(7552416270511964860L,
          key).get(null), (Consumer<ActionHandle>) handle -> {
            try {
              long lambdaKey = 78359602079476L;
              long firstPacked = lambdaKey ^ 0x553700cb812cL;
              int firstHigh = (int) (firstPacked >>> 32);
              int firstMiddle = (int) (firstPacked << 32 >>> 48);
              int firstLow = (int) (firstPacked << 48 >>> 48);
              long secondPacked = lambdaKey ^ 0x6fedd230dda8L;
              int secondHigh = (int) (secondPacked >>> 32);
              int secondMiddle = (int) (secondPacked << 32 >>> 48);
              int secondLow = (int) (secondPacked << 48 >>> 48);
              long releaseKey = lambdaKey ^ 0x56d02671cef2L;
              int level = ActionContextFlags.level();
              Object value;
              resolved: {
                IllegalArgumentException failure;
                try {
                  value = handle;
                  if (level != 0) {
                    break resolved;
                  }
                  Object[] checkArgs = ReflectionHelper.args(firstHigh, (char) firstMiddle, firstLow);
                  Method checkMethod = ReflectionHelper.method(2631727511708148203L, lambdaKey);
                  Object target = value;
                  boolean booleanValue;
                  try {
                    booleanValue = (Boolean) checkMethod.invoke(target, checkArgs);
                  } catch (InvocationTargetException failed) {
                    throw failed.getTargetException();
                  }
                  if (booleanValue) {
                    return;
                  }
                } catch (IllegalArgumentException caught) {
                  try {
                    throw passThrough(caught);
                  } catch (IllegalArgumentException rethrown) {
                    failure = rethrown;
                    throw passThrough(failure);
                  }
                }
                try {
                  Object[] valueArgs = ReflectionHelper.args(secondHigh, (char) secondMiddle, secondLow);
                  Method valueMethod = ReflectionHelper.method(2637883593135369825L, lambdaKey);
                  try {
                    value = valueMethod.invoke(handle, valueArgs);
                    break resolved;
                  } catch (InvocationTargetException failed) {
                    throw failed.getTargetException();
                  }
                } catch (IllegalArgumentException caught) {
                  failure = caught;
                }
                throw passThrough(failure);
              }
              try {
                if (value != null) {
                  Object[] releaseArgs = ReflectionHelper.args(ReflectionHelper.field(2634154847753729495L,
                      lambdaKey).get(null), null, releaseKey);
                  Method releaseMethod = ReflectionHelper.method(2649293644347265123L, lambdaKey);
                  try {
                    releaseMethod.invoke(this, releaseArgs);
                  } catch (InvocationTargetException failed) {
                    throw failed.getTargetException();
                  }
                }
                return;
              } catch (IllegalArgumentException caught) {
                throw passThrough(caught);
              }
            } catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          }, listenerKey);
      Method handleListenerMethod = ReflectionHelper.method(7559482246204006110L, key);
      try {
        handleListenerMethod.invoke(this, handleListenerArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] actionArgs = ReflectionHelper.args(ReflectionHelper.field(7590317487410735518L,
          key).get(null), ReflectionHelper.field(7555413354904467843L, key).get(null),
          (Function<ComponentInfo, Runnable>) component -> {
            long lambdaKey = 31830502899458L;
            try {
              return component != null ? (() -> {
                try {
                  long refreshSeed = 5302132493603L;
                  Object[] refreshArgs = ReflectionHelper.args(refreshSeed ^ 0x16fe91fc5dfbL);
                  Method refreshMethod = ReflectionHelper.method(5266139804600400386L, refreshSeed);
                  try {
                    refreshMethod.invoke(this, refreshArgs);
                    return;
                  } catch (InvocationTargetException failed) {
                    throw failed.getTargetException();
                  }
                } catch (Throwable undeclared) {
                  throw sneakyThrow(undeclared);
                }
              }) : null;
            } catch (IllegalArgumentException caught) {
              throw passThrough(caught);
            }
          }, mappingKey);
      Method actionMethod = ReflectionHelper.method(7508541097887297889L, key);
      try {
        actionMethod.invoke(this, actionArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] applicationArgs = ReflectionHelper.args(ReflectionHelper.field(7555301447684824903L,
          key).get(null), application, setKey);
      Method applicationMethod = ReflectionHelper.method(7534648631717895223L, key);
      try {
        applicationMethod.invoke(this, applicationArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] titleArgs = ReflectionHelper.args(ReflectionHelper.field(7510199358393647212L,
          key).get(null), ReflectionHelper.field(7555301447684824903L, key).get(null),
          (Function<ApplicationService, String>) service -> {
            try {
              long lambdaKey = 106139198977584L;
              Object[] nameArgs = ReflectionHelper.args(service, lambdaKey ^ 0x7497b59e8b39L, config);
              Method nameMethod = ReflectionHelper.method(8216149251715736251L, lambdaKey);
              try {
                return (String) nameMethod.invoke(null, nameArgs);
              } catch (InvocationTargetException failed) {
                throw failed.getTargetException();
              }
            } catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          }, mappingKey);
      Method titleMethod = ReflectionHelper.method(7508541097887297889L, key);
      try {
        titleMethod.invoke(this, titleArgs);
        return;
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  protected final ActionHandle<ComponentInfo> componentHandle(@NotNull ApplicationService application) {
    try {
      long key = 38690528825842L;
      long lookupKey = key ^ 0x453a5d44772L;
      int level = ActionContextFlags.level();
      ApplicationService target;
      resolved: {
        checked: {
          IllegalArgumentException failure;
          try {
            target = application;
            if (level != 0) {
              break resolved;
            }
            if (target != null) {
              break checked;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw passThrough(caught);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            Object[] reportArgs = ReflectionHelper.args(4);
            Method reportMethod = ReflectionHelper.method(1569342456240448306L, key);
            try {
              reportMethod.invoke(null, reportArgs);
              break checked;
            } catch (InvocationTargetException failed) {
              throw failed.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        }
        target = application;
      }
      Object[] findArgs = ReflectionHelper.args(target, lookupKey,
          ReflectionHelper.field(1405886236400430779L, key).get(this));
      Method findMethod = ReflectionHelper.method(1311123624691732692L, key);
      Object component;
      try {
        component = findMethod.invoke(null, findArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] wrapArgs = ReflectionHelper.args(component);
      Method wrapMethod = ReflectionHelper.method(1405919501386898549L, key);
      try {
        return (ActionHandle) wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Nullable
  public static ComponentInfo findComponent(@NotNull ApplicationService application, @NotNull long key,
      @NotNull ActionHandler handler) {
    try {
      long lookupKey = key ^ 0x28dddac0b65eL;
      int level = ActionContextFlags.level();
      try {
        if (application == null) {
          Object[] reportArgs = ReflectionHelper.args(5);
          Method reportMethod = ReflectionHelper.method(5959785085903496256L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException failed) {
            throw failed.getTargetException();
          }
        }
      } catch (IllegalArgumentException caught) {
        throw passThrough(caught);
      }
      Object result;
      resolved: {
        checked: {
          IllegalArgumentException failure;
          try {
            result = handler;
            if (level != 0) {
              break resolved;
            }
            if (result != null) {
              break checked;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw passThrough(caught);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            Object[] reportArgs = ReflectionHelper.args(6);
            Method reportMethod = ReflectionHelper.method(5959785085903496256L, key);
            try {
              reportMethod.invoke(null, reportArgs);
              break checked;
            } catch (InvocationTargetException failed) {
              throw failed.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        }
        Object[] entriesArgs = ReflectionHelper.args(lookupKey, application);
        Method entriesMethod = ReflectionHelper.method(6096230035728392772L, key);
        Object entries;
        try {
          entries = entriesMethod.invoke(handler, entriesArgs);
        } catch (InvocationTargetException failed) {
          throw failed.getTargetException();
        }
        Object[] wrapArgs = ReflectionHelper.args(entries);
        Method wrapMethod = ReflectionHelper.method(6113419386838510967L, key);
        Object wrapped;
        try {
          wrapped = wrapMethod.invoke(null, wrapArgs);
        } catch (InvocationTargetException failed) {
          throw failed.getTargetException();
        }
        Object[] mapArgs = ReflectionHelper.args((Function<ServiceEntry, ComponentInfo>) entry -> {
          try {
            long entryKey = 42741026102199L;
            Object[] componentArgs = ReflectionHelper.args(entryKey ^ 0x23e282fe3004L);
            Method componentMethod = ReflectionHelper.method(-7291665032639783425L, entryKey);
            try {
              return (ComponentInfo) componentMethod.invoke(entry, componentArgs);
            } catch (InvocationTargetException failed) {
              throw failed.getTargetException();
            }
          } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
          }
        });
        Method mapMethod = ReflectionHelper.method(6113443224694137910L, key);
        Object mapped;
        try {
          mapped = mapMethod.invoke(wrapped, mapArgs);
        } catch (InvocationTargetException failed) {
          throw failed.getTargetException();
        }
        Object[] fallbackArgs = ReflectionHelper.args(null);
        Method fallbackMethod = ReflectionHelper.method(6166489756889961063L, key);
        try {
          result = fallbackMethod.invoke(mapped, fallbackArgs);
        } catch (InvocationTargetException failed) {
          throw failed.getTargetException();
        }
      }
      return (ComponentInfo) result;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  protected static String nameOf(ApplicationService application, @NotNull long key, @NotNull ActionHandler handler) {
    try {
      int mode = ActionContextFlags.mode();
      Object result;
      InvocationTargetException invocationFailure;
      done: {
        lookup: {
          checked: {
            IllegalArgumentException failure;
            try {
              result = handler;
              if (key <= 0L) {
                break done;
              }
              if (mode == 0) {
                break lookup;
              }
              if (result != null) {
                break checked;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw passThrough(caught);
              } catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw passThrough(failure);
              }
            }
            try {
              Object[] reportArgs = ReflectionHelper.args(7);
              Method reportMethod = ReflectionHelper.method(-487414012930011191L, key);
              try {
                reportMethod.invoke(null, reportArgs);
                break checked;
              } catch (InvocationTargetException failed) {
                throw failed.getTargetException();
              }
            } catch (IllegalArgumentException caught) {
              failure = caught;
            }
            throw passThrough(failure);
          }
          result = handler;
        }
        Object[] nameArgs = ReflectionHelper.args(application);
        Method nameMethod = ReflectionHelper.method(-55400577736242230L, key);
        Object target = result;
        try {
          result = nameMethod.invoke(target, nameArgs);
        } catch (InvocationTargetException failed) {
          invocationFailure = failed;
          throw invocationFailure.getTargetException();
        }
      }
      try {
        if (false) {
          throw (InvocationTargetException) null;
        }
        return (String) result;
      } catch (InvocationTargetException failed) {
        invocationFailure = failed;
      }
      throw invocationFailure.getTargetException();
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void refresh(long key) {
    try {
      long getKey = key ^ 0x6fe4281ce1bL;
      long setKey = key ^ 0x3b84c0bf8deL;
      Object property = ReflectionHelper.field(1348716453006440644L, key).get(null);
      Object[] valueArgs = ReflectionHelper.args(ReflectionHelper.field(1342689002901324795L, key)
          .get(null), getKey);
      Method valueMethod = ReflectionHelper.method(1339543022537034553L, key);
      Object value;
      try {
        value = valueMethod.invoke(this, valueArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] handleArgs = ReflectionHelper.args((ComponentInfo) value);
      Method handleMethod = ReflectionHelper.method(1344576598376635743L, key);
      Object handle;
      try {
        handle = handleMethod.invoke(null, handleArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] setArgs = ReflectionHelper.args(property, handle, setKey);
      Method setMethod = ReflectionHelper.method(1362475089743767119L, key);
      try {
        setMethod.invoke(this, setArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      Object[] clearArgs = ReflectionHelper.args(ReflectionHelper.field(1342689002901324795L,
          key).get(null), null, setKey);
      Method clearMethod = ReflectionHelper.method(1362475089743767119L, key);
      try {
        clearMethod.invoke(this, clearArgs);
        return;
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  boolean isCurrent(int high, char middle, int low) {
    try {
      long key = (long) high << 32 | (long) middle << 48 >>> 32 | (long) low << 48 >>> 48;
      long getKey = key ^ 0x3001a57e40e0L;
      long readKey = key ^ 0x6f123dc9de6eL;
      Object[] valueArgs = ReflectionHelper.args(ReflectionHelper.field(-7180166353820357692L,
          key).get(null), getKey);
      Method valueMethod = ReflectionHelper.method(-7175301042918931006L, key);
      Object value;
      try {
        value = valueMethod.invoke(this, valueArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      ApplicationService current = (ApplicationService) value;
      Object settingsValue = ReflectionHelper.field(-7182201310374878870L, key).get(this);
      Object[] applicationArgs = ReflectionHelper.args(readKey);
      Method applicationMethod = ReflectionHelper.method(-7188925979791806814L, key);
      ApplicationService expected;
      try {
        expected = (ApplicationService) applicationMethod.invoke(settingsValue, applicationArgs);
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
      return current.equals(expected);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public boolean isActive(long key) {
    try {
      long packedKey = key ^ 0x2ca1cb34f279L;
      int high = (int) (packedKey >>> 32);
      int middle = (int) (packedKey << 32 >>> 48);
      int low = (int) (packedKey << 48 >>> 48);
      int level = ActionContextFlags.level();
      boolean booleanValue;
      int flag;
      IllegalArgumentException failure;
      evaluated: {
        checked: {
          IllegalArgumentException checkFailure;
          try {
            Object[] currentArgs = ReflectionHelper.args(high, (char) middle, low);
            Method currentMethod = ReflectionHelper.method(7938482552931311975L, key);
            try {
              booleanValue = (Boolean) currentMethod.invoke(this, currentArgs);
            } catch (InvocationTargetException failed) {
              throw failed.getTargetException();
            }
            flag = level;
            if (key < 0L) {
              break evaluated;
            }
            if (flag != 0) {
              break checked;
            }
            if (!booleanValue) {
              booleanValue = false;
              return booleanValue;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw passThrough(caught);
            } catch (IllegalArgumentException rethrown) {
              checkFailure = rethrown;
              throw passThrough(checkFailure);
            }
          }
          try {
            Object contextValue = ReflectionHelper.field(7938530680880075553L, key).get(this);
            Object[] emptyArgs = ReflectionHelper.noArgs();
            Method activeMethod = ReflectionHelper.method(7942129224332155643L, key);
            try {
              booleanValue = (Boolean) activeMethod.invoke(contextValue, emptyArgs);
              break checked;
            } catch (InvocationTargetException failed) {
              throw failed.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            checkFailure = caught;
          }
          throw passThrough(checkFailure);
        }
        try {
          flag = level;
        } catch (IllegalArgumentException caught) {
          failure = caught;
          throw passThrough(failure);
        }
      }
      try {
        if (flag != 0) {
          return booleanValue;
        }
        if (!booleanValue) {
          booleanValue = false;
          return booleanValue;
        }
        return true;
      } catch (IllegalArgumentException caught) {
        failure = caught;
      }
      throw passThrough(failure);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  void handleEvent(@NotNull EventData event, long key) {
    try {
      long packedKey = key ^ 0x5911bc887a90L;
      int high = (int) (packedKey >>> 32);
      int middle = (int) (packedKey << 32 >>> 48);
      int low = (int) (packedKey << 48 >>> 48);
      long dispatchKey = key ^ 0x6c56177c0cb5L;
      int mode = ActionContextFlags.mode();
      try {
        if (event == null) {
          Object[] reportArgs = ReflectionHelper.args(8);
          Method reportMethod = ReflectionHelper.method(-2268070022466349453L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException failed) {
            throw failed.getTargetException();
          }
        }
      } catch (IllegalArgumentException caught) {
        throw passThrough(caught);
      }
      RemoteSessionHandler target;
      ready: {
        IllegalArgumentException failure;
        try {
          target = this;
          if (key <= 0L) {
            return;
          }
          if (mode == 0) {
            break ready;
          }
          Object[] checkArgs = ReflectionHelper.args(high, (char) middle, low);
          Method checkMethod = ReflectionHelper.method(-1818800718230328946L, key);
          RemoteSessionHandler receiver = target;
          boolean booleanValue;
          try {
            booleanValue = (Boolean) checkMethod.invoke(receiver, checkArgs);
          } catch (InvocationTargetException failed) {
            throw failed.getTargetException();
          }
          if (!booleanValue) {
            return;
          }
        } catch (IllegalArgumentException caught) {
          try {
            throw passThrough(caught);
          } catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          target = this;
          break ready;
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw passThrough(failure);
      }
      Object[] dispatchArgs = ReflectionHelper.args(ReflectionHelper.field(-1813214160211599554L,
          key).get(null), event, dispatchKey);
      Method dispatchMethod = ReflectionHelper.method(-1836602171600596444L, key);
      RemoteSessionHandler receiver = target;
      try {
        dispatchMethod.invoke(receiver, dispatchArgs);
        return;
      } catch (InvocationTargetException failed) {
        throw failed.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Throws the IllegalArgumentException for a null argument at the given position.
  private static void reportNullArgument(int index) {
    long key = 101152221862773L;
    int level = ActionContextFlags.level();
    String format;
    Object[] formatArgs;
    firstChosen: {
      IllegalArgumentException caseEightFailure;
      caseEight: {
        IllegalArgumentException caseSixFailure;
        caseSixFailed: {
          caseSix: {
            IllegalArgumentException caseFourFailure;
            caseFourFailed: {
              caseFour: {
                IllegalArgumentException caseThreeFailure;
                caseThreeFailed: {
                  caseThree: {
                    IllegalArgumentException caseTwoFailure;
                    caseTwoFailed: {
                      caseTwo: {
                        IllegalArgumentException caseOneFailure;
                        caseOneFailed: {
                          caseOne: {
                            IllegalArgumentException defaultFailure;
                            defaultFailed: {
                              try {
                                format = decode(-1447012800 + -(char) -6106,
                                    1447143870 - (char) -10265, (int) key);
                                formatArgs = new Object[3];
                                if (level != 0) {
                                  break firstChosen;
                                }
                                switch (index) {
                                  case 1:
                                    break caseOne;
                                  case 2:
                                    break caseTwo;
                                  case 3:
                                    break caseThree;
                                  case 4:
                                  case 5:
                                    break caseFour;
                                  case 6:
                                  case 7:
                                    break caseSix;
                                  case 8:
                                    break caseEight;
                                  default:
                                    break;
                                }
                              } catch (IllegalArgumentException caught) {
                                try {
                                  throw passThrough(caught);
                                } catch (IllegalArgumentException rethrown) {
                                  defaultFailure = rethrown;
                                  break defaultFailed;
                                }
                              }
                              try {
                                try {
                                  formatArgs[0] = decode(-1447012800 + -(char) -6107,
                                      1447143870 - (char) -3844, (int) key);
                                  if (level != 0) {
                                    break caseOne;
                                  }
                                  break firstChosen;
                                } catch (IllegalArgumentException caught) {
                                  defaultFailure = caught;
                                }
                              } catch (IllegalArgumentException caught) {
                                caseOneFailure = caught;
                                break caseOneFailed;
                              }
                            }
                            try {
                              throw passThrough(defaultFailure);
                            } catch (IllegalArgumentException caught) {
                              caseOneFailure = caught;
                              break caseOneFailed;
                            }
                          }
                          try {
                            try {
                              formatArgs[0] = decode(-1447012800 + -(char) -6104,
                                  1447143870 - (char) -6776, (int) key);
                              if (level != 0) {
                                break caseTwo;
                              }
                              break firstChosen;
                            } catch (IllegalArgumentException caught) {
                              caseOneFailure = caught;
                            }
                          } catch (IllegalArgumentException caught) {
                            caseTwoFailure = caught;
                            break caseTwoFailed;
                          }
                        }
                        try {
                          throw passThrough(caseOneFailure);
                        } catch (IllegalArgumentException caught) {
                          caseTwoFailure = caught;
                          break caseTwoFailed;
                        }
                      }
                      try {
                        try {
                          formatArgs[0] = decode(-1447012800 + -(char) -6105, -1447143870 - -(char) -20690,
                              (int) key);
                          if (level != 0) {
                            break caseThree;
                          }
                          break firstChosen;
                        } catch (IllegalArgumentException caught) {
                          caseTwoFailure = caught;
                        }
                      } catch (IllegalArgumentException caught) {
                        caseThreeFailure = caught;
                        break caseThreeFailed;
                      }
                    }
                    try {
                      throw passThrough(caseTwoFailure);
                    } catch (IllegalArgumentException caught) {
                      caseThreeFailure = caught;
                      break caseThreeFailed;
                    }
                  }
                  try {
                    try {
                      formatArgs[0] = decode(-1447012800 + -(char) -6110, 1447143870 - (char) -20283, (int) key);
                      if (level != 0) {
                        break caseFour;
                      }
                      break firstChosen;
                    } catch (IllegalArgumentException caught) {
                      caseThreeFailure = caught;
                    }
                  } catch (IllegalArgumentException caught) {
                    caseFourFailure = caught;
                    break caseFourFailed;
                  }
                }
                try {
                  throw passThrough(caseThreeFailure);
                } catch (IllegalArgumentException caught) {
                  caseFourFailure = caught;
                  break caseFourFailed;
                }
              }
              try {
                try {
                  formatArgs[0] = decode(-1447012800 + -(char) -6111, 1447143870 - (char) -1465, (int) key);
                  if (level != 0) {
                    break caseSix;
                  }
                  break firstChosen;
                } catch (IllegalArgumentException caught) {
                  caseFourFailure = caught;
                }
              } catch (IllegalArgumentException caught) {
                caseSixFailure = caught;
                break caseSixFailed;
              }
            }
            try {
              throw passThrough(caseFourFailure);
            } catch (IllegalArgumentException caught) {
              caseSixFailure = caught;
              break caseSixFailed;
            }
          }
          try {
            try {
              formatArgs[0] = decode(-1447012800 + -(char) -6108, 1447143870 - (char) -4447, (int) key);
              if (level != 0) {
                break caseEight;
              }
              break firstChosen;
            } catch (IllegalArgumentException caught) {
              caseSixFailure = caught;
            }
          } catch (IllegalArgumentException caught) {
            caseEightFailure = caught;
            throw passThrough(caseEightFailure);
          }
        }
        try {
          throw passThrough(caseSixFailure);
        } catch (IllegalArgumentException caught) {
          caseEightFailure = caught;
          throw passThrough(caseEightFailure);
        }
      }
      try {
        formatArgs[0] = decode(-1447012800 + -(char) -6109, -1447143870 - -(char) -16792, (int) key);
        break firstChosen;
      } catch (IllegalArgumentException caught) {
        caseEightFailure = caught;
      }
      throw passThrough(caseEightFailure);
    }
    argumentsChosen: {
      IllegalArgumentException thirdCaseEightFailure;
      thirdCaseEight: {
        IllegalArgumentException thirdCaseSevenFailure;
        thirdCaseSevenFailed: {
          thirdCaseSeven: {
            IllegalArgumentException thirdCaseFiveFailure;
            thirdCaseFiveFailed: {
              thirdCaseFive: {
                IllegalArgumentException thirdCaseFourFailure;
                thirdCaseFourFailed: {
                  thirdCaseFour: {
                    IllegalArgumentException thirdDefaultFailure;
                    thirdDefaultFailed: {
                      try {
                        formatArgs[1] = decode(-1447012800 + -(char) -6098, -1447143870 - -(char) -5034,
                            (int) key);
                        if (level != 0) {
                          break argumentsChosen;
                        }
                        switch (index) {
                          case 4:
                            break thirdCaseFour;
                          case 5:
                          case 6:
                            break thirdCaseFive;
                          case 7:
                            break thirdCaseSeven;
                          case 8:
                            break thirdCaseEight;
                          default:
                            break;
                        }
                      } catch (IllegalArgumentException caught) {
                        try {
                          throw passThrough(caught);
                        } catch (IllegalArgumentException rethrown) {
                          thirdDefaultFailure = rethrown;
                          break thirdDefaultFailed;
                        }
                      }
                      try {
                        try {
                          formatArgs[2] = decode(-1447012800 + -(char) -6099, 1447012800 + (char) -9348,
                              (int) key);
                          if (level != 0) {
                            break thirdCaseFour;
                          }
                          break argumentsChosen;
                        } catch (IllegalArgumentException caught) {
                          thirdDefaultFailure = caught;
                        }
                      } catch (IllegalArgumentException caught) {
                        thirdCaseFourFailure = caught;
                        break thirdCaseFourFailed;
                      }
                    }
                    try {
                      throw passThrough(thirdDefaultFailure);
                    } catch (IllegalArgumentException caught) {
                      thirdCaseFourFailure = caught;
                      break thirdCaseFourFailed;
                    }
                  }
                  try {
                    try {
                      formatArgs[2] = decode(-1447012800 + -(char) -6096, -1447143870 - -(char) -14816,
                          (int) key);
                      if (level != 0) {
                        break thirdCaseFive;
                      }
                      break argumentsChosen;
                    } catch (IllegalArgumentException caught) {
                      thirdCaseFourFailure = caught;
                    }
                  } catch (IllegalArgumentException caught) {
                    thirdCaseFiveFailure = caught;
                    break thirdCaseFiveFailed;
                  }
                }
                try {
                  throw passThrough(thirdCaseFourFailure);
                } catch (IllegalArgumentException caught) {
                  thirdCaseFiveFailure = caught;
                  break thirdCaseFiveFailed;
                }
              }
              try {
                try {
                  formatArgs[2] = decode(-1447012800 + -(char) -6097, -1447143870 - -(char) -14413, (int) key);
                  if (level != 0) {
                    break thirdCaseSeven;
                  }
                  break argumentsChosen;
                } catch (IllegalArgumentException caught) {
                  thirdCaseFiveFailure = caught;
                }
              } catch (IllegalArgumentException caught) {
                thirdCaseSevenFailure = caught;
                break thirdCaseSevenFailed;
              }
            }
            try {
              throw passThrough(thirdCaseFiveFailure);
            } catch (IllegalArgumentException caught) {
              thirdCaseSevenFailure = caught;
              break thirdCaseSevenFailed;
            }
          }
          try {
            try {
              formatArgs[2] = decode(-1447012800 + -(char) -6102, -1447143870 - -(char) -21860, (int) key);
              if (level != 0) {
                break thirdCaseEight;
              }
              break argumentsChosen;
            } catch (IllegalArgumentException caught) {
              thirdCaseSevenFailure = caught;
            }
          } catch (IllegalArgumentException caught) {
            thirdCaseEightFailure = caught;
            throw passThrough(thirdCaseEightFailure);
          }
        }
        try {
          throw passThrough(thirdCaseSevenFailure);
        } catch (IllegalArgumentException caught) {
          thirdCaseEightFailure = caught;
          throw passThrough(thirdCaseEightFailure);
        }
      }
      try {
        formatArgs[2] = decode(-1447012800 + -(char) -6103, 1447012800 + (char) -6686, (int) key);
        break argumentsChosen;
      } catch (IllegalArgumentException caught) {
        thirdCaseEightFailure = caught;
      }
      throw passThrough(thirdCaseEightFailure);
    }
    String message = String.format(format, formatArgs);
    throw new IllegalArgumentException(message);
  }

  private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
    return exception;
  }

  // Decodes the table entry selected by the arguments and caches the result.
  private static String decode(int first, int second, int salt) {
    int slot = (first ^ salt ^ 0xfffff56f) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0:
          seed = 14;
          break;
        case 1:
          seed = 197;
          break;
        case 2:
          seed = 221;
          break;
        case 3:
          seed = 103;
          break;
        case 4:
          seed = 246;
          break;
        case 5:
          seed = 121;
          break;
        case 6:
          seed = 223;
          break;
        case 7:
          seed = 186;
          break;
        case 8:
          seed = 176;
          break;
        case 9:
          seed = 63;
          break;
        case 10:
          seed = 234;
          break;
        case 11:
          seed = 217;
          break;
        case 12:
          seed = 199;
          break;
        case 13:
          seed = 153;
          break;
        case 14:
          seed = 46;
          break;
        case 15:
          seed = 254;
          break;
        case 16:
          seed = 49;
          break;
        case 17:
          seed = 179;
          break;
        case 18:
          seed = 109;
          break;
        case 19:
          seed = 31;
          break;
        case 20:
          seed = 213;
          break;
        case 21:
          seed = 158;
          break;
        case 22:
          seed = 185;
          break;
        case 23:
          seed = 81;
          break;
        case 24:
          seed = 26;
          break;
        case 25:
          seed = 205;
          break;
        case 26:
          seed = 113;
          break;
        case 27:
          seed = 159;
          break;
        case 28:
          seed = 65;
          break;
        case 29:
          seed = 207;
          break;
        case 30:
          seed = 146;
          break;
        case 31:
          seed = 157;
          break;
        case 32:
          seed = 51;
          break;
        case 33:
          seed = 142;
          break;
        case 34:
          seed = 50;
          break;
        case 35:
          seed = 13;
          break;
        case 36:
          seed = 239;
          break;
        case 37:
          seed = 243;
          break;
        case 38:
          seed = 240;
          break;
        case 39:
          seed = 4;
          break;
        case 40:
          seed = 200;
          break;
        case 41:
          seed = 20;
          break;
        case 42:
          seed = 104;
          break;
        case 43:
          seed = 230;
          break;
        case 44:
          seed = 124;
          break;
        case 45:
          seed = 220;
          break;
        case 46:
          seed = 215;
          break;
        case 47:
          seed = 86;
          break;
        case 48:
          seed = 198;
          break;
        case 49:
          seed = 66;
          break;
        case 50:
          seed = 91;
          break;
        case 51:
          seed = 115;
          break;
        case 52:
          seed = 150;
          break;
        case 53:
          seed = 130;
          break;
        case 54:
          seed = 45;
          break;
        case 55:
          seed = 110;
          break;
        case 56:
          seed = 139;
          break;
        case 57:
          seed = 163;
          break;
        case 58:
          seed = 90;
          break;
        case 59:
          seed = 52;
          break;
        case 60:
          seed = 211;
          break;
        case 61:
          seed = 57;
          break;
        case 62:
          seed = 48;
          break;
        case 63:
          seed = 42;
          break;
        case 64:
          seed = 60;
          break;
        case 65:
          seed = 82;
          break;
        case 66:
          seed = 237;
          break;
        case 67:
          seed = 232;
          break;
        case 68:
          seed = 37;
          break;
        case 69:
          seed = 187;
          break;
        case 70:
          seed = 224;
          break;
        case 71:
          seed = 225;
          break;
        case 72:
          seed = 189;
          break;
        case 73:
          seed = 116;
          break;
        case 74:
          seed = 208;
          break;
        case 75:
          seed = 71;
          break;
        case 76:
          seed = 117;
          break;
        case 77:
          seed = 105;
          break;
        case 78:
          seed = 169;
          break;
        case 79:
          seed = 182;
          break;
        case 80:
          seed = 59;
          break;
        case 81:
          seed = 248;
          break;
        case 82:
          seed = 118;
          break;
        case 83:
          seed = 58;
          break;
        case 84:
          seed = 136;
          break;
        case 85:
          seed = 177;
          break;
        case 86:
          seed = 75;
          break;
        case 87:
          seed = 72;
          break;
        case 88:
          seed = 226;
          break;
        case 89:
          seed = 128;
          break;
        case 90:
          seed = 227;
          break;
        case 91:
          seed = 6;
          break;
        case 92:
          seed = 43;
          break;
        case 93:
          seed = 74;
          break;
        case 94:
          seed = 102;
          break;
        case 95:
          seed = 62;
          break;
        case 96:
          seed = 238;
          break;
        case 97:
          seed = 0;
          break;
        case 98:
          seed = 222;
          break;
        case 99:
          seed = 249;
          break;
        case 100:
          seed = 16;
          break;
        case 101:
          seed = 11;
          break;
        case 102:
          seed = 204;
          break;
        case 103:
          seed = 191;
          break;
        case 104:
          seed = 164;
          break;
        case 105:
          seed = 250;
          break;
        case 106:
          seed = 96;
          break;
        case 107:
          seed = 87;
          break;
        case 108:
          seed = 111;
          break;
        case 109:
          seed = 127;
          break;
        case 110:
          seed = 39;
          break;
        case 111:
          seed = 95;
          break;
        case 112:
          seed = 100;
          break;
        case 113:
          seed = 78;
          break;
        case 114:
          seed = 133;
          break;
        case 115:
          seed = 67;
          break;
        case 116:
          seed = 12;
          break;
        case 117:
          seed = 148;
          break;
        case 118:
          seed = 138;
          break;
        case 119:
          seed = 201;
          break;
        case 120:
          seed = 155;
          break;
        case 121:
          seed = 70;
          break;
        case 122:
          seed = 80;
          break;
        case 123:
          seed = 18;
          break;
        case 124:
          seed = 47;
          break;
        case 125:
          seed = 68;
          break;
        case 126:
          seed = 88;
          break;
        case 127:
          seed = 99;
          break;
        case 128:
          seed = 30;
          break;
        case 129:
          seed = 94;
          break;
        case 130:
          seed = 203;
          break;
        case 131:
          seed = 233;
          break;
        case 132:
          seed = 156;
          break;
        case 133:
          seed = 141;
          break;
        case 134:
          seed = 145;
          break;
        case 135:
          seed = 107;
          break;
        case 136:
          seed = 56;
          break;
        case 137:
          seed = 19;
          break;
        case 138:
          seed = 140;
          break;
        case 139:
          seed = 134;
          break;
        case 140:
          seed = 32;
          break;
        case 141:
          seed = 167;
          break;
        case 142:
          seed = 180;
          break;
        case 143:
          seed = 21;
          break;
        case 144:
          seed = 194;
          break;
        case 145:
          seed = 210;
          break;
        case 146:
          seed = 218;
          break;
        case 147:
          seed = 135;
          break;
        case 148:
          seed = 64;
          break;
        case 149:
          seed = 112;
          break;
        case 150:
          seed = 89;
          break;
        case 151:
          seed = 23;
          break;
        case 152:
          seed = 22;
          break;
        case 153:
          seed = 108;
          break;
        case 154:
          seed = 29;
          break;
        case 155:
          seed = 28;
          break;
        case 156:
          seed = 154;
          break;
        case 157:
          seed = 98;
          break;
        case 158:
          seed = 161;
          break;
        case 159:
          seed = 27;
          break;
        case 160:
          seed = 131;
          break;
        case 161:
          seed = 144;
          break;
        case 162:
          seed = 93;
          break;
        case 163:
          seed = 120;
          break;
        case 164:
          seed = 149;
          break;
        case 165:
          seed = 41;
          break;
        case 166:
          seed = 129;
          break;
        case 167:
          seed = 209;
          break;
        case 168:
          seed = 255;
          break;
        case 169:
          seed = 160;
          break;
        case 170:
          seed = 172;
          break;
        case 171:
          seed = 192;
          break;
        case 172:
          seed = 166;
          break;
        case 173:
          seed = 171;
          break;
        case 174:
          seed = 219;
          break;
        case 175:
          seed = 7;
          break;
        case 176:
          seed = 195;
          break;
        case 177:
          seed = 33;
          break;
        case 178:
          seed = 184;
          break;
        case 179:
          seed = 34;
          break;
        case 180:
          seed = 97;
          break;
        case 181:
          seed = 174;
          break;
        case 182:
          seed = 92;
          break;
        case 183:
          seed = 44;
          break;
        case 184:
          seed = 25;
          break;
        case 185:
          seed = 143;
          break;
        case 186:
          seed = 202;
          break;
        case 187:
          seed = 119;
          break;
        case 188:
          seed = 9;
          break;
        case 189:
          seed = 231;
          break;
        case 190:
          seed = 5;
          break;
        case 191:
          seed = 228;
          break;
        case 192:
          seed = 73;
          break;
        case 193:
          seed = 251;
          break;
        case 194:
          seed = 8;
          break;
        case 195:
          seed = 125;
          break;
        case 196:
          seed = 235;
          break;
        case 197:
          seed = 242;
          break;
        case 198:
          seed = 188;
          break;
        case 199:
          seed = 193;
          break;
        case 200:
          seed = 106;
          break;
        case 201:
          seed = 241;
          break;
        case 202:
          seed = 183;
          break;
        case 203:
          seed = 24;
          break;
        case 204:
          seed = 101;
          break;
        case 205:
          seed = 36;
          break;
        case 206:
          seed = 54;
          break;
        case 207:
          seed = 162;
          break;
        case 208:
          seed = 151;
          break;
        case 209:
          seed = 175;
          break;
        case 210:
          seed = 10;
          break;
        case 211:
          seed = 79;
          break;
        case 212:
          seed = 83;
          break;
        case 213:
          seed = 165;
          break;
        case 214:
          seed = 196;
          break;
        case 215:
          seed = 126;
          break;
        case 216:
          seed = 206;
          break;
        case 217:
          seed = 137;
          break;
        case 218:
          seed = 253;
          break;
        case 219:
          seed = 132;
          break;
        case 220:
          seed = 122;
          break;
        case 221:
          seed = 61;
          break;
        case 222:
          seed = 40;
          break;
        case 223:
          seed = 69;
          break;
        case 224:
          seed = 1;
          break;
        case 225:
          seed = 181;
          break;
        case 226:
          seed = 212;
          break;
        case 227:
          seed = 252;
          break;
        case 228:
          seed = 17;
          break;
        case 229:
          seed = 170;
          break;
        case 230:
          seed = 236;
          break;
        case 231:
          seed = 53;
          break;
        case 232:
          seed = 168;
          break;
        case 233:
          seed = 173;
          break;
        case 234:
          seed = 147;
          break;
        case 235:
          seed = 178;
          break;
        case 236:
          seed = 55;
          break;
        case 237:
          seed = 77;
          break;
        case 238:
          seed = 229;
          break;
        case 239:
          seed = 3;
          break;
        case 240:
          seed = 114;
          break;
        case 241:
          seed = 214;
          break;
        case 242:
          seed = 244;
          break;
        case 243:
          seed = 245;
          break;
        case 244:
          seed = 76;
          break;
        case 245:
          seed = 84;
          break;
        case 246:
          seed = 216;
          break;
        case 247:
          seed = 152;
          break;
        case 248:
          seed = 2;
          break;
        case 249:
          seed = 85;
          break;
        case 250:
          seed = 38;
          break;
        case 251:
          seed = 15;
          break;
        case 252:
          seed = 190;
          break;
        case 253:
          seed = 123;
          break;
        case 254:
          seed = 247;
          break;
        default:
          seed = 35;
          break;
      }
      int base = seed;
      int mixed;
      int evenKey = ((mixed = second ^ salt) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int at = position;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
