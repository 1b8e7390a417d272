/*
 * A package-private holder of a j owner, a u.I result, the boolean productId, a presentable name
 * and a key split into int, char and int, all set once by the constructor.
 */
package com.intellij.ide.I.v;

class o {
  private final j owner;
  private final com.intellij.ide.I.u.I result;
  private final boolean productId;
  private final String presentableName;
  private final int keyHigh;
  private final char keyMid;
  private final int keyLow;

   o(j owner, com.intellij.ide.I.u.I result, boolean productId, String presentableName, int keyHigh, char keyMid, int keyLow) {
    this.owner = owner;
    this.result = result;
    this.productId = productId;
    this.presentableName = presentableName;
    this.keyHigh = keyHigh;
    this.keyMid = keyMid;
    this.keyLow = keyLow;
  }
}
