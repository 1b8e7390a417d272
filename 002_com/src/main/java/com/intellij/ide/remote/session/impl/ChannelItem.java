package com.intellij.ide.remote.session.impl;

/** The view of the session's channel. */
public interface ChannelItem extends RemoteView {
}
