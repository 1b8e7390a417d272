/*
 * Implements com.intellij.u.u.c while declaring nothing of its own.
 */
package com.intellij.ide.I.u;

public class uT implements com.intellij.u.u.c {
}
