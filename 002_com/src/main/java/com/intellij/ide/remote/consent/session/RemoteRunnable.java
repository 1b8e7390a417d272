package com.intellij.ide.remote.consent.session;

/** A session notice that runs an IDE action. */
interface RemoteRunnable {
}
