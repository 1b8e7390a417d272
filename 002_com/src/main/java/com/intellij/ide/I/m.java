/*
 * An unchecked exception type that declares no members of its own.
 */
package com.intellij.ide.I;

public class m extends RuntimeException {
}
