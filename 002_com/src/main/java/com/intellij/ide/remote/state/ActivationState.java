package com.intellij.ide.remote.state;

/** The activation states of a session channel; its constants are reached through keyed lookups. */
public enum ActivationState {
}
