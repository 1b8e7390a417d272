package com.intellij.account.model;

/** Licence data held for the account: a batch, a query reference, an asset or a credential. */
public interface ComponentHandle {
}
