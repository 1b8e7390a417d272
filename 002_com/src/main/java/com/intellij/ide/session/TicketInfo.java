package com.intellij.ide.session;

/** A floating-licence ticket as the client keeps it. */
public class TicketInfo {
}
