/*
 * Computes the strings this class returns through the Q interface for c items and n contexts,
 * combining flag checks, dates, formatted text and delegated lookups. Nearly every step calls a
 * method or reads a field that ReflectionHelper resolves from a numeric id together with the
 * caller's long key. Each public method derives sub-keys by XOR-ing that key with constants, and
 * splits some of them into a high int, a middle char and a low int for methods that take the key
 * in three parts. Literal text comes from decode(), which reads a table built once by the static
 * initializer and caches each entry on first use. Branches depend on the sign of the key and on
 * whether a.u() returns null, and null arguments lead to small integer codes that the private
 * u(int) turns into an exception.
 */
package com.intellij.ide.I.f;

import com.intellij.ide.I.n;
import com.intellij.ide.I.u.C;
import com.intellij.ide.I.u.IM;
import com.intellij.ide.I.u.Iz;
import com.intellij.ide.I.u.p;
import com.intellij.ide.I.u.u8;
import com.intellij.ide.I.u.uT;
import com.intellij.ide.I.u.yC;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.u.u.c;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class uL implements Q {
  /**
   * Delegate passed to the constructor; the constructor throws before assigning when it is null,
   * so a built instance always holds a non-null value here.
   */
  @NotNull private final U u;
  /**
   * Encoded entries written once by the static initializer; decode() reads the entry whose slot it
   * computes and never modifies this array.
   */
  private static final String[] strings;
  /**
   * Decoded text, parallel to strings with the same 33 slots; a slot stays null until decode()
   * first asks for it, then keeps the interned result for every later call.
   */
  private static final String[] cache;

  // Builds the encoded string table read by decode()
  static {
    // Holds 33 entries to match cache; count moves forward by one for each chunk decoded.
    String[] table = new String[33];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk only; every later chunk length is the character that follows the
    // previous chunk in packed.
    char chunkLength = '\u0018';
    int offset = -1;
    int seed = 7;
    boolean secondBlock = false;
    // Walks two packed blocks in turn: when the first runs out, the state is reset with a new seed
    // and first-chunk length and the second block is read, and running out of the second ends the
    // loop.
    while (true) {
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      char[] chars = chunk.toCharArray();
      int pos = 0;
      do {
        int mask;
        // Each character is XOR-ed with seed ^ mask, where mask repeats with period seven by
        // position; with seed 7, position 0 uses 7 ^ 19 = 20 and position 3 uses 7 ^ 76 = 75.
        switch (pos % 7) {
          case 0:  mask = 19;  break;
          case 1:  mask = 1;  break;
          case 2:  mask = 9;  break;
          case 3:  mask = 76;  break;
          case 4:  mask = 124;  break;
          case 5:  mask = 39;  break;
          default:  mask = 1;
        }
        chars[pos] = (char)(chars[pos] ^ (seed ^ mask));
        pos++;
      } while (pos < chars.length);
      // The decoded chunk is interned and stored in the next free table slot.
      table[count++] = new String(chars).intern();
      // Moves offset to the character just past the chunk; while still inside packed, that
      // character is read as the next chunk's length, and the offset++ at the top of the loop then
      // skips over it.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // Reached when the current block is exhausted; after the second block the loop stops instead
      // of switching again.
      if (secondBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\f';
      offset = -1;
      seed = 119;
      secondBlock = true;
    }
    // The filled table is published only after both blocks are read, and cache starts with every
    // slot null.
    strings = table;
    cache = new String[33];
  }

  /**
   * A null delegate calls u(0), and code 0 takes every default branch there, so it throws
   * IllegalArgumentException before the field is assigned.
   */
  public uL(@NotNull long key, @NotNull U delegate) {
    if (delegate == null) {
      u(0);
    }
    this.u = delegate;
  }

  @Override
  @NlsSafe
  @NotNull
  public String u(@NotNull long key, @NotNull n context) {
    // Any throwable raised inside, including checked exceptions from reflective access, reaches
    // rethrow() and propagates unchanged without wrapping.
    try {
      Object result = context;
      // Only a positive key consults the delegate; for zero or negative keys the context object
      // itself is what gets cast to String below.
      if (key > 0L) {
        // A null context passes code 1 to a static method looked up through ReflectionHelper, and
        // the call's return value is not used.
        if (result == null) {
          Object[] args = ReflectionHelper.pack(1);
          Method method = ReflectionHelper.findMethod(-6842187109938395777L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException exc) {
            throw exc.getTargetException();
          }
        }
        // Reads a field of this instance by id and key, then invokes a looked-up method on the
        // value read, passing the context; its return becomes the result.
        Object target = ReflectionHelper.findField(-6841782227026858320L, key).get(this);
        Object[] args = ReflectionHelper.pack(context);
        Method method = ReflectionHelper.findMethod(-6867398676171041725L, key);
        try {
          result = method.invoke(target, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      String text = (String)result;
      // A null result with a non-negative key passes code 2, which is the code u(int) answers with
      // IllegalStateException; a negative key returns the null as is.
      if (key >= 0L && text == null) {
        Object[] args = ReflectionHelper.pack(2);
        Method method = ReflectionHelper.findMethod(-6842187109938395777L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      return text;
    }
    catch (Throwable exc) {
      // rethrow() always throws, and writing throw in front of it lets the compiler treat this
      // branch as ending the method.
      throw rethrow(exc);
    }
  }

  @Override
  @Nullable
  public String I(@NotNull n context, int high, char middle, int low) {
    try {
      // Rebuilds one long key from its three parts: high fills bits 32 to 63, middle bits 16 to 31
      // and low bits 0 to 15. For example high 0x1234, middle 0x5678 and low 0x9ABC give
      // 0x0000123456789ABC; the shift pairs mask middle and low to 16 bits each.
      long key = ((long)high << 32) | (((long)middle) << 48 >>> 32) | (((long)low) << 48 >>> 48);
      // Derived key handed along with the context to the delegated call.
      long contextKey = key ^ 0x4da6775751aaL;
      // A null context passes code 3 to the same kind of static reporting call, with its result
      // ignored.
      if (context == null) {
        Object[] args = ReflectionHelper.pack(3);
        Method method = ReflectionHelper.findMethod(483834342073443010L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      // Invokes a method on the object read from a field of this, passing the context and derived
      // key; the result is cast to String and may be null.
      Object target = ReflectionHelper.findField(481986891517397261L, key).get(this);
      Object[] args = ReflectionHelper.pack(context, contextKey);
      Method method = ReflectionHelper.findMethod(481894079705162567L, key);
      try {
        return (String)method.invoke(target, args);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
    }
    catch (Throwable exc) {
      throw rethrow(exc);
    }
  }

  @Override
  @Nullable
  public String c(@NotNull c item, long key) {
    try {
      // Four sub-keys are derived from one key; the format and match keys are each split into
      // high, middle and low parts because the methods they feed take the key in that form.
      long enabledKey = key ^ 0x7b9a58a6f427L;
      long visibleKey = key ^ 0x5aae827a4145L;
      long formatKey = key ^ 0x6117128be2b9L;
      int formatHigh = (int)(formatKey >>> 32);
      // Shifting left 32 and then unsigned right 48 keeps bits 16 to 31; the pair below shifts
      // left 48 and back to keep bits 0 to 15.
      int formatMiddle = (int)(formatKey << 32 >>> 48);
      int formatLow = (int)(formatKey << 48 >>> 48);
      long matchKey = key ^ 0x313c0e93e7b8L;
      int matchHigh = (int)(matchKey >>> 32);
      int matchMiddle = (int)(matchKey << 32 >>> 48);
      int matchLow = (int)(matchKey << 48 >>> 48);
      // Whether a.u() returns null decides several branches below; the code only compares it with
      // null.
      String state = a.u();
      // The null-item check here runs whatever a.u() returns, unlike the protected helpers, which
      // check only when it is null.
      if (item == null) {
        Object[] args = ReflectionHelper.pack(4);
        Method method = ReflectionHelper.findMethod(1520487413452714349L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      int flag;
      // First Boolean check, invoked on this with the item and enabledKey; flag records it as 1 or
      // 0 so the same variable can later carry an int key part.
      Object[] args = ReflectionHelper.pack(item, enabledKey);
      Method method = ReflectionHelper.findMethod(1521658722948390842L, key);
      try {
        flag = ((Boolean)method.invoke(this, args)).booleanValue() ? 1 : 0;
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
      boolean matched = false;
      boolean checkMatch;
      // Decision table: a negative key goes on to the match step with the first flag; a non-null
      // state skips both; a set first flag counts as matched at once; otherwise a second check
      // replaces flag and the match step runs only for a positive key.
      if (key < 0L) {
        checkMatch = true;
      }
      else if (state != null) {
        checkMatch = false;
      }
      else if (flag != 0) {
        matched = true;
        checkMatch = false;
      }
      else {
        args = ReflectionHelper.pack(item, visibleKey);
        method = ReflectionHelper.findMethod(1521902362623039992L, key);
        try {
          flag = ((Boolean)method.invoke(this, args)).booleanValue() ? 1 : 0;
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
        checkMatch = key > 0L;
      }
      // The match step counts a set flag as matched and otherwise asks a third check, passing the
      // match key parts and the item; that answer is used only by the fallback below.
      if (checkMatch && state == null) {
        if (flag != 0) {
          matched = true;
        }
        else {
          args = ReflectionHelper.pack(matchHigh, (char)matchMiddle, matchLow, item);
          method = ReflectionHelper.findMethod(1521833423537677058L, key);
          try {
            flag = ((Boolean)method.invoke(this, args)).booleanValue() ? 1 : 0;
          }
          catch (InvocationTargetException exc) {
            throw exc.getTargetException();
          }
        }
      }
      if (matched) {
        // A match formats one decoded table entry with an empty argument array through a static
        // method, and that string is returned.
        args = ReflectionHelper.pack(formatHigh, (char)formatMiddle, formatLow, decode(-105511350 - -24662, -105511350 - -6453, (int)key), new Object[0]);
        method = ReflectionHelper.findMethod(1726653153818274628L, key);
        try {
          return (String)method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      // With a positive key, a clear flag returns null; a set flag is overwritten by formatHigh so
      // the fallback call gets the same high part as the matched path.
      if (key > 0L) {
        if (flag == 0) {
          return null;
        }
        flag = formatHigh;
      }
      // Fallback text: a different decoded entry formatted by the same static method, with flag as
      // the high part, which for zero or negative keys is still the 0 or 1 from the checks.
      args = ReflectionHelper.pack(flag, (char)formatMiddle, formatLow, decode(-105511350 - -24663, -105511350 - -4593, (int)key), new Object[0]);
      method = ReflectionHelper.findMethod(1726653153818274628L, key);
      try {
        return (String)method.invoke(null, args);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
    }
    catch (Throwable exc) {
      throw rethrow(exc);
    }
  }

  protected boolean u(@NotNull c item, long key) {
    try {
      // The derived key is split into three parts because the method invoked on the item takes it
      // in that form and returns a Boolean.
      long argsKey = key ^ 0x77994bc83f76L;
      int high = (int)(argsKey >>> 32);
      int middle = (int)(argsKey << 32 >>> 48);
      int low = (int)(argsKey << 48 >>> 48);
      String state = a.u();
      // Only when a.u() returns null does a null item pass code 5; otherwise the call below
      // proceeds with whatever item was given.
      if ((state == null) && (item == null)) {
        Object[] args = ReflectionHelper.pack(5);
        Method method = ReflectionHelper.findMethod(-2216157333993831094L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.pack(high, (char)middle, low);
      Method method = ReflectionHelper.findMethod(-2259105134845885765L, key);
      try {
        // The item's Boolean answer is unboxed and returned as this check's result.
        return ((Boolean)method.invoke(item, args)).booleanValue();
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
    }
    catch (Throwable exc) {
      throw rethrow(exc);
    }
  }

  protected boolean y(@NotNull c item, long key) {
    try {
      // Same pattern as u(c, long) with its own constants: derive, split, then ask the item for a
      // Boolean.
      long argsKey = key ^ 0x6e19f60e7f55L;
      int high = (int)(argsKey >>> 32);
      int middle = (int)(argsKey << 32 >>> 48);
      int low = (int)(argsKey << 48 >>> 48);
      String state = a.u();
      // Null item with a null a.u() passes code 6 to the reporting call.
      if ((state == null) && (item == null)) {
        Object[] args = ReflectionHelper.pack(6);
        Method method = ReflectionHelper.findMethod(6078876059602219048L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.pack(high, (char)middle, low);
      Method method = ReflectionHelper.findMethod(6180161301049633361L, key);
      try {
        // Returns the item's unboxed Boolean answer.
        return ((Boolean)method.invoke(item, args)).booleanValue();
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
    }
    catch (Throwable exc) {
      throw rethrow(exc);
    }
  }

  protected boolean I(@NotNull int high, char middle, int low, @NotNull c item) {
    try {
      // Rebuilds the long key from the three parts as in I(n, int, char, int), then derives keys
      // for the details lookup and the query.
      long key = ((long)high << 32) | (((long)middle) << 48 >>> 32) | (((long)low) << 48 >>> 48);
      long detailsKey = key ^ 0x3f1226c17d4L;
      long queryKey = key ^ 0x21d57599d22cL;
      String state = a.u();
      // Null item with a null a.u() passes code 7.
      if ((state == null) && (item == null)) {
        Object[] args = ReflectionHelper.pack(7);
        Method method = ReflectionHelper.findMethod(-963231545955526955L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      // When a.u() is null, only u8 items are inspected and any other item yields false; when it
      // is non-null the item is cast to u8 without the type test.
      if ((state != null) || (item instanceof u8)) {
        u8 entry = (u8)item;
        Boolean expected = Boolean.TRUE;
        Object[] args = ReflectionHelper.pack(detailsKey);
        Method method = ReflectionHelper.findMethod(-1130296371839593071L, key);
        Object details;
        try {
          // Fetches a details object from the entry; its type is known only as Object here.
          details = method.invoke(entry, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
        // Queries the details with a fresh p instance and the query key; the p argument selects
        // what is looked up.
        Object[] queryArgs = ReflectionHelper.pack(new p(), queryKey);
        Method query = ReflectionHelper.findMethod(-1130364806993816993L, key);
        Object found;
        try {
          found = query.invoke(details, queryArgs);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
        // Boolean.TRUE.equals(found) is true only for a Boolean true, so a null or any other value
        // counts as false.
        boolean equals = expected.equals(found);
        // With a non-null a.u() the comparison is returned directly; otherwise only true is
        // returned here and false falls through to the end.
        if (state != null) {
          return equals;
        }
        if (equals) {
          return true;
        }
      }
      return false;
    }
    catch (Throwable exc) {
      throw rethrow(exc);
    }
  }

  @Override
  @NlsSafe
  @NotNull
  public String u(@NotNull long key, @NotNull c item) {
    try {
      // Derives keys for the details lookup, the two part queries, the name lookup and the format
      // call, splitting the format key into three parts.
      long detailsKey = key ^ 0x47369fa75dfcL;
      long partKey = key ^ 0x6512c8529804L;
      long nameKey = key ^ 0x6b277751fbf0L;
      long formatKey = key ^ 0x14eca1d34f29L;
      int high = (int)(formatKey >>> 32);
      int middle = (int)(formatKey << 32 >>> 48);
      int low = (int)(formatKey << 48 >>> 48);
      String state = a.u();
      // Null item with a null a.u() passes code 8; the same method id is used again at the end
      // with code 1 or 9.
      if ((state == null) && (item == null)) {
        Object[] args = ReflectionHelper.pack(8);
        Method method = ReflectionHelper.findMethod(-5149392539549852419L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      Object value = item;
      String text;
      String pattern;
      // The u8 path runs only for a non-negative key, a null a.u() and a u8 item; every other case
      // takes the name path below.
      if ((key >= 0L) && (state == null) && (value instanceof u8)) {
        u8 entry = (u8)item;
        Object[] args = ReflectionHelper.pack(detailsKey);
        Method method = ReflectionHelper.findMethod(-5010213115319689287L, key);
        uT details;
        try {
          details = (uT)method.invoke(entry, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
        // The same details method is called twice, once with a new Iz and once with a new IM, and
        // the marker object picks which part comes back.
        Object[] firstArgs = ReflectionHelper.pack(new Iz(), partKey);
        Method first = ReflectionHelper.findMethod(-5010140279973570441L, key);
        Object firstPart;
        try {
          firstPart = first.invoke(details, firstArgs);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
        String firstText = String.valueOf(firstPart);
        Object[] secondArgs = ReflectionHelper.pack(new IM(), partKey);
        Method second = ReflectionHelper.findMethod(-5010140279973570441L, key);
        Object secondPart;
        try {
          secondPart = second.invoke(details, secondArgs);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
        String secondText = String.valueOf(secondPart);
        String suffix;
        // StringUtil.isEmpty is true for null or empty text, and then no suffix is added;
        // otherwise a decoded separator precedes the first part, so second "A" and first "B" give
        // "A", the separator, then "B".
        if (StringUtil.isEmpty(firstText)) {
          suffix = "";
        }
        else {
          suffix = decode(1257223440 - (char)-5666, 1257092370 + (char)-5662, (int)key) + firstText;
        }
        text = secondText + suffix;
        pattern = null;
        // On the u8 path a pattern is set only for a positive key; for key 0 it stays null and is
        // returned as null at the end.
        if (key > 0L) {
          pattern = decode(1257223440 - (char)-5667, 1257092370 + (char)-2251, (int)key);
        }
      }
      else {
        // For a non-negative key the item is replaced by the result of a method on it called with
        // nameKey, and that result is cast to the text; a negative key casts the item itself.
        if (key >= 0L) {
          Object[] args = ReflectionHelper.pack(nameKey);
          Method method = ReflectionHelper.findMethod(-4999736012088793384L, key);
          try {
            value = method.invoke(value, args);
          }
          catch (InvocationTargetException exc) {
            throw exc.getTargetException();
          }
        }
        text = (String)value;
        // The name path always gets the same decoded pattern that the u8 path uses for a positive
        // key.
        pattern = decode(1257223440 - (char)-5667, 1257092370 + (char)-2251, (int)key);
      }
      // Only a positive key formats: with a null a.u() the pattern is formatted with the text as
      // its single argument, and a non-null result is returned at once.
      if (key > 0L) {
        int code = 1;
        if (state == null) {
          Object[] formatArgs = new Object[code];
          formatArgs[0] = text;
          Object[] args = ReflectionHelper.pack(high, (char)middle, low, pattern, formatArgs);
          Method method = ReflectionHelper.findMethod(-5015259430963525932L, key);
          try {
            pattern = (String)method.invoke(null, args);
          }
          catch (InvocationTargetException exc) {
            throw exc.getTargetException();
          }
          if (pattern != null) {
            return pattern;
          }
          // A null format result switches the code to 9, the value u(int) treats like 2 with
          // IllegalStateException, before the reporting call below.
          code = 9;
        }
        // With a non-null a.u() the code stays 1 and no formatting is done before the reporting
        // call.
        Object[] args = ReflectionHelper.pack(code);
        Method method = ReflectionHelper.findMethod(-5149392539549852419L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      // Reached for zero or negative keys and after a reporting call that returns normally; the
      // pattern goes back unformatted, possibly null.
      return pattern;
    }
    catch (Throwable exc) {
      throw rethrow(exc);
    }
  }

  @Override
  @NlsSafe
  @Nullable
  public String I(@NotNull long key, @NotNull c item) {
    try {
      // Derives a split key for the first date lookup, a plain key for the second date lookup and
      // a split key for the format call.
      long modifiedKey = key ^ 0x118a92a8ffe6L;
      int modifiedHigh = (int)(modifiedKey >>> 32);
      int modifiedMiddle = (int)(modifiedKey << 32 >>> 48);
      int modifiedLow = (int)(modifiedKey << 48 >>> 48);
      long dateKey = key ^ 0x589c3107a277L;
      long formatKey = key ^ 0x51de21f69e28L;
      int formatHigh = (int)(formatKey >>> 32);
      int formatMiddle = (int)(formatKey << 32 >>> 48);
      int formatLow = (int)(formatKey << 48 >>> 48);
      String state = a.u();
      // A null item passes code 10 whatever a.u() returns.
      if (item == null) {
        Object[] args = ReflectionHelper.pack(10);
        Method method = ReflectionHelper.findMethod(7604587412998606332L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.pack(modifiedHigh, (char)modifiedMiddle, modifiedLow, item);
      Method method = ReflectionHelper.findMethod(7604500627834249332L, key);
      Date modified;
      try {
        // First date: a method on this called with the split key and the item; it may be null.
        modified = (Date)method.invoke(this, args);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
      Object[] dateArgs = ReflectionHelper.pack(dateKey, item);
      Method dateMethod = ReflectionHelper.findMethod(7606390113465525960L, key);
      Date date;
      try {
        // Second date: another method on this called with the derived key and the item; it is also
        // the argument of the comparison below.
        date = (Date)dateMethod.invoke(this, dateArgs);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
      // With a positive key and null a.u(), a null first date returns null; otherwise value
      // becomes the second date.
      Object value = modified;
      if ((key > 0L) && (state == null)) {
        if (value == null) {
          return null;
        }
        value = date;
      }
      // With a null a.u(), a null value returns null and otherwise value is replaced by the
      // current time; so for a positive key both dates must be non-null to get further.
      if (state == null) {
        if (value == null) {
          return null;
        }
        value = new Date();
      }
      // Calls a looked-up method on value, the current time or the first date, with the second
      // date as argument; its result is treated as a Boolean.
      Object[] compareArgs = ReflectionHelper.pack(date);
      Method compare = ReflectionHelper.findMethod(7508217317970300276L, key);
      try {
        value = compare.invoke(value, compareArgs);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
      int flag = ((Boolean)value).booleanValue() ? 1 : 0;
      // With a positive key a true comparison returns one decoded entry formatted with no
      // arguments; a false one sets flag to formatHigh and uses the second entry.
      if (key > 0L) {
        if (flag != 0) {
          Object[] formatArgs = ReflectionHelper.pack(formatHigh, (char)formatMiddle, formatLow,
                                    decode(-892717770 - -(char)-6913, 892717770 - (char)-4729, (int)key), new Object[]{});
          Method format = ReflectionHelper.findMethod(7739292113008334805L, key);
          try {
            return (String)format.invoke(null, formatArgs);
          }
          catch (InvocationTargetException exc) {
            throw exc.getTargetException();
          }
        }
        flag = formatHigh;
      }
      // For zero or negative keys flag is still the 0 or 1 from the comparison and goes in as the
      // high part.
      Object[] formatArgs = ReflectionHelper.pack(flag, (char)formatMiddle, formatLow,
                                decode(-892717770 - -(char)-6914, -892586700 + -(char)-11116, (int)key), new Object[]{});
      Method format = ReflectionHelper.findMethod(7739292113008334805L, key);
      try {
        return (String)format.invoke(null, formatArgs);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
    }
    catch (Throwable exc) {
      throw rethrow(exc);
    }
  }

  @Nullable
  protected Date u(@NotNull int high, char middle, int low, @NotNull c item) {
    try {
      // Rebuilds the long key from the three parts, then derives the key that the item's date
      // method takes.
      long key = ((long)high << 32) | (((long)middle) << 48 >>> 32) | (((long)low) << 48 >>> 48);
      long dateKey = key ^ 0xc4fde2ef328L;
      String state = a.u();
      // Null item with a null a.u() passes code 11.
      if ((state == null) && (item == null)) {
        Object[] args = ReflectionHelper.pack(11);
        Method method = ReflectionHelper.findMethod(-7606867307857923558L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.pack(dateKey);
      Method method = ReflectionHelper.findMethod(-7500271301995192335L, key);
      try {
        // Returns the Date that the item's method gives, which may be null.
        return (Date)method.invoke(item, args);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
    }
    catch (Throwable exc) {
      throw rethrow(exc);
    }
  }

  @Nullable
  protected Date getDate(@NotNull long key, @NotNull c item) {
    try {
      // Derives keys for the details lookup, the name lookup, the range object and the value
      // query.
      long detailsKey = key ^ 0x5a982e852e8aL;
      long nameKey = key ^ 0x3a074cabab4bL;
      long rangeKey = key ^ 0x230563fc60d8L;
      long valueKey = key ^ 0x78bc7970eb72L;
      String state = a.u();
      // A null item passes code 12 whatever a.u() returns.
      if (item == null) {
        Object[] args = ReflectionHelper.pack(12);
        Method method = ReflectionHelper.findMethod(-3747079096459858037L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      Date date = null;
      // With a null a.u(), a non-u8 item yields null; with a non-null a.u() the item is cast to u8
      // without the test.
      if ((state == null) && !(item instanceof u8)) {
        return date;
      }
      u8 entry = (u8)item;
      Object[] args = ReflectionHelper.pack(detailsKey);
      Method method = ReflectionHelper.findMethod(-3959165341489189681L, key);
      uT details;
      try {
        details = (uT)method.invoke(entry, args);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
      Object[] nameArgs = ReflectionHelper.pack(nameKey);
      Method nameMethod = ReflectionHelper.findMethod(-3960066027317542239L, key);
      String name;
      try {
        // The entry's name, fetched with nameKey, is used only to build the C query object below.
        name = (String)nameMethod.invoke(entry, nameArgs);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
      // Queries the details with a new C built from the name and rangeKey, plus valueKey, and
      // casts the answer to Date.
      Object[] valueArgs = ReflectionHelper.pack(new C(name, rangeKey), valueKey);
      Method valueMethod = ReflectionHelper.findMethod(-3959092489533592831L, key);
      Object value;
      try {
        value = valueMethod.invoke(details, valueArgs);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
      date = (Date)value;
      return date;
    }
    catch (Throwable exc) {
      throw rethrow(exc);
    }
  }

  @Override
  @NlsSafe
  @Nullable
  public String v(@NotNull long key, @NotNull c item) {
    try {
      // Single derived key passed to the item's text method.
      long textKey = key ^ 0x33cb2f0781b0L;
      String state = a.u();
      // Null item with a null a.u() passes code 13.
      if ((state == null) && (item == null)) {
        Object[] args = ReflectionHelper.pack(13);
        Method method = ReflectionHelper.findMethod(5155737684739908600L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.pack(textKey);
      Method method = ReflectionHelper.findMethod(5058951923385267550L, key);
      try {
        // Returns the item's String, possibly null, as is.
        return (String)method.invoke(item, args);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
    }
    catch (Throwable exc) {
      throw rethrow(exc);
    }
  }

  @Override
  @NlsSafe
  @Nullable
  public String y(@NotNull long key, @NotNull c item) {
    try {
      // Derives keys for the details lookup and the sort-value query, and a split key for the
      // format call.
      long detailsKey = key ^ 0x57a23c41173L;
      long sortKey = key ^ 0x275e7431d48bL;
      long formatKey = key ^ 0x56a01db003a6L;
      int high = (int)(formatKey >>> 32);
      int middle = (int)(formatKey << 32 >>> 48);
      int low = (int)(formatKey << 48 >>> 48);
      String state = a.u();
      // Null item with a null a.u() passes code 14.
      if ((state == null) && (item == null)) {
        Object[] args = ReflectionHelper.pack(14);
        Method method = ReflectionHelper.findMethod(-862742209005957006L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      String text;
      String pattern;
      if ((state != null) || (item instanceof u8)) {
        u8 entry = (u8)item;
        Object[] args = ReflectionHelper.pack(detailsKey);
        Method method = ReflectionHelper.findMethod(-650937292453670090L, key);
        uT details;
        try {
          details = (uT)method.invoke(entry, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
        // Queries the details with a new yC marker; the answer may be any object and is turned
        // into text below.
        Object[] sortArgs = ReflectionHelper.pack(new yC(), sortKey);
        Method sortMethod = ReflectionHelper.findMethod(-651010142800718600L, key);
        Object value;
        try {
          value = sortMethod.invoke(details, sortArgs);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
        String valueText;
        // A null answer with a null a.u() leaves the text null; otherwise toString() is called on
        // the answer.
        if ((state == null) && (value == null)) {
          valueText = null;
        }
        else {
          valueText = value.toString();
        }
        text = valueText;
        pattern = state;
        // pattern starts as the a.u() result; a positive key with a null result sets pattern to
        // the text, while a non-null result clears both.
        if (key > 0L) {
          if (pattern == null) {
            pattern = text;
          }
          else {
            text = null;
            pattern = null;
          }
        }
      }
      else {
        text = null;
        pattern = null;
      }
      // With a null a.u(), a null pattern returns null; otherwise pattern is replaced by a decoded
      // entry, so the text only decides whether a result exists and is the single format argument.
      if (state == null) {
        if (pattern == null) {
          return null;
        }
        pattern = decode(-158463630 + -(char)-32327, -158463630 - 22737, (int)key);
      }
      Object[] formatArgs = { text };
      // Formats through a static method with the split key, the pattern and a one-element array
      // holding the text.
      Object[] args = ReflectionHelper.pack(high, (char)middle, low, pattern, formatArgs);
      Method method = ReflectionHelper.findMethod(-654857777585419685L, key);
      try {
        return (String)method.invoke(null, args);
      }
      catch (InvocationTargetException exc) {
        throw exc.getTargetException();
      }
    }
    catch (Throwable exc) {
      throw rethrow(exc);
    }
  }

  @Override
  @Nullable
  public String u(@NotNull long key, @NotNull c item, @NotNull n context) {
    try {
      // Derives keys for the enabled check, the two chained lookups and the label call, plus a
      // split key for the format call.
      long enabledKey = key ^ 0xf73f1426192L;
      long serviceKey = key ^ 0x60bd6658a639L;
      long providerKey = key ^ 0x9762fb67897L;
      long labelKey = key ^ 0x54b07441277cL;
      int high = (int)(labelKey >>> 32);
      int middle = (int)(labelKey << 32 >>> 48);
      int low = (int)(labelKey << 48 >>> 48);
      long formatKey = key ^ 0x34ca61b3c26eL;
      int formatHigh = (int)(formatKey >>> 32);
      int formatMiddle = (int)(formatKey << 32 >>> 48);
      int formatLow = (int)(formatKey << 48 >>> 48);
      // A null item passes code 15 whatever a.u() returns; a null context with a positive key
      // passes code 16 below.
      if (item == null) {
        Object[] args = ReflectionHelper.pack(15);
        Method method = ReflectionHelper.findMethod(3877193431993618874L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      Object value = context;
      // Only a positive key asks a method on this, with the item and enabledKey; otherwise the
      // context object itself is unboxed as the Boolean below.
      if (key > 0L) {
        if (value == null) {
          Object[] args = ReflectionHelper.pack(16);
          Method method = ReflectionHelper.findMethod(3877193431993618874L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException exc) {
            throw exc.getTargetException();
          }
        }
        Object[] args = ReflectionHelper.pack(item, enabledKey);
        Method method = ReflectionHelper.findMethod(3875831263826901295L, key);
        try {
          value = method.invoke(this, args);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      // Unboxing fails with NullPointerException if the value is null.
      boolean enabled = (Boolean)value;
      if (enabled) {
        // A chain of calls: a static call gives an object, a method on it gives a second object,
        // and that one is asked for a label with the context, false and the label key parts.
        Object[] serviceArgs = ReflectionHelper.pack(serviceKey);
        Method serviceMethod = ReflectionHelper.findMethod(3977220725034509120L, key);
        Object service;
        try {
          service = serviceMethod.invoke(null, serviceArgs);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
        Object[] providerArgs = ReflectionHelper.pack(providerKey);
        Method providerMethod = ReflectionHelper.findMethod(4017538669698763204L, key);
        Object provider;
        try {
          provider = providerMethod.invoke(service, providerArgs);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
        Object[] labelArgs = ReflectionHelper.pack(context, false, high, (char)middle, low);
        Method labelMethod = ReflectionHelper.findMethod(4018307842179604204L, key);
        String label;
        try {
          label = (String)labelMethod.invoke(provider, labelArgs);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
        // The returned string is a decoded entry formatted with an empty argument array.
        Object[] formatArgs = ReflectionHelper.pack(formatHigh, (char)formatMiddle, formatLow,
                                  decode(-1970375310 - 12034, 1970375310 + 12599, (int)key), new Object[]{});
        Method format = ReflectionHelper.findMethod(3972482976601426835L, key);
        try {
          return (String)format.invoke(null, formatArgs);
        }
        catch (InvocationTargetException exc) {
          throw exc.getTargetException();
        }
      }
      // A false enabled check returns null without any lookup.
      return null;
    }
    catch (Throwable exc) {
      throw rethrow(exc);
    }
  }

  // Throws IllegalStateException for codes 2 and 9, IllegalArgumentException otherwise
  private static void u(final int code) {
    // Fixed value whose low 32 bits serve as the key for every decode() call in this method.
    final long marker = 42977553219144L;
    final String state = a.u();
    String message;
    // Codes 2 and 9 use one message template and all other codes another; the same split picks the
    // exception type at the end.
    switch (code) {
      case 2:  case 9:  message = decode(2110489140 - (char)-3135, -2110489140 - -(char)-3878, (int)marker);  break;
      default:  message = decode(2110489140 - (char)-3134, -2110489140 - -(char)-3443, (int)marker);
    }
    // With a null a.u(), codes 2 and 9 get two format arguments and every other code three;
    // otherwise the code itself is the array size.
    int size;
    if (state != null) {
      size = code;
    }
    else {
      switch (code) {
        case 2:  case 9:  size = 2;  break;
        default:  size = 3;
      }
    }
    Object[] m = new Object[size];
    // First argument by code group when a.u() is null: 1 and 3; 2 and 9; 4 to 7 and 15; 8 and 10
    // to 14; 16; and a default for anything else, such as the 0 from the constructor.
    if (state == null) {
      switch (code) {
        case 1:  case 3:  m[0] = decode(2110489140 - (char)-3133, 2110489140 - (char)-24877, (int)marker);  break;
        case 2:  case 9:  m[0] = decode(2110489140 - (char)-3138, 2110489140 - (char)-5033, (int)marker);  break;
        case 4:  case 5:  case 6:  case 7:  case 15:  m[0] = decode(2110489140 - (char)-3139, -2110489140 - -(char)-9040, (int)marker);  break;
        case 8:  case 10:  case 11:  case 12:  case 13:  case 14:  m[0] = decode(2110489140 - (char)-3136, -2110489140 - -(char)-191, (int)marker);  break;
        case 16:  m[0] = decode(2110489140 - (char)-3137, -2110489140 - -(char)-16228, (int)marker);  break;
        default:  m[0] = decode(2110489140 - (char)-3132, -2110489140 - -(char)-19304, (int)marker); }
    }
    // Second argument: with a null a.u() each break ends the switch after one assignment, the
    // default covering every code other than 2 and 9; with a non-null a.u() the cases fall
    // through.
    switch (code) {
      default:  m[1] = decode(2110489140 - (char)-3126, 2110489140 - (char)-31787, (int)marker);  if (state == null) break;
      case 2:  m[1] = decode(2110489140 - (char)-3127, -2110489140 - -(char)-25339, (int)marker);  if (state == null) break;
      case 9:  m[1] = decode(2110489140 - (char)-3124, -2110489140 - -(char)-28345, (int)marker); }
    // Third argument: codes 2 and 9 break without assigning, which fits their two-element array;
    // every other code writes its own entry, and the default and 15 or 16 share entries with no
    // other code.
    switch (code) {
      default:  m[2] = decode(2110489140 - (char)-3125, 2110489140 - (char)-25793, (int)marker);  if (state == null) break;
      case 1:  m[2] = decode(2110489140 - (char)-3130, 2110489140 - (char)-31775, (int)marker);  if (state == null) break;
      case 2:  case 9:  if (state == null) break;
      case 3:  m[2] = decode(2110489140 - (char)-3131, -2110489140 - -(char)-15881, (int)marker);  if (state == null) break;
      case 4:  m[2] = decode(2110489140 - (char)-3128, -2110489140 - -(char)-14841, (int)marker);  if (state == null) break;
      case 5:  m[2] = decode(2110489140 - (char)-3129, 2110489140 - (char)-25752, (int)marker);  if (state == null) break;
      case 6:  m[2] = decode(2110489140 - (char)-3118, -2110489140 - -(char)-11400, (int)marker);  if (state == null) break;
      case 7:  m[2] = decode(2110489140 - (char)-3119, -2110489140 - -(char)-29594, (int)marker);  if (state == null) break;
      case 8:  m[2] = decode(2110489140 - (char)-3116, 2110489140 - (char)-1421, (int)marker);  if (state == null) break;
      case 10:  m[2] = decode(2110489140 - (char)-3117, 2110489140 - (char)-24519, (int)marker);  if (state == null) break;
      case 11:  m[2] = decode(2110489140 - (char)-3122, -2110489140 - -(char)-9775, (int)marker);  if (state == null) break;
      case 12:  m[2] = decode(2110489140 - (char)-3123, 2110489140 - (char)-11082, (int)marker);  if (state == null) break;
      case 13:  m[2] = decode(2110489140 - (char)-3120, -2110489140 - -(char)-15366, (int)marker);  if (state == null) break;
      case 14:  m[2] = decode(2110489140 - (char)-3121, -2110489140 - -(char)-16274, (int)marker);  if (state == null) break;
      case 15:  case 16:  m[2] = decode(2110489140 - (char)-3110, 2110489140 - (char)-14224, (int)marker); }
    // String.format fills the chosen template from m; arguments beyond those the template uses are
    // ignored.
    String text = String.format(message, m);
    // Every path throws, so callers never get a normal return: IllegalStateException for 2 and 9,
    // IllegalArgumentException for the rest.
    switch (code) {
      case 2:  case 9:  throw new IllegalStateException(text);
      default:  throw new IllegalArgumentException(text);
    }
  }

  private static IllegalArgumentException unwrap(IllegalArgumentException exc) {
    return exc;
  }

  // Decodes an entry of the string table and caches the result
  private static String decode(int index, int seed, int key) {
    // The slot mixes index and key and keeps the low 16 bits; it must land within 0 to 32, since
    // both tables have 33 entries.
    int slot = (index ^ key ^ 0x7032) & 0xFFFF;
    // Each slot is decoded at most once per non-null result; later calls return the cached string.
    if (cache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int shift;
      // The low byte of the entry's first character selects a shift value from a fixed 256-way
      // table.
      switch (chars[0] & 0xFF) {
        case 0:  shift = 187;  break;  case 1:  shift = 121;  break;  case 2:  shift = 64;  break;  case 3:  shift = 123;  break;
        case 4:  shift = 221;  break;  case 5:  shift = 33;  break;  case 6:  shift = 249;  break;  case 7:  shift = 46;  break;
        case 8:  shift = 43;  break;  case 9:  shift = 72;  break;  case 10:  shift = 44;  break;  case 11:  shift = 92;  break;
        case 12:  shift = 106;  break;  case 13:  shift = 107;  break;  case 14:  shift = 139;  break;  case 15:  shift = 203;  break;
        case 16:  shift = 69;  break;  case 17:  shift = 12;  break;  case 18:  shift = 26;  break;  case 19:  shift = 66;  break;
        case 20:  shift = 209;  break;  case 21:  shift = 153;  break;  case 22:  shift = 95;  break;  case 23:  shift = 186;  break;
        case 24:  shift = 110;  break;  case 25:  shift = 16;  break;  case 26:  shift = 75;  break;  case 27:  shift = 179;  break;
        case 28:  shift = 30;  break;  case 29:  shift = 158;  break;  case 30:  shift = 39;  break;  case 31:  shift = 206;  break;
        case 32:  shift = 94;  break;  case 33:  shift = 248;  break;  case 34:  shift = 173;  break;  case 35:  shift = 53;  break;
        case 36:  shift = 198;  break;  case 37:  shift = 63;  break;  case 38:  shift = 62;  break;  case 39:  shift = 239;  break;
        case 40:  shift = 215;  break;  case 41:  shift = 21;  break;  case 42:  shift = 180;  break;  case 43:  shift = 167;  break;
        case 44:  shift = 135;  break;  case 45:  shift = 36;  break;  case 46:  shift = 242;  break;  case 47:  shift = 128;  break;
        case 48:  shift = 42;  break;  case 49:  shift = 116;  break;  case 50:  shift = 169;  break;  case 51:  shift = 70;  break;
        case 52:  shift = 97;  break;  case 53:  shift = 81;  break;  case 54:  shift = 182;  break;  case 55:  shift = 142;  break;
        case 56:  shift = 54;  break;  case 57:  shift = 28;  break;  case 58:  shift = 68;  break;  case 59:  shift = 235;  break;
        case 60:  shift = 17;  break;  case 61:  shift = 32;  break;  case 62:  shift = 89;  break;  case 63:  shift = 166;  break;
        case 64:  shift = 124;  break;  case 65:  shift = 150;  break;  case 66:  shift = 241;  break;  case 67:  shift = 126;  break;
        case 68:  shift = 101;  break;  case 69:  shift = 252;  break;  case 70:  shift = 226;  break;  case 71:  shift = 57;  break;
        case 72:  shift = 163;  break;  case 73:  shift = 194;  break;  case 74:  shift = 98;  break;  case 75:  shift = 134;  break;
        case 76:  shift = 202;  break;  case 77:  shift = 208;  break;  case 78:  shift = 197;  break;  case 79:  shift = 145;  break;
        case 80:  shift = 4;  break;  case 81:  shift = 52;  break;  case 82:  shift = 22;  break;  case 83:  shift = 200;  break;
        case 84:  shift = 11;  break;  case 85:  shift = 104;  break;  case 86:  shift = 250;  break;  case 87:  shift = 227;  break;
        case 88:  shift = 214;  break;  case 89:  shift = 34;  break;  case 90:  shift = 125;  break;  case 91:  shift = 189;  break;
        case 92:  shift = 109;  break;  case 93:  shift = 224;  break;  case 94:  shift = 211;  break;  case 95:  shift = 253;  break;
        case 96:  shift = 178;  break;  case 97:  shift = 114;  break;  case 98:  shift = 23;  break;  case 99:  shift = 232;  break;
        case 100:  shift = 119;  break;  case 101:  shift = 35;  break;  case 102:  shift = 225;  break;  case 103:  shift = 84;  break;
        case 104:  shift = 152;  break;  case 105:  shift = 207;  break;  case 106:  shift = 229;  break;  case 107:  shift = 216;  break;
        case 108:  shift = 24;  break;  case 109:  shift = 155;  break;  case 110:  shift = 174;  break;  case 111:  shift = 143;  break;
        case 112:  shift = 243;  break;  case 113:  shift = 148;  break;  case 114:  shift = 67;  break;  case 115:  shift = 48;  break;
        case 116:  shift = 99;  break;  case 117:  shift = 133;  break;  case 118:  shift = 118;  break;  case 119:  shift = 61;  break;
        case 120:  shift = 79;  break;  case 121:  shift = 162;  break;  case 122:  shift = 38;  break;  case 123:  shift = 47;  break;
        case 124:  shift = 193;  break;  case 125:  shift = 76;  break;  case 126:  shift = 234;  break;  case 127:  shift = 78;  break;
        case 128:  shift = 50;  break;  case 129:  shift = 190;  break;  case 130:  shift = 181;  break;  case 131:  shift = 9;  break;
        case 132:  shift = 74;  break;  case 133:  shift = 19;  break;  case 134:  shift = 45;  break;  case 135:  shift = 93;  break;
        case 136:  shift = 103;  break;  case 137:  shift = 117;  break;  case 138:  shift = 240;  break;  case 139:  shift = 172;  break;
        case 140:  shift = 131;  break;  case 141:  shift = 220;  break;  case 142:  shift = 40;  break;  case 143:  shift = 138;  break;
        case 144:  shift = 14;  break;  case 145:  shift = 246;  break;  case 146:  shift = 177;  break;  case 147:  shift = 137;  break;
        case 148:  shift = 58;  break;  case 149:  shift = 223;  break;  case 150:  shift = 228;  break;  case 151:  shift = 112;  break;
        case 152:  shift = 65;  break;  case 153:  shift = 2;  break;  case 154:  shift = 147;  break;  case 155:  shift = 37;  break;
        case 156:  shift = 1;  break;  case 157:  shift = 144;  break;  case 158:  shift = 29;  break;  case 159:  shift = 247;  break;
        case 160:  shift = 195;  break;  case 161:  shift = 41;  break;  case 162:  shift = 130;  break;  case 163:  shift = 238;  break;
        case 164:  shift = 13;  break;  case 165:  shift = 149;  break;  case 166:  shift = 59;  break;  case 167:  shift = 160;  break;
        case 168:  shift = 255;  break;  case 169:  shift = 60;  break;  case 170:  shift = 141;  break;  case 171:  shift = 192;  break;
        case 172:  shift = 251;  break;  case 173:  shift = 73;  break;  case 174:  shift = 87;  break;  case 175:  shift = 217;  break;
        case 176:  shift = 146;  break;  case 177:  shift = 212;  break;  case 178:  shift = 171;  break;  case 179:  shift = 102;  break;
        case 180:  shift = 15;  break;  case 181:  shift = 213;  break;  case 182:  shift = 184;  break;  case 183:  shift = 230;  break;
        case 184:  shift = 204;  break;  case 185:  shift = 127;  break;  case 186:  shift = 151;  break;  case 187:  shift = 83;  break;
        case 188:  shift = 100;  break;  case 189:  shift = 20;  break;  case 190:  shift = 159;  break;  case 191:  shift = 165;  break;
        case 192:  shift = 205;  break;  case 193:  shift = 132;  break;  case 194:  shift = 231;  break;  case 195:  shift = 122;  break;
        case 196:  shift = 222;  break;  case 197:  shift = 0;  break;  case 198:  shift = 201;  break;  case 199:  shift = 88;  break;
        case 200:  shift = 71;  break;  case 201:  shift = 136;  break;  case 202:  shift = 129;  break;  case 203:  shift = 168;  break;
        case 204:  shift = 218;  break;  case 205:  shift = 56;  break;  case 206:  shift = 80;  break;  case 207:  shift = 105;  break;
        case 208:  shift = 82;  break;  case 209:  shift = 111;  break;  case 210:  shift = 236;  break;  case 211:  shift = 170;  break;
        case 212:  shift = 77;  break;  case 213:  shift = 176;  break;  case 214:  shift = 51;  break;  case 215:  shift = 191;  break;
        case 216:  shift = 164;  break;  case 217:  shift = 115;  break;  case 218:  shift = 6;  break;  case 219:  shift = 199;  break;
        case 220:  shift = 161;  break;  case 221:  shift = 86;  break;  case 222:  shift = 183;  break;  case 223:  shift = 3;  break;
        case 224:  shift = 237;  break;  case 225:  shift = 219;  break;  case 226:  shift = 154;  break;  case 227:  shift = 55;  break;
        case 228:  shift = 120;  break;  case 229:  shift = 90;  break;  case 230:  shift = 113;  break;  case 231:  shift = 210;  break;
        case 232:  shift = 185;  break;  case 233:  shift = 140;  break;  case 234:  shift = 25;  break;  case 235:  shift = 8;  break;
        case 236:  shift = 27;  break;  case 237:  shift = 244;  break;  case 238:  shift = 10;  break;  case 239:  shift = 7;  break;
        case 240:  shift = 49;  break;  case 241:  shift = 85;  break;  case 242:  shift = 245;  break;  case 243:  shift = 31;  break;
        case 244:  shift = 156;  break;  case 245:  shift = 5;  break;  case 246:  shift = 254;  break;  case 247:  shift = 196;  break;
        case 248:  shift = 175;  break;  case 249:  shift = 157;  break;  case 250:  shift = 96;  break;  case 251:  shift = 18;  break;
        case 252:  shift = 91;  break;  case 253:  shift = 108;  break;  case 254:  shift = 188;  break;
        default:  shift = 233;
      }
      // Both starting keys come from seed ^ key minus the shift, wrapped into 0 to 255. For
      // example mixed 0x1234 with shift 0x40 gives evenKey 0x34 - 0x40 = -12, wrapped to 244, and
      // oddKey 0x12 - 0x40 = -46, wrapped to 210.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xFF) - shift;
      if (evenKey < 0) evenKey += 256;
      int oddKey = ((mixed & 0xFFFF) >>> 8) - shift;
      if (oddKey < 0) oddKey += 256;
      // Characters at even and odd positions use separate keys; after each one, its key is rotated
      // right by 3 within a byte and XOR-ed with the decoded character, so 0x24 rotates to 0x84
      // before the XOR.
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] = (char)(chars[pos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xFF;
        }
        else {
          chars[pos] = (char)(chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xFF;
        }
      }
      // Interning makes equal decoded strings share one instance, and the result stays in the slot
      // for all later calls.
      cache[slot] = new String(chars).intern();
    }
    return cache[slot];
  }

  // Rethrows a checked throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable exception)
    throws T
  {
    // The cast to T is unchecked and erased, so the original throwable is thrown unchanged; T is
    // inferred as an unchecked type at each call site, so callers need no throws clause.
    throw (T)exception;
  }
}
