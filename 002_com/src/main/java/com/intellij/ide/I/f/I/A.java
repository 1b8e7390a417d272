package com.intellij.ide.I.f.I;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.I.u.IC;
import com.intellij.ide.I.u.IQ;
import com.intellij.ide.I.u.Ik;
import com.intellij.ide.I.u.Iw;
import com.intellij.ide.I.u.uZ;
import com.intellij.ide.I.u.ub;
import com.intellij.ide.I.u.y2;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class A {
    private static final Logger LOG;
    private final List<Consumer<String>> listeners;
    @NotNull
    private final com.intellij.ide.I.f.U session;
    @NotNull
    private final com.intellij.ide.I.v.X gateway;
    @NotNull
    private final com.intellij.ide.I.I.c helper;
    @NotNull
    private final Runnable completion;
    @Nullable
    private com.intellij.ide.I.f.uJ pendingTask;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the string table and creates the logger.
    static {
        long key = 106077697920626L;
        String[] parts = new String[20];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0018';
        int offset = -1;
        outer: while (true) {
            int seed = 46;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int nextMode = -1;
            while (true) {
                int mode = nextMode;
                int modeCopy = nextMode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int xorSeed = seed;
                int checkDone;
                if (charCount <= 1) {
                    checkDone = 0;
                } else {
                    checkDone = 1;
                }
                while (true) {
                    if (checkDone != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int seedCopy = xorSeed;
                        limit = limitCopy;
                        if (limitCopy <= index) {
                            String value = new String(buffer).intern();
                            int limitValue = limit;
                            switch (mode) {
                                case 0:
                                    parts[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    encodedStrings = parts;
                                    decodedStrings = new String[20];
                                    LOG = Logger.getInstance(decrypt(-595582080 + -(char) -23050,
                                            595713150 - (char) -4983, (int) key));
                                    break outer;
                                default:
                                    parts[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u000f';
                                    offset = -1;
                                    break;
                            }
                            seed = 12;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            nextMode = 0;
                            break;
                        }
                        checkDone = 0;
                        continue;
                    }
                    int xorValue = xorSeed;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char[] targetChars = target;
                        int targetIndex = position;
                        int xorBase = xorValue;
                        char current = target[position];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 123;
                                break;
                            case 1:
                                mask = 75;
                                break;
                            case 2:
                                mask = 108;
                                break;
                            case 3:
                                mask = 24;
                                break;
                            case 4:
                                mask = 72;
                                break;
                            case 5:
                                mask = 64;
                                break;
                            default:
                                mask = 39;
                                break;
                        }
                        targetChars[targetIndex] = (char) (current ^ (xorBase ^ mask));
                        index++;
                        if (xorSeed != 0) {
                            checkDone = 1;
                            break;
                        }
                        xorValue = xorSeed;
                        target = buffer;
                        position = xorSeed;
                    }
                }
            }
        }
    }

    public A(@NotNull com.intellij.ide.I.f.U session, @NotNull long key, @NotNull com.intellij.ide.I.I.c helper,
            @NotNull Runnable completion) {
        try {
            long controllerKey = key ^ 0x512a5835121aL;
            listeners = new ArrayList<>();
            this.session = session;
            Object[] controllerArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(controllerKey);
            Method controllerMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(3046849814857606185L, key);
            IC controller;
            try {
                controller = (IC) controllerMethod.invoke(session, controllerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            gateway = new com.intellij.ide.I.v.j(controller,
                    (IQ) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(3047193844881445382L, key).get(null));
            this.completion = completion;
            this.helper = helper;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Nullable
    public com.intellij.ide.I.f.uJ getPendingTask(long key) {
        try {
            return (com.intellij.ide.I.f.uJ) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(6623705620222064344L, key).get(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NlsSafe
    @NotNull
    public String getApplicationFullName(int keyHigh, char keyMid, int keyLow) {
        try {
            try {
                String fullApplicationName = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
                return fullApplicationName;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    public String getVersionName(long key) {
        try {
            try {
                String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();
                return versionName;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public List createActions(long key) {
        try {
            long messageKey = key ^ 0x7b0737b7e4eaL;
            int messageKeyHigh = (int) (messageKey >>> 32);
            int messageKeyMid = (int) (messageKey << 32 >>> 48);
            int messageKeyLow = (int) (messageKey << 48 >>> 48);
            long versionKey = key ^ 0x18fcbc73e2c9L;
            long connectionKey = key ^ 0x1dce8f9508cL;
            long connectedKey = key ^ 0x5d0fdc513542L;
            int connectedKeyHigh = (int) (connectedKey >>> 32);
            int connectedKeyMid = (int) (connectedKey << 32 >>> 48);
            int connectedKeyLow = (int) (connectedKey << 48 >>> 48);
            Object[] helpArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                    decrypt(594926730 - 14682, -594926730 - -22358, (int) key), new Object[0]);
            Method helpMessageMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(1271519179825573143L, key);
            String helpText;
            try {
                helpText = (String) helpMessageMethod.invoke(null, helpArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            AbstractAction helpAction = new uM(this, helpText);
            int flag = uR.I();
            Object[] bugReportArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(messageKeyHigh, (char) messageKeyMid,
                    messageKeyLow, decrypt(594926730 - 14681, 594926730 + 8137, (int) key), new Object[0]);
            Method bugReportMessageMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(1271519179825573143L, key);
            String bugReportText;
            try {
                bugReportText = (String) bugReportMessageMethod.invoke(null, bugReportArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            uv bugReportAction = new uv(this, bugReportText);
            char messageKeyChar = (char) messageKeyMid;
            String proxyMessageKey = decrypt(594926730 - 14680, -594926730 - 2160, (int) key);
            Object[] proxyMessageParams = new Object[1];
            Object[] versionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(versionKey);
            Method versionMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(1395054579673957230L, key);
            String versionName;
            try {
                versionName = (String) versionMethod.invoke(this, versionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            proxyMessageParams[0] = versionName;
            Object[] proxyArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(messageKeyHigh, messageKeyChar, messageKeyLow,
                    proxyMessageKey, proxyMessageParams);
            Method proxyMessageMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(1271519179825573143L, key);
            String proxyText;
            try {
                proxyText = (String) proxyMessageMethod.invoke(null, proxyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            AbstractAction proxyAction = new b(this, proxyText);
            Object helperValue = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(1395268871561938440L, key).get(this);
            Object[] connectionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(connectionKey);
            Method connectionMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(1358296146851536960L, key);
            com.intellij.ide.I.n connection;
            int flagCopy;
            try {
                connection = (com.intellij.ide.I.n) connectionMethod.invoke(helperValue, connectionArgs);
                flagCopy = flag;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int actionCount;
            sized: {
                defaultSize: {
                    markHelp: {
                        IllegalArgumentException failure;
                        IllegalArgumentException finalFailure;
                        failed: {
                            IllegalArgumentException earlyFailure;
                            failedEarly: {
                                try {
                                    if (flagCopy == 0) {
                                        break defaultSize;
                                    }
                                    if (connection == null) {
                                        break markHelp;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    try {
                                        throw passThrough(caught);
                                    } catch (IllegalArgumentException rethrown) {
                                        earlyFailure = rethrown;
                                        break failedEarly;
                                    }
                                }
                                try {
                                    try {
                                        Object[] connectedArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(connectedKeyHigh,
                                                (char) connectedKeyMid, connectedKeyLow);
                                        Method connectedMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(1304192515553982468L,
                                                key);
                                        try {
                                            actionCount = ((Boolean) connectedMethod.invoke(connection, connectedArgs))
                                                    .booleanValue() ? 1 : 0;
                                        } catch (InvocationTargetException caught) {
                                            throw caught.getTargetException();
                                        }
                                        if (flagCopy == 0) {
                                            break sized;
                                        }
                                    } catch (IllegalArgumentException caught) {
                                        earlyFailure = caught;
                                        break failedEarly;
                                    }
                                    if (actionCount == 0) {
                                        break markHelp;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    failure = caught;
                                    break failed;
                                }
                                try {
                                    proxyAction.putValue(decrypt(594926730 - 14679, -594926730 - -17350, (int) key),
                                            true);
                                    Object[] listArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new Action[]{helpAction, bugReportAction, proxyAction});
                                    Method listMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(1354525963010132532L, key);
                                    try {
                                        return (List) listMethod.invoke(null, listArgs);
                                    } catch (InvocationTargetException caught) {
                                        throw caught.getTargetException();
                                    }
                                } catch (IllegalArgumentException caught) {
                                    finalFailure = caught;
                                    throw passThrough(finalFailure);
                                }
                            }
                            try {
                                throw passThrough(earlyFailure);
                            } catch (IllegalArgumentException caught) {
                                failure = caught;
                            }
                        }
                        try {
                            throw passThrough(failure);
                        } catch (IllegalArgumentException caught) {
                            finalFailure = caught;
                        }
                        throw passThrough(finalFailure);
                    }
                    helpAction.putValue(decrypt(594926730 - 14678, -594926730 - -18840, (int) key), true);
                }
                actionCount = 2;
            }
            Action[] actions = new Action[actionCount];
            actions[0] = helpAction;
            actions[1] = bugReportAction;
            Object[] listArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(actions);
            Method listMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(1354525963010132532L, key);
            try {
                return (List) listMethod.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void openHelpPage(long key) {
        try {
            long recordKey = key ^ 0x452b51470f7cL;
            long providerKey = key ^ 0x4d4df8bf3df2L;
            long urlProviderKey = key ^ 0x2486b151e35cL;
            long sourceKey = key ^ 0x63e1201aedc3L;
            long urlKey = key ^ 0x7940eaa6bcb7L;
            int urlKeyHigh = (int) (urlKey >>> 32);
            int urlKeyMid = (int) (urlKey << 32 >>> 48);
            int urlKeyLow = (int) (urlKey << 48 >>> 48);
            Object recorder = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5895409292159326501L, key).get(this);
            Object[] recordArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(recordKey,
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5895509827515765451L, key).get(null),
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5895586943824930598L, key).get(null));
            Method recordMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5895476809539848672L, key);
            try {
                recordMethod.invoke(recorder, recordArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] providerArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(providerKey);
            Method providerMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5982257096301250421L, key);
            Object provider;
            try {
                provider = providerMethod.invoke(null, providerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] urlProviderArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(urlProviderKey);
            Method urlProviderMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-6050014547670085105L, key);
            com.intellij.ide.I.H urlProvider;
            try {
                urlProvider = (com.intellij.ide.I.H) urlProviderMethod.invoke(provider, urlProviderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.I.H builder = urlProvider;
            Object source = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5903199208558576825L, key).get(this);
            Object[] sourceArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(sourceKey);
            Method sourceMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5794231544893825777L, key);
            Object sourceValue;
            try {
                sourceValue = sourceMethod.invoke(source, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] urlArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(sourceValue, false, urlKeyHigh, (char) urlKeyMid,
                    urlKeyLow);
            Method urlMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-6050365914288782041L, key);
            String url;
            try {
                url = (String) urlMethod.invoke(builder, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BrowserUtil.browse(url);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void submitReport(int keyHigh, Runnable errorReportConsumed, char keyMid, Runnable reportCompleted,
            int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long startKey = key ^ 0x22dfae5ead23L;
            long asyncKey = key ^ 0x7448e4a55e0fL;
            Object recorder = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-8311572187890105261L, key).get(this);
            Object[] startArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(startKey);
            Method startMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8312320931719967225L, key);
            try {
                startMethod.invoke(recorder, startArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            errorReportConsumed.run();
            Object[] asyncArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((Callable<ul>) () -> {
                try {
                    long lambdaKey = 7771079862215L;
                    Object[] sessionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(lambdaKey ^ 0x3a129003f52dL);
                    Method sessionMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(7234116019705012898L, lambdaKey);
                    try {
                        return (ul) sessionMethod.invoke(this, sessionArgs);
                    } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, (Consumer<ul>) result -> {
                try {
                    long lambdaKey = 75255590337126L;
                    long messageKey = lambdaKey ^ 0x756b25874e4dL;
                    int messageKeyHigh = (int) (messageKey >>> 32);
                    int messageKeyMid = (int) (messageKey << 32 >>> 48);
                    int messageKeyLow = (int) (messageKey << 48 >>> 48);
                    long statusKey = lambdaKey ^ 0x72a671c4d3aeL;
                    int statusKeyHigh = (int) (statusKey >>> 32);
                    int statusKeyMid = (int) (statusKey << 32 >>> 48);
                    int statusKeyLow = (int) (statusKey << 48 >>> 48);
                    long providerKey = lambdaKey ^ 0xfb0fac9fa2bL;
                    long connectKey = lambdaKey ^ 0x999b809dccfL;
                    int connectKeyHigh = (int) (connectKey >>> 32);
                    int connectKeyMid = (int) (connectKey << 32 >>> 48);
                    int connectKeyLow = (int) (connectKey << 48 >>> 48);
                    long followUpKey = lambdaKey ^ 0x4a9bd96978e4L;
                    long finishKey = lambdaKey ^ 0x4eff9bee7e02L;
                    int guard = uR.u();
                    connected: {
                        Exception failure;
                        try {
                            if (guard != 0) {
                                return;
                            }
                            try {
                                if ((com.intellij.u.u.c) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5045727377967958311L,
                                        lambdaKey).get(result) == null) {
                                    ((Logger) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5045907542100340268L, lambdaKey)
                                            .get(null)).error(decrypt(826658490 - (char) -15062,
                                                    -826658490 - -(char) -31477, (int) lambdaKey));
                                    Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(messageKeyHigh,
                                            (char) messageKeyMid, messageKeyLow,
                                            decrypt(826658490 - (char) -15077, 826658490 - 23812, (int) lambdaKey),
                                            new Object[0]);
                                    Method messageMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4971312524517849168L,
                                            lambdaKey);
                                    Object message;
                                    try {
                                        message = messageMethod.invoke(null, messageArgs);
                                    } catch (InvocationTargetException caught) {
                                        throw caught.getTargetException();
                                    }
                                    Object[] statusArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(message,
                                            com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5046034671225180692L, lambdaKey)
                                                    .get(null),
                                            statusKeyHigh, (char) statusKeyMid, statusKeyLow);
                                    Method statusMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5045964275871076849L,
                                            lambdaKey);
                                    try {
                                        statusMethod.invoke(this, statusArgs);
                                        return;
                                    } catch (InvocationTargetException caught) {
                                        throw caught.getTargetException();
                                    }
                                }
                                break connected;
                            } catch (Exception caught) {
                                failure = caught;
                            }
                        } catch (Exception caught) {
                            try {
                                throw passThrough(caught);
                            } catch (Exception rethrown) {
                                failure = rethrown;
                            }
                        }
                        throw passThrough(failure);
                    }
                    try {
                        Object receiver = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5045170910816064337L, lambdaKey)
                                .get(this);
                        Object provider = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5045170910816064337L, lambdaKey)
                                .get(this);
                        Object[] providerArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(providerKey);
                        Method providerMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5152490389404480793L, lambdaKey);
                        Object provided;
                        try {
                            provided = providerMethod.invoke(provider, providerArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                        }
                        Object[] connectArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(provided,
                                com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5045861155997262262L, lambdaKey).get(result),
                                connectKeyHigh, (char) connectKeyMid, connectKeyLow);
                        Method connectMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4924590915186289003L, lambdaKey);
                        try {
                            connectMethod.invoke(receiver, connectArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                        }
                        ((Runnable) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5060257490667253631L, lambdaKey).get(this))
                                .run();
                        Object[] followUpArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(followUpKey);
                        Method followUpMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5060331547257604221L, lambdaKey);
                        try {
                            followUpMethod.invoke(this, followUpArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                        }
                        Object finisher = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5045170910816064337L, lambdaKey)
                                .get(this);
                        Object[] finishArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(false, finishKey);
                        Method finishMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5046124235448213209L, lambdaKey);
                        try {
                            finishMethod.invoke(finisher, finishArgs);
                            return;
                        } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                        }
                    } catch (Exception error) {
                        ((Logger) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5045907542100340268L, lambdaKey).get(null))
                                .error(error);
                        Object[] statusArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(error.getMessage(),
                                com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-5046034671225180692L, lambdaKey).get(null),
                                statusKeyHigh, (char) statusKeyMid, statusKeyLow);
                        Method statusMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5045964275871076849L, lambdaKey);
                        try {
                            statusMethod.invoke(this, statusArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                        }
                    } finally {
                        reportCompleted.run();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, (Consumer<Exception>) error -> {
                try {
                    long lambdaKey = 71689352503849L;
                    long detailKey = lambdaKey ^ 0x46fac0666847L;
                    long statusKey = lambdaKey ^ 0x77e4c51d8be1L;
                    int statusKeyHigh = (int) (statusKey >>> 32);
                    int statusKeyMid = (int) (statusKey << 32 >>> 48);
                    int statusKeyLow = (int) (statusKey << 48 >>> 48);
                    int guard = uR.u();
                    ((Logger) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-2182468383239550565L, lambdaKey).get(null))
                            .error(error);
                    String message = error.getMessage();
                    int guardCopy = guard;
                    boolean matches;
                    checked: {
                        plain: {
                            try {
                                matches = error instanceof com.intellij.ide.I.B;
                                if (guardCopy != 0) {
                                    break checked;
                                }
                                if (!matches) {
                                    break plain;
                                }
                            } catch (IllegalArgumentException caught) {
                                throw passThrough(caught);
                            }
                            com.intellij.ide.I.B reportedError = (com.intellij.ide.I.B) error;
                            try {
                                Object[] detailArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(detailKey);
                                Method detailMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2049102956761666748L,
                                        lambdaKey);
                                String detail;
                                try {
                                    detail = (String) detailMethod.invoke(reportedError, detailArgs);
                                } catch (InvocationTargetException caught) {
                                    throw caught.getTargetException();
                                }
                                matches = StringUtil.isEmpty(detail);
                                if (guardCopy != 0) {
                                    break checked;
                                }
                                if (matches) {
                                    break plain;
                                }
                            } catch (IllegalArgumentException caught) {
                                throw passThrough(caught);
                            }
                            Object[] detailArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(detailKey);
                            Method detailMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2049102956761666748L, lambdaKey);
                            try {
                                message = (String) detailMethod.invoke(reportedError, detailArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                        }
                        matches = error instanceof uu;
                    }
                    com.intellij.ide.I.I.I status;
                    resolved: {
                        try {
                            if (matches) {
                                status = (com.intellij.ide.I.I.I) com.jetbrains.codeWithMe.model.ReflectionHelper
                                        .findField(-2195230628342837611L, lambdaKey).get(null);
                                break resolved;
                            }
                        } catch (IllegalArgumentException caught) {
                            throw passThrough(caught);
                        }
                        status = (com.intellij.ide.I.I.I) com.jetbrains.codeWithMe.model.ReflectionHelper
                                .findField(-2182021021156493917L, lambdaKey).get(null);
                    }
                    com.intellij.ide.I.I.I finalStatus = status;
                    Object[] statusArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(message, finalStatus, statusKeyHigh,
                            (char) statusKeyMid, statusKeyLow);
                    Method statusMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-2182513558036810176L, lambdaKey);
                    try {
                        statusMethod.invoke(this, statusArgs);
                    } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                    }
                    reportCompleted.run();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, asyncKey);
            Method asyncMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8312284221716886225L, key);
            try {
                asyncMethod.invoke(null, asyncArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void openBugReportUrl(long key) {
        try {
            long infoKey = key ^ 0x6b87fb0552feL;
            long buildKey = key ^ 0x182a38d10206L;
            long buildNumberKey = key ^ 0xda30d0491a1L;
            long connectionKey = key ^ 0x452b23a082cfL;
            long connectionValueKey = key ^ 0x36f633899a09L;
            long sessionKey = key ^ 0x7938bb3dd23L;
            long sessionTextKey = key ^ 0xfeb709f4d72L;
            long templatesKey = key ^ 0x24cb2eb8c50L;
            long templateKey = key ^ 0x4a2bee62c1b8L;
            int templateKeyHigh = (int) (templateKey >>> 32);
            int templateKeyMid = (int) (templateKey << 32 >>> 48);
            int templateKeyLow = (int) (templateKey << 48 >>> 48);
            long urlKey = key ^ 0x27fe368a70afL;
            int flag = uR.I();
            Object[] infoArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(infoKey);
            Method infoMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4326017402356820089L, key);
            com.intellij.ide.I.o infoValue;
            try {
                infoValue = (com.intellij.ide.I.o) infoMethod.invoke(null, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.I.o info = infoValue;
            Object[] buildArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(buildKey);
            Method buildMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4326079370764004546L, key);
            Object build;
            try {
                build = buildMethod.invoke(info, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildNumberArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(buildNumberKey);
            Method buildNumberMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4384608653216428729L, key);
            int buildNumber;
            try {
                buildNumber = (Integer) buildNumberMethod.invoke(build, buildNumberArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String buildText = Integer.toString(buildNumber);
            int flagCopy = flag;
            Object helperValue = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-4530698935508544437L, key).get(this);
            Object[] connectionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(connectionKey);
            Method connectionMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4568083983161101821L, key);
            com.intellij.ide.I.n connection;
            try {
                connection = (com.intellij.ide.I.n) connectionMethod.invoke(helperValue, connectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String connectionValue;
            resolved: {
                Object value;
                InvocationTargetException failure;
                fetched: {
                    unchecked: {
                        present: {
                            IllegalArgumentException rethrownFailure;
                            try {
                                value = connection;
                                if (key <= 0L) {
                                    break fetched;
                                }
                                if (flagCopy == 0) {
                                    break unchecked;
                                }
                                if (value != null) {
                                    break present;
                                }
                            } catch (IllegalArgumentException caught) {
                                try {
                                    throw passThrough(caught);
                                } catch (IllegalArgumentException rethrown) {
                                    rethrownFailure = rethrown;
                                    throw passThrough(rethrownFailure);
                                }
                            }
                            try {
                                connectionValue = null;
                                break resolved;
                            } catch (IllegalArgumentException caught) {
                                rethrownFailure = caught;
                            }
                            throw passThrough(rethrownFailure);
                        }
                        value = connection;
                    }
                    Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(connectionValueKey);
                    Method valueMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4326189581281511021L, key);
                    Object target = value;
                    try {
                        value = valueMethod.invoke(target, valueArgs);
                    } catch (InvocationTargetException caught) {
                        failure = caught;
                        throw failure.getTargetException();
                    }
                }
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    connectionValue = (String) value;
                    break resolved;
                } catch (InvocationTargetException caught) {
                    failure = caught;
                }
                throw failure.getTargetException();
            }
            String remoteValue = connectionValue;
            Object sessionSource = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-4530646363779973456L, key).get(this);
            Object[] sessionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(sessionKey);
            Method sessionMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4562822895303165951L, key);
            Object sessionData;
            try {
                sessionData = sessionMethod.invoke(sessionSource, sessionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sessionTextArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(sessionTextKey);
            Method sessionTextMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4571172709744470970L, key);
            String sessionTextValue;
            try {
                sessionTextValue = (String) sessionTextMethod.invoke(sessionData, sessionTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String sessionText = sessionTextValue;
            Object[] templatesArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(templatesKey);
            Method templatesMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4393787996208907005L, key);
            Object templates;
            try {
                templates = templatesMethod.invoke(info, templatesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] templateArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(templateKeyHigh, (char) templateKeyMid,
                    templateKeyLow);
            Method templateMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4559791126652796570L, key);
            Object template;
            try {
                template = templateMethod.invoke(templates, templateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] urlArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(urlKey, remoteValue, buildText, sessionText);
            Method urlMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-4552392160237138095L, key);
            String urlValue;
            try {
                urlValue = (String) urlMethod.invoke(template, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String url;
            try {
                url = urlValue;
                if (flagCopy != 0) {
                    if (url == null) {
                        return;
                    }
                    url = urlValue;
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
            BrowserUtil.browse(url);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void openProxySettings(long key, JComponent parent) {
        try {
            long recordKey = key ^ 0x39e2f870ea88L;
            Object recorder = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-6492991670378599152L, key).get(this);
            Object[] recordArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(recordKey,
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-6492502852394277122L, key).get(null));
            Method recordMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-6492843327533459803L, key);
            try {
                recordMethod.invoke(recorder, recordArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            HttpConfigurable.editConfigurable(parent);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void addListener(Consumer listener, long key) {
        try {
            Object target = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(8360911397942932225L, key).get(this);
            Object[] addArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(listener);
            Method addMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8517551430224996625L, key);
            try {
                addMethod.invoke(target, addArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private ul createSession(long key) throws com.intellij.ide.I.B {
        try {
            long stateKey = key ^ 0x360ceef5760L;
            long controllerKey = key ^ 0x3b58a946e0b9L;
            long messageKey = key ^ 0xc19234a66c1L;
            int messageKeyHigh = (int) (messageKey >>> 32);
            int messageKeyMid = (int) (messageKey << 32 >>> 48);
            int messageKeyLow = (int) (messageKey << 48 >>> 48);
            long errorKey = key ^ 0x1d0501cc038fL;
            long sessionKey = key ^ 0x347a54178d4bL;
            long settingsKey = key ^ 0x3b2a660572c0L;
            long initKey = key ^ 0x10490e88dd51L;
            long startKey = key ^ 0x7b734fbc1a24L;
            int startKeyHigh = (int) (startKey >>> 32);
            int startKeyMid = (int) (startKey << 32 >>> 48);
            int startKeyLow = (int) (startKey << 48 >>> 48);
            long modelKey = key ^ 0x581b811ab3bdL;
            long createKey = key ^ 0x60eb476bcaabL;
            long applyKey = key ^ 0x61b7ce229cdcL;
            int guard = uR.u();
            A self;
            fallback: {
                otherState: {
                    try {
                        self = this;
                        if (guard != 0) {
                            break fallback;
                        }
                        Object stateSource = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7964656849823797544L, key).get(self);
                        Object[] stateArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(stateKey);
                        Method stateMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8023798024420710038L, key);
                        com.intellij.ide.I.v.v state;
                        try {
                            state = (com.intellij.ide.I.v.v) stateMethod.invoke(stateSource, stateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (state != (com.intellij.ide.I.v.v) com.jetbrains.codeWithMe.model.ReflectionHelper
                                .findField(-8021219369867511488L, key).get(null)) {
                            break otherState;
                        }
                    } catch (com.intellij.ide.I.B error) {
                        throw passThrough(error);
                    }
                    Object[] controllerArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(controllerKey,
                            com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7964744878147927005L, key).get(this));
                    Method controllerMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7965710446047276372L, key);
                    Ik controller;
                    try {
                        controller = (Ik) controllerMethod.invoke(null, controllerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    try {
                        if (controller == null) {
                            Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(messageKeyHigh,
                                    (char) messageKeyMid, messageKeyLow,
                                    decrypt(931645560 + 22694, -931645560 + -(char) -26642, (int) key), new Object[0]);
                            Method messageMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7814272109309006020L, key);
                            String message;
                            try {
                                message = (String) messageMethod.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            throw new uu(errorKey, message);
                        }
                    } catch (com.intellij.ide.I.B error) {
                        throw passThrough(error);
                    }
                    Object helperValue = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7964656849823797544L, key).get(this);
                    Object[] sessionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(sessionKey);
                    Method sessionMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8014811766170376087L, key);
                    com.intellij.ide.I.f.uD sessionInfo;
                    try {
                        sessionInfo = (com.intellij.ide.I.f.uD) sessionMethod.invoke(helperValue, sessionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    ub mode = (ub) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7819769620066801321L, key).get(null);
                    Object[] listArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
                    Method listMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7833614225676772259L, key);
                    List list;
                    try {
                        list = (List) listMethod.invoke(null, listArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] initArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new y2(sessionInfo, settingsKey, mode, list),
                            initKey);
                    Method initMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7819645048089594284L, key);
                    try {
                        initMethod.invoke(controller, initArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] startArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(startKeyHigh, (char) startKeyMid,
                            startKeyLow);
                    Method startMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7819532596662462693L, key);
                    uZ started;
                    try {
                        started = (uZ) startMethod.invoke(controller, startArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return new ul(controller, started);
                }
                self = this;
            }
            Object[] modelArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(modelKey,
                    com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7964744878147927005L, key).get(self));
            Method modelMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7965644408374333884L, key);
            Iw model;
            try {
                model = (Iw) modelMethod.invoke(null, modelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object value;
            InvocationTargetException failure;
            converted: {
                created: {
                    present: {
                        com.intellij.ide.I.B error;
                        try {
                            if (false) {
                                throw (com.intellij.ide.I.B) null;
                            }
                            value = model;
                            if (key <= 0L) {
                                break converted;
                            }
                            if (guard != 0) {
                                break created;
                            }
                            if (value != null) {
                                break present;
                            }
                        } catch (com.intellij.ide.I.B caught) {
                            try {
                                throw passThrough(caught);
                            } catch (com.intellij.ide.I.B rethrown) {
                                error = rethrown;
                                throw passThrough(error);
                            }
                        }
                        try {
                            Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(messageKeyHigh,
                                    (char) messageKeyMid, messageKeyLow,
                                    decrypt(931645560 + 22693, -931645560 + -(char) -29839, (int) key), new Object[0]);
                            Method messageMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7814272109309006020L, key);
                            String message;
                            try {
                                message = (String) messageMethod.invoke(null, messageArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            throw new uu(errorKey, message);
                        } catch (com.intellij.ide.I.B caught) {
                            error = caught;
                        }
                        throw passThrough(error);
                    }
                    Object[] createArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(createKey);
                    Method createMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7825393282000130919L, key);
                    Object createdValue;
                    try {
                        createdValue = createMethod.invoke(model, createArgs);
                    } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                    }
                    Object[] applyArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(applyKey, createdValue);
                    Method applyMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7825300558216116667L, key);
                    try {
                        applyMethod.invoke(model, applyArgs);
                        value = model;
                    } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                    }
                }
                Object[] resultArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
                Method resultMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7825489910067555920L, key);
                Object target = value;
                try {
                    value = resultMethod.invoke(target, resultArgs);
                } catch (InvocationTargetException caught) {
                    failure = caught;
                    throw failure.getTargetException();
                }
            }
            com.intellij.u.u.c result;
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                result = (com.intellij.u.u.c) value;
            } catch (InvocationTargetException caught) {
                failure = caught;
                throw failure.getTargetException();
            }
            return new ul(model, result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void reportStatus(String message, com.intellij.ide.I.I.I status, int keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long statusKey = key ^ 0x2e13f5408d8cL;
            int statusKeyHigh = (int) (statusKey >>> 32);
            int statusKeyMid = (int) (statusKey << 32 >>> 48);
            int statusKeyLow = (int) (statusKey << 48 >>> 48);
            Object holder = com.jetbrains.codeWithMe.model.ReflectionHelper.findField(7667750603104821917L, key).get(this);
            Object[] statusArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(status, statusKeyHigh, (char) statusKeyMid,
                    statusKeyLow);
            Method statusMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(7668264535613014863L, key);
            try {
                statusMethod.invoke(holder, statusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((List) com.jetbrains.codeWithMe.model.ReflectionHelper.findField(7662002217845992786L, key).get(this))
                    .forEach((Consumer<Consumer>) listener -> {
                try {
                    long lambdaKey = 42635021163891L;
                    Object[] acceptArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(message);
                    Method acceptMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7203747561625438318L, lambdaKey);
                    try {
                        acceptMethod.invoke(listener, acceptArgs);
                        return;
                    } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Ik resolveController(long key, com.intellij.ide.I.f.U session) {
        try {
            long typeKey = key ^ 0x4d9a5542321eL;
            long lookupKey = key ^ 0x175660e99cfbL;
            Object[] typeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(typeKey);
            Method typeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8091824353670677202L, key);
            Object type;
            try {
                type = typeMethod.invoke(session, typeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(lookupKey, type);
            Method lookupMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8104872836450925110L, key);
            Object components;
            try {
                components = lookupMethod.invoke(session, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
            Method streamMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8324163805686113722L, key);
            Object stream;
            try {
                stream = streamMethod.invoke(components, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = com.jetbrains.codeWithMe.model.ReflectionHelper
                    .pack((Predicate<com.intellij.ide.I.J>) component -> component instanceof Ik);
            Method filterMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8324595169721686184L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(stream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = com.jetbrains.codeWithMe.model.ReflectionHelper
                    .pack((Function<com.intellij.ide.I.J, Ik>) component -> (Ik) component);
            Method mapMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8328474857701333805L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
            Method firstMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8200506708061444671L, key);
            Object first;
            try {
                first = firstMethod.invoke(mapped, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(null);
            Method fallbackMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8160774294660314804L, key);
            Object found;
            try {
                found = fallbackMethod.invoke(first, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Ik) found;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Iw resolveModel(long key, com.intellij.ide.I.f.U session) {
        try {
            long typeKey = key ^ 0x2ed97d1e611aL;
            long lookupKey = key ^ 0x741548b5cfffL;
            Object[] typeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(typeKey);
            Method typeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(2544406399412670934L, key);
            Object type;
            try {
                type = typeMethod.invoke(session, typeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(lookupKey, type);
            Method lookupMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(2557527423113685298L, key);
            Object components;
            try {
                components = lookupMethod.invoke(session, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
            Method streamMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(2342221055429047998L, key);
            Object stream;
            try {
                stream = streamMethod.invoke(components, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = com.jetbrains.codeWithMe.model.ReflectionHelper
                    .pack((Predicate<com.intellij.ide.I.J>) component -> component instanceof Iw);
            Method filterMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(2342580375683713964L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(stream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = com.jetbrains.codeWithMe.model.ReflectionHelper
                    .pack((Function<com.intellij.ide.I.J, Iw>) component -> (Iw) component);
            Method mapMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(2346600268576262185L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
            Method firstMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(2506937243624114491L, key);
            Object first;
            try {
                first = firstMethod.invoke(mapped, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(null);
            Method fallbackMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(2469247722549519792L, key);
            Object found;
            try {
                found = fallbackMethod.invoke(first, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Iw) found;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Runs the task off the UI thread and hands its result or failure back on the Swing thread.
    private static void runAsync(Callable task, Consumer onSuccess, Consumer onFailure, long key) {
        try {
            Application application = ApplicationManager.getApplication();
            Object[] taskArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((Runnable) () -> {
                try {
                    long lambdaKey = 13126726516603L;
                    try {
                        Object[] callArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
                        Method callMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-227349934883526305L, lambdaKey);
                        Object result;
                        try {
                            result = (Object) callMethod.invoke(task, callArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                        }
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long innerKey = 40283739229905L;
                                Object[] acceptArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(result);
                                Method acceptMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-8096021154952141776L,
                                        innerKey);
                                try {
                                    acceptMethod.invoke(onSuccess, acceptArgs);
                                    return;
                                } catch (InvocationTargetException caught) {
                                    throw caught.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw rethrow(thrown);
                            }
                        });
                    } catch (Exception error) {
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long innerKey = 39212622001259L;
                                Object[] failArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(error);
                                Method failMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-5395557897497764214L,
                                        innerKey);
                                try {
                                    failMethod.invoke(onFailure, failArgs);
                                    return;
                                } catch (InvocationTargetException caught) {
                                    throw caught.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw rethrow(thrown);
                            }
                        });
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method taskMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-3191481505062442953L, key);
            try {
                taskMethod.invoke(application, taskArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    // Returns the string at the given slot, decoding and caching it on first use.
    private static String decrypt(int index, int salt, int key) {
        int slot = (index ^ key ^ 0xffffb3f1) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 115;
                    break;
                case 1:
                    shift = 226;
                    break;
                case 2:
                    shift = 106;
                    break;
                case 3:
                    shift = 35;
                    break;
                case 4:
                    shift = 249;
                    break;
                case 5:
                    shift = 164;
                    break;
                case 6:
                    shift = 241;
                    break;
                case 7:
                    shift = 22;
                    break;
                case 8:
                    shift = 113;
                    break;
                case 9:
                    shift = 170;
                    break;
                case 10:
                    shift = 54;
                    break;
                case 11:
                    shift = 230;
                    break;
                case 12:
                    shift = 102;
                    break;
                case 13:
                    shift = 18;
                    break;
                case 14:
                    shift = 44;
                    break;
                case 15:
                    shift = 110;
                    break;
                case 16:
                    shift = 136;
                    break;
                case 17:
                    shift = 57;
                    break;
                case 18:
                    shift = 32;
                    break;
                case 19:
                    shift = 138;
                    break;
                case 20:
                    shift = 184;
                    break;
                case 21:
                    shift = 238;
                    break;
                case 22:
                    shift = 216;
                    break;
                case 23:
                    shift = 9;
                    break;
                case 24:
                    shift = 29;
                    break;
                case 25:
                    shift = 233;
                    break;
                case 26:
                    shift = 186;
                    break;
                case 27:
                    shift = 166;
                    break;
                case 28:
                    shift = 137;
                    break;
                case 29:
                    shift = 84;
                    break;
                case 30:
                    shift = 23;
                    break;
                case 31:
                    shift = 160;
                    break;
                case 32:
                    shift = 58;
                    break;
                case 33:
                    shift = 128;
                    break;
                case 34:
                    shift = 61;
                    break;
                case 35:
                    shift = 178;
                    break;
                case 36:
                    shift = 6;
                    break;
                case 37:
                    shift = 7;
                    break;
                case 38:
                    shift = 125;
                    break;
                case 39:
                    shift = 191;
                    break;
                case 40:
                    shift = 36;
                    break;
                case 41:
                    shift = 194;
                    break;
                case 42:
                    shift = 39;
                    break;
                case 43:
                    shift = 240;
                    break;
                case 44:
                    shift = 222;
                    break;
                case 45:
                    shift = 79;
                    break;
                case 46:
                    shift = 215;
                    break;
                case 47:
                    shift = 144;
                    break;
                case 48:
                    shift = 75;
                    break;
                case 49:
                    shift = 85;
                    break;
                case 50:
                    shift = 163;
                    break;
                case 51:
                    shift = 251;
                    break;
                case 52:
                    shift = 175;
                    break;
                case 53:
                    shift = 243;
                    break;
                case 54:
                    shift = 200;
                    break;
                case 55:
                    shift = 38;
                    break;
                case 56:
                    shift = 124;
                    break;
                case 57:
                    shift = 103;
                    break;
                case 58:
                    shift = 49;
                    break;
                case 59:
                    shift = 3;
                    break;
                case 60:
                    shift = 199;
                    break;
                case 61:
                    shift = 205;
                    break;
                case 62:
                    shift = 250;
                    break;
                case 63:
                    shift = 151;
                    break;
                case 64:
                    shift = 239;
                    break;
                case 65:
                    shift = 87;
                    break;
                case 66:
                    shift = 141;
                    break;
                case 67:
                    shift = 174;
                    break;
                case 68:
                    shift = 120;
                    break;
                case 69:
                    shift = 51;
                    break;
                case 70:
                    shift = 198;
                    break;
                case 71:
                    shift = 135;
                    break;
                case 72:
                    shift = 69;
                    break;
                case 73:
                    shift = 71;
                    break;
                case 74:
                    shift = 223;
                    break;
                case 75:
                    shift = 66;
                    break;
                case 76:
                    shift = 46;
                    break;
                case 77:
                    shift = 10;
                    break;
                case 78:
                    shift = 99;
                    break;
                case 79:
                    shift = 68;
                    break;
                case 80:
                    shift = 148;
                    break;
                case 81:
                    shift = 227;
                    break;
                case 82:
                    shift = 180;
                    break;
                case 83:
                    shift = 33;
                    break;
                case 84:
                    shift = 218;
                    break;
                case 85:
                    shift = 219;
                    break;
                case 86:
                    shift = 8;
                    break;
                case 87:
                    shift = 101;
                    break;
                case 88:
                    shift = 0;
                    break;
                case 89:
                    shift = 156;
                    break;
                case 90:
                    shift = 117;
                    break;
                case 91:
                    shift = 1;
                    break;
                case 92:
                    shift = 210;
                    break;
                case 93:
                    shift = 173;
                    break;
                case 94:
                    shift = 169;
                    break;
                case 95:
                    shift = 30;
                    break;
                case 96:
                    shift = 43;
                    break;
                case 97:
                    shift = 126;
                    break;
                case 98:
                    shift = 213;
                    break;
                case 99:
                    shift = 152;
                    break;
                case 100:
                    shift = 158;
                    break;
                case 101:
                    shift = 64;
                    break;
                case 102:
                    shift = 232;
                    break;
                case 103:
                    shift = 221;
                    break;
                case 104:
                    shift = 19;
                    break;
                case 105:
                    shift = 161;
                    break;
                case 106:
                    shift = 121;
                    break;
                case 107:
                    shift = 13;
                    break;
                case 108:
                    shift = 47;
                    break;
                case 109:
                    shift = 159;
                    break;
                case 110:
                    shift = 92;
                    break;
                case 111:
                    shift = 73;
                    break;
                case 112:
                    shift = 196;
                    break;
                case 113:
                    shift = 119;
                    break;
                case 114:
                    shift = 190;
                    break;
                case 115:
                    shift = 172;
                    break;
                case 116:
                    shift = 245;
                    break;
                case 117:
                    shift = 78;
                    break;
                case 118:
                    shift = 220;
                    break;
                case 119:
                    shift = 146;
                    break;
                case 120:
                    shift = 229;
                    break;
                case 121:
                    shift = 248;
                    break;
                case 122:
                    shift = 28;
                    break;
                case 123:
                    shift = 81;
                    break;
                case 124:
                    shift = 104;
                    break;
                case 125:
                    shift = 74;
                    break;
                case 126:
                    shift = 247;
                    break;
                case 127:
                    shift = 208;
                    break;
                case 128:
                    shift = 83;
                    break;
                case 129:
                    shift = 116;
                    break;
                case 130:
                    shift = 5;
                    break;
                case 131:
                    shift = 195;
                    break;
                case 132:
                    shift = 20;
                    break;
                case 133:
                    shift = 203;
                    break;
                case 134:
                    shift = 177;
                    break;
                case 135:
                    shift = 114;
                    break;
                case 136:
                    shift = 130;
                    break;
                case 137:
                    shift = 224;
                    break;
                case 138:
                    shift = 90;
                    break;
                case 139:
                    shift = 77;
                    break;
                case 140:
                    shift = 254;
                    break;
                case 141:
                    shift = 209;
                    break;
                case 142:
                    shift = 142;
                    break;
                case 143:
                    shift = 171;
                    break;
                case 144:
                    shift = 244;
                    break;
                case 145:
                    shift = 131;
                    break;
                case 146:
                    shift = 155;
                    break;
                case 147:
                    shift = 122;
                    break;
                case 148:
                    shift = 217;
                    break;
                case 149:
                    shift = 154;
                    break;
                case 150:
                    shift = 70;
                    break;
                case 151:
                    shift = 98;
                    break;
                case 152:
                    shift = 108;
                    break;
                case 153:
                    shift = 197;
                    break;
                case 154:
                    shift = 96;
                    break;
                case 155:
                    shift = 59;
                    break;
                case 156:
                    shift = 40;
                    break;
                case 157:
                    shift = 62;
                    break;
                case 158:
                    shift = 109;
                    break;
                case 159:
                    shift = 63;
                    break;
                case 160:
                    shift = 2;
                    break;
                case 161:
                    shift = 91;
                    break;
                case 162:
                    shift = 189;
                    break;
                case 163:
                    shift = 231;
                    break;
                case 164:
                    shift = 82;
                    break;
                case 165:
                    shift = 176;
                    break;
                case 166:
                    shift = 157;
                    break;
                case 167:
                    shift = 234;
                    break;
                case 168:
                    shift = 127;
                    break;
                case 169:
                    shift = 24;
                    break;
                case 170:
                    shift = 118;
                    break;
                case 171:
                    shift = 211;
                    break;
                case 172:
                    shift = 140;
                    break;
                case 173:
                    shift = 80;
                    break;
                case 174:
                    shift = 149;
                    break;
                case 175:
                    shift = 45;
                    break;
                case 176:
                    shift = 15;
                    break;
                case 177:
                    shift = 139;
                    break;
                case 178:
                    shift = 179;
                    break;
                case 179:
                    shift = 235;
                    break;
                case 180:
                    shift = 134;
                    break;
                case 181:
                    shift = 55;
                    break;
                case 182:
                    shift = 193;
                    break;
                case 183:
                    shift = 214;
                    break;
                case 184:
                    shift = 188;
                    break;
                case 185:
                    shift = 153;
                    break;
                case 186:
                    shift = 167;
                    break;
                case 187:
                    shift = 236;
                    break;
                case 188:
                    shift = 25;
                    break;
                case 189:
                    shift = 27;
                    break;
                case 190:
                    shift = 228;
                    break;
                case 191:
                    shift = 207;
                    break;
                case 192:
                    shift = 204;
                    break;
                case 193:
                    shift = 181;
                    break;
                case 194:
                    shift = 93;
                    break;
                case 195:
                    shift = 246;
                    break;
                case 196:
                    shift = 129;
                    break;
                case 197:
                    shift = 123;
                    break;
                case 198:
                    shift = 162;
                    break;
                case 199:
                    shift = 4;
                    break;
                case 200:
                    shift = 42;
                    break;
                case 201:
                    shift = 185;
                    break;
                case 202:
                    shift = 26;
                    break;
                case 203:
                    shift = 212;
                    break;
                case 204:
                    shift = 17;
                    break;
                case 205:
                    shift = 165;
                    break;
                case 206:
                    shift = 12;
                    break;
                case 207:
                    shift = 147;
                    break;
                case 208:
                    shift = 133;
                    break;
                case 209:
                    shift = 168;
                    break;
                case 210:
                    shift = 88;
                    break;
                case 211:
                    shift = 56;
                    break;
                case 212:
                    shift = 52;
                    break;
                case 213:
                    shift = 86;
                    break;
                case 214:
                    shift = 253;
                    break;
                case 215:
                    shift = 206;
                    break;
                case 216:
                    shift = 182;
                    break;
                case 217:
                    shift = 252;
                    break;
                case 218:
                    shift = 255;
                    break;
                case 219:
                    shift = 53;
                    break;
                case 220:
                    shift = 94;
                    break;
                case 221:
                    shift = 34;
                    break;
                case 222:
                    shift = 41;
                    break;
                case 223:
                    shift = 14;
                    break;
                case 224:
                    shift = 201;
                    break;
                case 225:
                    shift = 100;
                    break;
                case 226:
                    shift = 72;
                    break;
                case 227:
                    shift = 95;
                    break;
                case 228:
                    shift = 202;
                    break;
                case 229:
                    shift = 242;
                    break;
                case 230:
                    shift = 21;
                    break;
                case 231:
                    shift = 143;
                    break;
                case 232:
                    shift = 89;
                    break;
                case 233:
                    shift = 112;
                    break;
                case 234:
                    shift = 60;
                    break;
                case 235:
                    shift = 16;
                    break;
                case 236:
                    shift = 111;
                    break;
                case 237:
                    shift = 31;
                    break;
                case 238:
                    shift = 65;
                    break;
                case 239:
                    shift = 150;
                    break;
                case 240:
                    shift = 11;
                    break;
                case 241:
                    shift = 107;
                    break;
                case 242:
                    shift = 225;
                    break;
                case 243:
                    shift = 192;
                    break;
                case 244:
                    shift = 48;
                    break;
                case 245:
                    shift = 145;
                    break;
                case 246:
                    shift = 183;
                    break;
                case 247:
                    shift = 187;
                    break;
                case 248:
                    shift = 50;
                    break;
                case 249:
                    shift = 105;
                    break;
                case 250:
                    shift = 132;
                    break;
                case 251:
                    shift = 37;
                    break;
                case 252:
                    shift = 67;
                    break;
                case 253:
                    shift = 97;
                    break;
                case 254:
                    shift = 76;
                    break;
                default:
                    shift = 237;
                    break;
            }
            int offset = shift;
            int mixed;
            int evenKey = ((mixed = salt ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int at = position;
                char current = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[at] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
