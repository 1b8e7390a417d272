// Stand-in for the IDE host's CommandProcessor: the command that runs now, if any.
package com.intellij.openapi.command;

public class CommandProcessor {
  private static final CommandProcessor INSTANCE = new CommandProcessor();

  public static CommandProcessor getInstance() {
    return INSTANCE;
  }

  public String getCurrentCommandName() {
    return null;
  }

  public Object getCurrentCommand() {
    return null;
  }

  public boolean isUndoTransparentActionInProgress() {
    return false;
  }
}
