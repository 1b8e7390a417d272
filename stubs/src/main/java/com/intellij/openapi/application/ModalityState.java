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

  /** This host runs no modal dialogs: the current state is the non-modal one. */
  public static ModalityState current() {
    return NON_MODAL;
  }

  /** Without modal dialogs the default state is the non-modal one. */
  public static ModalityState defaultModalityState() {
    return NON_MODAL;
  }

  public boolean accepts(ModalityState requested) {
    return this == NON_MODAL || this == requested;
  }
}
