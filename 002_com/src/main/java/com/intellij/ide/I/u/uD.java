/*
 * An unchecked exception that u2, uG, ue and ul extend.
 */
package com.intellij.ide.I.u;

public class uD extends RuntimeException {
}
