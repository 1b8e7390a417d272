package com.jetbrains.beaninfo;

import com.jetbrains.u.u.u.u.u.N;
import com.jetbrains.u.u.u.u.v.H;

/** A digest and the object identifier of its algorithm, with which signatures are checked. */
public final class CertificateSource<D extends H> {
  private final D digest;
  private final N algorithm;

  public CertificateSource(D digest, N algorithm) {
    this.digest = digest;
    this.algorithm = algorithm;
  }
}
