/*
 * An unchecked exception type adding no fields, constructors or methods.
 */
package com.intellij.ide.I;

public class Q extends RuntimeException {
}
