/*
 * An unchecked exception type adding no fields or methods.
 */
package com.intellij.ide.I.u;

public class uv extends RuntimeException {
}
