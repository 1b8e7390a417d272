/*
 * Implements K, which has no methods, and adds nothing of its own.
 */
package com.intellij.ide.I.f.I;

public class uU implements K {
}
