/*
 * Extends uD, making it an unchecked exception with no members.
 */
package com.intellij.ide.I.u;

public class ue extends uD {
}
