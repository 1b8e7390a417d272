/*
 * An unchecked exception type that declares no members of its own.
 */
package com.intellij.ide.I.u;

public class uq extends RuntimeException {
}
