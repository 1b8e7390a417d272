/*
 * An unchecked exception type that declares nothing of its own.
 */
package com.intellij.ide.I;

public class Y extends RuntimeException {
}
