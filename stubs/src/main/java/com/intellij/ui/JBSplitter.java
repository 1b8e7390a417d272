// Stand-in for the IDE host's splitter panel.
package com.intellij.ui;

public class JBSplitter extends javax.swing.JPanel {
}
