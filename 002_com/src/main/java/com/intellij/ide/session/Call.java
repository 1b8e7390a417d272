package com.intellij.ide.session;

import com.intellij.account.model.ComponentHandle;

/** A stored reference to licence data that is fetched by a query. */
public class Call implements ComponentHandle {
}
