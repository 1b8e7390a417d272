/*
 * Stores a registry, a handler, a service and one long key packed from three parts.
 */
package com.intellij.ide.consent;

import com.intellij.ide.consent2.ActionRegistry;
import com.intellij.ide.subscription.ApplicationService;

/** Sends the subscription form's answer through the action registry. */
public class RemoteProxy {
  private final ActionRegistry registry;
  private final ActionHandler handler;
  private final ApplicationService service;
  private final long key;

  public RemoteProxy(ActionRegistry registry, ActionHandler handler, ApplicationService service, int keyHigh, char keyMiddle, int keyLow) {
    this.registry = registry;
    this.handler = handler;
    this.service = service;
    // Packs keyHigh into bits 32-63, keyMiddle into bits 16-31 and the low 16 bits of keyLow into
    // bits 0-15; for example 1, 2, 3 give 0x0000000100020003.
    this.key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
  }
}
