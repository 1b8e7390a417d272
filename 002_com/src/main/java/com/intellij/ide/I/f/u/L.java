/*
 * A package-private JPanel subclass that adds no fields or methods.
 */
package com.intellij.ide.I.f.u;

class L extends javax.swing.JPanel {
}
