package com.intellij.ide.remote.session.impl;

/** A view of a remote session; its callbacks are reached through keyed lookups. */
public interface RemoteView {
}
