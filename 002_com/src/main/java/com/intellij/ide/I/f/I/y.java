/*
 * Implements K and declares nothing else of its own.
 */
package com.intellij.ide.I.f.I;

public class y implements K {
}
