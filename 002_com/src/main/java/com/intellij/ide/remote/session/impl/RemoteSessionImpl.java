/*
 * Builds a remote session handler from a list of RemoteView objects and wires events between the
 * handler and those views. Nearly every call and field access goes through ReflectionHelper's
 * method and field lookups, each resolved from a constant id plus a long key. Each method receives
 * its key either whole or split into int, char and int parts, and derives per-step keys from it by
 * XOR. The constructor fixes the order of setup: it resets state, makes a split-key call with the
 * views, builds the component map and holder, runs handler setup, and then subscribes listeners.
 * Failures inside reflective calls are unwrapped from InvocationTargetException and rethrown
 * through rethrow, and message text comes from a 22-entry string table that is decoded on first
 * use and then cached.
 */
package com.intellij.ide.remote.session.impl;

import com.intellij.ide.remote.ApplicationService;
import com.intellij.ide.remote.ProjectContext;
import com.intellij.ide.eventlog.EventData;
import com.intellij.ide.consent.ActionHandler;
import com.intellij.ide.consent.Model;
import com.intellij.ide.consent.RemoteDocument;
import com.intellij.ide.consent.RemoteEvent;
import com.intellij.ide.remote.state.ActivationState;
import com.intellij.ide.remote.session.ActionHandle;
import com.intellij.ide.remote.session.Context;
import com.intellij.ide.remote.session.OptionsModel;
import com.intellij.ide.remote.session.RemoteSessionHandler;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

import static com.jetbrains.codeWithMe.model.ReflectionHelper.args;
import static com.jetbrains.codeWithMe.model.ReflectionHelper.field;
import static com.jetbrains.codeWithMe.model.ReflectionHelper.method;
import static com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs;

public class RemoteSessionImpl extends RemoteSessionHandler implements RemoteComponent {
  /**
   * Assigned once in the constructor from the Map that a reflective call returns for the views.
   * The field is final, so the map reference is never replaced after construction.
   */
  private final Map<RemoteDocument, RemoteView> componentMap;
  /**
   * Assigned inside the constructor's try block. The compiler accepts this because every catch
   * path rethrows, so construction never completes with the field unset.
   */
  private final ComponentHolder holder;
  private boolean ready;
  /**
   * Raw table entries built by the static initializer, one per segment it slices. decodeString
   * reads slot idx of this array as its input.
   */
  private static final String[] encodedStrings;
  /**
   * Cache running parallel to encodedStrings. A null slot means the entry has not been decoded
   * yet; once a slot is filled, it is returned unchanged for every later call that lands on the
   * same index.
   */
  private static final String[] decodedStrings;

  // Unpacks the encrypted string table; single entries are decrypted lazily by decodeString.
  static {
    // The table has 22 slots and count advances by one per segment, so the two blobs together may
    // yield at most 22 segments.
    String[] decoded = new String[22];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // The first segment is 18 chars long. Later lengths are read from the char that follows each
    // segment, so a blob is a run of chunks, each prefixed by its length.
    char segmentLength = '\u0012';
    // Starts at -1 because the loop increments position before slicing. In a trace with an 18-char
    // first chunk, position goes -1 to 0, the slice is [0,18), position becomes 18, the length is
    // read at 18, and the next pass slices from 19.
    int position = -1;
    int seed = 96;
    boolean lastBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Each char is XORed with the blob's seed combined with one of seven masks, and the mask
        // cycles by index mod 7. For example, index 8 picks case 1, mask 94, and with seed 96 the
        // char is XORed with 96^94 = 62.
        switch (index % 7) {
          case 0:
            mask = 62;
            break;
          case 1:
            mask = 94;
            break;
          case 2:
            mask = 75;
            break;
          case 3:
            mask = 46;
            break;
          case 4:
            mask = 101;
            break;
          case 5:
            mask = 124;
            break;
          default:
            mask = 26;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal table entries share one String instance.
      decoded[count++] = new String(chars).intern();
      // Moves past the current segment. While chars remain in the blob, the char at the new
      // position becomes the next segment length and the loop slices again.
      if ((position += segmentLength) < blobLength) {
        segmentLength = blob.charAt(position);
        continue;
      }
      // Running out of chars the second time ends the loop. The first time, the loop switches to
      // the second blob with seed 103, a first length of 10 and position reset.
      if (lastBlob) {
        break;
      }
      lastBlob = true;
      blob = "";
      blobLength = "".length();
      segmentLength = '\n';
      position = -1;
      seed = 103;
    }
    encodedStrings = decoded;
    // Same length as the raw table, and all slots start null, so each entry is decoded at most
    // once per distinct index.
    decodedStrings = new String[22];
  }

  /**
   * Performs all setup in one try block, so a failure in any reflective step aborts construction
   * with the target's own exception rather than a reflection wrapper.
   */
  public RemoteSessionImpl(@NotNull ProjectContext projectContext,
                           @NotNull ApplicationService service,
                           @NotNull ActionHandler actionHandler,
                           @NotNull List views,
                           long key) throws IllegalAccessException {
    // The superclass gets the key XORed with a constant, plus a Model read from a static field,
    // which is why get is called with a null receiver.
    super(projectContext, key ^ 0x63163f6b54c4L,
          service, actionHandler,
          (Model) field(4387499043518886062L, key).get(null));
    // Each setup step gets its own key derived by XOR. The split below gives high = bits 63..32,
    // mid = bits 31..16 and low = bits 15..0; for key 0x123456789ABC that is high 0x1234, mid
    // 0x5678 and low 0x9ABC.
    long verifyKey = key ^ 0x36c72ebe8fe4L;
    int verifyKeyHigh = (int) (verifyKey >>> 32);
    int verifyKeyMid = (int) (verifyKey << 32 >>> 48);
    int verifyKeyLow = (int) (verifyKey << 48 >>> 48);
    long mapKey = key ^ 0x42730517d178L;
    long findKey = key ^ 0x4d5bf6de2f0cL;
    long initKey = key ^ 0x67964975ec8bL;
    long subscriptionKey = key ^ 0x7914e4644fa0L;
    // Uses the same XOR constant as subscriptionKey, so the per-view listeners and both
    // subscriptions receive the same key value.
    long listenerKey = key ^ 0x7914e4644fa0L;
    try {
      // A boolean instance field is set to false before any listener is subscribed, so no callback
      // can observe it earlier.
      field(4393177919625799167L, key).setBoolean(this, false);
      // Runs before componentMap and holder are assigned, so anything it throws stops construction
      // before either field is set.
      method(4391119327284596099L, key).invoke(this, args(verifyKeyHigh, (char) verifyKeyMid, views, verifyKeyLow));
      // The map comes back from a reflective call given the views and mapKey, and is kept as the
      // component map for the session's lifetime.
      componentMap = (Map) method(4391021174774435644L, key).invoke(this, args(views, mapKey));
      // The lookup is given the views, ComponentHolder.class and findKey. Its result is then asked
      // for a value through the supplier below.
      Object holderLookup = method(4391226890468206578L, key).invoke(this, args(views, ComponentHolder.class, findKey));
      holder = (ComponentHolder) method(4391155739927261580L, key).
        invoke(holderLookup, args((Supplier<IllegalStateException>) () -> {
          long messageKey = 107761229541179L;
          String name = String.valueOf(service);
          return new IllegalStateException(decodeString(500032050 + (char) -18580, -500032050 + -(char) -23856, (int) messageKey) + name
                                           + decodeString(500032050 + (char) -18582, -500032050 + -(char) -4182, (int) messageKey));
        }));
      method(4391415665780274119L, key).invoke(this, args(service, initKey, actionHandler));
      // First subscription. Each RemoteView delivered to it is passed on to an instance method
      // along with a key derived from a fixed lambda constant, not from the constructor's key.
      method(4336067157377403418L, key).
        invoke(this,
               args(field(4391305788820966814L, key).get(null),
                    (Consumer<RemoteView>)
                    view -> {
                      try {
                        long lambdaKey = 102623346152328L;
                        method(-3382114319376455500L, lambdaKey).invoke(this, args(lambdaKey ^ 0x73ec6b4c01c1L, view));
                      } catch (InvocationTargetException e) {
                        // Unwraps the reflective wrapper so the listener's caller sees the
                        // original exception type.
                        throw rethrow(e.getTargetException());
                      } catch (Throwable t) {
                        throw rethrow(t);
                      }
                    },
                    subscriptionKey));
      // Walks the views through a reflectively obtained iterator, using a has-next call and a next
      // call, so each element receives its own listener.
      Iterator iterator = (Iterator) method(4553737799692063112L, key).invoke(views, noArgs());
      while ((Boolean) method(4553683254347310233L, key).invoke(iterator, noArgs())) {
        RemoteView view = (RemoteView) method(4553625891061164054L, key).invoke(iterator, noArgs());
        // Subscribes a Consumer<EventData> on the view. The listener forwards each event to this
        // handler together with a static value and a derived key.
        method(4324409057632422522L, key).
          invoke(view,
                 args(field(4323789108392412649L, key).get(null),
                      (Consumer<EventData>)
                      event -> {
                        try {
                          long lambdaKey = 139645271486742L;
                          method(3685658415980791681L, lambdaKey).
                            invoke(this, args(field(3707352620887624347L, lambdaKey).get(null), event, lambdaKey ^ 0x6e951083d910L));
                        } catch (InvocationTargetException e) {
                          throw rethrow(e.getTargetException());
                        } catch (Throwable t) {
                          throw rethrow(t);
                        }
                      },
                      listenerKey));
      }
      // Fans each RemoteEvent out to every element of views. forEach runs at event time on the
      // captured list, so whatever the list holds then receives the event, in list order.
      method(4336067157377403418L, key).
        invoke(this,
               args(field(4323920654661953906L, key).get(null),
                    (Consumer<RemoteEvent>)
                    event -> views.forEach((Consumer<RemoteView>)
                                           view -> {
                                             try {
                                               long lambdaKey = 86304721588274L;
                                               method(-3289077921188444722L, lambdaKey).
                                                 invoke(view, args(field(-3290001250742876380L, lambdaKey).get(null), event, lambdaKey ^ 0x5feac00b3834L));
                                             } catch (InvocationTargetException e) {
                                               throw rethrow(e.getTargetException());
                                             } catch (Throwable t) {
                                               throw rethrow(t);
                                             }
                                           }),
                    subscriptionKey));
    } catch (InvocationTargetException e) {
      // Rethrows the target exception of a failed reflective call rather than the reflection
      // wrapper.
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Throws IllegalStateException unless the views pass three checks, each message naming the
   * service looked up first. The key arrives split into high, mid and low parts and is reassembled
   * before use.
   */
  private void verify(@NotNull int keyHigh, char keyMid, @NotNull List views, int keyLow) {
    try {
      // Undoes the constructor's split: high shifted left by 32, mid shifted into bits 31..16, and
      // low masked to 16 bits. Parts 0x1234, 0x5678 and 0x9ABC rebuild 0x123456789ABC.
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long lookupKey = key ^ 0x5bcde8c76f43L;
      ApplicationService service = (ApplicationService) method(-5490065536053482911L, key).
        invoke(this, args(field(-5478198547991346073L, key).get(null), lookupKey));
      // If the no-arg boolean call on the views returns true, verification stops here with the
      // first message.
      boolean found = (Boolean) method(-5756455476870423891L, key).invoke(views, noArgs());
      if (found) {
        throw new IllegalStateException(decodeString(1141095420 - 13531, -1141095420 - 12911, (int) key) + String.valueOf(service)
                                        + decodeString(1141095420 - 13532, 1141095420 + 9799, (int) key));
      }
      // At least one element must be a ComponentHolder. Casting an element that is not a
      // RemoteView raises ClassCastException, while a null element passes the cast and fails
      // instanceof.
      found = ContainerUtil.exists(views, item -> (RemoteView) item instanceof ComponentHolder);
      if (!found) {
        throw new IllegalStateException(decodeString(1141095420 - 13529, -1141095420 - 14113, (int) key) + String.valueOf(service)
                                        + decodeString(1141095420 - 13530, -1141095420 - 3463, (int) key));
      }
      // At least one element must also be a ChannelItem, checked the same way after the
      // ComponentHolder check.
      found = ContainerUtil.exists(views, item -> (RemoteView) item instanceof ChannelItem);
      if (!found) {
        throw new IllegalStateException(decodeString(1141095420 - 13527, -1141095420 - -8257, (int) key) + String.valueOf(service)
                                        + decodeString(1141095420 - 13528, -1141095420 - -41, (int) key));
      }
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Installs a view factory, pushes two updates, and wires two-way listeners only when the action
   * handler's current service is the very service passed in.
   */
  private void initializeHandler(@NotNull ApplicationService service,
                                 @NotNull long key, @NotNull ActionHandler
                                   actionHandler) {
    try {
      long factoryKey = key ^ 0x6e97a815098dL;
      long updateKey = key ^ 0xfda81863ae9L;
      long serviceKey = key ^ 0x793d0cdbc2fbL;
      long textKey = key ^ 0x48cf893852fcL;
      long messageKey = key ^ 0x50863572bee6L;
      long itemsKey = key ^ 0x1e8181a99b50L;
      int itemsKeyHigh = (int) (itemsKey >>> 32);
      int itemsKeyMid = (int) (itemsKey << 32 >>> 48);
      int itemsKeyLow = (int) (itemsKey << 48 >>> 48);
      long forwardKey = key ^ 0x1e82ad11a32bL;
      long listenerKey = key ^ 0x1e82ad11a32bL;
      // Registers a BiFunction that maps an ActionHandle and a RemoteDocument to a RemoteView,
      // together with three static values and factoryKey.
      method(-3424216825117714541L, key).
        invoke(this,
               args(field(-3424307129308176107L, key).get(null),
                    field(-3422570699567285517L, key).get(null),
                    field(-3424686500066487994L, key).get(null),
                    factoryKey,
                    (BiFunction<ActionHandle, RemoteDocument, RemoteView>)
                    (handle, document) -> {
                      try {
                        long lambdaKey = 132545479400277L;
                        long handleKey = lambdaKey ^ 0x5025f038a009L;
                        int handleKeyHigh = (int) (handleKey >>> 32);
                        int handleKeyMid = (int) (handleKey << 32 >>> 48);
                        int handleKeyLow = (int) (handleKey << 48 >>> 48);
                        // The factory returns the ComponentHolder held in an instance field
                        // whenever the handle's split-key call yields non-null. Otherwise it asks
                        // another instance field's value for a view for the document.
                        Object result = method(6429621769272972224L, lambdaKey).
                          invoke(handle, args(handleKeyHigh, (char) handleKeyMid, handleKeyLow));
                        if (result != null) {
                          return (ComponentHolder) field(6467809949250241334L, lambdaKey).get(this);
                        }
                        Object source = field(6468243370633693662L, lambdaKey).get(this);
                        result = method(6500462892354605398L, lambdaKey).invoke(source, args(document));
                        return (RemoteView) result;
                      } catch (InvocationTargetException e) {
                        throw rethrow(e.getTargetException());
                      } catch (Throwable t) {
                        throw rethrow(t);
                      }
                    }));
      Object firstValue = field(-3424619424483531438L, key).get(null);
      // The key set is copied into a new ArrayList, so the update receives a snapshot that later
      // changes to the source cannot alter.
      Set keys = (Set) method(-3223669382436283819L, key).invoke(field(-3424503929896304540L, key).get(this), noArgs());
      method(-3395864190178352008L, key).invoke(this, args(firstValue, new ArrayList(keys), updateKey));
      // Second update, using the same updateKey and two static values. It runs after the snapshot
      // update.
      method(-3395864190178352008L, key).
        invoke(this,
               args(field(-3424686500066487994L, key).get(null),
                    field(-3212999852109016837L, key).get(null),
                    updateKey));
      // The comparison uses reference identity, not equals, so an equal but distinct service skips
      // the message and all listener wiring below.
      ApplicationService current = (ApplicationService) method(-3390742999799873614L, key).invoke(actionHandler, args(serviceKey));
      if (service == current) {
        String text = (String) method(-3400449164218375032L, key).invoke(actionHandler, args(textKey));
        // Only a non-null text is posted, and it is posted with an empty MessageParameter array.
        if (text != null) {
          method(-3415788905008297282L, key).
            invoke(this, args(field(-3430360219473084244L, key).get(null), messageKey, text, new MessageParameter[0]));
        }
        // The item list comes from a split-key call on this, in the same shape that collectItems
        // takes. Each item is then wired in both directions.
        Object items = method(-3424457885852313854L, key).invoke(this, args(itemsKeyHigh, (char) itemsKeyMid, itemsKeyLow));
        Iterator iterator = (Iterator) method(-3190439762085282557L, key).invoke(items, noArgs());
        while ((Boolean) method(-3190086352130422766L, key).invoke(iterator, noArgs())) {
          RemoteView view = (RemoteView) method(-3189994353606196067L, key).invoke(iterator, noArgs());
          // Subscribes on this, so each SessionEvent of the shared static type is forwarded to the
          // view.
          method(-3411571767963933039L, key).
            invoke(this,
                   args(field(-3430360219473084244L, key).get(null),
                        (Consumer<SessionEvent>)
                        event -> {
                          try {
                            long lambdaKey = 29972146646063L;
                            method(7946474216471738835L, lambdaKey).
                              invoke(view, args(field(7972757285292392044L, lambdaKey).get(null), event, lambdaKey ^ 0xad6cd698429L));
                          } catch (InvocationTargetException e) {
                            throw rethrow(e.getTargetException());
                          } catch (Throwable t) {
                            throw rethrow(t);
                          }
                        },
                        forwardKey));
          // Subscribes on the view with the same static field, so the view's events of that type
          // come back to this handler. Together with the listener above, this forms the two-way
          // link.
          method(-3420478737142225167L, key).
            invoke(view,
                   args(field(-3430360219473084244L, key).get(null),
                        (Consumer<SessionEvent>)
                        event -> {
                          try {
                            long lambdaKey = 54669359281373L;
                            method(8569602922378592842L, lambdaKey).
                              invoke(this, args(field(8527221166171530910L, lambdaKey).get(null), event, lambdaKey ^ 0x202c11f39cdbL));
                          } catch (InvocationTargetException e) {
                            throw rethrow(e.getTargetException());
                          } catch (Throwable t) {
                            throw rethrow(t);
                          }
                        },
                        listenerKey));
        }
      }
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private List collectItems(int keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      Object source = field(5416046189280992052L, key).get(this);
      int size = (Integer) method(5217000612282524150L, key).invoke(source, noArgs());
      // The capacity of size plus one leaves room for the single value added first plus one slot
      // per element of the source.
      ArrayList items = new ArrayList<>(size + 1);
      method(5448986426457747823L, key).
        invoke(items, args(field(5415647419693683164L, key).get(this)));
      Object values = method(5251469889915316412L, key).invoke(field(5416046189280992052L, key).get(this), noArgs());
      method(5415725171765167030L, key).invoke(items, args(values));
      // A new list is returned on each call, so callers may change it without touching the fields
      // it was built from.
      return items;
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void refresh(int keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long lookupKey = key ^ 0x4c67e33f43feL;
      long updateKey = key ^ 0x4921edb5753bL;
      ApplicationService service = (ApplicationService) method(-6957417310154733860L, key).
        invoke(this, args(field(-6970287065706370854L, key).get(null), lookupKey));
      // With no service available, refresh returns silently and pushes no update.
      if (service == null) {
        return;
      }
      Object firstValue = field(-6966275950861159135L, key).get(null);
      Object secondValue = method(-6941541125867578171L, key).invoke(this, args(service));
      method(-6985873048087794774L, key).invoke(this, args(firstValue, secondValue, updateKey));
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Registers at most one ChannelItem per handler. A boolean field read at the start and set at
   * the end acts as a one-shot guard.
   */
  private void registerView(long key, RemoteView view) {
    try {
      long propertyKey = key ^ 0x3a6b1b9f0c8aL;
      long activeKey = key ^ 0x13853171d8ffL;
      int activeKeyHigh = (int) (activeKey >>> 32);
      int activeKeyMid = (int) (activeKey << 32 >>> 48);
      int activeKeyLow = (int) (activeKey << 48 >>> 48);
      long checkKey = key ^ 0x3cca33af7591L;
      int checkKeyHigh = (int) (checkKey >>> 32);
      int checkKeyMid = (int) (checkKey << 32 >>> 48);
      int checkKeyLow = (int) (checkKey << 48 >>> 48);
      long itemsKey = key ^ 0x610e1542915L;
      int itemsKeyHigh = (int) (itemsKey >>> 32);
      int itemsKeyMid = (int) (itemsKey << 32 >>> 48);
      int itemsKeyLow = (int) (itemsKey << 48 >>> 48);
      long registerKey = key ^ 0x46d4be3e39d6L;
      // The same field id and key are used for this read and for the write at the end, so once a
      // registration succeeds, every later call returns here.
      if (field(-3397152918392780334L, key).getBoolean(this)) {
        return;
      }
      // Views other than ChannelItem are ignored.
      if (!(view instanceof ChannelItem)) {
        return;
      }
      ChannelItem item = (ChannelItem) view;
      Object state = method(-3445940292045892854L, key).
        invoke(view, args(field(-3441873407321172288L, key).get(null), propertyKey));
      // The view's state property must be the very ViewState constant held in a static field; the
      // comparison uses reference identity.
      if (state != (ViewState) field(-3442743025714121517L, key).get(null)) {
        return;
      }
      // A static predicate must accept the item, receiving the split activeKey around it.
      if (!(Boolean) method(-3396183654284500737L, key).invoke(null, args(activeKeyHigh, (char) activeKeyMid, item, activeKeyLow))) {
        return;
      }
      ActionHandle handle = (ActionHandle) method(-3445940292045892854L, key).
        invoke(view, args(field(-3441795446195605413L, key).get(null), propertyKey));
      // If the handle's split-key check returns true, the view is not registered.
      if ((Boolean) method(-3442808644623116970L, key).invoke(handle, args(checkKeyHigh, (char) checkKeyMid, checkKeyLow))) {
        return;
      }
      // When the handle yields a non-null list, the no-arg boolean call on that list must return
      // true to continue. A null result skips this condition.
      Object items = method(-3447843219762652452L, key).invoke(handle, args(itemsKeyHigh, (char) itemsKeyMid, itemsKeyLow));
      if (items != null) {
        items = method(-3447843219762652452L, key).invoke(handle, args(itemsKeyHigh, (char) itemsKeyMid, itemsKeyLow));
        List list = (List) items;
        if (!(Boolean) method(-3182470879010277020L, key).invoke(list, noArgs())) {
          return;
        }
      }
      // The guard is set only after this call returns. If registration throws, the flag stays
      // false and a later view may try again.
      method(-3400855361458059090L, key).invoke(item, args(registerKey));
      field(-3397152918392780334L, key).setBoolean(this, true);
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns true only when the context's handle exists, fails its check and holds the expected
   * activation state.
   */
  private static boolean isActive(@NotNull int keyHigh, char keyMid, @NotNull Context context, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long propertyKey = key ^ 0x29ee2aeed475L;
      long checkKey = key ^ 0x2f4f02dead6eL;
      int checkKeyHigh = (int) (checkKey >>> 32);
      int checkKeyMid = (int) (checkKey << 32 >>> 48);
      int checkKeyLow = (int) (checkKey << 48 >>> 48);
      long stateKey = key ^ 0x1595d025f1eaL;
      int stateKeyHigh = (int) (stateKey >>> 32);
      int stateKeyMid = (int) (stateKey << 32 >>> 48);
      int stateKeyLow = (int) (stateKey << 48 >>> 48);
      ActionHandle handle = (ActionHandle) method(635742068439239669L, key).
        invoke(context, args(field(633814757589945251L, key).get(null), propertyKey));
      // A context without a handle counts as inactive.
      if (handle == null) {
        return false;
      }
      // A handle whose split-key check returns true also counts as inactive.
      if ((Boolean) method(632681266384833961L, key).invoke(handle, args(checkKeyHigh, (char) checkKeyMid, checkKeyLow))) {
        return false;
      }
      Object state = method(637786420789838371L, key).invoke(handle, args(stateKeyHigh, (char) stateKeyMid, stateKeyLow));
      // The state is compared by reference with a static ActivationState constant.
      return state == (ActivationState) field(644831977921175836L, key).get(null);
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Collects up to three views into an insertion-ordered map, looking up a LinkProvider, a
   * ChannelItem and an OptionsModel in that order.
   */
  private Map buildModelMap(@NotNull List views, long key) {
    try {
      long findKey = key ^ 0xf28f3c9fe74L;
      // LinkedHashMap keeps first-insertion order, so iteration yields the link entry, then the
      // channel entry, then the options entry, for whichever were added.
      LinkedHashMap models = new LinkedHashMap<>();
      // Each lookup passes the views, a type and findKey. The Consumer given to the result stores
      // the found view under a key read from a static field.
      Object link = method(-1330664275163220342L, key).invoke(this, args(views, LinkProvider.class, findKey));
      method(-1347775187918090753L, key).
        invoke(link,
               args((Consumer<RemoteView>)
                    view -> {
                      try {
                        long lambdaKey = 35327392962210L;
                        method(6337875799902911814L, lambdaKey).
                          invoke(models, args(field(6283774213670446205L, lambdaKey).get(null), view));
                      } catch (InvocationTargetException e) {
                        throw rethrow(e.getTargetException());
                      } catch (Throwable t) {
                        throw rethrow(t);
                      }
                    }));
      // Same pattern for ChannelItem, with its own static key field.
      Object channel = method(-1330664275163220342L, key).invoke(this, args(views, ChannelItem.class, findKey));
      method(-1347775187918090753L, key).
        invoke(channel,
               args((Consumer<RemoteView>)
                    view -> {
                      try {
                        long lambdaKey = 22000162469118L;
                        method(8478198195475373850L, lambdaKey).
                          invoke(models, args(field(8464563758763505386L, lambdaKey).get(null), view));
                      } catch (InvocationTargetException e) {
                        throw rethrow(e.getTargetException());
                      } catch (Throwable t) {
                        throw rethrow(t);
                      }
                    }));
      // Same pattern for OptionsModel, with its own static key field.
      Object options = method(-1330664275163220342L, key).invoke(this, args(views, OptionsModel.class, findKey));
      method(-1347775187918090753L, key).
        invoke(options,
               args((Consumer<RemoteView>)
                    view -> {
                      try {
                        long lambdaKey = 8443544173740L;
                        method(9077726299686426440L, lambdaKey).
                          invoke(models, args(field(9034914110460609912L, lambdaKey).get(null), view));
                      } catch (InvocationTargetException e) {
                        throw rethrow(e.getTargetException());
                      } catch (Throwable t) {
                        throw rethrow(t);
                      }
                    }));
      return models;
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Finds the first element whose runtime class is the given type or a subtype of it, and returns
   * what a static reflective call builds from that element, cast to Optional.
   */
  private Optional findFirst(List views, Class type, long key) {
    try {
      // ContainerUtil.find returns null when nothing matches. A null element in the list would
      // fail on getClass inside the predicate.
      return
        (Optional) method(1386872748415101599L, key).invoke(null, args((RemoteView) ContainerUtil.find(views, item -> type.isAssignableFrom(((RemoteView) item).
          getClass()))));
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns the cached text for a table slot, decoding it on the first call. key1 and seed pick
   * the slot, and key2 and seed pick the starting keys for decoding.
   */
  private static String decodeString(int key1, int key2, int seed) {
    // The index is masked to 16 bits, but the table has 22 slots, so callers must supply values
    // that land in 0..21.
    int idx = ((key1 ^ seed ^ 0x36a1)) & 0xFFFF;
    String s = decodedStrings[idx];
    if (s == null) {
      s = encodedStrings[idx];
      char[] arr = s.toCharArray();
      // The low byte of the entry's first char selects the base value shiftB from this 256-way
      // switch. The default case covers 255.
      int shiftA = arr[0] & 255;
      int shiftB = 0;
      switch (shiftA) {
        case 0:
          shiftB = 116;
          break;
        case 1:
          shiftB = 201;
          break;
        case 2:
          shiftB = 221;
          break;
        case 3:
          shiftB = 218;
          break;
        case 4:
          shiftB = 140;
          break;
        case 5:
          shiftB = 20;
          break;
        case 6:
          shiftB = 211;
          break;
        case 7:
          shiftB = 103;
          break;
        case 8:
          shiftB = 235;
          break;
        case 9:
          shiftB = 7;
          break;
        case 10:
          shiftB = 212;
          break;
        case 11:
          shiftB = 17;
          break;
        case 12:
          shiftB = 12;
          break;
        case 13:
          shiftB = 65;
          break;
        case 14:
          shiftB = 134;
          break;
        case 15:
          shiftB = 161;
          break;
        case 16:
          shiftB = 60;
          break;
        case 17:
          shiftB = 8;
          break;
        case 18:
          shiftB = 84;
          break;
        case 19:
          shiftB = 79;
          break;
        case 20:
          shiftB = 32;
          break;
        case 21:
          shiftB = 47;
          break;
        case 22:
          shiftB = 159;
          break;
        case 23:
          shiftB = 35;
          break;
        case 24:
          shiftB = 52;
          break;
        case 25:
          shiftB = 24;
          break;
        case 26:
          shiftB = 45;
          break;
        case 27:
          shiftB = 16;
          break;
        case 28:
          shiftB = 183;
          break;
        case 29:
          shiftB = 87;
          break;
        case 30:
          shiftB = 245;
          break;
        case 31:
          shiftB = 132;
          break;
        case 32:
          shiftB = 106;
          break;
        case 33:
          shiftB = 213;
          break;
        case 34:
          shiftB = 178;
          break;
        case 35:
          shiftB = 89;
          break;
        case 36:
          shiftB = 176;
          break;
        case 37:
          shiftB = 252;
          break;
        case 38:
          shiftB = 46;
          break;
        case 39:
          shiftB = 194;
          break;
        case 40:
          shiftB = 202;
          break;
        case 41:
          shiftB = 206;
          break;
        case 42:
          shiftB = 191;
          break;
        case 43:
          shiftB = 33;
          break;
        case 44:
          shiftB = 216;
          break;
        case 45:
          shiftB = 38;
          break;
        case 46:
          shiftB = 125;
          break;
        case 47:
          shiftB = 100;
          break;
        case 48:
          shiftB = 1;
          break;
        case 49:
          shiftB = 37;
          break;
        case 50:
          shiftB = 136;
          break;
        case 51:
          shiftB = 128;
          break;
        case 52:
          shiftB = 171;
          break;
        case 53:
          shiftB = 207;
          break;
        case 54:
          shiftB = 156;
          break;
        case 55:
          shiftB = 204;
          break;
        case 56:
          shiftB = 233;
          break;
        case 57:
          shiftB = 234;
          break;
        case 58:
          shiftB = 14;
          break;
        case 59:
          shiftB = 109;
          break;
        case 60:
          shiftB = 18;
          break;
        case 61:
          shiftB = 170;
          break;
        case 62:
          shiftB = 10;
          break;
        case 63:
          shiftB = 102;
          break;
        case 64:
          shiftB = 81;
          break;
        case 65:
          shiftB = 72;
          break;
        case 66:
          shiftB = 120;
          break;
        case 67:
          shiftB = 247;
          break;
        case 68:
          shiftB = 254;
          break;
        case 69:
          shiftB = 90;
          break;
        case 70:
          shiftB = 124;
          break;
        case 71:
          shiftB = 27;
          break;
        case 72:
          shiftB = 44;
          break;
        case 73:
          shiftB = 230;
          break;
        case 74:
          shiftB = 122;
          break;
        case 75:
          shiftB = 182;
          break;
        case 76:
          shiftB = 142;
          break;
        case 77:
          shiftB = 198;
          break;
        case 78:
          shiftB = 239;
          break;
        case 79:
          shiftB = 69;
          break;
        case 80:
          shiftB = 91;
          break;
        case 81:
          shiftB = 174;
          break;
        case 82:
          shiftB = 55;
          break;
        case 83:
          shiftB = 192;
          break;
        case 84:
          shiftB = 95;
          break;
        case 85:
          shiftB = 193;
          break;
        case 86:
          shiftB = 220;
          break;
        case 87:
          shiftB = 126;
          break;
        case 88:
          shiftB = 150;
          break;
        case 89:
          shiftB = 56;
          break;
        case 90:
          shiftB = 146;
          break;
        case 91:
          shiftB = 205;
          break;
        case 92:
          shiftB = 76;
          break;
        case 93:
          shiftB = 97;
          break;
        case 94:
          shiftB = 217;
          break;
        case 95:
          shiftB = 255;
          break;
        case 96:
          shiftB = 25;
          break;
        case 97:
          shiftB = 96;
          break;
        case 98:
          shiftB = 94;
          break;
        case 99:
          shiftB = 23;
          break;
        case 100:
          shiftB = 251;
          break;
        case 101:
          shiftB = 167;
          break;
        case 102:
          shiftB = 243;
          break;
        case 103:
          shiftB = 101;
          break;
        case 104:
          shiftB = 139;
          break;
        case 105:
          shiftB = 242;
          break;
        case 106:
          shiftB = 118;
          break;
        case 107:
          shiftB = 168;
          break;
        case 108:
          shiftB = 51;
          break;
        case 109:
          shiftB = 112;
          break;
        case 110:
          shiftB = 219;
          break;
        case 111:
          shiftB = 197;
          break;
        case 112:
          shiftB = 36;
          break;
        case 113:
          shiftB = 105;
          break;
        case 114:
          shiftB = 190;
          break;
        case 115:
          shiftB = 165;
          break;
        case 116:
          shiftB = 131;
          break;
        case 117:
          shiftB = 57;
          break;
        case 118:
          shiftB = 177;
          break;
        case 119:
          shiftB = 145;
          break;
        case 120:
          shiftB = 185;
          break;
        case 121:
          shiftB = 173;
          break;
        case 122:
          shiftB = 58;
          break;
        case 123:
          shiftB = 184;
          break;
        case 124:
          shiftB = 68;
          break;
        case 125:
          shiftB = 3;
          break;
        case 126:
          shiftB = 163;
          break;
        case 127:
          shiftB = 203;
          break;
        case 128:
          shiftB = 26;
          break;
        case 129:
          shiftB = 43;
          break;
        case 130:
          shiftB = 42;
          break;
        case 131:
          shiftB = 59;
          break;
        case 132:
          shiftB = 214;
          break;
        case 133:
          shiftB = 250;
          break;
        case 134:
          shiftB = 130;
          break;
        case 135:
          shiftB = 166;
          break;
        case 136:
          shiftB = 80;
          break;
        case 137:
          shiftB = 228;
          break;
        case 138:
          shiftB = 147;
          break;
        case 139:
          shiftB = 13;
          break;
        case 140:
          shiftB = 143;
          break;
        case 141:
          shiftB = 196;
          break;
        case 142:
          shiftB = 208;
          break;
        case 143:
          shiftB = 175;
          break;
        case 144:
          shiftB = 155;
          break;
        case 145:
          shiftB = 152;
          break;
        case 146:
          shiftB = 209;
          break;
        case 147:
          shiftB = 240;
          break;
        case 148:
          shiftB = 54;
          break;
        case 149:
          shiftB = 48;
          break;
        case 150:
          shiftB = 4;
          break;
        case 151:
          shiftB = 39;
          break;
        case 152:
          shiftB = 6;
          break;
        case 153:
          shiftB = 107;
          break;
        case 154:
          shiftB = 199;
          break;
        case 155:
          shiftB = 127;
          break;
        case 156:
          shiftB = 162;
          break;
        case 157:
          shiftB = 119;
          break;
        case 158:
          shiftB = 121;
          break;
        case 159:
          shiftB = 246;
          break;
        case 160:
          shiftB = 70;
          break;
        case 161:
          shiftB = 53;
          break;
        case 162:
          shiftB = 238;
          break;
        case 163:
          shiftB = 229;
          break;
        case 164:
          shiftB = 223;
          break;
        case 165:
          shiftB = 78;
          break;
        case 166:
          shiftB = 108;
          break;
        case 167:
          shiftB = 75;
          break;
        case 168:
          shiftB = 187;
          break;
        case 169:
          shiftB = 248;
          break;
        case 170:
          shiftB = 9;
          break;
        case 171:
          shiftB = 210;
          break;
        case 172:
          shiftB = 30;
          break;
        case 173:
          shiftB = 15;
          break;
        case 174:
          shiftB = 31;
          break;
        case 175:
          shiftB = 186;
          break;
        case 176:
          shiftB = 41;
          break;
        case 177:
          shiftB = 154;
          break;
        case 178:
          shiftB = 160;
          break;
        case 179:
          shiftB = 99;
          break;
        case 180:
          shiftB = 123;
          break;
        case 181:
          shiftB = 73;
          break;
        case 182:
          shiftB = 64;
          break;
        case 183:
          shiftB = 104;
          break;
        case 184:
          shiftB = 110;
          break;
        case 185:
          shiftB = 231;
          break;
        case 186:
          shiftB = 28;
          break;
        case 187:
          shiftB = 61;
          break;
        case 188:
          shiftB = 117;
          break;
        case 189:
          shiftB = 5;
          break;
        case 190:
          shiftB = 253;
          break;
        case 191:
          shiftB = 188;
          break;
        case 192:
          shiftB = 180;
          break;
        case 193:
          shiftB = 11;
          break;
        case 194:
          shiftB = 40;
          break;
        case 195:
          shiftB = 144;
          break;
        case 196:
          shiftB = 63;
          break;
        case 197:
          shiftB = 181;
          break;
        case 198:
          shiftB = 50;
          break;
        case 199:
          shiftB = 71;
          break;
        case 200:
          shiftB = 153;
          break;
        case 201:
          shiftB = 2;
          break;
        case 202:
          shiftB = 164;
          break;
        case 203:
          shiftB = 227;
          break;
        case 204:
          shiftB = 179;
          break;
        case 205:
          shiftB = 200;
          break;
        case 206:
          shiftB = 19;
          break;
        case 207:
          shiftB = 115;
          break;
        case 208:
          shiftB = 241;
          break;
        case 209:
          shiftB = 82;
          break;
        case 210:
          shiftB = 67;
          break;
        case 211:
          shiftB = 215;
          break;
        case 212:
          shiftB = 226;
          break;
        case 213:
          shiftB = 0;
          break;
        case 214:
          shiftB = 138;
          break;
        case 215:
          shiftB = 98;
          break;
        case 216:
          shiftB = 169;
          break;
        case 217:
          shiftB = 249;
          break;
        case 218:
          shiftB = 148;
          break;
        case 219:
          shiftB = 236;
          break;
        case 220:
          shiftB = 135;
          break;
        case 221:
          shiftB = 93;
          break;
        case 222:
          shiftB = 83;
          break;
        case 223:
          shiftB = 244;
          break;
        case 224:
          shiftB = 137;
          break;
        case 225:
          shiftB = 224;
          break;
        case 226:
          shiftB = 111;
          break;
        case 227:
          shiftB = 232;
          break;
        case 228:
          shiftB = 133;
          break;
        case 229:
          shiftB = 158;
          break;
        case 230:
          shiftB = 22;
          break;
        case 231:
          shiftB = 172;
          break;
        case 232:
          shiftB = 222;
          break;
        case 233:
          shiftB = 113;
          break;
        case 234:
          shiftB = 74;
          break;
        case 235:
          shiftB = 21;
          break;
        case 236:
          shiftB = 86;
          break;
        case 237:
          shiftB = 129;
          break;
        case 238:
          shiftB = 237;
          break;
        case 239:
          shiftB = 189;
          break;
        case 240:
          shiftB = 66;
          break;
        case 241:
          shiftB = 34;
          break;
        case 242:
          shiftB = 77;
          break;
        case 243:
          shiftB = 149;
          break;
        case 244:
          shiftB = 195;
          break;
        case 245:
          shiftB = 62;
          break;
        case 246:
          shiftB = 114;
          break;
        case 247:
          shiftB = 92;
          break;
        case 248:
          shiftB = 29;
          break;
        case 249:
          shiftB = 157;
          break;
        case 250:
          shiftB = 85;
          break;
        case 251:
          shiftB = 88;
          break;
        case 252:
          shiftB = 141;
          break;
        case 253:
          shiftB = 49;
          break;
        case 254:
          shiftB = 225;
          break;
        default:
          shiftB = 151;
      }
      // Two starting keys come from key2^seed minus shiftB, wrapped into 0..255. With mask 0x1234
      // and shiftB 100, the low byte 52 gives key 208 and the next byte 18 gives shiftB 174.
      int mask = key2 ^ seed;
      int shiftC = (mask & 0xFF);
      int key = shiftC - shiftB;
      if (key < 0) key += 256;
      shiftB = ((mask & 0xFFFF) >>> 8) - shiftB;
      if (shiftB < 0) shiftB += 256;
      // Even positions use one running key and odd positions the other, so the two halves of the
      // string decode independently.
      for (int i = 0; i < arr.length; i++) {
        if ((i % 2) == 0) {
          arr[i] = (char) (arr[i] ^ key);
          // Each running key is rotated right by 3 bits within a byte and then XORed with the char
          // just decoded. Key 1 becomes 0x20 before that XOR.
          key = (key >>> 3 | key << 5) ^ arr[i];
          key = key & 0xFF;
        } else {
          arr[i] = (char) (arr[i] ^ shiftB);
          shiftB = (shiftB >>> 3 | shiftB << 5) ^ arr[i];
          shiftB = shiftB & 0xFF;
        }
      }
      // The cache is keyed only by index, so a later call hitting the same slot gets this first
      // result whatever key2 it passes.
      decodedStrings[idx] = new String(arr).intern();
    }
    return decodedStrings[idx];
  }

  /**
   * Throws any Throwable without a checked-exception declaration by casting to an erased type
   * parameter. The RuntimeException return type lets callers write throw rethrow(t), but it never
   * actually returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
