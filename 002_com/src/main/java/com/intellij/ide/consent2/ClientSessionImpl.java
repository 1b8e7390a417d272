/*
 * Holds a client context and client options, both final and set once in the constructor; it
 * exposes no methods.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.session.ClientContext;
import com.intellij.ide.session.ClientOptions;

class ClientSessionImpl {
  private final ClientContext context;
  private final ClientOptions options;

  ClientSessionImpl(ClientContext context, ClientOptions options) {
    this.context = context;
    this.options = options;
  }
}
