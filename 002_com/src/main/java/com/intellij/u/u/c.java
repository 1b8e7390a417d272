/*
 * Declares a public interface with no methods of its own.
 */
package com.intellij.u.u;

public interface c {
}
