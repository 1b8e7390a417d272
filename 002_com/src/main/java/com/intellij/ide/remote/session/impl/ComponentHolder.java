package com.intellij.ide.remote.session.impl;

/** The view that holds the session's component. */
public interface ComponentHolder extends RemoteView {
}
