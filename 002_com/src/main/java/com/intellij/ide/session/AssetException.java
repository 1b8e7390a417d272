/*
 * A checked exception that carries a message and its underlying cause.
 */
package com.intellij.ide.session;

public class AssetException extends Exception {
  public AssetException(String message, Throwable cause) {
    super(message, cause);
  }
}
