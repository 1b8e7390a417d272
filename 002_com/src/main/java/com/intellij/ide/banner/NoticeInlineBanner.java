/*
 * An InlineBanner showing the given text with the given status, and holding the BannerPanel passed
 * in alongside them.
 */
package com.intellij.ide.banner;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

class NoticeInlineBanner extends InlineBanner {
  private final BannerPanel<?> panel;

  NoticeInlineBanner(BannerPanel<?> panel, String text, EditorNotificationPanel.Status status) {
    super(text, status);
    this.panel = panel;
  }
}
