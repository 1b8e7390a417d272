/*
 * An empty class; v.s stores one as its created value.
 */
package com.intellij.ide.I.u;

public class uA {
}
