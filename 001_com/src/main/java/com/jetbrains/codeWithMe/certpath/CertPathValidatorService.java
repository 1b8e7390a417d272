package com.jetbrains.codeWithMe.certpath;

import java.security.Provider;
import java.security.cert.CertPathValidator;

/** A CertPathValidator over the given SPI and provider, made for one CertChainValidator. */
final class CertPathValidatorService extends CertPathValidator {
    CertPathValidatorService(CertChainValidator owner, java.security.cert.CertPathValidatorSpi spi, Provider provider, String type) {
        super(spi, provider, type);
    }
}
