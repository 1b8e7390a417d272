package com.intellij.ide.consent;

import com.intellij.account.model.ComponentHandle;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.session.ActionHolder;
import com.intellij.ide.session.NotificationContext;
import com.intellij.ide.session.NotificationFactory;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.beaninfo.RevocationSource;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class NotificationSupport {

  private static String currentKey;

  private static final String[] encodedStrings;

  private static final String[] decodedStrings;

  // decrypts the string table; every chunk is preceded by its own length
  static {
    final String[] strings = new String[21];
    int count = 0;
    setCurrentKey(null);
    String data = "";
    int length = ""
      .length();
    char chunkLength = '\u000b';
    int position = -1;
    int xorKey = 39;
    boolean secondBlock = false;
    while (true) {
      position++;
      final char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int i = 0;
      do {
        final int mask;
        switch (i % 7) {
          case 0:
            mask = 100;
            break;
          case 1:
            mask = 10;
            break;
          case 2:
            mask = 90;
            break;
          case 3:
            mask = 37;
            break;
          case 4:
            mask = 116;
            break;
          case 5:
            mask = 109;
            break;
          default:
            mask = 126;
            break;
        }
        chars[i] = (char) (chars[i] ^ (xorKey ^ mask));
        i++;
      } while (i < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < length) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (secondBlock) {
        break;
      }
      // the second block has its own first chunk length and key
      data = "";
      length = ""
        .length();
      chunkLength = '\u0018';
      position = -1;
      xorKey = 23;
      secondBlock = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[21];
  }

  public static void applyFocusTraversalKeys(long seed, JTextArea textArea) {
    try {
      Object[] forwardArgs = ReflectionHelper.args(KeyStroke.getKeyStroke(decodeString(108263820 + (char) -2947,
        -108263820 + -(char) -30165, (int) seed)));
      Method forwardMethod = ReflectionHelper.method(-4150610161275768878L, seed);
      Set forwardKeys;
      try {
        forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      textArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardKeys);
      Object[] backwardArgs = ReflectionHelper.args(KeyStroke.getKeyStroke(decodeString(108263820 + (char) -2948,
        -108263820 + -(char) -17993, (int) seed)));
      Method backwardMethod = ReflectionHelper.method(-4150610161275768878L, seed);
      Set backwardKeys;
      try {
        backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      textArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeys);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static void showNotification(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String content, NotificationType notificationType, long seed) {
    try {
      long parseSeed = seed ^ 0x733DC717DA7EL;
      long notifySeed = seed ^ 0x4BFA6770F72BL;
      long contextSeed = seed ^ 0x6BB4E142CDD6L;
      long titleSeed = seed ^ 0x5D57A0DE7AE6L;
      long contentSeed = seed ^ 0x7C0AE9CC3DB3L;
      long typeSeed = seed ^ 0x41D3B28DA997L;
      final String key = currentKey;
      Object[] parseArgs = ReflectionHelper.args(parseSeed, title, content);
      Method parseMethod = ReflectionHelper.method(-3362623671186429665L, seed);
      final NotificationFactory factory;
      try {
        factory = (NotificationFactory) parseMethod.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object contextSource = factory;
      if (seed >= 0) {
        if (key == null && contextSource == null) {
          // nothing could be parsed: show the given texts unchanged
          Object[] plainArgs = ReflectionHelper.args(title, content, notificationType,
            (Function<Notification, Notification>) notification -> notification, notifySeed);
          Method plainMethod = ReflectionHelper.method(-3245898251828082441L, seed);
          try {
            plainMethod.invoke(null, plainArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        Object[] contextArgs = ReflectionHelper.args(contextSeed);
        Method contextMethod = ReflectionHelper.method(-3363347345706980222L, seed);
        try {
          contextSource = contextMethod.invoke(contextSource, contextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      final NotificationContext context = (NotificationContext) contextSource;
      Object[] titleArgs = ReflectionHelper.args(titleSeed);
      Method titleMethod = ReflectionHelper.method(-3363433367336329931L, seed);
      final String notificationTitle;
      try {
        notificationTitle = (String) titleMethod.invoke(factory, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contentArgs = ReflectionHelper.args(contentSeed);
      Method contentMethod = ReflectionHelper.method(-3362666477288016541L, seed);
      final String notificationContent;
      try {
        notificationContent = (String) contentMethod.invoke(factory, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object typeSource = context;
      final NotificationType shownType;
      if (seed > 0 && key == null && typeSource == null) {
        shownType = notificationType;
      } else {
        if (seed > 0) {
          Object[] typeArgs = ReflectionHelper.args(typeSeed);
          Method typeMethod = ReflectionHelper.method(-3362745749804382427L, seed);
          try {
            typeSource = typeMethod.invoke(typeSource, typeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        shownType = (NotificationType) typeSource;
      }
      Object[] notifyArgs = ReflectionHelper.args(notificationTitle, notificationContent, shownType,
        (Function<Notification, Notification>) notification -> {
          try {
            final long actionSeed = 6266210973473L;
            long actionsSeed = actionSeed ^ 0x73140B067A35L;
            long createSeed = actionSeed ^ 0x320FD5097B25L;
            int createHigh = (int) (createSeed >>> 32);
            int createMiddle = (int) (createSeed << 32 >>> 48);
            int createLow = (int) (createSeed << 48 >>> 48);
            String actionKey = currentKey;
            Object[] actionsArgs = ReflectionHelper.args(actionsSeed);
            Method actionsMethod = ReflectionHelper.method(8431745867437515270L, actionSeed);
            Object actions;
            try {
              actions = actionsMethod.invoke(factory, actionsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionHelper.noArgs();
            Method iteratorMethod = ReflectionHelper.method(8538361628853523631L, actionSeed);
            Iterator iterator;
            try {
              iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            while (true) {
              Object[] hasNextArgs = ReflectionHelper.noArgs();
              Method hasNextMethod = ReflectionHelper.method(8535608416226143708L, actionSeed);
              boolean hasNext;
              try {
                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = ReflectionHelper.noArgs();
              Method nextMethod = ReflectionHelper.method(8535665952317153619L, actionSeed);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              final ActionHolder holder = (ActionHolder) next;
              Object[] createArgs = ReflectionHelper.args(createHigh, (char) createMiddle, createLow);
              Method createMethod = ReflectionHelper.method(8431824994599724648L, actionSeed);
              NotificationAction action;
              try {
                action = (NotificationAction) createMethod.invoke(holder, createArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Notification withAction = notification.addAction(action);
              if (actionKey != null) {
                return withAction;
              }
            }
            return notification;
          } catch (Throwable e) {
            throw sneakyThrow(e);
          }
        }, notifySeed);
      Method notifyMethod = ReflectionHelper.method(-3245898251828082441L, seed);
      try {
        notifyMethod.invoke(null, notifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static NotificationFactory parseNotification(@NlsContexts.NotificationTitle long seed, @NlsContexts.NotificationTitle String title, String xml) {
    final String key = currentKey;
    try {
      @NlsSafe final Element load = JDOMUtil.load(xml);
      if (decodeString(-1683332010 - -(char) -16630, 1683332010 - (char) -25418, (int) seed).equals(load.getName())) {
        Namespace namespace = load.getNamespace();
        final String id = load.getChildText(decodeString(-1683332010 - -(char) -16629, 1683332010 - (char) -23059,
          (int) seed), namespace);
        final String text;
        if (key != null) {
          text = id;
        } else {
          if (id == null) {
            return null;
          }
          text = load.getChildText(decodeString(-1683332010 - -(char) -16624, 1683332010 - (char) -341, (int) seed),
            namespace);
        }
        final String kind = load.getChildText(decodeString(-1683332010 - -(char) -16623, -1683332010 - -(char) -4441,
          (int) seed), namespace);
        NotificationContext context;
        boolean matches = decodeString(-1683332010 - -(char) -16626, 1683332010 - (char) -14899, (int) seed)
          .equals(kind);
        if (key != null) {
          if (matches) {
            context = (NotificationContext) ReflectionHelper.field(805809558432751511L, seed).get(null);
          }
          context = null;
        } else if (seed >= 0 && matches) {
          context = (NotificationContext) ReflectionHelper.field(805402035692904876L, seed).get(null);
          if (seed <= 0) {
            return null;
          }
        } else {
          if (seed >= 0) {
            matches = decodeString(-1683332010 - -(char) -16625, 1683332010 - (char) -2261, (int) seed).equals(kind);
          }
          if (matches) {
            context = (NotificationContext) ReflectionHelper.field(805369162060765503L, seed).get(null);
            if (seed <= 0) {
              return null;
            }
          } else if (decodeString(-1683332010 - -(char) -16620, 1683332010 - (char) -12309, (int) seed).equals(kind)) {
            context = (NotificationContext) ReflectionHelper.field(805809558432751511L, seed).get(null);
          } else {
            context = null;
          }
        }
        final Element actionsElement = load.getChild(decodeString(-1683332010 - -(char) -16619,
          1683332010 - (char) -5674, (int) seed), namespace);
        Object entriesSource = actionsElement;
        List entries;
        collect:
        {
          if (seed >= 0) {
            if (actionsElement != null) {
              entries = new ArrayList<>();
              List children = actionsElement.getChildren(decodeString(-1683332010 - -(char) -16622,
                1683332010 - (char) -1503, (int) seed), namespace);
              Object[] iteratorArgs = ReflectionHelper.noArgs();
              Method iteratorMethod = ReflectionHelper.method(601649868447688419L, seed);
              Iterator iterator;
              try {
                iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              while (true) {
                Object[] hasNextArgs = ReflectionHelper.noArgs();
                Method hasNextMethod = ReflectionHelper.method(601991360392860658L, seed);
                boolean hasNext;
                try {
                  hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!hasNext) {
                  if (seed <= 0) {
                    return null;
                  }
                  if (key == null) {
                    break collect;
                  }
                  break;
                }
                Object[] nextArgs = ReflectionHelper.noArgs();
                Method nextMethod = ReflectionHelper.method(602048208372162429L, seed);
                Object next;
                try {
                  next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                final Element element = (Element) next;
                String keyId = element.getChildText(decodeString(-1683332010 - -(char) -16621,
                  1683332010 - (char) -19537, (int) seed), namespace);
                if (key != null) {
                  break collect;
                }
                if (seed <= 0) {
                  if (keyId != null) {
                    return null;
                  }
                  continue;
                }
                if (keyId == null) {
                  continue;
                }
                String value = element.getChildText(decodeString(-1683332010 - -(char) -16616,
                  -1683332010 - -(char) -4319, (int) seed), namespace);
                if (value != null) {
                  List target = entries;
                  Object[] addArgs = ReflectionHelper.args(new ParsedEntry(keyId, value));
                  Method addMethod = ReflectionHelper.method(621623332544649093L, seed);
                  try {
                    addMethod.invoke(target, addArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              }
            }
            Object[] emptyArgs = ReflectionHelper.noArgs();
            Method emptyMethod = ReflectionHelper.method(624998413415106488L, seed);
            try {
              entriesSource = emptyMethod.invoke(null, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          entries = (List) entriesSource;
        }
        return new ParsedNotification(context, text, title, id, entries);
      }
      return null;
    } catch (Throwable e) {
      return null;
    }
  }

  public static void showInProductDialog(final int seedHigh, final ComponentHandle handle, final NotificationFactory factory, final char seedMiddle, final int seedLow) {
    try {
      final long seed = (long) seedHigh << 32 | (long) seedMiddle << 48 >>> 32 | (long) seedLow << 48 >>> 48;
      long checkSeed = seed ^ 0x2117148D1C4EL;
      final int checkHigh = (int) (checkSeed >>> 32);
      final int checkMiddle = (int) (checkSeed << 32 >>> 48);
      final int checkLow = (int) (checkSeed << 48 >>> 48);
      long countSeed = seed ^ 0x3E989B045B3BL;
      long titleSeed = seed ^ 0x77930237681AL;
      long contentSeed = seed ^ 0x56CE4B252F4FL;
      long contextSeed = seed ^ 0x417043ABDF2AL;
      long typeSeed = seed ^ 0x6B171064BB6BL;
      long notifySeed = seed ^ 0x613EC599E5D7L;
      final String key = currentKey;
      Object notificationTitle = factory;
      resolveTitle:
      {
        notifyInstead:
        {
          Object[] checkArgs = ReflectionHelper.args(checkHigh, (char) checkMiddle, checkLow);
          Method checkMethod = ReflectionHelper.method(-4350937561749446269L, seed);
          int state;
          try {
            state = ((Boolean) checkMethod.invoke(handle, checkArgs)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (key == null) {
            if (state == 0) {
              break notifyInstead;
            }
            if (seedLow < 0) {
              break resolveTitle;
            }
            Object[] countArgs = ReflectionHelper.args(countSeed);
            Method countMethod = ReflectionHelper.method(-4346497413290513772L, seed);
            try {
              state = (Integer) countMethod.invoke(factory, countArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (seedHigh >= 0) {
            if (state < 0) {
              break notifyInstead;
            }
            state = InProductNotificationDialog.enabled() ? 1 : 0;
          }
          if (state == 0) {
            break notifyInstead;
          }
          Application application = ApplicationManager.getApplication();
          Object[] laterArgs = ReflectionHelper.args((Runnable) () -> {
            try {
              final long dialogSeed = 75683059254974L;
              Object[] idArgs = ReflectionHelper.args(dialogSeed ^ 0x754308D5C08L);
              Method idMethod = ReflectionHelper.method(-4279235014603625049L, dialogSeed);
              int dialogId;
              try {
                dialogId = (Integer) idMethod.invoke(factory, idArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] timeArgs = ReflectionHelper.noArgs();
              Method timeMethod = ReflectionHelper.method(-4092166679779756806L, dialogSeed);
              long time;
              try {
                time = (Long) timeMethod.invoke(null, timeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              InProductNotificationDialog dialog = new InProductNotificationDialog(null, dialogId, time);
              dialog.show();
              dialog.handleAction();
            } catch (Throwable e) {
              throw sneakyThrow(e);
            }
          }, ModalityState.nonModal());
          Method laterMethod = ReflectionHelper.method(-4606860367944008798L, seed);
          try {
            laterMethod.invoke(application, laterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (key == null) {
            return;
          }
        }
        Object[] titleArgs = ReflectionHelper.args(titleSeed);
        Method titleMethod = ReflectionHelper.method(-4346389356457373751L, seed);
        try {
          notificationTitle = titleMethod.invoke(notificationTitle, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] contentArgs = ReflectionHelper.args(contentSeed);
      Method contentMethod = ReflectionHelper.method(-4347870971981781089L, seed);
      Object notificationContent;
      try {
        notificationContent = contentMethod.invoke(factory, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = ReflectionHelper.args(contextSeed);
      Method contextMethod = ReflectionHelper.method(-4346299456496796034L, seed);
      Object context;
      try {
        context = contextMethod.invoke(factory, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = ReflectionHelper.args(typeSeed);
      Method typeMethod = ReflectionHelper.method(-4347932652270152231L, seed);
      Object notificationType;
      try {
        notificationType = typeMethod.invoke(context, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] notifyArgs = ReflectionHelper.args(notificationTitle, notificationContent, notificationType,
        (Function<Notification, Notification>) notification -> {
          try {
            final long actionSeed = 73253649320130L;
            long actionsSeed = actionSeed ^ 0x34394DFE05D6L;
            long createSeed = actionSeed ^ 0x752293F104C6L;
            int createHigh = (int) (createSeed >>> 32);
            int createMiddle = (int) (createSeed << 32 >>> 48);
            int createLow = (int) (createSeed << 48 >>> 48);
            String actionKey = currentKey;
            Object[] actionsArgs = ReflectionHelper.args(actionsSeed);
            Method actionsMethod = ReflectionHelper.method(783858453281201637L, actionSeed);
            Object actions;
            try {
              actions = actionsMethod.invoke(factory, actionsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionHelper.noArgs();
            Method iteratorMethod = ReflectionHelper.method(692742372829408076L, actionSeed);
            Iterator iterator;
            try {
              iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            while (true) {
              Object[] hasNextArgs = ReflectionHelper.noArgs();
              Method hasNextMethod = ReflectionHelper.method(691255868318421567L, actionSeed);
              boolean hasNext;
              try {
                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = ReflectionHelper.noArgs();
              Method nextMethod = ReflectionHelper.method(691163836693798576L, actionSeed);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              final ActionHolder holder = (ActionHolder) next;
              Object[] createArgs = ReflectionHelper.args(createHigh, (char) createMiddle, createLow);
              Method createMethod = ReflectionHelper.method(783796784925776267L, actionSeed);
              NotificationAction action;
              try {
                action = (NotificationAction) createMethod.invoke(holder, createArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Notification withAction = notification.addAction(action);
              if (actionKey != null) {
                return withAction;
              }
            }
            return notification;
          } catch (Throwable e) {
            throw sneakyThrow(e);
          }
        }, notifySeed);
      Method notifyMethod = ReflectionHelper.method(-4609317153234953717L, seed);
      try {
        notifyMethod.invoke(null, notifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static void showNotificationWithAction(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String content, NotificationType notificationType, Function function, long seed) {
    try {
      Object[] laterArgs = ReflectionHelper.args((ApplicationAction) application -> {
        try {
          final long actionSeed = 26162008163242L;
          long expireSeed = actionSeed ^ 0x66F2EF12F17AL;
          final int expireHigh = (int) (expireSeed >>> 32);
          final int expireMiddle = (int) (expireSeed << 32 >>> 48);
          final int expireLow = (int) (expireSeed << 48 >>> 48);
          long notificationSeed = actionSeed ^ 0x77B4B05DCE16L;
          // expire earlier notifications with the same type, title and content
          Object[] expireArgs = ReflectionHelper.args((Predicate<Notification>) notification -> {
            try {
              final long equalsSeed = 3324467449919L;
              final String key = currentKey;
              Object[] typeArgs = ReflectionHelper.args(notificationType, notification.getType());
              Method typeMethod = ReflectionHelper.method(-7959115306843284481L, equalsSeed);
              boolean equals;
              try {
                equals = (Boolean) typeMethod.invoke(null, typeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (key == null) {
                if (!equals) {
                  return false;
                }
                Object[] titleArgs = ReflectionHelper.args(title, notification.getTitle());
                Method titleMethod = ReflectionHelper.method(-7959115306843284481L, equalsSeed);
                try {
                  equals = (Boolean) titleMethod.invoke(null, titleArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!equals) {
                  return false;
                }
                Object[] contentArgs = ReflectionHelper.args(content, notification.getContent());
                Method contentMethod = ReflectionHelper.method(-7959115306843284481L, equalsSeed);
                try {
                  equals = (Boolean) contentMethod.invoke(null, contentArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              return equals;
            } catch (Throwable e) {
              throw sneakyThrow(e);
            }
          }, expireHigh, (char) expireMiddle, expireLow);
          Method expireMethod = ReflectionHelper.method(112184883192270986L, actionSeed);
          try {
            expireMethod.invoke(null, expireArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ReflectionHelper.args(new ExpirableNotification(title, notificationSeed, content, notificationType));
          Method applyMethod = ReflectionHelper.method(151250573929925383L, actionSeed);
          Object shown;
          try {
            shown = applyMethod.invoke(function, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notifications.Bus.notify((Notification) shown);
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      }, seed ^ 0x6EBD94A89ABBL);
      Method laterMethod = ReflectionHelper.method(2720379031064690123L, seed);
      try {
        laterMethod.invoke(null, laterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static void expireMatchingNotifications(Predicate predicate, int seedHigh, char seedMiddle, int seedLow) {
    try {
      final long seed = (long) seedHigh << 32 | (long) seedMiddle << 48 >>> 32 | (long) seedLow << 48 >>> 48;
      ExpirableNotification[] notifications = NotificationsManager.getNotificationsManager()
        .getNotificationsOfType(ExpirableNotification.class, null);
      final String key = currentKey;
      int index = 0;
      while (index < notifications.length) {
        ExpirableNotification notification = notifications[index];
        if (seedLow > 0 && key == null) {
          Object[] testArgs = ReflectionHelper.args(notification);
          Method testMethod = ReflectionHelper.method(-901619972303168906L, seed);
          boolean matches;
          try {
            matches = (Boolean) testMethod.invoke(predicate, testArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (matches) {
            notification.expire();
          }
          index++;
        }
        if (key != null) {
          break;
        }
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static void scheduleConsumerTask(long seed, Consumer ciMessage, Runnable runnable) {
    try {
      Object[] taskArgs = ReflectionHelper.args(new ConsumerRunnableTask(ciMessage, runnable), seed ^ 0xD34A2408778L);
      Method taskMethod = ReflectionHelper.method(4036309221378105352L, seed);
      try {
        taskMethod.invoke(null, taskArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * this method allows to delay complex operations on start up of the IDE
   */
  public static void runLaterIfNotDisposed(@NotNull ApplicationAction applicationAction, long seed) {
    try {
      final String key = currentKey;
      if (seed <= 0) {
        return;
      }
      if (key == null && applicationAction == null) {
        Object[] errorArgs = ReflectionHelper.args(0);
        Method errorMethod = ReflectionHelper.method(-4845209262809836062L, seed);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      SwingUtilities.invokeLater((Runnable) () -> {
        try {
          final long laterSeed = 2869729615445L;
          long scheduleSeed = laterSeed ^ 0x58A7CD37F5F5L;
          final int scheduleHigh = (int) (scheduleSeed >>> 32);
          final int scheduleMiddle = (int) (scheduleSeed << 32 >>> 48);
          final int scheduleLow = (int) (scheduleSeed << 48 >>> 48);
          long disposedSeed = laterSeed ^ 0x6ECE4AD954D7L;
          String laterKey = currentKey;
          Application application = ApplicationManager.getApplication();
          if (laterKey != null || application == null || !LoadingState.APP_READY.isOccurred()) {
            // not ready yet: try again after a delay
            Object[] scheduleArgs = ReflectionHelper.args(application == null ? 3000L : 100L, scheduleHigh,
              (Runnable) () -> {
                try {
                  final long retrySeed = 8636435707464L;
                  Object[] retryArgs = ReflectionHelper.args(applicationAction, retrySeed ^ 0x75407CCA08A9L);
                  Method retryMethod = ReflectionHelper.method(-5200916854697447463L, retrySeed);
                  try {
                    retryMethod.invoke(null, retryArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable e) {
                  throw sneakyThrow(e);
                }
              }, (char) scheduleMiddle, scheduleLow);
            Method scheduleMethod = ReflectionHelper.method(-2562525717798472526L, laterSeed);
            try {
              scheduleMethod.invoke(null, scheduleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (laterKey == null) {
              return;
            }
          }
          if (application.isDisposed()) {
            Object[] disposedArgs = ReflectionHelper.args(disposedSeed);
            Method disposedMethod = ReflectionHelper.method(-2562464888109795647L, laterSeed);
            try {
              disposedMethod.invoke(applicationAction, disposedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (laterKey == null) {
              return;
            }
          }
          Object[] runArgs = ReflectionHelper.args(application);
          Method runMethod = ReflectionHelper.method(-2340611218877130745L, laterSeed);
          try {
            runMethod.invoke(applicationAction, runArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      });
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static void runAfterAppReady(@NotNull Runnable runnable, int seedHigh, char seedMiddle, int seedLow) {
    try {
      final long seed = (long) seedHigh << 32 | (long) seedMiddle << 48 >>> 32 | (long) seedLow << 48 >>> 48;
      if (runnable == null) {
        Object[] errorArgs = ReflectionHelper.args(1);
        Method errorMethod = ReflectionHelper.method(3467332281577511230L, seed);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null) {
        ExecutorService executorService = AppExecutorUtil.getAppExecutorService();
        Object[] executeArgs = ReflectionHelper.args(runnable);
        Method executeMethod = ReflectionHelper.method(3744870673085904990L, seed);
        try {
          executeMethod.invoke(executorService, executeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }
      // not ready yet: try again in three seconds
      ScheduledExecutorService service = AppExecutorUtil.getAppScheduledExecutorService();
      Object[] scheduleArgs = ReflectionHelper.args((Runnable) () -> {
        try {
          final long retrySeed = 26764237742946L;
          long retryKey = retrySeed ^ 0x414375E3115FL;
          Object[] retryArgs = ReflectionHelper.args(runnable, (int) (retryKey >>> 32),
            (char) (int) (retryKey << 32 >>> 48), (int) (retryKey << 48 >>> 48));
          Method retryMethod = ReflectionHelper.method(2406040689804467541L, retrySeed);
          try {
            retryMethod.invoke(null, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      }, 3000L, TimeUnit.MILLISECONDS);
      Method scheduleMethod = ReflectionHelper.method(3697747375305206634L, seed);
      try {
        scheduleMethod.invoke(service, scheduleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static void runOnAppStartup(@NotNull int seedHigh, char seedMiddle, int seedLow, @NotNull Runnable runnable) {
    try {
      final long seed = (long) seedHigh << 32 | (long) seedMiddle << 48 >>> 32 | (long) seedLow << 48 >>> 48;
      long scheduleSeed = seed ^ 0x37ED37B8C9F2L;
      final int scheduleHigh = (int) (scheduleSeed >>> 32);
      final int scheduleMiddle = (int) (scheduleSeed << 32 >>> 48);
      final int scheduleLow = (int) (scheduleSeed << 48 >>> 48);
      if (runnable == null) {
        Object[] errorArgs = ReflectionHelper.args(2);
        Method errorMethod = ReflectionHelper.method(-2273960930925295279L, seed);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (seedLow <= 0) {
        return;
      }
      if (LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null) {
        Application application = ApplicationManager.getApplication();
        if (!application.isDisposed()) {
          runnable.run();
          return;
        }
        application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new RunOnAppStartListener(runnable));
        return;
      }
      // not ready yet: try again in three seconds
      Object[] scheduleArgs = ReflectionHelper.args(3000L, scheduleHigh, (Runnable) () -> {
        try {
          final long retrySeed = 8397621762747L;
          long retryKey = retrySeed ^ 0x6A75EAFAF8E9L;
          Object[] retryArgs = ReflectionHelper.args((int) (retryKey >>> 32),
            (char) (int) (retryKey << 32 >>> 48), (int) (retryKey << 48 >>> 48), runnable);
          Method retryMethod = ReflectionHelper.method(2003805050054117819L, retrySeed);
          try {
            retryMethod.invoke(null, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      }, (char) scheduleMiddle, scheduleLow);
      Method scheduleMethod = ReflectionHelper.method(-2272212086994073419L, seed);
      try {
        scheduleMethod.invoke(null, scheduleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static boolean invokeWithNonModalState(Runnable runnable, long seed) {
    try {
      long targetSeed = seed ^ 0x5B6D98221DF0L;
      Object[] invokeArgs = ReflectionHelper.args((int) (targetSeed >>> 32), runnable, ModalityState.nonModal(),
        (char) (int) (targetSeed << 32 >>> 48), (int) (targetSeed << 48 >>> 48));
      Method invokeMethod = ReflectionHelper.method(-6949421665597067016L, seed);
      try {
        return (Boolean) invokeMethod.invoke(null, invokeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static boolean invokeAndWaitIfAccepts(int seedHigh, @NotNull Runnable runnable, @NotNull ModalityState modalityState, char seedMiddle, int seedLow) {
    try {
      final long seed = (long) seedHigh << 32 | (long) seedMiddle << 48 >>> 32 | (long) seedLow << 48 >>> 48;
      long holderSeed = seed ^ 0x3B5B8DE0847AL;
      final int holderHigh = (int) (holderSeed >>> 32);
      final int holderMiddle = (int) (holderSeed << 32 >>> 48);
      final int holderLow = (int) (holderSeed << 48 >>> 48);
      long resultSeed = seed ^ 0x75908DD307C8L;
      if (modalityState == null) {
        Object[] errorArgs = ReflectionHelper.args(3);
        Method errorMethod = ReflectionHelper.method(-9110682225593571152L, seed);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      final RevocationSource<Boolean> result = new RevocationSource<>(holderHigh, Boolean.TRUE, (char) holderMiddle, holderLow);
      EdtInvocationManager.invokeAndWaitIfNeeded((Runnable) () -> {
        try {
          final long edtSeed = 130752049715983L;
          long rejectSeed = edtSeed ^ 0x2DA7F24E8C54L;
          String edtKey = currentKey;
          Application application = ApplicationManager.getApplication();
          if (application != null && !ModalityState.current().accepts(modalityState)) {
            // the current modality does not accept the requested one: report failure
            Object[] rejectArgs = ReflectionHelper.args(rejectSeed, Boolean.FALSE);
            Method rejectMethod = ReflectionHelper.method(1804477860490904559L, edtSeed);
            try {
              rejectMethod.invoke(result, rejectArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (edtKey == null) {
              return;
            }
          }
          runnable.run();
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      });
      Object[] resultArgs = ReflectionHelper.args(resultSeed);
      Method resultMethod = ReflectionHelper.method(-9100031596714095563L, seed);
      Object value;
      try {
        value = resultMethod.invoke(result, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) value;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static void throwFormattedError(int fmtIndex) {
    final long fmts = 128813817793942L;
    String format = decodeString(-841338330 - 2608, 841338330 - 8337, (int) fmts);
    final Object[] var_arg = new Object[3];
    switch (fmtIndex) {
      case 3:
        var_arg[0] = decodeString(-841338330 - 2610, 841338330 + 5846, (int) fmts);
        break;
      default:
        var_arg[0] = decodeString(-841338330 - 2609, -841338330 - -4923, (int) fmts);
    }
    var_arg[1] = decodeString(-841338330 - 2619, -841338330 - -4343, (int) fmts);
    switch (fmtIndex) {
      case 1:
        var_arg[2] = decodeString(-841338330 - 2621, 841338330 + 3377, (int) fmts);
        break;
      case 2:
        var_arg[2] = decodeString(-841338330 - 2622, -841338330 - 5958, (int) fmts);
        break;
      case 3:
        var_arg[2] = decodeString(-841338330 - 2615, 841338330 + 1019, (int) fmts);
        break;
      default:
        var_arg[2] = decodeString(-841338330 - 2620, 841338330 - 17919, (int) fmts);
    }
    String format1 = String.format(format, var_arg);
    throw new IllegalArgumentException(format1);
  }

  // decodes the string at the derived index on first use and caches it
  private static String decodeString(final int indexKey, final int seedKey, final int key) {
    final int index = (indexKey ^ key ^ 0x2a6d) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] array = encodedStrings[index].toCharArray();
      final int secondKey;
      switch (array[0] & 0xff) {
        case 0:
          secondKey = 132;
          break;
        case 1:
          secondKey = 91;
          break;
        case 2:
          secondKey = 252;
          break;
        case 3:
          secondKey = 253;
          break;
        case 4:
          secondKey = 99;
          break;
        case 5:
          secondKey = 164;
          break;
        case 6:
          secondKey = 196;
          break;
        case 7:
          secondKey = 21;
          break;
        case 8:
          secondKey = 139;
          break;
        case 9:
          secondKey = 235;
          break;
        case 10:
          secondKey = 213;
          break;
        case 11:
          secondKey = 75;
          break;
        case 12:
          secondKey = 107;
          break;
        case 13:
          secondKey = 7;
          break;
        case 14:
          secondKey = 15;
          break;
        case 15:
          secondKey = 92;
          break;
        case 16:
          secondKey = 151;
          break;
        case 17:
          secondKey = 245;
          break;
        case 18:
          secondKey = 160;
          break;
        case 19:
          secondKey = 109;
          break;
        case 20:
          secondKey = 220;
          break;
        case 21:
          secondKey = 50;
          break;
        case 22:
          secondKey = 33;
          break;
        case 23:
          secondKey = 201;
          break;
        case 24:
          secondKey = 129;
          break;
        case 25:
          secondKey = 221;
          break;
        case 26:
          secondKey = 111;
          break;
        case 27:
          secondKey = 115;
          break;
        case 28:
          secondKey = 24;
          break;
        case 29:
          secondKey = 121;
          break;
        case 30:
          secondKey = 232;
          break;
        case 31:
          secondKey = 140;
          break;
        case 32:
          secondKey = 156;
          break;
        case 33:
          secondKey = 158;
          break;
        case 34:
          secondKey = 77;
          break;
        case 35:
          secondKey = 143;
          break;
        case 36:
          secondKey = 39;
          break;
        case 37:
          secondKey = 69;
          break;
        case 38:
          secondKey = 55;
          break;
        case 39:
          secondKey = 219;
          break;
        case 40:
          secondKey = 2;
          break;
        case 41:
          secondKey = 147;
          break;
        case 42:
          secondKey = 119;
          break;
        case 43:
          secondKey = 10;
          break;
        case 44:
          secondKey = 195;
          break;
        case 45:
          secondKey = 66;
          break;
        case 46:
          secondKey = 173;
          break;
        case 47:
          secondKey = 17;
          break;
        case 48:
          secondKey = 85;
          break;
        case 49:
          secondKey = 254;
          break;
        case 50:
          secondKey = 234;
          break;
        case 51:
          secondKey = 36;
          break;
        case 52:
          secondKey = 127;
          break;
        case 53:
          secondKey = 116;
          break;
        case 54:
          secondKey = 178;
          break;
        case 55:
          secondKey = 149;
          break;
        case 56:
          secondKey = 134;
          break;
        case 57:
          secondKey = 101;
          break;
        case 58:
          secondKey = 136;
          break;
        case 59:
          secondKey = 94;
          break;
        case 60:
          secondKey = 71;
          break;
        case 61:
          secondKey = 96;
          break;
        case 62:
          secondKey = 102;
          break;
        case 63:
          secondKey = 175;
          break;
        case 64:
          secondKey = 238;
          break;
        case 65:
          secondKey = 59;
          break;
        case 66:
          secondKey = 231;
          break;
        case 67:
          secondKey = 110;
          break;
        case 68:
          secondKey = 9;
          break;
        case 69:
          secondKey = 67;
          break;
        case 70:
          secondKey = 82;
          break;
        case 71:
          secondKey = 242;
          break;
        case 72:
          secondKey = 100;
          break;
        case 73:
          secondKey = 154;
          break;
        case 74:
          secondKey = 236;
          break;
        case 75:
          secondKey = 18;
          break;
        case 76:
          secondKey = 247;
          break;
        case 77:
          secondKey = 98;
          break;
        case 78:
          secondKey = 199;
          break;
        case 79:
          secondKey = 169;
          break;
        case 80:
          secondKey = 47;
          break;
        case 81:
          secondKey = 194;
          break;
        case 82:
          secondKey = 144;
          break;
        case 83:
          secondKey = 227;
          break;
        case 84:
          secondKey = 215;
          break;
        case 85:
          secondKey = 189;
          break;
        case 86:
          secondKey = 4;
          break;
        case 87:
          secondKey = 1;
          break;
        case 88:
          secondKey = 152;
          break;
        case 89:
          secondKey = 214;
          break;
        case 90:
          secondKey = 188;
          break;
        case 91:
          secondKey = 224;
          break;
        case 92:
          secondKey = 118;
          break;
        case 93:
          secondKey = 141;
          break;
        case 94:
          secondKey = 54;
          break;
        case 95:
          secondKey = 22;
          break;
        case 96:
          secondKey = 185;
          break;
        case 97:
          secondKey = 229;
          break;
        case 98:
          secondKey = 16;
          break;
        case 99:
          secondKey = 74;
          break;
        case 100:
          secondKey = 32;
          break;
        case 101:
          secondKey = 183;
          break;
        case 102:
          secondKey = 240;
          break;
        case 103:
          secondKey = 0;
          break;
        case 104:
          secondKey = 222;
          break;
        case 105:
          secondKey = 62;
          break;
        case 106:
          secondKey = 209;
          break;
        case 107:
          secondKey = 155;
          break;
        case 108:
          secondKey = 35;
          break;
        case 109:
          secondKey = 63;
          break;
        case 110:
          secondKey = 78;
          break;
        case 111:
          secondKey = 25;
          break;
        case 112:
          secondKey = 12;
          break;
        case 113:
          secondKey = 165;
          break;
        case 114:
          secondKey = 37;
          break;
        case 115:
          secondKey = 51;
          break;
        case 116:
          secondKey = 206;
          break;
        case 117:
          secondKey = 180;
          break;
        case 118:
          secondKey = 244;
          break;
        case 119:
          secondKey = 38;
          break;
        case 120:
          secondKey = 70;
          break;
        case 121:
          secondKey = 153;
          break;
        case 122:
          secondKey = 83;
          break;
        case 123:
          secondKey = 202;
          break;
        case 124:
          secondKey = 186;
          break;
        case 125:
          secondKey = 65;
          break;
        case 126:
          secondKey = 246;
          break;
        case 127:
          secondKey = 73;
          break;
        case 128:
          secondKey = 126;
          break;
        case 129:
          secondKey = 114;
          break;
        case 130:
          secondKey = 142;
          break;
        case 131:
          secondKey = 41;
          break;
        case 132:
          secondKey = 43;
          break;
        case 133:
          secondKey = 150;
          break;
        case 134:
          secondKey = 86;
          break;
        case 135:
          secondKey = 163;
          break;
        case 136:
          secondKey = 197;
          break;
        case 137:
          secondKey = 233;
          break;
        case 138:
          secondKey = 138;
          break;
        case 139:
          secondKey = 191;
          break;
        case 140:
          secondKey = 117;
          break;
        case 141:
          secondKey = 198;
          break;
        case 142:
          secondKey = 204;
          break;
        case 143:
          secondKey = 48;
          break;
        case 144:
          secondKey = 146;
          break;
        case 145:
          secondKey = 89;
          break;
        case 146:
          secondKey = 27;
          break;
        case 147:
          secondKey = 60;
          break;
        case 148:
          secondKey = 130;
          break;
        case 149:
          secondKey = 161;
          break;
        case 150:
          secondKey = 145;
          break;
        case 151:
          secondKey = 113;
          break;
        case 152:
          secondKey = 172;
          break;
        case 153:
          secondKey = 148;
          break;
        case 154:
          secondKey = 87;
          break;
        case 155:
          secondKey = 170;
          break;
        case 156:
          secondKey = 187;
          break;
        case 157:
          secondKey = 108;
          break;
        case 158:
          secondKey = 104;
          break;
        case 159:
          secondKey = 26;
          break;
        case 160:
          secondKey = 162;
          break;
        case 161:
          secondKey = 84;
          break;
        case 162:
          secondKey = 79;
          break;
        case 163:
          secondKey = 190;
          break;
        case 164:
          secondKey = 3;
          break;
        case 165:
          secondKey = 171;
          break;
        case 166:
          secondKey = 218;
          break;
        case 167:
          secondKey = 174;
          break;
        case 168:
          secondKey = 28;
          break;
        case 169:
          secondKey = 8;
          break;
        case 170:
          secondKey = 14;
          break;
        case 171:
          secondKey = 223;
          break;
        case 172:
          secondKey = 120;
          break;
        case 173:
          secondKey = 179;
          break;
        case 174:
          secondKey = 237;
          break;
        case 175:
          secondKey = 105;
          break;
        case 176:
          secondKey = 52;
          break;
        case 177:
          secondKey = 49;
          break;
        case 178:
          secondKey = 11;
          break;
        case 179:
          secondKey = 212;
          break;
        case 180:
          secondKey = 177;
          break;
        case 181:
          secondKey = 208;
          break;
        case 182:
          secondKey = 13;
          break;
        case 183:
          secondKey = 53;
          break;
        case 184:
          secondKey = 56;
          break;
        case 185:
          secondKey = 122;
          break;
        case 186:
          secondKey = 103;
          break;
        case 187:
          secondKey = 106;
          break;
        case 188:
          secondKey = 133;
          break;
        case 189:
          secondKey = 6;
          break;
        case 190:
          secondKey = 88;
          break;
        case 191:
          secondKey = 23;
          break;
        case 192:
          secondKey = 176;
          break;
        case 193:
          secondKey = 249;
          break;
        case 194:
          secondKey = 193;
          break;
        case 195:
          secondKey = 243;
          break;
        case 196:
          secondKey = 251;
          break;
        case 197:
          secondKey = 19;
          break;
        case 198:
          secondKey = 57;
          break;
        case 199:
          secondKey = 241;
          break;
        case 200:
          secondKey = 211;
          break;
        case 201:
          secondKey = 217;
          break;
        case 202:
          secondKey = 123;
          break;
        case 203:
          secondKey = 30;
          break;
        case 204:
          secondKey = 181;
          break;
        case 205:
          secondKey = 58;
          break;
        case 206:
          secondKey = 5;
          break;
        case 207:
          secondKey = 112;
          break;
        case 208:
          secondKey = 216;
          break;
        case 209:
          secondKey = 239;
          break;
        case 210:
          secondKey = 76;
          break;
        case 211:
          secondKey = 64;
          break;
        case 212:
          secondKey = 72;
          break;
        case 213:
          secondKey = 192;
          break;
        case 214:
          secondKey = 45;
          break;
        case 215:
          secondKey = 166;
          break;
        case 216:
          secondKey = 42;
          break;
        case 217:
          secondKey = 184;
          break;
        case 218:
          secondKey = 210;
          break;
        case 219:
          secondKey = 31;
          break;
        case 220:
          secondKey = 81;
          break;
        case 221:
          secondKey = 124;
          break;
        case 222:
          secondKey = 125;
          break;
        case 223:
          secondKey = 95;
          break;
        case 224:
          secondKey = 44;
          break;
        case 225:
          secondKey = 230;
          break;
        case 226:
          secondKey = 203;
          break;
        case 227:
          secondKey = 157;
          break;
        case 228:
          secondKey = 200;
          break;
        case 229:
          secondKey = 228;
          break;
        case 230:
          secondKey = 168;
          break;
        case 231:
          secondKey = 93;
          break;
        case 232:
          secondKey = 29;
          break;
        case 233:
          secondKey = 182;
          break;
        case 234:
          secondKey = 250;
          break;
        case 235:
          secondKey = 131;
          break;
        case 236:
          secondKey = 68;
          break;
        case 237:
          secondKey = 20;
          break;
        case 238:
          secondKey = 90;
          break;
        case 239:
          secondKey = 225;
          break;
        case 240:
          secondKey = 205;
          break;
        case 241:
          secondKey = 159;
          break;
        case 242:
          secondKey = 226;
          break;
        case 243:
          secondKey = 167;
          break;
        case 244:
          secondKey = 135;
          break;
        case 245:
          secondKey = 137;
          break;
        case 246:
          secondKey = 207;
          break;
        case 247:
          secondKey = 128;
          break;
        case 248:
          secondKey = 61;
          break;
        case 249:
          secondKey = 80;
          break;
        case 250:
          secondKey = 46;
          break;
        case 251:
          secondKey = 248;
          break;
        case 252:
          secondKey = 255;
          break;
        case 253:
          secondKey = 40;
          break;
        case 254:
          secondKey = 34;
          break;
        default:
          secondKey = 97;
          break;
      }
      final int firstKey = secondKey;
      final int seed = seedKey ^ key;
      int i1 = (seed & 0xff) - firstKey;
      if (i1 < 0) {
        i1 += 256;
      }
      int i2 = ((seed & 0xffff) >>> 8) - firstKey;
      if (i2 < 0) {
        i2 += 256;
      }
      for (int i = 0; i < array.length; i++) {
        if (i % 2 == 0) {
          array[i] = (char) (array[i] ^ i1);
          i1 = ((i1 >>> 3 | i1 << 5) ^ array[i]) & 0xff;
        } else {
          array[i] = (char) (array[i] ^ i2);
          i2 = ((i2 >>> 3 | i2 << 5) ^ array[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(array).intern();
    }
    return decodedStrings[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
    throw (T) error;
  }

  public static void setCurrentKey(String currentKey) {
    NotificationSupport.currentKey = currentKey;
  }

  public static String getCurrentKey() {
    return currentKey;
  }
}
