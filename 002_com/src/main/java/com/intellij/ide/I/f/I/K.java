/*
 * Declares no methods; e, uU and y implement it.
 */
package com.intellij.ide.I.f.I;

public interface K {
}
