/*
 * An enum that declares no constants, so no instance of it can exist.
 */
package com.intellij.ide.client.notices;

public enum DisplayMode {
}
