package com.intellij.ide.session;

/** The states of a loader; its constants are reached through keyed lookups. */
enum LoaderState {
}
