/*
 * A RuntimeException subclass with only the implicit no-argument constructor, so its message is
 * null.
 */
package com.intellij.u.v.u;

public class v extends RuntimeException {
}
