/*
 * Subclasses uD, so it is an unchecked exception without members.
 */
package com.intellij.ide.I.u;

public class uG extends uD {
}
