package com.intellij.ide.session;

import com.intellij.account.model.ComponentHandle;

/** A stored batch of licence data. */
public class BatchResult implements ComponentHandle {
}
