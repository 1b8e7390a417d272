package com.intellij.ide.session;

/** An asset that an AssetStore failed to write. */
public class AssetWriteException extends AssetException {
  private final transient AssetStore store;

  public AssetWriteException(AssetStore store, Throwable cause) {
    super(cause == null ? null : cause.toString(), cause);
    this.store = store;
  }
}
