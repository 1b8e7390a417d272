/*
 * Shows consent, client-session and settings dialogs, starts client-session futures and decides
 * whether consent is still required, passing almost every step to methods looked up through
 * ReflectionHelper by a numeric id and a long key. Public methods derive further keys by XORing
 * their long argument with constants, sometimes splitting a key into an int, char and int triple
 * that the receiving method shifts back into one long. Text for titles and error messages comes
 * from a string table that the static initializer builds once and that decodeString unscrambles
 * entry by entry into stringCache. When a required argument is null, a reflected method is called
 * with a small integer code, the same codes that throwFormatted switches on. Each reflective call
 * unwraps InvocationTargetException and rethrows the cause unchecked through sneakyThrow.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.consent.ProjectContext;
import com.intellij.ide.consent.model.RemoteObject;
import com.intellij.ide.session.ClientContext;
import com.intellij.ide.session.ClientOptions;
import com.intellij.ide.session.ClientHandle;
import com.intellij.ide.session.ClientState;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every member is static, so the only shared state is the two string arrays that the static
 * initializer fills.
 */
public final class ConsentDialogs {
  /**
   * Holds the 15 scrambled entries produced by the static initializer; decodeString reads them
   * only by index and never writes to them.
   */
  private static final String[] strings;
  /**
   * Has the same length as strings; a null slot means that entry has not yet been unscrambled, and
   * a filled slot is never overwritten.
   */
  private static final String[] stringCache;

  // Decodes the encrypted string table; each data block is a run of length-prefixed chunks.
  static {
    // Both blocks together must yield at most 15 chunks, or decoded[count++] runs past the end of
    // the array.
    String[] decoded = new String[15];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // The length of the first chunk in each block is fixed here, while each later chunk's length
    // is read from the character just before it.
    int chunkLength = 18;
    int key = 57;
    // Starting at -1 lets the increment at the top of the loop land on 0 for the first chunk,
    // which has no length prefix.
    int offset = -1;
    boolean secondBlock = false;
    // This loop ends only through the break below, after the second block has been used up.
    while (true) {
      // On later passes this increment steps over the length-prefix character read at the end of
      // the previous pass.
      offset++;
      char[] chunk = data.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask repeats every 7 positions and is XORed with the block key, so each character's
        // XOR value depends on its position within the chunk, not within the block.
        switch (pos % 7) {
          case 0: mask = 44; break;
          case 1: mask = 33; break;
          case 2: mask = 24; break;
          case 3: mask = 1; break;
          case 4: mask = 59; break;
          case 5: mask = 83; break;
          default: mask = 29; break;
        }
        // Worked example: with key 57, position 4 uses mask 59, and 57 ^ 59 = 2, so that character
        // is flipped in its second-lowest bit.
        chunk[pos] = (char)(chunk[pos] ^ (key ^ mask));
        pos++;
      } while (pos < chunk.length);
      // Interning lets equal decoded entries share one String instance.
      decoded[count++] = new String(chunk).intern();
      // Moves past the chunk just decoded; if data remains, the character at the new offset is
      // taken as the next chunk's length.
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      // The second block is the last, so reaching its end finishes the table.
      if (secondBlock) {
        break;
      }
      // Restarts the loop on the second block with its own first-chunk length of 20 and key 49;
      // position 0 there XORs with 49 ^ 44 = 29.
      secondBlock = true;
      data = "";
      dataLength = data.length();
      chunkLength = 20;
      key = 49;
      offset = -1;
    }
    strings = decoded;
    // The cache starts empty and decodeString fills it one index at a time, on first use.
    stringCache = new String[15];
  }

  /**
   * Forwards clientContext, a derived key and a value read from a static field to one reflected
   * static method.
   */
  public static void runWithClient(long l, @NotNull @NlsSafe ClientContext clientContext, @NotNull @NlsSafe String string) {
    try {
      // The derived key goes to the callee in place of l, while l itself only selects the
      // reflected members.
      long l2 = l ^ 0x169d0299ca5aL;
      if (string == null) {
          // Code 0 reports the null string; if this call returns instead of throwing, execution
          // goes on into the main call with string still null.
          ReflectionHelper.method(9197410227425695667L, l).invoke(null, ReflectionHelper.arguments(0));
      }
      ReflectionHelper.method(9196665805442694128L, l).invoke(
        null,
        ReflectionHelper.arguments(
          clientContext,
          l2,
          ReflectionHelper.field(9197142536704112254L, l).get(null),
          string
        )
      );
    } catch (InvocationTargetException e) {
      // The reflected target's own exception is rethrown rather than the reflection wrapper, so
      // callers see the real failure type.
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Loads a Consent through a reflected call, wraps it in a dialog and shows it after hiding the
   * startup splash.
   */
  public static void showConsentDialog(@NotNull @NlsSafe long l, @NotNull @NlsSafe String string) {
    try {
       long l2 = l ^ 0x3f6055f0828aL;
       // This second key is only used to build the int, char and int triple passed to the dialog
       // factory below.
       long l3 = l ^ 0x552618184fbeL;
       // Worked example: for l3 = 0x1234ABCD5678, n is the top 32 bits (0x1234), n2 is bits 16 to
       // 31 (0xABCD) and n3 is the low 16 bits (0x5678).
       int n = (int)((l3 & 0xFFFFFFFF00000000L) >>> 32);
       int n2 = (int)(l3 << 32 >>> 48);
       int n3 = (int)(l3 << 48 >>> 48);
       if (string == null) {
          // Code 1 reports the missing string before the consent lookup begins.
          ReflectionHelper.method(4117637751224504628L, l).invoke(null, ReflectionHelper.arguments(1));
       }
       Consent consent = (Consent) ReflectionHelper.method(4118215840476993964L, l).invoke(null, ReflectionHelper.arguments(l2));
       Object object = consent;
       // With a positive key, a missing consent ends the method silently, so no dialog appears;
       // otherwise the consent is wrapped by the factory call with the triple and string.
       if (l > 0L) {
          if (object == null) {
             return;
          }
          object = ReflectionHelper.method(4118268287106688740L, l).invoke(null, ReflectionHelper.arguments(n, (char)n2, n3, string, (Consent)object));
       }
       DialogWrapper dialogWrapper = (DialogWrapper)object;
       // The splash is hidden before show() so the dialog is not opened while the startup splash
       // window is still visible.
       SplashManagerKt.hideSplash();
       dialogWrapper.show();
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Passes clientContext, a derived key, the signal type and a value from a no-argument reflected
   * call to one reflected static method.
   */
  public static void notifyClient(ClientContext clientContext, long context, ClientTarget signalType) {
    try {
      long l2 = context ^ 0x584f16dca8daL;
      // The inner no-argument call runs first, while Java evaluates the arguments, so its result
      // exists before the outer call begins.
      ReflectionHelper.method(2099046866139339120L, context).invoke(
        null,
        ReflectionHelper.arguments(
          clientContext,
          l2,
          signalType,
          (Object) ReflectionHelper.method(2102938802724270852L, context).invoke(null, ReflectionHelper.emptyArguments())
        )
      );
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a client dialog through a reflected factory and shows it after hiding the splash.
   */
  public static void showClientDialog(ClientContext clientContext, long context, @NotNull @NlsSafe ClientTarget clientTarget, @NotNull @NlsSafe String dialog) {
    try {
      long l2 = context ^ 0x14c138a6e89cL;
      if (dialog == null) {
        // Code 2 reports the missing dialog text.
        ReflectionHelper.method(-5333997803362771479L, context).invoke(null, ReflectionHelper.arguments(2));
      }
      // The argument order here (context, target, key, text) matches the parameters of
      // createWrapper.
      DialogWrapper dialogWrapper = (DialogWrapper) ReflectionHelper.method(-5333727826243745522L, context).invoke(
        null,
        ReflectionHelper.arguments(
          clientContext, clientTarget, l2, dialog
        )
      );
      SplashManagerKt.hideSplash();
      dialogWrapper.show();
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sends the choice to a reflected static method together with a derived key, the registry and a
   * value fetched just before the call.
   */
  public static void sendConsentChoice(ActionRegistry actionRegistry, boolean byClient, @Nullable long l, @Nullable String string) {
    try {
      // The derived key is placed first in the argument list, unlike most calls in this class
      // where it follows the context.
      long l2 = l ^ 0x73177fe5d85L;
      ReflectionHelper.method(-5317765262539954087L, l).invoke(
        null,
        ReflectionHelper.arguments(
          l2,
          actionRegistry,
          byClient,
          string,
          (Object) ReflectionHelper.method(-5315236925253593065L, l).invoke(null, ReflectionHelper.emptyArguments())
        )
      );
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a dialog for the registry, applies the flag and string to the registry through a
   * reflected instance method, and then shows the dialog.
   */
  public static void showSettingsDialog(
    long l,
    ActionRegistry actionRegistry,
    @Nullable boolean bl,
    @Nullable @NotNull @NlsSafe String string,
    @NotNull @NlsSafe String string2
  ) {
    try {
      long l2 = l ^ 0x2e0b88d226eaL;
      long l3 = l ^ 0x4593ab9a31b5L;
      // Code 3 reports a null string2; string, the other text argument, is passed on without a
      // check.
      if (string2 == null) {
        ReflectionHelper.method(-1462027608676875355L, l).invoke(null, ReflectionHelper.arguments(3));
      }
      // The argument order (key, registry, static field value, text) matches the parameters of
      // createDialog.
      DialogWrapper dialogWrapper = (DialogWrapper) ReflectionHelper.method(-1462487910491889980L, l).invoke(
        null,
        ReflectionHelper.arguments(
          l2,
          actionRegistry,
          ReflectionHelper.field(-1461614450656719522L, l).get(null),
          string2
        )
      );
      // This runs on the registry instance before show(), so the registry holds bl and string
      // before the dialog appears; l3 is a second key derived from l, separate from l2.
      ReflectionHelper.method(-1461496620040228279L, l).invoke(
        actionRegistry,
        ReflectionHelper.arguments( l3, bl, string)
      );
      dialogWrapper.show();
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Starts a client request on context and returns a future whose value comes from polling the
   * resulting handle on the application's shared executor.
   */
  public static CompletableFuture requestAsync(@Nullable String messageText, ClientContext context, long component, ClientOptions options, Map clientIds) {
    try {
       long l2 = component ^ 0x22ca41258cd4L;
       // The derived key is split into its top 32 bits, bits 16 to 31 as a char, and its low 16
       // bits, and these are interleaved with the caller's own arguments.
       ClientHandle clientHandle = (ClientHandle) ReflectionHelper.method(5119664623696685704L, component).invoke(
         context,
         ReflectionHelper.arguments(
           messageText,
           (int)((l2 & 0xFFFFFFFF00000000L) >>> 32),
           (char)((int)(l2 << 32 >>> 48)),
           options,
           clientIds,
           (int)(l2 << 48 >>> 48)
         )
       );
       // The supplier and the application executor service go to a reflected static call whose
       // result is returned as the future, so the supplier runs off the calling thread.
       return (CompletableFuture) ReflectionHelper.method(4932710859452815985L, component).invoke(
         null,
         ReflectionHelper.arguments(
           (Supplier<ClientState>) () -> {
             try {
               // The key inside the supplier is a fixed literal, independent of component, so this
               // lookup does not vary with the caller's key.
               long l3 = 7319964383994L;
               return (ClientState) ReflectionHelper.method(8905674903859185687L, l3).invoke(clientHandle, ReflectionHelper.emptyArguments());
             } catch (InvocationTargetException e) {
               throw sneakyThrow(e.getTargetException());
             } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
             }
           },
           AppExecutorUtil.getAppExecutorService()
         )
       );
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rebuilds a long key from the int, char and int triple and starts a session future with the
   * first-run flag set to true and no prior value.
   */
  public static CompletableFuture startFuture(ClientContext clientContext, int n, @NotNull @NlsSafe ClientOptions clientOptions, char c, @NotNull @NlsSafe String string, int n2, Map map) {
    try {
       // Worked example: n = 0x1234, c = 0xABCD and n2 = 0x5678 give l = 0x1234ABCD5678; only the
       // low 16 bits of n2 survive, and c fills bits 16 to 31.
       long l = (long)n << 32 | (long)c << 48 >>> 32 | (long)n2 << 48 >>> 48;
       long l2 = l ^ 0xa9a7e2ea69aL;
       if (string == null) {
          // Code 5 reports the missing string.
          ReflectionHelper.method(8597077854825275230L, l).invoke(null, ReflectionHelper.arguments(5));
       }
       // The arguments follow the parameter order of createFuture, with true for its boolean and
       // null for its nullable string.
       return (CompletableFuture) ReflectionHelper.method(8596839168374463731L, l).invoke(
         null,
         ReflectionHelper.arguments(
           clientContext,
           clientOptions,
           true,
           null,
           (int)((l2 & 0xFFFFFFFF00000000L) >>> 32),
           (char)((int)(l2 << 32 >>> 48)),
           string,
           (int)(l2 << 48 >>> 48),
           map
         )
       );
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a fresh future at once and does the session setup later on the Swing event thread.
   */
  private static CompletableFuture createFuture(ClientContext clientContext, ClientOptions clientOptions, boolean bl, @Nullable String string, @NotNull @NlsSafe int n, char c, @NotNull @NlsSafe String string2, int n2, Map map) {
    try {
       // This rebuilt key is used only for the null check; the deferred work uses its own fixed
       // keys.
       long l = (long)n << 32 | (long)c << 48 >>> 32 | (long)n2 << 48 >>> 48;
       if (string2 == null) {
          // Code 6 reports a null string2.
          ReflectionHelper.method(-3326754570724279868L, l).invoke(null, ReflectionHelper.arguments(6));
       }
       // Within this method the future is only handed to the ResultCallback, so it completes only
       // through that callback.
       CompletableFuture completableFuture = new CompletableFuture();
       // The setup runs in invokeLater, so an exception thrown inside it surfaces on the event
       // thread, not to the caller and not in the returned future.
       SwingUtilities.invokeLater(() -> {
          try {
            // All keys inside the runnable derive from this literal rather than from l; l4 is
            // split into the same int, char and int triple as elsewhere.
            long l2 = 74027228510334L;
            long l3 = l2 ^ 0x5687008771aeL;
            long l4 = l2 ^ 0x50ce5b138e40L;
            int n3 = (int)((l4 & 0xFFFFFFFF00000000L) >>> 32);
            int n4 = (int)(l4 << 32 >>> 48);
            int n5 = (int)(l4 << 48 >>> 48);
            long l5 = l2 ^ 0x7e9b217951dfL;
            // Each call builds a new session from the caller's context and options, so sessions
            // are not shared between futures.
            ClientSessionImpl clientSessionImpl = new ClientSessionImpl(clientContext, clientOptions);
            // The callback that holds the future is attached to the session before the session is
            // passed to the second call below.
            ReflectionHelper.method(-5014423021748940707L, l2).invoke(clientSessionImpl, ReflectionHelper.arguments(n3, (char)n4, new ResultCallback(completableFuture, l3), n5));
            ReflectionHelper.method(-5014202926170381309L, l2).invoke(
              null,
              ReflectionHelper.arguments(l5, clientSessionImpl, bl, string, string2)
            );
          } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
       });
       return completableFuture;
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads the version name from the shadow ApplicationInfoImpl instance.
   */
  @NlsSafe
  private static String getAppVersion() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * Returns whether consent must still be asked for, based on a string held in the client state
   * and a reflected predicate on that state.
   */
  private static boolean isConsentRequired(long l, ClientState clientState) {
    try {
       // l2 is split into the triple that is passed to the final predicate when the argument block
       // below is built.
       long l2 = l ^ 0x4b7e07aed3e8L;
       int n = (int)((l2 & 0xFFFFFFFF00000000L) >>> 32);
       int n2 = (int)(l2 << 32 >>> 48);
       int n3 = (int)(l2 << 48 >>> 48);
       ProjectContext[] providedContexts = SessionState.current();
       Object object = clientState;
       // When no session context is present, a null clientState counts as needing consent, so true
       // is returned without any reflective call.
       if (providedContexts == null) {
          if (object == null) {
             return true;
          }
          object = ReflectionHelper.method(-522653575964345889L, l).invoke(clientState, ReflectionHelper.emptyArguments());
       }
       Object[] objectArray = providedContexts;
       invoke: {
          buildArguments: {
             if (l >= 0L) {
                if (providedContexts == null) {
                   if (object == null) {
                      return true;
                   }
                   if (l <= 0L) {
                      break invoke;
                   }
                   if (objectArray != null) {
                      break buildArguments;
                   }
                   object = ReflectionHelper.method(-522653575964345889L, l).invoke(clientState, ReflectionHelper.emptyArguments());
                }
                RemoteObject remoteObject = (RemoteObject)object;
                object = ReflectionHelper.method(-343858342075819112L, l).invoke(remoteObject, ReflectionHelper.emptyArguments());
             }
             String string = (String)object;
             // A missing string in the client state is treated as consent still required.
             if (string == null) {
                return true;
             }
          }
          // The predicate receives the triple taken from l2, split into top 32 bits, bits 16 to 31
          // and low 16 bits.
          objectArray = ReflectionHelper.arguments(n, (char)n2, n3);
       }
       boolean bl = (Boolean)ReflectionHelper.method(-522440892182205144L, l).invoke(clientState, objectArray);
       // Both branches of this conditional yield bl, so the predicate's answer is returned
       // unchanged.
       return providedContexts == null ? (!bl ? false : true) : bl;
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Takes the consents that ConsentOptions returns for the EAP feedback condition and returns one
   * from its iterator, or null when the iterator check fails.
   */
  @Nullable
  static Consent findConsent(long l) {
    try {
      ProjectContext[] providedContexts = SessionState.current();
      // getFirst() takes the first component of the getConsents result, which is used here as a
      // List.
      List list = ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
      Iterator iterator = (Iterator)ReflectionHelper.method(-5121640597612947882L, l).invoke(list, ReflectionHelper.emptyArguments());
      Object[] objectArray = providedContexts;
      if (l >= 0L) {
        if (objectArray != null) {
          return (Consent)(Object)iterator;
        }
        objectArray = ReflectionHelper.emptyArguments();
      }
      // With no session context and a non-negative key, this check runs with no arguments, and a
      // false result makes the method return null.
      boolean bl = (Boolean)ReflectionHelper.method(-5120722866888662201L, l).invoke(iterator, objectArray);
      if (!bl) {
        return null;
      }
      return (Consent)ReflectionHelper.method(-5120630181821845560L, l).invoke(iterator, ReflectionHelper.emptyArguments());
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Creates a new session from the caller's context and options read from a static field, and
   * builds a dialog for it through a reflected factory.
   */
  private static DialogWrapper createWrapper(ClientContext clientContext, ClientTarget clientTarget, @NotNull @NlsSafe long l, @NotNull @NlsSafe String string) {
    try {
       long l2 = l ^ 0x3a2a54ad903aL;
       if (string == null) {
          // Code 7 reports the missing string.
          ReflectionHelper.method(6729997986719331701L, l).invoke(null, ReflectionHelper.arguments(7));
       }
       return (DialogWrapper) ReflectionHelper.method(6729546485281351700L, l).invoke(
         null,
         ReflectionHelper.arguments(
           l2,
           new ClientSessionImpl(clientContext, (ClientOptions) ReflectionHelper.field(6779465274294871172L, l).get(null)),
           clientTarget,
           string
         )
       );
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Asks a reflected configurer to build a session dialog for the registry and target, passing a
   * supplier so the dialog is created only when the configurer needs it.
   */
  private static DialogWrapper createDialog(long context, ActionRegistry registry, @NotNull @NlsSafe ClientTarget clientTarget, @NotNull @NlsSafe String string) {
    try {
      long l2 = context ^ 0x5789cde577e7L;
      if (SessionState.current() == null && string == null) {
        // Code 8 is raised only when no session context is present and the string is null.
        ReflectionHelper.method(-3647920468304698033L, context).invoke(null, ReflectionHelper.arguments(8));
      }
      // The argument order (text, supplier, key) matches the parameters of configureDialog.
      return (DialogWrapper) ReflectionHelper.method(-3651543819878053726L, context).invoke(
        null,
        ReflectionHelper.arguments(
          string,
          (Supplier<DialogWrapper>) () -> {
            // The dialog's key triple comes from a fixed pair of literals, so it does not depend
            // on the context key.
            long l3 = 0x42ff71eb89aaL ^ 0x2942ac30383fL;
            return new SessionDialog((int)(l3 >>> 32), registry, (char)((int)(l3 << 32 >>> 48)), clientTarget, (int)(l3 << 48 >>> 48), string);
          },
          l2
        )
      );
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rebuilds the long key from the triple and has the configurer build a consent notice dialog for
   * the given consent.
   */
  private static DialogWrapper createConsentDialog(@NotNull @NlsSafe int n, char c, int n2, @NotNull @NlsSafe String string, Consent consent) {
    try {
       long l = (long)n << 32 | (long)c << 48 >>> 32 | (long)n2 << 48 >>> 48;
       long l2 = l ^ 0x30b17b56cc22L;
       long l3 = l2;
       // Code 9 is raised only when no session context is present and the string is null.
       if (SessionState.current() == null && string == null) {
          ReflectionHelper.method(8546315393422188170L, l).invoke(null, ReflectionHelper.arguments(9));
       }
       return (DialogWrapper) ReflectionHelper.method(8545152611380556647L, l).invoke(
         null,
         ReflectionHelper.arguments(
           string,
           (Supplier<DialogWrapper>) () -> new ConsentNoticeDialog(0x7fa4b829894aL ^ 0x53fce2b72c1aL, string, consent),
           l3
         )
       );
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Gets the dialog from the supplier and applies the same fixed size, background, non-resizable
   * setting, title and close listener to it.
   */
  private static DialogWrapper configureDialog(@NotNull @NlsSafe String string, @NotNull Supplier supplier, long component) {
    try {
       ProjectContext[] providedContexts = SessionState.current();
       // Code 10 is raised only for a positive key; code 11 below covers a null supplier.
       if (component > 0L && string == null) {
          ReflectionHelper.method(-4992050931081735512L, component).invoke(null, ReflectionHelper.arguments(10));
       }
       Object object = supplier;
       if (providedContexts == null) {
          if (object == null) {
             ReflectionHelper.method(-4992050931081735512L, component).invoke(null, ReflectionHelper.arguments(11));
          }
          // With no session context, the dialog comes from a no-argument reflected call on the
          // supplier.
          object = ReflectionHelper.method(-5056521844408705348L, component).invoke(supplier, ReflectionHelper.emptyArguments());
       }
       DialogWrapper dialogWrapper = (DialogWrapper)object;
       // The dialog is fixed at 600 by 500 and made non-resizable below, so users cannot change
       // that size.
       dialogWrapper.setSize(600, 500);
       // The content panel and root pane both receive the theme background so no part of the
       // dialog shows a different colour.
       dialogWrapper.getContentPanel().setBackground(JBColor.background());
       dialogWrapper.getRootPane().setBackground(JBColor.background());
       dialogWrapper.setResizable(false);
       // The message key comes from decodeString, whose table index and unscrambling key both
       // depend on the low 32 bits of component; string fills the message's parameter.
       dialogWrapper.setTitle(IdeBundle.message(decodeString(1427745510 - 14028, 1427745510 - 16586, (int)component), new Object[]{string}));
       // The listener is added last, after the dialog is fully set up, and receives the dialog
       // itself.
       dialogWrapper.getWindow().addWindowListener(new WindowCloseListener(dialogWrapper));
       return dialogWrapper;
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Waits for the handle's result with a fixed key and returns it as a ClientState.
   */
  private static ClientState awaitResult(ClientHandle clientHandle) {
    try {
      long l = 8943213986416L;
      // The wait is capped at 30000 milliseconds, which is 30 seconds.
      return (ClientState) ReflectionHelper.method(-4387171964961935629L, l).invoke(
        clientHandle,
        ReflectionHelper.arguments(30000L, TimeUnit.MILLISECONDS)
      );
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Takes a finished ClientState and either starts another session future or turns the state into
   * a finished stage.
   */
  private static CompletionStage chainCompletion(ClientContext clientContext, ClientOptions clientOptions, String string, Map map, ClientState clientState) {
    try {
       long l = 130735405390926L;
       // l2 feeds the reflected predicate, and l3 is split into the triple for the follow-up
       // future.
       long l2 = l ^ 0x2db6025e26e4L;
       long l3 = l ^ 0x60d50aa60f8eL;
       int n = (int)((l3 & 0xFFFFFFFF00000000L) >>> 32);
       int n2 = (int)(l3 << 32 >>> 48);
       int n3 = (int)(l3 << 48 >>> 48);
       ClientState clientState2 = clientState;
       if (SessionState.current() == null) {
          // With no session context, if the reflected predicate accepts the state, a value from
          // the state becomes the nullable string of a new future.
          if ((Boolean) ReflectionHelper.method(-2424560691984591854L, l).invoke(null, ReflectionHelper.arguments(l2, clientState2))) {
             Object object = ReflectionHelper.method(-2423627805411277327L, l).invoke(clientState2, ReflectionHelper.emptyArguments());
             // This follows createFuture's parameter order with the boolean set to false, unlike
             // startFuture, which passes true.
             return (CompletableFuture) ReflectionHelper.method(-2424500227423111705L, l).invoke(
               null,
               ReflectionHelper.arguments(
                 clientContext, clientOptions, false, object, n, (char)n2, string, n3, map
               )
             );
          }
       }
       // This branch is also taken whenever a session context is present, and the state alone goes
       // to the reflected call.
       return (CompletableFuture) ReflectionHelper.method(-2423545190607106671L, l).invoke(
         null,
         ReflectionHelper.arguments(clientState2)
       );
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a message from table strings chosen by code and always throws it as an
   * IllegalArgumentException; it never returns normally.
   */
  private static void throwFormatted(int code) {
    long l = 36790255276499L;
    ProjectContext[] providedContexts = SessionState.current();
    // The format string and every argument come from decodeString with the same third argument,
    // the low 32 bits of l.
    String string2 = decodeString(434628120 - (char)-14156, 434628120 - (char)-15465, (int)l);
    Object[] objectArray = new Object[3];
    // When a session context is present, slots 0 and 2 stay null and only slot 1 is filled.
    if (providedContexts == null) {
      // Slot 0 has two choices: one for code 11 and one shared by all other codes.
      if (code == 11) {
        objectArray[0] = decodeString(434628120 - (char)-14158, -434628120 - -(char)-12382, (int)l);
      } else {
        objectArray[0] = decodeString(434628120 - (char)-14159, -434628120 - -(char)-29634, (int)l);
      }
    }
    objectArray[1] = decodeString(434628120 - (char)-14153, -434628120 - -(char)-13811, (int)l);
    if (providedContexts == null) {
      // Codes 7 and 8 share one text, as do 10 and 11, and any code outside 1 to 11, including 0,
      // falls to the default entry.
      switch (code) {
        case 1: {
          objectArray[2] = decodeString(434628120 - (char)-14155, 434628120 - (char)-19206, (int)l);
          break;
        }
        case 2: {
          objectArray[2] = decodeString(434628120 - (char)-14154, 434628120 - (char)-16749, (int)l);
          break;
        }
        case 3: {
          objectArray[2] = decodeString(434628120 - (char)-14165, 434628120 - (char)-26248, (int)l);
          break;
        }
        case 4: {
          objectArray[2] = decodeString(434628120 - (char)-14164, -434628120 - -(char)-17712, (int)l);
          break;
        }
        case 5: {
          objectArray[2] = decodeString(434628120 - (char)-14167, -434628120 - -27951, (int)l);
          break;
        }
        case 6: {
          objectArray[2] = decodeString(434628120 - (char)-14166, -434628120 - -(char)-24219, (int)l);
          break;
        }
        case 7:
        case 8: {
          objectArray[2] = decodeString(434628120 - (char)-14161, -434628120 - -(char)-14672, (int)l);
          break;
        }
        case 9: {
          objectArray[2] = decodeString(434628120 - (char)-14160, 434628120 - (char)-16467, (int)l);
          break;
        }
        case 10:
        case 11: {
          objectArray[2] = decodeString(434628120 - (char)-14163, 434628120 - (char)-14015, (int)l);
          break;
        }
        default: {
          objectArray[2] = decodeString(434628120 - (char)-14152, -434628120 - -(char)-26688, (int)l);
          break;
        }
      }
    }
    // String.format fills the format string with the three slots in order.
    throw new IllegalArgumentException(String.format(string2, objectArray));
  }

  // Lazily decrypts an entry of the string table and caches it.
  private static String decodeString(int i, int i2, int i3) {
    // Worked example: if the low 16 bits of i ^ i3 are 0xCCB6, the index is 0, and 0xCCB7 gives 1;
    // the result must land in 0 to 14 to fit the table.
    int index = (i ^ i3 ^ 0xFFFFCCB6) & 0xFFFF;  // Extract lower 16 bits
    if (stringCache[index] == null) {
      int seed;
      // Every entry must have at least one character, because the first one selects the seed.
      char[] encoded = strings[index].toCharArray();

      // The seed comes from a 256-way lookup on the low byte of the first scrambled character, and
      // that character is itself unscrambled again at position 0 below.
      switch (encoded[0] & 0xFF) {
        case 0: seed = 1; break;
        case 1: seed = 86; break;
        case 2: seed = 39; break;
        case 3: seed = 171; break;
        case 4: seed = 23; break;
        case 5: seed = 199; break;
        case 6: seed = 13; break;
        case 7: seed = 40; break;
        case 8: seed = 63; break;
        case 9: seed = 22; break;
        case 10: seed = 12; break;
        case 11: seed = 243; break;
        case 12: seed = 79; break;
        case 13: seed = 178; break;
        case 14: seed = 64; break;
        case 15: seed = 33; break;
        case 16: seed = 203; break;
        case 17: seed = 108; break;
        case 18: seed = 134; break;
        case 19: seed = 150; break;
        case 20: seed = 18; break;
        case 21: seed = 145; break;
        case 22: seed = 46; break;
        case 23: seed = 32; break;
        case 24: seed = 73; break;
        case 25: seed = 198; break;
        case 26: seed = 103; break;
        case 27: seed = 93; break;
        case 28: seed = 70; break;
        case 29: seed = 245; break;
        case 30: seed = 247; break;
        case 31: seed = 52; break;
        case 32: seed = 21; break;
        case 33: seed = 169; break;
        case 34: seed = 201; break;
        case 35: seed = 98; break;
        case 36: seed = 224; break;
        case 37: seed = 36; break;
        case 38: seed = 158; break;
        case 39: seed = 26; break;
        case 40: seed = 100; break;
        case 41: seed = 58; break;
        case 42: seed = 104; break;
        case 43: seed = 207; break;
        case 44: seed = 165; break;
        case 45: seed = 167; break;
        case 46: seed = 60; break;
        case 47: seed = 212; break;
        case 48: seed = 215; break;
        case 49: seed = 230; break;
        case 50: seed = 3; break;
        case 51: seed = 218; break;
        case 52: seed = 62; break;
        case 53: seed = 142; break;
        case 54: seed = 71; break;
        case 55: seed = 174; break;
        case 56: seed = 54; break;
        case 57: seed = 131; break;
        case 58: seed = 168; break;
        case 59: seed = 117; break;
        case 60: seed = 125; break;
        case 61: seed = 161; break;
        case 62: seed = 181; break;
        case 63: seed = 239; break;
        case 64: seed = 66; break;
        case 65: seed = 8; break;
        case 66: seed = 17; break;
        case 67: seed = 121; break;
        case 68: seed = 152; break;
        case 69: seed = 240; break;
        case 70: seed = 154; break;
        case 71: seed = 146; break;
        case 72: seed = 253; break;
        case 73: seed = 94; break;
        case 74: seed = 127; break;
        case 75: seed = 6; break;
        case 76: seed = 126; break;
        case 77: seed = 229; break;
        case 78: seed = 206; break;
        case 79: seed = 29; break;
        case 80: seed = 214; break;
        case 81: seed = 237; break;
        case 82: seed = 35; break;
        case 83: seed = 208; break;
        case 84: seed = 67; break;
        case 85: seed = 81; break;
        case 86: seed = 219; break;
        case 87: seed = 251; break;
        case 88: seed = 5; break;
        case 89: seed = 222; break;
        case 90: seed = 192; break;
        case 91: seed = 116; break;
        case 92: seed = 50; break;
        case 93: seed = 186; break;
        case 94: seed = 225; break;
        case 95: seed = 211; break;
        case 96: seed = 193; break;
        case 97: seed = 196; break;
        case 98: seed = 242; break;
        case 99: seed = 173; break;
        case 100: seed = 255; break;
        case 101: seed = 236; break;
        case 102: seed = 185; break;
        case 103: seed = 162; break;
        case 104: seed = 144; break;
        case 105: seed = 102; break;
        case 106: seed = 61; break;
        case 107: seed = 170; break;
        case 108: seed = 95; break;
        case 109: seed = 128; break;
        case 110: seed = 177; break;
        case 111: seed = 91; break;
        case 112: seed = 9; break;
        case 113: seed = 53; break;
        case 114: seed = 37; break;
        case 115: seed = 195; break;
        case 116: seed = 25; break;
        case 117: seed = 209; break;
        case 118: seed = 249; break;
        case 119: seed = 24; break;
        case 120: seed = 109; break;
        case 121: seed = 234; break;
        case 122: seed = 187; break;
        case 123: seed = 4; break;
        case 124: seed = 254; break;
        case 125: seed = 113; break;
        case 126: seed = 10; break;
        case 127: seed = 159; break;
        case 128: seed = 56; break;
        case 129: seed = 69; break;
        case 130: seed = 143; break;
        case 131: seed = 157; break;
        case 132: seed = 72; break;
        case 133: seed = 51; break;
        case 134: seed = 20; break;
        case 135: seed = 55; break;
        case 136: seed = 204; break;
        case 137: seed = 111; break;
        case 138: seed = 191; break;
        case 139: seed = 38; break;
        case 140: seed = 175; break;
        case 141: seed = 148; break;
        case 142: seed = 41; break;
        case 143: seed = 2; break;
        case 144: seed = 210; break;
        case 145: seed = 83; break;
        case 146: seed = 232; break;
        case 147: seed = 19; break;
        case 148: seed = 248; break;
        case 149: seed = 141; break;
        case 150: seed = 101; break;
        case 151: seed = 221; break;
        case 152: seed = 136; break;
        case 153: seed = 88; break;
        case 154: seed = 14; break;
        case 155: seed = 130; break;
        case 156: seed = 132; break;
        case 157: seed = 43; break;
        case 158: seed = 188; break;
        case 159: seed = 120; break;
        case 160: seed = 172; break;
        case 161: seed = 213; break;
        case 162: seed = 223; break;
        case 163: seed = 118; break;
        case 164: seed = 42; break;
        case 165: seed = 30; break;
        case 166: seed = 99; break;
        case 167: seed = 87; break;
        case 168: seed = 166; break;
        case 169: seed = 138; break;
        case 170: seed = 228; break;
        case 171: seed = 74; break;
        case 172: seed = 92; break;
        case 173: seed = 27; break;
        case 174: seed = 31; break;
        case 175: seed = 28; break;
        case 176: seed = 90; break;
        case 177: seed = 7; break;
        case 178: seed = 139; break;
        case 179: seed = 176; break;
        case 180: seed = 80; break;
        case 181: seed = 180; break;
        case 182: seed = 15; break;
        case 183: seed = 163; break;
        case 184: seed = 122; break;
        case 185: seed = 45; break;
        case 186: seed = 129; break;
        case 187: seed = 97; break;
        case 188: seed = 147; break;
        case 189: seed = 49; break;
        case 190: seed = 156; break;
        case 191: seed = 112; break;
        case 192: seed = 246; break;
        case 193: seed = 182; break;
        case 194: seed = 197; break;
        case 195: seed = 96; break;
        case 196: seed = 114; break;
        case 197: seed = 137; break;
        case 198: seed = 205; break;
        case 199: seed = 11; break;
        case 200: seed = 106; break;
        case 201: seed = 124; break;
        case 202: seed = 133; break;
        case 203: seed = 179; break;
        case 204: seed = 200; break;
        case 205: seed = 140; break;
        case 206: seed = 76; break;
        case 207: seed = 252; break;
        case 208: seed = 57; break;
        case 209: seed = 231; break;
        case 210: seed = 44; break;
        case 211: seed = 233; break;
        case 212: seed = 164; break;
        case 213: seed = 189; break;
        case 214: seed = 115; break;
        case 215: seed = 82; break;
        case 216: seed = 226; break;
        case 217: seed = 241; break;
        case 218: seed = 77; break;
        case 219: seed = 153; break;
        case 220: seed = 155; break;
        case 221: seed = 250; break;
        case 222: seed = 105; break;
        case 223: seed = 110; break;
        case 224: seed = 135; break;
        case 225: seed = 84; break;
        case 226: seed = 34; break;
        case 227: seed = 65; break;
        case 228: seed = 227; break;
        case 229: seed = 0; break;
        case 230: seed = 78; break;
        case 231: seed = 216; break;
        case 232: seed = 184; break;
        case 233: seed = 190; break;
        case 234: seed = 47; break;
        case 235: seed = 183; break;
        case 236: seed = 123; break;
        case 237: seed = 48; break;
        case 238: seed = 151; break;
        case 239: seed = 59; break;
        case 240: seed = 119; break;
        case 241: seed = 202; break;
        case 242: seed = 75; break;
        case 243: seed = 85; break;
        case 244: seed = 160; break;
        case 245: seed = 89; break;
        case 246: seed = 107; break;
        case 247: seed = 16; break;
        case 248: seed = 194; break;
        case 249: seed = 244; break;
        case 250: seed = 235; break;
        case 251: seed = 68; break;
        case 252: seed = 149; break;
        case 253: seed = 217; break;
        case 254: seed = 238; break;
        default: seed = 220; break;
      }

      // Separate running keys for even and odd positions, both derived from the parameters and the seed
      int mixed = i2 ^ i3;
      // Worked example: if the low byte of mixed is 16 and the seed is 40, then 16 - 40 = -24,
      // which wraps to 232.
      int evenKey = (mixed & 0xFF) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd-position key uses bits 8 to 15 of mixed, minus the same seed, wrapped into 0 to
      // 255.
      int oddKey = ((mixed & 0xFFFF) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Decryption loop
      for (int s = 0, m = encoded.length; s < m; s++) {
        if (s % 2 == 0) {
          // Each key stays within 0 to 255, so only the low byte of each character changes.
          encoded[s] = (char)(encoded[s] ^ evenKey);
          // Within 8 bits this rotates the key left by 5 and mixes in the unscrambled character,
          // so entries must be processed in order from index 0; for example, key 128 becomes 16
          // before the XOR.
          evenKey = (evenKey << 5 | evenKey >>> 3) ^ encoded[s];
          evenKey &= 0xFF;
        } else {
          encoded[s] = (char)(encoded[s] ^ oddKey);
          oddKey = (oddKey << 5 | oddKey >>> 3) ^ encoded[s];
          oddKey &= 0xFF;
        }
      }
      // The cache is keyed only by index, so the key used on first decoding fixes the cached text,
      // and later calls with other i2 or i3 values get that same text.
      stringCache[index] = new String(encoded).intern();
    }
    return stringCache[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable passes through unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
