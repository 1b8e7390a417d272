package com.intellij.ide.session;

/** A JSON handler that keeps one text, or a fallback, for its argument source. */
final class InvocationTargetHolder extends RemoteView {
  private final long key;
  private final String fallback;
  private final ArgsSource source;

  InvocationTargetHolder(int keyHigh, char keyMiddle, int keyLow, String fallback, ArgsSource source) {
    this.key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
    this.fallback = fallback;
    this.source = source;
  }
}
