// Stand-in for the IDE host's popup caption panel.
package com.intellij.ui;

import javax.swing.JPanel;

public class CaptionPanel extends JPanel {
}
