/*
 * Holds one bean property's name, type, getter and setter, with a long key packed from three
 * parts.
 */
package com.jetbrains.beaninfo;

import java.lang.reflect.Method;

/** A bean property as BeanDescriber caches it: name, type and accessors. */
final class BeanProperty {
  private final String name;
  private final long key;
  private final Class<?> type;
  private final Method getter;
  private final Method setter;

  BeanProperty(String name, int keyHigh, char keyMiddle, Class<?> type, int keyLow, Method getter, Method setter) {
    this.name = name;
    // keyHigh goes to the high 32 bits, keyMiddle to bits 16–31, and only the low 16 bits of
    // keyLow to the bottom.
    this.key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
    this.type = type;
    this.getter = getter;
    this.setter = setter;
  }
}
