package com.jetbrains.codeWithMe.certpath;

import java.security.Provider;
import java.security.cert.CertPathBuilder;

/** A CertPathBuilder over the given SPI and provider, made for one CertChainValidator. */
final class CertPathBuilderService extends CertPathBuilder {
    CertPathBuilderService(CertChainValidator owner, java.security.cert.CertPathBuilderSpi spi, Provider provider, String type) {
        super(spi, provider, type);
    }
}
