/*
 * An empty class; two of X's methods take it as listener.
 */
package com.intellij.ide.I.v;

public class B {
}
