/*
 * A public class with only its implicit default constructor.
 */
package com.intellij.ide.I.I;

public class b {
}
