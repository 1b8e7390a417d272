package com.intellij.ide.agreement;

/** Flow guard of the agreement fetcher: null on the plain path. */
final class FlowState {
  private static int[] state;

  private FlowState() {
  }

  static int[] current() {
    return state;
  }
}
