// Stand-in for the IDE host's JBLoadingPanel: a panel whose content is added to an inner content panel; it tells whether it is loading.
package com.intellij.ui.components;

import com.intellij.openapi.Disposable;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;
import javax.swing.JPanel;

public class JBLoadingPanel extends JPanel {
  private final JPanel contentPanel;
  private boolean loading;

  public JBLoadingPanel(LayoutManager manager, Disposable parent) {
    super(new BorderLayout());
    contentPanel = new JPanel(manager);
    super.addImpl(contentPanel, BorderLayout.CENTER, -1);
  }

  public JPanel getContentPanel() {
    return contentPanel;
  }

  public void startLoading() {
    loading = true;
  }

  public void stopLoading() {
    loading = false;
  }

  public boolean isLoading() {
    return loading;
  }

  /** Components added to this panel go into its content panel. */
  @Override
  protected void addImpl(Component comp, Object constraints, int index) {
    contentPanel.add(comp, constraints, index);
  }
}
