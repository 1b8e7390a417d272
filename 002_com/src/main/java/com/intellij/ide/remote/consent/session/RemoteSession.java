/*
 * Sets up a remote session object whose constructor builds a titled request with zero or one
 * callback, stores that request and an application service into properties inherited from
 * PropertyProxy, registers an action handler and binds a text function between two properties.
 * Every method and field it touches is resolved at run time by ReflectionHelper from a numeric id
 * plus a key derived from the three constructor key parts, so the same key must reach each lookup.
 * Static helpers inspect or close the focused dialog, look up a runnable by request id, build a
 * deferred IDE action runnable and build a project data context from the focused window. Strings
 * come from a table filled once in the static initializer and decoded on demand by decrypt, which
 * caches each result. Throwables from reflective calls are rethrown unchanged through
 * rethrowUnchecked.
 */
package com.intellij.ide.remote.consent.session;

import com.intellij.ide.DataManager;
import com.intellij.ide.remote.ApplicationService;
import com.intellij.ide.consent.ActionHandler;
import com.intellij.ide.remote.session.ActionRequest;
import com.intellij.ide.consent.ConsentDialog;
import com.intellij.ide.consent.Model;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionUiKind;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.ex.ActionUtil;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.util.PlatformUtils;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The reflective setters and the binding call in the constructor are invoked with this as the
 * receiver, so they act on the PropertyProxy state of the instance being built.
 */
class RemoteSession extends PropertyProxy implements RemoteRunnable {
  /**
   * Declared final without an initializer and assigned at the end of the static block, after the
   * string tables are ready.
   */
  private static final @NotNull Logger log;

  RemoteSession(int keyHigh, char keyMiddle, int keyLow, @NotNull ApplicationService service, @NotNull ActionHandler actionHandler) {
    // The same combined key is computed twice because a call to super must come first. The model
    // is read from a static field, and the key XORed with a constant is passed along as the
    // superclass's own key.
    super(model(key(keyHigh, keyMiddle, keyLow)), key(keyHigh, keyMiddle, keyLow) ^ 0x7ab5314abae2L);
    long zoneId = key(keyHigh, keyMiddle, keyLow);
    long runnableKey = zoneId ^ 0x135c969521cfL;
    long messageKey = zoneId ^ 0x6120f46c205eL;
    // These three lines split messageKey the way key() combines it: bits 32 to 63, bits 16 to 31,
    // and bits 0 to 15. The parts are later passed as int, char and int to the argument builder.
    int messageKeyHigh = (int)(messageKey >>> 32);
    int messageKeyMiddle = (int)(messageKey << 32 >>> 48);
    int messageKeyLow = (int)(messageKey << 48 >>> 48);
    long propertyKey = zoneId ^ 0x41aebd1f3c73L;
    long bindingKey = zoneId ^ 0x4e1e5ab07e76L;
    try {
      // The runnable comes from a static reflective call and may be null. Null means the request
      // gets no callback at all, not a callback that does nothing.
      Object[] runnableArguments = ReflectionHelper.arguments(decrypt(-525459630 - -19262, 525459630 - 7653, (int)zoneId), runnableKey);
      Method runnableMethod = ReflectionHelper.findMethod(-2910969868211464043L, zoneId);
      Runnable runnable = (Runnable)invoke(runnableMethod, null, runnableArguments);

      ActionCallback2 callback2;
      if (runnable != null) {
        Object[] textArguments = ReflectionHelper.arguments(messageKeyHigh, (char)messageKeyMiddle, messageKeyLow,
                                                            decrypt(-525459630 - -19263, 525459630 - 12938, (int)zoneId), new Object[0]);
        Method textMethod = ReflectionHelper.findMethod(-3093605901244651101L, zoneId);
        String text = (String)invoke(textMethod, null, textArguments);
        // The callback ignores its argument. It first runs a separate static call built from a
        // fixed key rather than zoneId, then the runnable, so that step always comes before the
        // runnable's work.
        callback2 = new ActionCallback2(text, ignored -> {
          try {
            long lambdaKey = 1070782702367L;
            Object[] closeArguments = ReflectionHelper.arguments(lambdaKey ^ 0x73e89eab315aL);
            Method closeMethod = ReflectionHelper.findMethod(6984569252750016763L, lambdaKey);
            invoke(closeMethod, null, closeArguments);
            runnable.run();
          }
          catch (Throwable t) {
            // Whatever the close step or the runnable throws leaves the callback unwrapped.
            throw rethrowUnchecked(t);
          }
        });
      }
      else {
        callback2 = null;
      }

      // The request receives either an empty array or an array with exactly one callback, never an
      // array that holds a null.
      ActionCallback2[] callbacks = callback2 != null ? new ActionCallback2[]{callback2} : new ActionCallback2[0];

      // The title uses the same method id as the text above and differs only in the decrypted
      // string argument.
      Object[] titleArguments = ReflectionHelper.arguments(messageKeyHigh, (char)messageKeyMiddle, messageKeyLow,
                                                           decrypt(-525459630 - -19264, 525459630 + 5363, (int)zoneId), new Object[0]);
      Method titleMethod = ReflectionHelper.findMethod(-3093605901244651101L, zoneId);
      String title = (String)invoke(titleMethod, null, titleArguments);
      // The request is built only after title and callbacks exist, because both are passed to its
      // constructor.
      ActionRequest request = new ActionRequest(title, false, callbacks);

      // The first argument is a property handle read from a static field. The same setter id is
      // used again below with a different handle, so the handle decides which property receives
      // the value.
      Object[] requestArguments = ReflectionHelper.arguments(ReflectionHelper.findField(-3024990647098990568L, zoneId).get(null), request, propertyKey);
      Method requestSetter = ReflectionHelper.findMethod(-3006933443542375710L, zoneId);
      invoke(requestSetter, this, requestArguments);

      Object[] serviceArguments = ReflectionHelper.arguments(ReflectionHelper.findField(-3022873748920852078L, zoneId).get(null), service, propertyKey);
      Method serviceSetter = ReflectionHelper.findMethod(-3006933443542375710L, zoneId);
      invoke(serviceSetter, this, serviceArguments);

      // The target handle is read from the same field id that the service setter used, so the
      // binding below targets the property that now holds the service.
      Object source = ReflectionHelper.findField(-2959748469148074311L, zoneId).get(null);
      Object target = ReflectionHelper.findField(-3022873748920852078L, zoneId).get(null);

      // The handler is registered through a static call, not on this instance.
      Object[] handlerArguments = ReflectionHelper.arguments(actionHandler);
      Method handlerMethod = ReflectionHelper.findMethod(-2957239840050036319L, zoneId);
      invoke(handlerMethod, null, handlerArguments);

      // The binding function delegates to actionHandler.getText, so text shown for the bound value
      // is computed by the handler each time the binding applies it.
      Object[] bindingArguments = ReflectionHelper.arguments(source, target,
                                                             (Function<ApplicationService, String>)value -> actionHandler.getText(value),
                                                             bindingKey);
      Method bindingMethod = ReflectionHelper.findMethod(-2961406283263389772L, zoneId);
      invoke(bindingMethod, this, bindingArguments);
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Combines the three key parts into one long value.
   */
  private static long key(int keyHigh, char keyMiddle, int keyLow) {
    // Example: key(0x12, (char)0x41, 0x7) gives 0x0000001200410007. keyHigh fills bits 32 to 63,
    // keyMiddle bits 16 to 31, and only the low 16 bits of keyLow survive in bits 0 to 15.
    return (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
  }

  /**
   * Called inside the super() arguments, so it must be static and must not depend on instance
   * state.
   */
  private static Model model(long zoneId) {
    try {
      return (Model)ReflectionHelper.findField(-2958109865024431425L, zoneId).get(null);
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Invokes the method reflectively and rethrows the exception thrown by the invoked method itself.
   */
  private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
    // Unwrapping lets each caller's catch see the exception the target actually threw. Reflection
    // errors such as IllegalAccessException still propagate as they are.
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Returns null when the primary flag is zero and the focused dialog is not a ConsentDialog.
   * Otherwise it asks the focused dialog, through a reflective boolean method, for the answer and
   * returns it boxed.
   */
  private static @Nullable Boolean isFocusedDialogOfType(long zoneId) {
    try {
      // The dialog key is split into three parts with the same bit layout used in the constructor.
      long dialogKey = zoneId ^ 0x19973b1dea00L;
      int dialogKeyHigh = (int)(dialogKey >>> 32);
      int dialogKeyMiddle = (int)(dialogKey << 32 >>> 48);
      int dialogKeyLow = (int)(dialogKey << 48 >>> 48);
      int bitConversation = RemoteFlags.primaryFlag();
      DialogWrapper focusedDialog = DialogWrapper.findInstanceFromFocus();
      if (bitConversation == 0 && !(focusedDialog instanceof ConsentDialog)) {
        return null;
      }
      var focusedConsentDialog = (ConsentDialog)focusedDialog;
      Object[] arguments = ReflectionHelper.arguments(dialogKeyHigh, (char)dialogKeyMiddle, dialogKeyLow);
      Method method = ReflectionHelper.findMethod(4717723531247123505L, zoneId);
      boolean result = (Boolean)invoke(method, focusedConsentDialog, arguments);
      return result;
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * A reflective check runs first, and only an explicit FALSE stops the close. Null or TRUE
   * continues.
   */
  private static void closeFocusedDialog(long zoneId) {
    try {
      long checkKey = zoneId ^ 0x4769a5eb10d2L;
      int bitConversation = RemoteFlags.primaryFlag();
      Object[] arguments = ReflectionHelper.arguments(checkKey);
      Method method = ReflectionHelper.findMethod(5884724106678677303L, zoneId);
      Boolean check = (Boolean)invoke(method, null, arguments);
      if (Boolean.FALSE.equals(check)) {
        return;
      }

      DialogWrapper focusedDialog = DialogWrapper.findInstanceFromFocus();
      // The exit code starts as the primary flag's value. For a non-negative zoneId it is replaced
      // by 0, after returning early when the flag is zero and no dialog has focus.
      int exitCode = bitConversation;
      if (zoneId >= 0L) {
        if (bitConversation == 0 && focusedDialog == null) {
          return;
        }
        exitCode = 0;
      }
      // Passes true as the second close argument. A negative zoneId skips the focused-dialog null
      // check above.
      focusedDialog.close(exitCode, true);
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Resolves a runnable for requestId through a static reflective call. Any Exception is logged
   * through a logger read from a static field and turns into a null result. Errors that are not
   * Exceptions reach the outer catch and are rethrown.
   */
  private static @Nullable Runnable findRunnable(@NotNull String requestId, long zoneId) {
    try {
      long requestKey = zoneId ^ 0x49d88c5a9031L;
      Exception failure;
      try {
        Object[] arguments = ReflectionHelper.arguments(requestKey, requestId);
        Method method = ReflectionHelper.findMethod(-699535413866542749L, zoneId);
        return (Runnable)invoke(method, null, arguments);
      }
      catch (Exception e) {
        // The failure is saved and logged outside the inner try, so an exception raised while
        // logging is not caught as a lookup failure.
        failure = e;
      }
      ((Logger)ReflectionHelper.findField(-699543774834426856L, zoneId).get(null)).error(failure);
      return null;
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Returns null whenever the action should not run. When it does return a runnable, that runnable
   * performs the action later with an event that was already created and, on some paths, already
   * updated.
   */
  private static @Nullable Runnable createActionRunnable(long zoneId, @NotNull String actionId) {
    try {
      long clientKey = zoneId ^ 0x3ec67141271cL;
      long contextKey = zoneId ^ 0x6a30d802e969L;
      int bitComplaintsProcessor = RemoteFlags.primaryFlag();

      // Only a positive zoneId requires an application instance.
      if (zoneId > 0L && ApplicationManager.getApplication() == null) {
        return null;
      }

      // For a positive zoneId with a zero flag, a JetBrains client returns null at once, and
      // otherwise a reflective check decides, where only FALSE skips. On every other path, skip is
      // simply whether this is a JetBrains client.
      boolean skip = PlatformUtils.isJetBrainsClient();
      if (zoneId > 0L && bitComplaintsProcessor == 0) {
        if (skip) {
          return null;
        }
        Object[] arguments = ReflectionHelper.arguments(clientKey);
        Method method = ReflectionHelper.findMethod(7378238464345020665L, zoneId);
        Boolean check = (Boolean)invoke(method, null, arguments);
        skip = Boolean.FALSE.equals(check);
      }
      if (skip) {
        return null;
      }

      // getAction returns null for an unknown id. For a non-negative zoneId that null ends the
      // method, and otherwise the data context comes from a reflective call.
      AnAction action = ActionManager.getInstance().getAction(actionId);
      // On a negative zoneId contextSource stays the action object, which is then cast to
      // DataContext below.
      Object contextSource = action;
      if (zoneId >= 0L) {
        if (action == null) {
          return null;
        }
        Object[] arguments = ReflectionHelper.arguments(contextKey);
        Method method = ReflectionHelper.findMethod(7384582027345006377L, zoneId);
        contextSource = invoke(method, null, arguments);
      }

      DataContext conf = (DataContext)contextSource;
      if (conf == null) {
        return null;
      }

      // Built with ActionUiKind.NONE and a decrypted place string. The same event object is reused
      // when the returned runnable runs.
      AnActionEvent event = AnActionEvent.createEvent(action, conf, null,
                                                      decrypt(-94239330 - 10801, -94239330 - 3195, (int)zoneId), ActionUiKind.NONE, null);

      // The enabled-and-visible check applies when zoneId is negative or the flag is zero. Only a
      // non-negative zoneId refreshes the presentation with updateAction before it is checked.
      if (zoneId < 0L || bitComplaintsProcessor == 0) {
        if (zoneId >= 0L) {
          ActionUtil.updateAction(action, event);
        }
        if (!event.getPresentation().isEnabledAndVisible()) {
          return null;
        }
      }

      // Performing the action is deferred to the caller, and nothing runs until the runnable is
      // invoked.
      return () -> ActionUtil.performAction(action, event);
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * The secondary flag picks the path. When it is non-zero, the project comes from the data
   * context of the most recently focused window, and a null window leaves it null.
   */
  private static @Nullable DataContext getFocusedProjectContext(long zoneId) {
    int bitEmpty = RemoteFlags.secondaryFlag();
    Project active = null;
    Window window = WindowManager.getInstance().getMostRecentFocusedWindow();
    if (bitEmpty == 0 || window != null) {
      // When the flag is zero, the window reference itself is taken as the result and cast to
      // Project.
      Object found = window;
      if (bitEmpty != 0) {
        found = CommonDataKeys.PROJECT.getData(DataManager.getInstance().getDataContext(window));
      }
      active = (Project)found;
    }
    if (zoneId >= 0L && bitEmpty != 0 && active == null) {
      // Falls back to an open project when the focused window has none.
      Project[] projects = ProjectManager.getInstance().getOpenProjects();
      // For a positive zoneId with no open projects, null is returned. Otherwise index 0 is used
      // for a positive zoneId, and the flag value as the index for zero.
      if (zoneId > 0L && projects.length == 0) {
        return null;
      }
      active = projects[zoneId > 0L ? 0 : bitEmpty];
    }
    // Disposal is checked only on the non-zero flag path, so a disposed project never yields a
    // context there.
    if (bitEmpty != 0 && active.isDisposed()) {
      return null;
    }
    return SimpleDataContext.getProjectContext(active);
  }

  /**
   * Holds 12 entries produced by decodeChunk in the static block. decrypt reads an entry only when
   * its cache slot is empty.
   */
  private static final @NotNull String @NotNull [] encryptedStrings;

  /**
   * A cache parallel to encryptedStrings. A slot stays null until decrypt first fills it, and
   * after that it is returned as is.
   */
  private static final @NotNull String @NotNull [] decryptedStrings;

  // Decodes the encrypted string table from its chunked blobs.
  static {
    // The table has a fixed size of 12, and each decoded chunk takes the next index.
    String[] strings = new String[12];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    int chunkLength = 26;
    // Starts at -1 because the loop increments before reading, and each later increment skips the
    // length character that follows a chunk.
    int position = -1;
    int chunkKey = 108;
    boolean secondBlob = false;
    while (true) {
      position++;
      strings[count++] = decodeChunk(blob.substring(position, position + chunkLength), chunkKey);
      position += chunkLength;
      // The character right after a chunk gives the next chunk's length. Once the first blob runs
      // out, parsing switches once to a second blob with its own first length and key, and the
      // loop stops when the second blob is exhausted.
      if (position < blobLength) {
        chunkLength = blob.charAt(position);
      }
      else if (!secondBlob) {
        blob = "";
        blobLength = blob.length();
        chunkLength = 21;
        position = -1;
        chunkKey = 91;
        secondBlob = true;
      }
      else {
        break;
      }
    }
    encryptedStrings = strings;
    decryptedStrings = new String[12];
    // Assigned last so the final field is set exactly once during class initialization.
    log = Logger.getInstance(RemoteSession.class);
  }

  /**
   * XORs each character with chunkKey combined with one of seven masks, chosen by index modulo 7,
   * so the pattern repeats every seven characters. The result is interned.
   */
  private static String decodeChunk(String chunk, int chunkKey) {
    char[] chars = chunk.toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0: mask = 92; break;
        case 1: mask = 77; break;
        case 2: mask = 12; break;
        case 3: mask = 80; break;
        case 4: mask = 117; break;
        case 5: mask = 41; break;
        default: mask = 74;
      }
      chars[index] = (char)(chars[index] ^ (chunkKey ^ mask));
      index++;
    }
    while (index < chars.length);
    return new String(chars).intern();
  }

  /**
   * Decrypts an entry of the string table and caches the result.
   */
  private static String decrypt(int index, int seed, int key) {
    // Only the low 16 bits of index ^ key ^ constant choose the slot. The cache is keyed by slot
    // alone, so a later call that reaches a filled slot gets the cached string whatever its seed.
    int slot = (index ^ key ^ 0xffffbee5) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();

      int shift;
      // The low byte of the first stored character picks a shift from a fixed 256-entry table. It
      // is read before that character is itself decoded.
      switch (chars[0] & 0xff) {
        case 0: shift = 160; break;
        case 1: shift = 246; break;
        case 2: shift = 12; break;
        case 3: shift = 146; break;
        case 4: shift = 64; break;
        case 5: shift = 211; break;
        case 6: shift = 126; break;
        case 7: shift = 97; break;
        case 8: shift = 230; break;
        case 9: shift = 226; break;
        case 10: shift = 210; break;
        case 11: shift = 241; break;
        case 12: shift = 109; break;
        case 13: shift = 154; break;
        case 14: shift = 115; break;
        case 15: shift = 121; break;
        case 16: shift = 81; break;
        case 17: shift = 212; break;
        case 18: shift = 77; break;
        case 19: shift = 207; break;
        case 20: shift = 80; break;
        case 21: shift = 13; break;
        case 22: shift = 208; break;
        case 23: shift = 189; break;
        case 24: shift = 101; break;
        case 25: shift = 129; break;
        case 26: shift = 209; break;
        case 27: shift = 87; break;
        case 28: shift = 187; break;
        case 29: shift = 24; break;
        case 30: shift = 132; break;
        case 31: shift = 186; break;
        case 32: shift = 181; break;
        case 33: shift = 35; break;
        case 34: shift = 99; break;
        case 35: shift = 30; break;
        case 36: shift = 66; break;
        case 37: shift = 183; break;
        case 38: shift = 88; break;
        case 39: shift = 164; break;
        case 40: shift = 149; break;
        case 41: shift = 38; break;
        case 42: shift = 163; break;
        case 43: shift = 237; break;
        case 44: shift = 222; break;
        case 45: shift = 203; break;
        case 46: shift = 46; break;
        case 47: shift = 107; break;
        case 48: shift = 218; break;
        case 49: shift = 14; break;
        case 50: shift = 134; break;
        case 51: shift = 42; break;
        case 52: shift = 69; break;
        case 53: shift = 74; break;
        case 54: shift = 31; break;
        case 55: shift = 228; break;
        case 56: shift = 153; break;
        case 57: shift = 161; break;
        case 58: shift = 71; break;
        case 59: shift = 140; break;
        case 60: shift = 141; break;
        case 61: shift = 162; break;
        case 62: shift = 0; break;
        case 63: shift = 113; break;
        case 64: shift = 17; break;
        case 65: shift = 57; break;
        case 66: shift = 131; break;
        case 67: shift = 63; break;
        case 68: shift = 94; break;
        case 69: shift = 180; break;
        case 70: shift = 58; break;
        case 71: shift = 191; break;
        case 72: shift = 110; break;
        case 73: shift = 221; break;
        case 74: shift = 139; break;
        case 75: shift = 250; break;
        case 76: shift = 174; break;
        case 77: shift = 137; break;
        case 78: shift = 173; break;
        case 79: shift = 25; break;
        case 80: shift = 84; break;
        case 81: shift = 135; break;
        case 82: shift = 128; break;
        case 83: shift = 195; break;
        case 84: shift = 185; break;
        case 85: shift = 79; break;
        case 86: shift = 59; break;
        case 87: shift = 245; break;
        case 88: shift = 45; break;
        case 89: shift = 98; break;
        case 90: shift = 136; break;
        case 91: shift = 56; break;
        case 92: shift = 51; break;
        case 93: shift = 119; break;
        case 94: shift = 49; break;
        case 95: shift = 214; break;
        case 96: shift = 206; break;
        case 97: shift = 112; break;
        case 98: shift = 255; break;
        case 99: shift = 18; break;
        case 100: shift = 242; break;
        case 101: shift = 104; break;
        case 102: shift = 169; break;
        case 103: shift = 165; break;
        case 104: shift = 159; break;
        case 105: shift = 65; break;
        case 106: shift = 166; break;
        case 107: shift = 91; break;
        case 108: shift = 70; break;
        case 109: shift = 220; break;
        case 110: shift = 244; break;
        case 111: shift = 90; break;
        case 112: shift = 108; break;
        case 113: shift = 251; break;
        case 114: shift = 62; break;
        case 115: shift = 198; break;
        case 116: shift = 33; break;
        case 117: shift = 192; break;
        case 118: shift = 23; break;
        case 119: shift = 82; break;
        case 120: shift = 7; break;
        case 121: shift = 122; break;
        case 122: shift = 170; break;
        case 123: shift = 118; break;
        case 124: shift = 147; break;
        case 125: shift = 248; break;
        case 126: shift = 11; break;
        case 127: shift = 197; break;
        case 128: shift = 76; break;
        case 129: shift = 201; break;
        case 130: shift = 151; break;
        case 131: shift = 116; break;
        case 132: shift = 55; break;
        case 133: shift = 114; break;
        case 134: shift = 168; break;
        case 135: shift = 194; break;
        case 136: shift = 41; break;
        case 137: shift = 60; break;
        case 138: shift = 152; break;
        case 139: shift = 100; break;
        case 140: shift = 254; break;
        case 141: shift = 105; break;
        case 142: shift = 142; break;
        case 143: shift = 238; break;
        case 144: shift = 95; break;
        case 145: shift = 229; break;
        case 146: shift = 224; break;
        case 147: shift = 117; break;
        case 148: shift = 188; break;
        case 149: shift = 182; break;
        case 150: shift = 232; break;
        case 151: shift = 67; break;
        case 152: shift = 120; break;
        case 153: shift = 227; break;
        case 154: shift = 177; break;
        case 155: shift = 200; break;
        case 156: shift = 29; break;
        case 157: shift = 22; break;
        case 158: shift = 34; break;
        case 159: shift = 73; break;
        case 160: shift = 190; break;
        case 161: shift = 223; break;
        case 162: shift = 130; break;
        case 163: shift = 167; break;
        case 164: shift = 48; break;
        case 165: shift = 215; break;
        case 166: shift = 252; break;
        case 167: shift = 233; break;
        case 168: shift = 92; break;
        case 169: shift = 178; break;
        case 170: shift = 157; break;
        case 171: shift = 86; break;
        case 172: shift = 106; break;
        case 173: shift = 253; break;
        case 174: shift = 61; break;
        case 175: shift = 148; break;
        case 176: shift = 219; break;
        case 177: shift = 21; break;
        case 178: shift = 89; break;
        case 179: shift = 144; break;
        case 180: shift = 50; break;
        case 181: shift = 72; break;
        case 182: shift = 213; break;
        case 183: shift = 150; break;
        case 184: shift = 171; break;
        case 185: shift = 143; break;
        case 186: shift = 202; break;
        case 187: shift = 39; break;
        case 188: shift = 27; break;
        case 189: shift = 125; break;
        case 190: shift = 44; break;
        case 191: shift = 5; break;
        case 192: shift = 111; break;
        case 193: shift = 40; break;
        case 194: shift = 124; break;
        case 195: shift = 133; break;
        case 196: shift = 193; break;
        case 197: shift = 184; break;
        case 198: shift = 43; break;
        case 199: shift = 216; break;
        case 200: shift = 145; break;
        case 201: shift = 102; break;
        case 202: shift = 2; break;
        case 203: shift = 199; break;
        case 204: shift = 78; break;
        case 205: shift = 52; break;
        case 206: shift = 85; break;
        case 207: shift = 3; break;
        case 208: shift = 68; break;
        case 209: shift = 10; break;
        case 210: shift = 75; break;
        case 211: shift = 4; break;
        case 212: shift = 32; break;
        case 213: shift = 217; break;
        case 214: shift = 172; break;
        case 215: shift = 8; break;
        case 216: shift = 93; break;
        case 217: shift = 138; break;
        case 218: shift = 156; break;
        case 219: shift = 28; break;
        case 220: shift = 6; break;
        case 221: shift = 236; break;
        case 222: shift = 26; break;
        case 223: shift = 179; break;
        case 224: shift = 37; break;
        case 225: shift = 239; break;
        case 226: shift = 175; break;
        case 227: shift = 47; break;
        case 228: shift = 231; break;
        case 229: shift = 243; break;
        case 230: shift = 96; break;
        case 231: shift = 83; break;
        case 232: shift = 240; break;
        case 233: shift = 53; break;
        case 234: shift = 234; break;
        case 235: shift = 205; break;
        case 236: shift = 123; break;
        case 237: shift = 36; break;
        case 238: shift = 127; break;
        case 239: shift = 155; break;
        case 240: shift = 235; break;
        case 241: shift = 204; break;
        case 242: shift = 9; break;
        case 243: shift = 225; break;
        case 244: shift = 247; break;
        case 245: shift = 103; break;
        case 246: shift = 176; break;
        case 247: shift = 249; break;
        case 248: shift = 15; break;
        case 249: shift = 196; break;
        case 250: shift = 16; break;
        case 251: shift = 54; break;
        case 252: shift = 20; break;
        case 253: shift = 1; break;
        case 254: shift = 158; break;
        default: shift = 19;
      }

      // Example: if mixed is 0x1234 and shift is 0x50, evenKey = 0x34 - 0x50 = -28, which wraps to
      // 228, and oddKey = 0x12 - 0x50 = -62, which wraps to 194, so both stay in 0 to 255.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate running keys. After each character is XORed, its key
      // is rotated right by 3 within 8 bits and XORed with the decoded character. Every step
      // therefore depends on all earlier ones, so characters must be processed in order. For
      // example, a key of 0x01 rotates to 0x20.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      // Interning makes repeated lookups of the same slot return one shared String instance.
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  /**
   * T is inferred as an unchecked type at each call site, so a checked throwable passes through
   * unwrapped. The declared return type lets callers write throw rethrowUnchecked(t), and the
   * method itself never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T { throw (T)t; }
}
