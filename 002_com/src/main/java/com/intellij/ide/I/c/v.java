/*
 * An empty public class that declares no fields or methods, only the implicit constructor.
 */
package com.intellij.ide.I.c;

public class v {
}
