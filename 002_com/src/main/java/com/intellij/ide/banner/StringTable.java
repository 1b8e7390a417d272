package com.intellij.ide.banner;

import com.intellij.ide.remote.session.Context;
import javax.swing.JPanel;

/** A panel over a context that sets up its cards; its static table is the banner's flow guard. */
abstract class StringTable<C extends Context> extends JPanel {
  private static final String[] STRINGS = new String[0];

  protected final C myContext;

  StringTable(C context, long key) {
    this.myContext = context;
  }

  static String[] strings() {
    return STRINGS;
  }

  abstract void setupCards(long key);
}
