package com.intellij.ide.licensing;

/** Finds and describes the licence server a client talks to. */
public interface ServerLocator {
}
