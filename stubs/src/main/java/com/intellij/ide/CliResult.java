// Stand-in for the IDE host's CliResult: the exit code and message of a command line.
package com.intellij.ide;

public final class CliResult {
  public static final CliResult OK = new CliResult(0, null);

  private final int returnCode;
  private final String message;

  public CliResult(int returnCode, String message) {
    this.returnCode = returnCode;
    this.message = message;
  }

  @Override
  public String toString() {
    return message == null ? String.valueOf(returnCode) : returnCode + ": " + message;
  }
}
