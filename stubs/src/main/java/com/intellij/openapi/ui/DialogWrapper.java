// Stand-in for the IDE host's DialogWrapper.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.Border;

/** A modal dialog with OK and Cancel; in a headless host it is built but not shown, and ends as cancelled. */
public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  public enum IdeModalityType {
    IDE, PROJECT, MODELESS
  }

  private final JDialog dialog;
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private final Disposable disposable = () -> { };
  private final Map<Action, JButton> buttons = new HashMap<>();
  private final Action okAction = new AbstractAction("OK") {
    @Override
    public void actionPerformed(ActionEvent e) {
      doOKAction();
    }
  };
  private final Action cancelAction = new AbstractAction("Cancel") {
    @Override
    public void actionPerformed(ActionEvent e) {
      doCancelAction();
    }
  };
  private int exitCode = CANCEL_EXIT_CODE;
  private boolean disposed;

  protected DialogWrapper(boolean canBeParent) {
    this(null, canBeParent, IdeModalityType.IDE);
  }

  protected DialogWrapper(Project project, boolean canBeParent, IdeModalityType modalityType) {
    // Ignores the project, the parent flag and the modality type, and gives the dialog no owner
    // window; the real wrapper uses them to choose its parent and modality.
    dialog = GraphicsEnvironment.isHeadless() ? null : new JDialog((Window)null, JDialog.DEFAULT_MODALITY_TYPE);
  }

  public static DialogWrapper findInstanceFromFocus() {
    // Always null here, where the real method returns the dialog that holds the focus.
    return null;
  }

  protected abstract JComponent createCenterPanel();

  protected void init() {
    createDefaultActions();
    JComponent center = createCenterPanel();
    if (center != null) contentPanel.add(center, BorderLayout.CENTER);
    JComponent south = createSouthPanel();
    if (south != null) contentPanel.add(south, BorderLayout.SOUTH);
    contentPanel.setBorder(createContentPaneBorder());
    if (dialog != null) {
      dialog.setContentPane(contentPanel);
      dialog.pack();
    }
  }

  protected void createDefaultActions() {
  }

  protected ActionListener createCancelAction() {
    return e -> doCancelAction();
  }

  protected Border createContentPaneBorder() {
    return createDefaultBorder();
  }

  protected Border createDefaultBorder() {
    return BorderFactory.createEmptyBorder(8, 12, 8, 12);
  }

  protected JComponent createSouthPanel() {
    List<JButton> right = new ArrayList<>();
    right.add(button(okAction));
    right.add(button(cancelAction));
    return createSouthPanel(List.of(), right, false);
  }

  protected JPanel createSouthPanel(List<? extends JButton> leftSideButtons, List<? extends JButton> rightSideButtons,
                                    boolean addHelpToLeftSide) {
    JPanel panel = new JPanel(new BorderLayout());
    JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftSideButtons.forEach(left::add);
    JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    rightSideButtons.forEach(right::add);
    panel.add(left, BorderLayout.WEST);
    JComponent additional = createSouthAdditionalPanel();
    if (additional != null) panel.add(additional, BorderLayout.CENTER);
    panel.add(right, BorderLayout.EAST);
    return panel;
  }

  protected JPanel createSouthAdditionalPanel() {
    return null;
  }

  private JButton button(Action action) {
    return buttons.computeIfAbsent(action, JButton::new);
  }

  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  public Action getOKAction() {
    return okAction;
  }

  public Action getCancelAction() {
    return cancelAction;
  }

  protected JButton getButton(Action action) {
    return buttons.get(action);
  }

  protected void setOKButtonText(String text) {
    okAction.putValue(Action.NAME, text);
  }

  protected void setAutoAdjustable(boolean autoAdjustable) {
  }

  public void setTitle(String title) {
    if (dialog != null) dialog.setTitle(title);
  }

  public void setSize(int width, int height) {
    if (dialog != null) dialog.setSize(width, height);
  }

  public void setResizable(boolean resizable) {
    if (dialog != null) dialog.setResizable(resizable);
  }

  public Window getWindow() {
    return dialog;
  }

  public JRootPane getRootPane() {
    return dialog != null ? dialog.getRootPane() : null;
  }

  public Container getContentPane() {
    return contentPanel;
  }

  public JComponent getContentPanel() {
    return contentPanel;
  }

  public Disposable getDisposable() {
    return disposable;
  }

  public void show() {
    if (dialog != null) {
      dialog.setVisible(true);
    }
    else {
      System.out.println("dialog (headless, not shown): " + getClass().getName());
    }
  }

  public int getExitCode() {
    return exitCode;
  }

  protected void doOKAction() {
    // Closes even while the OK action is disabled, where the real dialog checks that the action is
    // enabled first.
    close(OK_EXIT_CODE);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void doCancelAction(AWTEvent source) {
    doCancelAction();
  }

  public void close(int exitCode) {
    close(exitCode, exitCode == OK_EXIT_CODE);
  }

  public void close(int exitCode, boolean isOk) {
    if (disposed) return;
    disposed = true;
    this.exitCode = exitCode;
    if (dialog != null) dialog.dispose();
    Disposer.dispose(disposable);
  }
}
