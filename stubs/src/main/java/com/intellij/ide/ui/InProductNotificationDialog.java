// Stand-in for the IDE host's InProductNotificationDialog.
package com.intellij.ide.ui;

/** In-product dialogs are not available in this host. */
public class InProductNotificationDialog {
  public InProductNotificationDialog(Object project, int dialogId, long time) {
  }

  public static boolean enabled() {
    return false;
  }

  public void show() {
  }

  public void handleAction() {
  }
}
