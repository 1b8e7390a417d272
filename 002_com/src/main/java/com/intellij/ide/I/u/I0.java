/*
 * Implements J, which has no methods, and adds nothing else.
 */
package com.intellij.ide.I.u;

public class I0 implements com.intellij.ide.I.J {
}
