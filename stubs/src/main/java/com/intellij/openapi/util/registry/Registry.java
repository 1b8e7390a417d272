// Stand-in for the IDE host's Registry: named switches and values, unset ones read as false / "".
package com.intellij.openapi.util.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Registry {
  private static final Map<String, String> values = new ConcurrentHashMap<>();
  private static final Map<String, RegistryValue> handles = new ConcurrentHashMap<>();

  public static boolean is(String key) {
    return Boolean.parseBoolean(stringValue(key));
  }

  public static boolean is(String key, boolean defaultValue) {
    String value = values.get(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  public static RegistryValue get(String key) {
    return handles.computeIfAbsent(key, RegistryValue::new);
  }

  public static int intValue(String key, int defaultValue, int minValue, int maxValue) {
    String value = values.get(key);
    int result = value == null ? defaultValue : Integer.parseInt(value);
    return Math.max(minValue, Math.min(maxValue, result));
  }

  public static String stringValue(String key) {
    String value = values.get(key);
    if (value != null) return value;
    // keys declared in a descriptor (<registryKey key=… defaultValue=…/>) read as their default
    for (Map<String, String> declared : com.intellij.idea.HostApplication.extensions("registryKey")) {
      if (key.equals(declared.get("key"))) return declared.getOrDefault("defaultValue", "");
    }
    return "";
  }

  /** Set by the host (and its tests). */
  public static void setValue(String key, String value) {
    values.put(key, value);
    RegistryValue handle = handles.get(key);
    if (handle != null) handle.changed();
  }
}
