package com.intellij.ide.remote.session.impl;

/** An event a session view sends. */
public class SessionEvent {
}
