/*
 * Subclass of Pair whose constructor passes both values straight to Pair.
 */
package com.jetbrains.beaninfo;

public class F<A, B> extends com.intellij.openapi.util.Pair<A, B> {
  public F(A first, B second) {
    super(first, second);
  }
}
