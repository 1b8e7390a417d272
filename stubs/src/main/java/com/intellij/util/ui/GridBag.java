// Stand-in for the IDE host's GridBagConstraints builder.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBag extends GridBagConstraints {
  private int defaultFill = NONE;
  private int defaultAnchor = CENTER;
  private double defaultWeightX;

  public GridBag() {
    gridx = -1;
    gridy = 0;
  }

  public GridBag setDefaultFill(int value) {
    defaultFill = value;
    return this;
  }

  public GridBag setDefaultAnchor(int value) {
    defaultAnchor = value;
    return this;
  }

  public GridBag setDefaultWeightX(double value) {
    defaultWeightX = value;
    return this;
  }

  public GridBag nextLine() {
    gridy++;
    gridx = -1;
    return this;
  }

  public GridBag next() {
    gridx++;
    gridwidth = 1;
    fill = defaultFill;
    anchor = defaultAnchor;
    weightx = defaultWeightX;
    weighty = 0;
    insets = new Insets(0, 0, 0, 0);
    return this;
  }

  public GridBag coverLine() {
    gridwidth = REMAINDER;
    return this;
  }

  public GridBag insetTop(int top) {
    insets = new Insets(top, insets.left, insets.bottom, insets.right);
    return this;
  }

  public GridBag weighty(double value) {
    weighty = value;
    return this;
  }

  public GridBag fillCell() {
    fill = BOTH;
    return this;
  }
}
