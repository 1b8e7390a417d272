package com.intellij.ide.remote.session.impl;

/** A parameter of a session message. */
public class MessageParameter {
}
