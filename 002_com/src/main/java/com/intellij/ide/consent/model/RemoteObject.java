/*
 * An empty class with no fields or methods; only its type exists.
 */
package com.intellij.ide.consent.model;

public class RemoteObject {
}
