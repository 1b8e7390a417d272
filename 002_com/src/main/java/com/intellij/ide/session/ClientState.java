/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.intellij.ide.session;

public class ClientState {
}
