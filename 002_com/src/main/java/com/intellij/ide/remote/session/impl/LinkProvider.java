package com.intellij.ide.remote.session.impl;

/** The view that shows the session's links. */
public interface LinkProvider extends RemoteView {
}
