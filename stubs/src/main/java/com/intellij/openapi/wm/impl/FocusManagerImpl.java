// Stand-in for the IDE host's focus manager implementation (its focus-request log).
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.diagnostic.Logger;

public final class FocusManagerImpl {
  public static final Logger FOCUS_REQUESTS_LOG = Logger.getInstance("#com.intellij.focus.requests");
}
