package com.jetbrains.u.u.u.u.u;

/** An object identifier of the encoding layer. */
public final class N {
  private N() {
  }
}
