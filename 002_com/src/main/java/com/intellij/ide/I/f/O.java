/*
 * A public class that declares no members at all.
 */
package com.intellij.ide.I.f;

public class O {
}
