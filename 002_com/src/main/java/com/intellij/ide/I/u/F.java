package com.intellij.ide.I.u;

import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Most fields are final and set once in the constructor; B and N are the non-final ones, and the
 * constructor and several methods also write fields through ReflectionHelper lookups rather than
 * by name, so a field that looks unassigned here may still be set.
 */
public class F extends r {
  /**
   * Built once in the static initializer by joining a table string from d with the String returned
   * by a reflective call on a static object; this class does not read it by name anywhere else.
   */
  private static final String W;
  /**
   * Assigned from the H object that a reflective call on this instance returns during
   * construction, after that call receives a c.s built from the source's id string and a derived
   * key.
   */
  private final com.intellij.ide.I.H a;
  /**
   * Callback taking a project and a Boolean, stored unchanged from the constructor's
   * projectCallback argument; it is not invoked by name in this class.
   */
  private final BiConsumer<? super Project, Boolean> F;
  /**
   * Callback taking a project and a LicensingFacade, stored unchanged from the constructor's
   * licensingCallback argument.
   */
  private final BiConsumer<? super Project, ? super LicensingFacade> w;
  /**
   * Future that yields the project, stored as given; it is not awaited by name in this class.
   */
  private final Future<? extends Project> z_2;
  /**
   * The source passed first to the constructor; together with the name it builds the uo handed to
   * the superclass, and it supplies the id string from which field a is built.
   */
  private final com.intellij.ide.I.n r;
  /**
   * Creation timestamp; when z.y() returned zero during construction and no date was passed, it
   * holds the construction time instead of null.
   */
  private final Date R;
  /**
   * Count passed to the constructor, stored unchanged.
   */
  private final int m;
  /**
   * Name passed to the constructor; the same String also goes, with the source, into the uo given
   * to the superclass.
   */
  private final String Q;
  /**
   * Collection returned by a static reflective call that receives the constructor's entries
   * argument, so it need not be the caller's collection instance.
   */
  private final Collection<com.intellij.ide.I.c.v> Y;
  /**
   * Label passed to the constructor, stored unchanged.
   */
  private final String l;
  /**
   * Description passed to the constructor, stored unchanged.
   */
  private final String q;
  /**
   * Volatile, so a write on one thread is visible to reads on other threads without locking; this
   * class does not assign it by name.
   */
  private volatile boolean B;
  @NotNull
  private File N;
  /**
   * Packed strings filled by the static initializer, one per table slot; d reads a slot from here
   * and writes its unpacked form to the same slot of x.
   */
  private static final String[] p;
  /**
   * Cache with the same 14 slots as p, filled lazily by d; a null slot means that entry has not
   * been unpacked yet.
   */
  private static final String[] x;

  // Unpacks the encoded string table.
  static {
    // The whole initializer runs inside one try so that any Throwable, checked or not, leaves
    // through rethrow$ unchanged; if it throws, class initialization fails and the class cannot be
    // used.
    try {
      // key is the fixed class key: its low 32 bits go to d when W is built, and lookupKey, its
      // XOR with a constant, is the single argument of the reflective call that supplies W's
      // suffix.
      long key = 106451809032531L;
      long lookupKey = key ^ 0x58cd1a1901d8L;
      // Fourteen slots, matching x; each finished chunk is stored at the next index, so the packs
      // together must produce no more than 14 chunks.
      String[] decoded = new String[14];
      int index = 0;
      String packed = "";
      int length = ""
          .length();
      // Chunk lengths are stored in line. The first chunk's length is this constant, and each
      // later length is the char just after the previous chunk. For example, with length 26 and
      // offset raised from -1 to 0, the chunk spans chars 0..25; offset then becomes 26, the char
      // at 26 gives the next length, and the next chunk starts at 27 after the increment.
      char chunkLength = '\u001a';
      int offset = -1;
      block1: while (true) {
        // seed is the salt XORed into every char of the first pack; it becomes 46 for the second
        // pack.
        int seed = 6;
        offset++;
        String chunk = packed.substring(offset, offset + chunkLength);
        // state -1 sends finished chunks through the default branch of the switch below, which
        // handles the first pack; state 0 sends them through case 0, which handles the second pack
        // and also ends the initializer.
        int state = -1;
        while (true) {
          int mode = state;
          int previousState = state;
          char[] chars = chunk.toCharArray();
          int charCount = chars.length;
          int position = 0;
          int limit = charCount;
          char[] buffer = chars;
          int salt = seed;
          int pending;
          if (charCount <= 1) {
            pending = 0;
          } else {
            pending = 1;
          }
          // Alternates two steps. With pending set, it tests whether every char of the chunk has
          // been processed and, if so, stores the chunk; otherwise it unmasks the char at position
          // and advances.
          while (true) {
            if (pending != 0) {
              int limitCopy = limit;
              char[] bufferCopy = buffer;
              int saltCopy = salt;
              limit = limitCopy;
              // All chars processed: the chunk becomes an interned String and is stored according
              // to mode.
              if (limitCopy <= position) {
                String text = new String(buffer).intern();
                int limitSnapshot = limit;
                switch (mode) {
                  case 0:
                    {
                      // Second-pack chunk stored. While chars remain, the next length is read and
                      // the switch exits so the code after it fetches the next chunk with seed 46
                      // and state 0.
                      decoded[index++] = text;
                      if ((offset += chunkLength) < length) {
                        chunkLength = packed.charAt(offset);
                        break;
                      }
                      // Both packs are done: publish the table, allocate the empty cache, then
                      // build W. The cache must exist before d runs, because d reads and writes x.
                      p = decoded;
                      x = new String[14];
                      // Reads a static field located by id and key, then calls a method located
                      // the same way on that object with lookupKey; a failure inside the method is
                      // unwrapped from InvocationTargetException so the real exception type
                      // propagates.
                      Object obj = ReflectionHelper.findField(6392157323568182808L, key)
                          .get(null);
                      Object[] args = ReflectionHelper.pack(lookupKey);
                      Method call = ReflectionHelper.findMethod(6352088972728508994L, key);
                      String suffix;
                      try {
                        suffix = (String) call.invoke(obj, args);
                      } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                      }
                      // W joins the table entry that d returns, with the low 32 bits of key as its
                      // key argument, and the suffix from the reflective call.
                      W = d(1044627900 - (char) -30946, -1044627900 - -17343, (int) key) + suffix + "";
                      // Leaves the outer loop, which completes the initializer.
                      break block1;
                    }
                  default:
                    // First-pack chunk stored. While chars remain, the next length is read and the
                    // outer loop restarts, which resets seed to 6 and state to -1.
                    decoded[index++] = text;
                    if ((offset += chunkLength) < length) {
                      chunkLength = packed.charAt(offset);
                      continue block1;
                    }
                    // First pack exhausted: switch to the second pack, whose first chunk is 25
                    // chars long (0x19), then fall through to the code after the switch, which
                    // sets seed 46 and state 0.
                    packed = "";
                    length = ""
                        .length();
                    chunkLength = '\u0019';
                    offset = -1;
                    break;
                }
                seed = 46;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                state = 0;
                break;
              }
              pending = 0;
              continue;
            }
            int saltValue = salt;
            char[] target = buffer;
            int at = position;
            while (true) {
              char[] current = target;
              int currentIndex = at;
              int currentSalt = saltValue;
              char ch = target[at];
              int mask;
              // The mask cycles with period 7 over position. For example, at position 9 the case
              // is 9 % 7 = 2, so the mask is 51, and with seed 6 the char is XORed with 6 ^ 51 =
              // 53.
              switch (position % 7) {
                case 0:
                  mask = 65;
                  break;
                case 1:
                  mask = 23;
                  break;
                case 2:
                  mask = 51;
                  break;
                case 3:
                  mask = 118;
                  break;
                case 4:
                  mask = 31;
                  break;
                case 5:
                  mask = 89;
                  break;
                default:
                  mask = 4;
                  break;
              }
              // Unmasking is a plain XOR, so applying the same salt and mask a second time would
              // restore the stored char.
              current[currentIndex] = (char) (ch ^ (currentSalt ^ mask));
              position++;
              // Both packs use a non-zero salt (6 and 46), so control returns to the completion
              // test after every char.
              if (salt != 0) {
                pending = 1;
                break;
              }
              saltValue = salt;
              target = buffer;
              at = salt;
            }
          }
        }
      }
    } catch (Throwable undeclared$) {
      // rethrow$ passes the Throwable on unchanged; its return type only lets this be written as a
      // throw statement.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Takes its key in three pieces, keyHigh, keyMiddle and keyLow, which the first statement joins
   * into one long; callers split a 48-bit key the same way the methods below split theirs, so the
   * pieces round-trip.
   */
  public F(com.intellij.ide.I.n source, Date date, int count, String name, String description, Collection entries,
      String label, int keyHigh, Future projectFuture, BiConsumer projectCallback, @NotNull BiConsumer licensingCallback,
      char keyMiddle, int keyLow, @NotNull File file) {
    // Joins the pieces: keyHigh fills bits 32 and up, keyMiddle bits 16 to 31, and the low 16 bits
    // of keyLow bits 0 to 15. For example, keyHigh 1, keyMiddle 2 and keyLow 3 give 0x100020003;
    // higher bits of keyLow are dropped by the shift pair.
    long key1 = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    // Each derived key is key1 XORed with its own constant, giving separate keys for the
    // superclass, for the id call on source, for the c.s value and for the session call on this.
    long key2 = key1 ^ 0x7865a7088781L;
    long key3 = key1 ^ 0x29b8b0c5134fL;
    long key4 = key1 ^ 0x4611f1df3b5cL;
    long key5 = key1 ^ 0x6859226a967eL;
    // flag comes from z.y() and only gates the date default below; it is read once and not stored.
    int flag = z.y();
    // A null file is rejected before any field is set or the superclass is built; c(0) formats a
    // message and throws, on its usual path an IllegalArgumentException.
    if (file == null) {
      c(0);
    }
    // The superclass receives key2 and a uo built from the name and source, before any field of
    // this class is assigned.
    super(key2, new uo(name, source));
    try {
      // Sets a boolean field of this, located by id and key1, to true as the first step after the
      // superclass is built.
      ReflectionHelper.findField(2954020882642731106L, key1).setBoolean(this, true);
      r = source;
      Date createdAt = date;
      // Only when flag is zero is a missing date replaced with the current time; with a non-zero
      // flag the argument is stored as given, even if null.
      if (flag == 0) {
        createdAt = createdAt != null ? date : new Date();
      }
      R = createdAt;
      this.m = count;
      Q = name;
      this.q = description;
      this.l = label;
      // The entries pass through a static method resolved by id, and Y keeps that method's return
      // value rather than the argument.
      Object[] copyArgs = ReflectionHelper.pack(entries);
      Method copyCall = ReflectionHelper.findMethod(2933004479531112000L, key1);
      Collection copied;
      try {
        copied = (Collection) copyCall.invoke(null, copyArgs);
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
      Y = copied;
      this.z_2 = projectFuture;
      // The source is asked for a String id with key3; that id and key4 form the c.s value that a
      // method on this receives with key5.
      Object[] idArgs = ReflectionHelper.pack(key3);
      Method idCall = ReflectionHelper.findMethod(2926101544780181748L, key1);
      String sourceId;
      try {
        sourceId = (String) idCall.invoke(source, idArgs);
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
      Object[] sessionArgs = ReflectionHelper.pack(new com.intellij.ide.I.c.s(sourceId, key4), key5);
      Method sessionCall = ReflectionHelper.findMethod(2954212670208374507L, key1);
      com.intellij.ide.I.H session;
      try {
        // This calls an instance method while the constructor is still running: it sees r, R, m,
        // Q, q, l, Y and z_2 already set, but F, w and the file field are still unassigned at this
        // point, so the assignment order matters.
        session = (com.intellij.ide.I.H) sessionCall.invoke(this, sessionArgs);
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
      a = session;
      F = projectCallback;
      this.w = licensingCallback;
      // The file is written last, through a field located by id and key1.
      ReflectionHelper.findField(2954093406843013459L, key1).set(this, file);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Reads a boolean field of this located by the constant id and the caller's key; nothing is
   * cached, so every call performs the lookup again.
   */
  @Override
  protected boolean o(long key) {
    try {
      return ReflectionHelper.findField(7661890714221855432L, key).getBoolean(this);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns an H-typed field of this located by id and key; the cast throws ClassCastException if
   * the located field holds a value of another type.
   */
  @Override
  public com.intellij.ide.I.H u_4(long key) {
    try {
      return (com.intellij.ide.I.H) ReflectionHelper.findField(5708409555027495028L, key).get(this);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Builds a uw from this object and the given settings, passing the key XORed with a constant;
   * this class does not call it by name.
   */
  private com.intellij.ide.I.H u(com.intellij.ide.I.f.ui settings, long key) {
    return new uw(key ^ 0x1455987708a6L, this, settings);
  }

  /**
   * Builds a new ui on every call from fields of this read by id: an n, an int passed both as a
   * number and as its decimal text (7 becomes 7 and "7"), a String and a File, with this passed
   * twice and a key derived by XOR.
   */
  @Override
  @NotNull
  protected com.intellij.ide.I.X I_3(long key) {
    try {
      return new ui(this,
          (com.intellij.ide.I.n) ReflectionHelper.findField(3329554262033993174L, key).get(this),
          ReflectionHelper.findField(3329481030653499868L, key).getInt(this), key ^ 0x359aba743913L,
          String.valueOf(ReflectionHelper.findField(3329481030653499868L, key).getInt(this)),
          (String) ReflectionHelper.findField(3330250087161390951L, key).get(this), this,
          (File) ReflectionHelper.findField(3330997534449176470L, key).get(this));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Creates a u4 for one step. The key, XORed with a constant, is split into an int, a char and an
   * int, which the u4 takes in place of a long key, together with a String field of this and the
   * other arguments as given.
   */
  @Override
  @NotNull
  protected com.intellij.ide.I.f.U u(long key, com.intellij.ide.I.@NotNull n source, @NotNull com.intellij.ide.I.f.uJ kind,
      com.intellij.ide.I.f.uV progress, com.intellij.ide.I.@Nullable j plan, @Nullable String message) {
    try {
      // Splitting example: for key1 0x123456789ABC, part1 is 0x1234, part2 0x5678 and part3
      // 0x9ABC, the same three pieces the constructor and u(X, ...) join back into one long.
      long key1 = key ^ 0x76e9e0f0254dL;
      int part1 = (int) (key1 >>> 32);
      int part2 = (int) (key1 << 32 >>> 48);
      int part3 = (int) (key1 << 48 >>> 48);
      try {
        // A null kind triggers a static call resolved by id with index 1 before anything else
        // happens; the @NotNull annotation alone does not stop a null at run time.
        if (kind == null) {
          Object[] args = ReflectionHelper.pack(1);
          Method call = ReflectionHelper.findMethod(317832274648093691L, key);
          try {
            call.invoke(null, args);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
      } catch (IllegalArgumentException e1) {
        throw d(e1);
      }
      try {
        // A null progress is reported through the same static call with index 2, but only when key
        // is zero or positive; with a negative key a null progress reaches u4 unchecked.
        if (key >= 0L && progress == null) {
          Object[] args = ReflectionHelper.pack(2);
          Method call = ReflectionHelper.findMethod(317832274648093691L, key);
          try {
            call.invoke(null, args);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
      } catch (IllegalArgumentException e1) {
        throw d(e1);
      }
      // plan and message may be null and are passed to u4 as given.
      return new u4(this, (String) ReflectionHelper.findField(317575959791340427L, key).get(this), part1,
          (char) part2, part3, source, kind, progress, plan, message);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Runs plan, then a follow-up whether the plan returns or throws. The follow-up obtains a result
   * x and an item collection, may record state, may post UI work, schedules a delayed step and
   * posts a final step. It appears twice: once in the handler that runs when the plan throws,
   * which rethrows afterwards, and once after a normal return, so the two copies must be changed
   * together.
   */
  @Override
  public void u(@NotNull com.intellij.ide.I.j plan, long key) {
    try {
      // Each keyN is key XORed with its own constant; several are split into int, char and int
      // triples for callees that take their key in pieces.
      long key1 = key ^ 0x339361269e31L;
      long key2 = key ^ 0xbf747a72256L;
      long key3 = key ^ 0x2167a036583eL;
      int part1 = (int) (key3 >>> 32);
      int part2 = (int) (key3 << 32 >>> 48);
      int part3 = (int) (key3 << 48 >>> 48);
      long key4 = key ^ 0x7c8397de8b87L;
      int part4 = (int) (key4 >>> 32);
      int part5 = (int) (key4 << 32 >>> 48);
      int part6 = (int) (key4 << 48 >>> 48);
      long key5 = key ^ 0x75072c9ae174L;
      long key6 = key ^ 0x34d5c3c29171L;
      int part7 = (int) (key6 >>> 32);
      int part8 = (int) (key6 << 32 >>> 48);
      int part9 = (int) (key6 << 48 >>> 48);
      long key7 = key ^ 0x63855af8c40dL;
      long key8 = key ^ 0x5023c78f120L;
      long key9 = key ^ 0x547db3855d4cL;
      long key10 = key ^ 0x1e9436925007L;
      int part10 = (int) (key10 >>> 32);
      int part11 = (int) (key10 << 32 >>> 48);
      int part12 = (int) (key10 << 48 >>> 48);
      long key11 = key ^ 0x7e0521fe6469L;
      int part13 = (int) (key11 >>> 32);
      int part14 = (int) (key11 << 32 >>> 48);
      int part15 = (int) (key11 << 48 >>> 48);
      // flag comes from z.I() rather than z.y(); it decides below whether the settings wrapper is
      // built and which branches of the follow-up run.
      int flag = z.I();
      com.intellij.ide.I.j current;
      block1: {
        block2: {
          IllegalArgumentException e1;
          try {
            current = plan;
            // With flag zero, plan is used as is: there is no null check and no new wrapper, so
            // the wrapper field keeps whatever it already held.
            if (flag == 0) {
              break block1;
            }
            try {
              // A null plan is reported through a static call with index 3 before anything is
              // built.
              if (current == null) {
                Object[] args = ReflectionHelper.pack(3);
                Method call = ReflectionHelper.findMethod(6868059271570819266L, key);
                try {
                  call.invoke(null, args);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
              }
              break block2;
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
          } catch (IllegalArgumentException e2) {
            try {
              throw d(e2);
            } catch (IllegalArgumentException e3) {
              e1 = e3;
            }
          }
          throw d(e1);
        }
        // Settings come from a method on this resolved by id and called with key1; they are
        // wrapped in a new I1, which is stored in a field of this and replaces any earlier
        // wrapper.
        Object[] args = ReflectionHelper.pack(key1);
        Method call = ReflectionHelper.findMethod(6861275016907178567L, key);
        com.intellij.ide.I.X settings;
        try {
          settings = (com.intellij.ide.I.X) call.invoke(this, args);
        } catch (InvocationTargetException e1) {
          throw e1.getTargetException();
        }
        I1 wrapper = new I1(key2, this, settings);
        ReflectionHelper.findField(6862530182710773346L, key).set(this, wrapper);
        current = plan;
      }
      try {
        // The plan's no-argument method runs here. Everything after it is the follow-up, which the
        // catch below also runs when this call throws.
        Object[] args = ReflectionHelper.noArgs();
        Method call = ReflectionHelper.findMethod(6858024709337278117L, key);
        com.intellij.ide.I.j planRef = current;
        try {
          call.invoke(planRef, args);
        } catch (InvocationTargetException e1) {
          throw e1.getTargetException();
        }
      } catch (Throwable e1) {
        // The Iterable is lazy. Each call to iterator() reads a field of this again, passes it
        // with a derived key to a static method, then maps every element of that result to a new
        // Ia through a second static call, so two iterations create separate Ia objects.
        Object[] args = ReflectionHelper.pack(part1, (char) part2, part3, (Iterable<Object>) () -> {
          try {
            long key12 = 79604742683258L;
            Object[] args6 = ReflectionHelper.pack(key12 ^ 0x2040964e0497L,
                ReflectionHelper.findField(-318789267968198091L, key12).get(this));
            Method call6 = ReflectionHelper.findMethod(-319018077169928200L, key12);
            Object obj5;
            try {
              obj5 = call6.invoke(null, args6);
            } catch (InvocationTargetException e8) {
              throw e8.getTargetException();
            }
            Object[] args7 = ReflectionHelper.pack(obj5,
                (Function<com.intellij.ide.I.c.v, Ia>) entry -> {
                  try {
                    long key13 = 24901925336714L;
                    return new Ia(key13 ^ 0x1fd3e2abf8d3L, this, entry,
                        new com.intellij.ide.I.c.I(key13 ^ 0x5762e1ee70caL, entry,
                            (String) ReflectionHelper.findField(-621447864592417232L, key13).get(this),
                            (File) ReflectionHelper.findField(-617745072792316223L, key13).get(this)));
                  } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                  }
                });
            Method call7 = ReflectionHelper.findMethod(-299055254045301098L, key12);
            try {
              return (Iterator) call7.invoke(null, args7);
            } catch (InvocationTargetException e8) {
              throw e8.getTargetException();
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        });
        // The result x comes from a method on this that receives the key pieces and the Iterable;
        // outcome keeps it for every check below and for both posted callbacks.
        Method call = ReflectionHelper.findMethod(6858679388164410226L, key);
        x result;
        try {
          result = (x) call.invoke(this, args);
        } catch (InvocationTargetException e2) {
          throw e2.getTargetException();
        }
        x outcome = result;
        // The item collection comes from another method on this, called with key pieces, true and
        // a null last argument.
        Object[] args1 = ReflectionHelper.pack(part4, (char) part5, true, part6, null);
        Method call1 = ReflectionHelper.findMethod(6858095678458897467L, key);
        Collection collected;
        try {
          collected = (Collection) call1.invoke(this, args1);
        } catch (InvocationTargetException e2) {
          throw e2.getTargetException();
        }
        Collection items = collected;
        // A boolean field of this is set to true once both results exist, before any branch below
        // runs.
        ReflectionHelper.findField(6857978389973605735L, key).setBoolean(this, true);
        // state is read, with key5, from the same field that holds the I1 wrapper; it may be null.
        Object obj = ReflectionHelper.findField(6862530182710773346L, key).get(this);
        Object[] args2 = ReflectionHelper.pack(key5);
        Method call2 = ReflectionHelper.findMethod(6862623450818260161L, key);
        com.intellij.u.u.c state;
        try {
          state = (com.intellij.u.u.c) call2.invoke(obj, args2);
        } catch (InvocationTargetException e2) {
          throw e2.getTargetException();
        }
        IllegalArgumentException e2;
        IllegalArgumentException e3;
        block3: {
          InvocationTargetException e4;
          block4: {
            Object obj1;
            block5: {
              block6: {
                block7: {
                  try {
                    obj1 = outcome;
                    if (key < 0L) {
                      break block5;
                    }
                    // With flag zero, the recording step is skipped.
                    if (flag == 0) {
                      break block6;
                    }
                    // Recording happens only when outcome is the very object held in a static x
                    // field, compared with != rather than equals, and state is non-null.
                    if (obj1 != (x) ReflectionHelper.findField(6857057284516506741L, key)
                        .get(null) || state == null) {
                      break block7;
                    }
                  } catch (IllegalArgumentException e5) {
                    try {
                      throw d(e5);
                    } catch (IllegalArgumentException e6) {
                      throw d(e6);
                    }
                  }
                  // Recording reads an id string from the wrapper field and passes it, with state
                  // and the current Date, to a method on another field's object together with key
                  // pieces.
                  Object obj2 = ReflectionHelper.findField(6858754510659789187L, key).get(this);
                  Object obj3 = ReflectionHelper.findField(6862530182710773346L, key).get(this);
                  Object[] args3 = ReflectionHelper.noArgs();
                  Method call3 = ReflectionHelper.findMethod(6863250759733330268L, key);
                  String id;
                  try {
                    id = (String) call3.invoke(obj3, args3);
                  } catch (InvocationTargetException e5) {
                    throw e5.getTargetException();
                  }
                  Object[] args4 = ReflectionHelper.pack(part7, id, state, (char) part8, new Date(),
                      part9);
                  Method call4 = ReflectionHelper.findMethod(6902848902169637268L, key);
                  try {
                    call4.invoke(obj2, args4);
                  } catch (InvocationTargetException e5) {
                    throw e5.getTargetException();
                  }
                }
                obj1 = outcome;
              }
              try {
                // The outcome's own method, called with key7, yields the Boolean that chooses
                // between posting UI work and going straight to scheduling.
                Object[] args3 = ReflectionHelper.pack(key7);
                Method call3 = ReflectionHelper.findMethod(6863318447590094544L, key);
                Object obj2 = obj1;
                try {
                  obj1 = call3.invoke(obj2, args3);
                } catch (InvocationTargetException e5) {
                  e4 = e5;
                  break block4;
                }
              } catch (IllegalArgumentException e5) {
                e2 = e5;
                break block3;
              }
            }
            block8: {
              IllegalArgumentException e5;
              block9: {
                boolean booleanValue;
                block10: {
                  try {
                    try {
                      // This branch never runs; it only makes InvocationTargetException a legal
                      // catch type for the cast below, since Java rejects catching a checked
                      // exception that the try cannot throw.
                      if (false) {
                        throw (InvocationTargetException) null;
                      }
                      booleanValue = (Boolean) obj1;
                    } catch (InvocationTargetException e6) {
                      e4 = e6;
                      break block4;
                    }
                    // With flag zero the Boolean from outcome is used as is; otherwise a true
                    // value must also pass a no-argument check on the items.
                    if (flag == 0) {
                      break block10;
                    }
                    if (!booleanValue) {
                      break block9;
                    }
                  } catch (IllegalArgumentException e6) {
                    e2 = e6;
                    break block3;
                  }
                  try {
                    Object[] args3 = ReflectionHelper.noArgs();
                    Method call3 = ReflectionHelper.findMethod(6862388914221463061L, key);
                    try {
                      booleanValue = (Boolean) call3.invoke(items, args3);
                    } catch (InvocationTargetException e6) {
                      throw e6.getTargetException();
                    }
                  } catch (IllegalArgumentException e6) {
                    e3 = e6;
                    throw d(e3);
                  }
                }
                try {
                  // When the check passes, a method on this first receives key8 and a static field
                  // value, then work is posted through a static method that takes a field of this,
                  // a uI callback and key9.
                  if (booleanValue) {
                    Object[] args3 = ReflectionHelper.pack(key8,
                        ReflectionHelper.findField(6854763963857644067L, key).get(null));
                    Method call3 = ReflectionHelper.findMethod(6854965783644159105L, key);
                    try {
                      call3.invoke(this, args3);
                    } catch (InvocationTargetException e6) {
                      throw e6.getTargetException();
                    }
                    Object[] args4 = ReflectionHelper.pack(ReflectionHelper.findField(6868079775767682261L,
                        key).get(this), (com.intellij.ide.I.f.uI) application -> {
                      // Callback body: if a check on this passes, a check on an object that this
                      // returns also passes, and the EAP feedback consent's second value is true,
                      // a Runnable is posted with nonModal modality. In every case, also when a
                      // step throws, a method on this with key16 is called last.
                      try {
                        long key12 = 14311025725873L;
                        long key13 = key12 ^ 0x2192ee7a7531L;
                        long key14 = key12 ^ 0x641662209aa4L;
                        long key15 = key12 ^ 0x232e4a1547daL;
                        long key16 = key12 ^ 0x8dfdb24f25eL;
                        int innerFlag = z.y();
                        F self;
                        block20: {
                          block21: {
                            try {
                              IllegalArgumentException e8;
                              block22: {
                                IllegalArgumentException e9;
                                block23: {
                                  IllegalArgumentException e10;
                                  block24: {
                                    IllegalArgumentException e11;
                                    try {
                                      self = this;
                                      if (innerFlag != 0) {
                                        break block20;
                                      }
                                      try {
                                        Object[] args6 = ReflectionHelper.pack(key13);
                                        Method call6 = ReflectionHelper.findMethod(-3442921358200403175L,
                                            key12);
                                        F selfRef = self;
                                        boolean booleanValue1;
                                        try {
                                          booleanValue1 = (Boolean) call6.invoke(selfRef,
                                              args6);
                                        } catch (InvocationTargetException e12) {
                                          throw e12.getTargetException();
                                        }
                                        if (booleanValue1) {
                                          try {
                                            self = this;
                                            if (innerFlag == 0) {
                                              try {
                                                Object[] args7 = ReflectionHelper.pack(key14);
                                                Method call7 = ReflectionHelper.findMethod(-3442015957771235869L,
                                                    key12);
                                                F owner = self;
                                                Object obj5;
                                                try {
                                                  obj5 = call7.invoke(owner, args7);
                                                } catch (InvocationTargetException e12) {
                                                  throw e12.getTargetException();
                                                }
                                                Object[] args8 = ReflectionHelper.pack(key15);
                                                Method call8 = ReflectionHelper.findMethod(-3441883948180051803L,
                                                    key12);
                                                boolean booleanValue2;
                                                try {
                                                  booleanValue2 = (Boolean) call8.invoke(obj5,
                                                      args8);
                                                } catch (InvocationTargetException e12) {
                                                  throw e12.getTargetException();
                                                }
                                                try {
                                                  // The consent is consulted only after both checks
                                                  // have passed, so it is not read at all when either
                                                  // check fails.
                                                  if (booleanValue2
                                                      && (Boolean) ConsentOptions.getInstance()
                                                          .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                          .getSecond()) {
                                                    // The Runnable calls a method on this with true and
                                                    // a derived key; nonModal makes it wait until no
                                                    // modal dialog is showing.
                                                    Object[] args9 = ReflectionHelper.pack((Runnable) () -> {
                                                      try {
                                                        long key17 = 90329982028573L;
                                                        Object[] args10 = ReflectionHelper.pack(true,
                                                            key17 ^ 0x29631003561bL);
                                                        Method call10 = ReflectionHelper.findMethod(-3848846040585905746L,
                                                            key17);
                                                        try {
                                                          call10.invoke(this, args10);
                                                          return;
                                                        } catch (InvocationTargetException e14) {
                                                          throw e14.getTargetException();
                                                        }
                                                      } catch (Throwable undeclared$) {
                                                        throw rethrow$(undeclared$);
                                                      }
                                                    }, ModalityState.nonModal());
                                                    Method call9 = ReflectionHelper.findMethod(-3446004704011605090L,
                                                        key12);
                                                    try {
                                                      call9.invoke(application, args9);
                                                    } catch (InvocationTargetException e12) {
                                                      throw e12.getTargetException();
                                                    }
                                                  }
                                                  break block21;
                                                } catch (IllegalArgumentException e12) {
                                                  e8 = e12;
                                                  break block22;
                                                }
                                              } catch (IllegalArgumentException e12) {
                                                e9 = e12;
                                                break block23;
                                              }
                                            }
                                            break block20;
                                          } catch (IllegalArgumentException e12) {
                                            e10 = e12;
                                            break block24;
                                          }
                                        }
                                        break block21;
                                      } catch (IllegalArgumentException e12) {
                                        e11 = e12;
                                      }
                                    } catch (IllegalArgumentException e12) {
                                      try {
                                        throw d(e12);
                                      } catch (IllegalArgumentException e13) {
                                        e11 = e13;
                                      }
                                    }
                                    try {
                                      throw d(e11);
                                    } catch (IllegalArgumentException e12) {
                                      e10 = e12;
                                    }
                                  }
                                  try {
                                    throw d(e10);
                                  } catch (IllegalArgumentException e11) {
                                    e9 = e11;
                                  }
                                }
                                try {
                                  throw d(e9);
                                } catch (IllegalArgumentException e10) {
                                  e8 = e10;
                                }
                              }
                              throw d(e8);
                            } catch (Throwable e8) {
                              Object[] args6 = ReflectionHelper.pack(key16);
                              Method call6 = ReflectionHelper.findMethod(-3434236913244411364L,
                                  key12);
                              try {
                                call6.invoke(this, args6);
                              } catch (InvocationTargetException e9) {
                                throw e9.getTargetException();
                              }
                              throw e8;
                            }
                          }
                          self = this;
                        }
                        Object[] args6 = ReflectionHelper.pack(key16);
                        Method call6 = ReflectionHelper.findMethod(-3434236913244411364L,
                            key12);
                        F selfRef = self;
                        try {
                          call6.invoke(selfRef, args6);
                          return;
                        } catch (InvocationTargetException e8) {
                          throw e8.getTargetException();
                        }
                      } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                      }
                    }, key9);
                    Method call4 = ReflectionHelper.findMethod(6868519278117365269L, key);
                    try {
                      call4.invoke(null, args4);
                    } catch (InvocationTargetException e6) {
                      throw e6.getTargetException();
                    }
                    // On this failure path, a non-zero flag after posting skips scheduling and
                    // goes straight to rethrowing the plan's failure.
                    if (flag != 0) {
                      break block8;
                    }
                  }
                } catch (IllegalArgumentException e6) {
                  try {
                    throw d(e6);
                  } catch (IllegalArgumentException e7) {
                    e5 = e7;
                    throw d(e5);
                  }
                }
              }
              try {
                // Scheduling: the delay comes from a static method called with key pieces and is
                // clamped before being passed, with this and key pieces, to a method on a field
                // object.
                Object obj2 = ReflectionHelper.findField(6858754510659789187L, key).get(this);
                Object[] args3 = ReflectionHelper.pack(part10, (char) part11, part12);
                Method call3 = ReflectionHelper.findMethod(6858780675351135544L, key);
                long longValue;
                try {
                  longValue = (Long) call3.invoke(null, args3);
                } catch (InvocationTargetException e6) {
                  throw e6.getTargetException();
                }
                // Clamp example: 1200 becomes 5000, 60000 stays 60000, and 2000000 becomes 900000;
                // Math.max applies the floor first, then Math.min the ceiling.
                Object[] args4 = ReflectionHelper.pack(Math.min(Math.max(5000L, longValue),
                    900000L), this, part13, (char) part14, part15);
                Method call4 = ReflectionHelper.findMethod(6860507545622797534L, key);
                try {
                  call4.invoke(obj2, args4);
                } catch (InvocationTargetException e6) {
                  throw e6.getTargetException();
                }
                // The final step is posted through the same static method and key9 as the UI work
                // above; the callback's only argument is passed on to a method of this near its
                // end.
                Object[] args5 = ReflectionHelper.pack(ReflectionHelper.findField(6868079775767682261L,
                    key).get(this), (com.intellij.ide.I.f.uI) application -> {
                  // Callback body, by case. When outcome is one static x value, a check on this
                  // gates a call that receives the argument. Otherwise a method on this may end it
                  // early with a static field value. Else it picks a source among the items, a
                  // progress value, a kind and an optional message, and hands them all to one
                  // method on this.
                  try {
                    long key12 = 24847766853707L;
                    long key13 = key12 ^ 0x3a0fb7b1bccbL;
                    long key14 = key12 ^ 0xfd84d91a4ecL;
                    long key15 = key12 ^ 0x5d833bd4d5c9L;
                    long key16 = key12 ^ 0x36c8200db7deL;
                    long key17 = key12 ^ 0x504f468d82f3L;
                    long key18 = key12 ^ 0x6d8968f27a4aL;
                    long key19 = key12 ^ 0x46cd30efa78aL;
                    long key20 = key12 ^ 0x7b7c9b04a4e6L;
                    int part18 = (int) (key20 >>> 32);
                    int part19 = (int) (key20 << 32 >>> 48);
                    int part20 = (int) (key20 << 48 >>> 48);
                    long key21 = key12 ^ 0x2783b96cec60L;
                    int part21 = (int) (key21 >>> 32);
                    int part22 = (int) (key21 << 32 >>> 48);
                    int part23 = (int) (key21 << 48 >>> 48);
                    long key22 = key12 ^ 0x1a4bea5cbb02L;
                    int innerFlag = z.y();
                    IllegalArgumentException e8;
                    IllegalArgumentException e9;
                    block20: {
                      IllegalArgumentException e10;
                      block21: {
                        block22: {
                          F self;
                          block23: {
                            IllegalArgumentException e11;
                            IllegalArgumentException e12;
                            block24: {
                              try {
                                // Identity comparison with a static x value read by id; any other
                                // outcome goes to the general branch.
                                if (outcome != (x) ReflectionHelper.findField(1862284638948171846L,
                                    key12).get(null)) {
                                  break block22;
                                }
                                self = this;
                                if (innerFlag != 0) {
                                  break block23;
                                }
                              } catch (IllegalArgumentException e13) {
                                try {
                                  throw d(e13);
                                } catch (IllegalArgumentException e14) {
                                  e11 = e14;
                                  break block24;
                                }
                              }
                              try {
                                try {
                                  Object[] args6 = ReflectionHelper.pack(key13);
                                  Method call6 = ReflectionHelper.findMethod(1856137089584186083L,
                                      key12);
                                  F selfRef = self;
                                  boolean booleanValue1;
                                  try {
                                    booleanValue1 = (Boolean) call6.invoke(selfRef,
                                        args6);
                                  } catch (InvocationTargetException e13) {
                                    throw e13.getTargetException();
                                  }
                                  // A false check ends the callback with nothing else done.
                                  if (!booleanValue1) {
                                    return;
                                  }
                                  self = this;
                                  break block23;
                                } catch (IllegalArgumentException e13) {
                                  e11 = e13;
                                }
                              } catch (IllegalArgumentException e13) {
                                e12 = e13;
                                throw d(e12);
                              }
                            }
                            try {
                              throw d(e11);
                            } catch (IllegalArgumentException e13) {
                              e12 = e13;
                            }
                            throw d(e12);
                          }
                          try {
                            // The callback's argument and key14 go to a method on this, and with
                            // innerFlag zero the callback ends there.
                            Object[] args6 = ReflectionHelper.pack(application,
                                key14);
                            Method call6 = ReflectionHelper.findMethod(1864087682328953529L,
                                key12);
                            F selfRef = self;
                            try {
                              call6.invoke(selfRef, args6);
                            } catch (InvocationTargetException e11) {
                              throw e11.getTargetException();
                            }
                            if (innerFlag == 0) {
                              return;
                            }
                          } catch (IllegalArgumentException e11) {
                            e10 = e11;
                            break block21;
                          }
                        }
                        block25: {
                          F self;
                          block26: {
                            try {
                              try {
                                self = this;
                                if (innerFlag != 0) {
                                  break block26;
                                }
                              } catch (IllegalArgumentException e11) {
                                e10 = e11;
                                break block21;
                              }
                              // A method on this receives outcome and the items. A true answer
                              // leads to one call with a static field value and the callback ends;
                              // a false answer continues to source selection.
                              Object[] args6 = ReflectionHelper.pack(key15, outcome,
                                  items);
                              Method call6 = ReflectionHelper.findMethod(1864172820416705873L,
                                  key12);
                              F selfRef = self;
                              boolean booleanValue1;
                              try {
                                booleanValue1 = (Boolean) call6.invoke(selfRef, args6);
                              } catch (InvocationTargetException e11) {
                                throw e11.getTargetException();
                              }
                              if (!booleanValue1) {
                                break block25;
                              }
                            } catch (IllegalArgumentException e11) {
                              e8 = e11;
                              break block20;
                            }
                            try {
                              self = this;
                            } catch (IllegalArgumentException e11) {
                              e9 = e11;
                              throw d(e9);
                            }
                          }
                          Object[] args6 = ReflectionHelper.pack(key16,
                              ReflectionHelper.findField(1864261872934939869L,
                                  key12).get(null));
                          Method call6 = ReflectionHelper.findMethod(1864359153630476927L,
                              key12);
                          F selfRef = self;
                          try {
                            call6.invoke(selfRef, args6);
                          } catch (InvocationTargetException e11) {
                            throw e11.getTargetException();
                          }
                          if (innerFlag == 0) {
                            return;
                          }
                        }
                        // found stays null unless the search below runs and finds an item with no
                        // state of its own.
                        com.intellij.ide.I.n found = null;
                        block27: {
                          boolean booleanValue1;
                          block28: {
                            IllegalArgumentException e11;
                            try {
                              Object[] args6 = ReflectionHelper.pack(key17);
                              Method call6 = ReflectionHelper.findMethod(1855856922784919598L,
                                  key12);
                              try {
                                // The outcome's method with key17 gates the search; when it
                                // returns false, found remains null.
                                booleanValue1 = (Boolean) call6.invoke(outcome, args6);
                              } catch (InvocationTargetException e12) {
                                throw e12.getTargetException();
                              }
                              if (innerFlag != 0) {
                                break block28;
                              }
                              if (!booleanValue1) {
                                break block27;
                              }
                            } catch (IllegalArgumentException e12) {
                              try {
                                throw d(e12);
                              } catch (IllegalArgumentException e13) {
                                e11 = e13;
                                throw d(e11);
                              }
                            }
                            try {
                              // The search is then conditioned on state: when state is not a uy,
                              // including when it is null, the search runs; when it is a uy, its
                              // own key18 method must return true.
                              booleanValue1 = state instanceof uy;
                              break block28;
                            } catch (IllegalArgumentException e12) {
                              e11 = e12;
                            }
                            throw d(e11);
                          }
                          block29: {
                            block30: {
                              IllegalArgumentException e11;
                              try {
                                if (innerFlag != 0) {
                                  break block30;
                                }
                                if (!booleanValue1) {
                                  break block29;
                                }
                              } catch (IllegalArgumentException e12) {
                                try {
                                  throw d(e12);
                                } catch (IllegalArgumentException e13) {
                                  e11 = e13;
                                  throw d(e11);
                                }
                              }
                              try {
                                uy status = (uy) state;
                                Object[] args6 = ReflectionHelper.pack(key18);
                                Method call6 = ReflectionHelper.findMethod(1862514537317876055L,
                                    key12);
                                try {
                                  booleanValue1 = (Boolean) call6.invoke(status, args6);
                                  break block30;
                                } catch (InvocationTargetException e12) {
                                  throw e12.getTargetException();
                                }
                              } catch (IllegalArgumentException e12) {
                                e11 = e12;
                              }
                              throw d(e11);
                            }
                            if (!booleanValue1) {
                              break block27;
                            }
                          }
                          Object[] args6 = ReflectionHelper.noArgs();
                          Method call6 = ReflectionHelper.findMethod(1807150175034391493L,
                              key12);
                          Iterator iterator;
                          try {
                            // Items are walked with their own iterator, obtained from the
                            // collection at this point, so later changes to the collection are not
                            // seen here.
                            iterator = (Iterator) call6.invoke(items, args6);
                          } catch (InvocationTargetException e11) {
                            throw e11.getTargetException();
                          }
                          while (true) {
                            Object[] args7 = ReflectionHelper.noArgs();
                            Method call7 = ReflectionHelper.findMethod(1810026530557395638L,
                                key12);
                            boolean booleanValue2;
                            try {
                              booleanValue2 = (Boolean) call7.invoke(iterator, args7);
                            } catch (InvocationTargetException e11) {
                              throw e11.getTargetException();
                            }
                            if (!booleanValue2) {
                              break;
                            }
                            Object[] args8 = ReflectionHelper.noArgs();
                            Method call8 = ReflectionHelper.findMethod(1810119250050076217L,
                                key12);
                            Object obj5;
                            try {
                              obj5 = call8.invoke(iterator, args8);
                            } catch (InvocationTargetException e11) {
                              throw e11.getTargetException();
                            }
                            Ia entry = (Ia) obj5;
                            Ia match;
                            block32: {
                              IllegalArgumentException e11;
                              IllegalArgumentException e12;
                              block33: {
                                try {
                                  if (innerFlag != 0) {
                                    return;
                                  }
                                  match = entry;
                                  if (innerFlag != 0) {
                                    break block32;
                                  }
                                } catch (IllegalArgumentException e13) {
                                  try {
                                    throw d(e13);
                                  } catch (IllegalArgumentException e14) {
                                    e11 = e14;
                                    break block33;
                                  }
                                }
                                try {
                                  try {
                                    Object[] args9 = ReflectionHelper.pack(key19);
                                    Method call9 = ReflectionHelper.findMethod(1856288306291862079L,
                                        key12);
                                    Ia candidate = match;
                                    com.intellij.u.u.c entryState;
                                    try {
                                      entryState = (com.intellij.u.u.c) call9.invoke(candidate,
                                          args9);
                                    } catch (InvocationTargetException e13) {
                                      throw e13.getTargetException();
                                    }
                                    // Items whose state method returns non-null are skipped; the
                                    // first item with a null state supplies found and the loop
                                    // stops, so with two such items only the earlier one in
                                    // iteration order is used.
                                    if (entryState != null) {
                                      continue;
                                    }
                                    match = entry;
                                    break block32;
                                  } catch (IllegalArgumentException e13) {
                                    e11 = e13;
                                  }
                                } catch (IllegalArgumentException e13) {
                                  e12 = e13;
                                  throw d(e12);
                                }
                              }
                              try {
                                throw d(e11);
                              } catch (IllegalArgumentException e13) {
                                e12 = e13;
                              }
                              throw d(e12);
                            }
                            // The chosen item is asked for its n with split key pieces.
                            Object[] args9 = ReflectionHelper.pack(part18,
                                (char) part19, part20);
                            Method call9 = ReflectionHelper.findMethod(1864329539041334555L,
                                key12);
                            Ia candidate = match;
                            try {
                              found = (com.intellij.ide.I.n) call9.invoke(candidate, args9);
                            } catch (InvocationTargetException e11) {
                              throw e11.getTargetException();
                            }
                            break;
                          }
                        }
                        com.intellij.ide.I.f.uV progress;
                        block34: {
                          x actual;
                          x expected;
                          block35: {
                            block36: {
                              IllegalArgumentException e11;
                              try {
                                // progress is chosen by identity: one static x value maps to one
                                // static progress, a second static x value to another, and any
                                // other outcome to the third.
                                actual = outcome;
                                expected = (x) ReflectionHelper.findField(1862540082622026952L,
                                    key12).get(null);
                                if (innerFlag != 0) {
                                  break block35;
                                }
                                if (actual != expected) {
                                  break block36;
                                }
                              } catch (IllegalArgumentException e12) {
                                try {
                                  throw d(e12);
                                } catch (IllegalArgumentException e13) {
                                  e11 = e13;
                                  throw d(e11);
                                }
                              }
                              try {
                                progress = (com.intellij.ide.I.f.uV) ReflectionHelper.findField(1863681665028236118L,
                                    key12).get(null);
                                break block34;
                              } catch (IllegalArgumentException e12) {
                                e11 = e12;
                              }
                              throw d(e11);
                            }
                            actual = outcome;
                            expected = (x) ReflectionHelper.findField(1863939031209047740L,
                                key12).get(null);
                          }
                          try {
                            if (actual == expected) {
                              progress = (com.intellij.ide.I.f.uV) ReflectionHelper.findField(1859594057879926299L,
                                  key12).get(null);
                              break block34;
                            }
                          } catch (IllegalArgumentException e11) {
                            throw d(e11);
                          }
                          progress = (com.intellij.ide.I.f.uV) ReflectionHelper.findField(1859689666562857949L,
                              key12).get(null);
                        }
                        com.intellij.ide.I.f.uV chosenProgress = progress;
                        com.intellij.ide.I.n foundSource;
                        com.intellij.ide.I.f.uJ kind;
                        com.jetbrains.beaninfo.F hint;
                        block37: {
                          block38: {
                            boolean booleanValue1;
                            block39: {
                              IllegalArgumentException e11;
                              try {
                                // kind is the same static uJ value on every run; found may be null
                                // and is passed on as is.
                                foundSource = found;
                                kind = (com.intellij.ide.I.f.uJ) ReflectionHelper.findField(1859187847386438239L,
                                    key12).get(null);
                                Object[] args6 = ReflectionHelper.pack(key17);
                                Method call6 = ReflectionHelper.findMethod(1855856922784919598L,
                                    key12);
                                try {
                                  // A message is built only when the outcome's key17 method
                                  // returns false and this object's key13 check returns true;
                                  // otherwise hint stays null.
                                  booleanValue1 = (Boolean) call6.invoke(outcome, args6);
                                } catch (InvocationTargetException e12) {
                                  throw e12.getTargetException();
                                }
                                if (innerFlag != 0) {
                                  break block39;
                                }
                                if (booleanValue1) {
                                  break block38;
                                }
                              } catch (IllegalArgumentException e12) {
                                try {
                                  throw d(e12);
                                } catch (IllegalArgumentException e13) {
                                  e11 = e13;
                                  throw d(e11);
                                }
                              }
                              try {
                                Object[] args6 = ReflectionHelper.pack(key13);
                                Method call6 = ReflectionHelper.findMethod(1856137089584186083L,
                                    key12);
                                try {
                                  booleanValue1 = (Boolean) call6.invoke(this, args6);
                                  break block39;
                                } catch (InvocationTargetException e12) {
                                  throw e12.getTargetException();
                                }
                              } catch (IllegalArgumentException e12) {
                                e11 = e12;
                              }
                              throw d(e11);
                            }
                            try {
                              if (booleanValue1) {
                                // The message is produced by a static method from key pieces, a
                                // table string from d and an empty argument array, then wrapped in
                                // a beaninfo.F whose first value is null.
                                Object[] args6 = ReflectionHelper.pack(part21,
                                    (char) part22, part23,
                                    d(1381084590 - 12839,
                                        1381084590 - (char) -23850, (int) key12),
                                    new Object[]{});
                                Method call6 = ReflectionHelper.findMethod(1814681756964644253L,
                                    key12);
                                String message;
                                try {
                                  message = (String) call6.invoke(null, args6);
                                } catch (InvocationTargetException e11) {
                                  throw e11.getTargetException();
                                }
                                hint = new com.jetbrains.beaninfo.F<>(null, message);
                                break block37;
                              }
                            } catch (IllegalArgumentException e11) {
                              throw d(e11);
                            }
                          }
                          hint = null;
                        }
                        // All choices go to one method on this, together with the callback's
                        // argument and key22, and the callback ends.
                        Object[] args6 = ReflectionHelper.pack(application, foundSource, kind,
                            chosenProgress, key22, hint);
                        Method call6 = ReflectionHelper.findMethod(1863851604443235134L,
                            key12);
                        try {
                          call6.invoke(this, args6);
                          return;
                        } catch (InvocationTargetException e11) {
                          throw e11.getTargetException();
                        }
                      }
                      // Reached only through the exception handlers above; each step rethrows the
                      // same IllegalArgumentException, since d returns its argument.
                      try {
                        throw d(e10);
                      } catch (IllegalArgumentException e11) {
                        e8 = e11;
                      }
                    }
                    try {
                      throw d(e8);
                    } catch (IllegalArgumentException e10) {
                      e9 = e10;
                    }
                    throw d(e9);
                  } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                  }
                }, key9);
                Method call5 = ReflectionHelper.findMethod(6868519278117365269L, key);
                try {
                  call5.invoke(null, args5);
                  break block8;
                } catch (InvocationTargetException e6) {
                  throw e6.getTargetException();
                }
              } catch (IllegalArgumentException e6) {
                e5 = e6;
              }
              throw d(e5);
            }
            // Rethrows the plan's failure after the follow-up has run.
            throw e1;
          }
          try {
            // A failure of the outcome's key7 method is unwrapped to its target exception and
            // rethrown here.
            throw e4.getTargetException();
          } catch (IllegalArgumentException e5) {
            e2 = e5;
          }
        }
        try {
          throw d(e2);
        } catch (IllegalArgumentException e4) {
          e3 = e4;
        }
        throw d(e3);
      }
      // Normal path after the plan returns: the same follow-up as in the failure handler, ending
      // with return instead of a rethrow, so an edit to one copy belongs in the other as well.
      Object[] args = ReflectionHelper.pack(part1, (char) part2, part3, (Iterable<Object>) () -> {
        try {
          long key12 = 79604742683258L;
          Object[] args6 = ReflectionHelper.pack(key12 ^ 0x2040964e0497L,
              ReflectionHelper.findField(-318789267968198091L, key12).get(this));
          Method call6 = ReflectionHelper.findMethod(-319018077169928200L, key12);
          Object obj5;
          try {
            obj5 = call6.invoke(null, args6);
          } catch (InvocationTargetException e8) {
            throw e8.getTargetException();
          }
          // Each element is mapped to an Ia around a c.I that holds the entry, a String field and
          // a File field, read afresh on every iteration.
          Object[] args7 = ReflectionHelper.pack(obj5,
              (Function<com.intellij.ide.I.c.v, Ia>) entry -> {
                try {
                  long key13 = 24901925336714L;
                  return new Ia(key13 ^ 0x1fd3e2abf8d3L, this, entry,
                      new com.intellij.ide.I.c.I(key13 ^ 0x5762e1ee70caL, entry,
                          (String) ReflectionHelper.findField(-621447864592417232L, key13).get(this),
                          (File) ReflectionHelper.findField(-617745072792316223L, key13).get(this)));
                } catch (Throwable undeclared$) {
                  throw rethrow$(undeclared$);
                }
              });
          Method call7 = ReflectionHelper.findMethod(-299055254045301098L, key12);
          try {
            return (Iterator) call7.invoke(null, args7);
          } catch (InvocationTargetException e8) {
            throw e8.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
      // outcome is the x result that every later check uses and that both posted callbacks
      // capture.
      Method call = ReflectionHelper.findMethod(6858679388164410226L, key);
      x result;
      try {
        result = (x) call.invoke(this, args);
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
      x outcome = result;
      // Items come from a method on this given key pieces, true and null; the final callback
      // captures this collection for its search.
      Object[] args1 = ReflectionHelper.pack(part4, (char) part5, true, part6, null);
      Method call1 = ReflectionHelper.findMethod(6858095678458897467L, key);
      Collection collected;
      try {
        collected = (Collection) call1.invoke(this, args1);
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
      Collection items = collected;
      // This boolean field is set to true before state is read, on this path as on the failure
      // path.
      ReflectionHelper.findField(6857978389973605735L, key).setBoolean(this, true);
      Object obj = ReflectionHelper.findField(6862530182710773346L, key).get(this);
      Object[] args2 = ReflectionHelper.pack(key5);
      Method call2 = ReflectionHelper.findMethod(6862623450818260161L, key);
      com.intellij.u.u.c state;
      try {
        // state may be null; the recording step requires it to be non-null.
        state = (com.intellij.u.u.c) call2.invoke(obj, args2);
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
      IllegalArgumentException e1;
      block11: {
        IllegalArgumentException e2;
        block12: {
          InvocationTargetException e3;
          block13: {
            Object obj1;
            block14: {
              block15: {
                block16: {
                  block17: {
                    IllegalArgumentException e4;
                    try {
                      obj1 = outcome;
                      if (key < 0L) {
                        break block14;
                      }
                      if (flag == 0) {
                        break block15;
                      }
                      try {
                        // Recording requires outcome to be the exact static x object, not merely
                        // an equal one, and a non-null state.
                        if (obj1 == (x) ReflectionHelper.findField(6857057284516506741L,
                            key).get(null) && state != null) {
                          break block17;
                        }
                        break block16;
                      } catch (IllegalArgumentException e5) {
                        e4 = e5;
                      }
                    } catch (IllegalArgumentException e5) {
                      try {
                        throw d(e5);
                      } catch (IllegalArgumentException e6) {
                        e4 = e6;
                      }
                    }
                    throw d(e4);
                  }
                  // Records the wrapper's id, state and the current time on a field object, using
                  // key pieces for the call.
                  Object obj2 = ReflectionHelper.findField(6858754510659789187L, key).get(this);
                  Object obj3 = ReflectionHelper.findField(6862530182710773346L, key).get(this);
                  Object[] args3 = ReflectionHelper.noArgs();
                  Method call3 = ReflectionHelper.findMethod(6863250759733330268L, key);
                  String id;
                  try {
                    id = (String) call3.invoke(obj3, args3);
                  } catch (InvocationTargetException e4) {
                    throw e4.getTargetException();
                  }
                  Object[] args4 = ReflectionHelper.pack(part7, id, state, (char) part8, new Date(),
                      part9);
                  Method call4 = ReflectionHelper.findMethod(6902848902169637268L, key);
                  try {
                    call4.invoke(obj2, args4);
                  } catch (InvocationTargetException e4) {
                    throw e4.getTargetException();
                  }
                }
                obj1 = outcome;
              }
              try {
                // The outcome's key7 method decides whether UI work is posted; a failure inside it
                // is unwrapped and rethrown.
                Object[] args3 = ReflectionHelper.pack(key7);
                Method call3 = ReflectionHelper.findMethod(6863318447590094544L, key);
                Object obj2 = obj1;
                try {
                  obj1 = call3.invoke(obj2, args3);
                } catch (InvocationTargetException e4) {
                  e3 = e4;
                  break block13;
                }
              } catch (IllegalArgumentException e4) {
                e2 = e4;
                break block12;
              }
            }
            IllegalArgumentException e4;
            block18: {
              block19: {
                boolean booleanValue;
                try {
                  try {
                    if (false) {
                      throw (InvocationTargetException) null;
                    }
                    booleanValue = (Boolean) obj1;
                  } catch (InvocationTargetException e5) {
                    e3 = e5;
                    break block13;
                  }
                  // With flag non-zero, a true answer must also pass a no-argument check on the
                  // items; with flag zero the answer is used directly.
                  if (flag != 0) {
                    try {
                      if (!booleanValue) {
                        break block19;
                      }
                      Object[] args3 = ReflectionHelper.noArgs();
                      Method call3 = ReflectionHelper.findMethod(6862388914221463061L, key);
                      try {
                        booleanValue = (Boolean) call3.invoke(items, args3);
                      } catch (InvocationTargetException e5) {
                        throw e5.getTargetException();
                      }
                    } catch (IllegalArgumentException e5) {
                      e1 = e5;
                      break block11;
                    }
                  }
                } catch (IllegalArgumentException e5) {
                  e2 = e5;
                  break block12;
                }
                try {
                  // When true, a method on this receives key8 and a static field value, then the
                  // consent-gated callback is posted with key9.
                  if (booleanValue) {
                    try {
                      Object[] args3 = ReflectionHelper.pack(key8,
                          ReflectionHelper.findField(6854763963857644067L, key)
                              .get(null));
                      Method call3 = ReflectionHelper.findMethod(6854965783644159105L, key);
                      try {
                        call3.invoke(this, args3);
                      } catch (InvocationTargetException e5) {
                        throw e5.getTargetException();
                      }
                      Object[] args4 = ReflectionHelper.pack(ReflectionHelper.findField(6868079775767682261L,
                          key).get(this), (com.intellij.ide.I.f.uI) application -> {
                        try {
                          long key12 = 14311025725873L;
                          long key13 = key12 ^ 0x2192ee7a7531L;
                          long key14 = key12 ^ 0x641662209aa4L;
                          long key15 = key12 ^ 0x232e4a1547daL;
                          long key16 = key12 ^ 0x8dfdb24f25eL;
                          int innerFlag = z.y();
                          F self;
                          block20: {
                            block21: {
                              try {
                                IllegalArgumentException e8;
                                block22: {
                                  IllegalArgumentException e9;
                                  block23: {
                                    IllegalArgumentException e10;
                                    block24: {
                                      IllegalArgumentException e11;
                                      try {
                                        self = this;
                                        if (innerFlag != 0) {
                                          break block20;
                                        }
                                        try {
                                          Object[] args6 = ReflectionHelper.pack(key13);
                                          Method call6 = ReflectionHelper.findMethod(-3442921358200403175L,
                                              key12);
                                          F selfRef = self;
                                          boolean booleanValue1;
                                          try {
                                            booleanValue1 = (Boolean) call6.invoke(selfRef,
                                                args6);
                                          } catch (InvocationTargetException e12) {
                                            throw e12.getTargetException();
                                          }
                                          if (booleanValue1) {
                                            try {
                                              self = this;
                                              if (innerFlag == 0) {
                                                try {
                                                  Object[] args7 = ReflectionHelper.pack(key14);
                                                  Method call7 = ReflectionHelper.findMethod(-3442015957771235869L,
                                                      key12);
                                                  F owner = self;
                                                  Object obj5;
                                                  try {
                                                    obj5 = call7.invoke(owner, args7);
                                                  } catch (InvocationTargetException e12) {
                                                    throw e12.getTargetException();
                                                  }
                                                  Object[] args8 = ReflectionHelper.pack(key15);
                                                  Method call8 = ReflectionHelper.findMethod(-3441883948180051803L,
                                                      key12);
                                                  boolean booleanValue2;
                                                  try {
                                                    booleanValue2 = (Boolean) call8.invoke(obj5,
                                                        args8);
                                                  } catch (InvocationTargetException e12) {
                                                    throw e12.getTargetException();
                                                  }
                                                  try {
                                                    // The posted Runnable is created only when both
                                                    // checks pass and the EAP feedback consent's second
                                                    // value is true; nonModal defers it until no modal
                                                    // dialog is open.
                                                    if (booleanValue2
                                                        && (Boolean) ConsentOptions.getInstance()
                                                            .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                            .getSecond()) {
                                                      Object[] args9 = ReflectionHelper.pack((Runnable) () -> {
                                                        try {
                                                          long key17 = 90329982028573L;
                                                          Object[] args10 = ReflectionHelper.pack(true,
                                                              key17 ^ 0x29631003561bL);
                                                          Method call10 = ReflectionHelper.findMethod(-3848846040585905746L,
                                                              key17);
                                                          try {
                                                            call10.invoke(this, args10);
                                                            return;
                                                          } catch (InvocationTargetException e14) {
                                                            throw e14.getTargetException();
                                                          }
                                                        } catch (Throwable undeclared$) {
                                                          throw rethrow$(undeclared$);
                                                        }
                                                      }, ModalityState.nonModal());
                                                      Method call9 = ReflectionHelper.findMethod(-3446004704011605090L,
                                                          key12);
                                                      try {
                                                        call9.invoke(application, args9);
                                                      } catch (InvocationTargetException e12) {
                                                        throw e12.getTargetException();
                                                      }
                                                    }
                                                    break block21;
                                                  } catch (IllegalArgumentException e12) {
                                                    e8 = e12;
                                                    break block22;
                                                  }
                                                } catch (IllegalArgumentException e12) {
                                                  e9 = e12;
                                                  break block23;
                                                }
                                              }
                                              break block20;
                                            } catch (IllegalArgumentException e12) {
                                              e10 = e12;
                                              break block24;
                                            }
                                          }
                                          break block21;
                                        } catch (IllegalArgumentException e12) {
                                          e11 = e12;
                                        }
                                      } catch (IllegalArgumentException e12) {
                                        try {
                                          throw d(e12);
                                        } catch (IllegalArgumentException e13) {
                                          e11 = e13;
                                        }
                                      }
                                      try {
                                        throw d(e11);
                                      } catch (IllegalArgumentException e12) {
                                        e10 = e12;
                                      }
                                    }
                                    try {
                                      throw d(e10);
                                    } catch (IllegalArgumentException e11) {
                                      e9 = e11;
                                    }
                                  }
                                  try {
                                    throw d(e9);
                                  } catch (IllegalArgumentException e10) {
                                    e8 = e10;
                                  }
                                }
                                throw d(e8);
                              } catch (Throwable e8) {
                                Object[] args6 = ReflectionHelper.pack(key16);
                                Method call6 = ReflectionHelper.findMethod(-3434236913244411364L,
                                    key12);
                                try {
                                  call6.invoke(this, args6);
                                } catch (InvocationTargetException e9) {
                                  throw e9.getTargetException();
                                }
                                throw e8;
                              }
                            }
                            self = this;
                          }
                          // On a normal exit the callback ends with the same key16 call.
                          Object[] args6 = ReflectionHelper.pack(key16);
                          Method call6 = ReflectionHelper.findMethod(-3434236913244411364L,
                              key12);
                          F selfRef = self;
                          try {
                            call6.invoke(selfRef, args6);
                            return;
                          } catch (InvocationTargetException e8) {
                            throw e8.getTargetException();
                          }
                        } catch (Throwable undeclared$) {
                          throw rethrow$(undeclared$);
                        }
                      }, key9);
                      Method call4 = ReflectionHelper.findMethod(6868519278117365269L, key);
                      try {
                        call4.invoke(null, args4);
                      } catch (InvocationTargetException e5) {
                        throw e5.getTargetException();
                      }
                      // With flag non-zero the method returns right after posting, without
                      // scheduling the delayed step or posting the final one.
                      if (flag != 0) {
                        return;
                      }
                    } catch (IllegalArgumentException e5) {
                      e4 = e5;
                      break block18;
                    }
                  }
                } catch (IllegalArgumentException e5) {
                  try {
                    throw d(e5);
                  } catch (IllegalArgumentException e6) {
                    e4 = e6;
                    break block18;
                  }
                }
              }
              try {
                // Scheduling step, also reached when no UI work was posted: the delay computed
                // from key pieces is clamped to 5000..900000 before use.
                Object obj2 = ReflectionHelper.findField(6858754510659789187L, key).get(this);
                Object[] args3 = ReflectionHelper.pack(part10, (char) part11, part12);
                Method call3 = ReflectionHelper.findMethod(6858780675351135544L, key);
                long longValue;
                try {
                  longValue = (Long) call3.invoke(null, args3);
                } catch (InvocationTargetException e5) {
                  throw e5.getTargetException();
                }
                // Example: a computed 300 is raised to 5000, and 1500000 is cut to 900000.
                Object[] args4 = ReflectionHelper.pack(Math.min(Math.max(5000L, longValue),
                    900000L), this, part13, (char) part14, part15);
                Method call4 = ReflectionHelper.findMethod(6860507545622797534L, key);
                try {
                  call4.invoke(obj2, args4);
                } catch (InvocationTargetException e5) {
                  throw e5.getTargetException();
                }
                // The final callback is posted with key9 through the same static method, and the
                // method returns right after.
                Object[] args5 = ReflectionHelper.pack(ReflectionHelper.findField(6868079775767682261L,
                    key).get(this), (com.intellij.ide.I.f.uI) application -> {
                  try {
                    long key12 = 24847766853707L;
                    long key13 = key12 ^ 0x3a0fb7b1bccbL;
                    long key14 = key12 ^ 0xfd84d91a4ecL;
                    long key15 = key12 ^ 0x5d833bd4d5c9L;
                    long key16 = key12 ^ 0x36c8200db7deL;
                    long key17 = key12 ^ 0x504f468d82f3L;
                    long key18 = key12 ^ 0x6d8968f27a4aL;
                    long key19 = key12 ^ 0x46cd30efa78aL;
                    long key20 = key12 ^ 0x7b7c9b04a4e6L;
                    int part18 = (int) (key20 >>> 32);
                    int part19 = (int) (key20 << 32 >>> 48);
                    int part20 = (int) (key20 << 48 >>> 48);
                    long key21 = key12 ^ 0x2783b96cec60L;
                    int part21 = (int) (key21 >>> 32);
                    int part22 = (int) (key21 << 32 >>> 48);
                    int part23 = (int) (key21 << 48 >>> 48);
                    long key22 = key12 ^ 0x1a4bea5cbb02L;
                    int innerFlag = z.y();
                    IllegalArgumentException e8;
                    IllegalArgumentException e9;
                    block20: {
                      IllegalArgumentException e10;
                      block21: {
                        block22: {
                          F self;
                          block23: {
                            IllegalArgumentException e11;
                            IllegalArgumentException e12;
                            block24: {
                              try {
                                // Special-case outcome: only the exact static x object takes this
                                // branch; equal but distinct objects do not.
                                if (outcome != (x) ReflectionHelper.findField(1862284638948171846L,
                                    key12).get(null)) {
                                  break block22;
                                }
                                self = this;
                                if (innerFlag != 0) {
                                  break block23;
                                }
                              } catch (IllegalArgumentException e13) {
                                try {
                                  throw d(e13);
                                } catch (IllegalArgumentException e14) {
                                  e11 = e14;
                                  break block24;
                                }
                              }
                              try {
                                try {
                                  Object[] args6 = ReflectionHelper.pack(key13);
                                  Method call6 = ReflectionHelper.findMethod(1856137089584186083L,
                                      key12);
                                  F selfRef = self;
                                  boolean booleanValue1;
                                  try {
                                    booleanValue1 = (Boolean) call6.invoke(selfRef,
                                        args6);
                                  } catch (InvocationTargetException e13) {
                                    throw e13.getTargetException();
                                  }
                                  if (!booleanValue1) {
                                    return;
                                  }
                                  self = this;
                                  break block23;
                                } catch (IllegalArgumentException e13) {
                                  e11 = e13;
                                }
                              } catch (IllegalArgumentException e13) {
                                e12 = e13;
                                throw d(e12);
                              }
                            }
                            try {
                              throw d(e11);
                            } catch (IllegalArgumentException e13) {
                              e12 = e13;
                            }
                            throw d(e12);
                          }
                          try {
                            // Hands the callback's argument to this with key14 and stops there
                            // when innerFlag is zero.
                            Object[] args6 = ReflectionHelper.pack(application,
                                key14);
                            Method call6 = ReflectionHelper.findMethod(1864087682328953529L,
                                key12);
                            F selfRef = self;
                            try {
                              call6.invoke(selfRef, args6);
                            } catch (InvocationTargetException e11) {
                              throw e11.getTargetException();
                            }
                            if (innerFlag == 0) {
                              return;
                            }
                          } catch (IllegalArgumentException e11) {
                            e10 = e11;
                            break block21;
                          }
                        }
                        block25: {
                          F self;
                          block26: {
                            try {
                              try {
                                self = this;
                                if (innerFlag != 0) {
                                  break block26;
                                }
                              } catch (IllegalArgumentException e11) {
                                e10 = e11;
                                break block21;
                              }
                              // If this method accepts outcome and the items, a single call with a
                              // static field value ends the callback; otherwise source selection
                              // continues.
                              Object[] args6 = ReflectionHelper.pack(key15, outcome,
                                  items);
                              Method call6 = ReflectionHelper.findMethod(1864172820416705873L,
                                  key12);
                              F selfRef = self;
                              boolean booleanValue1;
                              try {
                                booleanValue1 = (Boolean) call6.invoke(selfRef, args6);
                              } catch (InvocationTargetException e11) {
                                throw e11.getTargetException();
                              }
                              if (!booleanValue1) {
                                break block25;
                              }
                            } catch (IllegalArgumentException e11) {
                              e8 = e11;
                              break block20;
                            }
                            try {
                              self = this;
                            } catch (IllegalArgumentException e11) {
                              e9 = e11;
                              throw d(e9);
                            }
                          }
                          Object[] args6 = ReflectionHelper.pack(key16,
                              ReflectionHelper.findField(1864261872934939869L,
                                  key12).get(null));
                          Method call6 = ReflectionHelper.findMethod(1864359153630476927L,
                              key12);
                          F selfRef = self;
                          try {
                            call6.invoke(selfRef, args6);
                          } catch (InvocationTargetException e11) {
                            throw e11.getTargetException();
                          }
                          if (innerFlag == 0) {
                            return;
                          }
                        }
                        // found is null unless the gating checks pass and an item without its own
                        // state exists.
                        com.intellij.ide.I.n found = null;
                        block27: {
                          boolean booleanValue1;
                          block28: {
                            IllegalArgumentException e11;
                            try {
                              Object[] args6 = ReflectionHelper.pack(key17);
                              Method call6 = ReflectionHelper.findMethod(1855856922784919598L,
                                  key12);
                              try {
                                booleanValue1 = (Boolean) call6.invoke(outcome, args6);
                              } catch (InvocationTargetException e12) {
                                throw e12.getTargetException();
                              }
                              if (innerFlag != 0) {
                                break block28;
                              }
                              if (!booleanValue1) {
                                break block27;
                              }
                            } catch (IllegalArgumentException e12) {
                              try {
                                throw d(e12);
                              } catch (IllegalArgumentException e13) {
                                e11 = e13;
                                throw d(e11);
                              }
                            }
                            try {
                              // A null state is not a uy, so it lets the search run without the
                              // extra uy check.
                              booleanValue1 = state instanceof uy;
                              break block28;
                            } catch (IllegalArgumentException e12) {
                              e11 = e12;
                            }
                            throw d(e11);
                          }
                          block29: {
                            block30: {
                              IllegalArgumentException e11;
                              try {
                                if (innerFlag != 0) {
                                  break block30;
                                }
                                if (!booleanValue1) {
                                  break block29;
                                }
                              } catch (IllegalArgumentException e12) {
                                try {
                                  throw d(e12);
                                } catch (IllegalArgumentException e13) {
                                  e11 = e13;
                                  throw d(e11);
                                }
                              }
                              try {
                                uy status = (uy) state;
                                Object[] args6 = ReflectionHelper.pack(key18);
                                Method call6 = ReflectionHelper.findMethod(1862514537317876055L,
                                    key12);
                                try {
                                  booleanValue1 = (Boolean) call6.invoke(status, args6);
                                  break block30;
                                } catch (InvocationTargetException e12) {
                                  throw e12.getTargetException();
                                }
                              } catch (IllegalArgumentException e12) {
                                e11 = e12;
                              }
                              throw d(e11);
                            }
                            if (!booleanValue1) {
                              break block27;
                            }
                          }
                          Object[] args6 = ReflectionHelper.noArgs();
                          Method call6 = ReflectionHelper.findMethod(1807150175034391493L,
                              key12);
                          Iterator iterator;
                          try {
                            // The items' iterator is obtained and advanced through reflective
                            // calls, in the collection's iteration order.
                            iterator = (Iterator) call6.invoke(items, args6);
                          } catch (InvocationTargetException e11) {
                            throw e11.getTargetException();
                          }
                          while (true) {
                            Object[] args7 = ReflectionHelper.noArgs();
                            Method call7 = ReflectionHelper.findMethod(1810026530557395638L,
                                key12);
                            boolean booleanValue2;
                            try {
                              booleanValue2 = (Boolean) call7.invoke(iterator, args7);
                            } catch (InvocationTargetException e11) {
                              throw e11.getTargetException();
                            }
                            if (!booleanValue2) {
                              break;
                            }
                            Object[] args8 = ReflectionHelper.noArgs();
                            Method call8 = ReflectionHelper.findMethod(1810119250050076217L,
                                key12);
                            Object obj5;
                            try {
                              obj5 = call8.invoke(iterator, args8);
                            } catch (InvocationTargetException e11) {
                              throw e11.getTargetException();
                            }
                            Ia entry = (Ia) obj5;
                            Ia match;
                            block32: {
                              IllegalArgumentException e11;
                              IllegalArgumentException e12;
                              block33: {
                                try {
                                  if (innerFlag != 0) {
                                    return;
                                  }
                                  match = entry;
                                  if (innerFlag != 0) {
                                    break block32;
                                  }
                                } catch (IllegalArgumentException e13) {
                                  try {
                                    throw d(e13);
                                  } catch (IllegalArgumentException e14) {
                                    e11 = e14;
                                    break block33;
                                  }
                                }
                                try {
                                  try {
                                    Object[] args9 = ReflectionHelper.pack(key19);
                                    Method call9 = ReflectionHelper.findMethod(1856288306291862079L,
                                        key12);
                                    Ia candidate = match;
                                    com.intellij.u.u.c entryState;
                                    try {
                                      entryState = (com.intellij.u.u.c) call9.invoke(candidate,
                                          args9);
                                    } catch (InvocationTargetException e13) {
                                      throw e13.getTargetException();
                                    }
                                    // Skips items that already carry a state; the first stateless
                                    // item is chosen.
                                    if (entryState != null) {
                                      continue;
                                    }
                                    match = entry;
                                    break block32;
                                  } catch (IllegalArgumentException e13) {
                                    e11 = e13;
                                  }
                                } catch (IllegalArgumentException e13) {
                                  e12 = e13;
                                  throw d(e12);
                                }
                              }
                              try {
                                throw d(e11);
                              } catch (IllegalArgumentException e13) {
                                e12 = e13;
                              }
                              throw d(e12);
                            }
                            Object[] args9 = ReflectionHelper.pack(part18,
                                (char) part19, part20);
                            Method call9 = ReflectionHelper.findMethod(1864329539041334555L,
                                key12);
                            Ia candidate = match;
                            try {
                              // found becomes the n that the chosen item returns for split key
                              // pieces.
                              found = (com.intellij.ide.I.n) call9.invoke(candidate, args9);
                            } catch (InvocationTargetException e11) {
                              throw e11.getTargetException();
                            }
                            break;
                          }
                        }
                        com.intellij.ide.I.f.uV progress;
                        block34: {
                          x actual;
                          x expected;
                          block35: {
                            block36: {
                              IllegalArgumentException e11;
                              try {
                                // Progress: two static x values map to their own static progress
                                // objects, and any other outcome gets the third.
                                actual = outcome;
                                expected = (x) ReflectionHelper.findField(1862540082622026952L,
                                    key12).get(null);
                                if (innerFlag != 0) {
                                  break block35;
                                }
                                if (actual != expected) {
                                  break block36;
                                }
                              } catch (IllegalArgumentException e12) {
                                try {
                                  throw d(e12);
                                } catch (IllegalArgumentException e13) {
                                  e11 = e13;
                                  throw d(e11);
                                }
                              }
                              try {
                                progress = (com.intellij.ide.I.f.uV) ReflectionHelper.findField(1863681665028236118L,
                                    key12).get(null);
                                break block34;
                              } catch (IllegalArgumentException e12) {
                                e11 = e12;
                              }
                              throw d(e11);
                            }
                            actual = outcome;
                            expected = (x) ReflectionHelper.findField(1863939031209047740L,
                                key12).get(null);
                          }
                          try {
                            if (actual == expected) {
                              progress = (com.intellij.ide.I.f.uV) ReflectionHelper.findField(1859594057879926299L,
                                  key12).get(null);
                              break block34;
                            }
                          } catch (IllegalArgumentException e11) {
                            throw d(e11);
                          }
                          progress = (com.intellij.ide.I.f.uV) ReflectionHelper.findField(1859689666562857949L,
                              key12).get(null);
                        }
                        com.intellij.ide.I.f.uV chosenProgress = progress;
                        com.intellij.ide.I.n foundSource;
                        com.intellij.ide.I.f.uJ kind;
                        com.jetbrains.beaninfo.F hint;
                        block37: {
                          block38: {
                            boolean booleanValue1;
                            block39: {
                              IllegalArgumentException e11;
                              try {
                                // kind is a fixed static uJ; the message hint exists only when the
                                // outcome's key17 check is false and this object's key13 check is
                                // true.
                                foundSource = found;
                                kind = (com.intellij.ide.I.f.uJ) ReflectionHelper.findField(1859187847386438239L,
                                    key12).get(null);
                                Object[] args6 = ReflectionHelper.pack(key17);
                                Method call6 = ReflectionHelper.findMethod(1855856922784919598L,
                                    key12);
                                try {
                                  booleanValue1 = (Boolean) call6.invoke(outcome, args6);
                                } catch (InvocationTargetException e12) {
                                  throw e12.getTargetException();
                                }
                                if (innerFlag != 0) {
                                  break block39;
                                }
                                if (booleanValue1) {
                                  break block38;
                                }
                              } catch (IllegalArgumentException e12) {
                                try {
                                  throw d(e12);
                                } catch (IllegalArgumentException e13) {
                                  e11 = e13;
                                  throw d(e11);
                                }
                              }
                              try {
                                Object[] args6 = ReflectionHelper.pack(key13);
                                Method call6 = ReflectionHelper.findMethod(1856137089584186083L,
                                    key12);
                                try {
                                  booleanValue1 = (Boolean) call6.invoke(this, args6);
                                  break block39;
                                } catch (InvocationTargetException e12) {
                                  throw e12.getTargetException();
                                }
                              } catch (IllegalArgumentException e12) {
                                e11 = e12;
                              }
                              throw d(e11);
                            }
                            try {
                              if (booleanValue1) {
                                // The hint pairs a null first value with the formatted message.
                                Object[] args6 = ReflectionHelper.pack(part21,
                                    (char) part22, part23,
                                    d(1381084590 - 12839,
                                        1381084590 - (char) -23850, (int) key12),
                                    new Object[]{});
                                Method call6 = ReflectionHelper.findMethod(1814681756964644253L,
                                    key12);
                                String message;
                                try {
                                  message = (String) call6.invoke(null, args6);
                                } catch (InvocationTargetException e11) {
                                  throw e11.getTargetException();
                                }
                                hint = new com.jetbrains.beaninfo.F<>(null, message);
                                break block37;
                              }
                            } catch (IllegalArgumentException e11) {
                              throw d(e11);
                            }
                          }
                          hint = null;
                        }
                        // One call on this receives the argument, the chosen source (possibly
                        // null), kind, progress, key22 and the hint.
                        Object[] args6 = ReflectionHelper.pack(application, foundSource, kind,
                            chosenProgress, key22, hint);
                        Method call6 = ReflectionHelper.findMethod(1863851604443235134L,
                            key12);
                        try {
                          call6.invoke(this, args6);
                          return;
                        } catch (InvocationTargetException e11) {
                          throw e11.getTargetException();
                        }
                      }
                      try {
                        throw d(e10);
                      } catch (IllegalArgumentException e11) {
                        e8 = e11;
                      }
                    }
                    try {
                      throw d(e8);
                    } catch (IllegalArgumentException e10) {
                      e9 = e10;
                    }
                    throw d(e9);
                  } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                  }
                }, key9);
                Method call5 = ReflectionHelper.findMethod(6868519278117365269L, key);
                try {
                  call5.invoke(null, args5);
                  // Returns here, which ends the normal path after both posts.
                  return;
                } catch (InvocationTargetException e5) {
                  throw e5.getTargetException();
                }
              } catch (IllegalArgumentException e5) {
                e4 = e5;
              }
            }
            throw d(e4);
          }
          try {
            // Unwraps a failure of the outcome's key7 method and rethrows its target exception.
            throw e3.getTargetException();
          } catch (IllegalArgumentException e4) {
            e2 = e4;
          }
        }
        try {
          throw d(e2);
        } catch (IllegalArgumentException e3) {
          e1 = e3;
        }
      }
      throw d(e1);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Decides whether to defer to the superclass. It asks settings for a source and checks that
   * source, and, depending on flags, a method on this. When the deciding answer is false, it posts
   * work to the application and returns a static x value; otherwise it returns the superclass
   * result for the same arguments.
   */
  @Override
  @Nullable
  protected x u(com.intellij.ide.I.X settings, int keyHigh, boolean forced, char keyMiddle, int keyLow) {
    try {
      // Rebuilds the key from three pieces as the constructor does. key5 equals key (XOR with 0)
      // and is split again, so the superclass receives the same pieces, minus any high bits of
      // keyLow that the join dropped.
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long key1 = key ^ 0x342d4d845d8bL;
      long key2 = key ^ 0x885f594878cL;
      long key3 = key ^ 0xe2e15da9503L;
      long key4 = key ^ 0x53960d9b327aL;
      long key5 = key ^ 0L;
      int superHigh = (int) (key5 >>> 32);
      int superMiddle = (int) (key5 << 32 >>> 48);
      int superLow = (int) (key5 << 48 >>> 48);
      int flag = z.y();
      Object[] args = ReflectionHelper.pack(key1);
      Method call = ReflectionHelper.findMethod(3528018543130785017L, key);
      com.intellij.ide.I.n source;
      int mode;
      try {
        source = (com.intellij.ide.I.n) call.invoke(settings, args);
        mode = flag;
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
      r self;
      block1: {
        block2: {
          boolean booleanValue;
          block3: {
            IllegalArgumentException e1;
            IllegalArgumentException e2;
            block4: {
              try {
                Object[] args1 = ReflectionHelper.pack(key2);
                Method call1 = ReflectionHelper.findMethod(3487079780875315158L, key);
                try {
                  booleanValue = (Boolean) call1.invoke(source, args1);
                } catch (InvocationTargetException e3) {
                  throw e3.getTargetException();
                }
                // With mode, taken from z.y(), non-zero, the source's answer alone decides: false
                // leads to posting, true to the superclass.
                if (mode != 0) {
                  break block3;
                }
                // With mode zero, a false answer from the source goes straight to the superclass.
                if (!booleanValue) {
                  break block2;
                }
              } catch (IllegalArgumentException e3) {
                try {
                  throw d(e3);
                } catch (IllegalArgumentException e4) {
                  e1 = e4;
                  break block4;
                }
              }
              try {
                try {
                  self = this;
                  if (mode != 0) {
                    break block1;
                  }
                } catch (IllegalArgumentException e3) {
                  e1 = e3;
                  break block4;
                }
                // A true source answer is checked again by a method on this with key3, and that
                // answer decides: false posts, true defers to the superclass.
                Object[] args1 = ReflectionHelper.pack(key3);
                Method call1 = ReflectionHelper.findMethod(3461692482775739179L, key);
                F owner = (F) self;
                try {
                  booleanValue = (Boolean) call1.invoke(owner, args1);
                  break block3;
                } catch (InvocationTargetException e3) {
                  throw e3.getTargetException();
                }
              } catch (IllegalArgumentException e3) {
                e2 = e3;
                throw d(e2);
              }
            }
            try {
              throw d(e1);
            } catch (IllegalArgumentException e3) {
              e2 = e3;
            }
            throw d(e2);
          }
          try {
            // A false deciding answer posts work and returns a static x value without calling the
            // superclass.
            if (!booleanValue) {
              Object[] args1 = ReflectionHelper.pack(ReflectionHelper.findField(3487569250568319971L,
                  key).get(this), (com.intellij.ide.I.f.uI) application -> {
                // The callback hands a Runnable to its argument through a method found by id; the
                // Runnable gets an object from this with key8 and passes it the source, key
                // pieces, false and the caller's forced flag.
                try {
                  long key6 = 41385329027845L;
                  Object[] args2 = ReflectionHelper.pack((Runnable) () -> {
                    try {
                      long key7 = 120710469127547L;
                      long key8 = key7 ^ 0x616fbd9a43a9L;
                      long key9 = key7 ^ 0xdad6efe8fb3L;
                      int innerHigh = (int) (key9 >>> 32);
                      int innerMiddle = (int) (key9 << 32 >>> 48);
                      int innerLow = (int) (key9 << 48 >>> 48);
                      Object[] args3 = ReflectionHelper.pack(key8);
                      Method call3 = ReflectionHelper.findMethod(905826256244767747L, key7);
                      Object obj2;
                      try {
                        obj2 = call3.invoke(this, args3);
                      } catch (InvocationTargetException e6) {
                        throw e6.getTargetException();
                      }
                      Object[] args4 = ReflectionHelper.pack(source, innerHigh, (char) innerMiddle, innerLow,
                          false, forced);
                      Method call4 = ReflectionHelper.findMethod(935688595950384564L, key7);
                      try {
                        call4.invoke(obj2, args4);
                        return;
                      } catch (InvocationTargetException e6) {
                        throw e6.getTargetException();
                      }
                    } catch (Throwable undeclared$) {
                      throw rethrow$(undeclared$);
                    }
                  });
                  Method call2 = ReflectionHelper.findMethod(-1521767110768022769L, key6);
                  try {
                    call2.invoke(application, args2);
                    return;
                  } catch (InvocationTargetException e5) {
                    throw e5.getTargetException();
                  }
                } catch (Throwable undeclared$) {
                  throw rethrow$(undeclared$);
                }
              }, key4);
              Method call1 = ReflectionHelper.findMethod(3488009391859681571L, key);
              try {
                call1.invoke(null, args1);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              // The returned x is read from a static field, so every call taking this branch
              // returns the same object for as long as that field is unchanged.
              return (x) ReflectionHelper.findField(3463301247061657998L, key).get(null);
            }
          } catch (IllegalArgumentException e1) {
            throw d(e1);
          }
        }
        self = this;
      }
      // Otherwise the superclass handles the call with the same settings, forced flag and key
      // pieces.
      return ((F) self).super$u(settings, superHigh, forced, (char) superMiddle, superLow);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Calls a method on this, resolved by id, with false and the key XORed with a constant; f_3
   * makes the same kind of call with true, and being final, neither can be overridden to send
   * another value.
   */
  @Override
  protected final void u_11(long key) {
    try {
      Object[] args = ReflectionHelper.pack(false, key ^ 0x28b86254b7a0L);
      Method call = ReflectionHelper.findMethod(-8571219655136075962L, key);
      try {
        call.invoke(this, args);
        return;
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Counterpart of u_11 that passes true instead of false, with its own XOR constant for the
   * derived key.
   */
  @Override
  protected final void f_3(long key) {
    try {
      Object[] args = ReflectionHelper.pack(true, key ^ 0x135e8a55f17L);
      Method call = ReflectionHelper.findMethod(7042434301269735409L, key);
      try {
        call.invoke(this, args);
        return;
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Passes enabled, with the project, to a method of a field object through work posted to the
   * Application under nonModal, provided the project is obtained within 10 ms and is not disposed.
   * Any Throwable in this body is swallowed by the outer empty catch, so failures end the call
   * silently with no effect.
   */
  private void v(boolean enabled, long key) {
    // flag comes from z.I(); when it is non-zero, a null project or a null application ends the
    // call early.
    int flag = z.I();
    try {
      Object obj = ReflectionHelper.findField(4513506764257639718L, key).get(this);
      // The project is requested from a field object with a limit of 10 milliseconds, passed as
      // 10L and TimeUnit.MILLISECONDS.
      Object[] args = ReflectionHelper.pack(10L, TimeUnit.MILLISECONDS);
      Method call = ReflectionHelper.findMethod(4513724401799285403L, key);
      Object obj1;
      try {
        obj1 = call.invoke(obj, args);
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
      Project project = (Project) obj1;
      Project checked;
      try {
        checked = project;
        if (flag != 0) {
          if (checked == null) {
            return;
          }
          checked = project;
        }
      } catch (Throwable e1) {
        throw d(e1);
      }
      // Disposal is checked here and again inside the Runnable, because the project can be
      // disposed between posting and running.
      if (!checked.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        Application app;
        try {
          app = application;
          // A negative key ends the call before anything is posted.
          if (key < 0L) {
            return;
          }
          if (flag != 0) {
            if (app == null) {
              return;
            }
            app = application;
          }
        } catch (Throwable e1) {
          throw d(e1);
        }
        // The Runnable waits while a modal dialog is open, then re-checks disposal before handing
        // project and Boolean.valueOf(enabled) to a method on a field of this.
        Object[] args1 = ReflectionHelper.pack((Runnable) () -> {
          try {
            long key1 = 90769069728725L;
            try {
              if (!project.isDisposed()) {
                Object obj3 = ReflectionHelper.findField(7078929295309939800L, key1).get(this);
                Object[] args2 = ReflectionHelper.pack(project, Boolean.valueOf(enabled));
                Method call2 = ReflectionHelper.findMethod(7112126607631146033L, key1);
                try {
                  call2.invoke(obj3, args2);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
              }
              return;
            } catch (IllegalArgumentException e2) {
              throw d(e2);
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        }, ModalityState.nonModal());
        Method call1 = ReflectionHelper.findMethod(4528964236078335337L, key);
        Application appRef = app;
        try {
          call1.invoke(appRef, args1);
        } catch (InvocationTargetException e1) {
          throw e1.getTargetException();
        }
      }
    } catch (Throwable e1) {}
  }

  /**
   * Returns the superclass Deferred either unchanged or mapped, depending on two no-argument
   * checks on a field object. The mapping Function returns each value as it is, but when the value
   * is a LicensingFacade it also posts a call that hands the project and the facade to another
   * field object under ModalityState.any().
   */
  @Override
  @NotNull
  public Deferred u_8(long key) {
    try {
      // key1 equals key (XOR with 0), so the superclass receives the caller's key as is; key2 is
      // derived for the mapping call.
      long key1 = key ^ 0L;
      long key2 = key ^ 0x7af21dc77cL;
      int flag = z.y();
      // The superclass result is obtained before either check runs, so its work is done even when
      // a mapped version is returned.
      Deferred deferred = super.u_8(key1);
      int mode = flag;
      IllegalArgumentException e1;
      IllegalArgumentException e2;
      block1: {
        block2: {
          boolean booleanValue;
          block3: {
            IllegalArgumentException e3;
            try {
              // First check on a field object: with mode zero, false returns the superclass
              // Deferred; true leads to a second check on the same object.
              Object obj = ReflectionHelper.findField(2452898988328165775L, key).get(this);
              Object[] args = ReflectionHelper.noArgs();
              Method call = ReflectionHelper.findMethod(2486840076992834827L, key);
              try {
                booleanValue = (Boolean) call.invoke(obj, args);
              } catch (InvocationTargetException e4) {
                throw e4.getTargetException();
              }
              if (mode != 0) {
                break block3;
              }
              if (!booleanValue) {
                break block2;
              }
            } catch (IllegalArgumentException e4) {
              try {
                throw d(e4);
              } catch (IllegalArgumentException e5) {
                e3 = e5;
                throw d(e3);
              }
            }
            try {
              Object obj = ReflectionHelper.findField(2452898988328165775L, key).get(this);
              Object[] args = ReflectionHelper.noArgs();
              Method call = ReflectionHelper.findMethod(2452021485016713545L, key);
              try {
                booleanValue = (Boolean) call.invoke(obj, args);
                break block3;
              } catch (InvocationTargetException e4) {
                throw e4.getTargetException();
              }
            } catch (IllegalArgumentException e4) {
              e3 = e4;
            }
            throw d(e3);
          }
          try {
            // A true second check also returns the unchanged Deferred; mapping happens only after
            // a false second check, or, with mode non-zero, after a false first check.
            if (booleanValue) {
              break block2;
            }
          } catch (IllegalArgumentException e3) {
            e1 = e3;
            break block1;
          }
          try {
            // The mapping is requested from a static method resolved by id with key2,
            // GlobalScope.INSTANCE, the superclass Deferred and the Function; the Function returns
            // its input, so mapped values equal the originals.
            Object[] args = ReflectionHelper.pack(key2, GlobalScope.INSTANCE, deferred,
                (Function<Object, Object>) value -> {
                  try {
                    long key3 = 84313898441518L;
                    int innerFlag = z.y();
                    Object obj2;
                    block4: {
                      try {
                        obj2 = value;
                        if (innerFlag != 0) {
                          return obj2;
                        }
                        // Values other than LicensingFacade pass through with no side effect.
                        if (!(obj2 instanceof LicensingFacade)) {
                          break block4;
                        }
                      } catch (Throwable e6) {
                        throw d(e6);
                      }
                      try {
                        // The project comes from a no-argument method on a field object and is
                        // captured by the posted Runnable.
                        Object obj3 = ReflectionHelper.findField(6542388679606688078L, key3)
                            .get(this);
                        Object[] args2 = ReflectionHelper.noArgs();
                        Method call2 = ReflectionHelper.findMethod(6542510554356332037L, key3);
                        Object obj4;
                        try {
                          obj4 = call2.invoke(obj3, args2);
                        } catch (InvocationTargetException e6) {
                          throw e6.getTargetException();
                        }
                        Project project = (Project) obj4;
                        Application application = ApplicationManager.getApplication();
                        // ModalityState.any() lets this Runnable run even while a modal dialog is
                        // showing, unlike the nonModal posts elsewhere in this class.
                        Object[] args3 = ReflectionHelper.pack((Runnable) () -> {
                          try {
                            long key4 = 136106420648587L;
                            Object obj7 = ReflectionHelper.findField(-4941406795752615058L,
                                key4).get(this);
                            Object[] args4 = ReflectionHelper.pack(project,
                                (LicensingFacade) value);
                            Method call4 = ReflectionHelper.findMethod(-4905141052080945809L,
                                key4);
                            try {
                              call4.invoke(obj7, args4);
                              return;
                            } catch (InvocationTargetException e7) {
                              throw e7.getTargetException();
                            }
                          } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                          }
                        }, ModalityState.any());
                        Method call3 = ReflectionHelper.findMethod(6535309444412973313L, key3);
                        try {
                          call3.invoke(application, args3);
                        } catch (InvocationTargetException e6) {
                          throw e6.getTargetException();
                        }
                      } catch (Throwable e6) {}
                    }
                    // A failure while posting is swallowed by the empty catch above, so the value
                    // is returned either way.
                    obj2 = value;
                    return obj2;
                  } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                  }
                });
            Method call = ReflectionHelper.findMethod(2452076376045223608L, key);
            Deferred mapped;
            try {
              mapped = (Deferred) call.invoke(null, args);
            } catch (InvocationTargetException e3) {
              throw e3.getTargetException();
            }
            // A null mapped Deferred with a positive key is reported through a static call with
            // index 5; with a key of zero or less, null is returned as is.
            if (key > 0L && mapped == null) {
              Object[] args1 = ReflectionHelper.pack(5);
              Method call1 = ReflectionHelper.findMethod(2452807084611532184L, key);
              try {
                call1.invoke(null, args1);
              } catch (InvocationTargetException e3) {
                throw e3.getTargetException();
              }
            }
            return mapped;
          } catch (IllegalArgumentException e3) {
            throw d(e3);
          }
        }
        try {
          try {
            // The unchanged Deferred is returned when non-null; a null one is reported through the
            // same static call with index 4, and if that call returns, null is returned.
            if (deferred != null) {
              return deferred;
            }
          } catch (IllegalArgumentException e3) {
            e1 = e3;
            break block1;
          }
          Object[] args = ReflectionHelper.pack(4);
          Method call = ReflectionHelper.findMethod(2452807084611532184L, key);
          try {
            call.invoke(null, args);
            return deferred;
          } catch (InvocationTargetException e3) {
            throw e3.getTargetException();
          }
        } catch (IllegalArgumentException e3) {
          e2 = e3;
          throw d(e2);
        }
      }
      try {
        throw d(e1);
      } catch (IllegalArgumentException e3) {
        e2 = e3;
      }
      throw d(e2);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Clears a boolean field, notifies a field object with key pieces and null, gathers values into
   * a SmartList and hands the list to a static method, then calls the superclass v_3; a failure in
   * these steps still reaches super.v_3 before it propagates.
   */
  @Override
  protected void v_3(long key) {
    try {
      long key1 = key ^ 0x2501a198e863L;
      int part1 = (int) (key1 >>> 32);
      int part2 = (int) (key1 << 32 >>> 48);
      int part3 = (int) (key1 << 48 >>> 48);
      long key2 = key ^ 0x68fff511eb0cL;
      long key3 = key ^ 0L;
      int flag = z.y();
      try {
        // The boolean field is set to false first, so it reads false even if a later step fails.
        ReflectionHelper.findField(3162861545090614136L, key).setBoolean(this, false);
        Object obj = ReflectionHelper.findField(3140370044070825388L, key).get(this);
        Object[] args = ReflectionHelper.pack(part1, (char) part2, null, part3);
        Method call = ReflectionHelper.findMethod(3142943905109410722L, key);
        try {
          call.invoke(obj, args);
        } catch (InvocationTargetException e1) {
          throw e1.getTargetException();
        }
        // The SmartList starts empty; with a positive key the wrapper, if non-null, and then a
        // field value of this are passed to methods on it.
        SmartList list = new SmartList();
        I1 wrapper = (I1) ReflectionHelper.findField(3137749773021950677L, key).get(this);
        block1: {
          block2: {
            IllegalArgumentException e1;
            try {
              if (flag != 0) {
                return;
              }
              try {
                // With a key of zero or less both values are skipped and the static call receives
                // the empty list.
                if (key > 0L) {
                  if (wrapper != null) {
                    Object[] args1 = ReflectionHelper.pack(wrapper);
                    Method call1 = ReflectionHelper.findMethod(3147293278185075848L, key);
                    try {
                      call1.invoke(list, args1);
                    } catch (InvocationTargetException e2) {
                      throw e2.getTargetException();
                    }
                  }
                  break block2;
                }
                break block1;
              } catch (IllegalArgumentException e2) {
                e1 = e2;
              }
            } catch (IllegalArgumentException e2) {
              try {
                throw d(e2);
              } catch (IllegalArgumentException e3) {
                e1 = e3;
              }
            }
            throw d(e1);
          }
          Object[] args1 = ReflectionHelper.pack(ReflectionHelper.findField(3142048162329149063L,
              key).get(this));
          Method call1 = ReflectionHelper.findMethod(3162759438758929737L, key);
          try {
            call1.invoke(list, args1);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        // The list goes, with key2, to a static method resolved by id.
        Object[] args1 = ReflectionHelper.pack(list, key2);
        Method call1 = ReflectionHelper.findMethod(3152826859626201994L, key);
        try {
          call1.invoke(null, args1);
        } catch (InvocationTargetException e1) {
          throw e1.getTargetException();
        }
      } catch (Throwable e1) {
        super.v_3(key3);
        throw e1;
      }
      // Normal completion also ends with the superclass v_3, called with key3, which equals key.
      super.v_3(key3);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Builds and throws the exception for a null argument or return value, selected by index.
  private static void c(int index) {
    // The index picks every part. Indexes 4 and 5 use one format string, two arguments and
    // IllegalStateException; every other index uses another format, three arguments and
    // IllegalArgumentException. The first argument has its own table entry for 1, 2 and 3, for the
    // pair 4 and 5, and for all remaining indexes.
    try {
      long key = 122582511337394L;
      int flag = z.y();
      String format;
      block1: {
        try {
          // Indexes 4 and 5 share one format string; all others share another.
          switch (index) {
            case 4:
            case 5:
              break;
            default:
              format = d(-150206220 + -(char) -21384, -150206220 + -(char) -15695, (int) key);
              break block1;
          }
        } catch (IllegalArgumentException e1) {
          throw d(e1);
        }
        format = d(-150206220 + -(char) -21385, -150206220 + -(char) -4200, (int) key);
      }
      int argCount;
      block3: {
        IllegalArgumentException e1;
        try {
          argCount = index;
          // With flag zero the argument count is 2 for indexes 4 and 5 and 3 otherwise, matching
          // the slots filled below.
          if (flag != 0) {
            break block3;
          }
          switch (argCount) {
            case 4:
            case 5:
              argCount = 2;
              break block3;
            default:
              break;
          }
        } catch (IllegalArgumentException e2) {
          try {
            throw d(e2);
          } catch (IllegalArgumentException e3) {
            e1 = e3;
            throw d(e1);
          }
        }
        try {
          argCount = 3;
          break block3;
        } catch (IllegalArgumentException e2) {
          e1 = e2;
        }
        throw d(e1);
      }
      Object[] args;
      block5: {
        IllegalArgumentException e1;
        block6: {
          IllegalArgumentException e2;
          block7: {
            block8: {
              IllegalArgumentException e3;
              block9: {
                block10: {
                  IllegalArgumentException e4;
                  block11: {
                    block12: {
                      IllegalArgumentException e5;
                      block13: {
                        try {
                          // The array is sized to argCount, and each index then jumps to its own
                          // branch for the first argument.
                          args = new Object[argCount];
                          if (flag != 0) {
                            break block5;
                          }
                          switch (index) {
                            case 1:
                              break block12;
                            case 2:
                              break block10;
                            case 3:
                              break block8;
                            case 4:
                            case 5:
                              break block6;
                            default:
                              break;
                          }
                        } catch (IllegalArgumentException e6) {
                          try {
                            throw d(e6);
                          } catch (IllegalArgumentException e7) {
                            e5 = e7;
                            break block13;
                          }
                        }
                        try {
                          try {
                            args[0] = d(-150206220 + -(char) -21382,
                                -150206220 + -(char) -11942, (int) key);
                            if (flag != 0) {
                              break block12;
                            }
                            break block5;
                          } catch (IllegalArgumentException e6) {
                            e5 = e6;
                          }
                        } catch (IllegalArgumentException e6) {
                          e4 = e6;
                          break block11;
                        }
                      }
                      try {
                        throw d(e5);
                      } catch (IllegalArgumentException e6) {
                        e4 = e6;
                        break block11;
                      }
                    }
                    try {
                      try {
                        args[0] = d(-150206220 + -(char) -21383, 150206220 + (char) -25193,
                            (int) key);
                        if (flag != 0) {
                          break block10;
                        }
                        break block5;
                      } catch (IllegalArgumentException e5) {
                        e4 = e5;
                      }
                    } catch (IllegalArgumentException e5) {
                      e3 = e5;
                      break block9;
                    }
                  }
                  try {
                    throw d(e4);
                  } catch (IllegalArgumentException e5) {
                    e3 = e5;
                    break block9;
                  }
                }
                try {
                  try {
                    args[0] = d(-150206220 + -(char) -21380, 150206220 + (char) -10454, (int) key);
                    if (flag != 0) {
                      break block8;
                    }
                    break block5;
                  } catch (IllegalArgumentException e4) {
                    e3 = e4;
                  }
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break block7;
                }
              }
              try {
                throw d(e3);
              } catch (IllegalArgumentException e4) {
                e2 = e4;
                break block7;
              }
            }
            try {
              try {
                args[0] = d(-150206220 + -(char) -21381, -150206220 + -(char) -29441, (int) key);
                if (flag != 0) {
                  break block6;
                }
                break block5;
              } catch (IllegalArgumentException e3) {
                e2 = e3;
              }
            } catch (IllegalArgumentException e3) {
              e1 = e3;
              throw d(e1);
            }
          }
          try {
            throw d(e2);
          } catch (IllegalArgumentException e3) {
            e1 = e3;
            throw d(e1);
          }
        }
        try {
          args[0] = d(-150206220 + -(char) -21378, 150206220 + (char) -12068, (int) key);
          break block5;
        } catch (IllegalArgumentException e2) {
          e1 = e2;
        }
        throw d(e1);
      }
      block15: {
        IllegalArgumentException e1;
        try {
          // The second argument is one of two table strings, split between indexes 4 and 5 and all
          // others, just as the format is.
          switch (index) {
            case 4:
            case 5:
              break;
            default:
              args[1] = d(-150206220 + -(char) -21379, 150337290 - (char) -725, (int) key);
              if (flag != 0) {
                break;
              }
              break block15;
          }
        } catch (IllegalArgumentException e2) {
          try {
            throw d(e2);
          } catch (IllegalArgumentException e3) {
            e1 = e3;
            throw d(e1);
          }
        }
        try {
          args[1] = d(-150206220 + -(char) -21376, -150206220 + -(char) -24765, (int) key);
          break block15;
        } catch (IllegalArgumentException e2) {
          e1 = e2;
        }
        throw d(e1);
      }
      block17: {
        IllegalArgumentException e1;
        IllegalArgumentException e2;
        block18: {
          block19: {
            IllegalArgumentException e3;
            block20: {
              try {
                // Indexes 1 and 2 share a third argument, 3 has its own, 4 and 5 have none, and
                // every other index, such as 0, uses the default entry.
                switch (index) {
                  case 1:
                  case 2:
                    break;
                  case 3:
                    break block19;
                  case 4:
                  case 5:
                    break block17;
                  default:
                    args[2] = d(-150206220 + -(char) -21377, -150206220 + -(char) -23427, (int) key);
                    if (flag != 0) {
                      break;
                    }
                    break block17;
                }
              } catch (IllegalArgumentException e4) {
                try {
                  throw d(e4);
                } catch (IllegalArgumentException e5) {
                  e3 = e5;
                  break block20;
                }
              }
              try {
                try {
                  args[2] = d(-150206220 + -(char) -21374, 150206220 + (char) -29555, (int) key);
                  if (flag != 0) {
                    break block19;
                  }
                  break block17;
                } catch (IllegalArgumentException e4) {
                  e3 = e4;
                }
              } catch (IllegalArgumentException e4) {
                e1 = e4;
                break block18;
              }
            }
            try {
              throw d(e3);
            } catch (IllegalArgumentException e4) {
              e1 = e4;
              break block18;
            }
          }
          try {
            try {
              args[2] = d(-150206220 + -(char) -21375, -150206220 + -(char) -24399, (int) key);
              break block17;
            } catch (IllegalArgumentException e3) {
              e1 = e3;
            }
          } catch (IllegalArgumentException e3) {
            e2 = e3;
            throw d(e2);
          }
        }
        try {
          throw d(e1);
        } catch (IllegalArgumentException e3) {
          e2 = e3;
        }
        throw d(e2);
      }
      RuntimeException failure;
      block22: {
        String message;
        try {
          // String.format fills the chosen format with args; for index 0 it receives three
          // arguments, and the formatted text becomes the IllegalArgumentException message.
          message = String.format(format, args);
          switch (index) {
            case 4:
            case 5:
              break;
            default:
              failure = new IllegalArgumentException(message);
              break block22;
          }
        } catch (IllegalArgumentException e2) {
          throw d(e2);
        }
        // Indexes 4 and 5 produce IllegalStateException instead.
        failure = new IllegalStateException(message);
      }
      // c never returns normally: every path that completes the steps above throws the exception
      // built there.
      throw failure;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns its argument unchanged, so each throw d(e) rethrows the same exception object with its
   * stack trace intact.
   */
  private static Throwable d(Throwable error) {
    return error;
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String d(int id, int seed, int key) {
    // The slot is id XOR key XOR 0x63cc, kept to 16 bits; only results 0 to 13 address the
    // 14-entry tables, so every caller's id and key must combine to one of those.
    int slot = (id ^ key ^ 0x63cc) & 0xffff;
    // Each slot is unpacked at most once per thread that sees it empty; there is no locking, so
    // two threads may both unpack a slot the first time, and both store the same interned String.
    if (x[slot] == null) {
      char[] chars = p[slot].toCharArray();
      int shift;
      // The low byte of the first stored char picks base from a fixed table of 256 cases, with 255
      // handled by the default branch.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 100;
          break;
        case 1:
          shift = 133;
          break;
        case 2:
          shift = 93;
          break;
        case 3:
          shift = 165;
          break;
        case 4:
          shift = 8;
          break;
        case 5:
          shift = 125;
          break;
        case 6:
          shift = 59;
          break;
        case 7:
          shift = 96;
          break;
        case 8:
          shift = 253;
          break;
        case 9:
          shift = 83;
          break;
        case 10:
          shift = 198;
          break;
        case 11:
          shift = 142;
          break;
        case 12:
          shift = 86;
          break;
        case 13:
          shift = 169;
          break;
        case 14:
          shift = 136;
          break;
        case 15:
          shift = 15;
          break;
        case 16:
          shift = 38;
          break;
        case 17:
          shift = 171;
          break;
        case 18:
          shift = 130;
          break;
        case 19:
          shift = 110;
          break;
        case 20:
          shift = 34;
          break;
        case 21:
          shift = 132;
          break;
        case 22:
          shift = 94;
          break;
        case 23:
          shift = 184;
          break;
        case 24:
          shift = 92;
          break;
        case 25:
          shift = 199;
          break;
        case 26:
          shift = 22;
          break;
        case 27:
          shift = 64;
          break;
        case 28:
          shift = 148;
          break;
        case 29:
          shift = 73;
          break;
        case 30:
          shift = 40;
          break;
        case 31:
          shift = 173;
          break;
        case 32:
          shift = 218;
          break;
        case 33:
          shift = 66;
          break;
        case 34:
          shift = 248;
          break;
        case 35:
          shift = 61;
          break;
        case 36:
          shift = 81;
          break;
        case 37:
          shift = 50;
          break;
        case 38:
          shift = 234;
          break;
        case 39:
          shift = 150;
          break;
        case 40:
          shift = 3;
          break;
        case 41:
          shift = 45;
          break;
        case 42:
          shift = 6;
          break;
        case 43:
          shift = 161;
          break;
        case 44:
          shift = 237;
          break;
        case 45:
          shift = 49;
          break;
        case 46:
          shift = 47;
          break;
        case 47:
          shift = 70;
          break;
        case 48:
          shift = 246;
          break;
        case 49:
          shift = 164;
          break;
        case 50:
          shift = 13;
          break;
        case 51:
          shift = 12;
          break;
        case 52:
          shift = 48;
          break;
        case 53:
          shift = 55;
          break;
        case 54:
          shift = 84;
          break;
        case 55:
          shift = 250;
          break;
        case 56:
          shift = 54;
          break;
        case 57:
          shift = 63;
          break;
        case 58:
          shift = 188;
          break;
        case 59:
          shift = 74;
          break;
        case 60:
          shift = 2;
          break;
        case 61:
          shift = 170;
          break;
        case 62:
          shift = 78;
          break;
        case 63:
          shift = 17;
          break;
        case 64:
          shift = 80;
          break;
        case 65:
          shift = 175;
          break;
        case 66:
          shift = 239;
          break;
        case 67:
          shift = 187;
          break;
        case 68:
          shift = 118;
          break;
        case 69:
          shift = 75;
          break;
        case 70:
          shift = 154;
          break;
        case 71:
          shift = 28;
          break;
        case 72:
          shift = 202;
          break;
        case 73:
          shift = 195;
          break;
        case 74:
          shift = 121;
          break;
        case 75:
          shift = 113;
          break;
        case 76:
          shift = 201;
          break;
        case 77:
          shift = 117;
          break;
        case 78:
          shift = 241;
          break;
        case 79:
          shift = 20;
          break;
        case 80:
          shift = 68;
          break;
        case 81:
          shift = 160;
          break;
        case 82:
          shift = 141;
          break;
        case 83:
          shift = 149;
          break;
        case 84:
          shift = 227;
          break;
        case 85:
          shift = 223;
          break;
        case 86:
          shift = 71;
          break;
        case 87:
          shift = 99;
          break;
        case 88:
          shift = 56;
          break;
        case 89:
          shift = 101;
          break;
        case 90:
          shift = 167;
          break;
        case 91:
          shift = 243;
          break;
        case 92:
          shift = 25;
          break;
        case 93:
          shift = 97;
          break;
        case 94:
          shift = 23;
          break;
        case 95:
          shift = 163;
          break;
        case 96:
          shift = 26;
          break;
        case 97:
          shift = 31;
          break;
        case 98:
          shift = 179;
          break;
        case 99:
          shift = 131;
          break;
        case 100:
          shift = 115;
          break;
        case 101:
          shift = 228;
          break;
        case 102:
          shift = 19;
          break;
        case 103:
          shift = 98;
          break;
        case 104:
          shift = 249;
          break;
        case 105:
          shift = 177;
          break;
        case 106:
          shift = 217;
          break;
        case 107:
          shift = 104;
          break;
        case 108:
          shift = 102;
          break;
        case 109:
          shift = 5;
          break;
        case 110:
          shift = 95;
          break;
        case 111:
          shift = 123;
          break;
        case 112:
          shift = 109;
          break;
        case 113:
          shift = 60;
          break;
        case 114:
          shift = 44;
          break;
        case 115:
          shift = 210;
          break;
        case 116:
          shift = 151;
          break;
        case 117:
          shift = 46;
          break;
        case 118:
          shift = 39;
          break;
        case 119:
          shift = 29;
          break;
        case 120:
          shift = 232;
          break;
        case 121:
          shift = 236;
          break;
        case 122:
          shift = 231;
          break;
        case 123:
          shift = 229;
          break;
        case 124:
          shift = 16;
          break;
        case 125:
          shift = 197;
          break;
        case 126:
          shift = 172;
          break;
        case 127:
          shift = 89;
          break;
        case 128:
          shift = 254;
          break;
        case 129:
          shift = 159;
          break;
        case 130:
          shift = 65;
          break;
        case 131:
          shift = 7;
          break;
        case 132:
          shift = 186;
          break;
        case 133:
          shift = 190;
          break;
        case 134:
          shift = 72;
          break;
        case 135:
          shift = 153;
          break;
        case 136:
          shift = 53;
          break;
        case 137:
          shift = 77;
          break;
        case 138:
          shift = 212;
          break;
        case 139:
          shift = 82;
          break;
        case 140:
          shift = 156;
          break;
        case 141:
          shift = 225;
          break;
        case 142:
          shift = 119;
          break;
        case 143:
          shift = 58;
          break;
        case 144:
          shift = 224;
          break;
        case 145:
          shift = 185;
          break;
        case 146:
          shift = 129;
          break;
        case 147:
          shift = 126;
          break;
        case 148:
          shift = 176;
          break;
        case 149:
          shift = 43;
          break;
        case 150:
          shift = 140;
          break;
        case 151:
          shift = 222;
          break;
        case 152:
          shift = 138;
          break;
        case 153:
          shift = 111;
          break;
        case 154:
          shift = 105;
          break;
        case 155:
          shift = 128;
          break;
        case 156:
          shift = 24;
          break;
        case 157:
          shift = 139;
          break;
        case 158:
          shift = 76;
          break;
        case 159:
          shift = 4;
          break;
        case 160:
          shift = 219;
          break;
        case 161:
          shift = 208;
          break;
        case 162:
          shift = 33;
          break;
        case 163:
          shift = 106;
          break;
        case 164:
          shift = 69;
          break;
        case 165:
          shift = 244;
          break;
        case 166:
          shift = 144;
          break;
        case 167:
          shift = 251;
          break;
        case 168:
          shift = 226;
          break;
        case 169:
          shift = 37;
          break;
        case 170:
          shift = 87;
          break;
        case 171:
          shift = 189;
          break;
        case 172:
          shift = 216;
          break;
        case 173:
          shift = 194;
          break;
        case 174:
          shift = 36;
          break;
        case 175:
          shift = 21;
          break;
        case 176:
          shift = 11;
          break;
        case 177:
          shift = 214;
          break;
        case 178:
          shift = 255;
          break;
        case 179:
          shift = 91;
          break;
        case 180:
          shift = 220;
          break;
        case 181:
          shift = 238;
          break;
        case 182:
          shift = 145;
          break;
        case 183:
          shift = 191;
          break;
        case 184:
          shift = 124;
          break;
        case 185:
          shift = 168;
          break;
        case 186:
          shift = 200;
          break;
        case 187:
          shift = 41;
          break;
        case 188:
          shift = 158;
          break;
        case 189:
          shift = 14;
          break;
        case 190:
          shift = 240;
          break;
        case 191:
          shift = 178;
          break;
        case 192:
          shift = 62;
          break;
        case 193:
          shift = 137;
          break;
        case 194:
          shift = 52;
          break;
        case 195:
          shift = 204;
          break;
        case 196:
          shift = 32;
          break;
        case 197:
          shift = 252;
          break;
        case 198:
          shift = 155;
          break;
        case 199:
          shift = 107;
          break;
        case 200:
          shift = 207;
          break;
        case 201:
          shift = 206;
          break;
        case 202:
          shift = 9;
          break;
        case 203:
          shift = 180;
          break;
        case 204:
          shift = 0;
          break;
        case 205:
          shift = 51;
          break;
        case 206:
          shift = 127;
          break;
        case 207:
          shift = 181;
          break;
        case 208:
          shift = 162;
          break;
        case 209:
          shift = 108;
          break;
        case 210:
          shift = 213;
          break;
        case 211:
          shift = 88;
          break;
        case 212:
          shift = 146;
          break;
        case 213:
          shift = 18;
          break;
        case 214:
          shift = 57;
          break;
        case 215:
          shift = 1;
          break;
        case 216:
          shift = 134;
          break;
        case 217:
          shift = 182;
          break;
        case 218:
          shift = 114;
          break;
        case 219:
          shift = 67;
          break;
        case 220:
          shift = 27;
          break;
        case 221:
          shift = 10;
          break;
        case 222:
          shift = 135;
          break;
        case 223:
          shift = 116;
          break;
        case 224:
          shift = 196;
          break;
        case 225:
          shift = 174;
          break;
        case 226:
          shift = 157;
          break;
        case 227:
          shift = 233;
          break;
        case 228:
          shift = 183;
          break;
        case 229:
          shift = 122;
          break;
        case 230:
          shift = 120;
          break;
        case 231:
          shift = 147;
          break;
        case 232:
          shift = 30;
          break;
        case 233:
          shift = 235;
          break;
        case 234:
          shift = 209;
          break;
        case 235:
          shift = 112;
          break;
        case 236:
          shift = 203;
          break;
        case 237:
          shift = 211;
          break;
        case 238:
          shift = 103;
          break;
        case 239:
          shift = 230;
          break;
        case 240:
          shift = 152;
          break;
        case 241:
          shift = 85;
          break;
        case 242:
          shift = 143;
          break;
        case 243:
          shift = 215;
          break;
        case 244:
          shift = 221;
          break;
        case 245:
          shift = 35;
          break;
        case 246:
          shift = 245;
          break;
        case 247:
          shift = 192;
          break;
        case 248:
          shift = 42;
          break;
        case 249:
          shift = 205;
          break;
        case 250:
          shift = 90;
          break;
        case 251:
          shift = 247;
          break;
        case 252:
          shift = 242;
          break;
        case 253:
          shift = 193;
          break;
        case 254:
          shift = 166;
          break;
        default:
          shift = 79;
          break;
      }
      int base = shift;
      int mixed;
      // Even positions start from the low byte of seed ^ key minus base, wrapped into 0..255; for
      // example a low byte of 16 and a base of 100 give 16 - 100 = -84, plus 256, which is 172.
      int evenKey = ((mixed = seed ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Odd positions start from bits 8 to 15 of the same mix, minus base, wrapped the same way.
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Each char is XORed with the key for its parity; that key is then rotated right by 3 within
      // a byte and XORed with the char just produced. For example 172 rotates to 149 before that
      // XOR, so each step depends on the result of the previous one.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // The result is interned, so equal strings from different slots share one instance.
      x[slot] = new String(chars).intern();
    }
    return x[slot];
  }

  // Throws any Throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so nothing is checked at run time and checked
    // exceptions pass through; the declared RuntimeException return type lets callers write throw
    // rethrow$(e) and satisfy the compiler, although the method never returns.
    throw (T) thrown;
  }

  // Calls the superclass implementation of u.
  private x super$u(com.intellij.ide.I.X settings, int keyHigh, boolean forced, char keyMiddle, int keyLow) {
    // Exists because the last step of u(X, ...) calls the superclass version through a local
    // reference cast to F, and a super call can only be written directly in one of this class's
    // own methods.
    return super.u(settings, keyHigh, forced, keyMiddle, keyLow);
  }
}
