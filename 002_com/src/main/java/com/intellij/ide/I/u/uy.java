/*
 * Implements com.intellij.u.u.c and adds nothing of its own.
 */
package com.intellij.ide.I.u;

public class uy implements com.intellij.u.u.c {
}
