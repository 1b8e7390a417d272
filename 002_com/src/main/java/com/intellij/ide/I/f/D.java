/*
 * Implements H without overriding anything, so each inherited method throws IllegalStateException.
 */
package com.intellij.ide.I.f;

public class D implements com.intellij.ide.I.H {
}
