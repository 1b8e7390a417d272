/*
 * Shows modal error, report and confirmation dialogs, builds notice lists for a component handle,
 * and picks pages to open with BrowserUtil. Dialogs other than the one in showBrowseDialog run
 * through EdtInvocationManager.invokeAndWaitIfNeeded, so callers block until the user answers.
 * Texts come from decode, which reads a string table unpacked once in the static initializer and
 * caches each entry on first use. The decoded patterns are passed with a split key to message
 * methods resolved by ReflectionHelper. Most calls to other members also go through
 * ReflectionHelper, using a constant plus a key built from the caller's arguments. Each reflective
 * call unwraps InvocationTargetException and sends the cause through rethrow unchanged.
 */
package com.intellij.ide.consent;

import com.intellij.account.model.ComponentHandle;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.consent.ApplicationService;
import com.intellij.ide.consent.ConsentSession;
import com.intellij.ide.consent.RemoteSession;
import com.intellij.ide.session.AssetException;
import com.intellij.ide.session.BatchResult;
import com.intellij.ide.session.Call;
import com.intellij.ide.consent.session.DatedQuery;
import com.intellij.ide.consent.session.NamedQuery;
import com.intellij.ide.consent.session.QueryExecutor;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * The only instance state is the actionNames field. Decoded strings are cached in static arrays,
 * so every instance shares them and an entry decoded once serves all later callers.
 */
public class ErrorReporter implements ConsentSession {
  /**
   * Protected, so subclasses can read it directly. The constructor stores its argument through a
   * ReflectionHelper field handle rather than by plain assignment.
   */
  protected ActionNames actionNames;
  /**
   * Raw entries produced by the static initializer, indexed the same way as decodedStrings. decode
   * reads them but never changes them.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache of decoded entries, in which a null slot means that index has not been decoded yet.
   * It has 48 slots, matching the raw table, so any index decode computes must be below 48.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table; entries are decoded lazily by decode(int, int, int).
  static {
    // Room for 48 entries. The loop fills them in order through count, so the packed data must not
    // hold more chunks than that.
    String[] strings = new String[48];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    // Length of the first chunk. Later chunk lengths are read from the data itself, from one char
    // placed before each chunk.
    char chunkLength = '<';
    // Starts at -1 because the loop increments offset before reading. For later chunks that
    // increment steps over the length char.
    int offset = -1;
    // XOR seed for the first segment. The second segment uses its own seed, set further below.
    int seed = 90;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the chunk's positions, so positions 0, 7 and 14 share
        // a mask. Combined with the seed, it gives the XOR value for each char.
        switch (position % 7) {
          case 0:
            mask = 35;
            break;
          case 1:
            mask = 76;
            break;
          case 2:
            mask = 22;
            break;
          case 3:
            mask = 84;
            break;
          case 4:
            mask = 80;
            break;
          case 5:
            mask = 47;
            break;
          default:
            mask = 87;
            break;
        }
        // XORing a char twice with the same value restores it, so this transform is its own
        // inverse.
        chars[position] = (char) (chars[position] ^ (seed ^ mask));
        position++;
      } while (position < chars.length);
      // Interning makes equal entries share one String instance.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk. If data remains, the char at the new offset is the next chunk's
      // length, and the next iteration's offset++ steps over it.
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      // The second time the data runs out, both segments are done and the loop ends.
      if (lastPart) {
        break;
      }
      // Switches to the second segment with a fresh chunk length, offset and seed. Setting
      // lastPart makes the next exhaustion stop the loop instead of switching again.
      data = "";
      dataLength = ""
        .length();
      chunkLength = '\u001c';
      offset = -1;
      seed = 1;
      lastPart = true;
    }
    // decodedStrings starts with every slot null, and decode fills a slot the first time its index
    // is asked for.
    encodedStrings = strings;
    decodedStrings = new String[48];
  }

  /**
   * Stores actionNames through a field handle that ReflectionHelper resolves from a constant and
   * the caller's key, so the field reached depends on that key. Any failure, checked or not,
   * leaves through rethrow without wrapping.
   */
  public ErrorReporter(long key, ActionNames actionNames) {
    try {
      ReflectionHelper.field(-5978942999989730890L, key).set(this, actionNames);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Shows an error dialog whose message and title are built from decoded patterns with no format
   * arguments. It runs on the event dispatch thread and waits for the dialog to close. The outer
   * catch discards any throwable, so the caller never learns whether the dialog appeared.
   */
  @Override
  public void showErrorMessage(int keyHigh, char keyMid, ApplicationService application, int keyLow) {
    try {
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          // Fixed key for this dialog. Sub-keys below are XORs of it with constants, so they are
          // fixed as well.
          long key = 15846915121113L;
          long messageKey = key ^ 0x3f734e82ebf2L;
          // Splits the key into the three leading values the message method takes: bits 32 to 63,
          // bits 16 to 31, and bits 0 to 15. For a key of 0x000100020003 that gives 1, 2 and 3,
          // and the middle value always fits in a char.
          int messageKeyHigh = (int) (messageKey >>> 32);
          int messageKeyMid = (int) (messageKey << 32 >>> 48);
          int messageKeyLow = (int) (messageKey << 48 >>> 48);
          Frame rootFrame = JOptionPane.getRootFrame();
          // Arguments for the message method: the split key, a decoded pattern, and an empty array
          // of format values.
          Object[] messageArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                  decode(1514251710 - (char) -239, 1514251710 - (char) -6209, (int) key), new Object[0]);
          // Message and title are resolved with the same constant and key, and differ only in the
          // decoded pattern passed in.
          Method messageMethod = ReflectionHelper.method(2214948038515646991L, key);
          String message;
          try {
            // A static call, hence the null target. Unwrapping InvocationTargetException lets the
            // called method's own exception surface instead of the reflection wrapper; every
            // reflective invoke in this class follows this pattern.
            message = (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] titleArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                  decode(1514251710 - (char) -238, -1514120640 + -(char) -4799, (int) key), new Object[0]);
          Method titleMethod = ReflectionHelper.method(2214948038515646991L, key);
          String title;
          try {
            title = (String) titleMethod.invoke(null, titleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Uses JOptionPane's shared root frame as the parent rather than any window of the
          // caller, and shows the platform error icon.
          Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
        } catch (Throwable thrown) {
          // Rethrowing here hands the real throwable to invokeAndWaitIfNeeded, and the outer catch
          // below then drops it.
          throw rethrow(thrown);
        }
      });
    } catch (Throwable ignored) {
    }
  }

  /**
   * Shows a failure dialog whose text and title come from decoded patterns, on the event dispatch
   * thread. There is no outer catch, so anything rethrown inside the lambda and passed on by
   * invokeAndWaitIfNeeded reaches the caller, unlike in showErrorMessage.
   */
  @Override
  public void showFailureMessage(ApplicationService application, long key, AssetException exception) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      try {
        // Local key for this dialog. Its message sub-key and split values are derived the same way
        // as in showErrorMessage.
        long dialogSeed = 137073991647346L;
        long messageKey = dialogSeed ^ 0x4db1eda97459L;
        int messageKeyHigh = (int) (messageKey >>> 32);
        int messageKeyMid = (int) (messageKey << 32 >>> 48);
        int messageKeyLow = (int) (messageKey << 48 >>> 48);
        String guard = NotificationSupport.getCurrentKey();
        Throwable cause = exception.getCause();
        String message;
        if (guard == null && cause == null) {
          message = exception.getMessage();
        }
        else {
          message = cause.getMessage();
        }
        Frame rootFrame = JOptionPane.getRootFrame();
        Object[] textArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                decode(-110360940 + -(char) -12912, 110360940 + (char) -15429, (int) dialogSeed), new Object[]{});
        // Text and title share this method constant and key, and differ only in the decoded
        // pattern.
        Method textMethod = ReflectionHelper.method(-9145015049372828252L, dialogSeed);
        String text;
        try {
          text = (String) textMethod.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] titleArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                decode(-110360940 + -(char) -12913, 110360940 + (char) -12710, (int) dialogSeed), new Object[0]);
        Method titleMethod = ReflectionHelper.method(-9145015049372828252L, dialogSeed);
        String title;
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Both strings are resolved before the dialog opens, so a failed lookup stops the dialog
        // from being shown at all.
        Messages.showMessageDialog(rootFrame, text, title, Messages.getErrorIcon());
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    });
  }

  /**
   * Builds notices for a component handle along one of two paths, chosen by the notification guard
   * and the handle's type. With no guard and a handle other than Call, notices are joined into one
   * string in a StringBuilder. Otherwise queries run on the call's executor and each notice
   * becomes its own list entry. Both paths pass their result to a static method resolved by
   * ReflectionHelper and return what it gives, cast to List. The sign of key chooses branches as
   * well as feeding every lookup.
   */
  @Override
  public List collectNotices(long key, ApplicationService application, ComponentHandle handle) {
    try {
      // Each sub-key is the caller's key XORed with its own constant, so the single key argument
      // feeds every reflective lookup and call below.
      long executorKey = key ^ 0x231a964d1fd7L;
      long nameKey = key ^ 0x79c6675ea1a2L;
      long queryDateKey = key ^ 0x2d911141e205L;
      int queryDateHigh = (int) (queryDateKey >>> 32);
      int queryDateMid = (int) (queryDateKey << 32 >>> 48);
      int queryDateLow = (int) (queryDateKey << 48 >>> 48);
      long datedQueryKey = key ^ 0x590ec2d056fcL;
      long executeKey = key ^ 0x13ec1b8da2fL;
      long messageKey = key ^ 0x70c0a8390d02L;
      int messageKeyHigh = (int) (messageKey >>> 32);
      int messageKeyMid = (int) (messageKey << 32 >>> 48);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      long dateKey = key ^ 0x3cdbc5499fe4L;
      long namedQueryKey = key ^ 0x5a87db345185L;
      long textKey = key ^ 0x253817fc3c9eL;
      long firstFlagKey = key ^ 0x312206dc9205L;
      long secondFlagKey = key ^ 0x2545dcabb7d0L;
      long thirdFlagKey = key ^ 0x5dd63284f5b5L;
      // Read once, and used for every guard check in this call. A non-null guard sends control to
      // the query path.
      String guard = NotificationSupport.getCurrentKey();
      // Filled only on the query path; the string path returns before reaching any code that uses
      // it.
      ArrayList list = new ArrayList<>();

      // String path: taken only when no guard is set and the handle is not a Call.
      if (guard == null && !(handle instanceof Call)) {
        StringBuilder builder = new StringBuilder();
        Object[] dateArgs = ReflectionHelper.args(dateKey);
        Method dateMethod = ReflectionHelper.method(-349699221321780419L, key);
        Date date;
        try {
          // Reads a date from the handle. A null date skips the dated notices below.
          date = (Date) dateMethod.invoke(handle, dateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Dated notices need a positive key and a non-null date. The branches below append at most
        // one of three things: the first-flag notice, the second-flag notice, or the formatted
        // date message.
        if (key > 0L && date != null) {
          // Selects between the two texts of each flag notice, and decides whether the plain date
          // message may be appended. For a BatchResult handle with neither flag set, nothing is
          // appended.
          boolean notBatch = !(handle instanceof BatchResult);
          // Pattern for the date message. Its single format slot receives the formatted date.
          String datePattern = decode(-1124449530 - -(char) -662, 1124449530 - (char) -8889, (int) key);
          Object[] formatArgs = ReflectionHelper.args(date);
          Method formatMethod = ReflectionHelper.method(-385916359012919071L, key);
          String formattedDate;
          try {
            // Turns the date into text through a static method resolved by ReflectionHelper.
            formattedDate = (String) formatMethod.invoke(null, formatArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Built before the flags are read, but appended only on the path where neither flag
          // holds and the handle is not a BatchResult.
          Object[] dateMessageArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                  datePattern, new Object[]{formattedDate});
          Method dateMessageMethod = ReflectionHelper.method(-554685806844345089L, key);
          String dateMessage;
          try {
            dateMessage = (String) dateMessageMethod.invoke(null, dateMessageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The flags are read from the handle in order. The second flag is read only when the
          // first is false, so the first takes priority.
          Object[] firstFlagArgs = ReflectionHelper.args(firstFlagKey);
          Method firstFlagMethod = ReflectionHelper.method(-343412103098295699L, key);
          boolean firstFlag;
          try {
            firstFlag = ((Boolean) firstFlagMethod.invoke(handle, firstFlagArgs)).booleanValue();
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (firstFlag) {
            Object[] noticeArgs;
            // A non-batch handle and a BatchResult get different texts for the same flag. Both use
            // no format arguments.
            if (notBatch) {
              noticeArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                      decode(-1124449530 - -(char) -655, -1124318460 + -(char) -5875, (int) key), new Object[]{});
            }
            else {
              noticeArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                      decode(-1124449530 - -(char) -656, 1124449530 - (char) -17097, (int) key), new Object[0]);
            }
            Method noticeMethod = ReflectionHelper.method(-554685806844345089L, key);
            String notice;
            try {
              notice = (String) noticeMethod.invoke(null, noticeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            builder.append(notice);
          }
          else {
            // Second flag, read only after the first came back false.
            Object[] secondFlagArgs = ReflectionHelper.args(secondFlagKey);
            Method secondFlagMethod = ReflectionHelper.method(-343472658512857548L, key);
            boolean secondFlag;
            try {
              secondFlag = ((Boolean) secondFlagMethod.invoke(handle, secondFlagArgs)).booleanValue();
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // When set, it follows the same batch and non-batch text choice as the first flag.
            if (secondFlag) {
              Object[] noticeArgs;
              if (notBatch) {
                noticeArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                        decode(-1124449530 - -(char) -657, -1124449530 - -(char) -13514, (int) key), new Object[]{});
              }
              else {
                noticeArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                        decode(-1124449530 - -(char) -658, 1124318460 + (char) -9038, (int) key), new Object[0]);
              }
              Method noticeMethod = ReflectionHelper.method(-554685806844345089L, key);
              String notice;
              try {
                notice = (String) noticeMethod.invoke(null, noticeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              builder.append(notice);
            }
            else if (notBatch) {
              builder.append(dateMessage);
            }
          }
        }
        else if (key >= 0L) {
          Object[] thirdFlagArgs = ReflectionHelper.args(thirdFlagKey);
          Method thirdFlagMethod = ReflectionHelper.method(-344084851602906988L, key);
          boolean thirdFlag;
          try {
            thirdFlag = (Boolean) thirdFlagMethod.invoke(handle, thirdFlagArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (thirdFlag) {
            Object[] noticeArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                    decode(-1124449530 - -(char) -651, 1124318460 + (char) -10190, (int) key), new Object[0]);
            Method noticeMethod = ReflectionHelper.method(-554685806844345089L, key);
            String notice;
            try {
              notice = (String) noticeMethod.invoke(null, noticeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            builder.append(notice);
          }
        }

        String text;
        if (key < 0L) {
          Object source = handle;
          text = (String) source;
        }
        else {
          // Reads the handle's own text, which is placed after the notices built above.
          Object[] textArgs = ReflectionHelper.args(textKey);
          Method textMethod = ReflectionHelper.method(-352662806822926224L, key);
          try {
            text = (String) textMethod.invoke(handle, textArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        // Null or empty text adds nothing, and the builder goes out as built so far.
        if (text != null && !text.isEmpty()) {
          boolean hasContent = !builder.isEmpty();
          // A positive key appends the text. When notices already exist, a decoded separator is
          // placed between them and the text.
          if (key > 0L) {
            if (hasContent) {
              builder.append(decode(-1124449530 - -(char) -652, -1124449530 - -(char) -5269, (int) key));
            }
            builder.append(text);
          }
          if (hasContent) {
            if (key <= 0L) {
              return (List) (Object) text;
            }
            if (!text.endsWith("")) {
              builder.append("");
            }
          }
        }
        // The joined string is passed to a static method, and its return value is what the caller
        // receives as the List.
        Object[] resultArgs = ReflectionHelper.args(builder.toString());
        Method resultMethod = ReflectionHelper.method(-329632776794962652L, key);
        try {
          return (List) resultMethod.invoke(null, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Query path: taken when the guard is set or the handle is a Call. The cast requires a Call.
      Call call = (Call) handle;
      Object[] executorArgs = ReflectionHelper.args(executorKey);
      Method executorMethod = ReflectionHelper.method(-553026192883081838L, key);
      QueryExecutor executor;
      try {
        // The executor comes from the call and runs both queries below.
        executor = (QueryExecutor) executorMethod.invoke(call, executorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The comparison calls equals on Boolean.TRUE, so a null query result simply counts as not
      // confirmed.
      Boolean expected = Boolean.TRUE;
      Object[] nameArgs = ReflectionHelper.args(nameKey);
      Method nameMethod = ReflectionHelper.method(-550276641277935048L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(application, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The query-date method takes the split query-date key as its arguments.
      Object[] queryDateArgs = ReflectionHelper.args(queryDateHigh, (char) queryDateMid, queryDateLow);
      Method queryDateMethod = ReflectionHelper.method(-552217273361540093L, key);
      Date queryDate;
      try {
        queryDate = (Date) queryDateMethod.invoke(call, queryDateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The first query pairs the application's name with the call's date, and is executed with
      // executeKey.
      Object[] datedQueryArgs = ReflectionHelper.args(new DatedQuery(name, datedQueryKey, queryDate), executeKey);
      Method executeMethod = ReflectionHelper.method(-553094095058838948L, key);
      Object confirmed;
      try {
        confirmed = executeMethod.invoke(executor, datedQueryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A confirmed dated query adds its notice only when no guard is set. When present, this
      // notice is the first list entry.
      if (guard == null && expected.equals(confirmed)) {
        Object[] noticeArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                decode(-1124449530 - -(char) -659, 1124449530 - (char) -5543, (int) key), new Object[0]);
        Method noticeMethod = ReflectionHelper.method(-554685806844345089L, key);
        Object notice;
        try {
          notice = noticeMethod.invoke(null, noticeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The add goes through a reflective handle called on the ArrayList, and its boolean result
        // is discarded.
        Object[] addArgs = ReflectionHelper.args(notice);
        Method addMethod = ReflectionHelper.method(-538718802473064541L, key);
        try {
          ((Boolean) addMethod.invoke(list, addArgs)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Read from the same handle object, now known to be a Call. This date can decide below
      // whether the expiry notice appears.
      Object[] dateArgs = ReflectionHelper.args(dateKey);
      Method dateMethod = ReflectionHelper.method(-349699221321780419L, key);
      Date handleDate;
      try {
        handleDate = (Date) dateMethod.invoke(handle, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The application's name is fetched a second time, for the named query.
      Object[] queryNameArgs = ReflectionHelper.args(nameKey);
      Method queryNameMethod = ReflectionHelper.method(-550276641277935048L, key);
      String queryName;
      try {
        queryName = (String) queryNameMethod.invoke(application, queryNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The second query carries only the name and its own sub-key, and runs on the same executor
      // with the same executeKey.
      Object[] namedQueryArgs = ReflectionHelper.args(new NamedQuery(queryName, namedQueryKey), executeKey);
      Method namedQueryMethod = ReflectionHelper.method(-553094095058838948L, key);
      Object queried;
      try {
        queried = namedQueryMethod.invoke(executor, namedQueryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The named query's result must be a Date or null; anything else fails this cast and leaves
      // through rethrow.
      Date expiry = (Date) queried;

      String text;
      if (key < 0L) {
        Object source = expiry;
        text = (String) source;
      }
      else {
        Date checked = expiry;
        // With a positive key and no guard, the notice needs both an expiry and a handle date;
        // otherwise it needs only the expiry. In every case expiry is non-null whenever the
        // comparison runs.
        if (key > 0L && guard == null) {
          checked = expiry == null ? null : handleDate;
        }
        if (checked != null) {
          Date now = new Date();
          Object[] compareArgs = ReflectionHelper.args(expiry);
          // Called on the current time with the expiry as argument. Its boolean result picks which
          // of two notices is added.
          Method compareMethod = ReflectionHelper.method(-353344827531600290L, key);
          boolean passed;
          try {
            passed = (Boolean) compareMethod.invoke(now, compareArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] noticeArgs;
          // Each outcome adds exactly one notice, so this step contributes at most one entry.
          if (passed) {
            noticeArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                    decode(-1124449530 - -(char) -660, 1124318460 + (char) -15107, (int) key), new Object[]{});
          }
          else {
            noticeArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                    decode(-1124449530 - -(char) -661, 1124318460 + (char) -13332, (int) key), new Object[]{});
          }
          Method noticeMethod = ReflectionHelper.method(-554685806844345089L, key);
          String notice;
          try {
            notice = (String) noticeMethod.invoke(null, noticeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Added after any dated-query notice, keeping the list in the order the queries ran.
          Object[] addArgs = ReflectionHelper.args(notice);
          Method addMethod = ReflectionHelper.method(-538718802473064541L, key);
          try {
            addMethod.invoke(list, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The handle's text is read last, after any query notices.
        Object[] textArgs = ReflectionHelper.args(textKey);
        Method textMethod = ReflectionHelper.method(-352662806822926224L, key);
        try {
          text = (String) textMethod.invoke(handle, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (key < 0L) {
        return (List) (Object) text;
      }
      // Non-empty text becomes the final list entry. StringUtil.isEmpty also treats null as empty,
      // so a null text adds nothing.
      if (!StringUtil.isEmpty(text)) {
        String notice;
        if (guard != null || !text.endsWith("")) {
          notice = text + "";
        }
        else {
          notice = text;
        }
        Object[] addArgs = ReflectionHelper.args(notice);
        Method addMethod = ReflectionHelper.method(-538718802473064541L, key);
        try {
          addMethod.invoke(list, addArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The whole list is handed to a static method, and its return value becomes the result.
      Object[] resultArgs = ReflectionHelper.args(list);
      Method resultMethod = ReflectionHelper.method(-318887265838670210L, key);
      try {
        return (List) resultMethod.invoke(null, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Also catches ClassCastException from the casts above and rethrows it unchanged.
      throw rethrow(thrown);
    }
  }

  /**
   * Resolves a URL, shows a two-option report dialog on the event dispatch thread, and opens the
   * URL when reportErrors is positive and the dialog returns exit code 1. The URL is resolved on
   * the calling thread before the dialog appears. Whatever happens in the dialog, the method
   * returns a RemoteSession read from a static field.
   */
  @Override
  public RemoteSession showReportDialog(int reportErrors, ApplicationService application, boolean sessionWasVerified,
                                        char titleFirst, boolean idReported, int textLengthLimit) {
    try {
      // Packs three arguments into one key: reportErrors fills bits 32 to 63, titleFirst bits 16
      // to 31, and the low 16 bits of textLengthLimit bits 0 to 15. For example, 1, 2 and 3 give
      // 0x100020003. Shifting left by 48 and back discards the higher bits of the last part.
      long key = (long) reportErrors << 32 | (long) titleFirst << 48 >>> 32 | (long) textLengthLimit << 48 >>> 48;
      long pageKey = key ^ 0x429c15b640b1L;
      long pageUrlKey = key ^ 0x605c1c85d2b4L;
      long defaultUrlKey = key ^ 0x6e52ee08ad06L;
      // A one-element array, so the lambda can write the exit code back. It stays at -1 if the
      // dialog block never stores a code.
      int[] exitCode = {-1};
      String url;
      // A verified session gets a URL built from a page the application supplies; otherwise a
      // default URL is used.
      if (sessionWasVerified) {
        // The URL methods are called on an object read from a field of this instance through
        // ReflectionHelper.
        Object names = ReflectionHelper.field(1997270516879488775L, key).get(this);
        Object[] pageArgs = ReflectionHelper.args(pageKey);
        Method pageMethod = ReflectionHelper.method(1823462060047459115L, key);
        Object page;
        try {
          page = pageMethod.invoke(application, pageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] urlArgs = ReflectionHelper.args(page, pageUrlKey);
        Method urlMethod = ReflectionHelper.method(1996322778675934717L, key);
        try {
          url = (String) urlMethod.invoke(names, urlArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        // The same field is read, but a different URL method is called, taking only the
        // default-URL sub-key.
        Object names = ReflectionHelper.field(1997270516879488775L, key).get(this);
        Object[] urlArgs = ReflectionHelper.args(defaultUrlKey);
        Method urlMethod = ReflectionHelper.method(1996226988169718280L, key);
        try {
          url = (String) urlMethod.invoke(names, urlArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // An effectively final copy, so the URL can be used after the dialog.
      String targetUrl = url;
      try {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
          try {
            long dialogSeed = 4175446798250L;
            long productKey = dialogSeed ^ 0x421ca13aee7dL;
            long messageKey = dialogSeed ^ 0x32d6c7381b81L;
            int messageKeyHigh = (int) (messageKey >>> 32);
            int messageKeyMid = (int) (messageKey << 32 >>> 48);
            int messageKeyLow = (int) (messageKey << 48 >>> 48);
            long dialogKey = dialogSeed ^ 0x4650091ba715L;
            // Guard value used to pick the message pattern and title below.
            String guard = NotificationSupport.getCurrentKey();
            // Product name for the message's single format slot, computed from the sub-key, the
            // application and the verified flag.
            Object[] productArgs = ReflectionHelper.args(productKey, application, sessionWasVerified);
            Method productMethod = ReflectionHelper.method(-1430817397326068624L, dialogSeed);
            String productName;
            try {
              productName = (String) productMethod.invoke(null, productArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String messagePattern;
            // Four patterns are possible. With no guard, a verified session picks by idReported.
            // In all other cases the selector is the verified flag when a guard is set, and
            // idReported otherwise.
            if (guard == null && sessionWasVerified) {
              if (idReported) {
                messagePattern = decode(-738579450 - -10984, -738579450 - 10011, (int) dialogSeed);
              }
              else {
                messagePattern = decode(-738579450 - -10985, -738579450 - -18222, (int) dialogSeed);
              }
            }
            else {
              boolean selector = guard != null ? sessionWasVerified : idReported;
              if (selector) {
                messagePattern = decode(-738579450 - -10954, -738579450 - 2527, (int) dialogSeed);
              }
              else {
                messagePattern = decode(-738579450 - -10955, -738579450 - -1595, (int) dialogSeed);
              }
            }
            // The product name fills the single format slot of the chosen pattern.
            Object[] messageArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                    messagePattern, new Object[]{productName});
            Method messageMethod = ReflectionHelper.method(-1239019703249759620L, dialogSeed);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // When idReported is true and a guard is set, both blocks run and the second title
            // wins. With idReported false, only the second block runs.
            String title = null;
            if (idReported) {
              Object[] titleArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                      decode(-738579450 - -10963, 738579450 - 10107, (int) dialogSeed), new Object[]{});
              Method titleMethod = ReflectionHelper.method(-1239019703249759620L, dialogSeed);
              try {
                title = (String) titleMethod.invoke(null, titleArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            if (!idReported || guard != null) {
              Object[] titleArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                      decode(-738579450 - -10964, -738579450 - -10903, (int) dialogSeed), new Object[]{});
              Method titleMethod = ReflectionHelper.method(-1239019703249759620L, dialogSeed);
              try {
                title = (String) titleMethod.invoke(null, titleArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // Two option labels. The browse step later tests for exit code 1.
            String[] options = new String[2];
            Object[] firstOptionArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                    decode(-738579450 - -10965, 738579450 + 7045, (int) dialogSeed), new Object[0]);
            Method firstOptionMethod = ReflectionHelper.method(-1239019703249759620L, dialogSeed);
            try {
              options[0] = (String) firstOptionMethod.invoke(null, firstOptionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] secondOptionArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                    decode(-738579450 - -10959, 738579450 - 2674, (int) dialogSeed), new Object[0]);
            Method secondOptionMethod = ReflectionHelper.method(-1239019703249759620L, dialogSeed);
            try {
              options[1] = (String) secondOptionMethod.invoke(null, secondOptionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Built with option 0 as the default and the error icon; dialogKey is passed through
            // to the dialog.
            ErrorDialog dialog = new ErrorDialog(JOptionPane.getRootFrame(), title, message, options, dialogKey, 0,
                    Messages.getErrorIcon());
            ((EventId2) ReflectionHelper.field(-1430691881094606170L, dialogSeed).get(null)).log(sessionWasVerified, idReported);
            // The event is logged with both flags before the show call, so it is recorded even if
            // showing fails.
            Object[] showArgs = ReflectionHelper.noArgs();
            Method showMethod = ReflectionHelper.method(-1430614917014308294L, dialogSeed);
            try {
              showMethod.invoke(dialog, showArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Copied into the array so the calling thread can read it after invokeAndWaitIfNeeded
            // returns.
            exitCode[0] = dialog.getExitCode();
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
      } catch (Throwable ignored) {
      }
      // A failure inside the dialog block is swallowed and leaves -1, which never opens the
      // browser.
      int choice = exitCode[0];
      // Both conditions are needed: a positive reportErrors, which is also the key's high part,
      // and exit code 1.
      if (reportErrors > 0 && choice == 1) {
        BrowserUtil.browse(targetUrl);
      }
      // The returned session comes from a static field, not from the dialog result.
      return (RemoteSession) ReflectionHelper.field(1996778671547101290L, key).get(null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Asks the user to confirm, possibly opening a page first, and returns whether the answer counts
   * as approval. With no guard, only the answer at index 0 means true; with a guard, the low bit
   * of the stored value decides. All dialog work runs on the event dispatch thread and writes the
   * answer into the approved Ref.
   */
  @Override
  public boolean confirmAndBrowse(long key, ApplicationService application, boolean offerLink, boolean alternative) {
    try {
      // Guard read on the calling thread; it decides how the answer is mapped to a boolean. The
      // dialog block reads its own copy to choose which dialogs to show.
      String guard = NotificationSupport.getCurrentKey();
      // A holder the lambda can write to, set by whichever dialog is shown last.
      Ref<Integer> approved = new Ref<>();
      try {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
          try {
            // Fixed key for this block. The message and URL sub-keys are XORs of it and are split
            // into three parts the same way.
            long dialogSeed = 74508702319031L;
            long productKey = dialogSeed ^ 0x21365830060L;
            long messageKey = dialogSeed ^ 0x72d90381f59cL;
            int messageKeyHigh = (int) (messageKey >>> 32);
            int messageKeyMid = (int) (messageKey << 32 >>> 48);
            int messageKeyLow = (int) (messageKey << 48 >>> 48);
            long pageKey = dialogSeed ^ 0x7bdfcce6593cL;
            long urlKey = dialogSeed ^ 0x4408b83591b4L;
            int urlKeyHigh = (int) (urlKey >>> 32);
            int urlKeyMid = (int) (urlKey << 32 >>> 48);
            int urlKeyLow = (int) (urlKey << 48 >>> 48);
            String dialogGuard = NotificationSupport.getCurrentKey();
            // Product name for the title and message slots, computed from the application and
            // offerLink.
            Object[] productArgs = ReflectionHelper.args(productKey, application, offerLink);
            Method productMethod = ReflectionHelper.method(160431011465243245L, dialogSeed);
            String productName;
            try {
              productName = (String) productMethod.invoke(null, productArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String titlePattern;
            // The title pattern follows the same four-way choice as in showReportDialog, with
            // offerLink and alternative in place of the verified and idReported flags.
            if (dialogGuard == null && offerLink) {
              if (alternative) {
                titlePattern = decode(390326460 - 12233, 390326460 + 570, (int) dialogSeed);
              }
              else {
                titlePattern = decode(390326460 - 12234, 390326460 - 19347, (int) dialogSeed);
              }
            }
            else {
              boolean selector = dialogGuard != null ? offerLink : alternative;
              if (selector) {
                titlePattern = decode(390326460 - 12271, 390326460 - 7298, (int) dialogSeed);
              }
              else {
                titlePattern = decode(390326460 - 12272, 390326460 - 3168, (int) dialogSeed);
              }
            }
            Object[] titleArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                    titlePattern, new Object[]{productName});
            Method titleMethod = ReflectionHelper.method(59494759847132257L, dialogSeed);
            String title;
            try {
              title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String messagePattern;
            // The message pattern depends only on alternative, with no guard test.
            if (alternative) {
              messagePattern = decode(390326460 - 12269, 390326460 + 5516, (int) dialogSeed);
            }
            else {
              messagePattern = decode(390326460 - 12270, -390326460 - 1812, (int) dialogSeed);
            }
            Object[] messageArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                    messagePattern, new Object[]{productName});
            Method messageMethod = ReflectionHelper.method(59494759847132257L, dialogSeed);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // Link step: taken when a guard is set or offerLink is true. Otherwise control goes
            // straight to the two-option dialog.
            if (dialogGuard != null || offerLink) {
              int choice;
              // With no guard, the user picks from three options. With a guard, the choice is 1
              // exactly when offerLink is true.
              if (dialogGuard == null) {
                Frame rootFrame = JOptionPane.getRootFrame();
                String[] options = new String[3];
                Object[] firstArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                        decode(390326460 - 12275, 390326460 - 13611, (int) dialogSeed), new Object[0]);
                Method firstMethod = ReflectionHelper.method(59494759847132257L, dialogSeed);
                try {
                  options[0] = (String) firstMethod.invoke(null, firstArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] secondArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                        decode(390326460 - 12276, -390326460 - -4177, (int) dialogSeed), new Object[0]);
                Method secondMethod = ReflectionHelper.method(59494759847132257L, dialogSeed);
                try {
                  options[1] = (String) secondMethod.invoke(null, secondArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] thirdArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                        decode(390326460 - 12273, -390326460 - -25362, (int) dialogSeed), new Object[0]);
                Method thirdMethod = ReflectionHelper.method(59494759847132257L, dialogSeed);
                try {
                  options[2] = (String) thirdMethod.invoke(null, thirdArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Stores the answer in approved, so the caller can map it after the block returns.
                approved.set(Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon()));
                choice = approved.get();
              }
              else {
                choice = offerLink ? 1 : 0;
              }
              // Any choice other than 1 ends the block here, without browsing and without the
              // second dialog.
              if (choice != 1) {
                return;
              }
              // Page and URL are resolved only after the choice is 1, so no lookup happens when
              // the user declines.
              Object names = ReflectionHelper.field(160585529327775370L, dialogSeed).get(this);
              Object[] pageArgs = ReflectionHelper.args(pageKey);
              Method pageMethod = ReflectionHelper.method(54892391225096870L, dialogSeed);
              Object page;
              try {
                page = pageMethod.invoke(application, pageArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The URL method takes the split key with the page placed between its high and
              // middle parts, an argument order unlike the other URL calls in this class.
              Object[] urlArgs = ReflectionHelper.args(urlKeyHigh, page, (char) urlKeyMid, urlKeyLow);
              Method urlMethod = ReflectionHelper.method(160341447689817201L, dialogSeed);
              String url;
              try {
                url = (String) urlMethod.invoke(names, urlArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Opens the page before the method returns; with a guard, it opens before the second
              // dialog is shown.
              BrowserUtil.browse(url);
              // With no guard, opening the page is the final step. With a guard, the two-option
              // dialog still follows and overwrites approved.
              if (dialogGuard == null) {
                return;
              }
            }

            // Two-option confirmation. Its answer replaces any earlier value in approved.
            Frame rootFrame = JOptionPane.getRootFrame();
            String[] options = new String[2];
            Object[] firstArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                    decode(390326460 - 12274, -390326460 - 3885, (int) dialogSeed), new Object[0]);
            Method firstMethod = ReflectionHelper.method(59494759847132257L, dialogSeed);
            try {
              options[0] = (String) firstMethod.invoke(null, firstArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] secondArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                    decode(390326460 - 12279, -390326460 - -2394, (int) dialogSeed), new Object[0]);
            Method secondMethod = ReflectionHelper.method(59494759847132257L, dialogSeed);
            try {
              options[1] = (String) secondMethod.invoke(null, secondArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Option 0 is the default and the error icon is shown.
            approved.set(Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon()));
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
      } catch (Throwable ignored) {
      }
      // Unboxes the value left by the last dialog shown.
      int value = approved.get();
      if (guard == null) {
        // With no guard, index 0 becomes 1 and every other index becomes 0, so only the first
        // option approves. For example, picking index 2 gives 0 and false.
        value = value == 0 ? 1 : 0;
      }
      // With a guard, the raw value is tested directly: odd values approve and even values do not,
      // so 1 gives true and 2 gives false.
      return (value & 1) != 0;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Shows a two-option dialog, then opens one of two URLs with BrowserUtil. Unlike the other
   * dialog methods, it calls Messages.showDialog directly, not through invokeAndWaitIfNeeded, so
   * it must be called where that dialog may be shown. The key parts line, type and param also
   * steer the title, the message, and how the answer is read.
   */
  @Override
  public void showBrowseDialog(ApplicationService application, int line, char type, int param, boolean viewFullLog,
                               boolean includeFullLog) {
    try {
      // Packs line into bits 32 to 63, type into bits 16 to 31, and the low 16 bits of param into
      // bits 0 to 15. The sign tests below use the param argument itself, not the packed key.
      long key = (long) line << 32 | (long) type << 48 >>> 32 | (long) param << 48 >>> 48;
      long productKey = key ^ 0x21b4fb63831fL;
      long messageKey = key ^ 0x517e9d6176e3L;
      int messageKeyHigh = (int) (messageKey >>> 32);
      int messageKeyMid = (int) (messageKey << 32 >>> 48);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      long pageKey = key ^ 0x58785206da43L;
      long pageUrlKey = key ^ 0x7ab85b354846L;
      long defaultUrlKey = key ^ 0x74b6a9b837f4L;
      // One guard value is read for the whole call, and it feeds the title, message and answer
      // checks.
      String guard = NotificationSupport.getCurrentKey();
      // The product name is computed with viewFullLog as its flag, and fills one slot in both the
      // title and the message.
      Object[] productArgs = ReflectionHelper.args(productKey, application, viewFullLog);
      Method productMethod = ReflectionHelper.method(-9131377547291449070L, key);
      String productName;
      try {
        productName = (String) productMethod.invoke(null, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String titlePattern;
      // Title choice: a positive param with no guard and viewFullLog set picks between two
      // patterns by includeFullLog. Otherwise a selector picks one of two other patterns when
      // param is not negative.
      if (param > 0 && guard == null && viewFullLog) {
        if (includeFullLog) {
          titlePattern = decode(-1985841570 - -(char) -15046, -1985841570 - -(char) -22394, (int) key);
        }
        else {
          titlePattern = decode(-1985841570 - -(char) -15045, 1985841570 - (char) -13952, (int) key);
        }
      }
      else {
        // The selector is includeFullLog when param is positive and no guard is set, and
        // viewFullLog in every other case.
        int selector = param > 0 && guard == null ? (includeFullLog ? 1 : 0) : (viewFullLog ? 1 : 0);
        if (param >= 0) {
          if (selector != 0) {
            titlePattern = decode(-1985841570 - -(char) -15040, 1985841570 - (char) -16307, (int) key);
          }
          else {
            titlePattern = decode(-1985841570 - -(char) -15039, 1985841570 - (char) -26489, (int) key);
          }
        }
        else {
          titlePattern = decode(selector, 1985841570 - (char) -26489, (int) key);
        }
      }
      // The chosen title pattern is formatted with the product name in its single slot.
      Object[] titleArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow, titlePattern,
              new Object[]{productName});
      Method titleMethod = ReflectionHelper.method(-8958647515741159650L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String messagePattern;
      // The message choice mirrors the title choice, using type > 0 in place of param > 0 for the
      // outer test, while param >= 0 still picks the pattern pair.
      if (type > '\0' && guard == null && viewFullLog) {
        if (param >= 0) {
          if (includeFullLog) {
            messagePattern = decode(-1985841570 - -(char) -15042, -1985841570 - -(char) -12536, (int) key);
          }
          else {
            messagePattern = decode(-1985841570 - -(char) -15041, 1985841570 - (char) -9191, (int) key);
          }
        }
        else {
          messagePattern = decode(includeFullLog ? 1 : 0, 1985841570 - (char) -9191, (int) key);
        }
      }
      else {
        // Same selector rule as the title, with type > 0 in place of param > 0.
        int selector = type > '\0' && guard == null ? (includeFullLog ? 1 : 0) : (viewFullLog ? 1 : 0);
        if (param >= 0) {
          if (selector != 0) {
            messagePattern = decode(-1985841570 - -(char) -15068, 1985841570 - (char) -21700, (int) key);
          }
          else {
            messagePattern = decode(-1985841570 - -(char) -15067, -1985841570 - -(char) -1374, (int) key);
          }
        }
        else {
          messagePattern = decode(selector, -1985841570 - -(char) -1374, (int) key);
        }
      }
      // The message is formatted with the same split key and product name as the title.
      Object[] messageArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow, messagePattern,
              new Object[]{productName});
      Method messageMethod = ReflectionHelper.method(-8958647515741159650L, key);
      String message;
      try {
        message = (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Default answer if the dialog throws. The inner catch swallows the failure and keeps 1.
      int option = 1;
      try {
        Frame rootFrame = JOptionPane.getRootFrame();
        String[] options = new String[2];
        Object[] firstArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                decode(-1985841570 - -(char) -15070, -1985841570 - -(char) -14638, (int) key), new Object[0]);
        Method firstMethod = ReflectionHelper.method(-8958647515741159650L, key);
        try {
          options[0] = (String) firstMethod.invoke(null, firstArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                decode(-1985841570 - -(char) -15069, -1985841570 - -(char) -11076, (int) key), new Object[0]);
        Method secondMethod = ReflectionHelper.method(-8958647515741159650L, key);
        try {
          options[1] = (String) secondMethod.invoke(null, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Option 0 is the default, and the returned index replaces the fallback.
        option = Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon());
      } catch (Throwable ignored) {
      }

      int choice = option;
      // With a positive line and no guard, any answer other than 0 returns without browsing, and
      // answer 0 then defers to viewFullLog. For example, answer 0 with viewFullLog true gives
      // choice 1 and the page URL.
      if (line > 0 && guard == null) {
        if (choice != 0) {
          return;
        }
        choice = viewFullLog ? 1 : 0;
      }
      String url;
      // A non-zero choice opens a page URL from the application; zero opens the default URL. If
      // the dialog failed and the test above did not apply, the kept 1 leads to the page URL.
      if (choice != 0) {
        Object names = ReflectionHelper.field(-9131716645670687243L, key).get(this);
        Object[] pageArgs = ReflectionHelper.args(pageKey);
        Method pageMethod = ReflectionHelper.method(-8954238041581979175L, key);
        Object page;
        try {
          page = pageMethod.invoke(application, pageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] urlArgs = ReflectionHelper.args(page, pageUrlKey);
        Method urlMethod = ReflectionHelper.method(-9131534120314245361L, key);
        try {
          url = (String) urlMethod.invoke(names, urlArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        // Same field as the page branch, but a method that needs only the default-URL sub-key.
        Object names = ReflectionHelper.field(-9131716645670687243L, key).get(this);
        Object[] urlArgs = ReflectionHelper.args(defaultUrlKey);
        Method urlMethod = ReflectionHelper.method(-9131576856999890694L, key);
        try {
          url = (String) urlMethod.invoke(names, urlArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Each path that reaches this line opens exactly one URL.
      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a decoded message, with the product name filled into its single slot when withProduct
   * is true, or formatted with no arguments otherwise.
   */
  @Override
  public String formatProductMessage(ApplicationService application, boolean withProduct, long key) {
    try {
      long productKey = key ^ 0x2db4259c99e6L;
      long messageKey = key ^ 0x5d7e439e6c1aL;
      int messageKeyHigh = (int) (messageKey >>> 32);
      int messageKeyMid = (int) (messageKey << 32 >>> 48);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      // Both branches share the same message method and split key, and differ in the pattern and
      // its arguments.
      if (withProduct) {
        char mid = (char) messageKeyMid;
        String pattern = decode(1465624740 + 30939, 1465624740 + (char) -11449, (int) key);
        Object[] patternArgs = new Object[1];
        // The product name is looked up with the flag argument fixed to false.
        Object[] productArgs = ReflectionHelper.args(productKey, application, false);
        Method productMethod = ReflectionHelper.method(-7223817229097749525L, key);
        String productName;
        try {
          productName = (String) productMethod.invoke(null, productArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        patternArgs[0] = productName;
        Object[] messageArgs = ReflectionHelper.args(messageKeyHigh, mid, messageKeyLow, pattern, patternArgs);
        Method messageMethod = ReflectionHelper.method(-7397881964718397977L, key);
        try {
          return (String) messageMethod.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Without the product, a different pattern is formatted with an empty argument array.
      Object[] messageArgs = ReflectionHelper.args(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
              decode(1465624740 + 30938, 1465624740 + (char) -19206, (int) key), new Object[0]);
      Method messageMethod = ReflectionHelper.method(-7397881964718397977L, key);
      try {
        return (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Long date style in the English locale, so the text does not change with the default locale. A
   * new DateFormat is created on each call, so no instance is shared between callers; DateFormat
   * is not thread-safe.
   */
  private static String formatDate(Date date) {
    return DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(date);
  }

  /**
   * Returns a page URL from the application when includeFullLog is true, else a default URL. Both
   * are built by methods on an object read from a field of this instance. The key packs param into
   * bits 32 to 63, type into 16 to 31, and the low 16 bits of line into 0 to 15, the reverse order
   * of line and param used in showBrowseDialog.
   */
  @Override
  public String getPageUrl(ApplicationService application, boolean includeFullLog, int param, char type, int line) {
    try {
      long key = (long) param << 32 | (long) type << 48 >>> 32 | (long) line << 48 >>> 48;
      long pageKey = key ^ 0x697cda9549b2L;
      long pageUrlKey = key ^ 0x4bbcd3a6dbb7L;
      long defaultUrlKey = key ^ 0x45b2212ba405L;
      // The page is fetched only on this branch, so the default URL needs no call on the
      // application.
      if (includeFullLog) {
        Object names = ReflectionHelper.field(1347861700117102084L, key).get(this);
        Object[] pageArgs = ReflectionHelper.args(pageKey);
        Method pageMethod = ReflectionHelper.method(1174620322853612072L, key);
        Object page;
        try {
          page = pageMethod.invoke(application, pageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] urlArgs = ReflectionHelper.args(page, pageUrlKey);
        Method urlMethod = ReflectionHelper.method(1348677582825782526L, key);
        try {
          return (String) urlMethod.invoke(names, urlArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Reads the same field as the page branch.
      Object names = ReflectionHelper.field(1347861700117102084L, key).get(this);
      Object[] urlArgs = ReflectionHelper.args(defaultUrlKey);
      Method urlMethod = ReflectionHelper.method(1348597458447655691L, key);
      try {
        return (String) urlMethod.invoke(names, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns null when includeFullLog is true. Otherwise it gets a parameter from a method called
   * on this instance, and passes it with a sub-key to a URL method on an object read from a field.
   */
  @Override
  public String getOptionalUrl(ApplicationService application, long key, boolean includeFullLog) {
    try {
      long parameterKey = key ^ 0x14b9d4fd0713L;
      long urlKey = key ^ 0x4ff37681cfbdL;
      // Returns before any lookup, so this case never touches the field or the parameter method.
      if (includeFullLog) {
        return null;
      }
      Object names = ReflectionHelper.field(-5556055911831314860L, key).get(this);
      Object[] parameterArgs = ReflectionHelper.args(parameterKey);
      Method parameterMethod = ReflectionHelper.method(-5555510321901672769L, key);
      Object parameter;
      try {
        // Called on this instance rather than on the application, so a subclass can change the
        // parameter by overriding that method.
        parameter = parameterMethod.invoke(this, parameterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = ReflectionHelper.args(urlKey, parameter);
      Method urlMethod = ReflectionHelper.method(-5550396815299742457L, key);
      try {
        return (String) urlMethod.invoke(names, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a decoded string; only the low 32 bits of akey reach decode. Protected, so subclasses
   * can override it.
   */
  protected String getDefaultParameter(long akey) {
    return decode(990758130 - (char) -19012, -990758130 - -(char) -28535, (int) akey);
  }

  /**
   * Packs line, type and param as in showBrowseDialog, then formats a decoded pattern with no
   * arguments.
   */
  @Override
  public String getHeaderMessage(ApplicationService application, int line, char type, boolean includeFullLog, int param) {
    try {
      long key = (long) line << 32 | (long) type << 48 >>> 32 | (long) param << 48 >>> 48;
      long messageKey = key ^ 0x4c4f7902ddcbL;
      // The sub-key is split inline into the same three parts used elsewhere, instead of being
      // held in local variables.
      Object[] messageArgs = ReflectionHelper.args((int) (messageKey >>> 32), (char) (int) (messageKey << 32 >>> 48),
              (int) (messageKey << 48 >>> 48), decode(1841271360 + (char) -403, -1841402430 - -(char) -12213, (int) key),
              new Object[0]);
      Method messageMethod = ReflectionHelper.method(2919564824384656438L, key);
      try {
        return (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Formats a decoded pattern with no arguments, using the split of key XORed with its own
   * constant.
   */
  @Override
  public String getFooterMessage(ApplicationService application, boolean includeFullLog, long key) {
    try {
      long messageKey = key ^ 0xde58126ebb1L;
      Object[] messageArgs = ReflectionHelper.args((int) (messageKey >>> 32), (char) (int) (messageKey << 32 >>> 48),
              (int) (messageKey << 48 >>> 48), decode(-1780192740 - -15548, 1780192740 - 21071, (int) key), new Object[0]);
      Method messageMethod = ReflectionHelper.method(2233258850977866316L, key);
      try {
        return (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads a field of this instance through a handle resolved with the packed line, type and param,
   * and casts it to ActionNames. A failed lookup or cast leaves through rethrow.
   */
  @Override
  public ActionNames getActionNames(int line, char type, int param) {
    try {
      return (ActionNames) ReflectionHelper.field(51655821694299143L,
              (long) line << 32 | (long) type << 48 >>> 32 | (long) param << 48 >>> 48).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Names the product for message slots: from the application when includeFullLog is true, else
   * from ApplicationNamesInfo. When a guard is set, or the name is non-null, the result is
   * returned as is; otherwise the application is asked. So with includeFullLog true and a null
   * first answer, the same call is made twice.
   */
  private static String getProductName(long akey, ApplicationService application, boolean includeFullLog) {
    try {
      long nameKey = akey ^ 0x26a191d73b80L;
      String guard = NotificationSupport.getCurrentKey();
      String productName;
      // Only this flag decides which source is asked first.
      if (includeFullLog) {
        Object[] nameArgs = ReflectionHelper.args(nameKey);
        Method nameMethod = ReflectionHelper.method(23809663116646459L, akey);
        try {
          productName = (String) nameMethod.invoke(application, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        // Platform-wide product name, independent of the application argument.
        productName = ApplicationNamesInfo.getInstance().getFullProductName();
      }
      if (guard != null || productName != null) {
        return productName;
      }
      // Fallback used when no guard is set and the first source gave null.
      Object[] nameArgs = ReflectionHelper.args(nameKey);
      Method nameMethod = ReflectionHelper.method(23809663116646459L, akey);
      try {
        return (String) nameMethod.invoke(application, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Formats a decoded pattern with no format arguments, using akey XORed with its own constant.
   */
  @Override
  public String getSummaryMessage(ApplicationService application, long akey) {
    try {
      long messageKey = akey ^ 0x68f1444c59f0L;
      Object[] messageArgs = ReflectionHelper.args((int) (messageKey >>> 32), (char) (int) (messageKey << 32 >>> 48),
              (int) (messageKey << 48 >>> 48), decode(1351462770 + 25894, -1351462770 + -(char) -21167, (int) akey),
              new Object[0]);
      Method messageMethod = ReflectionHelper.method(-5999001396854992883L, akey);
      try {
        return (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Packs keyHigh, keyMid and keyLow into one key, then formats a decoded pattern with no
   * arguments. For example, 1, 2 and 3 pack to 0x100020003.
   */
  @Override
  public String getDetailsMessage(ApplicationService application, int keyHigh, char keyMid, int keyLow) {
    try {
      // Same packing as in the other methods; only the low 16 bits of keyLow survive.
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long messageKey = key ^ 0x3830a3a56480L;
      Object[] messageArgs = ReflectionHelper.args((int) (messageKey >>> 32), (char) (int) (messageKey << 32 >>> 48),
              (int) (messageKey << 48 >>> 48), decode(-1218033510 - -(char) -7855, -1218033510 - -(char) -10496, (int) key),
              new Object[0]);
      Method messageMethod = ReflectionHelper.method(-7940104791981822595L, key);
      try {
        return (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Formats a decoded pattern with no arguments; only the low 32 bits of akey reach decode.
   */
  @Override
  public String getHintMessage(ApplicationService application, long akey) {
    try {
      long messageKey = akey ^ 0x6df634de0f70L;
      Object[] messageArgs = ReflectionHelper.args((int) (messageKey >>> 32), (char) (int) (messageKey << 32 >>> 48),
              (int) (messageKey << 48 >>> 48), decode(538697700 + 25142, 538697700 + 16171, (int) akey), new Object[0]);
      Method messageMethod = ReflectionHelper.method(-414541155025254771L, akey);
      try {
        return (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Formats a decoded pattern with an empty argument array, using akey XORed with its own
   * constant.
   */
  @Override
  public String getNoteMessage(long akey, ApplicationService application, String s) {
    try {
      long messageKey = akey ^ 0x4e334d8771f5L;
      Object[] messageArgs = ReflectionHelper.args((int) (messageKey >>> 32), (char) (int) (messageKey << 32 >>> 48),
              (int) (messageKey << 48 >>> 48), decode(1497736890 - 27170, 1497736890 - 19191, (int) akey), new Object[]{});
      Method messageMethod = ReflectionHelper.method(-8882678732009375736L, akey);
      try {
        return (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Formats a decoded pattern with an empty argument array, using akey XORed with its own
   * constant.
   */
  @Override
  public String getStatusMessage(long akey, String s) {
    try {
      long messageKey = akey ^ 0x3f77a085dc4aL;
      Object[] messageArgs = ReflectionHelper.args((int) (messageKey >>> 32), (char) (int) (messageKey << 32 >>> 48),
              (int) (messageKey << 48 >>> 48), decode(-1270330440 + -(char) -17774, 1270330440 + 27142, (int) akey),
              new Object[]{});
      Method messageMethod = ReflectionHelper.method(2955790194968319415L, akey);
      try {
        return (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decodes and caches the string table entry selected by the given ids.
  private static String decode(int id, int seed, int key) {
    // Only the low 16 bits of id ^ key ^ 0xffffb95a count, and the result must fall below 48 to
    // index the table. Callers pass a truncated key, so the same id selects a different entry
    // under a different key.
    int index = (id ^ key ^ 0xffffb95a) & 0xffff;
    // The first use decodes and caches; later calls return the cached String. Two threads may
    // decode the same entry at once, but decoding is deterministic, so both store equal interned
    // strings.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the entry's first raw char selects a base between 0 and 255 through this
      // switch. The first char itself is also decoded in the loop below.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 32;
          break;
        case 1:
          shift = 29;
          break;
        case 2:
          shift = 145;
          break;
        case 3:
          shift = 250;
          break;
        case 4:
          shift = 80;
          break;
        case 5:
          shift = 234;
          break;
        case 6:
          shift = 135;
          break;
        case 7:
          shift = 116;
          break;
        case 8:
          shift = 226;
          break;
        case 9:
          shift = 183;
          break;
        case 10:
          shift = 167;
          break;
        case 11:
          shift = 194;
          break;
        case 12:
          shift = 51;
          break;
        case 13:
          shift = 28;
          break;
        case 14:
          shift = 36;
          break;
        case 15:
          shift = 152;
          break;
        case 16:
          shift = 191;
          break;
        case 17:
          shift = 11;
          break;
        case 18:
          shift = 27;
          break;
        case 19:
          shift = 126;
          break;
        case 20:
          shift = 179;
          break;
        case 21:
          shift = 209;
          break;
        case 22:
          shift = 71;
          break;
        case 23:
          shift = 195;
          break;
        case 24:
          shift = 138;
          break;
        case 25:
          shift = 140;
          break;
        case 26:
          shift = 16;
          break;
        case 27:
          shift = 125;
          break;
        case 28:
          shift = 107;
          break;
        case 29:
          shift = 168;
          break;
        case 30:
          shift = 34;
          break;
        case 31:
          shift = 49;
          break;
        case 32:
          shift = 75;
          break;
        case 33:
          shift = 166;
          break;
        case 34:
          shift = 96;
          break;
        case 35:
          shift = 0;
          break;
        case 36:
          shift = 66;
          break;
        case 37:
          shift = 180;
          break;
        case 38:
          shift = 44;
          break;
        case 39:
          shift = 26;
          break;
        case 40:
          shift = 72;
          break;
        case 41:
          shift = 196;
          break;
        case 42:
          shift = 158;
          break;
        case 43:
          shift = 139;
          break;
        case 44:
          shift = 148;
          break;
        case 45:
          shift = 193;
          break;
        case 46:
          shift = 142;
          break;
        case 47:
          shift = 59;
          break;
        case 48:
          shift = 248;
          break;
        case 49:
          shift = 225;
          break;
        case 50:
          shift = 197;
          break;
        case 51:
          shift = 219;
          break;
        case 52:
          shift = 106;
          break;
        case 53:
          shift = 112;
          break;
        case 54:
          shift = 108;
          break;
        case 55:
          shift = 5;
          break;
        case 56:
          shift = 105;
          break;
        case 57:
          shift = 170;
          break;
        case 58:
          shift = 13;
          break;
        case 59:
          shift = 39;
          break;
        case 60:
          shift = 249;
          break;
        case 61:
          shift = 240;
          break;
        case 62:
          shift = 223;
          break;
        case 63:
          shift = 198;
          break;
        case 64:
          shift = 8;
          break;
        case 65:
          shift = 190;
          break;
        case 66:
          shift = 87;
          break;
        case 67:
          shift = 212;
          break;
        case 68:
          shift = 210;
          break;
        case 69:
          shift = 129;
          break;
        case 70:
          shift = 169;
          break;
        case 71:
          shift = 221;
          break;
        case 72:
          shift = 60;
          break;
        case 73:
          shift = 85;
          break;
        case 74:
          shift = 78;
          break;
        case 75:
          shift = 235;
          break;
        case 76:
          shift = 99;
          break;
        case 77:
          shift = 63;
          break;
        case 78:
          shift = 37;
          break;
        case 79:
          shift = 95;
          break;
        case 80:
          shift = 251;
          break;
        case 81:
          shift = 174;
          break;
        case 82:
          shift = 244;
          break;
        case 83:
          shift = 31;
          break;
        case 84:
          shift = 118;
          break;
        case 85:
          shift = 178;
          break;
        case 86:
          shift = 242;
          break;
        case 87:
          shift = 187;
          break;
        case 88:
          shift = 247;
          break;
        case 89:
          shift = 86;
          break;
        case 90:
          shift = 4;
          break;
        case 91:
          shift = 253;
          break;
        case 92:
          shift = 89;
          break;
        case 93:
          shift = 67;
          break;
        case 94:
          shift = 172;
          break;
        case 95:
          shift = 113;
          break;
        case 96:
          shift = 109;
          break;
        case 97:
          shift = 114;
          break;
        case 98:
          shift = 228;
          break;
        case 99:
          shift = 121;
          break;
        case 100:
          shift = 205;
          break;
        case 101:
          shift = 227;
          break;
        case 102:
          shift = 40;
          break;
        case 103:
          shift = 201;
          break;
        case 104:
          shift = 50;
          break;
        case 105:
          shift = 17;
          break;
        case 106:
          shift = 88;
          break;
        case 107:
          shift = 19;
          break;
        case 108:
          shift = 241;
          break;
        case 109:
          shift = 97;
          break;
        case 110:
          shift = 252;
          break;
        case 111:
          shift = 130;
          break;
        case 112:
          shift = 154;
          break;
        case 113:
          shift = 64;
          break;
        case 114:
          shift = 233;
          break;
        case 115:
          shift = 103;
          break;
        case 116:
          shift = 101;
          break;
        case 117:
          shift = 93;
          break;
        case 118:
          shift = 232;
          break;
        case 119:
          shift = 62;
          break;
        case 120:
          shift = 6;
          break;
        case 121:
          shift = 161;
          break;
        case 122:
          shift = 132;
          break;
        case 123:
          shift = 77;
          break;
        case 124:
          shift = 215;
          break;
        case 125:
          shift = 199;
          break;
        case 126:
          shift = 147;
          break;
        case 127:
          shift = 231;
          break;
        case 128:
          shift = 84;
          break;
        case 129:
          shift = 128;
          break;
        case 130:
          shift = 153;
          break;
        case 131:
          shift = 22;
          break;
        case 132:
          shift = 92;
          break;
        case 133:
          shift = 238;
          break;
        case 134:
          shift = 207;
          break;
        case 135:
          shift = 45;
          break;
        case 136:
          shift = 25;
          break;
        case 137:
          shift = 94;
          break;
        case 138:
          shift = 123;
          break;
        case 139:
          shift = 111;
          break;
        case 140:
          shift = 43;
          break;
        case 141:
          shift = 165;
          break;
        case 142:
          shift = 47;
          break;
        case 143:
          shift = 24;
          break;
        case 144:
          shift = 216;
          break;
        case 145:
          shift = 144;
          break;
        case 146:
          shift = 56;
          break;
        case 147:
          shift = 7;
          break;
        case 148:
          shift = 255;
          break;
        case 149:
          shift = 117;
          break;
        case 150:
          shift = 204;
          break;
        case 151:
          shift = 237;
          break;
        case 152:
          shift = 229;
          break;
        case 153:
          shift = 160;
          break;
        case 154:
          shift = 133;
          break;
        case 155:
          shift = 185;
          break;
        case 156:
          shift = 91;
          break;
        case 157:
          shift = 203;
          break;
        case 158:
          shift = 76;
          break;
        case 159:
          shift = 83;
          break;
        case 160:
          shift = 188;
          break;
        case 161:
          shift = 192;
          break;
        case 162:
          shift = 79;
          break;
        case 163:
          shift = 155;
          break;
        case 164:
          shift = 81;
          break;
        case 165:
          shift = 134;
          break;
        case 166:
          shift = 171;
          break;
        case 167:
          shift = 9;
          break;
        case 168:
          shift = 208;
          break;
        case 169:
          shift = 3;
          break;
        case 170:
          shift = 23;
          break;
        case 171:
          shift = 176;
          break;
        case 172:
          shift = 156;
          break;
        case 173:
          shift = 222;
          break;
        case 174:
          shift = 243;
          break;
        case 175:
          shift = 177;
          break;
        case 176:
          shift = 149;
          break;
        case 177:
          shift = 159;
          break;
        case 178:
          shift = 61;
          break;
        case 179:
          shift = 55;
          break;
        case 180:
          shift = 214;
          break;
        case 181:
          shift = 206;
          break;
        case 182:
          shift = 10;
          break;
        case 183:
          shift = 21;
          break;
        case 184:
          shift = 104;
          break;
        case 185:
          shift = 30;
          break;
        case 186:
          shift = 175;
          break;
        case 187:
          shift = 131;
          break;
        case 188:
          shift = 98;
          break;
        case 189:
          shift = 217;
          break;
        case 190:
          shift = 151;
          break;
        case 191:
          shift = 218;
          break;
        case 192:
          shift = 162;
          break;
        case 193:
          shift = 100;
          break;
        case 194:
          shift = 146;
          break;
        case 195:
          shift = 157;
          break;
        case 196:
          shift = 136;
          break;
        case 197:
          shift = 53;
          break;
        case 198:
          shift = 211;
          break;
        case 199:
          shift = 18;
          break;
        case 200:
          shift = 119;
          break;
        case 201:
          shift = 182;
          break;
        case 202:
          shift = 127;
          break;
        case 203:
          shift = 163;
          break;
        case 204:
          shift = 46;
          break;
        case 205:
          shift = 14;
          break;
        case 206:
          shift = 137;
          break;
        case 207:
          shift = 2;
          break;
        case 208:
          shift = 220;
          break;
        case 209:
          shift = 48;
          break;
        case 210:
          shift = 102;
          break;
        case 211:
          shift = 184;
          break;
        case 212:
          shift = 70;
          break;
        case 213:
          shift = 246;
          break;
        case 214:
          shift = 69;
          break;
        case 215:
          shift = 224;
          break;
        case 216:
          shift = 150;
          break;
        case 217:
          shift = 12;
          break;
        case 218:
          shift = 239;
          break;
        case 219:
          shift = 82;
          break;
        case 220:
          shift = 20;
          break;
        case 221:
          shift = 120;
          break;
        case 222:
          shift = 42;
          break;
        case 223:
          shift = 33;
          break;
        case 224:
          shift = 164;
          break;
        case 225:
          shift = 1;
          break;
        case 226:
          shift = 213;
          break;
        case 227:
          shift = 245;
          break;
        case 228:
          shift = 58;
          break;
        case 229:
          shift = 65;
          break;
        case 230:
          shift = 35;
          break;
        case 231:
          shift = 181;
          break;
        case 232:
          shift = 189;
          break;
        case 233:
          shift = 230;
          break;
        case 234:
          shift = 143;
          break;
        case 235:
          shift = 15;
          break;
        case 236:
          shift = 236;
          break;
        case 237:
          shift = 90;
          break;
        case 238:
          shift = 73;
          break;
        case 239:
          shift = 173;
          break;
        case 240:
          shift = 141;
          break;
        case 241:
          shift = 52;
          break;
        case 242:
          shift = 74;
          break;
        case 243:
          shift = 124;
          break;
        case 244:
          shift = 54;
          break;
        case 245:
          shift = 110;
          break;
        case 246:
          shift = 115;
          break;
        case 247:
          shift = 254;
          break;
        case 248:
          shift = 38;
          break;
        case 249:
          shift = 122;
          break;
        case 250:
          shift = 68;
          break;
        case 251:
          shift = 57;
          break;
        case 252:
          shift = 41;
          break;
        case 253:
          shift = 200;
          break;
        case 254:
          shift = 186;
          break;
        default:
          shift = 202;
          break;
      }
      int base = shift;
      int mixed;
      // Both starting keys come from seed ^ key: the low byte for even positions and the next byte
      // for odd positions, each minus the base and brought back into 0 to 255. For example, a low
      // byte of 16 and a base of 32 give -16, then 240.
      int evenKey = ((mixed = seed ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys, so each chain depends only on the chars
      // of its own parity.
      for (int position = 0; position < chars.length; position++) {
        char value = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (value ^ evenKey);
          // After each char, its key is rotated right by 3 within 8 bits and XORed with the
          // decoded char, so later chars depend on earlier ones and decoding must run in order
          // from position 0. For example, key 0xF0 rotates to 0x1E before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (value ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned, so repeated lookups of the same entry share one instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Rethrows any throwable without wrapping it. The cast to T is erased at run time and T is
   * inferred as RuntimeException at call sites, so checked exceptions pass without a throws
   * clause. Callers write throw rethrow(x) so the compiler sees that control ends there; the
   * method itself never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
