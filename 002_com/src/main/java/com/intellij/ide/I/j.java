/*
 * An empty class; r and u4 take one as plan.
 */
package com.intellij.ide.I;

public class j {
}
