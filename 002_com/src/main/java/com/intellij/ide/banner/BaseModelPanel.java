package com.intellij.ide.banner;

import javax.swing.JPanel;

/** A panel over a model; subclasses lay themselves out. */
abstract class BaseModelPanel<T> extends JPanel {
  protected final T model;

  BaseModelPanel(int keyHigh, char keyMiddle, int keyLow, T model) {
    this.model = model;
  }

  abstract void buildLayout(long key);
}
