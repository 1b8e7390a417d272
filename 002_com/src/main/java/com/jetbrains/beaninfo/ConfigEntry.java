package com.jetbrains.beaninfo;

/** A configuration entry; its members are reached by keyed lookups. */
public class ConfigEntry {
  private final String key;
  private final String first;
  private final String second;
  private final String value;

  public ConfigEntry(String key, String first, String second, String value) {
    this.key = key;
    this.first = first;
    this.second = second;
    this.value = value;
  }
}
