/*
 * Declares no methods; u4 in package u implements it.
 */
package com.intellij.ide.I.f;

public interface U {
}
