package com.jetbrains.beaninfo;

/** A configuration entry; its members are reached by keyed lookups. */
public class ConfigEntry {
}
