/*
 * An empty public class with no fields and no methods.
 */
package com.intellij.ide.I.v;

public class f {
}
