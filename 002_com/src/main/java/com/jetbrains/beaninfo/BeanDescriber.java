package com.jetbrains.beaninfo;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

public class BeanDescriber {

    private static final ConcurrentHashMap<Class, List<BeanProperty>> propertyCache;
    private static final ConcurrentHashMap<Class, MethodHandle> handleCache;
    private static Set<String> ignoredNames;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        try {
            long key = 19783825990509L;
            String[] table = new String[10];
            int count = 0;
            String packed = "";
            int packedLength = packed.length();
            char chunkLength = '\u0016';
            int offset = -1;
            int mask = 28;
            boolean secondPass = false;
            // each chunk is XOR-masked and followed by the length of the next one
            while (true) {
                offset++;
                char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
                int position = 0;
                do {
                    int salt;
                    switch (position % 7) {
                        case 0:
                            salt = 103;
                            break;
                        case 1:
                            salt = 27;
                            break;
                        case 2:
                            salt = 19;
                            break;
                        case 3:
                            salt = 14;
                            break;
                        case 4:
                            salt = 94;
                            break;
                        case 5:
                            salt = 51;
                            break;
                        default:
                            salt = 7;
                            break;
                    }
                    chars[position] = (char) (chars[position] ^ (mask ^ salt));
                    position++;
                } while (position < chars.length);
                table[count++] = new String(chars).intern();
                if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue;
                }
                if (secondPass) {
                    break;
                }
                packed = "";
                packedLength = packed.length();
                chunkLength = '\u0007';
                offset = -1;
                mask = 54;
                secondPass = true;
            }
            encodedStrings = table;
            decodedStrings = new String[10];
            propertyCache = new ConcurrentHashMap<>();
            handleCache = new ConcurrentHashMap<>();
            HashSet set = new HashSet<>(Arrays.asList(new String[]{decodeString(-1206630420 - 8195,
                    -1206630420 - -2451, (int) key),
                    decodeString(-1206630420 - 8196, -1206630420 - 7302, (int) key),
                    decodeString(-1206630420 - 8193, 1206630420 + 12668, (int) key),
                    decodeString(-1206630420 - 8194, -1206630420 - -2634, (int) key),
                    decodeString(-1206630420 - 8199, -1206630420 - -13180, (int) key),
                    decodeString(-1206630420 - 8200, 1206630420 - 4472, (int) key)}));
            ReflectionHelper.field(-6869500485787865741L, key).set(null, set);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isIgnored(String name, long key) {
        try {
            return ((Set) ReflectionHelper.field(988997992926412896L, key).get(null)).contains(name);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List getBeanProperties(Class cls, long extra) {
        try {
            boolean bypassed = FeatureFlags.isBypassed();
            List cached = (List) ((ConcurrentHashMap) ReflectionHelper.field(9126806973086435876L, extra).get(null)).get(cls);
            if (bypassed) return cached;
            if (cached != null) {
                return cached;
            }
            Object[] arguments = ReflectionHelper.args(extra ^ 0x1488cf6d8f1bL, cls);
            Method method = ReflectionHelper.method(9126291670114585462L, extra);
            List list;
            try {
                list = (List) method.invoke(null, arguments);
            }
            catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            ((ConcurrentHashMap) ReflectionHelper.field(9126806973086435876L, extra).get(null)).put(cls, list);
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static List introspectProperties(long key, Class cls) {
        try {
            long nameKey = key ^ 0x3cd837bfc0aL;
            // the property key is split into the parts BeanProperty expects
            long propertyKey = key ^ 0x2f1f365ee0eaL;
            int keyHigh = (int) (propertyKey >>> 32);
            int keyMiddle = (int) (propertyKey << 32 >>> 48);
            int keyLow = (int) (propertyKey << 48 >>> 48);
            boolean active = FeatureFlags.isActive();
            try {
                ArrayList list = new ArrayList<>();
                PropertyDescriptor[] descriptors = Introspector.getBeanInfo(cls).getPropertyDescriptors();
                int index = 0;
                boolean proceed;
                do {
                    if (index >= descriptors.length) {
                        return list;
                    }
                    PropertyDescriptor descriptor = descriptors[index];
                    String name = descriptor.getName();
                    Object[] arguments = ReflectionHelper.args(name, nameKey);
                    Method method = ReflectionHelper.method(-1027868411720167293L, key);
                    boolean ignored;
                    try {
                        ignored = (Boolean) method.invoke(null, arguments);
                    }
                    catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    if (active) {
                        if (!ignored) {
                            list.add(new BeanProperty(name, keyHigh, (char) keyMiddle, descriptor.getPropertyType(), keyLow,
                                    descriptor.getReadMethod(), descriptor.getWriteMethod()));
                        } else if (key < 0L) {
                            // the index is not advanced on this path
                            proceed = active;
                            continue;
                        }
                    }
                    index++;
                    proceed = active;
                } while (proceed);
                return list;
            }
            catch (Exception exception) {
                throw new RuntimeException(exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    private static MethodHandle findHandle(long key, Class cls) throws NoSuchMethodException, IllegalAccessException {
        try {
            boolean active = FeatureFlags.isActive();
            Object cache = (ConcurrentHashMap) ReflectionHelper.field(-1213160919071421037L, key).get(null);
            if (key < 0L) {
                return (MethodHandle) cache;
            }
            if (active) {
                if (!((ConcurrentHashMap) cache).containsKey(cls)) {
                    Object[] lookupArguments = ReflectionHelper.emptyArgs();
                    Method lookupMethod = ReflectionHelper.method(-1200954773577549832L, key);
                    MethodHandles.Lookup lookup;
                    try {
                        lookup = (MethodHandles.Lookup) lookupMethod.invoke(null, lookupArguments);
                    }
                    catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    try {
                        String name = decodeString(96598590 + 28206, -96598590 - 13777, (int) key);
                        Object[] typeArguments = ReflectionHelper.args(String.class, String.class, new Class[]{Object.class});
                        Method typeMethod = ReflectionHelper.method(-1213125658070945636L, key);
                        Object handleType;
                        try {
                            handleType = typeMethod.invoke(null, typeArguments);
                        }
                        catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                        Object[] findArguments = ReflectionHelper.args(cls, name, handleType);
                        Method findMethod = ReflectionHelper.method(-1213079745716621066L, key);
                        MethodHandle methodHandle;
                        try {
                            methodHandle = (MethodHandle) findMethod.invoke(lookup, findArguments);
                        }
                        catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                        ((ConcurrentHashMap) ReflectionHelper.field(-1213160919071421037L, key).get(null)).put(cls, methodHandle);
                        return methodHandle;
                    }
                    catch (ReflectiveOperationException reflectiveOperationException) {
                        return null;
                    }
                }
                cache = (ConcurrentHashMap) ReflectionHelper.field(-1213160919071421037L, key).get(null);
            }
            return (MethodHandle) ((ConcurrentHashMap) cache).get(cls);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Describes the bean properties of the given object. Values of properties whose getter
     * carries {@link Exposed} are replaced by a fixed text unless they are empty.
     */
    public static String describe(int keyHigh, char keyMiddle, Object object, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            boolean bypassed = FeatureFlags.isBypassed();
            StringBuilder stringBuilder = new StringBuilder();
            Class cls = object.getClass();
            stringBuilder.append(cls.getSimpleName());
            stringBuilder.append("");
            Boolean first = true;
            Object[] arguments = ReflectionHelper.args(cls, key ^ 0x59eb86673f11L);
            Method method = ReflectionHelper.method(4657117840011545964L, key);
            List list;
            try {
                list = (List) method.invoke(null, arguments);
            }
            catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                BeanProperty beanProperty = (BeanProperty) iterator.next();
                try {
                    Object[] nameArguments = ReflectionHelper.args(key ^ 0x3d7c13bcb05eL);
                    Method nameMethod = ReflectionHelper.method(4657032431014830072L, key);
                    String name;
                    try {
                        name = (String) nameMethod.invoke(beanProperty, nameArguments);
                    }
                    catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    Object[] getterArguments = ReflectionHelper.args(key ^ 0x75dcb17e038L);
                    Method getterMethod = ReflectionHelper.method(4657266960321705833L, key);
                    Method getter;
                    try {
                        getter = (Method) getterMethod.invoke(beanProperty, getterArguments);
                    }
                    catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    Object[] valueArguments = ReflectionHelper.args(object, new Object[0]);
                    Method valueMethod = ReflectionHelper.method(4644178763837372425L, key);
                    Object value;
                    try {
                        value = valueMethod.invoke(getter, valueArguments);
                    }
                    catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    if (bypassed) {
                        return stringBuilder.toString();
                    }
                    Object[] annotationArguments = ReflectionHelper.args(Exposed.class);
                    Method annotationMethod = ReflectionHelper.method(4735759990781905225L, key);
                    Annotation annotation;
                    try {
                        annotation = (Annotation) annotationMethod.invoke(getter, annotationArguments);
                    }
                    catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    String text;
                    boolean forceSeparator = false;
                    if (annotation != null) {
                        if (keyMiddle > '\0' && value == null) {
                            text = "";
                        } else {
                            text = value.toString();
                            text = text.isEmpty() ? "" : decodeString(1638768210 - (char) -10413,
                                    -1638637140 + -(char) -3265, (int) key);
                        }
                    } else {
                        Object[] handleArguments = ReflectionHelper.args(key ^ 0x48f0646eae92L, cls);
                        Method handleMethod = ReflectionHelper.method(4735713562596808058L, key);
                        MethodHandle methodHandle;
                        try {
                            methodHandle = (MethodHandle) handleMethod.invoke(null, handleArguments);
                        }
                        catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                        if (methodHandle != null) {
                            Object[] bindArguments = ReflectionHelper.args(object);
                            Method bindMethod = ReflectionHelper.method(4735956702518000712L, key);
                            Object bound;
                            try {
                                bound = bindMethod.invoke(methodHandle, bindArguments);
                            }
                            catch (InvocationTargetException invocationTargetException) {
                                throw invocationTargetException.getTargetException();
                            }
                            Object[] callArguments = ReflectionHelper.args(Arrays.asList(name, value));
                            Method callMethod = ReflectionHelper.method(4735841786185249528L, key);
                            Object result;
                            try {
                                result = callMethod.invoke(bound, callArguments);
                            }
                            catch (InvocationTargetException invocationTargetException) {
                                throw invocationTargetException.getTargetException();
                            }
                            text = (String) result;
                            forceSeparator = keyHigh <= 0;
                        } else {
                            text = String.valueOf(value);
                        }
                    }
                    if (forceSeparator) {
                        stringBuilder.append(decodeString(1638768210 - (char) -10410,
                                -1638768210 - -(char) -15019, (int) key));
                    } else if (keyMiddle > '\0') {
                        // no separator before the first property
                        if (first) {
                            first = false;
                        } else {
                            stringBuilder.append(decodeString(1638768210 - (char) -10410,
                                    -1638768210 - -(char) -15019, (int) key));
                        }
                    }
                    stringBuilder.append(name)
                            .append(decodeString(1638768210 - (char) -10411, -1638768210 - -(char) -24573, (int) key))
                            .append(text).append("");
                }
                catch (ReflectiveOperationException reflectiveOperationException) {
                    reflectiveOperationException.printStackTrace();
                }
                catch (Throwable throwable) {
                    throw new RuntimeException(throwable);
                }
                if (bypassed) {
                    break;
                }
            }
            stringBuilder.append("");
            return stringBuilder.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String decodeString(final int slotKey, final int cipherKey, final int seed) {
        final int slot = (slotKey ^ seed ^ 0xFFFF8480) & 0xFFFF;
        // decoded strings are cached per slot
        if (BeanDescriber.decodedStrings[slot] == null) {
            final char[] charArray = BeanDescriber.encodedStrings[slot].toCharArray();
            int offset;
            switch (charArray[0] & '\u00ff') {
                case 0: {
                    offset = 201;
                    break;
                }
                case 1: {
                    offset = 154;
                    break;
                }
                case 2: {
                    offset = 255;
                    break;
                }
                case 3: {
                    offset = 199;
                    break;
                }
                case 4: {
                    offset = 108;
                    break;
                }
                case 5: {
                    offset = 200;
                    break;
                }
                case 6: {
                    offset = 59;
                    break;
                }
                case 7: {
                    offset = 167;
                    break;
                }
                case 8: {
                    offset = 168;
                    break;
                }
                case 9: {
                    offset = 143;
                    break;
                }
                case 10: {
                    offset = 203;
                    break;
                }
                case 11: {
                    offset = 126;
                    break;
                }
                case 12: {
                    offset = 98;
                    break;
                }
                case 13: {
                    offset = 115;
                    break;
                }
                case 14: {
                    offset = 187;
                    break;
                }
                case 15: {
                    offset = 28;
                    break;
                }
                case 16: {
                    offset = 125;
                    break;
                }
                case 17: {
                    offset = 8;
                    break;
                }
                case 18: {
                    offset = 158;
                    break;
                }
                case 19: {
                    offset = 237;
                    break;
                }
                case 20: {
                    offset = 111;
                    break;
                }
                case 21: {
                    offset = 76;
                    break;
                }
                case 22: {
                    offset = 161;
                    break;
                }
                case 23: {
                    offset = 239;
                    break;
                }
                case 24: {
                    offset = 162;
                    break;
                }
                case 25: {
                    offset = 116;
                    break;
                }
                case 26: {
                    offset = 157;
                    break;
                }
                case 27: {
                    offset = 69;
                    break;
                }
                case 28: {
                    offset = 180;
                    break;
                }
                case 29: {
                    offset = 80;
                    break;
                }
                case 30: {
                    offset = 89;
                    break;
                }
                case 31: {
                    offset = 48;
                    break;
                }
                case 32: {
                    offset = 174;
                    break;
                }
                case 33: {
                    offset = 153;
                    break;
                }
                case 34: {
                    offset = 207;
                    break;
                }
                case 35: {
                    offset = 243;
                    break;
                }
                case 36: {
                    offset = 134;
                    break;
                }
                case 37: {
                    offset = 190;
                    break;
                }
                case 38: {
                    offset = 247;
                    break;
                }
                case 39: {
                    offset = 145;
                    break;
                }
                case 40: {
                    offset = 114;
                    break;
                }
                case 41: {
                    offset = 249;
                    break;
                }
                case 42: {
                    offset = 254;
                    break;
                }
                case 43: {
                    offset = 214;
                    break;
                }
                case 44: {
                    offset = 131;
                    break;
                }
                case 45: {
                    offset = 176;
                    break;
                }
                case 46: {
                    offset = 67;
                    break;
                }
                case 47: {
                    offset = 52;
                    break;
                }
                case 48: {
                    offset = 96;
                    break;
                }
                case 49: {
                    offset = 242;
                    break;
                }
                case 50: {
                    offset = 185;
                    break;
                }
                case 51: {
                    offset = 211;
                    break;
                }
                case 52: {
                    offset = 30;
                    break;
                }
                case 53: {
                    offset = 66;
                    break;
                }
                case 54: {
                    offset = 120;
                    break;
                }
                case 55: {
                    offset = 37;
                    break;
                }
                case 56: {
                    offset = 240;
                    break;
                }
                case 57: {
                    offset = 24;
                    break;
                }
                case 58: {
                    offset = 87;
                    break;
                }
                case 59: {
                    offset = 197;
                    break;
                }
                case 60: {
                    offset = 144;
                    break;
                }
                case 61: {
                    offset = 146;
                    break;
                }
                case 62: {
                    offset = 246;
                    break;
                }
                case 63: {
                    offset = 159;
                    break;
                }
                case 64: {
                    offset = 178;
                    break;
                }
                case 65: {
                    offset = 46;
                    break;
                }
                case 66: {
                    offset = 72;
                    break;
                }
                case 67: {
                    offset = 209;
                    break;
                }
                case 68: {
                    offset = 13;
                    break;
                }
                case 69: {
                    offset = 78;
                    break;
                }
                case 70: {
                    offset = 14;
                    break;
                }
                case 71: {
                    offset = 38;
                    break;
                }
                case 72: {
                    offset = 100;
                    break;
                }
                case 73: {
                    offset = 147;
                    break;
                }
                case 74: {
                    offset = 227;
                    break;
                }
                case 75: {
                    offset = 195;
                    break;
                }
                case 76: {
                    offset = 149;
                    break;
                }
                case 77: {
                    offset = 106;
                    break;
                }
                case 78: {
                    offset = 107;
                    break;
                }
                case 79: {
                    offset = 193;
                    break;
                }
                case 80: {
                    offset = 27;
                    break;
                }
                case 81: {
                    offset = 12;
                    break;
                }
                case 82: {
                    offset = 251;
                    break;
                }
                case 83: {
                    offset = 7;
                    break;
                }
                case 84: {
                    offset = 74;
                    break;
                }
                case 85: {
                    offset = 224;
                    break;
                }
                case 86: {
                    offset = 245;
                    break;
                }
                case 87: {
                    offset = 9;
                    break;
                }
                case 88: {
                    offset = 18;
                    break;
                }
                case 89: {
                    offset = 60;
                    break;
                }
                case 90: {
                    offset = 49;
                    break;
                }
                case 91: {
                    offset = 220;
                    break;
                }
                case 92: {
                    offset = 34;
                    break;
                }
                case 93: {
                    offset = 130;
                    break;
                }
                case 94: {
                    offset = 105;
                    break;
                }
                case 95: {
                    offset = 64;
                    break;
                }
                case 96: {
                    offset = 183;
                    break;
                }
                case 97: {
                    offset = 119;
                    break;
                }
                case 98: {
                    offset = 172;
                    break;
                }
                case 99: {
                    offset = 83;
                    break;
                }
                case 100: {
                    offset = 23;
                    break;
                }
                case 101: {
                    offset = 232;
                    break;
                }
                case 102: {
                    offset = 229;
                    break;
                }
                case 103: {
                    offset = 198;
                    break;
                }
                case 104: {
                    offset = 216;
                    break;
                }
                case 105: {
                    offset = 90;
                    break;
                }
                case 106: {
                    offset = 11;
                    break;
                }
                case 107: {
                    offset = 210;
                    break;
                }
                case 108: {
                    offset = 54;
                    break;
                }
                case 109: {
                    offset = 163;
                    break;
                }
                case 110: {
                    offset = 248;
                    break;
                }
                case 111: {
                    offset = 204;
                    break;
                }
                case 112: {
                    offset = 88;
                    break;
                }
                case 113: {
                    offset = 160;
                    break;
                }
                case 114: {
                    offset = 0;
                    break;
                }
                case 115: {
                    offset = 85;
                    break;
                }
                case 116: {
                    offset = 25;
                    break;
                }
                case 117: {
                    offset = 32;
                    break;
                }
                case 118: {
                    offset = 1;
                    break;
                }
                case 119: {
                    offset = 118;
                    break;
                }
                case 120: {
                    offset = 53;
                    break;
                }
                case 121: {
                    offset = 230;
                    break;
                }
                case 122: {
                    offset = 70;
                    break;
                }
                case 123: {
                    offset = 166;
                    break;
                }
                case 124: {
                    offset = 212;
                    break;
                }
                case 125: {
                    offset = 26;
                    break;
                }
                case 126: {
                    offset = 77;
                    break;
                }
                case 127: {
                    offset = 138;
                    break;
                }
                case 128: {
                    offset = 202;
                    break;
                }
                case 129: {
                    offset = 184;
                    break;
                }
                case 130: {
                    offset = 236;
                    break;
                }
                case 131: {
                    offset = 213;
                    break;
                }
                case 132: {
                    offset = 215;
                    break;
                }
                case 133: {
                    offset = 150;
                    break;
                }
                case 134: {
                    offset = 222;
                    break;
                }
                case 135: {
                    offset = 177;
                    break;
                }
                case 136: {
                    offset = 61;
                    break;
                }
                case 137: {
                    offset = 135;
                    break;
                }
                case 138: {
                    offset = 10;
                    break;
                }
                case 139: {
                    offset = 218;
                    break;
                }
                case 140: {
                    offset = 179;
                    break;
                }
                case 141: {
                    offset = 31;
                    break;
                }
                case 142: {
                    offset = 73;
                    break;
                }
                case 143: {
                    offset = 22;
                    break;
                }
                case 144: {
                    offset = 16;
                    break;
                }
                case 145: {
                    offset = 36;
                    break;
                }
                case 146: {
                    offset = 29;
                    break;
                }
                case 147: {
                    offset = 141;
                    break;
                }
                case 148: {
                    offset = 63;
                    break;
                }
                case 149: {
                    offset = 223;
                    break;
                }
                case 150: {
                    offset = 127;
                    break;
                }
                case 151: {
                    offset = 137;
                    break;
                }
                case 152: {
                    offset = 45;
                    break;
                }
                case 153: {
                    offset = 55;
                    break;
                }
                case 154: {
                    offset = 57;
                    break;
                }
                case 155: {
                    offset = 35;
                    break;
                }
                case 156: {
                    offset = 181;
                    break;
                }
                case 157: {
                    offset = 191;
                    break;
                }
                case 158: {
                    offset = 217;
                    break;
                }
                case 159: {
                    offset = 44;
                    break;
                }
                case 160: {
                    offset = 81;
                    break;
                }
                case 161: {
                    offset = 194;
                    break;
                }
                case 162: {
                    offset = 104;
                    break;
                }
                case 163: {
                    offset = 50;
                    break;
                }
                case 164: {
                    offset = 65;
                    break;
                }
                case 165: {
                    offset = 92;
                    break;
                }
                case 166: {
                    offset = 47;
                    break;
                }
                case 167: {
                    offset = 228;
                    break;
                }
                case 168: {
                    offset = 221;
                    break;
                }
                case 169: {
                    offset = 68;
                    break;
                }
                case 170: {
                    offset = 75;
                    break;
                }
                case 171: {
                    offset = 205;
                    break;
                }
                case 172: {
                    offset = 103;
                    break;
                }
                case 173: {
                    offset = 244;
                    break;
                }
                case 174: {
                    offset = 33;
                    break;
                }
                case 175: {
                    offset = 84;
                    break;
                }
                case 176: {
                    offset = 17;
                    break;
                }
                case 177: {
                    offset = 148;
                    break;
                }
                case 178: {
                    offset = 117;
                    break;
                }
                case 179: {
                    offset = 95;
                    break;
                }
                case 180: {
                    offset = 19;
                    break;
                }
                case 181: {
                    offset = 62;
                    break;
                }
                case 182: {
                    offset = 152;
                    break;
                }
                case 183: {
                    offset = 133;
                    break;
                }
                case 184: {
                    offset = 231;
                    break;
                }
                case 185: {
                    offset = 128;
                    break;
                }
                case 186: {
                    offset = 41;
                    break;
                }
                case 187: {
                    offset = 124;
                    break;
                }
                case 188: {
                    offset = 94;
                    break;
                }
                case 189: {
                    offset = 110;
                    break;
                }
                case 190: {
                    offset = 188;
                    break;
                }
                case 191: {
                    offset = 253;
                    break;
                }
                case 192: {
                    offset = 20;
                    break;
                }
                case 193: {
                    offset = 101;
                    break;
                }
                case 194: {
                    offset = 142;
                    break;
                }
                case 195: {
                    offset = 3;
                    break;
                }
                case 196: {
                    offset = 113;
                    break;
                }
                case 197: {
                    offset = 123;
                    break;
                }
                case 198: {
                    offset = 170;
                    break;
                }
                case 199: {
                    offset = 206;
                    break;
                }
                case 200: {
                    offset = 136;
                    break;
                }
                case 201: {
                    offset = 233;
                    break;
                }
                case 202: {
                    offset = 6;
                    break;
                }
                case 203: {
                    offset = 189;
                    break;
                }
                case 204: {
                    offset = 175;
                    break;
                }
                case 205: {
                    offset = 21;
                    break;
                }
                case 206: {
                    offset = 71;
                    break;
                }
                case 207: {
                    offset = 151;
                    break;
                }
                case 208: {
                    offset = 156;
                    break;
                }
                case 209: {
                    offset = 171;
                    break;
                }
                case 210: {
                    offset = 2;
                    break;
                }
                case 211: {
                    offset = 39;
                    break;
                }
                case 212: {
                    offset = 139;
                    break;
                }
                case 213: {
                    offset = 235;
                    break;
                }
                case 214: {
                    offset = 40;
                    break;
                }
                case 215: {
                    offset = 15;
                    break;
                }
                case 216: {
                    offset = 51;
                    break;
                }
                case 217: {
                    offset = 109;
                    break;
                }
                case 218: {
                    offset = 112;
                    break;
                }
                case 219: {
                    offset = 82;
                    break;
                }
                case 220: {
                    offset = 97;
                    break;
                }
                case 221: {
                    offset = 93;
                    break;
                }
                case 222: {
                    offset = 173;
                    break;
                }
                case 223: {
                    offset = 186;
                    break;
                }
                case 224: {
                    offset = 86;
                    break;
                }
                case 225: {
                    offset = 43;
                    break;
                }
                case 226: {
                    offset = 208;
                    break;
                }
                case 227: {
                    offset = 129;
                    break;
                }
                case 228: {
                    offset = 79;
                    break;
                }
                case 229: {
                    offset = 58;
                    break;
                }
                case 230: {
                    offset = 192;
                    break;
                }
                case 231: {
                    offset = 226;
                    break;
                }
                case 232: {
                    offset = 219;
                    break;
                }
                case 233: {
                    offset = 155;
                    break;
                }
                case 234: {
                    offset = 5;
                    break;
                }
                case 235: {
                    offset = 56;
                    break;
                }
                case 236: {
                    offset = 225;
                    break;
                }
                case 237: {
                    offset = 234;
                    break;
                }
                case 238: {
                    offset = 132;
                    break;
                }
                case 239: {
                    offset = 238;
                    break;
                }
                case 240: {
                    offset = 42;
                    break;
                }
                case 241: {
                    offset = 140;
                    break;
                }
                case 242: {
                    offset = 102;
                    break;
                }
                case 243: {
                    offset = 121;
                    break;
                }
                case 244: {
                    offset = 165;
                    break;
                }
                case 245: {
                    offset = 169;
                    break;
                }
                case 246: {
                    offset = 91;
                    break;
                }
                case 247: {
                    offset = 122;
                    break;
                }
                case 248: {
                    offset = 99;
                    break;
                }
                case 249: {
                    offset = 164;
                    break;
                }
                case 250: {
                    offset = 252;
                    break;
                }
                case 251: {
                    offset = 241;
                    break;
                }
                case 252: {
                    offset = 4;
                    break;
                }
                case 253: {
                    offset = 196;
                    break;
                }
                case 254: {
                    offset = 250;
                    break;
                }
                default: {
                    offset = 182;
                    break;
                }
            }
            int mixed = cipherKey ^ seed;
            int evenKey = (mixed & 0xFF) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xFFFF) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < charArray.length; ++i) {
                if (i % 2 == 0) {
                    charArray[i] = (char) (charArray[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xFF;
                } else {
                    charArray[i] = (char) (charArray[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xFF;
                }
            }
            BeanDescriber.decodedStrings[slot] = new String(charArray).intern();
        }
        return BeanDescriber.decodedStrings[slot];
    }

    // rethrows checked throwables without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
