package com.intellij.ide.remote.session;

/** The session a remote-session model currently shows. */
public class DebugSession {
}
