// Stand-in for the IDE host's message dialogs: prints them, as a headless host would.
package com.intellij.openapi.ui;

public class Messages {
  public static void showErrorDialog(String message, String title) {
    System.err.println("[" + title + "] " + message);
  }
}
