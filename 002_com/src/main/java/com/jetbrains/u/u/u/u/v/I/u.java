package com.jetbrains.u.u.u.u.v.I;

/** The signature encoding over an RSA engine. */
public final class u {
  private final com.jetbrains.u.u.u.u.v.y.u engine;
  private final long key;

  public u(com.jetbrains.u.u.u.u.v.y.u engine, long key) {
    this.engine = engine;
    this.key = key;
  }
}
