/*
 * Declares no methods; ui implements it, and I1 stores one.
 */
package com.intellij.ide.I;

public interface X {
}
