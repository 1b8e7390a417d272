package com.intellij.ide.session;

/** A licence status that could not be published. */
public class PublishException extends Exception {
  public PublishException(String message) {
    super(message);
  }
}
