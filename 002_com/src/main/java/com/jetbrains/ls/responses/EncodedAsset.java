package com.jetbrains.ls.responses;

/** A licence asset in its encoded text form, as stored and sent. */
public final class EncodedAsset {
  private final String encoded;

  public EncodedAsset(String encoded) {
    this.encoded = encoded;
  }
}
