/*
 * Implements the uI callback for an IT object. u(Application) reads a uD value from a Ref field
 * and may ask the outer object for a new uy value, storing the outcome in another Ref. It turns
 * the uD value into a message, then either applies and accepts the uy value and shows or expires
 * error notifications, or passes a title and message to a handler for display. u(long) stores two
 * values read from a held uy value. Many fields, methods and keys are reached through
 * ReflectionHelper by numeric id plus a seed, and the int from z.I() picks a branch at each
 * labeled check.
 */
package com.intellij.ide.I.u;

import com.intellij.ide.I.W;
import com.intellij.ide.I.f.uI;
import com.intellij.ide.I.n;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.intellij.u.v.u.v;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.beaninfo.F;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Holds the outer IT and four captured values in final fields that the constructor sets once.
 * During u(Application), Ref objects obtained from fields are read and set, so state passes
 * between steps through those Ref contents and not through the fields themselves.
 */
class II implements uI {

  final Ref val$errorRef;
  final boolean val$allowOldTicketReuse;
  final String val$serverUrl;
  final Ref val$newLicenseRef;
  final IT this$0;
  /**
   * Raw table entries filled once by the static initializer; decode reads one by slot and leaves
   * it unchanged.
   */
  private static final String[] strings;
  /**
   * Decoded forms of strings at the same slot, filled lazily by decode; a null entry means that
   * slot has not been decoded yet.
   */
  private static final String[] cache;

  /**
   * Stores each argument unchanged; no value is checked for null here, so a null Ref would surface
   * only when a later step dereferences it.
   */
  II(IT outer, Ref errorRef, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
    this.this$0 = outer;
    this.val$errorRef = errorRef;
    this.val$allowOldTicketReuse = allowOldTicketReuse;
    this.val$serverUrl = serverUrl;
    this.val$newLicenseRef = newLicenseRef;
  }

  @Override
  public void u(Application application) {
    // Every Throwable, checked or not, reaches the outer catch and is rethrown as is by
    // sneakyThrow, so the method declares no exceptions yet still lets checked failures from the
    // reflective calls propagate.
    try {
      // Each key below is this seed XORed with its own constant; changing the seed changes every
      // derived key and every lookup that takes it.
      long seed = 67446816512027L;
      long fetchKey = seed ^ 0x319f843f8b0cL;
      long errorTextKey = seed ^ 0x65b25f22372bL;
      long bundleKey = seed ^ 0xc4d44b7ec30L;
      // Splits the key into three ints: everything above bit 31, bits 16 to 31, and bits 0 to 15.
      // For example, a key of 0x123456789ABC gives 0x1234, 0x5678 and 0x9ABC; the middle part is
      // later passed as a char.
      int bundleKeyHigh = (int) (bundleKey >>> 32);
      int bundleKeyMid = (int) (bundleKey << 32 >>> 48);
      int bundleKeyLow = (int) (bundleKey << 48 >>> 48);
      long detailsKey = seed ^ 0x5526715598bcL;
      long conflictTextKey = seed ^ 0x52bccb1bf556L;
      long checkKey = seed ^ 0x492e19a2ac61L;
      long applyKey = seed ^ 0x24f7489417eL;
      long resetKey = seed ^ 0x388c7f343bf4L;
      long acceptKey = seed ^ 0x7a659f129f2cL;
      long notifyKey = seed ^ 0x6a8af336cb6aL;
      long expireKey = seed ^ 0x4c6e11aceacbL;
      // Same three-way split as the bundle key; the expire call receives the parts as int, char
      // and int, in that order.
      int expireKeyHigh = (int) (expireKey >>> 32);
      int expireKeyMid = (int) (expireKey << 32 >>> 48);
      int expireKeyLow = (int) (expireKey << 48 >>> 48);
      long stateKey = seed ^ 0x6e788f53c79cL;
      long sourceKey = seed ^ 0x2bc212347413L;
      long showKey = seed ^ 0x7cdfd1432925L;
      // Same split again; the show call receives the three parts in separate argument positions,
      // not side by side.
      int showKeyHigh = (int) (showKey >>> 32);
      int showKeyMid = (int) (showKey << 32 >>> 48);
      int showKeyLow = (int) (showKey << 48 >>> 48);
      long firstValueKey = seed ^ 0x3d748e61f8fcL;
      long secondValueKey = seed ^ 0xa259e958a3L;
      long storeKey = seed ^ 0x6d1650e7d902L;
      // Same split for the store key; only the high and low parts and the middle char reach the
      // store call.
      int storeKeyHigh = (int) (storeKey >>> 32);
      int storeKeyMid = (int) (storeKey << 32 >>> 48);
      int storeKeyLow = (int) (storeKey << 48 >>> 48);
      // Read once and kept for the whole call. At each labeled check a zero value takes the
      // alternative branch; the comments below trace the non-zero path unless they say otherwise.
      int flagValue = z.I();
      // Before any other step, a method is called with the single argument false on an object
      // reached through two field lookups, first on this and then on the result.
      Object outer = ReflectionHelper.findField(2000615727070454511L, seed).get(this);
      Object outerField = ReflectionHelper.findField(1871196091794079905L, seed).get(outer);
      Object[] args = ReflectionHelper.pack(false);
      Method method = ReflectionHelper.findMethod(1844636092454169502L, seed);
      try {
        method.invoke(outerField, args);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective failure so the target's own exception propagates instead of
        // InvocationTargetException; every invoke below uses the same pattern.
        throw e.getTargetException();
      }
      int flag = flagValue;
      // The uD value held in a Ref field. It may be null, and then every instanceof test below is
      // false, so no fetch runs and no type-based message is built.
      uD error = (uD) ((Ref) ReflectionHelper.findField(2000655404421831900L, seed).get(this)).get();
      // Stays null unless a branch below builds text. Later null checks decide whether a
      // notification is shown and whether a title/message pair is handed to the show call.
      String message = null;
      // Leaving this block by break refetch skips the fetch; reaching its end means message was
      // built from a fetch that returned null.
      refetch: {
        boolean matches;
        reuseCheck: {
          uq failure;
          try {
            if (false) {
              throw (uq) null;
            }
            // On the non-zero path, a false boolean field skips the fetch entirely; a true one
            // leaves the decision to the type of error.
            matches = ReflectionHelper.findField(2000178896266729028L, seed).getBoolean(this);
            if (flag == 0) {
              break reuseCheck;
            }
            try {
              if (false) {
                throw (uq) null;
              }
              if (matches) {
                // First half of the type test: error being a u2 is enough to allow the fetch.
                matches = error instanceof u2;
                break reuseCheck;
              }
              break refetch;
            } catch (uq caught) {
              failure = caught;
            }
          } catch (uq caught) {
            try {
              throw clean(caught);
            } catch (uq rethrown) {
              failure = rethrown;
            }
          }
          throw clean(failure);
        }
        // Combined rule on the non-zero path: fetch only when the boolean field is true and error
        // is a u2 or a ue. If neither type matches, break refetch leaves message null and the Ref
        // untouched.
        errorTypeCheck: {
          conflictCheck: {
            uq failure;
            try {
              if (false) {
                throw (uq) null;
              }
              if (flag == 0) {
                break conflictCheck;
              }
              try {
                if (false) {
                  throw (uq) null;
                }
                if (!matches) {
                  // Second half: a ue error also allows the fetch when the u2 test failed.
                  matches = error instanceof ue;
                  break conflictCheck;
                }
                // Already matched as a u2, so the ue test is skipped and control goes straight to
                // the fetch.
                break errorTypeCheck;
              } catch (uq caught) {
                failure = caught;
              }
            } catch (uq caught) {
              try {
                throw clean(caught);
              } catch (uq rethrown) {
                failure = rethrown;
              }
            }
            throw clean(failure);
          }
          if (!matches) {
            break refetch;
          }
        }
        // At most one of these is set: fetched when the call returns, failureText when it throws a
        // uq or a uv. Both stay null when the call returns null without throwing.
        uy fetched = null;
        String failureText = null;
        try {
          Object owner = ReflectionHelper.findField(2000615727070454511L, seed).get(this);
          // Passes the derived fetch key and a value read from a field of this to a fetch method
          // invoked on the outer object.
          Object[] fetchArgs = ReflectionHelper.pack(fetchKey, ReflectionHelper.findField(2000235324018631591L, seed).get(this));
          Method fetchMethod = ReflectionHelper.findMethod(1867134327878702524L, seed);
          try {
            fetched = (uy) fetchMethod.invoke(owner, fetchArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (uq caught) {
          // A uq failure supplies its text through a no-argument method invoked on the exception
          // itself.
          Object[] textArgs = ReflectionHelper.noArgs();
          Method textMethod = ReflectionHelper.findMethod(2000314421729346799L, seed);
          try {
            failureText = (String) textMethod.invoke(caught, textArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (uv caught) {
          // A uv failure contributes its plain message, which may itself be null.
          failureText = caught.getMessage();
        }
        uD subject;
        resolveError: {
          uq failure;
          uq rethrownFailure;
          resolveFailed: {
            // Writes fetched into a Ref field before testing it, so a failed fetch overwrites the
            // held value with null. The same Ref is read back later when the result is chosen.
            try {
              ((Ref) ReflectionHelper.findField(2000377424960227186L, seed).get(this)).set(fetched);
              // A non-null fetch ends the block at once with message still null, so the type-based
              // descriptions below run next.
              if (fetched != null) {
                break refetch;
              }
              subject = error;
              if (flag == 0) {
                break resolveError;
              }
            } catch (uq caught) {
              try {
                throw clean(caught);
              } catch (uq rethrown) {
                failure = rethrown;
                break resolveFailed;
              }
            }
            try {
              if (false) {
                throw (uq) null;
              }
              try {
                if (false) {
                  throw (uq) null;
                }
                // On the non-zero path only a u2 error gets a failure message here; a ue error
                // leaves message null and is described later by the conflict branch.
                if (!(subject instanceof u2)) {
                  break refetch;
                }
                subject = error;
                break resolveError;
              } catch (uq caught) {
                failure = caught;
              }
            } catch (uq caught) {
              rethrownFailure = caught;
              throw clean(rethrownFailure);
            }
          }
          try {
            throw clean(failure);
          } catch (uq caught) {
            rethrownFailure = caught;
          }
          throw clean(rethrownFailure);
        }
        // Builds message statically from the error, the derived text key and failureText.
        // failureText is null when the fetch returned null without throwing.
        Object[] messageArgs = ReflectionHelper.pack(subject, errorTextKey, failureText);
        Method messageMethod = ReflectionHelper.findMethod(1867231195643745950L, seed);
        try {
          message = (String) messageMethod.invoke((Object) null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object result;
      // The block ends with result holding either message, on the zero-flag shortcut, or the value
      // read back from the Ref written after the fetch.
      pickResult: {
        describeError: {
          uq failure;
          uq rethrownFailure;
          describeFailed: {
            try {
              if (false) {
                throw (uq) null;
              }
              result = message;
              if (flag == 0) {
                break pickResult;
              }
              // A message built during the fetch step takes priority; the type-based descriptions
              // below run only when message is still null.
              if (result != null) {
                break describeError;
              }
            } catch (uq caught) {
              try {
                throw clean(caught);
              } catch (uq rethrown) {
                failure = rethrown;
                break describeFailed;
              }
            }
            // The checks below test error against u2, uG, ul and ue in that order, and the first
            // match sets message. With no match, or with a null error, message stays null.
            boolean matches;
            secondTypeCheck: {
              uq pending;
              firstTypeMiss: {
                try {
                  if (false) {
                    throw (uq) null;
                  }
                  try {
                    if (false) {
                      throw (uq) null;
                    }
                    matches = error instanceof u2;
                    if (flag == 0) {
                      break secondTypeCheck;
                    }
                  } catch (uq caught) {
                    failure = caught;
                    break describeFailed;
                  }
                  if (!matches) {
                    break firstTypeMiss;
                  }
                } catch (uq caught) {
                  rethrownFailure = caught;
                  throw clean(rethrownFailure);
                }
                // A u2 error is described by the same static method with no extra text, giving
                // null as the third argument.
                Object[] describeArgs = ReflectionHelper.pack(error, errorTextKey, null);
                Method describeMethod = ReflectionHelper.findMethod(1867231195643745950L, seed);
                try {
                  message = (String) describeMethod.invoke((Object) null, describeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                try {
                  if (false) {
                    throw (uq) null;
                  }
                  if (flag != 0) {
                    break describeError;
                  }
                } catch (uq caught) {
                  pending = caught;
                  throw clean(pending);
                }
              }
              try {
                if (false) {
                  throw (uq) null;
                }
                // Not a u2, so uG is tested next.
                matches = error instanceof uG;
                break secondTypeCheck;
              } catch (uq caught) {
                pending = caught;
              }
              throw clean(pending);
            }
            thirdTypeCheck: {
              uq pending;
              secondTypeMiss: {
                try {
                  if (false) {
                    throw (uq) null;
                  }
                  if (flag == 0) {
                    break thirdTypeCheck;
                  }
                  if (!matches) {
                    break secondTypeMiss;
                  }
                } catch (uq caught) {
                  throw clean(caught);
                }
                // Looks up text by a decoded key, together with the split bundle key and an empty
                // argument array, then passes it as the extra text when describing the error.
                Object[] bundleArgs = ReflectionHelper.pack(bundleKeyHigh, (char) bundleKeyMid, bundleKeyLow,
                    decode(-1349889930 - -3979, 1349889930 - 10092, (int) seed), new Object[0]);
                Method bundleMethod = ReflectionHelper.findMethod(1837223179808499149L, seed);
                Object text;
                try {
                  text = bundleMethod.invoke((Object) null, bundleArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] describeArgs = ReflectionHelper.pack(error, errorTextKey, text);
                Method describeMethod = ReflectionHelper.findMethod(1867231195643745950L, seed);
                try {
                  message = (String) describeMethod.invoke((Object) null, describeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                try {
                  if (false) {
                    throw (uq) null;
                  }
                  if (flag != 0) {
                    break describeError;
                  }
                } catch (uq caught) {
                  pending = caught;
                  throw clean(pending);
                }
              }
              try {
                if (false) {
                  throw (uq) null;
                }
                // Not a uG, so ul is tested next.
                matches = error instanceof ul;
                break thirdTypeCheck;
              } catch (uq caught) {
                pending = caught;
              }
              throw clean(pending);
            }
            conflictTypeCheck: {
              uq pending;
              uq rethrownPending;
              conflictFailed: {
                thirdTypeMiss: {
                  try {
                    if (false) {
                      throw (uq) null;
                    }
                    if (flag == 0) {
                      break conflictTypeCheck;
                    }
                    if (!matches) {
                      break thirdTypeMiss;
                    }
                  } catch (uq caught) {
                    throw clean(caught);
                  }
                  // Same lookup as the uG branch but with another decoded key, so a ul error gets
                  // different extra text.
                  Object[] bundleArgs = ReflectionHelper.pack(bundleKeyHigh, (char) bundleKeyMid, bundleKeyLow,
                      decode(-1349889930 - -3978, -1349889930 - -5451, (int) seed), new Object[0]);
                  Method bundleMethod = ReflectionHelper.findMethod(1837223179808499149L, seed);
                  Object text;
                  try {
                    text = bundleMethod.invoke((Object) null, bundleArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] describeArgs = ReflectionHelper.pack(error, errorTextKey, text);
                  Method describeMethod = ReflectionHelper.findMethod(1867231195643745950L, seed);
                  try {
                    message = (String) describeMethod.invoke((Object) null, describeArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  try {
                    if (false) {
                      throw (uq) null;
                    }
                    if (flag != 0) {
                      break describeError;
                    }
                  } catch (uq caught) {
                    pending = caught;
                    break conflictFailed;
                  }
                }
                try {
                  if (false) {
                    throw (uq) null;
                  }
                  try {
                    if (false) {
                      throw (uq) null;
                    }
                    // On the non-zero path, result holds the error only long enough for the ue
                    // test; before pickResult ends, result is overwritten from the Ref.
                    result = error;
                    if (flag == 0) {
                      break pickResult;
                    }
                  } catch (uq caught) {
                    pending = caught;
                    break conflictFailed;
                  }
                  matches = result instanceof ue;
                  break conflictTypeCheck;
                } catch (uq caught) {
                  rethrownPending = caught;
                  throw clean(rethrownPending);
                }
              }
              try {
                throw clean(pending);
              } catch (uq caught) {
                rethrownPending = caught;
              }
              throw clean(rethrownPending);
            }
            // For a ue the message combines the exception's own message with details read from it,
            // formatted by a static method with the conflict text key.
            if (matches) {
              ue conflict = (ue) error;
              String conflictMessage = conflict.getMessage();
              Object[] detailsArgs = ReflectionHelper.pack(detailsKey);
              Method detailsMethod = ReflectionHelper.findMethod(1867390964447225608L, seed);
              Object details;
              try {
                details = detailsMethod.invoke(conflict, detailsArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] conflictArgs = ReflectionHelper.pack(conflictTextKey, conflictMessage, details);
              Method conflictMethod = ReflectionHelper.findMethod(1999901848923325126L, seed);
              try {
                message = (String) conflictMethod.invoke((Object) null, conflictArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // Leaves message set by the first matching type, or null, and goes on to read the
            // result from the Ref.
            break describeError;
          }
          try {
            throw clean(failure);
          } catch (uq caught) {
            rethrownFailure = caught;
          }
          throw clean(rethrownFailure);
        }
        // Reads back the value stored after the fetch. When no fetch ran this call, it is whatever
        // the Ref already held.
        result = ((Ref) ReflectionHelper.findField(2000377424960227186L, seed).get(this)).get();
      }
      // The chosen result, cast to uy; null when the fetch threw or returned null.
      uy license = (uy) result;
      uq failure;
      uq rethrownFailure;
      storeFailed: {
        // Two endings: the apply, accept and report path when a support check on the owner passes,
        // or the plain store code after this block when it fails.
        storeLicense: {
          IT owner;
          prepare: {
            uq pending;
            try {
              owner = (IT) ReflectionHelper.findField(2000615727070454511L, seed).get(this);
              if (flag == 0) {
                break prepare;
              }
              // Asks the outer IT, with the check key, whether the apply path applies. A false
              // answer jumps straight to the store code after storeLicense.
              Object[] checkArgs = ReflectionHelper.pack(checkKey);
              Method checkMethod = ReflectionHelper.findMethod(1999993960905158159L, seed);
              IT checked = owner;
              boolean supported;
              try {
                supported = (Boolean) checkMethod.invoke(checked, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!supported) {
                break storeLicense;
              }
            } catch (uq caught) {
              try {
                throw clean(caught);
              } catch (uq rethrown) {
                pending = rethrown;
                throw clean(pending);
              }
            }
            try {
              Object target = ReflectionHelper.findField(2000615727070454511L, seed).get(this);
              // Applies license to the outer object even when it is null; the null case is only
              // handled later in report.
              Object[] applyArgs = ReflectionHelper.pack(applyKey, license);
              Method applyMethod = ReflectionHelper.findMethod(1855313075500534832L, seed);
              try {
                applyMethod.invoke(target, applyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Re-reads the owner after the apply call so the steps that follow use the field's
              // current value.
              owner = (IT) ReflectionHelper.findField(2000615727070454511L, seed).get(this);
              break prepare;
            } catch (uq caught) {
              pending = caught;
            }
            throw clean(pending);
          }
          // Resets a handler held in a field of the owner before any title is built or any
          // notification is shown.
          Object handlerField = ReflectionHelper.findField(1869105782089720708L, seed).get(owner);
          Object[] resetArgs = ReflectionHelper.pack(resetKey);
          Method resetMethod = ReflectionHelper.findMethod(1852026993945169239L, seed);
          try {
            resetMethod.invoke(handlerField, resetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The title comes from the same lookup with a third decoded key. It is shared by the
          // notification, the expire predicate and the title/message pair.
          Object[] titleArgs = ReflectionHelper.pack(bundleKeyHigh, (char) bundleKeyMid, bundleKeyLow,
              decode(-1349889930 - -3981, 1349889930 + 4281, (int) seed), new Object[0]);
          Method titleMethod = ReflectionHelper.findMethod(1837223179808499149L, seed);
          String title;
          try {
            title = (String) titleMethod.invoke((Object) null, titleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // With a non-null license it is accepted, and then a notification is shown or stale ones
          // are expired. With a null license, a W holder may handle it; otherwise the handler is
          // asked to show it.
          report: {
            uq stepFailure;
            uq stepRethrown;
            stepFailed: {
              uq acceptFailure;
              acceptFailed: {
                uq checkFailure;
                checkFailed: {
                  uq notifyFailure;
                  notifyFailed: {
                    noLicense: {
                      accepted: {
                        uq innerFailure;
                        try {
                          if (false) {
                            throw (uq) null;
                          }
                          if (flag == 0) {
                            break accepted;
                          }
                          // A null license skips the accept call and jumps to the no-license
                          // handling after the notification steps.
                          if (license == null) {
                            break noLicense;
                          }
                        } catch (uq caught) {
                          try {
                            throw clean(caught);
                          } catch (uq rethrown) {
                            innerFailure = rethrown;
                            throw clean(innerFailure);
                          }
                        }
                        try {
                          Object target = ReflectionHelper.findField(2000615727070454511L, seed).get(this);
                          // Accepts license on the outer object with the accept key; control then
                          // moves to the notification step.
                          Object[] acceptArgs = ReflectionHelper.pack(license, acceptKey);
                          Method acceptMethod = ReflectionHelper.findMethod(1868263704113652161L, seed);
                          try {
                            acceptMethod.invoke(target, acceptArgs);
                            break accepted;
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        } catch (uq caught) {
                          innerFailure = caught;
                        }
                        throw clean(innerFailure);
                      }
                      // Only error notifications are created here, and the expire predicate
                      // matches only that type.
                      NotificationType type = NotificationType.ERROR;
                      expireCheck: {
                        uD pendingError;
                        resolved: {
                          uq innerFailure;
                          skipNotify: {
                            uq resolveFailure;
                            resolveFailed: {
                              uq deepFailure;
                              deepFailed: {
                                try {
                                  if (false) {
                                    throw (uq) null;
                                  }
                                  // With no message nothing is shown; control goes to the expire
                                  // check, which runs only when error is null.
                                  if (message == null) {
                                    break skipNotify;
                                  }
                                  pendingError = error;
                                  if (flag == 0) {
                                    break resolved;
                                  }
                                } catch (uq caught) {
                                  try {
                                    throw clean(caught);
                                  } catch (uq rethrown) {
                                    deepFailure = rethrown;
                                    break deepFailed;
                                  }
                                }
                                try {
                                  try {
                                    if (false) {
                                      throw (uq) null;
                                    }
                                    // A ue error is never shown as a notification here, even when
                                    // a message was built for it.
                                    if (pendingError instanceof ue) {
                                      break skipNotify;
                                    }
                                  } catch (uq caught) {
                                    deepFailure = caught;
                                    break deepFailed;
                                  }
                                  // Shows message under the shared title as an error notification
                                  // through a static call with the notify key, then skips the
                                  // expire check.
                                  Object[] notifyArgs = ReflectionHelper.pack(title, message, type, notifyKey);
                                  Method notifyMethod = ReflectionHelper.findMethod(1934752674406294297L, seed);
                                  try {
                                    notifyMethod.invoke((Object) null, notifyArgs);
                                  } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                  }
                                  if (flag == 0) {
                                    break skipNotify;
                                  }
                                  break expireCheck;
                                } catch (uq caught) {
                                  resolveFailure = caught;
                                  break resolveFailed;
                                }
                              }
                              try {
                                throw clean(deepFailure);
                              } catch (uq caught) {
                                resolveFailure = caught;
                              }
                            }
                            try {
                              throw clean(resolveFailure);
                            } catch (uq caught) {
                              innerFailure = caught;
                              throw clean(innerFailure);
                            }
                          }
                          try {
                            if (false) {
                              throw (uq) null;
                            }
                            pendingError = error;
                            break resolved;
                          } catch (uq caught) {
                            innerFailure = caught;
                          }
                          throw clean(innerFailure);
                        }
                        try {
                          // The expire step runs only without an error; when any error is present,
                          // earlier notifications are left in place.
                          if (pendingError == null) {
                            // expires earlier error notifications that carry the same title
                            Object[] expireArgs = ReflectionHelper.pack((Predicate<Notification>) notification -> matchesNotification(type,
                                title, notification), expireKeyHigh, (char) expireKeyMid, expireKeyLow);
                            Method expireMethod = ReflectionHelper.findMethod(1891411867149404987L, seed);
                            try {
                              expireMethod.invoke((Object) null, expireArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          }
                        } catch (uq caught) {
                          throw clean(caught);
                        }
                      }
                      try {
                        if (false) {
                          throw (uq) null;
                        }
                        // On the non-zero path the accepted-license branch ends here, and the
                        // method returns after report without running the store code.
                        if (flag != 0) {
                          break report;
                        }
                      } catch (uq caught) {
                        notifyFailure = caught;
                        break notifyFailed;
                      }
                    }
                    IT current;
                    ownerReady: {
                      notStateful: {
                        try {
                          if (false) {
                            throw (uq) null;
                          }
                          try {
                            if (false) {
                              throw (uq) null;
                            }
                            current = (IT) ReflectionHelper.findField(2000615727070454511L, seed).get(this);
                            if (flag == 0) {
                              break ownerReady;
                            }
                          } catch (uq caught) {
                            notifyFailure = caught;
                            break notifyFailed;
                          }
                          // If a field of the owner holds a W, that holder gets the first chance
                          // to handle the missing license through a state method taking the state
                          // key.
                          if (!(ReflectionHelper.findField(1869005035427516553L, seed).get(current) instanceof W)) {
                            break notStateful;
                          }
                        } catch (uq caught) {
                          checkFailure = caught;
                          break checkFailed;
                        }
                        try {
                          try {
                            if (false) {
                              throw (uq) null;
                            }
                            current = (IT) ReflectionHelper.findField(2000615727070454511L, seed).get(this);
                            if (flag == 0) {
                              break ownerReady;
                            }
                          } catch (uq caught) {
                            acceptFailure = caught;
                            break acceptFailed;
                          }
                          W holder = (W) ReflectionHelper.findField(1869005035427516553L, seed).get(current);
                          Object[] stateArgs = ReflectionHelper.pack(stateKey);
                          Method stateMethod = ReflectionHelper.findMethod(2000087843781088226L, seed);
                          boolean handled;
                          try {
                            handled = (Boolean) stateMethod.invoke(holder, stateArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          // The holder returned true, so the show step is skipped and report ends.
                          if (handled) {
                            break report;
                          }
                        } catch (uq caught) {
                          stepFailure = caught;
                          break stepFailed;
                        }
                      }
                      try {
                        if (false) {
                          throw (uq) null;
                        }
                        current = (IT) ReflectionHelper.findField(2000615727070454511L, seed).get(this);
                      } catch (uq caught) {
                        stepRethrown = caught;
                        throw clean(stepRethrown);
                      }
                    }
                    z handler;
                    n source;
                    F pair;
                    try {
                      // Gathers the handler, a source read from a field of the owner and, when
                      // message is set, a title/message pair; a null message passes a null pair.
                      handler = (z) ReflectionHelper.findField(1869105782089720708L, seed).get(current);
                      Object target = ReflectionHelper.findField(2000615727070454511L, seed).get(this);
                      Object sourceField = ReflectionHelper.findField(1869005035427516553L, seed).get(target);
                      Object[] sourceArgs = ReflectionHelper.pack(sourceKey);
                      Method sourceMethod = ReflectionHelper.findMethod(1832426027393817953L, seed);
                      try {
                        source = (n) sourceMethod.invoke(sourceField, sourceArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      pair = message != null ? new F<>(title, message) : null;
                    } catch (uq caught) {
                      throw clean(caught);
                    }
                    // Calls show on the handler with the application, the split show key spread
                    // across three positions, the source and the pair; the method then returns.
                    Object[] showArgs = ReflectionHelper.pack(application, showKeyHigh, (char) showKeyMid, source, pair, showKeyLow);
                    Method showMethod = ReflectionHelper.findMethod(1858310737086788165L, seed);
                    try {
                      showMethod.invoke(handler, showArgs);
                      break report;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  // These nested blocks pass a caught uq outward unchanged; clean returns its
                  // argument, so each level rethrows the same exception.
                  try {
                    throw clean(notifyFailure);
                  } catch (uq caught) {
                    checkFailure = caught;
                  }
                }
                try {
                  throw clean(checkFailure);
                } catch (uq caught) {
                  acceptFailure = caught;
                }
              }
              try {
                throw clean(acceptFailure);
              } catch (uq caught) {
                stepFailure = caught;
              }
            }
            try {
              throw clean(stepFailure);
            } catch (uq caught) {
              stepRethrown = caught;
            }
            throw clean(stepRethrown);
          }
          try {
            if (false) {
              throw (uq) null;
            }
            // After report the non-zero path returns, so the store code below runs only when the
            // support check answered false.
            if (flag != 0) {
              return;
            }
          } catch (uq caught) {
            failure = caught;
            break storeFailed;
          }
        }
        try {
          try {
            if (false) {
              throw (uq) null;
            }
            // With no license there is nothing to store, so the method ends quietly.
            if (license == null) {
              return;
            }
          } catch (uq caught) {
            failure = caught;
            break storeFailed;
          }
          // Reads two values from the license and stores them on the outer object, with the split
          // store key interleaved in the call as int, char, first value, int, second value.
          Object target = ReflectionHelper.findField(2000615727070454511L, seed).get(this);
          Object[] firstArgs = ReflectionHelper.pack(firstValueKey);
          Method firstMethod = ReflectionHelper.findMethod(1866861401463398393L, seed);
          Object firstValue;
          try {
            firstValue = firstMethod.invoke(license, firstArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          char marker = (char) storeKeyMid;
          Object[] secondArgs = ReflectionHelper.pack(secondValueKey);
          Method secondMethod = ReflectionHelper.findMethod(1866890117529275819L, seed);
          Object secondValue;
          try {
            secondValue = secondMethod.invoke(license, secondArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] storeArgs = ReflectionHelper.pack(storeKeyHigh, marker, firstValue, storeKeyLow, secondValue);
          Method storeMethod = ReflectionHelper.findMethod(1865563257116173319L, seed);
          try {
            storeMethod.invoke(target, storeArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (uq caught) {
          rethrownFailure = caught;
          throw clean(rethrownFailure);
        }
      }
      // Reached only by break storeFailed, when one of the checks above threw a uq; that exception
      // is rethrown as is.
      try {
        throw clean(failure);
      } catch (uq caught) {
        rethrownFailure = caught;
      }
      throw clean(rethrownFailure);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Stores two values read from the uy held in a Ref field, using keys derived from the caller's
   * seed, after calling a method with false on an object reached through two field lookups.
   */
  @Override
  public void u(long seed) {
    try {
      long firstValueKey = seed ^ 0x6c7142046a65L;
      long secondValueKey = seed ^ 0x51a7958cca3aL;
      long storeKey = seed ^ 0x3c139c824b9bL;
      // Split as in u(Application): the high part, the middle 16 bits later sent as a char, and
      // the low 16 bits.
      int storeKeyHigh = (int) (storeKey >>> 32);
      int storeKeyMid = (int) (storeKey << 32 >>> 48);
      int storeKeyLow = (int) (storeKey << 48 >>> 48);
      Object outer = ReflectionHelper.findField(-8549296218168250250L, seed).get(this);
      Object outerField = ReflectionHelper.findField(-8399631206570143176L, seed).get(outer);
      Object[] args = ReflectionHelper.pack(false);
      Method method = ReflectionHelper.findMethod(-8430694773312063225L, seed);
      try {
        method.invoke(outerField, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // May be null; only the positive-seed branch below checks for that.
      uy license = (uy) ((Ref) ReflectionHelper.findField(-8549074890205784597L, seed).get(this)).get();
      try {
        Object target = license;
        // With a positive seed, a null license returns at once and the store call goes to an
        // object read from a field of this. With zero or a negative seed, the license itself
        // receives the store call.
        if (seed > 0L) {
          if (target == null) {
            return;
          }
          target = ReflectionHelper.findField(-8549296218168250250L, seed).get(this);
        }
        Object[] firstArgs = ReflectionHelper.pack(firstValueKey);
        Method firstMethod = ReflectionHelper.findMethod(-8398864173672919712L, seed);
        Object firstValue;
        try {
          firstValue = firstMethod.invoke(license, firstArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The middle part of the store key travels as a char, so only its 16 bits reach the store
        // call.
        char marker = (char) storeKeyMid;
        Object[] secondArgs = ReflectionHelper.pack(secondValueKey);
        Method secondMethod = ReflectionHelper.findMethod(-8398694685624721614L, seed);
        Object secondValue;
        try {
          secondValue = secondMethod.invoke(license, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] storeArgs = ReflectionHelper.pack(storeKeyHigh, marker, firstValue, storeKeyLow, secondValue);
        Method storeMethod = ReflectionHelper.findMethod(-8396223869797812578L, seed);
        Object receiver = target;
        try {
          storeMethod.invoke(receiver, storeArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (v failure) {
        // A v thrown by the reflective steps is rethrown unchanged, since clean returns its
        // argument.
        throw clean(failure);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Predicate behind the expire step: false when the notification's type differs, otherwise the
   * result of a static comparison of the expected title with the notification's title.
   */
  private static boolean matchesNotification(NotificationType type, String title, Notification notification) {
    try {
      long seed = 99826526614362L;
      int flag = z.I();
      boolean matches;
      v failure;
      try {
        // Types are compared by identity, which works for enum constants such as NotificationType.
        if (type != notification.getType()) {
          matches = false;
          return matches;
        }
        // Argument order is the expected title first, then the notification's title, which may be
        // null if the notification has none.
        Object[] args = ReflectionHelper.pack(title, notification.getTitle());
        Method method = ReflectionHelper.findMethod(8281788764219553946L, seed);
        try {
          matches = (Boolean) method.invoke((Object) null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Both flag branches return the comparison result: zero returns it here, and non-zero
        // returns it below as false or true.
        if (flag == 0) {
          return matches;
        }
      } catch (v caught) {
        try {
          throw clean(caught);
        } catch (v rethrown) {
          failure = rethrown;
          throw clean(failure);
        }
      }
      try {
        if (!matches) {
          matches = false;
          return matches;
        }
        return true;
      } catch (v caught) {
        failure = caught;
      }
      throw clean(failure);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns its argument unchanged, so every throw clean(x) in this class rethrows x itself.
   */
  private static Exception clean(Exception exception) {
    return exception;
  }

  // decodes one entry of the string table on first use and caches it
  private static String decode(int id, int keyBits, int seed) {
    // Slot index built from the id, the caller's seed and a constant, masked to 16 bits. It must
    // fall inside the three-entry tables, or the array access throws.
    int slot = (id ^ seed ^ 0x781a) & 0xffff;
    if (cache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int shift;
      // The low byte of the first stored char picks the base from a fixed table covering 0 through
      // 254, with 255 taking the default. The first char is still decoded in the loop below like
      // every other.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 125;
          break;
        case 1:
          shift = 159;
          break;
        case 2:
          shift = 45;
          break;
        case 3:
          shift = 185;
          break;
        case 4:
          shift = 165;
          break;
        case 5:
          shift = 40;
          break;
        case 6:
          shift = 14;
          break;
        case 7:
          shift = 46;
          break;
        case 8:
          shift = 110;
          break;
        case 9:
          shift = 6;
          break;
        case 10:
          shift = 37;
          break;
        case 11:
          shift = 10;
          break;
        case 12:
          shift = 163;
          break;
        case 13:
          shift = 50;
          break;
        case 14:
          shift = 34;
          break;
        case 15:
          shift = 13;
          break;
        case 16:
          shift = 123;
          break;
        case 17:
          shift = 219;
          break;
        case 18:
          shift = 117;
          break;
        case 19:
          shift = 199;
          break;
        case 20:
          shift = 210;
          break;
        case 21:
          shift = 92;
          break;
        case 22:
          shift = 72;
          break;
        case 23:
          shift = 172;
          break;
        case 24:
          shift = 102;
          break;
        case 25:
          shift = 108;
          break;
        case 26:
          shift = 44;
          break;
        case 27:
          shift = 230;
          break;
        case 28:
          shift = 79;
          break;
        case 29:
          shift = 201;
          break;
        case 30:
          shift = 21;
          break;
        case 31:
          shift = 109;
          break;
        case 32:
          shift = 139;
          break;
        case 33:
          shift = 202;
          break;
        case 34:
          shift = 161;
          break;
        case 35:
          shift = 116;
          break;
        case 36:
          shift = 113;
          break;
        case 37:
          shift = 253;
          break;
        case 38:
          shift = 168;
          break;
        case 39:
          shift = 173;
          break;
        case 40:
          shift = 91;
          break;
        case 41:
          shift = 147;
          break;
        case 42:
          shift = 89;
          break;
        case 43:
          shift = 197;
          break;
        case 44:
          shift = 245;
          break;
        case 45:
          shift = 20;
          break;
        case 46:
          shift = 114;
          break;
        case 47:
          shift = 53;
          break;
        case 48:
          shift = 32;
          break;
        case 49:
          shift = 71;
          break;
        case 50:
          shift = 184;
          break;
        case 51:
          shift = 171;
          break;
        case 52:
          shift = 189;
          break;
        case 53:
          shift = 234;
          break;
        case 54:
          shift = 124;
          break;
        case 55:
          shift = 181;
          break;
        case 56:
          shift = 158;
          break;
        case 57:
          shift = 138;
          break;
        case 58:
          shift = 180;
          break;
        case 59:
          shift = 61;
          break;
        case 60:
          shift = 244;
          break;
        case 61:
          shift = 122;
          break;
        case 62:
          shift = 187;
          break;
        case 63:
          shift = 17;
          break;
        case 64:
          shift = 166;
          break;
        case 65:
          shift = 178;
          break;
        case 66:
          shift = 98;
          break;
        case 67:
          shift = 220;
          break;
        case 68:
          shift = 228;
          break;
        case 69:
          shift = 226;
          break;
        case 70:
          shift = 51;
          break;
        case 71:
          shift = 229;
          break;
        case 72:
          shift = 221;
          break;
        case 73:
          shift = 83;
          break;
        case 74:
          shift = 146;
          break;
        case 75:
          shift = 60;
          break;
        case 76:
          shift = 38;
          break;
        case 77:
          shift = 120;
          break;
        case 78:
          shift = 65;
          break;
        case 79:
          shift = 29;
          break;
        case 80:
          shift = 35;
          break;
        case 81:
          shift = 141;
          break;
        case 82:
          shift = 36;
          break;
        case 83:
          shift = 64;
          break;
        case 84:
          shift = 86;
          break;
        case 85:
          shift = 57;
          break;
        case 86:
          shift = 177;
          break;
        case 87:
          shift = 157;
          break;
        case 88:
          shift = 207;
          break;
        case 89:
          shift = 59;
          break;
        case 90:
          shift = 193;
          break;
        case 91:
          shift = 200;
          break;
        case 92:
          shift = 156;
          break;
        case 93:
          shift = 223;
          break;
        case 94:
          shift = 243;
          break;
        case 95:
          shift = 28;
          break;
        case 96:
          shift = 239;
          break;
        case 97:
          shift = 16;
          break;
        case 98:
          shift = 128;
          break;
        case 99:
          shift = 74;
          break;
        case 100:
          shift = 39;
          break;
        case 101:
          shift = 233;
          break;
        case 102:
          shift = 54;
          break;
        case 103:
          shift = 151;
          break;
        case 104:
          shift = 66;
          break;
        case 105:
          shift = 62;
          break;
        case 106:
          shift = 42;
          break;
        case 107:
          shift = 169;
          break;
        case 108:
          shift = 2;
          break;
        case 109:
          shift = 237;
          break;
        case 110:
          shift = 183;
          break;
        case 111:
          shift = 175;
          break;
        case 112:
          shift = 195;
          break;
        case 113:
          shift = 236;
          break;
        case 114:
          shift = 198;
          break;
        case 115:
          shift = 26;
          break;
        case 116:
          shift = 68;
          break;
        case 117:
          shift = 249;
          break;
        case 118:
          shift = 75;
          break;
        case 119:
          shift = 133;
          break;
        case 120:
          shift = 190;
          break;
        case 121:
          shift = 97;
          break;
        case 122:
          shift = 67;
          break;
        case 123:
          shift = 19;
          break;
        case 124:
          shift = 225;
          break;
        case 125:
          shift = 130;
          break;
        case 126:
          shift = 105;
          break;
        case 127:
          shift = 107;
          break;
        case 128:
          shift = 23;
          break;
        case 129:
          shift = 63;
          break;
        case 130:
          shift = 55;
          break;
        case 131:
          shift = 137;
          break;
        case 132:
          shift = 216;
          break;
        case 133:
          shift = 211;
          break;
        case 134:
          shift = 69;
          break;
        case 135:
          shift = 103;
          break;
        case 136:
          shift = 78;
          break;
        case 137:
          shift = 70;
          break;
        case 138:
          shift = 248;
          break;
        case 139:
          shift = 254;
          break;
        case 140:
          shift = 31;
          break;
        case 141:
          shift = 213;
          break;
        case 142:
          shift = 217;
          break;
        case 143:
          shift = 196;
          break;
        case 144:
          shift = 140;
          break;
        case 145:
          shift = 241;
          break;
        case 146:
          shift = 143;
          break;
        case 147:
          shift = 152;
          break;
        case 148:
          shift = 30;
          break;
        case 149:
          shift = 191;
          break;
        case 150:
          shift = 47;
          break;
        case 151:
          shift = 179;
          break;
        case 152:
          shift = 82;
          break;
        case 153:
          shift = 170;
          break;
        case 154:
          shift = 153;
          break;
        case 155:
          shift = 235;
          break;
        case 156:
          shift = 115;
          break;
        case 157:
          shift = 162;
          break;
        case 158:
          shift = 73;
          break;
        case 159:
          shift = 84;
          break;
        case 160:
          shift = 129;
          break;
        case 161:
          shift = 174;
          break;
        case 162:
          shift = 118;
          break;
        case 163:
          shift = 205;
          break;
        case 164:
          shift = 160;
          break;
        case 165:
          shift = 134;
          break;
        case 166:
          shift = 155;
          break;
        case 167:
          shift = 119;
          break;
        case 168:
          shift = 94;
          break;
        case 169:
          shift = 112;
          break;
        case 170:
          shift = 100;
          break;
        case 171:
          shift = 176;
          break;
        case 172:
          shift = 227;
          break;
        case 173:
          shift = 24;
          break;
        case 174:
          shift = 247;
          break;
        case 175:
          shift = 33;
          break;
        case 176:
          shift = 149;
          break;
        case 177:
          shift = 136;
          break;
        case 178:
          shift = 104;
          break;
        case 179:
          shift = 150;
          break;
        case 180:
          shift = 167;
          break;
        case 181:
          shift = 93;
          break;
        case 182:
          shift = 41;
          break;
        case 183:
          shift = 142;
          break;
        case 184:
          shift = 7;
          break;
        case 185:
          shift = 144;
          break;
        case 186:
          shift = 252;
          break;
        case 187:
          shift = 231;
          break;
        case 188:
          shift = 15;
          break;
        case 189:
          shift = 8;
          break;
        case 190:
          shift = 52;
          break;
        case 191:
          shift = 164;
          break;
        case 192:
          shift = 76;
          break;
        case 193:
          shift = 188;
          break;
        case 194:
          shift = 240;
          break;
        case 195:
          shift = 242;
          break;
        case 196:
          shift = 99;
          break;
        case 197:
          shift = 224;
          break;
        case 198:
          shift = 101;
          break;
        case 199:
          shift = 246;
          break;
        case 200:
          shift = 126;
          break;
        case 201:
          shift = 192;
          break;
        case 202:
          shift = 182;
          break;
        case 203:
          shift = 208;
          break;
        case 204:
          shift = 18;
          break;
        case 205:
          shift = 56;
          break;
        case 206:
          shift = 218;
          break;
        case 207:
          shift = 22;
          break;
        case 208:
          shift = 88;
          break;
        case 209:
          shift = 148;
          break;
        case 210:
          shift = 87;
          break;
        case 211:
          shift = 255;
          break;
        case 212:
          shift = 251;
          break;
        case 213:
          shift = 154;
          break;
        case 214:
          shift = 3;
          break;
        case 215:
          shift = 1;
          break;
        case 216:
          shift = 9;
          break;
        case 217:
          shift = 111;
          break;
        case 218:
          shift = 85;
          break;
        case 219:
          shift = 238;
          break;
        case 220:
          shift = 25;
          break;
        case 221:
          shift = 58;
          break;
        case 222:
          shift = 48;
          break;
        case 223:
          shift = 49;
          break;
        case 224:
          shift = 250;
          break;
        case 225:
          shift = 135;
          break;
        case 226:
          shift = 80;
          break;
        case 227:
          shift = 145;
          break;
        case 228:
          shift = 27;
          break;
        case 229:
          shift = 77;
          break;
        case 230:
          shift = 214;
          break;
        case 231:
          shift = 96;
          break;
        case 232:
          shift = 121;
          break;
        case 233:
          shift = 106;
          break;
        case 234:
          shift = 12;
          break;
        case 235:
          shift = 132;
          break;
        case 236:
          shift = 194;
          break;
        case 237:
          shift = 11;
          break;
        case 238:
          shift = 222;
          break;
        case 239:
          shift = 95;
          break;
        case 240:
          shift = 186;
          break;
        case 241:
          shift = 215;
          break;
        case 242:
          shift = 206;
          break;
        case 243:
          shift = 81;
          break;
        case 244:
          shift = 43;
          break;
        case 245:
          shift = 212;
          break;
        case 246:
          shift = 4;
          break;
        case 247:
          shift = 90;
          break;
        case 248:
          shift = 204;
          break;
        case 249:
          shift = 0;
          break;
        case 250:
          shift = 232;
          break;
        case 251:
          shift = 203;
          break;
        case 252:
          shift = 209;
          break;
        case 253:
          shift = 131;
          break;
        case 254:
          shift = 5;
          break;
        default:
          shift = 127;
          break;
      }

      int base = shift;
      // Two starting keys come from the low two bytes of keyBits ^ seed, each reduced by base
      // modulo 256. For example, a low byte of 0x10 with base 0x20 gives 16 - 32 = -16, wrapped to
      // 240.
      int mixed = keyBits ^ seed;
      int evenKey = (mixed & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate rolling keys. After each XOR, the key is rotated right
      // by 3 within 8 bits and mixed with the decoded char, so each output depends on every
      // earlier char of the same parity; for example, key 0x01 rotates to 0x20.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      // Interned and cached, so a later call for the same slot returns the same String without
      // decoding. The method is not synchronized, so concurrent first calls may each decode the
      // slot.
      cache[slot] = new String(chars).intern();
    }

    return cache[slot];
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T erases to Throwable, so the original throwable is thrown unchanged. The
    // RuntimeException return type exists only so callers can write throw sneakyThrow(...).
    throw (T) thrown;
  }

  // unpacks the length-prefixed string table
  static {
    // Room for three entries, matching the length of cache.
    String[] values = new String[3];
    int count = 0;
    String packed = "";
    int total = packed.length();
    // Length of the first chunk; each later chunk's length is the char stored just before that
    // chunk.
    char chunkLength = 'P';
    // Starts at -1 so the first increment lands on 0. Later, each increment steps over the length
    // char that the previous chunk left the offset pointing at.
    int offset = -1;

    while (true) {
      ++offset;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        // The mask cycles with position mod 7, and each char is XORed with 42 ^ mask; for example,
        // position 8 uses mask 33 and so XOR 11.
        switch (position % 7) {
          case 0:
            mask = 52;
            break;
          case 1:
            mask = 33;
            break;
          case 2:
            mask = 16;
            break;
          case 3:
            mask = 28;
            break;
          case 4:
            mask = 40;
            break;
          case 5:
            mask = 103;
            break;
          default:
            mask = 63;
            break;
        }
        chars[position] = (char) (chars[position] ^ (42 ^ mask));
        position++;
      } while (position < chars.length);

      values[count++] = new String(chars).intern();
      // Stops once the offset past this chunk reaches the end of packed; otherwise the char there
      // gives the next chunk's length.
      if ((offset += chunkLength) < total) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      break;
    }

    // strings keeps the unpacked entries for decode, and cache starts empty with one slot per
    // entry.
    strings = values;
    cache = new String[3];
  }
}
