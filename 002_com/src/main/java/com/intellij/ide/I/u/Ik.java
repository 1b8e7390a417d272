/*
 * Implements J and declares nothing further of its own.
 */
package com.intellij.ide.I.u;

public class Ik implements com.intellij.ide.I.J {
}
