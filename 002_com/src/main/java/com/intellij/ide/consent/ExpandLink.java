package com.intellij.ide.consent;

import javax.swing.JLabel;

/** A "more/less" link; made by a keyed factory. */
public class ExpandLink extends JLabel {
}
