/*
 * An enum with no constants, so only null can hold its type.
 */
package com.intellij.ide.I.f;

public enum G {
}
