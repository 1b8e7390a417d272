/*
 * Implements J without adding any fields or methods of its own.
 */
package com.intellij.ide.I.u;

public class IS implements com.intellij.ide.I.J {
}
