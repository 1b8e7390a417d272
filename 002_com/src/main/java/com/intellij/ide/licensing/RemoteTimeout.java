package com.intellij.ide.licensing;

/** A licensing call that timed out. */
public class RemoteTimeout extends Exception {
  public RemoteTimeout(String message) {
    super(message);
  }
}
