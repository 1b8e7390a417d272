package com.intellij.ide.remote.session.impl;

/** The states of a channel view; its constants are reached through keyed lookups. */
public enum ViewState {
}
