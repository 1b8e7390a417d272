// Stand-in for the IDE host's ModalityState.
package com.intellij.openapi.application;

public final class ModalityState {
  private static final ModalityState ANY = new ModalityState();
  private static final ModalityState NON_MODAL = new ModalityState();

  public static ModalityState any() {
    return ANY;
  }

  public static ModalityState nonModal() {
    return NON_MODAL;
  }
}
