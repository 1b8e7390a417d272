package com.jetbrains.u.u.u.u.u.u;

import com.jetbrains.u.u.u.u.u.N;
import com.jetbrains.u.u.u.u.u.Y;

/** An algorithm identifier: its object identifier and parameters. */
public final class I {
  private final N algorithm;
  private final Y parameters;
  private final long key;

  public I(N algorithm, Y parameters, long key) {
    this.algorithm = algorithm;
    this.parameters = parameters;
    this.key = key;
  }
}
