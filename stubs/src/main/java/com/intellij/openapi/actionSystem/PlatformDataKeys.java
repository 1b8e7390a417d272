// Stand-in for the IDE host's PlatformDataKeys.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.wm.StatusBar;

public class PlatformDataKeys extends PlatformCoreDataKeys {
  public static final DataKey<StatusBar> STATUS_BAR = DataKey.create("STATUS_BAR");
}
