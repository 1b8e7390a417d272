package com.intellij.ide.remote;

/** A service entry from which a session component is taken. */
public interface ServiceEntry {
}
