/*
 * Turns each dynamic plugin load or unload into a set of affected ids and pushes it through a
 * chain of steps. The callbacks pass the set on in the (Set, long) shape of refreshPlugins, which
 * adds a stamp and calls on in the shape of schedulePluginUpdate, which may hand rebuildPluginSet
 * to a static method as a Runnable. rebuildPluginSet snapshots and clears the shared id set under
 * its monitor and passes the copy on in the shape of applyPluginChanges. That step claims a busy
 * flag, calls the loader and hands ids back when the work was not done. Each hop is a keyed
 * ReflectionHelper lookup, with keys derived by XOR from the caller's uniqueId.
 */
package com.intellij.ide.session;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Listens for dynamically loaded and unloaded plugins and schedules a refresh of the affected plugin ids.
 * Members are reached through {@link ReflectionHelper} by key.
 */
public class DynamicPluginWatcher implements DynamicPluginListener {
  /**
   * Both flags start false in the constructor and, being final, keep one AtomicBoolean instance
   * for the watcher's whole life, so any change of state happens through calls on that instance
   * rather than by reassignment.
   */
  private final AtomicBoolean loadingFlag;
  private final AtomicBoolean unloadingFlag;
  /**
   * Holds whatever Set the constructor's keyed static call returns when given a fresh HashSet. It
   * is final, so the same set object stays in place and any adding or clearing acts on it
   * directly.
   */
  private final Set<PluginId> pluginIds;
  /**
   * Package-private and set once from the constructor argument, with no null check, so the watcher
   * works against the loader it was built with.
   */
  final AbstractRemoteLoader loader;

  /**
   * uniqueId is used only to resolve the one keyed method that builds pluginIds. Any Throwable
   * from the lookup or the call leaves through rethrow unchanged, so construction fails with the
   * original exception type.
   */
  protected DynamicPluginWatcher(AbstractRemoteLoader loader, long uniqueId) {
    try {
      this.loader = loader;
      loadingFlag = new AtomicBoolean(false);
      unloadingFlag = new AtomicBoolean(false);
      // A new empty HashSet is the single packed argument, and the keyed method is invoked
      // statically (null receiver). Its result becomes pluginIds, so whatever that method returns
      // decides how the shared set behaves when several threads use it.
      Object[] args = ReflectionHelper.packArgs(new HashSet());
      Method method = ReflectionHelper.findMethod(4778937862082679661L, uniqueId);
      Set set;
      try {
        set = (Set) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException means callers see the exception thrown inside the
        // invoked method, not the reflection wrapper. Every reflective call in this class repeats
        // this pattern.
        throw e.getTargetException();
      }
      pluginIds = set;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Runs three steps in order. An explicit null guard comes first, then a keyed static call turns
   * the descriptor's PluginId into a set of changed ids, and finally a call on this watcher
   * receives that set and refreshKey, matching the (Set, long) parameters of refreshPlugins.
   */
  @Override
  public void pluginLoaded(@NotNull IdeaPluginDescriptor descriptor) {
    try {
      long uniqueId = 49546569323096L;
      // Each method derives the key for the next step by XOR of its own uniqueId with a fixed
      // mask. Changing either constant therefore changes which member the next lookup resolves to.
      long refreshKey = uniqueId ^ 0x6a431013b495L;
      // @NotNull does not stop a null at runtime, so the guard is still needed. This guard passes
      // 0 to the keyed static call, while pluginUnloaded passes 1. If that call ever returned
      // normally, descriptor.getPluginId() below would throw NullPointerException.
      if (descriptor == null) {
        Object[] args = ReflectionHelper.packArgs(0);
        Method method = ReflectionHelper.findMethod(1193873978925434710L, uniqueId);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The changed-id result is kept as a plain Object and passed on unchecked. Its type is only
      // enforced by the method that receives it.
      Object[] args = ReflectionHelper.packArgs(descriptor.getPluginId());
      Method method = ReflectionHelper.findMethod(1178312202018961902L, uniqueId);
      Object changedIds;
      try {
        changedIds = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // changedIds comes first and refreshKey second. A method expecting (Set, long) would reject
      // the swapped order with IllegalArgumentException from Method.invoke.
      Object[] refreshArgs = ReflectionHelper.packArgs(changedIds, refreshKey);
      Method refresh = ReflectionHelper.findMethod(1197854506817627428L, uniqueId);
      try {
        refresh.invoke(this, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Mirrors pluginLoaded with its own uniqueId, masks and keys. isUpdate is not consulted, so an
   * unload that is part of an update follows the same path as a plain unload.
   */
  @Override
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor descriptor,
                             boolean isUpdate) {
    try {
      long uniqueId = 113188562835690L;
      long refreshKey = uniqueId ^ 0x21bd21ad3e27L;
      // Passes 1 where pluginLoaded passes 0. reportNullArgument's switch picks its third format
      // argument by this value: case 1 versus every other value.
      if (descriptor == null) {
        Object[] args = ReflectionHelper.packArgs(1);
        Method method = ReflectionHelper.findMethod(-7339963659456590364L, uniqueId);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.packArgs(descriptor.getPluginId());
      Method method = ReflectionHelper.findMethod(-7284432439950724260L, uniqueId);
      Object changedIds;
      try {
        changedIds = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Same (Set, long) argument order as in pluginLoaded, with the key derived from this
      // method's own uniqueId.
      Object[] refreshArgs = ReflectionHelper.packArgs(changedIds, refreshKey);
      Method refresh = ReflectionHelper.findMethod(-7336951284873187434L, uniqueId);
      try {
        refresh.invoke(this, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Asks an object read from a keyed field for a long stamp for the given ids. It then calls a
   * method on this watcher with (scheduleKey, ids, stamp), the parameter order of
   * schedulePluginUpdate. The same set object goes through both calls without being copied.
   */
  void refreshPlugins(Set<PluginId> pluginIdsToProcess, long uniqueId) {
    try {
      long scheduleKey = uniqueId ^ 0x2a06e99fe9dcL;
      Object target = ReflectionHelper.findField(-6626315417257122405L, uniqueId).get(this);
      Object[] args = ReflectionHelper.packArgs(pluginIdsToProcess);
      Method method = ReflectionHelper.findMethod(-6627903646652921563L, uniqueId);
      long stamp;
      try {
        // The result is cast to Long and auto-unboxed, so the keyed method must return a non-null
        // Long. A null would raise NullPointerException here, which is then passed on through
        // rethrow.
        stamp = (Long) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] scheduleArgs = ReflectionHelper.packArgs(scheduleKey, pluginIdsToProcess, stamp);
      Method schedule = ReflectionHelper.findMethod(-6571031307825513611L, uniqueId);
      try {
        schedule.invoke(this, scheduleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Decides whether a rebuild must be started for the given ids. A keyed call on a field-held
   * object, given the ids, yields a boolean. When the flow flag is non-zero, a second keyed call
   * with true on another field-held object yields the deciding boolean. A false final result
   * passes the stamp, the split key parts and rebuildPluginSet on to a keyed static method.
   */
  void schedulePluginUpdate(long uniqueId, Set<PluginId> pluginIds, long stamp) {
    try {
      long packed = uniqueId ^ 0x3771e82764b1L;
      // Splits the 64-bit packed value into bits 32-63 as an int, plus bits 16-31 and bits 0-15
      // each as an unsigned 16-bit value. For example, packed 0x000012345678ABCD gives high
      // 0x1234, middle 0x5678 and low 0xABCD. Because >>> fills with zeros, middle and low are
      // never negative.
      int high = (int) (packed >>> 32);
      int middle = (int) (packed << 32 >>> 48);
      int low = (int) (packed << 48 >>> 48);
      // Read once into a local, so every branch in this call sees the same value.
      int flowFlag = AbstractRemoteLoader.getFlowFlag();
      boolean result;
      Object target = ReflectionHelper.findField(5609163770399164764L, uniqueId).get(this);
      Object[] args = ReflectionHelper.packArgs(pluginIds);
      Method method = ReflectionHelper.findMethod(5609109237483716073L, uniqueId);
      try {
        result = (Boolean) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With a non-zero flag, the first boolean acts as a gate: false ends the method with nothing
      // passed on, and true lets the second call decide. With a zero flag, the second call is
      // skipped and the first boolean alone decides, passing the Runnable on only when it is
      // false.
      if (flowFlag != 0) {
        if (!result) {
          return;
        }
        Object flag = ReflectionHelper.findField(5608803289860425743L, uniqueId).get(this);
        args = ReflectionHelper.packArgs(true);
        method = ReflectionHelper.findMethod(5655338732239292683L, uniqueId);
        try {
          result = (Boolean) method.invoke(flag, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Only the first caller schedules the rebuild.
      if (!result) {
        // middle is passed as a char, so the receiving parameter must be char, while high and low
        // go as ints. The method reference is bound to this watcher, so whenever the Runnable runs
        // it acts on this instance's fields.
        args = ReflectionHelper.packArgs(stamp, high, (Runnable) this::rebuildPluginSet, (char) middle, low);
        method = ReflectionHelper.findMethod(5563207476821698038L, uniqueId);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Applies a snapshot of ids. The labelled blocks compute one decision: whether retry ends
   * non-zero, which hands the ids back through a keyed call with (ids, retryKey), the shape of
   * refreshPlugins. A non-zero result comes from an already-set busy flag, a false static check,
   * an owner state that differs from the expected one, or the rerun fall-through. Once the apply
   * block is entered, its finally releases the busy flag.
   */
  private void applyPluginChanges(long uniqueId, Set<PluginId> pluginIds) {
    try {
      long checkKey = uniqueId ^ 0x45ad57056063L;
      // Three keys come from the one uniqueId: checkKey for the static check, packed for the high,
      // middle and low parts given to the owner, and retryKey for handing ids back.
      long packed = uniqueId ^ 0x32a869a15da0L;
      int high = (int) (packed >>> 32);
      int middle = (int) (packed << 32 >>> 48);
      int low = (int) (packed << 48 >>> 48);
      long retryKey = uniqueId ^ 0x15f9906ec2c5L;
      int flowFlag = AbstractRemoteLoader.getFlowFlag();
      Object[] args = ReflectionHelper.emptyArgs();
      Method method = ReflectionHelper.findMethod(7311137882989216854L, uniqueId);
      int empty;
      try {
        // A no-argument boolean method is invoked on the set itself. The result becomes 1 or 0 so
        // it can later be stored in the int retry.
        empty = ((Boolean) method.invoke(pluginIds, args)).booleanValue() ? 1 : 0;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With a non-zero flow flag, a true result ends the method with no owner call and no retry.
      // Otherwise the value is forced to 0, so retry starts cleared.
      if (flowFlag != 0) {
        if (empty != 0) {
          return;
        }
        empty = 0;
      }
      // Non-zero when the ids have to be handed back for another attempt.
      int retry = empty;
      int retryNow;
      done:
      {
        finished:
        {
          try {
            int busy;
            claimed:
            {
              alreadyBusy:
              {
                // The keyed call with true on the busy-flag field yields a boolean. A non-zero
                // value breaks to alreadyBusy, where busy becomes 1, and through retry the ids are
                // handed back instead of applied.
                Object busyFlag = ReflectionHelper.findField(7404028955582092539L, uniqueId).get(this);
                args = ReflectionHelper.packArgs(true);
                method = ReflectionHelper.findMethod(7305669149430161938L, uniqueId);
                try {
                  busy = ((Boolean) method.invoke(busyFlag, args)).booleanValue() ? 1 : 0;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // With a zero flow flag the apply block is skipped and busy is copied straight
                // into retry. In that case the ids are handed back exactly when the busy call
                // returned true.
                if (flowFlag == 0) {
                  break claimed;
                }
                if (busy != 0) {
                  break alreadyBusy;
                }
                applied:
                {
                  try {
                    int outcome;
                    decided:
                    {
                      rerun:
                      {
                        AbstractRemoteLoader owner;
                        int mode;
                        call:
                        {
                          primary:
                          {
                            // The static check receives checkKey. A false result breaks to rerun,
                            // which sets outcome to 1 and so asks for a retry.
                            args = ReflectionHelper.packArgs(checkKey);
                            method = ReflectionHelper.findMethod(7408151347627488247L, uniqueId);
                            try {
                              outcome = ((Boolean) method.invoke(null, args)).booleanValue() ? 1 : 0;
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                            if (flowFlag == 0) {
                              break decided;
                            }
                            if (outcome == 0) {
                              break rerun;
                            }
                            // The owner is read from a keyed field. A negative uniqueId skips the
                            // state check and calls the owner with mode still equal to the flow
                            // flag instead of high.
                            owner = (AbstractRemoteLoader) ReflectionHelper.findField(7408294693154269022L, uniqueId).get(this);
                            mode = flowFlag;
                            if (uniqueId < 0L) {
                              break call;
                            }
                            // The owner's state is fetched through a keyed field and a keyed
                            // no-argument call, then compared by reference with a LoaderState held
                            // in a static field. Any other state breaks to rerun and requests a
                            // retry. On a match the owner field is read again, so the call below
                            // uses its current value.
                            if (mode != 0) {
                              Object state = ReflectionHelper.findField(7332952915230290929L, uniqueId).get(owner);
                              args = ReflectionHelper.emptyArgs();
                              method = ReflectionHelper.findMethod(7305883093043518150L, uniqueId);
                              Object current;
                              try {
                                current = method.invoke(state, args);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                              if (current != (LoaderState) ReflectionHelper.findField(7332726258851264575L, uniqueId).get(null)) {
                                break rerun;
                              }
                              owner = (AbstractRemoteLoader) ReflectionHelper.findField(7408294693154269022L, uniqueId).get(this);
                            }
                          }
                          // On the normal path the first argument becomes high, bits 32-63 of
                          // packed.
                          mode = high;
                        }
                        // The argument order is (int, char, Set, int). middle must stay cast to
                        // char for the invoke to match the receiving method.
                        args = ReflectionHelper.packArgs(mode, (char) middle, pluginIds, low);
                        method = ReflectionHelper.findMethod(7403955606979496079L, uniqueId);
                        try {
                          method.invoke(owner, args);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        // After the owner call, a positive uniqueId with the non-zero flag leaves
                        // through applied without touching retry, which stays 0, so nothing is
                        // handed back. A uniqueId of zero or below instead stores the flag in
                        // retry, and that value is non-zero on this path.
                        outcome = flowFlag;
                        if (uniqueId <= 0L) {
                          break decided;
                        }
                        if (outcome != 0) {
                          break applied;
                        }
                      }
                      // Reached from every break to rerun and when the owner call falls through.
                      // The value 1 means the ids are handed back.
                      outcome = 1;
                    }
                    retry = outcome;
                  } finally {
                    // Runs on every exit from the apply block, including an exception from the
                    // owner call, so the busy flag is set back with false even when applying
                    // fails.
                    Object releasedFlag = ReflectionHelper.findField(7404028955582092539L, uniqueId).get(this);
                    Object[] releaseArgs = ReflectionHelper.packArgs(false);
                    Method release = ReflectionHelper.findMethod(7316688180261230477L, uniqueId);
                    try {
                      release.invoke(releasedFlag, releaseArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                }
                // After the apply block, a negative uniqueId jumps to the final retry test with
                // retryNow equal to the flow flag. Otherwise a non-zero flag leaves through
                // finished, where retryNow takes the value of retry.
                retryNow = flowFlag;
                if (uniqueId < 0L) {
                  break done;
                }
                if (retryNow != 0) {
                  break finished;
                }
              }
              // Reached from alreadyBusy. busy set to 1 makes retry non-zero, so the ids are
              // handed back.
              busy = 1;
            }
            retry = busy;
          } catch (Throwable t) {
            // An exception anywhere in the try first hands the ids back, but only when uniqueId is
            // non-negative and retry is already non-zero; then the original Throwable is rethrown.
            // A failure inside the apply block happens before retry is reassigned, so retry still
            // holds its earlier value.
            if (uniqueId >= 0L && retry != 0) {
              Object[] retryArgs = ReflectionHelper.packArgs(pluginIds, retryKey);
              Method retryMethod = ReflectionHelper.findMethod(7408383906238059380L, uniqueId);
              try {
                retryMethod.invoke(this, retryArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            throw t;
          }
        }
        // A negative uniqueId ends here without any hand-back. Otherwise retry decides the final
        // step.
        if (uniqueId < 0L) {
          return;
        }
        retryNow = retry;
      }
      // Worked case: the flag is non-zero, uniqueId is positive, ids are non-empty, the busy call
      // returns false, the check returns true and the owner state matches. The owner receives
      // (high, middle, ids, low), applied is left with retry 0, finished sets retryNow to 0, and
      // nothing is handed back. Had the busy call returned true, retry would be 1 and this call
      // would pass (ids, retryKey) on.
      if (retryNow != 0) {
        Object[] retryArgs = ReflectionHelper.packArgs(pluginIds, retryKey);
        Method retryMethod = ReflectionHelper.findMethod(7408383906238059380L, uniqueId);
        try {
          retryMethod.invoke(this, retryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * The Runnable passed on by schedulePluginUpdate. It first calls a keyed method with false on a
   * field-held flag. Then, holding the monitor of the shared id set, it copies that set into a new
   * HashSet and clears the original. Finally it passes (applyKey, copy) to a keyed method on this
   * watcher, the parameter shape of applyPluginChanges.
   */
  private void rebuildPluginSet() {
    try {
      long uniqueId = 132105291739544L;
      long applyKey = uniqueId ^ 0x2a935d2bd590L;
      Object flag = ReflectionHelper.findField(-5521574168996956538L, uniqueId).get(this);
      Object[] args = ReflectionHelper.packArgs(false);
      Method method = ReflectionHelper.findMethod(-5757232337499799011L, uniqueId);
      try {
        method.invoke(flag, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HashSet clonedSet;
      // Copy and clear sit under one monitor, so no id added by a thread that synchronizes on this
      // set can fall between them. The field is read three times, and each read must return the
      // same set object for the lock to cover both steps.
      synchronized ((Set) ReflectionHelper.findField(-5521740973153388587L, uniqueId).get(this)) {
        clonedSet = new HashSet<>((Set) ReflectionHelper.findField(-5521740973153388587L, uniqueId).get(this));
        Object ids = ReflectionHelper.findField(-5521740973153388587L, uniqueId).get(this);
        Object[] clearArgs = ReflectionHelper.emptyArgs();
        Method clear = ReflectionHelper.findMethod(-5525684941777501884L, uniqueId);
        try {
          clear.invoke(ids, clearArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The apply step runs on the private copy outside the lock, so the monitor is not held while
      // ids are applied, and ids added meanwhile go into the now-empty shared set.
      Object[] applyArgs = ReflectionHelper.packArgs(applyKey, clonedSet);
      Method apply = ReflectionHelper.findMethod(-5525710106961968465L, uniqueId);
      try {
        apply.invoke(this, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Reached reflectively from the null checks of the listener methods.
  private static void reportNullArgument(int argumentIndex) {
    // The message is built from a format string and three arguments, all produced by decodeString
    // with fixed index and seed values and the same key. The third argument is filled only when
    // getReportFlag returns 0; otherwise it stays null.
    long key = 60143544176470L;
    int reportFlag = AbstractRemoteLoader.getReportFlag();
    String s = decodeString(-1117109610 - 25397, 1117109610 + 22149, (int) key);
    Object[] objects = new Object[3];

    objects[0] = decodeString(-1117109610 - 25398, -1117109610 - 21607, (int) key);
    objects[1] = decodeString(-1117109610 - 25395, 1117109610 + 22952, (int) key);
    if (reportFlag == 0) {
      // argumentIndex 1 selects one message part, and every other value selects the other.
      switch (argumentIndex) {
        case 1:
          objects[2] = decodeString(-1117109610 - 25393, 1117109610 + (char) -19247, (int) key);
          break;
        default:
          objects[2] = decodeString(-1117109610 - 25396, -1117109610 - 23443, (int) key);
          break;
      }
    }
    // Always throws, so control never returns to the caller's null guard.
    throw new IllegalArgumentException(String.format(s, objects));
  }

  /**
   * Returns the string in slot (index ^ key ^ 0xFFFFD037) & 0xFFFF. On first use it decodes the
   * string from encodedStrings and caches the interned result in decodedStrings, so later calls
   * for that slot skip decoding. Only slots 0 to 4 exist, so arguments must map into that range or
   * the array access throws ArrayIndexOutOfBoundsException. The check and store are
   * unsynchronized, so two threads may both decode a slot, and both produce equal strings.
   */
  private static String decodeString(int index, int seed, int key) {
      int slot = (index ^ key ^ 0xFFFFD037) & 0xFFFF;
      if (decodedStrings[slot] == null) {
          char[] chars = encodedStrings[slot].toCharArray();
          int shift;
          // The low byte of the first encoded character selects a shift from a fixed table of 256
          // entries: cases 0 to 254, plus the default for 255. That first character is also
          // decoded by the loop below, which starts at index 0.
          switch (chars[0] & 0xFF) {
              case 0: {
                  shift = 224;
                  break;
              }
              case 1: {
                  shift = 123;
                  break;
              }
              case 2: {
                  shift = 155;
                  break;
              }
              case 3: {
                  shift = 195;
                  break;
              }
              case 4: {
                  shift = 7;
                  break;
              }
              case 5: {
                  shift = 208;
                  break;
              }
              case 6: {
                  shift = 45;
                  break;
              }
              case 7: {
                  shift = 120;
                  break;
              }
              case 8: {
                  shift = 58;
                  break;
              }
              case 9: {
                  shift = 98;
                  break;
              }
              case 10: {
                  shift = 68;
                  break;
              }
              case 11: {
                  shift = 138;
                  break;
              }
              case 12: {
                  shift = 113;
                  break;
              }
              case 13: {
                  shift = 95;
                  break;
              }
              case 14: {
                  shift = 11;
                  break;
              }
              case 15: {
                  shift = 67;
                  break;
              }
              case 16: {
                  shift = 225;
                  break;
              }
              case 17: {
                  shift = 244;
                  break;
              }
              case 18: {
                  shift = 90;
                  break;
              }
              case 19: {
                  shift = 117;
                  break;
              }
              case 20: {
                  shift = 163;
                  break;
              }
              case 21: {
                  shift = 179;
                  break;
              }
              case 22: {
                  shift = 56;
                  break;
              }
              case 23: {
                  shift = 150;
                  break;
              }
              case 24: {
                  shift = 249;
                  break;
              }
              case 25: {
                  shift = 106;
                  break;
              }
              case 26: {
                  shift = 94;
                  break;
              }
              case 27: {
                  shift = 203;
                  break;
              }
              case 28: {
                  shift = 112;
                  break;
              }
              case 29: {
                  shift = 255;
                  break;
              }
              case 30: {
                  shift = 159;
                  break;
              }
              case 31: {
                  shift = 216;
                  break;
              }
              case 32: {
                  shift = 43;
                  break;
              }
              case 33: {
                  shift = 245;
                  break;
              }
              case 34: {
                  shift = 25;
                  break;
              }
              case 35: {
                  shift = 152;
                  break;
              }
              case 36: {
                  shift = 184;
                  break;
              }
              case 37: {
                  shift = 252;
                  break;
              }
              case 38: {
                  shift = 6;
                  break;
              }
              case 39: {
                  shift = 77;
                  break;
              }
              case 40: {
                  shift = 136;
                  break;
              }
              case 41: {
                  shift = 85;
                  break;
              }
              case 42: {
                  shift = 60;
                  break;
              }
              case 43: {
                  shift = 76;
                  break;
              }
              case 44: {
                  shift = 134;
                  break;
              }
              case 45: {
                  shift = 33;
                  break;
              }
              case 46: {
                  shift = 164;
                  break;
              }
              case 47: {
                  shift = 172;
                  break;
              }
              case 48: {
                  shift = 66;
                  break;
              }
              case 49: {
                  shift = 21;
                  break;
              }
              case 50: {
                  shift = 5;
                  break;
              }
              case 51: {
                  shift = 168;
                  break;
              }
              case 52: {
                  shift = 41;
                  break;
              }
              case 53: {
                  shift = 31;
                  break;
              }
              case 54: {
                  shift = 229;
                  break;
              }
              case 55: {
                  shift = 35;
                  break;
              }
              case 56: {
                  shift = 185;
                  break;
              }
              case 57: {
                  shift = 46;
                  break;
              }
              case 58: {
                  shift = 137;
                  break;
              }
              case 59: {
                  shift = 88;
                  break;
              }
              case 60: {
                  shift = 223;
                  break;
              }
              case 61: {
                  shift = 15;
                  break;
              }
              case 62: {
                  shift = 205;
                  break;
              }
              case 63: {
                  shift = 104;
                  break;
              }
              case 64: {
                  shift = 157;
                  break;
              }
              case 65: {
                  shift = 248;
                  break;
              }
              case 66: {
                  shift = 82;
                  break;
              }
              case 67: {
                  shift = 32;
                  break;
              }
              case 68: {
                  shift = 81;
                  break;
              }
              case 69: {
                  shift = 204;
                  break;
              }
              case 70: {
                  shift = 28;
                  break;
              }
              case 71: {
                  shift = 27;
                  break;
              }
              case 72: {
                  shift = 84;
                  break;
              }
              case 73: {
                  shift = 97;
                  break;
              }
              case 74: {
                  shift = 127;
                  break;
              }
              case 75: {
                  shift = 196;
                  break;
              }
              case 76: {
                  shift = 12;
                  break;
              }
              case 77: {
                  shift = 48;
                  break;
              }
              case 78: {
                  shift = 250;
                  break;
              }
              case 79: {
                  shift = 22;
                  break;
              }
              case 80: {
                  shift = 17;
                  break;
              }
              case 81: {
                  shift = 151;
                  break;
              }
              case 82: {
                  shift = 158;
                  break;
              }
              case 83: {
                  shift = 38;
                  break;
              }
              case 84: {
                  shift = 173;
                  break;
              }
              case 85: {
                  shift = 192;
                  break;
              }
              case 86: {
                  shift = 133;
                  break;
              }
              case 87: {
                  shift = 72;
                  break;
              }
              case 88: {
                  shift = 78;
                  break;
              }
              case 89: {
                  shift = 124;
                  break;
              }
              case 90: {
                  shift = 103;
                  break;
              }
              case 91: {
                  shift = 197;
                  break;
              }
              case 92: {
                  shift = 144;
                  break;
              }
              case 93: {
                  shift = 222;
                  break;
              }
              case 94: {
                  shift = 57;
                  break;
              }
              case 95: {
                  shift = 91;
                  break;
              }
              case 96: {
                  shift = 65;
                  break;
              }
              case 97: {
                  shift = 200;
                  break;
              }
              case 98: {
                  shift = 238;
                  break;
              }
              case 99: {
                  shift = 105;
                  break;
              }
              case 100: {
                  shift = 64;
                  break;
              }
              case 101: {
                  shift = 202;
                  break;
              }
              case 102: {
                  shift = 218;
                  break;
              }
              case 103: {
                  shift = 24;
                  break;
              }
              case 104: {
                  shift = 129;
                  break;
              }
              case 105: {
                  shift = 169;
                  break;
              }
              case 106: {
                  shift = 13;
                  break;
              }
              case 107: {
                  shift = 182;
                  break;
              }
              case 108: {
                  shift = 122;
                  break;
              }
              case 109: {
                  shift = 167;
                  break;
              }
              case 110: {
                  shift = 110;
                  break;
              }
              case 111: {
                  shift = 128;
                  break;
              }
              case 112: {
                  shift = 246;
                  break;
              }
              case 113: {
                  shift = 71;
                  break;
              }
              case 114: {
                  shift = 125;
                  break;
              }
              case 115: {
                  shift = 254;
                  break;
              }
              case 116: {
                  shift = 26;
                  break;
              }
              case 117: {
                  shift = 198;
                  break;
              }
              case 118: {
                  shift = 2;
                  break;
              }
              case 119: {
                  shift = 230;
                  break;
              }
              case 120: {
                  shift = 109;
                  break;
              }
              case 121: {
                  shift = 20;
                  break;
              }
              case 122: {
                  shift = 42;
                  break;
              }
              case 123: {
                  shift = 162;
                  break;
              }
              case 124: {
                  shift = 174;
                  break;
              }
              case 125: {
                  shift = 29;
                  break;
              }
              case 126: {
                  shift = 193;
                  break;
              }
              case 127: {
                  shift = 242;
                  break;
              }
              case 128: {
                  shift = 37;
                  break;
              }
              case 129: {
                  shift = 240;
                  break;
              }
              case 130: {
                  shift = 40;
                  break;
              }
              case 131: {
                  shift = 135;
                  break;
              }
              case 132: {
                  shift = 114;
                  break;
              }
              case 133: {
                  shift = 51;
                  break;
              }
              case 134: {
                  shift = 62;
                  break;
              }
              case 135: {
                  shift = 206;
                  break;
              }
              case 136: {
                  shift = 236;
                  break;
              }
              case 137: {
                  shift = 226;
                  break;
              }
              case 138: {
                  shift = 148;
                  break;
              }
              case 139: {
                  shift = 180;
                  break;
              }
              case 140: {
                  shift = 118;
                  break;
              }
              case 141: {
                  shift = 34;
                  break;
              }
              case 142: {
                  shift = 145;
                  break;
              }
              case 143: {
                  shift = 16;
                  break;
              }
              case 144: {
                  shift = 154;
                  break;
              }
              case 145: {
                  shift = 36;
                  break;
              }
              case 146: {
                  shift = 63;
                  break;
              }
              case 147: {
                  shift = 201;
                  break;
              }
              case 148: {
                  shift = 176;
                  break;
              }
              case 149: {
                  shift = 171;
                  break;
              }
              case 150: {
                  shift = 241;
                  break;
              }
              case 151: {
                  shift = 233;
                  break;
              }
              case 152: {
                  shift = 209;
                  break;
              }
              case 153: {
                  shift = 102;
                  break;
              }
              case 154: {
                  shift = 23;
                  break;
              }
              case 155: {
                  shift = 10;
                  break;
              }
              case 156: {
                  shift = 126;
                  break;
              }
              case 157: {
                  shift = 3;
                  break;
              }
              case 158: {
                  shift = 147;
                  break;
              }
              case 159: {
                  shift = 108;
                  break;
              }
              case 160: {
                  shift = 232;
                  break;
              }
              case 161: {
                  shift = 210;
                  break;
              }
              case 162: {
                  shift = 115;
                  break;
              }
              case 163: {
                  shift = 187;
                  break;
              }
              case 164: {
                  shift = 221;
                  break;
              }
              case 165: {
                  shift = 194;
                  break;
              }
              case 166: {
                  shift = 177;
                  break;
              }
              case 167: {
                  shift = 9;
                  break;
              }
              case 168: {
                  shift = 0;
                  break;
              }
              case 169: {
                  shift = 132;
                  break;
              }
              case 170: {
                  shift = 8;
                  break;
              }
              case 171: {
                  shift = 69;
                  break;
              }
              case 172: {
                  shift = 83;
                  break;
              }
              case 173: {
                  shift = 156;
                  break;
              }
              case 174: {
                  shift = 52;
                  break;
              }
              case 175: {
                  shift = 19;
                  break;
              }
              case 176: {
                  shift = 237;
                  break;
              }
              case 177: {
                  shift = 153;
                  break;
              }
              case 178: {
                  shift = 79;
                  break;
              }
              case 179: {
                  shift = 183;
                  break;
              }
              case 180: {
                  shift = 149;
                  break;
              }
              case 181: {
                  shift = 215;
                  break;
              }
              case 182: {
                  shift = 207;
                  break;
              }
              case 183: {
                  shift = 49;
                  break;
              }
              case 184: {
                  shift = 53;
                  break;
              }
              case 185: {
                  shift = 86;
                  break;
              }
              case 186: {
                  shift = 14;
                  break;
              }
              case 187: {
                  shift = 142;
                  break;
              }
              case 188: {
                  shift = 130;
                  break;
              }
              case 189: {
                  shift = 80;
                  break;
              }
              case 190: {
                  shift = 191;
                  break;
              }
              case 191: {
                  shift = 220;
                  break;
              }
              case 192: {
                  shift = 253;
                  break;
              }
              case 193: {
                  shift = 190;
                  break;
              }
              case 194: {
                  shift = 96;
                  break;
              }
              case 195: {
                  shift = 93;
                  break;
              }
              case 196: {
                  shift = 121;
                  break;
              }
              case 197: {
                  shift = 243;
                  break;
              }
              case 198: {
                  shift = 175;
                  break;
              }
              case 199: {
                  shift = 141;
                  break;
              }
              case 200: {
                  shift = 231;
                  break;
              }
              case 201: {
                  shift = 74;
                  break;
              }
              case 202: {
                  shift = 227;
                  break;
              }
              case 203: {
                  shift = 235;
                  break;
              }
              case 204: {
                  shift = 111;
                  break;
              }
              case 205: {
                  shift = 199;
                  break;
              }
              case 206: {
                  shift = 213;
                  break;
              }
              case 207: {
                  shift = 59;
                  break;
              }
              case 208: {
                  shift = 73;
                  break;
              }
              case 209: {
                  shift = 211;
                  break;
              }
              case 210: {
                  shift = 247;
                  break;
              }
              case 211: {
                  shift = 44;
                  break;
              }
              case 212: {
                  shift = 87;
                  break;
              }
              case 213: {
                  shift = 160;
                  break;
              }
              case 214: {
                  shift = 107;
                  break;
              }
              case 215: {
                  shift = 50;
                  break;
              }
              case 216: {
                  shift = 165;
                  break;
              }
              case 217: {
                  shift = 219;
                  break;
              }
              case 218: {
                  shift = 99;
                  break;
              }
              case 219: {
                  shift = 70;
                  break;
              }
              case 220: {
                  shift = 100;
                  break;
              }
              case 221: {
                  shift = 116;
                  break;
              }
              case 222: {
                  shift = 92;
                  break;
              }
              case 223: {
                  shift = 181;
                  break;
              }
              case 224: {
                  shift = 234;
                  break;
              }
              case 225: {
                  shift = 1;
                  break;
              }
              case 226: {
                  shift = 39;
                  break;
              }
              case 227: {
                  shift = 212;
                  break;
              }
              case 228: {
                  shift = 178;
                  break;
              }
              case 229: {
                  shift = 61;
                  break;
              }
              case 230: {
                  shift = 188;
                  break;
              }
              case 231: {
                  shift = 166;
                  break;
              }
              case 232: {
                  shift = 140;
                  break;
              }
              case 233: {
                  shift = 228;
                  break;
              }
              case 234: {
                  shift = 30;
                  break;
              }
              case 235: {
                  shift = 119;
                  break;
              }
              case 236: {
                  shift = 217;
                  break;
              }
              case 237: {
                  shift = 161;
                  break;
              }
              case 238: {
                  shift = 139;
                  break;
              }
              case 239: {
                  shift = 18;
                  break;
              }
              case 240: {
                  shift = 146;
                  break;
              }
              case 241: {
                  shift = 4;
                  break;
              }
              case 242: {
                  shift = 239;
                  break;
              }
              case 243: {
                  shift = 170;
                  break;
              }
              case 244: {
                  shift = 47;
                  break;
              }
              case 245: {
                  shift = 55;
                  break;
              }
              case 246: {
                  shift = 143;
                  break;
              }
              case 247: {
                  shift = 251;
                  break;
              }
              case 248: {
                  shift = 89;
                  break;
              }
              case 249: {
                  shift = 189;
                  break;
              }
              case 250: {
                  shift = 131;
                  break;
              }
              case 251: {
                  shift = 214;
                  break;
              }
              case 252: {
                  shift = 101;
                  break;
              }
              case 253: {
                  shift = 75;
                  break;
              }
              case 254: {
                  shift = 186;
                  break;
              }
              default: {
                  shift = 54;
                  break;
              }
          }
          // Two 8-bit starting keys come from seed ^ key: its low byte and its second byte, each
          // reduced by shift and wrapped into 0..255. For example, a low byte of 0x10 with shift
          // 54 gives 16 - 54 = -38, and adding 0x100 yields 218.
          int mixed = seed ^ key;
          int evenKey = (mixed & 0xFF) - shift;
          if (evenKey < 0) {
              evenKey = evenKey + 0x100;
          }
          int oddKey = ((mixed & 0xffff) >>> 8) - shift;
          if (oddKey < 0) {
              oddKey = oddKey + 0x100;
          }
          // Even positions use one rolling key and odd positions the other. After each character
          // is decoded, its key is rotated right by 3 within 8 bits and XORed with the decoded
          // character. Each character therefore depends on all earlier ones in its lane, and a
          // string must be decoded from its start. For example, a key of 0x01 rotates to 0x20.
          for (int i = 0; i < chars.length; i++) {
              if (i % 2 == 0) {
                  chars[i] = (char) (chars[i] ^ evenKey);
                  evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
              } else {
                  chars[i] = (char) (chars[i] ^ oddKey);
                  oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
              }
          }
          // Interning makes repeated decodes of one slot yield the identical String instance.
          decodedStrings[slot] = new String(chars).intern();
      }
      return decodedStrings[slot];
  }

  /**
   * Lets a checked Throwable leave a method that does not declare it. T is inferred as
   * RuntimeException at each call site and the unchecked cast is erased, so the original exception
   * propagates unchanged. The declared return type lets callers write throw rethrow(t), which
   * tells the compiler the path ends; the method never actually returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Filled once by the static initializer with the chunks it decodes, in order.
   */
  static private final String[] encodedStrings;

  /**
   * Lazy cache with one entry per encodedStrings slot; both arrays have length 5.
   */
  static private final String[] decodedStrings;

  static {
    // Decodes packed text chunk by chunk. Every chunk after the first takes its length from the
    // character just after the previous chunk; the first chunk's length is set before the loop.
    // Each character is XORed with key ^ mask, where mask cycles through seven values by position
    // within the chunk. When the first packed string runs out, position, chunk length and key are
    // reset for a second one, and the loop stops when that runs out too.
    String[] decoded = new String[5];
    int count = 0;
    String packed = "";
    int packedLength = ""
            .length();
    // A char used as a number: the first chunk length is 62.
    int chunkLength = '>';
    // Starts at -1 because the loop increments before reading. Later increments step over the
    // length character that precedes each chunk.
    int position = -1;
    int key = 111;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      // Every chunk decodes at least its first character.
      int index = 0;
      do {
        int mask;
        // The mask cycle restarts at 0 for every chunk, since index is reset per chunk.
        switch (index % 7) {
          case 0:
            mask = 88;
            break;
          case 1:
            mask = 111;
            break;
          case 2:
            mask = 38;
            break;
          case 3:
            mask = 22;
            break;
          case 4:
            mask = 19;
            break;
          case 5:
            mask = 5;
            break;
          default:
            mask = 114;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // count advances once per chunk, and decoded holds five entries, so the two packed strings
      // together must hold at most five chunks.
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      // A position still inside the packed string points at the next chunk's length character. The
      // continue then steps past it through position++.
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // lastBlock becomes true only when switching to the second packed string, so the loop ends
      // once that one is exhausted.
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = ""
              .length();
      // The second block starts with chunk length 12 and key 123.
      chunkLength = '\f';
      position = -1;
      key = 123;
      lastBlock = true;
    }
    // decodedStrings starts with all entries null, which decodeString treats as not yet decoded.
    encodedStrings = decoded;
    decodedStrings = new String[5];
  }
}
