package com.jetbrains.u.u.u.u.v.y;

/** The RSA engine that the signature encoding wraps. */
public final class u {
  public u() {
  }
}
