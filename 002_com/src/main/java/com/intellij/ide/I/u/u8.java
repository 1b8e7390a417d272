/*
 * Implements com.intellij.u.u.c and adds no fields or methods.
 */
package com.intellij.ide.I.u;

public class u8 implements com.intellij.u.u.c {
}
