package com.intellij.ide.session;

/** A JSON handler that passes values on through a chain of argument sources. */
final class ChainedInvocation extends RemoteView {
  private final long key;
  private final ArgsSource[] rest;
  private final ArgsSource source;

  ChainedInvocation(int keyHigh, char keyMiddle, int keyLow, ArgsSource[] rest, ArgsSource source) {
    this.key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
    this.rest = rest;
    this.source = source;
  }
}
