package com.intellij.ide.consent;

import com.intellij.ide.remote.session.Option;
import javax.swing.JLabel;

/** A help mark for an option. */
public class HelpIcon extends JLabel {
  private final Option option;

  public HelpIcon(long key, Option option) {
    this.option = option;
  }
}
