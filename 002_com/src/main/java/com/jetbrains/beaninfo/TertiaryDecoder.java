package com.jetbrains.beaninfo;

/** The tertiary Decoder singleton: creates a certificate source for a digest name. */
final class TertiaryDecoder extends Decoder {
  TertiaryDecoder() {
  }

  @Override
  public CertificateSource VirtualEntityRef(String name, int k1, char b1, int k2, String certificateSource) {
    return createForName(name, (long)k1 << 32 | (long)b1 << 48 >>> 32 | (long)k2 << 48 >>> 48);
  }
}
