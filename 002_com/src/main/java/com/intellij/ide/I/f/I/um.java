/*
 * An empty class; ua stores one as its option.
 */
package com.intellij.ide.I.f.I;

public class um {
}
