package com.jetbrains.certificate.validation;

/** A certificate chain that fails validation (a revoked link). */
public class ChainValidationException extends CertificateException {
  public ChainValidationException(CertificateChainValidator validator, String message) {
    super(validator, message);
  }
}
