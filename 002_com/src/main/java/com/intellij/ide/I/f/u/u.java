/*
 * A package-private interface with one method taking a key as int, char and int.
 */
package com.intellij.ide.I.f.u;

interface u {
  void u(int keyHigh, char keyMid, int keyLow);
}
