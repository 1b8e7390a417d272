/*
 * Every default method here throws the IllegalStateException built by hidden(), whatever key,
 * subject or flag arguments it is given. A class that implements this interface without overriding
 * a method still compiles, and calling that method fails at run time.
 */
package com.intellij.ide.I;

public interface H {
  /**
   * The overloads differ only in parameter types and order, so a call with a single long key and
   * one with int, char and int parts bind to different methods; reordering parameters changes
   * which overload a caller reaches.
   */
  default com.intellij.ide.I.O u(int keyHigh, com.intellij.ide.I.n subject, boolean flag, char keyMid, boolean extraFlag, int keyLow) {
    throw hidden();
  }

  default boolean u(long key, com.intellij.ide.I.n subject, boolean flag, boolean extraFlag) {
    throw hidden();
  }

  default void u(com.intellij.ide.I.n subject, int keyHigh, char keyMid, int keyLow, boolean flag, boolean extraFlag) {
    throw hidden();
  }

  default void u(int keyHigh, char keyMid, com.intellij.ide.I.n subject, int keyLow) {
    throw hidden();
  }

  default void u(com.intellij.ide.I.n subject, long key, com.intellij.ide.I.u.A value) {
    throw hidden();
  }

  default java.util.List u(long key, com.intellij.ide.I.n subject, com.intellij.u.u.c context) {
    throw hidden();
  }

  default String v(com.intellij.ide.I.n subject, boolean flag, long key) {
    throw hidden();
  }

  default String u(com.intellij.ide.I.n subject, boolean flag, int keyHigh, char keyMid, int keyLow) {
    throw hidden();
  }

  default String y(com.intellij.ide.I.n subject, long key, boolean flag) {
    throw hidden();
  }

  default String I(com.intellij.ide.I.n subject, int keyHigh, char keyMid, boolean flag, int keyLow) {
    throw hidden();
  }

  default String c(com.intellij.ide.I.n subject, boolean flag, long key) {
    throw hidden();
  }

  default com.intellij.ide.I.f.ui u(int keyHigh, char keyMid, int keyLow) {
    throw hidden();
  }

  default String u(com.intellij.ide.I.n subject, long key) {
    throw hidden();
  }

  default String c(com.intellij.ide.I.n subject, int keyHigh, char keyMid, int keyLow) {
    throw hidden();
  }

  default String I(com.intellij.ide.I.n subject, long key) {
    throw hidden();
  }

  default String u(long key, com.intellij.ide.I.n subject, String text) {
    throw hidden();
  }

  default String u(long key, String text) {
    throw hidden();
  }

  /**
   * Returns the exception rather than throwing it, so each caller can write throw hidden(), which
   * lets methods with non-void results compile without a dummy return value.
   */
  private static IllegalStateException hidden() {
    return new IllegalStateException("hidden: the licence texts are reached only through the keyed member table");
  }
}
