// Stand-in for the IDE host's loading overlay around a panel.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import javax.swing.JComponent;

public class LoadingDecorator {
  private final JComponent content;
  private String loadingText;
  private boolean loading;

  /**
   * Only flips a flag; the real decorator lays a loading panel over the content.
   */
  public LoadingDecorator(JComponent content, Disposable parent, int delayMillis) {
    this.content = content;
  }

  public JComponent getComponent() {
    return content;
  }

  public void setLoadingText(String text) {
    loadingText = text;
  }

  public void startLoading(boolean takeSnapshot) {
    loading = true;
  }

  public void stopLoading() {
    loading = false;
  }
}
