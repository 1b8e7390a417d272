package com.intellij.core.status;

/** A licence status change that a ticket client publishes. */
public interface StatusUpdate {
}
