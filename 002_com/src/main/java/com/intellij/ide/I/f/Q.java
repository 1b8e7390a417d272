/*
 * Declares eight methods, each returning a String, that take a long key, an n context, a c item,
 * or combinations of these.
 */
package com.intellij.ide.I.f;

public interface Q {
  String u(long key, com.intellij.ide.I.n context);

  /**
   * This is the only method with no long parameter; it takes an int, a char and an int around the
   * context.
   */
  String I(com.intellij.ide.I.n context, int high, char middle, int low);

  String c(com.intellij.u.u.c item, long key);

  String u(long key, com.intellij.u.u.c item);

  String I(long key, com.intellij.u.u.c item);

  String v(long key, com.intellij.u.u.c item);

  String y(long key, com.intellij.u.u.c item);

  String u(long key, com.intellij.u.u.c item, com.intellij.ide.I.n context);
}
