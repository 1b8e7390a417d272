package com.intellij.ide.session;

import com.intellij.account.model.ComponentHandle;

/** A licence asset as the account server hands it out. */
public class LicensedAssetResponse implements ComponentHandle {
}
