/*
 * Implements ComponentHandle but declares no fields or methods of its own.
 */
package com.intellij.ide.session;

import com.intellij.account.model.ComponentHandle;

public class BatchResult implements ComponentHandle {
}
