/*
 * Stores an RSA modulus and exponent with a long key. The privateKey flag is passed unchanged to
 * the superclass constructor.
 */
package com.jetbrains.certificate.model.internal.crypto.params.rsa;

import java.math.BigInteger;

/** RSA key parameters: modulus and exponent. */
public class RsaKeyParameters extends com.jetbrains.u.u.u.u.v.c.y {
  private final BigInteger modulus;
  private final BigInteger exponent;
  private final long key;

  public RsaKeyParameters(boolean privateKey, BigInteger modulus, BigInteger exponent, long key) {
    super(privateKey);
    this.modulus = modulus;
    this.exponent = exponent;
    this.key = key;
  }
}
