package com.intellij.account.model;

/** A licence component handed out by the account code. */
public interface ComponentHandle {
}
