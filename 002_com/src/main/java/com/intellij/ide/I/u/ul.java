/*
 * Extends uD, so it is an unchecked exception with no members.
 */
package com.intellij.ide.I.u;

public class ul extends uD {
}
