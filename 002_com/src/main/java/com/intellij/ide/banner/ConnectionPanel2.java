/*
 * A package-private JPanel subclass adding no fields or behaviour of its own.
 */
package com.intellij.ide.banner;

import javax.swing.JPanel;

class ConnectionPanel2 extends JPanel {
}
