package com.jetbrains.u.u.u.u.v.v;

import com.jetbrains.u.u.u.u.v.H;

/** One of the five digests a certificate source is created with. */
public final class f implements H {
  public f() {
  }
}
