package com.intellij.ide.session;

/** The outcome of prolonging a ticket. */
public interface ResponseHandler {
}
