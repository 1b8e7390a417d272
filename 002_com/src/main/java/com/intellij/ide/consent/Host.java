/*
 * A marker interface with no methods; implementing it only tags a type.
 */
package com.intellij.ide.consent;

public interface Host {
}
