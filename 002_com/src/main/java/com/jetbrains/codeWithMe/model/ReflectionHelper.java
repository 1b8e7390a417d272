package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The keyed member lookup that the obfuscated classes route their calls through: a member is named by a
 * long key mixed with the caller's seed, and answered from the member table that the hidden data fills.
 * While that data is hidden the table stays empty and every lookup fails with the key it was asked for.
 */
public final class ReflectionHelper {
  private static final Map<Long, Member> MEMBERS = new ConcurrentHashMap<>();

  private ReflectionHelper() {
  }

  private static Member lookup(long key, long seed) {
    Member member = MEMBERS.get(key ^ seed);
    if (member == null) {
      throw new IllegalStateException("No member is known under key " + key + " (seed " + seed + "): the member table is hidden");
    }
    return member;
  }

  public static Method method(long key, long seed) {
    return (Method)lookup(key, seed);
  }

  public static Method findMethod(long key, long seed) {
    return method(key, seed);
  }

  public static Method resolveMethod(long key, long seed) {
    return method(key, seed);
  }

  public static Field field(long key, long seed) {
    return (Field)lookup(key, seed);
  }

  public static Field findField(long key, long seed) {
    return field(key, seed);
  }

  public static Field resolveField(long key, long seed) {
    return field(key, seed);
  }

  /** Packs the arguments of a keyed call. */
  public static Object[] args(Object... values) {
    return values;
  }

  public static Object[] arguments(Object... values) {
    return values;
  }

  public static Object[] pack(Object... values) {
    return values;
  }

  public static Object[] packArgs(Object... values) {
    return values;
  }

  public static Object[] packArguments(Object... values) {
    return values;
  }

  public static Object[] textArgs(Object... values) {
    return values;
  }

  public static Object[] entryArgs(Object... values) {
    return values;
  }

  public static Object[] invocationArguments(Object... values) {
    return values;
  }

  public static Object[] callArguments(Object... values) {
    return values;
  }

  public static Object[] noArgs() {
    return new Object[0];
  }

  public static Object[] emptyArgs() {
    return noArgs();
  }

  public static Object[] emptyArguments() {
    return noArgs();
  }
}
