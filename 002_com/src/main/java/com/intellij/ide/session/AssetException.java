package com.intellij.ide.session;

/** An asset that could not be stored or read. */
public class AssetException extends Exception {
  public AssetException(Throwable cause) {
    super(cause);
  }
}
