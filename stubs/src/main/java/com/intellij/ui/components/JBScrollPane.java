// Stand-in for the IDE host's scroll pane.
package com.intellij.ui.components;

public class JBScrollPane extends javax.swing.JScrollPane {
}
