package com.jetbrains.codeWithMe.certpath;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JoinLinkParser {

    private static final String EMPTY = "";
    private static final CertChainValidator defaultDecoder;
    private static final CertChainValidator defaultEncoder;

    private static final Function<Map<String, JsonElement>, String> protocolKey;
    private static final Function<Map<String, JsonElement>, String> hostKey;
    private static final Function<Map<String, JsonElement>, String> portKey;
    private static final Function<Map<String, JsonElement>, String> userKey;
    private static final Function<Map<String, JsonElement>, String> tokenKey;
    private static final Function<Map<String, JsonElement>, Boolean> enabledKey;
    private static final Function<Map<String, JsonElement>, String> nameKey;
    private static final Function<Map<String, JsonElement>, String> titleKey;
    private static final Function<Map<String, JsonElement>, Integer> countKey;
    private static final Function<Map<String, JsonElement>, Boolean> activeKey;
    private static final Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> itemsKey;
    private static final Function<Map<String, JsonElement>, String> typeKey;
    private static final Function<Map<String, JsonElement>, LocalDate> startDateKey;
    private static final Function<Map<String, JsonElement>, LocalDate> endDateKey;
    private static final Function<Map<String, JsonElement>, Boolean> flagKey;
    private static final Function<Map<String, JsonElement>, Map<String, JsonElement>> payloadKey;
    private static final Function<Map<String, JsonElement>, String> codeKey;
    private static final Function<Map<String, JsonElement>, String> secretKey;
    private static final Function<Map<String, JsonElement>, String> versionKey;

    private final String link;
    private final Map<String, JsonElement> root;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        try {
            long seed = 86478158095860L;
            // Unpacks the two encrypted string packs into the table read by decodeString
            String[] strings = new String[24];
            int count = 0;
            String packed = "";
            int packedLength = "".length();
            char segmentLength = '\u0015';
            int packKey = 88;
            boolean lastPack = false;
            int position = -1;
            while (true) {
                position++;
                char[] chars = packed.substring(position, position + segmentLength).toCharArray();
                int index = 0;
                do {
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 17;
                            break;
                        case 1:
                            key = 39;
                            break;
                        case 2:
                            key = 3;
                            break;
                        case 3:
                            key = 108;
                            break;
                        case 4:
                            key = 14;
                            break;
                        case 5:
                            key = 28;
                            break;
                        default:
                            key = 123;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (packKey ^ key));
                    index++;
                } while (index < chars.length);
                strings[count++] = new String(chars).intern();
                if ((position += segmentLength) < packedLength) {
                    // the next segment's length is stored in front of it
                    segmentLength = packed.charAt(position);
                    continue;
                }
                if (lastPack) {
                    break;
                }
                packed = "";
                packedLength = "".length();
                segmentLength = '\u000b';
                position = -1;
                packKey = 15;
                lastPack = true;
            }
            encodedStrings = strings;
            decodedStrings = new String[24];

            // Members are resolved reflectively by key
            Object[] args = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.method(-1836720273489692806L, seed);
            Object result;
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            defaultDecoder = (CertChainValidator) result;

            args = ReflectionHelper.noArgs();
            method = ReflectionHelper.method(-1836549867702102039L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            defaultEncoder = (CertChainValidator) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16019, 1008452580 - (char) -31846, (int) seed));
            method = ReflectionHelper.method(-1836767394235911452L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            protocolKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16018, 1008452580 - (char) -25476, (int) seed));
            method = ReflectionHelper.method(-1836767394235911452L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            hostKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16021, -1008452580 - -30769, (int) seed));
            method = ReflectionHelper.method(-1836767394235911452L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            portKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16020, -1008452580 - -(char) -32449, (int) seed));
            method = ReflectionHelper.method(-1836767394235911452L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            userKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16023, -1008452580 - -(char) -30483, (int) seed));
            method = ReflectionHelper.method(-1836767394235911452L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            tokenKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16022, 1008452580 - (char) -29566, (int) seed));
            method = ReflectionHelper.method(-1836575119965830437L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            enabledKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16025, 1008452580 - 18999, (int) seed));
            method = ReflectionHelper.method(-1836767394235911452L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            nameKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16024, -1008452580 - -(char) -31786, (int) seed));
            method = ReflectionHelper.method(-1836767394235911452L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            titleKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16027, 1008452580 - (char) -30883, (int) seed));
            method = ReflectionHelper.method(-1836365203014812171L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            countKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16026, 1008452580 - (char) -22528, (int) seed));
            method = ReflectionHelper.method(-1836575119965830437L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            activeKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -15997, 1008452580 - 18313, (int) seed));
            method = ReflectionHelper.method(-1836413790789121690L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            itemsKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -15996, 1008452580 - 19060, (int) seed));
            method = ReflectionHelper.method(-1836767394235911452L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            typeKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -15999, -1008452580 - -(char) -22608, (int) seed));
            method = ReflectionHelper.method(-1834012817560792571L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            startDateKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -15998, -1008452580 - -25736, (int) seed));
            method = ReflectionHelper.method(-1834012817560792571L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            endDateKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16001, 1008452580 - 32360, (int) seed));
            method = ReflectionHelper.method(-1836575119965830437L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            flagKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16000, 1008452580 - (char) -25002, (int) seed),
                    (Function<JsonElement, Map>) element -> {
                        boolean skipChecks = CertPathResult.checksSkipped();
                        if (!skipChecks && !(element instanceof JsonObject)) {
                            return Collections.emptyMap();
                        }
                        return (JsonObject) element;
                    });
            method = ReflectionHelper.method(-1836684831616339365L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            payloadKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16017, 1008452580 - (char) -27408, (int) seed));
            method = ReflectionHelper.method(-1836767394235911452L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            codeKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16003, -1008452580 - -(char) -21292, (int) seed));
            method = ReflectionHelper.method(-1836767394235911452L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            secretKey = (Function) result;

            args = ReflectionHelper.args(decodeString(1008452580 - (char) -16002, 1008452580 - (char) -30331, (int) seed));
            method = ReflectionHelper.method(-1836767394235911452L, seed);
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            versionKey = (Function) result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public JoinLinkParser(String link) throws Exception {
        this(link, false);
    }

    public JoinLinkParser(String link, boolean strict) throws Exception {
        try {
            long seed = 30812055939457L;
            boolean skipChecks = CertPathResult.checksSkipped();
            this.link = link;
            String[] parts = link.split("");
            if (parts.length != 4) {
                throw new CertValidationException(decodeString(39452070 - 12194, 39452070 - 1595, (int) seed));
            }
            Object[] args = ReflectionHelper.args(parts[1], parts[2], parts[3], strict);
            Method method = ReflectionHelper.method(3093948896810005937L, seed);
            String payload;
            try {
                payload = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JsonElement je = Json.Default.parseToJsonElement(payload);
            boolean valid = je instanceof JsonObject;
            if (skipChecks) {
                this.root = null;
            } else {
                if (!valid) {
                    throw new CertValidationException(decodeString(39452070 - 12193, -39452070 - -5017, (int) seed));
                }
                this.root = (JsonObject) je;
                Object[] noArgs = ReflectionHelper.noArgs();
                Method protocolMethod = ReflectionHelper.method(3093415499547891841L, seed);
                String protocol;
                try {
                    protocol = (String) protocolMethod.invoke(this, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                valid = parts[0].equals(protocol);
            }
            if (!valid) {
                throw new CertValidationException(decodeString(39452070 - 12192, -39452070 - -1091, (int) seed));
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static JoinLinkParser findMatching(String link, Iterable<String> certEntryNames) {
        try {
            long seed = 24109678263576L;
            boolean checksEnabled = CertPathResult.checksEnabled();
            try {
                if (link != null) {
                    Object[] args = ReflectionHelper.args(certEntryNames, new HashSet());
                    Method method = ReflectionHelper.method(-110515713051898506L, seed);
                    Object result;
                    try {
                        result = method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    HashSet names = (HashSet) result;
                    if (!names.isEmpty()) {
                        JoinLinkParser parsed = new JoinLinkParser(link);
                        Object[] noArgs = ReflectionHelper.noArgs();
                        Method itemsMethod = ReflectionHelper.method(-110461142717708701L, seed);
                        Iterable items;
                        try {
                            items = (Iterable) itemsMethod.invoke(parsed, noArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            String name = (String) iterator.next();
                            if (!checksEnabled) {
                                return null;
                            }
                            if (names.contains(name)) {
                                return parsed;
                            }
                        }
                        return null;
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /** {@link JoinLinkParser#link} */
    public String getLink() {
        try {
            return (String) ReflectionHelper.field(3413135874405187357L, 54479632149554L).get(this);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public String getProtocol() {
        try {
            long seed = 25043774374206L;
            return (String) ((Function) ReflectionHelper.field(-9057298224757136977L, seed).get(null))
                    .apply((Map) ReflectionHelper.field(-9057185916807450923L, seed).get(this));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public String getHost() {
        try {
            long seed = 47579150757973L;
            return (String) ((Function) ReflectionHelper.field(3685522488576838284L, seed).get(null))
                    .apply((Map) ReflectionHelper.field(3685445218420842430L, seed).get(this));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public String getPort() {
        try {
            long seed = 139040653447975L;
            return (String) ((Function) ReflectionHelper.field(1177592054688672021L, seed).get(null))
                    .apply((Map) ReflectionHelper.field(1177411851944852684L, seed).get(this));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public String getUser() {
        try {
            long seed = 87205107311381L;
            return (String) ((Function) ReflectionHelper.field(-6889280770852710993L, seed).get(null))
                    .apply((Map) ReflectionHelper.field(-6889046231600706306L, seed).get(this));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public String getToken() {
        try {
            long seed = 32379103118921L;
            return (String) ((Function) ReflectionHelper.field(-8847193080969554946L, seed).get(null))
                    .apply((Map) ReflectionHelper.field(-8846931341565793886L, seed).get(this));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public boolean isActive() {
        try {
            long seed = 937170133425L;
            return Boolean.TRUE.equals(((Function) ReflectionHelper.field(7115869505624390191L, seed).get(null))
                    .apply((Map) ReflectionHelper.field(7116109046221016666L, seed).get(this)));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public boolean isPublic() {
        try {
            long seed = 49415018389678L;
            return Boolean.TRUE.equals(((Function) ReflectionHelper.field(2585051987480942512L, seed).get(null))
                    .apply((Map) ReflectionHelper.field(2584594851800403781L, seed).get(this)));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public String getName() {
        try {
            long seed = 48111696748492L;
            return (String) ((Function) ReflectionHelper.field(2071157011276229112L, seed).get(null))
                    .apply((Map) ReflectionHelper.field(2070622710074699815L, seed).get(this));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public String getTitle() {
        try {
            long seed = 109333965635505L;
            return (String) ((Function) ReflectionHelper.field(-233274686161067844L, seed).get(null))
                    .apply((Map) ReflectionHelper.field(-233874008965312422L, seed).get(this));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public int getCount() {
        try {
            long seed = 111503698087176L;
            boolean skipChecks = CertPathResult.checksSkipped();
            Integer countValue = (Integer) ((Function) ReflectionHelper.field(-3568262395444955002L, seed).get(null))
                    .apply((Map) ReflectionHelper.field(-3569073246532590877L, seed).get(this));
            if (!skipChecks && countValue == null) {
                return 0;
            }
            return countValue;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @NotNull
    public Iterable<String> getItems() {
        try {
            long seed = 64369756002170L;
            Object[] args = ReflectionHelper.args(
                    (Iterable) ((Function) ReflectionHelper.field(-3168060480743797274L, seed).get(null))
                            .apply((Map) ReflectionHelper.field(-3167643345619830639L, seed).get(this)),
                    ReflectionHelper.field(-3167969455810804667L, seed).get(null));
            Method method = ReflectionHelper.method(-3167912851614768845L, seed);
            Object mapped;
            try {
                mapped = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = ReflectionHelper.args(mapped, (Predicate<String>) Objects::nonNull);
            Method filterMethod = ReflectionHelper.method(-3167832069417320409L, seed);
            try {
                return (Iterable) filterMethod.invoke(null, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public LocalDate getDate(String fieldName) {
        try {
            long seed = 33802960481340L;
            Function extractor = (Function) ReflectionHelper.field(-5814181863538552410L, seed).get(null);
            Object[] args = ReflectionHelper.args(fieldName);
            Method method = ReflectionHelper.method(-5816354278051804504L, seed);
            Map entry;
            try {
                entry = (Map) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (LocalDate) extractor.apply(entry);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public LocalDate getExpiry(String fieldName) {
        try {
            long seed = 32722546928763L;
            Function extractor = (Function) ReflectionHelper.field(3391056443760666218L, seed).get(null);
            Object[] args = ReflectionHelper.args(fieldName);
            Method method = ReflectionHelper.method(3390977307691485935L, seed);
            Map entry;
            try {
                entry = (Map) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (LocalDate) extractor.apply(entry);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public boolean isFlagSet(String fieldName) {
        try {
            long seed = 11988621788860L;
            Boolean expected = Boolean.TRUE;
            Function extractor = (Function) ReflectionHelper.field(416746150792077788L, seed).get(null);
            Object[] args = ReflectionHelper.args(fieldName);
            Method method = ReflectionHelper.method(416649763885064232L, seed);
            Map entry;
            try {
                entry = (Map) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return expected.equals(extractor.apply(entry));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public boolean isExpired(String entryName) {
        try {
            long seed = 55176382338991L;
            boolean skipChecks = CertPathResult.checksSkipped();
            Object[] args = ReflectionHelper.args(entryName);
            Method method = ReflectionHelper.method(6114485356411679035L, seed);
            Map entry;
            try {
                entry = (Map) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object value;
            if (skipChecks) {
                value = entry;
            } else {
                if (entry.isEmpty()) {
                    return true;
                }
                value = ((Function) ReflectionHelper.field(6114582290929884606L, seed).get(null)).apply(entry);
            }
            LocalDate expiry = (LocalDate) value;
            LocalDate now;
            if (skipChecks) {
                now = expiry;
            } else {
                if (expiry == null) {
                    return false;
                }
                now = LocalDate.now();
            }
            boolean expired = expiry.isBefore(now);
            if (!skipChecks) {
                if (!expired) {
                    return false;
                }
                // past the date: still valid during the grace days
                Object[] noArgs = ReflectionHelper.noArgs();
                Method graceMethod = ReflectionHelper.method(6114721614969443885L, seed);
                int graceDays;
                try {
                    graceDays = (Integer) graceMethod.invoke(this, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                expired = expiry.plusDays(1 + graceDays).isBefore(now);
            }
            return expired;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public int getIntValue(String name) {
        try {
            long seed = 73766877457829L;
            boolean skipChecks = CertPathResult.checksSkipped();
            try {
                Object[] args = ReflectionHelper.args(name,
                        decodeString(-814206840 - -(char) -9829, -814206840 - -(char) -10642, (int) seed));
                Method method = ReflectionHelper.method(-1237610446081668674L, seed);
                String value;
                try {
                    value = (String) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!skipChecks && value == null) {
                    return -1;
                }
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return -1;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public Boolean getBooleanValue(String name) {
        try {
            long seed = 25412641816055L;
            boolean skipChecks = CertPathResult.checksSkipped();
            Object[] args = ReflectionHelper.args(name);
            Method method = ReflectionHelper.method(-107205427985818781L, seed);
            Map entry;
            try {
                entry = (Map) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Map payload = (Map) ((Function) ReflectionHelper.field(-107514871364290875L, seed).get(null)).apply(entry);
            String boolValue = (String) ((Function) ReflectionHelper.field(-107420015427053507L, seed).get(null))
                    .apply(payload);
            if (!skipChecks && boolValue == null) {
                return null;
            }
            return Boolean.parseBoolean(boolValue);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public String getStringValue(String name) {
        try {
            long seed = 90112317693211L;
            Object[] args = ReflectionHelper.args(name);
            Method method = ReflectionHelper.method(-7030286337144374385L, seed);
            Map entry;
            try {
                entry = (Map) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Map payload = (Map) ((Function) ReflectionHelper.field(-7030610347760216535L, seed).get(null)).apply(entry);
            return (String) ((Function) ReflectionHelper.field(-7030405289738819865L, seed).get(null)).apply(payload);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public String resolve(String name, String defaultName) {
        try {
            long seed = 66084385699785L;
            boolean skipChecks = CertPathResult.checksSkipped();
            Function extractor;
            String fieldName = decodeString(-2018871210 - 10254, -2018871210 - -1139, (int) seed);
            if (!skipChecks && fieldName.equals(defaultName)) {
                extractor = (Function) ReflectionHelper.field(-5423186579995642603L, seed).get(null);
            } else {
                if (!skipChecks) {
                    fieldName = defaultName;
                }
                Object[] args = ReflectionHelper.args(fieldName);
                Method method = ReflectionHelper.method(-5422598427383095079L, seed);
                try {
                    extractor = (Function) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Function payloadExtractor = (Function) ReflectionHelper.field(-5423410588465545989L, seed).get(null);
            Object[] args = ReflectionHelper.args(name);
            Method method = ReflectionHelper.method(-5423167116528316067L, seed);
            Map entry;
            try {
                entry = (Map) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (String) extractor.apply((Map) payloadExtractor.apply(entry));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @NotNull
    private Map<String, JsonElement> findEntry(String name) {
        try {
            long seed = 62431807518584L;
            boolean checksEnabled = CertPathResult.checksEnabled();
            Iterator iterator = ((Iterable) ((Function) ReflectionHelper.field(-5473338627514339868L, seed).get(null))
                    .apply((Map) ReflectionHelper.field(-5474046819212830573L, seed).get(this))).iterator();
            while (iterator.hasNext()) {
                Map entry = (Map) iterator.next();
                if (!checksEnabled) {
                    return entry;
                }
                if (name.equals(((Function) ReflectionHelper.field(-5473247027081419705L, seed).get(null))
                        .apply(entry))) {
                    return entry;
                }
            }
            return Collections.emptyMap();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Verifies the signature over the token and returns the token as text
    private static String decrypt(String token, String data, String code, boolean useEncriptor) throws Exception {
        try {
            long seed = 89763965511800L;
            boolean skipChecks = CertPathResult.checksSkipped();
            AeadSealedByKey verifier = new AeadSealedByKey();
            CertChainValidator validator;
            if (useEncriptor) {
                validator = (CertChainValidator) ReflectionHelper.field(3104419530869839165L, seed).get(null);
                if (skipChecks) {
                    validator = (CertChainValidator) ReflectionHelper.field(3104633116970575571L, seed).get(null);
                }
            } else {
                validator = (CertChainValidator) ReflectionHelper.field(3104633116970575571L, seed).get(null);
            }
            Object[] args = ReflectionHelper.args(code);
            Method method = ReflectionHelper.method(3104581773307511818L, seed);
            byte[] codeBytes;
            try {
                codeBytes = (byte[]) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionHelper.args(codeBytes, Collections.emptySet(), false);
            method = ReflectionHelper.method(3073979607331347616L, seed);
            CertPathResult certResult;
            try {
                certResult = (CertPathResult) method.invoke(validator, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionHelper.noArgs();
            method = ReflectionHelper.method(3073917073022692070L, seed);
            Object certificate;
            try {
                certificate = method.invoke(certResult, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionHelper.noArgs();
            method = ReflectionHelper.method(3126555963618993551L, seed);
            Object publicKey;
            try {
                publicKey = method.invoke(certificate, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionHelper.args(publicKey);
            method = ReflectionHelper.method(3104792654397480236L, seed);
            try {
                method.invoke(verifier, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionHelper.args(token);
            method = ReflectionHelper.method(3104581773307511818L, seed);
            byte[] tokenBytes;
            try {
                tokenBytes = (byte[]) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionHelper.args(tokenBytes, 0, tokenBytes.length);
            method = ReflectionHelper.method(3104691747254739446L, seed);
            try {
                method.invoke(verifier, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionHelper.args(data);
            method = ReflectionHelper.method(3104581773307511818L, seed);
            byte[] dataBytes;
            try {
                dataBytes = (byte[]) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionHelper.args(dataBytes);
            method = ReflectionHelper.method(3104894324439629709L, seed);
            boolean verified;
            try {
                verified = (Boolean) method.invoke(verifier, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (verified) {
                return new String(tokenBytes, StandardCharsets.UTF_8);
            }
            throw new CertValidationException(decodeString(851037510 - (char) -690, -851037510 - -(char) -8540, (int) seed));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static Function<Map<String, JsonElement>, Integer> intExtractor(String fieldName) {
        try {
            long seed = 25608834737500L;
            Object[] args = ReflectionHelper.args(fieldName, (Function<JsonElement, Integer>) element -> {
                boolean checksEnabled = CertPathResult.checksEnabled();
                if (checksEnabled && !(element instanceof JsonPrimitive)) {
                    return null;
                }
                JsonPrimitive primitive = (JsonPrimitive) element;
                int value = primitive.isString() ? 1 : 0;
                if (checksEnabled) {
                    if (value != 0) {
                        return null;
                    }
                    try {
                        value = Integer.parseInt(primitive.getContent());
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
                return value;
            });
            Method method = ReflectionHelper.method(7361856022449976051L, seed);
            try {
                return (Function) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static Function<Map<String, JsonElement>, String> stringExtractor(String fieldName) {
        try {
            long seed = 117609395979887L;
            Object[] args = ReflectionHelper.args(fieldName, (Function<JsonElement, String>) element -> {
                boolean skipChecks = CertPathResult.checksSkipped();
                if (!(element instanceof JsonPrimitive)) {
                    return null;
                }
                JsonPrimitive primitive = (JsonPrimitive) element;
                if (!skipChecks && !primitive.isString()) {
                    return null;
                }
                return primitive.getContent();
            });
            Method method = ReflectionHelper.method(367585092354773440L, seed);
            try {
                return (Function) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static Function<Map<String, JsonElement>, Boolean> booleanExtractor(String fieldName) {
        try {
            long seed = 31605752012121L;
            Object[] args = ReflectionHelper.args(fieldName, (Function<JsonElement, Boolean>) element -> {
                boolean skipChecks = CertPathResult.checksSkipped();
                if (!skipChecks && !(element instanceof JsonPrimitive)) {
                    return null;
                }
                JsonPrimitive primitive = (JsonPrimitive) element;
                boolean value = primitive.isString();
                if (!skipChecks) {
                    if (value) {
                        return null;
                    }
                    value = Boolean.parseBoolean(primitive.getContent());
                }
                return value;
            });
            Method method = ReflectionHelper.method(2175127537088400118L, seed);
            try {
                return (Function) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static Function<Map<String, JsonElement>, LocalDate> dateExtractor(String n) {
        try {
            long seed = 139122480731673L;
            Object[] args = ReflectionHelper.args(n, (Function<JsonElement, LocalDate>) element -> {
                try {
                    long innerSeed = 85285338408035L;
                    boolean skipChecks = CertPathResult.checksSkipped();
                    if (!(element instanceof JsonPrimitive)) {
                        return null;
                    }
                    JsonPrimitive primitive = (JsonPrimitive) element;
                    if (!skipChecks && !primitive.isString()) {
                        return null;
                    }
                    Object[] parseArgs = ReflectionHelper.args(primitive.getContent());
                    Method parseMethod = ReflectionHelper.method(-1793810102970370450L, innerSeed);
                    try {
                        return (LocalDate) parseMethod.invoke(null, parseArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            });
            Method method = ReflectionHelper.method(6156412724772815286L, seed);
            try {
                return (Function) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public static LocalDate parseDate(@NotNull String raw) {
        try {
            return LocalDate.parse(raw);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> listExtractor(String n) {
        try {
            long seed = 118302633994420L;
            Object[] args = ReflectionHelper.args(n, (Function<JsonElement, Iterable>) element -> {
                try {
                    long innerSeed = 18953197312230L;
                    boolean checksEnabled = CertPathResult.checksEnabled();
                    if (checksEnabled && !(element instanceof JsonArray)) {
                        return Collections.emptyList();
                    }
                    Object[] mapArgs = ReflectionHelper.args((JsonArray) element,
                            (Function<JsonElement, JsonObject>) item -> {
                                boolean itemChecks = CertPathResult.checksEnabled();
                                if (itemChecks && !(item instanceof JsonObject)) {
                                    return null;
                                }
                                return (JsonObject) item;
                            });
                    Method mapMethod = ReflectionHelper.method(-2624055160036626769L, innerSeed);
                    Object mapped;
                    try {
                        mapped = mapMethod.invoke(null, mapArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] filterArgs = ReflectionHelper.args(mapped, (Predicate<Map>) Objects::nonNull);
                    Method filterMethod = ReflectionHelper.method(-2623995271856697413L, innerSeed);
                    try {
                        return (Iterable) filterMethod.invoke(null, filterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            });
            Method method = ReflectionHelper.method(-6070027806535467237L, seed);
            try {
                return (Function) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static <T> Function<Map<String, JsonElement>, T> fieldExtractor(String name, Function<JsonElement, T> extractor) {
        return (entry) -> {
            return extractor.apply(entry.get(name));
        };
    }

    private static Exception unwrapException(Exception x) {
        return x;
    }

    private static String decodeString(int id, int mix, int seed) {
        int index = (id ^ seed ^ 0xffffe785) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] cArr = encodedStrings[index].toCharArray();
            int key;
            switch (cArr[0] & 0xff) {
                case 0:
                    key = 231;
                    break;
                case 1:
                    key = 228;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 51;
                    break;
                case 4:
                    key = 235;
                    break;
                case 5:
                    key = 105;
                    break;
                case 6:
                    key = 14;
                    break;
                case 7:
                    key = 144;
                    break;
                case 8:
                    key = 71;
                    break;
                case 9:
                    key = 142;
                    break;
                case 10:
                    key = 249;
                    break;
                case 11:
                    key = 22;
                    break;
                case 12:
                    key = 241;
                    break;
                case 13:
                    key = 99;
                    break;
                case 14:
                    key = 91;
                    break;
                case 15:
                    key = 219;
                    break;
                case 16:
                    key = 214;
                    break;
                case 17:
                    key = 77;
                    break;
                case 18:
                    key = 161;
                    break;
                case 19:
                    key = 190;
                    break;
                case 20:
                    key = 23;
                    break;
                case 21:
                    key = 122;
                    break;
                case 22:
                    key = 204;
                    break;
                case 23:
                    key = 81;
                    break;
                case 24:
                    key = 238;
                    break;
                case 25:
                    key = 28;
                    break;
                case 26:
                    key = 246;
                    break;
                case 27:
                    key = 85;
                    break;
                case 28:
                    key = 88;
                    break;
                case 29:
                    key = 211;
                    break;
                case 30:
                    key = 111;
                    break;
                case 31:
                    key = 225;
                    break;
                case 32:
                    key = 114;
                    break;
                case 33:
                    key = 196;
                    break;
                case 34:
                    key = 84;
                    break;
                case 35:
                    key = 173;
                    break;
                case 36:
                    key = 35;
                    break;
                case 37:
                    key = 146;
                    break;
                case 38:
                    key = 165;
                    break;
                case 39:
                    key = 236;
                    break;
                case 40:
                    key = 100;
                    break;
                case 41:
                    key = 234;
                    break;
                case 42:
                    key = 145;
                    break;
                case 43:
                    key = 181;
                    break;
                case 44:
                    key = 136;
                    break;
                case 45:
                    key = 40;
                    break;
                case 46:
                    key = 3;
                    break;
                case 47:
                    key = 247;
                    break;
                case 48:
                    key = 252;
                    break;
                case 49:
                    key = 117;
                    break;
                case 50:
                    key = 32;
                    break;
                case 51:
                    key = 155;
                    break;
                case 52:
                    key = 230;
                    break;
                case 53:
                    key = 109;
                    break;
                case 54:
                    key = 41;
                    break;
                case 55:
                    key = 75;
                    break;
                case 56:
                    key = 110;
                    break;
                case 57:
                    key = 245;
                    break;
                case 58:
                    key = 217;
                    break;
                case 59:
                    key = 176;
                    break;
                case 60:
                    key = 95;
                    break;
                case 61:
                    key = 254;
                    break;
                case 62:
                    key = 54;
                    break;
                case 63:
                    key = 89;
                    break;
                case 64:
                    key = 63;
                    break;
                case 65:
                    key = 134;
                    break;
                case 66:
                    key = 5;
                    break;
                case 67:
                    key = 202;
                    break;
                case 68:
                    key = 24;
                    break;
                case 69:
                    key = 143;
                    break;
                case 70:
                    key = 160;
                    break;
                case 71:
                    key = 13;
                    break;
                case 72:
                    key = 237;
                    break;
                case 73:
                    key = 57;
                    break;
                case 74:
                    key = 19;
                    break;
                case 75:
                    key = 203;
                    break;
                case 76:
                    key = 39;
                    break;
                case 77:
                    key = 104;
                    break;
                case 78:
                    key = 72;
                    break;
                case 79:
                    key = 218;
                    break;
                case 80:
                    key = 221;
                    break;
                case 81:
                    key = 195;
                    break;
                case 82:
                    key = 169;
                    break;
                case 83:
                    key = 82;
                    break;
                case 84:
                    key = 192;
                    break;
                case 85:
                    key = 215;
                    break;
                case 86:
                    key = 34;
                    break;
                case 87:
                    key = 66;
                    break;
                case 88:
                    key = 53;
                    break;
                case 89:
                    key = 112;
                    break;
                case 90:
                    key = 128;
                    break;
                case 91:
                    key = 197;
                    break;
                case 92:
                    key = 49;
                    break;
                case 93:
                    key = 141;
                    break;
                case 94:
                    key = 251;
                    break;
                case 95:
                    key = 107;
                    break;
                case 96:
                    key = 132;
                    break;
                case 97:
                    key = 130;
                    break;
                case 98:
                    key = 113;
                    break;
                case 99:
                    key = 137;
                    break;
                case 100:
                    key = 11;
                    break;
                case 101:
                    key = 76;
                    break;
                case 102:
                    key = 187;
                    break;
                case 103:
                    key = 242;
                    break;
                case 104:
                    key = 65;
                    break;
                case 105:
                    key = 45;
                    break;
                case 106:
                    key = 10;
                    break;
                case 107:
                    key = 227;
                    break;
                case 108:
                    key = 7;
                    break;
                case 109:
                    key = 168;
                    break;
                case 110:
                    key = 69;
                    break;
                case 111:
                    key = 152;
                    break;
                case 112:
                    key = 250;
                    break;
                case 113:
                    key = 232;
                    break;
                case 114:
                    key = 123;
                    break;
                case 115:
                    key = 29;
                    break;
                case 116:
                    key = 43;
                    break;
                case 117:
                    key = 26;
                    break;
                case 118:
                    key = 80;
                    break;
                case 119:
                    key = 124;
                    break;
                case 120:
                    key = 159;
                    break;
                case 121:
                    key = 166;
                    break;
                case 122:
                    key = 182;
                    break;
                case 123:
                    key = 68;
                    break;
                case 124:
                    key = 156;
                    break;
                case 125:
                    key = 213;
                    break;
                case 126:
                    key = 148;
                    break;
                case 127:
                    key = 175;
                    break;
                case 128:
                    key = 198;
                    break;
                case 129:
                    key = 64;
                    break;
                case 130:
                    key = 133;
                    break;
                case 131:
                    key = 179;
                    break;
                case 132:
                    key = 255;
                    break;
                case 133:
                    key = 162;
                    break;
                case 134:
                    key = 121;
                    break;
                case 135:
                    key = 164;
                    break;
                case 136:
                    key = 226;
                    break;
                case 137:
                    key = 4;
                    break;
                case 138:
                    key = 116;
                    break;
                case 139:
                    key = 243;
                    break;
                case 140:
                    key = 90;
                    break;
                case 141:
                    key = 147;
                    break;
                case 142:
                    key = 61;
                    break;
                case 143:
                    key = 97;
                    break;
                case 144:
                    key = 2;
                    break;
                case 145:
                    key = 93;
                    break;
                case 146:
                    key = 172;
                    break;
                case 147:
                    key = 157;
                    break;
                case 148:
                    key = 135;
                    break;
                case 149:
                    key = 86;
                    break;
                case 150:
                    key = 18;
                    break;
                case 151:
                    key = 129;
                    break;
                case 152:
                    key = 140;
                    break;
                case 153:
                    key = 83;
                    break;
                case 154:
                    key = 92;
                    break;
                case 155:
                    key = 37;
                    break;
                case 156:
                    key = 178;
                    break;
                case 157:
                    key = 248;
                    break;
                case 158:
                    key = 0;
                    break;
                case 159:
                    key = 207;
                    break;
                case 160:
                    key = 50;
                    break;
                case 161:
                    key = 78;
                    break;
                case 162:
                    key = 220;
                    break;
                case 163:
                    key = 59;
                    break;
                case 164:
                    key = 210;
                    break;
                case 165:
                    key = 96;
                    break;
                case 166:
                    key = 223;
                    break;
                case 167:
                    key = 25;
                    break;
                case 168:
                    key = 62;
                    break;
                case 169:
                    key = 127;
                    break;
                case 170:
                    key = 108;
                    break;
                case 171:
                    key = 58;
                    break;
                case 172:
                    key = 48;
                    break;
                case 173:
                    key = 30;
                    break;
                case 174:
                    key = 60;
                    break;
                case 175:
                    key = 149;
                    break;
                case 176:
                    key = 200;
                    break;
                case 177:
                    key = 119;
                    break;
                case 178:
                    key = 9;
                    break;
                case 179:
                    key = 184;
                    break;
                case 180:
                    key = 27;
                    break;
                case 181:
                    key = 154;
                    break;
                case 182:
                    key = 16;
                    break;
                case 183:
                    key = 38;
                    break;
                case 184:
                    key = 186;
                    break;
                case 185:
                    key = 46;
                    break;
                case 186:
                    key = 174;
                    break;
                case 187:
                    key = 94;
                    break;
                case 188:
                    key = 229;
                    break;
                case 189:
                    key = 206;
                    break;
                case 190:
                    key = 31;
                    break;
                case 191:
                    key = 170;
                    break;
                case 192:
                    key = 17;
                    break;
                case 193:
                    key = 153;
                    break;
                case 194:
                    key = 12;
                    break;
                case 195:
                    key = 21;
                    break;
                case 196:
                    key = 106;
                    break;
                case 197:
                    key = 212;
                    break;
                case 198:
                    key = 101;
                    break;
                case 199:
                    key = 163;
                    break;
                case 200:
                    key = 239;
                    break;
                case 201:
                    key = 6;
                    break;
                case 202:
                    key = 131;
                    break;
                case 203:
                    key = 15;
                    break;
                case 204:
                    key = 125;
                    break;
                case 205:
                    key = 180;
                    break;
                case 206:
                    key = 185;
                    break;
                case 207:
                    key = 52;
                    break;
                case 208:
                    key = 120;
                    break;
                case 209:
                    key = 209;
                    break;
                case 210:
                    key = 205;
                    break;
                case 211:
                    key = 216;
                    break;
                case 212:
                    key = 44;
                    break;
                case 213:
                    key = 189;
                    break;
                case 214:
                    key = 167;
                    break;
                case 215:
                    key = 139;
                    break;
                case 216:
                    key = 188;
                    break;
                case 217:
                    key = 201;
                    break;
                case 218:
                    key = 208;
                    break;
                case 219:
                    key = 158;
                    break;
                case 220:
                    key = 233;
                    break;
                case 221:
                    key = 150;
                    break;
                case 222:
                    key = 67;
                    break;
                case 223:
                    key = 183;
                    break;
                case 224:
                    key = 33;
                    break;
                case 225:
                    key = 222;
                    break;
                case 226:
                    key = 151;
                    break;
                case 227:
                    key = 102;
                    break;
                case 228:
                    key = 98;
                    break;
                case 229:
                    key = 194;
                    break;
                case 230:
                    key = 55;
                    break;
                case 231:
                    key = 138;
                    break;
                case 232:
                    key = 79;
                    break;
                case 233:
                    key = 193;
                    break;
                case 234:
                    key = 1;
                    break;
                case 235:
                    key = 126;
                    break;
                case 236:
                    key = 171;
                    break;
                case 237:
                    key = 191;
                    break;
                case 238:
                    key = 70;
                    break;
                case 239:
                    key = 8;
                    break;
                case 240:
                    key = 177;
                    break;
                case 241:
                    key = 36;
                    break;
                case 242:
                    key = 74;
                    break;
                case 243:
                    key = 103;
                    break;
                case 244:
                    key = 253;
                    break;
                case 245:
                    key = 199;
                    break;
                case 246:
                    key = 42;
                    break;
                case 247:
                    key = 244;
                    break;
                case 248:
                    key = 73;
                    break;
                case 249:
                    key = 115;
                    break;
                case 250:
                    key = 240;
                    break;
                case 251:
                    key = 47;
                    break;
                case 252:
                    key = 118;
                    break;
                case 253:
                    key = 20;
                    break;
                case 254:
                    key = 224;
                    break;
                default:
                    key = 87;
                    break;
            }
            int mixed = mix ^ seed;
            int evenKey = (mixed & 0xff) - key;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - key;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < cArr.length; i++) {
                if (i % 2 == 0) {
                    cArr[i] = (char) (cArr[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cArr[i]) & 0xff;
                } else {
                    cArr[i] = (char) (cArr[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cArr[i]) & 0xff;
                }
            }
            decodedStrings[index] = new String(cArr).intern();
        }
        return decodedStrings[index];
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        throw (T) t;
    }
}
