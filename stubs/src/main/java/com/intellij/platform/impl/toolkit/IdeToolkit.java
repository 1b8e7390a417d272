// Stand-in for the IDE host's toolkit.
package com.intellij.platform.impl.toolkit;

public class IdeToolkit {
  private static final IdeToolkit INSTANCE = new IdeToolkit();
  private final IdeKeyboardFocusManagerPeer keyboardFocusManagerPeer = new IdeKeyboardFocusManagerPeer();

  public static IdeToolkit getInstance() {
    return INSTANCE;
  }

  public IdeKeyboardFocusManagerPeer getKeyboardFocusManagerPeer() {
    return keyboardFocusManagerPeer;
  }
}
