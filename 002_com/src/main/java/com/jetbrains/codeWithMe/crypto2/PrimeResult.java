package com.jetbrains.codeWithMe.crypto2;

/** The outcome of a probable-prime search; also the guard flag PrimalityChecker reads. */
public final class PrimeResult {
  private PrimeResult() {
  }

  static int controlFlag() {
    return 0;
  }
}
