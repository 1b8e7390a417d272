package com.intellij.ide.banner;

import javax.swing.JPanel;

/** The action area of a consent dialog; its listeners are added by key. */
public class ActionRegistry extends JPanel {
}
