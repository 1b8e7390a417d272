package com.intellij.ide.session;

/** What the user chose when a ticket is held elsewhere. */
public interface ConflictOutcome {
}
