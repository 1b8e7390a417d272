/*
 * A java.security.cert.CertificateException that also keeps the given CertificateChainValidator.
 * That field is transient, so it is null after deserialization.
 */
package com.jetbrains.certificate.validation;

/** A certificate that a CertificateChainValidator rejects. */
public class CertificateException extends java.security.cert.CertificateException {
  private final transient CertificateChainValidator validator;

  public CertificateException(CertificateChainValidator validator, String message) {
    super(message);
    this.validator = validator;
  }
}
