// Stand-in for the IDE host's message dialogs: prints them, as a headless host would.
package com.intellij.openapi.ui;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.project.Project;
import java.awt.Component;
import javax.swing.Icon;

public class Messages {
  public static final int OK = 0;
  public static final int CANCEL = 2;

  public static Icon getWarningIcon() {
    return AllIcons.General.WarningDialog;
  }

  /** Prints the question; nobody answers in a headless host, so the dialog counts as cancelled. */
  public static int showOkCancelDialog(Project project, String message, String title, String okText, String cancelText, Icon icon) {
    System.err.println("[" + title + "] " + message + " " + okText + " / " + cancelText);
    return CANCEL;
  }

  public static void showErrorDialog(String message, String title) {
    System.err.println("[" + title + "] " + message);
  }

  public static Icon getErrorIcon() {
    return AllIcons.General.ErrorDialog;
  }

  public static void showMessageDialog(Component parent, String message, String title, Icon icon) {
    System.err.println("[" + title + "] " + message);
  }

  public static void showMessageDialog(Project project, String message, String title, Icon icon) {
    System.err.println("[" + title + "] " + message);
  }

  /** Prints the question; nobody answers in a headless host, so the dialog counts as closed (-1). */
  public static int showDialog(Component parent, String message, String title, String[] options, int defaultOption, Icon icon) {
    System.err.println("[" + title + "] " + message + " " + String.join(" / ", options));
    return -1;
  }
}
