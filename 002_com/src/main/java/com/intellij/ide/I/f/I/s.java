/*
 * Implements c without adding any fields or methods of its own.
 */
package com.intellij.ide.I.f.I;

public class s implements c {
}
