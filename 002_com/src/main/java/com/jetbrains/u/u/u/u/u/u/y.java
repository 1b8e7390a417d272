package com.jetbrains.u.u.u.u.u.u;

/** A digest info: the algorithm identifier and the digest bytes. */
public final class y {
  private final long key;
  private final I algorithm;
  private final byte[] digest;

  public y(long key, I algorithm, byte[] digest) {
    this.key = key;
    this.algorithm = algorithm;
    this.digest = digest;
  }
}
