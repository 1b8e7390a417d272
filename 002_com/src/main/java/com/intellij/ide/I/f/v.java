package com.intellij.ide.I.f;

import com.intellij.ide.gdpr.localConsents.LocalConsentOptions;
import com.intellij.ide.gdpr.trace.TraceConsentManager;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

public final class v {
  @NotNull
  public static final com.intellij.ide.I.n u;

  private static IllegalArgumentException unwrap(IllegalArgumentException e) {
    return e;
  }

  private static void u(int i) {
    try {
      long l = 55665976918940L;
      String mainMethodKey = a.u();
      String mainMethodErrorTemplate;
      switch (i) {
        case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 21: case 22: case 23:
          mainMethodErrorTemplate = decodeString(1094172360 + 28136, 1094172360 + 21101, (int) l);
          break;
        default:
          mainMethodErrorTemplate = decodeString(1094172360 + 28139, 1094172360 + (char) -31308, (int) l);
      }
      int mainMethodErrorArgs;
      if (mainMethodKey != null) {
        mainMethodErrorArgs = i;
      } else {
        switch (i) {
          case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 21: case 22: case 23:
            mainMethodErrorArgs = 2;
            break;
          default:
            mainMethodErrorArgs = 3;
        }
      }
      Object[] mainMethodErrorParams = new Object[mainMethodErrorArgs];
      if (mainMethodKey == null) {
        switch (i) {
          case 2: case 4: case 6: case 7: case 20:
            mainMethodErrorParams[0] = decodeString(1094172360 + 28142, 1094172360 + 27717, (int) l);
            break;
          case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 21: case 22: case 23:
            mainMethodErrorParams[0] = decodeString(1094172360 + 28143, 1094172360 + (char) -22867, (int) l);
            break;
          case 18: case 19:
            mainMethodErrorParams[0] = decodeString(1094172360 + 28140, 1094172360 + (char) -20939, (int) l);
            break;
          default:
            mainMethodErrorParams[0] = decodeString(1094172360 + 28137, -1094172360 + -(char) -28696, (int) l);
        }
      }
      // While a flow key is set, each case below also runs the cases after it.
      switch (i) {
        default:
          mainMethodErrorParams[1] = decodeString(1094172360 + 28141, 1094172360 + 28216, (int) l);
          if (mainMethodKey == null) {
            break;
          }
        case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17:
          mainMethodErrorParams[1] = decodeString(1094172360 + 28130, -1094172360 - 17778, (int) l);
          if (mainMethodKey == null) {
            break;
          }
        case 21: case 22:
          mainMethodErrorParams[1] = decodeString(1094172360 + 28131, -1094172360 - 17406, (int) l);
          if (mainMethodKey == null) {
            break;
          }
        case 23:
          mainMethodErrorParams[1] = decodeString(1094172360 + 28128, 1094172360 + (char) -22349, (int) l);
      }
      switch (i) {
        default:
          mainMethodErrorParams[2] = decodeString(1094172360 + 28129, 1094172360 + 22590, (int) l);
          if (mainMethodKey == null) {
            break;
          }
        case 1: case 2:
          mainMethodErrorParams[2] = decodeString(1094172360 + 28134, 1094172360 + (char) -19407, (int) l);
          if (mainMethodKey == null) {
            break;
          }
        case 3: case 4:
          mainMethodErrorParams[2] = decodeString(1094172360 + 28135, -1094172360 + -(char) -32048, (int) l);
          if (mainMethodKey == null) {
            break;
          }
        case 5: case 6:
          mainMethodErrorParams[2] = decodeString(1094172360 + 28132, 1094172360 + 28677, (int) l);
          if (mainMethodKey == null) {
            break;
          }
        case 7:
          mainMethodErrorParams[2] = decodeString(1094172360 + 28133, -1094172360 - 20818, (int) l);
          if (mainMethodKey == null) {
            break;
          }
        case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 21: case 22: case 23:
          if (mainMethodKey == null) {
            break;
          }
        case 18: case 19:
          mainMethodErrorParams[2] = decodeString(1094172360 + 28122, -1094172360 - 29412, (int) l);
          if (mainMethodKey == null) {
            break;
          }
        case 20:
          mainMethodErrorParams[2] = decodeString(1094172360 + 28123, 1094172360 + 28385, (int) l);
      }
      String mainMethodErrorMessage = String.format(mainMethodErrorTemplate, mainMethodErrorParams);
      RuntimeException error;
      switch (i) {
        case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 21: case 22: case 23:
          error = new IllegalStateException(mainMethodErrorMessage);
          break;
        default:
          error = new IllegalArgumentException(mainMethodErrorMessage);
      }
      throw error;
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
  }

  public static boolean y(long uniqueKey) {
    try {
      String mainMethodKey = a.u();
      Window[] windows = Window.getWindows();
      int index = 0;
      while (index < windows.length) {
        Window window = windows[index];
        if (uniqueKey > 0L && mainMethodKey == null) {
          if (window instanceof Frame && window.isVisible()) {
            return true;
          }
          index++;
        }
        if (mainMethodKey != null) {
          break;
        }
      }
      return false;
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
  }

  public static boolean u(long uniqueKey) {
    try {
      String mainMethodKey = a.u();
      CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
      if (uniqueKey >= 0L && mainMethodKey == null && isInitialStart == null) {
        return false;
      }
      boolean completed = isInitialStart.isCompleted();
      if (mainMethodKey != null) {
        return completed;
      }
      return !completed;
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
  }

  public static boolean u(@NotNull long mainMethodUniqueKey, @NotNull com.intellij.ide.I.n service) {
    try {
      String mainMethodKey = a.u();
      Object current = mainMethodKey;
      if (mainMethodUniqueKey > 0L) {
        if (mainMethodKey == null && service == null) {
          Object[] args = ReflectionHelper.pack(0);
          Method method = ReflectionHelper.findMethod(2434228564214051512L, mainMethodUniqueKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        current = ReflectionHelper.findField(2433546756249153859L, mainMethodUniqueKey).get(null);
      }
      return service == (com.intellij.ide.I.n) current;
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
    catch (Throwable ex) {
      throw rethrowUnchecked(ex);
    }
  }

  public static boolean y(@NotNull com.intellij.ide.I.n service, @NotNull long mainMethodUniqueKey, @NotNull U handler) {
    try {
      long checkKey = mainMethodUniqueKey ^ 0x42c3c32f812cL;
      int checkKeyHigh = (int) (checkKey >>> 32);
      int checkKeyMiddle = (int) (checkKey << 32 >>> 48);
      int checkKeyLow = (int) (checkKey << 48 >>> 48);
      String mainMethodKey = a.u();
      Object[] args;
      Method method;
      if (service == null) {
        args = ReflectionHelper.pack(1);
        method = ReflectionHelper.findMethod(3272249022328176153L, mainMethodUniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (mainMethodUniqueKey > 0L && handler == null) {
        args = ReflectionHelper.pack(2);
        method = ReflectionHelper.findMethod(3272249022328176153L, mainMethodUniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String expected = decodeString(1246999980 - (char) -2796, 1246999980 - (char) -686, (int) mainMethodUniqueKey);
      args = ReflectionHelper.pack(decodeString(1246999980 - (char) -2797, -1246999980 - -(char) -14056, (int) mainMethodUniqueKey));
      method = ReflectionHelper.findMethod(3347677037175373742L, mainMethodUniqueKey);
      String actual;
      try {
        actual = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean matches = expected.equalsIgnoreCase(actual);
      if (mainMethodKey != null) {
        return matches;
      }
      if (matches) {
        return true;
      }
      args = ReflectionHelper.pack(checkKeyHigh, service, (char) checkKeyMiddle, checkKeyLow, handler);
      method = ReflectionHelper.findMethod(3309358856347373649L, mainMethodUniqueKey);
      try {
        return (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
    catch (Throwable ex) {
      throw rethrowUnchecked(ex);
    }
  }

  public static boolean u(@NotNull int mainMethodMinimumState, @NotNull com.intellij.ide.I.n service, char mainMethodEffectiveState,
                          int mainMethodEffectiveReason, @NotNull U handler) {
    try {
      long mainMethodUniqueKey = (long) mainMethodMinimumState << 32 | (long) mainMethodEffectiveState << 48 >>> 32
                                 | (long) mainMethodEffectiveReason << 48 >>> 48;
      long serviceKey = mainMethodUniqueKey ^ 0x5f9a42f1eeddL;
      long checkKey = mainMethodUniqueKey ^ 0x373827c81106L;
      int checkKeyHigh = (int) (checkKey >>> 32);
      int checkKeyMiddle = (int) (checkKey << 32 >>> 48);
      int checkKeyLow = (int) (checkKey << 48 >>> 48);
      String mainMethodKey = a.u();
      Object[] args;
      Method method;
      if (service == null) {
        args = ReflectionHelper.pack(3);
        method = ReflectionHelper.findMethod(-6033381053839507659L, mainMethodUniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (mainMethodEffectiveReason >= 0 && handler == null) {
        args = ReflectionHelper.pack(4);
        method = ReflectionHelper.findMethod(-6033381053839507659L, mainMethodUniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      args = ReflectionHelper.pack(serviceKey);
      method = ReflectionHelper.findMethod(-6014278711198179823L, mainMethodUniqueKey);
      com.intellij.ide.I.n current;
      try {
        current = (com.intellij.ide.I.n) method.invoke(handler, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean mainMethodEffectiveResult = service.equals(current);
      if (mainMethodEffectiveReason >= 0 && mainMethodKey == null) {
        if (mainMethodEffectiveResult) {
          return false;
        }
        args = ReflectionHelper.pack(checkKeyHigh, (char) checkKeyMiddle, checkKeyLow, service);
        method = ReflectionHelper.findMethod(-6032473292548680357L, mainMethodUniqueKey);
        try {
          mainMethodEffectiveResult = (Boolean) method.invoke(handler, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (mainMethodKey != null) {
        return mainMethodEffectiveResult;
      }
      return !mainMethodEffectiveResult;
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
    catch (Throwable ex) {
      throw rethrowUnchecked(ex);
    }
  }

  public static boolean I(@NotNull com.intellij.ide.I.n service, @NotNull U handler, long mainMethodUniqueKey) {
    try {
      long serviceKey = mainMethodUniqueKey ^ 0x7f7efbc338b7L;
      long flagKey = mainMethodUniqueKey ^ 0x3982e00701f4L;
      String mainMethodKey = a.u();
      Object[] args;
      Method method;
      if (service == null) {
        args = ReflectionHelper.pack(5);
        method = ReflectionHelper.findMethod(-2685135494739818036L, mainMethodUniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object value = handler;
      if (mainMethodUniqueKey > 0L) {
        if (mainMethodKey == null && handler == null) {
          args = ReflectionHelper.pack(6);
          method = ReflectionHelper.findMethod(-2685135494739818036L, mainMethodUniqueKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        args = ReflectionHelper.pack(serviceKey, service);
        method = ReflectionHelper.findMethod(-2705679003004703571L, mainMethodUniqueKey);
        try {
          value = method.invoke(handler, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      com.intellij.ide.I.N consentState = (com.intellij.ide.I.N) value;
      Object flag = consentState;
      if (mainMethodUniqueKey >= 0L) {
        if (mainMethodKey == null && consentState == null) {
          return false;
        }
        args = ReflectionHelper.pack(flagKey);
        method = ReflectionHelper.findMethod(-2744743076057411971L, mainMethodUniqueKey);
        try {
          flag = method.invoke(consentState, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (Boolean) flag;
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
    catch (Throwable ex) {
      throw rethrowUnchecked(ex);
    }
  }

  @NotNull
  static com.intellij.ide.I.I.b u(@NotNull U handler, long mainMethodUniqueKey) {
    try {
      long serviceKey = mainMethodUniqueKey ^ 0x34aa5ff9ee83L;
      long stateKey = mainMethodUniqueKey ^ 0x70d543a44e10L;
      long stateFlagKey = mainMethodUniqueKey ^ 0x3ed16de46c95L;
      long detailsKey = mainMethodUniqueKey ^ 0x7a5682d9057dL;
      long firstCheckKey = mainMethodUniqueKey ^ 0x23658152730dL;
      int firstCheckKeyHigh = (int) (firstCheckKey >>> 32);
      int firstCheckKeyMiddle = (int) (firstCheckKey << 32 >>> 48);
      int firstCheckKeyLow = (int) (firstCheckKey << 48 >>> 48);
      long secondCheckKey = mainMethodUniqueKey ^ 0xf932e52c5e2L;
      long thirdCheckKey = mainMethodUniqueKey ^ 0x1bf4f425e037L;
      long fourthCheckKey = mainMethodUniqueKey ^ 0x63671a0aa252L;
      long lastCheckKey = mainMethodUniqueKey ^ 0x1bd1e648864cL;
      int lastCheckKeyHigh = (int) (lastCheckKey >>> 32);
      int lastCheckKeyMiddle = (int) (lastCheckKey << 32 >>> 48);
      int lastCheckKeyLow = (int) (lastCheckKey << 48 >>> 48);
      String mainMethodKey = a.u();
      Object[] args;
      Method method;
      if (mainMethodKey == null && handler == null) {
        args = ReflectionHelper.pack(7);
        method = ReflectionHelper.findMethod(-6045109613175832725L, mainMethodUniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      args = ReflectionHelper.pack(serviceKey);
      method = ReflectionHelper.findMethod(-5992436981347475889L, mainMethodUniqueKey);
      com.intellij.ide.I.n obtainedService;
      try {
        obtainedService = (com.intellij.ide.I.n) method.invoke(handler, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object value = obtainedService;
      if (mainMethodUniqueKey > 0L) {
        if (obtainedService == null) {
          com.intellij.ide.I.I.b record = (com.intellij.ide.I.I.b) ReflectionHelper.findField(-6044957225101047575L, mainMethodUniqueKey).get(null);
          if (record != null) {
            return record;
          }
          args = ReflectionHelper.pack(8);
          method = ReflectionHelper.findMethod(-6045109613175832725L, mainMethodUniqueKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return record;
        }
        args = ReflectionHelper.pack(stateKey, obtainedService);
        method = ReflectionHelper.findMethod(-5993041081484404214L, mainMethodUniqueKey);
        try {
          value = method.invoke(handler, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      com.intellij.ide.I.N consentState = (com.intellij.ide.I.N) value;
      if (mainMethodUniqueKey > 0L && mainMethodKey == null && consentState == null) {
        com.intellij.ide.I.I.b record = (com.intellij.ide.I.I.b) ReflectionHelper.findField(-6044957225101047575L, mainMethodUniqueKey).get(null);
        if (record != null) {
          return record;
        }
        args = ReflectionHelper.pack(9);
        method = ReflectionHelper.findMethod(-6045109613175832725L, mainMethodUniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return record;
      }
      if (mainMethodKey == null) {
        args = ReflectionHelper.pack(stateFlagKey);
        method = ReflectionHelper.findMethod(-5815655725025709521L, mainMethodUniqueKey);
        boolean stateFlag;
        try {
          stateFlag = (Boolean) method.invoke(consentState, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (stateFlag) {
          com.intellij.ide.I.I.b record = (com.intellij.ide.I.I.b) ReflectionHelper.findField(-6045061649252039999L, mainMethodUniqueKey).get(null);
          if (record != null) {
            return record;
          }
          args = ReflectionHelper.pack(10);
          method = ReflectionHelper.findMethod(-6045109613175832725L, mainMethodUniqueKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return record;
        }
      }
      args = ReflectionHelper.pack(detailsKey);
      method = ReflectionHelper.findMethod(-5784991381374539642L, mainMethodUniqueKey);
      Object detailsValue;
      try {
        detailsValue = method.invoke(consentState, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.u.u.c details = (com.intellij.u.u.c) detailsValue;
      Object checkValue = details;
      if (mainMethodUniqueKey > 0L) {
        if (mainMethodKey == null && details == null) {
          com.intellij.ide.I.I.b record = (com.intellij.ide.I.I.b) ReflectionHelper.findField(-6044957225101047575L, mainMethodUniqueKey).get(null);
          if (record != null) {
            return record;
          }
          args = ReflectionHelper.pack(11);
          method = ReflectionHelper.findMethod(-6045109613175832725L, mainMethodUniqueKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return record;
        }
        args = ReflectionHelper.pack(firstCheckKeyHigh, (char) firstCheckKeyMiddle, firstCheckKeyLow);
        method = ReflectionHelper.findMethod(-5990527314300350784L, mainMethodUniqueKey);
        try {
          checkValue = method.invoke(details, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean matches = (Boolean) checkValue;
      if (mainMethodUniqueKey > 0L && mainMethodKey == null) {
        if (matches) {
          com.intellij.ide.I.I.b record = (com.intellij.ide.I.I.b) ReflectionHelper.findField(-6045944212628248254L, mainMethodUniqueKey).get(null);
          if (record != null) {
            return record;
          }
          args = ReflectionHelper.pack(12);
          method = ReflectionHelper.findMethod(-6045109613175832725L, mainMethodUniqueKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return record;
        }
        args = ReflectionHelper.pack(secondCheckKey);
        method = ReflectionHelper.findMethod(-5990691080296739446L, mainMethodUniqueKey);
        try {
          matches = (Boolean) method.invoke(details, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (mainMethodUniqueKey > 0L && mainMethodKey == null) {
        if (matches) {
          com.intellij.ide.I.I.b record = (com.intellij.ide.I.I.b) ReflectionHelper.findField(-6045900509870257969L, mainMethodUniqueKey).get(null);
          if (record != null) {
            return record;
          }
          args = ReflectionHelper.pack(13);
          method = ReflectionHelper.findMethod(-6045109613175832725L, mainMethodUniqueKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return record;
        }
        args = ReflectionHelper.pack(thirdCheckKey);
        method = ReflectionHelper.findMethod(-5990768410512432685L, mainMethodUniqueKey);
        try {
          matches = (Boolean) method.invoke(details, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (mainMethodUniqueKey >= 0L && mainMethodKey == null) {
        if (matches) {
          com.intellij.ide.I.I.b record = (com.intellij.ide.I.I.b) ReflectionHelper.findField(-6045849533004002709L, mainMethodUniqueKey).get(null);
          if (record != null) {
            return record;
          }
          args = ReflectionHelper.pack(14);
          method = ReflectionHelper.findMethod(-6045109613175832725L, mainMethodUniqueKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return record;
        }
        args = ReflectionHelper.pack(fourthCheckKey);
        method = ReflectionHelper.findMethod(-5990159037611378829L, mainMethodUniqueKey);
        try {
          matches = (Boolean) method.invoke(details, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (mainMethodUniqueKey != 0L && mainMethodKey == null) {
        if (matches) {
          com.intellij.ide.I.I.b record = (com.intellij.ide.I.I.b) ReflectionHelper.findField(-6045688999365544195L, mainMethodUniqueKey).get(null);
          if (record != null) {
            return record;
          }
          args = ReflectionHelper.pack(15);
          method = ReflectionHelper.findMethod(-6045109613175832725L, mainMethodUniqueKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return record;
        }
        args = ReflectionHelper.pack(lastCheckKeyHigh, (char) lastCheckKeyMiddle, lastCheckKeyLow);
        method = ReflectionHelper.findMethod(-5990594281597103288L, mainMethodUniqueKey);
        try {
          matches = (Boolean) method.invoke(details, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (matches) {
        com.intellij.ide.I.I.b record = (com.intellij.ide.I.I.b) ReflectionHelper.findField(-6045760254306220421L, mainMethodUniqueKey).get(null);
        if (record != null) {
          return record;
        }
        args = ReflectionHelper.pack(16);
        method = ReflectionHelper.findMethod(-6045109613175832725L, mainMethodUniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return record;
      }
      com.intellij.ide.I.I.b record = (com.intellij.ide.I.I.b) ReflectionHelper.findField(-6046056720857348892L, mainMethodUniqueKey).get(null);
      if (mainMethodUniqueKey > 0L && record == null) {
        args = ReflectionHelper.pack(17);
        method = ReflectionHelper.findMethod(-6045109613175832725L, mainMethodUniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return record;
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
    catch (Throwable ex) {
      throw rethrowUnchecked(ex);
    }
  }

  public static boolean I(long uniqueKey) {
    try {
      long countKey = uniqueKey ^ 0x1c893d8a02baL;
      String mainMethodKey = a.u();
      Application application = ApplicationManager.getApplication();
      Object[] args = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.findMethod(-661246901168731655L, uniqueKey);
      boolean enabled;
      try {
        enabled = (Boolean) method.invoke(application, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (mainMethodKey != null) {
        return enabled;
      }
      if (!enabled) {
        return true;
      }
      args = ReflectionHelper.pack(countKey);
      method = ReflectionHelper.findMethod(-749370874982649936L, uniqueKey);
      int count;
      try {
        count = (Integer) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return count != 0;
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
    catch (Throwable ex) {
      throw rethrowUnchecked(ex);
    }
  }

  public static boolean I(@NotNull long uniqueKey, @NotNull com.intellij.ide.I.n service) {
    try {
      long sourceKey = uniqueKey ^ 0x5dff18113782L;
      long checkKey = uniqueKey ^ 0x54e02222355eL;
      Object[] args;
      Method method;
      if (service == null) {
        args = ReflectionHelper.pack(18);
        method = ReflectionHelper.findMethod(-6545081368020781477L, uniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      args = ReflectionHelper.pack(sourceKey);
      method = ReflectionHelper.findMethod(-6446110740875480325L, uniqueKey);
      Object source;
      try {
        source = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.pack(checkKey, source, service);
      method = ReflectionHelper.findMethod(-6525008425660044648L, uniqueKey);
      try {
        return (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
    catch (Throwable ex) {
      throw rethrowUnchecked(ex);
    }
  }

  public static boolean u(@Nullable long mainMethodUniqueKey, @Nullable com.intellij.ide.I.@NotNull o mainMethodOptionalResult,
                          @NotNull com.intellij.ide.I.n service) {
    try {
      long checkKey = mainMethodUniqueKey ^ 0x7b60d63eb723L;
      int checkKeyHigh = (int) (checkKey >>> 32);
      int checkKeyMiddle = (int) (checkKey << 32 >>> 48);
      int checkKeyLow = (int) (checkKey << 48 >>> 48);
      long optionKey = mainMethodUniqueKey ^ 0x40e433053620L;
      String mainMethodKey = a.u();
      Object[] args;
      Method method;
      if (mainMethodKey == null && service == null) {
        args = ReflectionHelper.pack(19);
        method = ReflectionHelper.findMethod(-8037403832168889595L, mainMethodUniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      args = ReflectionHelper.pack(checkKeyHigh, (char) checkKeyMiddle, checkKeyLow);
      method = ReflectionHelper.findMethod(-8036591888481977755L, mainMethodUniqueKey);
      boolean allowed;
      try {
        allowed = (Boolean) method.invoke(service, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (mainMethodKey != null) {
        return allowed;
      }
      if (!allowed) {
        return false;
      }
      Object value = mainMethodOptionalResult;
      if (mainMethodUniqueKey >= 0L) {
        if (mainMethodOptionalResult == null) {
          return false;
        }
        args = ReflectionHelper.pack(optionKey);
        method = ReflectionHelper.findMethod(-7842693077593274360L, mainMethodUniqueKey);
        try {
          value = method.invoke(mainMethodOptionalResult, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean optionFlag = (Boolean) value;
      return !optionFlag;
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
    catch (Throwable ex) {
      throw rethrowUnchecked(ex);
    }
  }

  public static void u(U mainMethodHandler, int mainMethodState, char mainMethodReason, int mainMethodParam) {
    try {
      long syntheticId =
        (long) mainMethodState << 32 | (long) mainMethodReason << 48 >>> 32 | (long) mainMethodParam << 48 >>> 48;
      long prepareKey = syntheticId ^ 0x36d5d8fbf3fcL;
      long applyKey = syntheticId ^ 0x416a5aa3540fL;
      int applyKeyHigh = (int) (applyKey >>> 32);
      int applyKeyMiddle = (int) (applyKey << 32 >>> 48);
      int applyKeyLow = (int) (applyKey << 48 >>> 48);
      long finishKey = syntheticId ^ 0x50f030b7e5c5L;
      Object[] args = ReflectionHelper.pack(prepareKey);
      Method method = ReflectionHelper.findMethod(7951296403898668538L, syntheticId);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        String expected = decodeString(-2122809720 + -(char) -592, 2122809720 + (char) -25866, (int) syntheticId);
        args = ReflectionHelper.pack(decodeString(-2122809720 + -(char) -593, -2122809720 + -(char) -12180, (int) syntheticId));
        method = ReflectionHelper.findMethod(7941885193889300460L, syntheticId);
        String actual;
        try {
          actual = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object applier = expected.equalsIgnoreCase(actual) ? new u4() : new E();
        args = ReflectionHelper.pack(mainMethodHandler, applyKeyHigh, (char) applyKeyMiddle, applyKeyLow);
        method = ReflectionHelper.findMethod(7866335207235884225L, syntheticId);
        try {
          method.invoke(applier, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        args = ReflectionHelper.pack(prepareKey);
        method = ReflectionHelper.findMethod(7951296403898668538L, syntheticId);
        Object prepared;
        try {
          prepared = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.pack(finishKey);
        method = ReflectionHelper.findMethod(7951512294978693409L, syntheticId);
        try {
          method.invoke(prepared, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable ex) {
      throw rethrowUnchecked(ex);
    }
  }

  @Nls
  @NotNull
  static String u(@NotNull long mainMethodUniqueKey, @NotNull U handler) {
    try {
      long nameKey = mainMethodUniqueKey ^ 0x3909fb076988L;
      long messageKey = mainMethodUniqueKey ^ 0x43d22449ddeeL;
      int messageKeyHigh = (int) (messageKey >>> 32);
      int messageKeyMiddle = (int) (messageKey << 32 >>> 48);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      String mainMethodKey = a.u();
      Object[] args;
      Method method;
      Object value = handler;
      if (mainMethodKey == null) {
        if (handler == null) {
          args = ReflectionHelper.pack(20);
          method = ReflectionHelper.findMethod(3103113692760537184L, mainMethodUniqueKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        args = ReflectionHelper.pack(nameKey);
        method = ReflectionHelper.findMethod(3160853982388164932L, mainMethodUniqueKey);
        Object source;
        try {
          source = method.invoke(handler, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.pack(source);
        method = ReflectionHelper.findMethod(3139694082031653426L, mainMethodUniqueKey);
        Object wrapped;
        try {
          wrapped = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.pack((Function<com.intellij.ide.I.n, String>) item -> {
          try {
            long lambdaKey = 69269225496879L;
            Object[] itemArgs = ReflectionHelper.pack(item);
            Method itemMethod = ReflectionHelper.findMethod(7141872933175334892L, lambdaKey);
            try {
              return (String) itemMethod.invoke(handler, itemArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable ex) {
            throw rethrowUnchecked(ex);
          }
        });
        method = ReflectionHelper.findMethod(3139578022637853555L, mainMethodUniqueKey);
        Object mapped;
        try {
          mapped = method.invoke(wrapped, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.pack((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance().getVersionName());
        method = ReflectionHelper.findMethod(3102987114810906763L, mainMethodUniqueKey);
        try {
          value = method.invoke(mapped, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String mainMethodEffectiveResult = (String) value;
      int lengthOrFlag = StringUtil.isEmptyOrSpaces(mainMethodEffectiveResult) ? 1 : 0;
      if (mainMethodKey == null) {
        if (lengthOrFlag != 0) {
          String message = decodeString(814468980 - 2189, -814468980 - -16215, (int) mainMethodUniqueKey);
          if (mainMethodUniqueKey < 0L) {
            return message;
          }
          args = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMiddle, messageKeyLow, message, new Object[0]);
          method = ReflectionHelper.findMethod(2927743416490480659L, mainMethodUniqueKey);
          try {
            message = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (message != null) {
            return message;
          }
          args = ReflectionHelper.pack(21);
          method = ReflectionHelper.findMethod(3103113692760537184L, mainMethodUniqueKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return message;
        }
        if (mainMethodUniqueKey <= 0L) {
          args = ReflectionHelper.pack(22);
          method = ReflectionHelper.findMethod(3103113692760537184L, mainMethodUniqueKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return mainMethodEffectiveResult;
        }
        lengthOrFlag = mainMethodEffectiveResult.length();
      }
      int limitOrKey = 25;
      if (mainMethodUniqueKey > 0L) {
        if (lengthOrFlag > limitOrKey) {
          mainMethodEffectiveResult =
            mainMethodEffectiveResult.substring(0, 24) + decodeString(814468980 - 2190, 814468980 - 16613, (int) mainMethodUniqueKey);
        }
        lengthOrFlag = 814468980 - 2191;
        limitOrKey = -814468980 - -4298;
      }
      String message = decodeString(lengthOrFlag, limitOrKey, (int) mainMethodUniqueKey);
      if (mainMethodUniqueKey <= 0L) {
        return message;
      }
      if (mainMethodKey != null) {
        args = ReflectionHelper.pack(1);
        method = ReflectionHelper.findMethod(3103113692760537184L, mainMethodUniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return message;
      }
      args = ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMiddle, messageKeyLow, message, new Object[] { mainMethodEffectiveResult });
      method = ReflectionHelper.findMethod(2927743416490480659L, mainMethodUniqueKey);
      try {
        message = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (message == null) {
        args = ReflectionHelper.pack(22);
        method = ReflectionHelper.findMethod(3103113692760537184L, mainMethodUniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return message;
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
    catch (Throwable ex) {
      throw rethrowUnchecked(ex);
    }
  }

  @NotNull
  public static @Unmodifiable List u_3(long uniqueKey) {
    try {
      List plugins = ContainerUtil.filter(PluginManager.getPlugins(), (IdeaPluginDescriptor it) -> {
        String mainMethodKey = a.u();
        if (mainMethodKey == null && it.isEnabled()) {
          return false;
        }
        return it.getProductCode() != null;
      });
      if (uniqueKey >= 0L && plugins == null) {
        Object[] args = ReflectionHelper.pack(23);
        Method method = ReflectionHelper.findMethod(-6186121455259944618L, uniqueKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return plugins;
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
    catch (Throwable ex) {
      throw rethrowUnchecked(ex);
    }
  }

  public static void u(int mainMethodRequestedState, char mainMethodAdditionalState, int mainMethodAdditionalReason) {
    try {
      String mainMethodKey = a.u();
      TraceConsentManager manager = TraceConsentManager.getInstance();
      if (mainMethodKey == null && manager == null) {
        return;
      }
      if (manager.canCollectTraceConsent()) {
        LocalConsentOptions.INSTANCE.setTraceDataCollectionNonComPermission(true);
      }
    }
    catch (IllegalArgumentException ex) {
      throw unwrap(ex);
    }
  }

  private static String decodeString(final int slotKey, final int cipherKey, final int callerKey) {
    final int index = (slotKey ^ callerKey ^ 0xffffef26) & 0xffff;
    if (decodedCache[index] == null) {
      final char[] chars = decodedStrings[index].toCharArray();
      final int seed;
      switch (chars[0] & 0xff) {
        case 0: {
          seed = 31;
          break;
        }
        case 1: {
          seed = 88;
          break;
        }
        case 2: {
          seed = 171;
          break;
        }
        case 3: {
          seed = 251;
          break;
        }
        case 4: {
          seed = 194;
          break;
        }
        case 5: {
          seed = 207;
          break;
        }
        case 6: {
          seed = 234;
          break;
        }
        case 7: {
          seed = 135;
          break;
        }
        case 8: {
          seed = 189;
          break;
        }
        case 9: {
          seed = 13;
          break;
        }
        case 10: {
          seed = 58;
          break;
        }
        case 11: {
          seed = 75;
          break;
        }
        case 12: {
          seed = 25;
          break;
        }
        case 13: {
          seed = 139;
          break;
        }
        case 14: {
          seed = 113;
          break;
        }
        case 15: {
          seed = 41;
          break;
        }
        case 16: {
          seed = 204;
          break;
        }
        case 17: {
          seed = 157;
          break;
        }
        case 18: {
          seed = 133;
          break;
        }
        case 19: {
          seed = 60;
          break;
        }
        case 20: {
          seed = 105;
          break;
        }
        case 21: {
          seed = 240;
          break;
        }
        case 22: {
          seed = 39;
          break;
        }
        case 23: {
          seed = 250;
          break;
        }
        case 24: {
          seed = 55;
          break;
        }
        case 25: {
          seed = 126;
          break;
        }
        case 26: {
          seed = 79;
          break;
        }
        case 27: {
          seed = 183;
          break;
        }
        case 28: {
          seed = 255;
          break;
        }
        case 29: {
          seed = 144;
          break;
        }
        case 30: {
          seed = 54;
          break;
        }
        case 31: {
          seed = 170;
          break;
        }
        case 32: {
          seed = 231;
          break;
        }
        case 33: {
          seed = 190;
          break;
        }
        case 34: {
          seed = 2;
          break;
        }
        case 35: {
          seed = 156;
          break;
        }
        case 36: {
          seed = 191;
          break;
        }
        case 37: {
          seed = 176;
          break;
        }
        case 38: {
          seed = 243;
          break;
        }
        case 39: {
          seed = 4;
          break;
        }
        case 40: {
          seed = 145;
          break;
        }
        case 41: {
          seed = 173;
          break;
        }
        case 42: {
          seed = 36;
          break;
        }
        case 43: {
          seed = 141;
          break;
        }
        case 44: {
          seed = 149;
          break;
        }
        case 45: {
          seed = 160;
          break;
        }
        case 46: {
          seed = 199;
          break;
        }
        case 47: {
          seed = 254;
          break;
        }
        case 48: {
          seed = 12;
          break;
        }
        case 49: {
          seed = 230;
          break;
        }
        case 50: {
          seed = 5;
          break;
        }
        case 51: {
          seed = 185;
          break;
        }
        case 52: {
          seed = 127;
          break;
        }
        case 53: {
          seed = 182;
          break;
        }
        case 54: {
          seed = 14;
          break;
        }
        case 55: {
          seed = 103;
          break;
        }
        case 56: {
          seed = 124;
          break;
        }
        case 57: {
          seed = 67;
          break;
        }
        case 58: {
          seed = 177;
          break;
        }
        case 59: {
          seed = 107;
          break;
        }
        case 60: {
          seed = 32;
          break;
        }
        case 61: {
          seed = 130;
          break;
        }
        case 62: {
          seed = 196;
          break;
        }
        case 63: {
          seed = 98;
          break;
        }
        case 64: {
          seed = 228;
          break;
        }
        case 65: {
          seed = 28;
          break;
        }
        case 66: {
          seed = 125;
          break;
        }
        case 67: {
          seed = 66;
          break;
        }
        case 68: {
          seed = 208;
          break;
        }
        case 69: {
          seed = 129;
          break;
        }
        case 70: {
          seed = 17;
          break;
        }
        case 71: {
          seed = 216;
          break;
        }
        case 72: {
          seed = 236;
          break;
        }
        case 73: {
          seed = 147;
          break;
        }
        case 74: {
          seed = 212;
          break;
        }
        case 75: {
          seed = 136;
          break;
        }
        case 76: {
          seed = 52;
          break;
        }
        case 77: {
          seed = 137;
          break;
        }
        case 78: {
          seed = 222;
          break;
        }
        case 79: {
          seed = 181;
          break;
        }
        case 80: {
          seed = 120;
          break;
        }
        case 81: {
          seed = 158;
          break;
        }
        case 82: {
          seed = 180;
          break;
        }
        case 83: {
          seed = 49;
          break;
        }
        case 84: {
          seed = 100;
          break;
        }
        case 85: {
          seed = 248;
          break;
        }
        case 86: {
          seed = 166;
          break;
        }
        case 87: {
          seed = 138;
          break;
        }
        case 88: {
          seed = 68;
          break;
        }
        case 89: {
          seed = 214;
          break;
        }
        case 90: {
          seed = 30;
          break;
        }
        case 91: {
          seed = 82;
          break;
        }
        case 92: {
          seed = 192;
          break;
        }
        case 93: {
          seed = 164;
          break;
        }
        case 94: {
          seed = 238;
          break;
        }
        case 95: {
          seed = 116;
          break;
        }
        case 96: {
          seed = 44;
          break;
        }
        case 97: {
          seed = 61;
          break;
        }
        case 98: {
          seed = 162;
          break;
        }
        case 99: {
          seed = 168;
          break;
        }
        case 100: {
          seed = 90;
          break;
        }
        case 101: {
          seed = 10;
          break;
        }
        case 102: {
          seed = 38;
          break;
        }
        case 103: {
          seed = 94;
          break;
        }
        case 104: {
          seed = 108;
          break;
        }
        case 105: {
          seed = 148;
          break;
        }
        case 106: {
          seed = 99;
          break;
        }
        case 107: {
          seed = 225;
          break;
        }
        case 108: {
          seed = 50;
          break;
        }
        case 109: {
          seed = 27;
          break;
        }
        case 110: {
          seed = 140;
          break;
        }
        case 111: {
          seed = 134;
          break;
        }
        case 112: {
          seed = 209;
          break;
        }
        case 113: {
          seed = 132;
          break;
        }
        case 114: {
          seed = 71;
          break;
        }
        case 115: {
          seed = 23;
          break;
        }
        case 116: {
          seed = 195;
          break;
        }
        case 117: {
          seed = 11;
          break;
        }
        case 118: {
          seed = 104;
          break;
        }
        case 119: {
          seed = 203;
          break;
        }
        case 120: {
          seed = 97;
          break;
        }
        case 121: {
          seed = 252;
          break;
        }
        case 122: {
          seed = 205;
          break;
        }
        case 123: {
          seed = 169;
          break;
        }
        case 124: {
          seed = 200;
          break;
        }
        case 125: {
          seed = 48;
          break;
        }
        case 126: {
          seed = 193;
          break;
        }
        case 127: {
          seed = 146;
          break;
        }
        case 128: {
          seed = 239;
          break;
        }
        case 129: {
          seed = 161;
          break;
        }
        case 130: {
          seed = 131;
          break;
        }
        case 131: {
          seed = 56;
          break;
        }
        case 132: {
          seed = 111;
          break;
        }
        case 133: {
          seed = 3;
          break;
        }
        case 134: {
          seed = 233;
          break;
        }
        case 135: {
          seed = 246;
          break;
        }
        case 136: {
          seed = 84;
          break;
        }
        case 137: {
          seed = 165;
          break;
        }
        case 138: {
          seed = 46;
          break;
        }
        case 139: {
          seed = 7;
          break;
        }
        case 140: {
          seed = 34;
          break;
        }
        case 141: {
          seed = 40;
          break;
        }
        case 142: {
          seed = 0;
          break;
        }
        case 143: {
          seed = 175;
          break;
        }
        case 144: {
          seed = 20;
          break;
        }
        case 145: {
          seed = 122;
          break;
        }
        case 146: {
          seed = 178;
          break;
        }
        case 147: {
          seed = 186;
          break;
        }
        case 148: {
          seed = 83;
          break;
        }
        case 149: {
          seed = 115;
          break;
        }
        case 150: {
          seed = 53;
          break;
        }
        case 151: {
          seed = 29;
          break;
        }
        case 152: {
          seed = 72;
          break;
        }
        case 153: {
          seed = 21;
          break;
        }
        case 154: {
          seed = 218;
          break;
        }
        case 155: {
          seed = 114;
          break;
        }
        case 156: {
          seed = 77;
          break;
        }
        case 157: {
          seed = 18;
          break;
        }
        case 158: {
          seed = 74;
          break;
        }
        case 159: {
          seed = 188;
          break;
        }
        case 160: {
          seed = 87;
          break;
        }
        case 161: {
          seed = 15;
          break;
        }
        case 162: {
          seed = 65;
          break;
        }
        case 163: {
          seed = 198;
          break;
        }
        case 164: {
          seed = 143;
          break;
        }
        case 165: {
          seed = 35;
          break;
        }
        case 166: {
          seed = 109;
          break;
        }
        case 167: {
          seed = 80;
          break;
        }
        case 168: {
          seed = 153;
          break;
        }
        case 169: {
          seed = 91;
          break;
        }
        case 170: {
          seed = 213;
          break;
        }
        case 171: {
          seed = 159;
          break;
        }
        case 172: {
          seed = 241;
          break;
        }
        case 173: {
          seed = 22;
          break;
        }
        case 174: {
          seed = 1;
          break;
        }
        case 175: {
          seed = 242;
          break;
        }
        case 176: {
          seed = 163;
          break;
        }
        case 177: {
          seed = 112;
          break;
        }
        case 178: {
          seed = 59;
          break;
        }
        case 179: {
          seed = 121;
          break;
        }
        case 180: {
          seed = 237;
          break;
        }
        case 181: {
          seed = 37;
          break;
        }
        case 182: {
          seed = 93;
          break;
        }
        case 183: {
          seed = 57;
          break;
        }
        case 184: {
          seed = 69;
          break;
        }
        case 185: {
          seed = 210;
          break;
        }
        case 186: {
          seed = 63;
          break;
        }
        case 187: {
          seed = 6;
          break;
        }
        case 188: {
          seed = 85;
          break;
        }
        case 189: {
          seed = 42;
          break;
        }
        case 190: {
          seed = 16;
          break;
        }
        case 191: {
          seed = 223;
          break;
        }
        case 192: {
          seed = 118;
          break;
        }
        case 193: {
          seed = 174;
          break;
        }
        case 194: {
          seed = 179;
          break;
        }
        case 195: {
          seed = 253;
          break;
        }
        case 196: {
          seed = 9;
          break;
        }
        case 197: {
          seed = 102;
          break;
        }
        case 198: {
          seed = 128;
          break;
        }
        case 199: {
          seed = 142;
          break;
        }
        case 200: {
          seed = 249;
          break;
        }
        case 201: {
          seed = 172;
          break;
        }
        case 202: {
          seed = 184;
          break;
        }
        case 203: {
          seed = 229;
          break;
        }
        case 204: {
          seed = 81;
          break;
        }
        case 205: {
          seed = 202;
          break;
        }
        case 206: {
          seed = 232;
          break;
        }
        case 207: {
          seed = 45;
          break;
        }
        case 208: {
          seed = 227;
          break;
        }
        case 209: {
          seed = 220;
          break;
        }
        case 210: {
          seed = 201;
          break;
        }
        case 211: {
          seed = 224;
          break;
        }
        case 212: {
          seed = 26;
          break;
        }
        case 213: {
          seed = 221;
          break;
        }
        case 214: {
          seed = 62;
          break;
        }
        case 215: {
          seed = 92;
          break;
        }
        case 216: {
          seed = 152;
          break;
        }
        case 217: {
          seed = 43;
          break;
        }
        case 218: {
          seed = 47;
          break;
        }
        case 219: {
          seed = 215;
          break;
        }
        case 220: {
          seed = 244;
          break;
        }
        case 221: {
          seed = 151;
          break;
        }
        case 222: {
          seed = 33;
          break;
        }
        case 223: {
          seed = 155;
          break;
        }
        case 224: {
          seed = 78;
          break;
        }
        case 225: {
          seed = 117;
          break;
        }
        case 226: {
          seed = 64;
          break;
        }
        case 227: {
          seed = 197;
          break;
        }
        case 228: {
          seed = 70;
          break;
        }
        case 229: {
          seed = 110;
          break;
        }
        case 230: {
          seed = 187;
          break;
        }
        case 231: {
          seed = 89;
          break;
        }
        case 232: {
          seed = 154;
          break;
        }
        case 233: {
          seed = 167;
          break;
        }
        case 234: {
          seed = 73;
          break;
        }
        case 235: {
          seed = 24;
          break;
        }
        case 236: {
          seed = 245;
          break;
        }
        case 237: {
          seed = 8;
          break;
        }
        case 238: {
          seed = 86;
          break;
        }
        case 239: {
          seed = 247;
          break;
        }
        case 240: {
          seed = 106;
          break;
        }
        case 241: {
          seed = 150;
          break;
        }
        case 242: {
          seed = 119;
          break;
        }
        case 243: {
          seed = 217;
          break;
        }
        case 244: {
          seed = 19;
          break;
        }
        case 245: {
          seed = 101;
          break;
        }
        case 246: {
          seed = 219;
          break;
        }
        case 247: {
          seed = 51;
          break;
        }
        case 248: {
          seed = 123;
          break;
        }
        case 249: {
          seed = 211;
          break;
        }
        case 250: {
          seed = 206;
          break;
        }
        case 251: {
          seed = 226;
          break;
        }
        case 252: {
          seed = 235;
          break;
        }
        case 253: {
          seed = 96;
          break;
        }
        case 254: {
          seed = 95;
          break;
        }
        default: {
          seed = 76;
          break;
        }
      }
      final int keyLo = (cipherKey ^ callerKey) & 0xff;
      int key1 = keyLo - seed;
      if (key1 < 0) {
        key1 += 0x100;
      }
      final int keyHi = ((cipherKey ^ callerKey) & 0xffff) >>> 8;
      int key2 = keyHi - seed;
      if (key2 < 0) {
        key2 += 0x100;
      }
      for (int i = 0; i < chars.length; i++) {
        final int j = i % 2;
        chars[i] ^= j == 0 ? key1 : key2;
        if (j == 0) {
          key1 = ((key1 >>> 3) | (key1 << 5)) & 0xff;
          key1 ^= chars[i] & 0xff;
        }
        else {
          key2 = ((key2 >>> 3) | (key2 << 5)) & 0xff;
          key2 ^= chars[i] & 0xff;
        }
      }
      decodedCache[index] = new String(chars).intern();
    }
    return decodedCache[index];
  }
  private static final String[] decodedStrings;
  private static final String[] decodedCache;

  static {
    try {
      final long l = 115625477322822L;
      final long instanceKey = l ^ 0x7d7cd0c50fc7L;
      final String[] table = new String[26];
      int count = 0;
      String packed = "";
      int packedLength = ""
        .length();
      int chunkLength = '\u0004';
      int position = -1;
      int salt = 93;
      boolean lastPart = false;
      // Each chunk of the packed text is preceded by its length.
      while (true) {
        position++;
        final char[] chars = packed.substring(position, position + chunkLength).toCharArray();
        int index = 0;
        do {
          final int mask;
          switch (index % 7) {
            case 0:
              mask = 79;
              break;
            case 1:
              mask = 80;
              break;
            case 2:
              mask = 48;
              break;
            case 3:
              mask = 102;
              break;
            case 4:
              mask = 109;
              break;
            case 5:
              mask = 63;
              break;
            default:
              mask = 110;
              break;
          }
          chars[index] = (char) (chars[index] ^ (salt ^ mask));
          index++;
        } while (index < chars.length);
        table[count++] = new String(chars).intern();
        if ((position += chunkLength) < packedLength) {
          chunkLength = packed.charAt(position);
          continue;
        }
        if (lastPart) {
          break;
        }
        packed = "";
        packedLength = ""
          .length();
        chunkLength = '\u0018';
        position = -1;
        salt = 74;
        lastPart = true;
      }
      decodedStrings = table;
      decodedCache = new String[26];
      final Object[] args = ReflectionHelper.pack(instanceKey,
                                decodeString(-662689920 + -(char) -12263, -662689920 + -(char) -3158, (int) l),
                                decodeString(-662689920 + -(char) -12264, -662820990 - -(char) -5933, (int) l));
      final Method method = ReflectionHelper.findMethod(-5003058785486908331L, l);
      com.intellij.ide.I.n instance;
      try {
        instance = (com.intellij.ide.I.n) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      u = instance;
    }
    catch (Throwable ex) {
      throw rethrowUnchecked(ex);
    }
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
    throw (T) ex;
  }
}
