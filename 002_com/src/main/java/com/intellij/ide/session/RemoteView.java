package com.intellij.ide.session;

/** Receives the tokens of a streamed JSON document; its callbacks are reached through keyed lookups. */
abstract class RemoteView {
}
