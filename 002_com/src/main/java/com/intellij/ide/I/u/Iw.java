/*
 * Implements J, which has no methods, adding nothing itself.
 */
package com.intellij.ide.I.u;

public class Iw implements com.intellij.ide.I.J {
}
