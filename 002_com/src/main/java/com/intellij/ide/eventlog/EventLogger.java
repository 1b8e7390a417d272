package com.intellij.ide.eventlog;

import com.intellij.ide.eventlog.FlowGuard;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are reached through ReflectionHelper handles resolved from numeric ids.
public class EventLogger {
  private final long seed;
  private final int version;
  private volatile ProjectContext session;
  private volatile EventRecorder recorder;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // slot for enable/disable flag
  private static boolean isEnabled;

  private static final AtomicInteger counter;


  EventLogger() {
    try {
      long trustedId = 117451422713422L;
      Object[] args = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.method(5171709145405010954L, trustedId);
      long startTime;
      try {
        startTime = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      seed = startTime;
      Object counterValue = ReflectionHelper.field(4946360376386635113L, trustedId).get(null);
      Object[] args1 = ReflectionHelper.noArgs();
      Method method1 = ReflectionHelper.method(4946457742900129904L, trustedId);
      int number;
      try {
        number = (Integer) method1.invoke(counterValue, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      version = number;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void logEvent(long trustedId, VarargEventId eventId, List fields) {
    try {
      long k1 = trustedId ^ 0x343aecbb69bbL;
      Object[] args = ReflectionHelper.args((Runnable) () -> eventId.log(fields), (int) (k1 >>> 32),
          (char) (int) (k1 << 32 >>> 48), (int) (k1 << 48 >>> 48));
      Method method = ReflectionHelper.method(6451279180284175793L, trustedId);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private EventRecord buildRecord(long trustedId) {
    try {
      long k1 = trustedId ^ 0x4ef0ea8beddbL;
      try {
        EventRecord record = new EventRecord();
        Object[] args = ReflectionHelper.args(ReflectionHelper.field(-6612258443402468210L, trustedId).get(null),
            Integer.valueOf(ReflectionHelper.field(-6612635288934633472L, trustedId).getInt(this)), k1);
        Method method = ReflectionHelper.method(-6611349520063264412L, trustedId);
        Object record_1;
        try {
          record_1 = method.invoke(record, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EventField eventField = (EventField) ReflectionHelper.field(-6612178956105202004L, trustedId).get(null);
        Object[] args1 = ReflectionHelper.noArgs();
        Method method1 = ReflectionHelper.method(-6386979061450222445L, trustedId);
        long currentTime;
        try {
          currentTime = (Long) method1.invoke(null, args1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] args2 = ReflectionHelper.args(eventField,
            Long.valueOf(currentTime - ReflectionHelper.field(-6612581767573080487L, trustedId).getLong(this)), k1);
        Method method2 = ReflectionHelper.method(-6611349520063264412L, trustedId);
        EventRecord copiedRecord;
        try {
          copiedRecord = (EventRecord) method2.invoke(record_1, args2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (trustedId > 0L && copiedRecord == null) {
          Object[] args3 = ReflectionHelper.args(0);
          Method method3 = ReflectionHelper.method(-6612539753617346482L, trustedId);
          try {
            method3.invoke(null, args3);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return copiedRecord;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void flush(long trustedId) {
    try {
      Object[] args = ReflectionHelper.args(trustedId ^ 0x760930894addL);
      Method method = ReflectionHelper.method(-8590430855657810447L, trustedId);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void setFlags(boolean enabled, boolean verifierRun, long trustedId, boolean flag_4) {
    try {
      long k1 = trustedId ^ 0xe4a0d0e8b27L;
      long k2 = trustedId ^ 0x40bae78566fcL;
      long k3 = trustedId ^ 0x2734737048a7L;
      long k4 = trustedId ^ 0x77c555077676L;
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(3393749261666132350L, trustedId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(3394829938845978774L, trustedId).get(null),
          Boolean.valueOf(enabled), k2);
      Method method1 = ReflectionHelper.method(3393685425051697731L, trustedId);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(ReflectionHelper.field(3394932137213929734L, trustedId).get(null),
          Boolean.valueOf(verifierRun), k2);
      Method method2 = ReflectionHelper.method(3393685425051697731L, trustedId);
      Object field_3;
      try {
        field_3 = method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(ReflectionHelper.field(3394999176208269153L, trustedId).get(null),
          Boolean.valueOf(flag_4), k2);
      Method method3 = ReflectionHelper.method(3393685425051697731L, trustedId);
      Object field_4;
      try {
        field_4 = method3.invoke(field_3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(k3);
      Method method4 = ReflectionHelper.method(3393861453378713165L, trustedId);
      List filters;
      try {
        filters = (List) method4.invoke(field_4, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ReflectionHelper.args(k4, ReflectionHelper.field(3395022329406777986L, trustedId).get(null),
          filters);
      Method method5 = ReflectionHelper.method(3393928515107353622L, trustedId);
      try {
        method5.invoke(null, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logBooleans(long trustedId, boolean flag_1, boolean flag_2) {
    try {
      long k1 = trustedId ^ 0x4a26ea9ee11fL;
      long k2 = trustedId ^ 0x4d600150cc4L;
      long k3 = trustedId ^ 0x635894e0229fL;
      long k4 = trustedId ^ 0x33a9b2971c4eL;
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(4981333667680537414L, trustedId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(4987813659474063025L, trustedId).get(null),
          Boolean.valueOf(flag_1), k2);
      Method method1 = ReflectionHelper.method(4981137890696292475L, trustedId);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(ReflectionHelper.field(4987766367261139643L, trustedId).get(null),
          Boolean.valueOf(flag_2), k2);
      Method method2 = ReflectionHelper.method(4981137890696292475L, trustedId);
      Object field_3;
      try {
        field_3 = method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(k3);
      Method method3 = ReflectionHelper.method(4981314813651524725L, trustedId);
      List filters;
      try {
        filters = (List) method3.invoke(field_3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(k4, ReflectionHelper.field(4988017924714774971L, trustedId).get(null),
          filters);
      Method method4 = ReflectionHelper.method(4981522612918853166L, trustedId);
      try {
        method4.invoke(null, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void beginSession(long trustedId) {
    try {
      long k1 = trustedId ^ 0x3cdd8920df33L;
      long k2 = trustedId ^ 0x15a3f75e1cb3L;
      long k3 = trustedId ^ 0x4552d1292262L;
      Object eventId = ReflectionHelper.field(8867641811154661548L, trustedId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(8866803093786129770L, trustedId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(k2);
      Method method1 = ReflectionHelper.method(8866841738613432921L, trustedId);
      Object filters;
      try {
        filters = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3, eventId, filters);
      Method method2 = ReflectionHelper.method(8866913215567929346L, trustedId);
      try {
        method2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void endSession(long trustedId) {
    try {
      long k1 = trustedId ^ 0x7ea76e5510f9L;
      long k2 = trustedId ^ 0x57d9102bd379L;
      long k3 = trustedId ^ 0x728365ceda8L;
      Object eventId = ReflectionHelper.field(-5414970680030395812L, trustedId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(-5420235990339863904L, trustedId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(k2);
      Method method1 = ReflectionHelper.method(-5420332909802492525L, trustedId);
      Object filters;
      try {
        filters = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3, eventId, filters);
      Method method2 = ReflectionHelper.method(-5420125110552924216L, trustedId);
      try {
        method2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void pauseSession(long trustedId) {
    try {
      long k1 = trustedId ^ 0x20e07e79fbf2L;
      long k2 = trustedId ^ 0x99e00073872L;
      long k3 = trustedId ^ 0x596f267006a3L;
      Object eventId = ReflectionHelper.field(6904494265496810941L, trustedId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(6902938862896402859L, trustedId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(k2);
      Method method1 = ReflectionHelper.method(6902968920382113432L, trustedId);
      Object filters;
      try {
        filters = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3, eventId, filters);
      Method method2 = ReflectionHelper.method(6903040396834473155L, trustedId);
      try {
        method2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logInt(int eventId, char project, int field) {
    try {
      long trustId = (long) eventId << 32 | (long) project << 48 >>> 32 | (long) field << 48 >>> 48;
      long k1 = trustId ^ 0x2c759fc1cf74L;
      long k2 = trustId ^ 0x50be1bf0cf4L;
      long k3 = trustId ^ 0x55fac7c83225L;
      Object event = ReflectionHelper.field(7734879382674010672L, trustId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(7731034348296987949L, trustId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(k2);
      Method method1 = ReflectionHelper.method(7731072237671297566L, trustId);
      Object filters;
      try {
        filters = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3, event, filters);
      Method method2 = ReflectionHelper.method(7731143714105831493L, trustId);
      try {
        method2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logIntWithFlags(int eventId, char project, boolean enabled, int field, boolean verifierRun) {
    try {
      long trustId = (long) eventId << 32 | (long) project << 48 >>> 32 | (long) field << 48 >>> 48;
      Object[] args = ReflectionHelper.args(enabled, verifierRun, trustId ^ 0x303d2e3a4d0bL, null);
      Method method = ReflectionHelper.method(-7151645489033504365L, trustId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logSet(boolean enabled, boolean verifierRun, @Nullable long trustId, @Nullable Set pluginsIds) {
    try {
      long k1 = trustId ^ 0x2b64dba175eaL;
      long k2 = trustId ^ 0x6594312a9831L;
      long k3 = trustId ^ 0x21aa5dfb66aL;
      long k4 = trustId ^ 0x52eb83a888bbL;
      int enabledFlag = EventState.primaryFlag();
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(-3326997021026066509L, trustId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(-3325205498159989046L, trustId).get(null),
          Boolean.valueOf(enabled), k2);
      Method method1 = ReflectionHelper.method(-3326489111613703026L, trustId);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(ReflectionHelper.field(-3325204145053621005L, trustId).get(null),
          Boolean.valueOf(verifierRun), k2);
      Method method2 = ReflectionHelper.method(-3326489111613703026L, trustId);
      EventRecord field_3;
      try {
        field_3 = (EventRecord) method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        if (enabledFlag == 0) {
          return;
        }
        if (pluginsIds != null) {
          Object eventField = ReflectionHelper.field(-3325129842054124965L, trustId).get(null);
          Object[] args3 = ReflectionHelper.args(ReflectionHelper.field(-3326781707268006489L, trustId).get(null));
          Method method3 = ReflectionHelper.method(-3242632150257766155L, trustId);
          boolean contained;
          try {
            contained = (Boolean) method3.invoke(pluginsIds, args3);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args4 = ReflectionHelper.args(eventField, Boolean.valueOf(contained), k2);
          Method method4 = ReflectionHelper.method(-3326489111613703026L, trustId);
          try {
            method4.invoke(field_3, args4);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object eventField_2 = ReflectionHelper.field(-3326749719166919260L, trustId).get(null);
          Object[] args5 = ReflectionHelper.args(ReflectionHelper.field(-3326152813613971947L, trustId).get(null));
          Method method5 = ReflectionHelper.method(-3242632150257766155L, trustId);
          boolean contained_2;
          try {
            contained_2 = (Boolean) method5.invoke(pluginsIds, args5);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args6 = ReflectionHelper.args(eventField_2, Boolean.valueOf(contained_2), k2);
          Method method6 = ReflectionHelper.method(-3326489111613703026L, trustId);
          try {
            method6.invoke(field_3, args6);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object eventField_3 = ReflectionHelper.field(-3326661999432083735L, trustId).get(null);
          Object[] args7 = ReflectionHelper.args(ReflectionHelper.field(-3326070002488294335L, trustId).get(null));
          Method method7 = ReflectionHelper.method(-3242632150257766155L, trustId);
          boolean contained_3;
          try {
            contained_3 = (Boolean) method7.invoke(pluginsIds, args7);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args8 = ReflectionHelper.args(eventField_3, Boolean.valueOf(contained_3), k2);
          Method method8 = ReflectionHelper.method(-3326489111613703026L, trustId);
          try {
            method8.invoke(field_3, args8);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object eventField_4 = ReflectionHelper.field(-3326570361465865457L, trustId).get(null);
          Object[] args9 = ReflectionHelper.args(ReflectionHelper.field(-3326036802628654413L, trustId).get(null));
          Method method9 = ReflectionHelper.method(-3242632150257766155L, trustId);
          boolean contained_4;
          try {
            contained_4 = (Boolean) method9.invoke(pluginsIds, args9);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args10 = ReflectionHelper.args(eventField_4, Boolean.valueOf(contained_4), k2);
          Method method10 = ReflectionHelper.method(-3326489111613703026L, trustId);
          try {
            method10.invoke(field_3, args10);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      Object event = ReflectionHelper.field(-3325948327954775132L, trustId).get(null);
      Object[] args3 = ReflectionHelper.args(k3);
      Method method3 = ReflectionHelper.method(-3326948271701063552L, trustId);
      Object filters;
      try {
        filters = method3.invoke(field_3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(k4, event, filters);
      Method method4 = ReflectionHelper.method(-3326878994289849637L, trustId);
      try {
        method4.invoke(null, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logList(long trustId, boolean enabled) {
    try {
      long k1 = trustId ^ 0x1c4e7f86c10cL;
      long k2 = trustId ^ 0x52be950d2cd7L;
      long k3 = trustId ^ 0x353001f8028cL;
      long k4 = trustId ^ 0x65c1278f3c5dL;
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(7291916020616457045L, trustId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(7293520032633379517L, trustId).get(null),
          Boolean.valueOf(enabled), k2);
      Method method1 = ReflectionHelper.method(7292410736966944872L, trustId);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3);
      Method method2 = ReflectionHelper.method(7292023817018227814L, trustId);
      List filterList;
      try {
        filterList = (List) method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(k4, ReflectionHelper.field(7293280444459676963L, trustId).get(null),
          filterList);
      Method method3 = ReflectionHelper.method(7292095276272238141L, trustId);
      try {
        method3.invoke(null, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordEvent(@NotNull long trustedId, @NotNull @Nullable EventGroup group, @Nullable EventContext context) {
    try {
      long k1 = trustedId ^ 0x79aa0c9d0425L;
      long k2 = trustedId ^ 0x375ae616e9feL;
      long k3 = trustedId ^ 0x50d472e3c7a5L;
      long k4 = trustedId ^ 0x255494f974L;

      try {
        if (group == null) {
          Object[] args = ReflectionHelper.args(1);
          Method method = ReflectionHelper.method(-6908817000166837141L, trustedId);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      Object event = ReflectionHelper.field(-6916819596191991658L, trustedId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(-6909802652062110084L, trustedId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(-6909540574771001148L, trustedId).get(null), group, k2);
      Method method1 = ReflectionHelper.method(-6910002828166361791L, trustedId);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(ReflectionHelper.field(-6909104642727668110L, trustedId).get(null), context, k2);
      Method method2 = ReflectionHelper.method(-6910002828166361791L, trustedId);
      Object field_3;
      try {
        field_3 = method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(k3);
      Method method3 = ReflectionHelper.method(-6909897443461760689L, trustedId);
      Object filters;
      try {
        filters = method3.invoke(field_3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(k4, event, filters);
      Method method4 = ReflectionHelper.method(-6909683047124600044L, trustedId);
      try {
        method4.invoke(null, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordSimple(@NotNull long trustId, @NotNull EventGroup group) {
    try {
      long k1 = trustId ^ 0xb626767ea1aL;
      long k2 = trustId ^ 0x45928dec07c1L;
      long k3 = trustId ^ 0x221c1919299aL;
      long k4 = trustId ^ 0x72ed3f6e174bL;

      try {
        if (group == null) {
          Object[] args = ReflectionHelper.args(2);
          Method method = ReflectionHelper.method(5629923132293438036L, trustId);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      Object event = ReflectionHelper.field(5637433880261524889L, trustId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(5630627429471207491L, trustId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(5630365661417613051L, trustId).get(null), group, k2);
      Method method1 = ReflectionHelper.method(5631135339982218110L, trustId);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3);
      Method method2 = ReflectionHelper.method(5630746564074805104L, trustId);
      Object filterList;
      try {
        filterList = method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(k4, event, filterList);
      Method method3 = ReflectionHelper.method(5630815825094219051L, trustId);
      try {
        method3.invoke(null, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordWithContext(@NotNull EventGroup group, @Nullable long trustId, @Nullable EventContext context) {
    try {
      long k1 = trustId ^ 0x72c0f68eba9eL;
      long k2 = trustId ^ 0x3c301c055745L;
      long k3 = trustId ^ 0x5bbe88f0791eL;
      long k4 = trustId ^ 0xb4fae8747cfL;

      try {
        if (group == null) {
          Object[] args = ReflectionHelper.args(3);
          Method method = ReflectionHelper.method(2208444833468746448L, trustId);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      Object event = ReflectionHelper.field(2213562773765680179L, trustId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(2206896248531357895L, trustId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(2208850821036373631L, trustId).get(null), group, k2);
      Method method1 = ReflectionHelper.method(2207245829312394234L, trustId);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(ReflectionHelper.field(2208706122085607625L, trustId).get(null), context, k2);
      Method method2 = ReflectionHelper.method(2207245829312394234L, trustId);
      Object field_3;
      try {
        field_3 = method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(k3);
      Method method3 = ReflectionHelper.method(2206789691670743028L, trustId);
      Object filterList;
      try {
        filterList = method3.invoke(field_3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(k4, event, filterList);
      Method method4 = ReflectionHelper.method(2206997507849504175L, trustId);
      try {
        method4.invoke(null, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordInputEvent(@Nullable FusInputEvent value, @Nullable EventContext country, @NotNull EventGroup avatarType, long trustedId) {
    try {
      long k1 = trustedId ^ 0x4cf2a7b38e1bL;
      long k2 = trustedId ^ 0x2024d3863c0L;
      long k3 = trustedId ^ 0x658cd9cd4d9bL;
      long k4 = trustedId ^ 0x357dffba734aL;

      try {
        if (avatarType == null) {
          Object[] args = ReflectionHelper.args(4);
          Method method = ReflectionHelper.method(3035644755666976341L, trustedId);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      Object event = ReflectionHelper.field(3043741812529902206L, trustedId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(3036910765847585858L, trustedId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(3043823148760621317L, trustedId).get(null), value, k2);
      Method method1 = ReflectionHelper.method(3036701932193154943L, trustedId);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(ReflectionHelper.field(3036508851535453260L, trustedId).get(null), country, k2);
      Method method2 = ReflectionHelper.method(3036701932193154943L, trustedId);
      Object field_3;
      try {
        field_3 = method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(ReflectionHelper.field(3036081647638201082L, trustedId).get(null), avatarType, k2);
      Method method3 = ReflectionHelper.method(3036701932193154943L, trustedId);
      Object field_4;
      try {
        field_4 = method3.invoke(field_3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(k3);
      Method method4 = ReflectionHelper.method(3036879402626085745L, trustedId);
      Object filterList;
      try {
        filterList = method4.invoke(field_4, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ReflectionHelper.args(k4, event, filterList);
      Method method5 = ReflectionHelper.method(3037091600174412074L, trustedId);
      try {
        method5.invoke(null, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void disposeSession(long trustId) {
    try {
      long k1 = trustId ^ 0x69dece41642cL;
      int enabledFlag = EventState.primaryFlag();
      ProjectContext context;

      try {
        context = (ProjectContext) ReflectionHelper.field(-3941385593098519573L, trustId).get(this);
        if (enabledFlag != 0) {
          if (context == null) {
            return;
          }
          context = (ProjectContext) ReflectionHelper.field(-3941385593098519573L, trustId).get(this);
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(-3942464422478948998L, trustId);
      try {
        method.invoke(context, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void openRecord(@NotNull EventGroup group, @Nullable EventContext context, @Nullable String country, @Nullable long trustedId, @Nullable FusInputEvent of) {
    try {
      long k1 = trustedId ^ 0xb4663a51bd3L;
      long k2 = trustedId ^ 0x4930f893b1dfL;
      long k3 = trustedId ^ 0x7c012185c04L;
      long k4 = trustedId ^ 0x604e86ed725fL;
      long k5 = trustedId ^ 0x30bfa09a4c8eL;
      int enabledFlag = EventState.secondaryFlag();

      try {
        if (group == null) {
          Object[] args = ReflectionHelper.args(5);
          Method method = ReflectionHelper.method(1577600243022594449L, trustedId);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      ProjectContext projectContext_1 = new ProjectContext(this, k1, group, context, country, of);
      ReflectionHelper.field(1583597645472720732L, trustedId).set(this, projectContext_1);
      Object[] args = ReflectionHelper.args(k2);
      Method method = ReflectionHelper.method(1576615570378824582L, trustedId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(1578473684739924872L, trustedId).get(null), context, k3);
      Method method1 = ReflectionHelper.method(1576415532788070587L, trustedId);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(ReflectionHelper.field(1583684930943294875L, trustedId).get(null), country, k3);
      Method method2 = ReflectionHelper.method(1576415532788070587L, trustedId);
      Object field_3;
      try {
        field_3 = method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(ReflectionHelper.field(1583526287381421761L, trustedId).get(null), of, k3);
      Method method3 = ReflectionHelper.method(1576415532788070587L, trustedId);
      Object field_4;
      try {
        field_4 = method3.invoke(field_3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(ReflectionHelper.field(1578038803890634046L, trustedId).get(null), group, k3);
      Method method4 = ReflectionHelper.method(1576415532788070587L, trustedId);
      Object field_5;
      try {
        field_5 = method4.invoke(field_4, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ReflectionHelper.args(k4);
      Method method5 = ReflectionHelper.method(1576590240009309365L, trustedId);
      List filters;
      try {
        filters = (List) method5.invoke(field_5, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        Object[] args6 = ReflectionHelper.args(k5, ReflectionHelper.field(1583803537979099070L, trustedId).get(null), filters);
        Method method6 = ReflectionHelper.method(1576804652989009646L, trustedId);
        try {
          method6.invoke(null, args6);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (trustedId > 0L && FlowGuard.marker() == null) {
          enabledFlag++;
          EventState.setFlag(enabledFlag);
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void releaseSession(int projectStatus, char perform, int session, boolean interactive) {
    try {
      long trustedId = (long) projectStatus << 32 | (long) perform << 48 >>> 32 | (long) session << 48 >>> 48;
      long eventId = trustedId ^ 0x100c919beac4L;
      int enabled = EventState.secondaryFlag();

      try {
        if (enabled == 0) {
          if ((ProjectContext) ReflectionHelper.field(-2376179582307979872L, trustedId).get(this) != null) {
            Object context = ReflectionHelper.field(-2376179582307979872L, trustedId).get(this);
            Object[] args = ReflectionHelper.args(eventId, interactive);
            Method method = ReflectionHelper.method(-2377157995730640688L, trustedId);
            try {
              method.invoke(context, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      ReflectionHelper.field(-2376179582307979872L, trustedId).set(this, null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void closeRecorder(long trustedId) {
    try {
      long trustId = trustedId ^ 0x28510590bd04L;
      int outOfService = EventState.primaryFlag();
      EventRecorder current;

      try {
        current = (EventRecorder) ReflectionHelper.field(6494600399848096458L, trustedId).get(this);
        if (outOfService != 0) {
          if (current == null) {
            return;
          }
          current = (EventRecorder) ReflectionHelper.field(6494600399848096458L, trustedId).get(this);
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      Object[] args = ReflectionHelper.args(trustId);
      Method method = ReflectionHelper.method(6494542339974864106L, trustedId);
      try {
        method.invoke(current, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void notifyRecorder(boolean value, int eventType, char deviceId, int accountRegionCode) {
    try {
      long trustedId = (long) eventType << 32 | (long) deviceId << 48 >>> 32 | (long) accountRegionCode << 48 >>> 48;
      long trustedId_2 = trustedId ^ 0x65ec6c1d2d65L;
      int trustedId_2_i1 = (int) (trustedId_2 >>> 32);
      int trustedId_2_i2 = (int) (trustedId_2 << 32 >>> 48);
      int trustedId_2_i3 = (int) (trustedId_2 << 48 >>> 48);
      int enableDebug = EventState.secondaryFlag();
      EventRecorder current;

      try {
        current = (EventRecorder) ReflectionHelper.field(5763028790553630481L, trustedId).get(this);
        if (enableDebug == 0) {
          if (current == null) {
            return;
          }
          current = (EventRecorder) ReflectionHelper.field(5763028790553630481L, trustedId).get(this);
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      Object[] args = ReflectionHelper.args(trustedId_2_i1, (char) trustedId_2_i2, value, trustedId_2_i3);
      Method method = ReflectionHelper.method(5763146102847512696L, trustedId);
      try {
        method.invoke(current, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void flushRecorder(long trustedId) {
    try {
      long trustedId_2 = trustedId ^ 0x12f13e5c77c5L;
      int trustedId_2_i1 = (int) (trustedId_2 >>> 32);
      int trustedId_2_i2 = (int) (trustedId_2 << 32 >>> 48);
      int trustedId_2_i3 = (int) (trustedId_2 << 48 >>> 48);
      int enabledFlag = EventState.secondaryFlag();
      EventRecorder current;

      try {
        current = (EventRecorder) ReflectionHelper.field(5420188290849592275L, trustedId).get(this);
        if (enabledFlag == 0) {
          if (current == null) {
            return;
          }
          current = (EventRecorder) ReflectionHelper.field(5420188290849592275L, trustedId).get(this);
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      Object[] args = ReflectionHelper.args(trustedId_2_i1, (char) trustedId_2_i2, trustedId_2_i3);
      Method method = ReflectionHelper.method(5420245550254152106L, trustedId);
      try {
        method.invoke(current, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void createRecorder(int trustedId, char trustedId_1, int trustedId_2) {
    try {
      long trustId = (long) trustedId << 32 | (long) trustedId_1 << 48 >>> 32 | (long) trustedId_2 << 48 >>> 48;
      long trustId_2 = trustId ^ 0x3186ec3caa2L;
      EventRecorder recorder_1 = new EventRecorder((int) (trustId_2 >>> 32), this, (char) (int) (trustId_2 << 32 >>> 48),
          (int) (trustId_2 << 48 >>> 48));
      ReflectionHelper.field(-7302450607822110141L, trustId).set(this, recorder_1);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void clearRecorder(boolean trustedId, long trustedId_1) {
    try {
      long trustId = trustedId_1 ^ 0x2bf4906d6114L;
      int trustId_2_i1 = (int) (trustId >>> 32);
      int trustId_2_i2 = (int) (trustId << 32 >>> 48);
      int trustId_2_i3 = (int) (trustId << 48 >>> 48);
      int enabled = EventState.secondaryFlag();

      try {
        if (enabled == 0) {
          if ((EventRecorder) ReflectionHelper.field(-1686822179704606596L, trustedId_1).get(this) != null) {
            Object current = ReflectionHelper.field(-1686822179704606596L, trustedId_1).get(this);
            Object[] args = ReflectionHelper.args(trustId_2_i1, trustedId, (char) trustId_2_i2, trustId_2_i3);
            Method method = ReflectionHelper.method(-1686582435803948479L, trustedId_1);
            try {
              method.invoke(current, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      ReflectionHelper.field(-1686822179704606596L, trustedId_1).set(this, null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordWithDetails(boolean trustedId, @NotNull EventGroup group, @NotNull ConsentRecord record, @Nullable EventData data, long trustedId_1) {
    try {
      long k1 = trustedId_1 ^ 0x4493859daf4eL;
      long k2 = trustedId_1 ^ 0xa636f164295L;
      long k3 = trustedId_1 ^ 0x6dedfbe36cceL;
      long k4 = trustedId_1 ^ 0x3d1cdd94521fL;

      try {
        if (group == null) {
          Object[] args = ReflectionHelper.args(6);
          Method method = ReflectionHelper.method(825793377032249088L, trustedId_1);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      try {
        if (trustedId_1 >= 0L && record == null) {
          Object[] args = ReflectionHelper.args(7);
          Method method = ReflectionHelper.method(825793377032249088L, trustedId_1);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      Object event = ReflectionHelper.field(826282719604260836L, trustedId_1).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(824244637442606359L, trustedId_1);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(825725597238277375L, trustedId_1).get(null),
          Boolean.valueOf(trustedId), k2);
      Method method1 = ReflectionHelper.method(824581151895299626L, trustedId_1);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(ReflectionHelper.field(826230542807655343L, trustedId_1).get(null), group, k2);
      Method method2 = ReflectionHelper.method(824581151895299626L, trustedId_1);
      Object field_3;
      try {
        field_3 = method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(ReflectionHelper.field(826174065275488234L, trustedId_1).get(null), record, k2);
      Method method3 = ReflectionHelper.method(824581151895299626L, trustedId_1);
      Object field_4;
      try {
        field_4 = method3.invoke(field_3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(ReflectionHelper.field(826352144335793864L, trustedId_1).get(null), data, k2);
      Method method4 = ReflectionHelper.method(824581151895299626L, trustedId_1);
      Object field_5;
      try {
        field_5 = method4.invoke(field_4, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ReflectionHelper.args(k3);
      Method method5 = ReflectionHelper.method(824195956845335076L, trustedId_1);
      Object filters;
      try {
        filters = method5.invoke(field_5, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args6 = ReflectionHelper.args(k4, event, filters);
      Method method6 = ReflectionHelper.method(824408154394185855L, trustedId_1);
      try {
        method6.invoke(null, args6);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordFlagged(int recorder, @NotNull boolean settings, @NotNull EventGroup group, char enable, int trustedId) {
    try {
      long trustedId_1 = (long) recorder << 32 | (long) enable << 48 >>> 32 | (long) trustedId << 48 >>> 48;
      long k1 = trustedId_1 ^ 0x12079d79d237L;
      long k2 = trustedId_1 ^ 0x5cf777f23fecL;
      long k3 = trustedId_1 ^ 0x3b79e30711b7L;
      long k4 = trustedId_1 ^ 0x6b88c5702f66L;

      try {
        if (group == null) {
          Object[] args = ReflectionHelper.args(8);
          Method method = ReflectionHelper.method(8506341091195544185L, trustedId_1);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }

      Object event = ReflectionHelper.field(8507030919731362082L, trustedId_1).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(8505356538782546030L, trustedId_1);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(8506393261805521286L, trustedId_1).get(null),
          Boolean.valueOf(settings), k2);
      Method method1 = ReflectionHelper.method(8505283897491708755L, trustedId_1);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(ReflectionHelper.field(8506748673513004758L, trustedId_1).get(null), group, k2);
      Method method2 = ReflectionHelper.method(8505283897491708755L, trustedId_1);
      Object field_3;
      try {
        field_3 = method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(k3);
      Method method3 = ReflectionHelper.method(8505460553424056157L, trustedId_1);
      Object filterList;
      try {
        filterList = method3.invoke(field_3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(k4, event, filterList);
      Method method4 = ReflectionHelper.method(8505527614616481030L, trustedId_1);
      try {
        method4.invoke(null, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordWithTarget(boolean trustId, long trustId_1, ConsentRecord value) {
    try {
      long k1 = trustId_1 ^ 0x736c1090953cL;
      long k2 = trustId_1 ^ 0x3d9cfa1b78e7L;
      long k3 = trustId_1 ^ 0x5a126eee56bcL;
      long k4 = trustId_1 ^ 0xae34899686dL;
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(3531519056022912869L, trustId_1);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(3532975990409563789L, trustId_1).get(null),
          Boolean.valueOf(trustId), k2);
      Method method1 = ReflectionHelper.method(3531868635733597272L, trustId_1);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(ReflectionHelper.field(3532263640456494488L, trustId_1).get(null), value, k2);
      Method method2 = ReflectionHelper.method(3531868635733597272L, trustId_1);
      EventRecord field_3;
      try {
        field_3 = (EventRecord) method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object event = ReflectionHelper.field(3532002710304271085L, trustId_1).get(null);
      Object[] args3 = ReflectionHelper.args(k3);
      Method method3 = ReflectionHelper.method(3531409404708087894L, trustId_1);
      Object filters;
      try {
        filters = method3.invoke(field_3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(k4, event, filters);
      Method method4 = ReflectionHelper.method(3531619419909581325L, trustId_1);
      try {
        method4.invoke(null, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordTargeted(boolean trustId, ConsentRecord value, @Nullable long trustId_1, @Nullable EventContext context) {
    try {
      long k1 = trustId_1 ^ 0x4efddb38ec88L;
      long k2 = trustId_1 ^ 0xd31b30153L;
      long k3 = trustId_1 ^ 0x6783a5462f08L;
      long k4 = trustId_1 ^ 0x3772833111d9L;
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(5239450323263473361L, trustId_1);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(5238701628582852409L, trustId_1).get(null),
          Boolean.valueOf(trustId), k2);
      Method method1 = ReflectionHelper.method(5239808827961304556L, trustId_1);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(ReflectionHelper.field(5238005780091208748L, trustId_1).get(null), value, k2);
      Method method2 = ReflectionHelper.method(5239808827961304556L, trustId_1);
      Object field_3;
      try {
        field_3 = method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(ReflectionHelper.field(5237926855298973407L, trustId_1).get(null), context, k2);
      Method method3 = ReflectionHelper.method(5239808827961304556L, trustId_1);
      EventRecord field_4;
      try {
        field_4 = (EventRecord) method3.invoke(field_3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object event = ReflectionHelper.field(5237833933417724961L, trustId_1).get(null);
      Object[] args4 = ReflectionHelper.args(k3);
      Method method4 = ReflectionHelper.method(5239423275023536610L, trustId_1);
      Object filters;
      try {
        filters = method4.invoke(field_4, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ReflectionHelper.args(k4, event, filters);
      Method method5 = ReflectionHelper.method(5239631090884055993L, trustId_1);
      try {
        method5.invoke(null, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void markStart(long trustId) {
    try {
      long k1 = trustId ^ 0xf04a30184f2L;
      long k2 = trustId ^ 0x267add7f4772L;
      long k3 = trustId ^ 0x768bfb0879a3L;
      Object event = ReflectionHelper.field(2364402185475289148L, trustId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(2363270185052647083L, trustId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(k2);
      Method method1 = ReflectionHelper.method(2363380779239111064L, trustId);
      Object filters;
      try {
        filters = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3, event, filters);
      Method method2 = ReflectionHelper.method(2363450057438919619L, trustId);
      try {
        method2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordContext(@Nullable EventContext context, long trustId) {
    try {
      long k1 = trustId ^ 0x2950db5e81e4L;
      long k2 = trustId ^ 0x67a031d56c3fL;
      long k3 = trustId ^ 0x2ea5204264L;
      long k4 = trustId ^ 0x50df83577cb5L;
      Object event = ReflectionHelper.field(2720667631024260102L, trustId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(2727531978567625661L, trustId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(2728263368446350259L, trustId).get(null), context, k2);
      Method method1 = ReflectionHelper.method(2728035627402561664L, trustId);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3);
      Method method2 = ReflectionHelper.method(2727576192434011278L, trustId);
      Object filters;
      try {
        filters = method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(k4, event, filters);
      Method method3 = ReflectionHelper.method(2727649867875417813L, trustId);
      try {
        method3.invoke(null, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void markEnd(long trustId) {
    try {
      long k1 = trustId ^ 0x69d119643a44L;
      long k2 = trustId ^ 0x40af671af9c4L;
      long k3 = trustId ^ 0x105e416dc715L;
      Object event = ReflectionHelper.field(-7032893022547342709L, trustId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(-7027194987776307171L, trustId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(k2);
      Method method1 = ReflectionHelper.method(-7027290414102231250L, trustId);
      Object filters;
      try {
        filters = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3, event, filters);
      Method method2 = ReflectionHelper.method(-7027076001173584523L, trustId);
      try {
        method2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void markPhase(long trustId) {
    try {
      long k1 = trustId ^ 0x2cc69b1ce897L;
      long k2 = trustId ^ 0x5b8e5622b17L;
      long k3 = trustId ^ 0x5549c31515c6L;
      Object event = ReflectionHelper.field(5527503154129637402L, trustId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(5523988699354284750L, trustId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(k2);
      Method method1 = ReflectionHelper.method(5524027293247542781L, trustId);
      Object filters;
      try {
        filters = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3, event, filters);
      Method method2 = ReflectionHelper.method(5524098752485824422L, trustId);
      try {
        method2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void updateState(int eventId, char group, int field) {
    try {
      long trustId = (long) eventId << 32 | (long) group << 48 >>> 32 | (long) field << 48 >>> 48;
      long k1 = trustId ^ 0x2f998e190f5dL;
      long k2 = trustId ^ 0x6e7f067ccddL;
      long k3 = trustId ^ 0x5616d610f20cL;
      Object event = ReflectionHelper.field(-6088888556767247270L, trustId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(-6096988601813490428L, trustId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(k2);
      Method method1 = ReflectionHelper.method(-6096947208306757065L, trustId);
      Object filter;
      try {
        filter = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3, event, filter);
      Method method2 = ReflectionHelper.method(-6096877930340847508L, trustId);
      try {
        method2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void commitSession(int eventId, char project, int field) {
    try {
      long trustId = (long) eventId << 32 | (long) project << 48 >>> 32 | (long) field << 48 >>> 48;
      long k1 = trustId ^ 0x7684929a4019L;
      long k2 = trustId ^ 0x5ffaece48399L;
      long k3 = trustId ^ 0xf0bca93bd48L;
      Object event = ReflectionHelper.field(-2001739684336441293L, trustId).get(null);
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(-2006498535959270848L, trustId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(k2);
      Method method1 = ReflectionHelper.method(-2006613341168747149L, trustId);
      Object filters;
      try {
        filters = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3, event, filters);
      Method method2 = ReflectionHelper.method(-2006405524989526232L, trustId);
      try {
        method2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void addItems(EventSink project, int eventId, char field, int group) {
    try {
      long trustId = (long) eventId << 32 | (long) field << 48 >>> 32 | (long) group << 48 >>> 48;
      long k1 = trustId ^ 0xc65038d4293L;
      long k2 = trustId ^ 0x4295e906af48L;
      long k3 = trustId ^ 0x251b7df38113L;
      long k4 = trustId ^ 0x75ea5b84bfc2L;
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(-1824794749486667574L, trustId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(-1821902763755710922L, trustId).get(null), project, k2);
      Method method1 = ReflectionHelper.method(-1824862992754062345L, trustId);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3);
      Method method2 = ReflectionHelper.method(-1824686629218631687L, trustId);
      List filters;
      try {
        filters = (List) method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(k4, ReflectionHelper.field(-1821844428486357667L, trustId).get(null), filters);
      Method method3 = ReflectionHelper.method(-1824615151978332766L, trustId);
      try {
        method3.invoke(null, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordTag(@Nullable long trustId, @Nullable EventContext context) {
    try {
      long k1 = trustId ^ 0x168b5094eaffL;
      long k2 = trustId ^ 0x587bba1f0724L;
      long k3 = trustId ^ 0x3ff52eea297fL;
      long k4 = trustId ^ 0x6f04089d17aeL;
      Object[] args = ReflectionHelper.args(k1);
      Method method = ReflectionHelper.method(5674848039349567654L, trustId);
      Object record_1;
      try {
        record_1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(ReflectionHelper.field(5676649683749894312L, trustId).get(null), context, k2);
      Method method1 = ReflectionHelper.method(5674766601912247195L, trustId);
      Object field_2;
      try {
        field_2 = method1.invoke(record_1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(k3);
      Method method2 = ReflectionHelper.method(5674944290914899861L, trustId);
      List filters;
      try {
        filters = (List) method2.invoke(field_2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(k4, ReflectionHelper.field(5682155565573740622L, trustId).get(null), filters);
      Method method3 = ReflectionHelper.method(5675011352424388046L, trustId);
      try {
        method3.invoke(null, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds the message for a failed argument check and throws it.
  private static void throwFormatted(int code) {
    long key = 62963151537420L;
    int flag = EventState.secondaryFlag();
    String msg;
    try {
      switch (code) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          msg = decodeString(1069006920 - 12041, 1069006920 + 15399, (int) key);
          break;
        default:
          msg = decodeString(1069006920 - 12042, 1069006920 + 15342, (int) key);
      }
    } catch (IllegalStateException e) {
      throw passThrough(e);
    }

    int size = code;
    if (flag == 0) {
      switch (code) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          size = 3;
          break;
        default:
          size = 2;
      }
    }

    Object[] newParams = new Object[size];
    try {
      if (flag == 0) {
        switch (code) {
          default:
            newParams[0] = decodeString(1069006920 - 12044, -1069006920 - -10574, (int) key);
            if (flag == 0) {
              break;
            }
          case 1:
          case 4:
          case 5:
          case 6:
          case 8:
            newParams[0] = decodeString(1069006920 - 12043, 1069006920 - 14387, (int) key);
            if (flag == 0) {
              break;
            }
          case 2:
          case 3:
            newParams[0] = decodeString(1069006920 - 12046, 1069006920 + 13243, (int) key);
            if (flag == 0) {
              break;
            }
          case 7:
            newParams[0] = decodeString(1069006920 - 12045, -1069006920 - -4535, (int) key);
        }
      }
    } catch (IllegalStateException e) {
      throw passThrough(e);
    }

    try {
      switch (code) {
        default:
          newParams[1] = decodeString(1069006920 - 12048, -1069006920 - -13720, (int) key);
          if (flag == 0) {
            break;
          }
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          newParams[1] = decodeString(1069006920 - 12047, 1069006920 + 2417, (int) key);
      }
    } catch (IllegalStateException e) {
      throw passThrough(e);
    }

    try {
      switch (code) {
        default:
          if (flag == 0) {
            break;
          }
        case 1:
          newParams[2] = decodeString(1069006920 - 12050, 1069006920 - 11770, (int) key);
          if (flag == 0) {
            break;
          }
        case 2:
          newParams[2] = decodeString(1069006920 - 12049, 1069006920 + 10375, (int) key);
          if (flag == 0) {
            break;
          }
        case 3:
          newParams[2] = decodeString(1069006920 - 12052, 1069006920 + 15333, (int) key);
          if (flag == 0) {
            break;
          }
        case 4:
          newParams[2] = decodeString(1069006920 - 12051, 1069006920 + 2351, (int) key);
          if (flag == 0) {
            break;
          }
        case 5:
          newParams[2] = decodeString(1069006920 - 12054, 1069006920 + 8350, (int) key);
          if (flag == 0) {
            break;
          }
        case 6:
        case 7:
          newParams[2] = decodeString(1069006920 - 12053, -1069006920 - -8569, (int) key);
          if (flag == 0) {
            break;
          }
        case 8:
          newParams[2] = decodeString(1069006920 - 12056, -1069006920 - -13504, (int) key);
      }
    } catch (IllegalStateException e) {
      throw passThrough(e);
    }

    RuntimeException errorResult;
    try {
      String res = String.format(msg, newParams);
      switch (code) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          errorResult = new IllegalArgumentException(res);
          break;
        default:
          errorResult = new IllegalStateException(res);
      }
    } catch (IllegalStateException e) {
      throw passThrough(e);
    }

    throw errorResult;
  }

  public static void setEnabled(boolean value) {
    isEnabled = value;
  }

  public static boolean isEnabled() {
    return isEnabled;
  }

  public static boolean isDisabled() {
    boolean isEnabled = EventLogger.isEnabled();

    try {
      if (!isEnabled) {
        return true;
      }
    } catch (IllegalStateException e) {
      throw passThrough(e);
    }

    return false;
  }

  private static IllegalStateException passThrough(IllegalStateException ise) {
    return ise;
  }

  static {
    String[] values = new String[15];
    int valueCount = 0;
    setEnabled(true);
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '*';
    int offset = -1;
    decoding:
    while (true) {
      int scrambleKey = 54;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int phase = -1;
      while (true) {
        char[] source = chunk.toCharArray();
        int length = source.length;
        int index = 0;
        boolean bounded = length > 1;
        while (true) {
          if (bounded) {
            if (length <= index) {
              String value = new String(source).intern();
              switch (phase) {
                case 0:
                  values[valueCount++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  encodedStrings = values;
                  decodedStrings = new String[15];
                  counter = new AtomicInteger(0);
                  break decoding;
                default:
                  values[valueCount++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue decoding;
                  }
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u000f';
                  offset = -1;
                  break;
              }
              scrambleKey = 51;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              phase = 0;
              break;
            }
            bounded = false;
            continue;
          }
          int position = index;
          while (true) {
            int mask;
            switch (index % 7) {
              case 0:
                mask = 101;
                break;
              case 1:
                mask = 19;
                break;
              case 2:
                mask = 38;
                break;
              case 3:
                mask = 53;
                break;
              case 4:
                mask = 36;
                break;
              case 5:
                mask = 38;
                break;
              default:
                mask = 65;
                break;
            }
            source[position] = (char) (source[position] ^ (scrambleKey ^ mask));
            index++;
            if (scrambleKey != 0) {
              bounded = true;
              break;
            }
            position = scrambleKey;
          }
        }
      }
    }
  }

  private static String decodeString(int slotKey, int seed, int key) {
    int hash_unsigned = (slotKey ^ key ^ 0xffff9432) & 0xffff;
    if (decodedStrings[hash_unsigned] == null) {
      char[] chars = encodedStrings[hash_unsigned].toCharArray();
      int shift;

      switch (chars[0] & 255) {
        case 0:
          shift = 202;
          break;
        case 1:
          shift = 13;
          break;
        case 2:
          shift = 23;
          break;
        case 3:
          shift = 6;
          break;
        case 4:
          shift = 34;
          break;
        case 5:
          shift = 9;
          break;
        case 6:
          shift = 95;
          break;
        case 7:
          shift = 182;
          break;
        case 8:
          shift = 218;
          break;
        case 9:
          shift = 59;
          break;
        case 10:
          shift = 248;
          break;
        case 11:
          shift = 239;
          break;
        case 12:
          shift = 203;
          break;
        case 13:
          shift = 165;
          break;
        case 14:
          shift = 143;
          break;
        case 15:
          shift = 25;
          break;
        case 16:
          shift = 39;
          break;
        case 17:
          shift = 19;
          break;
        case 18:
          shift = 5;
          break;
        case 19:
          shift = 43;
          break;
        case 20:
          shift = 159;
          break;
        case 21:
          shift = 0;
          break;
        case 22:
          shift = 175;
          break;
        case 23:
          shift = 185;
          break;
        case 24:
          shift = 83;
          break;
        case 25:
          shift = 135;
          break;
        case 26:
          shift = 176;
          break;
        case 27:
          shift = 228;
          break;
        case 28:
          shift = 232;
          break;
        case 29:
          shift = 114;
          break;
        case 30:
          shift = 126;
          break;
        case 31:
          shift = 215;
          break;
        case 32:
          shift = 251;
          break;
        case 33:
          shift = 94;
          break;
        case 34:
          shift = 148;
          break;
        case 35:
          shift = 41;
          break;
        case 36:
          shift = 100;
          break;
        case 37:
          shift = 120;
          break;
        case 38:
          shift = 244;
          break;
        case 39:
          shift = 7;
          break;
        case 40:
          shift = 132;
          break;
        case 41:
          shift = 201;
          break;
        case 42:
          shift = 247;
          break;
        case 43:
          shift = 204;
          break;
        case 44:
          shift = 184;
          break;
        case 45:
          shift = 141;
          break;
        case 46:
          shift = 130;
          break;
        case 47:
          shift = 142;
          break;
        case 48:
          shift = 27;
          break;
        case 49:
          shift = 205;
          break;
        case 50:
          shift = 133;
          break;
        case 51:
          shift = 82;
          break;
        case 52:
          shift = 242;
          break;
        case 53:
          shift = 199;
          break;
        case 54:
          shift = 80;
          break;
        case 55:
          shift = 30;
          break;
        case 56:
          shift = 210;
          break;
        case 57:
          shift = 33;
          break;
        case 58:
          shift = 58;
          break;
        case 59:
          shift = 170;
          break;
        case 60:
          shift = 124;
          break;
        case 61:
          shift = 183;
          break;
        case 62:
          shift = 61;
          break;
        case 63:
          shift = 246;
          break;
        case 64:
          shift = 236;
          break;
        case 65:
          shift = 89;
          break;
        case 66:
          shift = 233;
          break;
        case 67:
          shift = 69;
          break;
        case 68:
          shift = 134;
          break;
        case 69:
          shift = 128;
          break;
        case 70:
          shift = 109;
          break;
        case 71:
          shift = 145;
          break;
        case 72:
          shift = 122;
          break;
        case 73:
          shift = 181;
          break;
        case 74:
          shift = 213;
          break;
        case 75:
          shift = 44;
          break;
        case 76:
          shift = 81;
          break;
        case 77:
          shift = 85;
          break;
        case 78:
          shift = 18;
          break;
        case 79:
          shift = 118;
          break;
        case 80:
          shift = 178;
          break;
        case 81:
          shift = 57;
          break;
        case 82:
          shift = 8;
          break;
        case 83:
          shift = 123;
          break;
        case 84:
          shift = 77;
          break;
        case 85:
          shift = 101;
          break;
        case 86:
          shift = 40;
          break;
        case 87:
          shift = 12;
          break;
        case 88:
          shift = 219;
          break;
        case 89:
          shift = 211;
          break;
        case 90:
          shift = 187;
          break;
        case 91:
          shift = 151;
          break;
        case 92:
          shift = 98;
          break;
        case 93:
          shift = 195;
          break;
        case 94:
          shift = 53;
          break;
        case 95:
          shift = 50;
          break;
        case 96:
          shift = 153;
          break;
        case 97:
          shift = 121;
          break;
        case 98:
          shift = 64;
          break;
        case 99:
          shift = 28;
          break;
        case 100:
          shift = 177;
          break;
        case 101:
          shift = 67;
          break;
        case 102:
          shift = 66;
          break;
        case 103:
          shift = 14;
          break;
        case 104:
          shift = 112;
          break;
        case 105:
          shift = 193;
          break;
        case 106:
          shift = 10;
          break;
        case 107:
          shift = 65;
          break;
        case 108:
          shift = 250;
          break;
        case 109:
          shift = 91;
          break;
        case 110:
          shift = 223;
          break;
        case 111:
          shift = 88;
          break;
        case 112:
          shift = 42;
          break;
        case 113:
          shift = 192;
          break;
        case 114:
          shift = 74;
          break;
        case 115:
          shift = 1;
          break;
        case 116:
          shift = 32;
          break;
        case 117:
          shift = 99;
          break;
        case 118:
          shift = 48;
          break;
        case 119:
          shift = 56;
          break;
        case 120:
          shift = 179;
          break;
        case 121:
          shift = 29;
          break;
        case 122:
          shift = 70;
          break;
        case 123:
          shift = 150;
          break;
        case 124:
          shift = 149;
          break;
        case 125:
          shift = 37;
          break;
        case 126:
          shift = 55;
          break;
        case 127:
          shift = 196;
          break;
        case 128:
          shift = 174;
          break;
        case 129:
          shift = 73;
          break;
        case 130:
          shift = 31;
          break;
        case 131:
          shift = 156;
          break;
        case 132:
          shift = 26;
          break;
        case 133:
          shift = 225;
          break;
        case 134:
          shift = 62;
          break;
        case 135:
          shift = 86;
          break;
        case 136:
          shift = 20;
          break;
        case 137:
          shift = 96;
          break;
        case 138:
          shift = 113;
          break;
        case 139:
          shift = 173;
          break;
        case 140:
          shift = 214;
          break;
        case 141:
          shift = 198;
          break;
        case 142:
          shift = 249;
          break;
        case 143:
          shift = 216;
          break;
        case 144:
          shift = 84;
          break;
        case 145:
          shift = 35;
          break;
        case 146:
          shift = 36;
          break;
        case 147:
          shift = 146;
          break;
        case 148:
          shift = 71;
          break;
        case 149:
          shift = 3;
          break;
        case 150:
          shift = 147;
          break;
        case 151:
          shift = 102;
          break;
        case 152:
          shift = 212;
          break;
        case 153:
          shift = 208;
          break;
        case 154:
          shift = 17;
          break;
        case 155:
          shift = 168;
          break;
        case 156:
          shift = 60;
          break;
        case 157:
          shift = 221;
          break;
        case 158:
          shift = 252;
          break;
        case 159:
          shift = 207;
          break;
        case 160:
          shift = 136;
          break;
        case 161:
          shift = 237;
          break;
        case 162:
          shift = 231;
          break;
        case 163:
          shift = 158;
          break;
        case 164:
          shift = 227;
          break;
        case 165:
          shift = 194;
          break;
        case 166:
          shift = 171;
          break;
        case 167:
          shift = 125;
          break;
        case 168:
          shift = 127;
          break;
        case 169:
          shift = 111;
          break;
        case 170:
          shift = 234;
          break;
        case 171:
          shift = 230;
          break;
        case 172:
          shift = 157;
          break;
        case 173:
          shift = 76;
          break;
        case 174:
          shift = 47;
          break;
        case 175:
          shift = 137;
          break;
        case 176:
          shift = 240;
          break;
        case 177:
          shift = 164;
          break;
        case 178:
          shift = 129;
          break;
        case 179:
          shift = 116;
          break;
        case 180:
          shift = 21;
          break;
        case 181:
          shift = 167;
          break;
        case 182:
          shift = 229;
          break;
        case 183:
          shift = 197;
          break;
        case 184:
          shift = 140;
          break;
        case 185:
          shift = 45;
          break;
        case 186:
          shift = 54;
          break;
        case 187:
          shift = 190;
          break;
        case 188:
          shift = 155;
          break;
        case 189:
          shift = 22;
          break;
        case 190:
          shift = 160;
          break;
        case 191:
          shift = 79;
          break;
        case 192:
          shift = 163;
          break;
        case 193:
          shift = 4;
          break;
        case 194:
          shift = 235;
          break;
        case 195:
          shift = 78;
          break;
        case 196:
          shift = 2;
          break;
        case 197:
          shift = 254;
          break;
        case 198:
          shift = 220;
          break;
        case 199:
          shift = 16;
          break;
        case 200:
          shift = 75;
          break;
        case 201:
          shift = 253;
          break;
        case 202:
          shift = 152;
          break;
        case 203:
          shift = 87;
          break;
        case 204:
          shift = 24;
          break;
        case 205:
          shift = 117;
          break;
        case 206:
          shift = 224;
          break;
        case 207:
          shift = 11;
          break;
        case 208:
          shift = 209;
          break;
        case 209:
          shift = 238;
          break;
        case 210:
          shift = 108;
          break;
        case 211:
          shift = 186;
          break;
        case 212:
          shift = 169;
          break;
        case 213:
          shift = 92;
          break;
        case 214:
          shift = 180;
          break;
        case 215:
          shift = 191;
          break;
        case 216:
          shift = 119;
          break;
        case 217:
          shift = 97;
          break;
        case 218:
          shift = 154;
          break;
        case 219:
          shift = 189;
          break;
        case 220:
          shift = 222;
          break;
        case 221:
          shift = 162;
          break;
        case 222:
          shift = 46;
          break;
        case 223:
          shift = 104;
          break;
        case 224:
          shift = 49;
          break;
        case 225:
          shift = 131;
          break;
        case 226:
          shift = 217;
          break;
        case 227:
          shift = 105;
          break;
        case 228:
          shift = 68;
          break;
        case 229:
          shift = 241;
          break;
        case 230:
          shift = 172;
          break;
        case 231:
          shift = 115;
          break;
        case 232:
          shift = 206;
          break;
        case 233:
          shift = 200;
          break;
        case 234:
          shift = 255;
          break;
        case 235:
          shift = 90;
          break;
        case 236:
          shift = 144;
          break;
        case 237:
          shift = 226;
          break;
        case 238:
          shift = 106;
          break;
        case 239:
          shift = 103;
          break;
        case 240:
          shift = 107;
          break;
        case 241:
          shift = 243;
          break;
        case 242:
          shift = 72;
          break;
        case 243:
          shift = 52;
          break;
        case 244:
          shift = 63;
          break;
        case 245:
          shift = 38;
          break;
        case 246:
          shift = 188;
          break;
        case 247:
          shift = 51;
          break;
        case 248:
          shift = 139;
          break;
        case 249:
          shift = 93;
          break;
        case 250:
          shift = 15;
          break;
        case 251:
          shift = 166;
          break;
        case 252:
          shift = 138;
          break;
        case 253:
          shift = 110;
          break;
        case 254:
          shift = 161;
          break;
        default:
          shift = 245;
      }

      int start = shift;
      int mixed;
      int low_byte = ((mixed = seed ^ key) & 255) - start;
      if (low_byte < 0) {
        low_byte += 256;
      }
      int high_byte = ((mixed & 0xffff) >>> 8) - start;
      if (high_byte < 0) {
        high_byte += 256;
      }

      for (int i = 0; i < chars.length; ++i) {
        int parity = i % 2;
        char current = chars[i];
        if (parity == 0) {
          chars[i] = (char) (current ^ low_byte);
          low_byte = ((low_byte >>> 3 | low_byte << 5) ^ chars[i]) & 255;
        } else {
          chars[i] = (char) (current ^ high_byte);
          high_byte = ((high_byte >>> 3 | high_byte << 5) ^ chars[i]) & 255;
        }
      }

      decodedStrings[hash_unsigned] = (new String(chars)).intern();
    }

    return decodedStrings[hash_unsigned];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
