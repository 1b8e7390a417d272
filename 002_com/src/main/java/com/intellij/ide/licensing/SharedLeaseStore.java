package com.intellij.ide.licensing;

/** A lease store shared between the IDE instances of one user. */
public interface SharedLeaseStore {
}
