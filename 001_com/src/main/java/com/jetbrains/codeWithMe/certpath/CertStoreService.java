package com.jetbrains.codeWithMe.certpath;

import java.security.Provider;
import java.security.cert.CertStore;

/** A CertStore over the given SPI and provider, made for one CertChainValidator. */
final class CertStoreService extends CertStore {
    CertStoreService(CertChainValidator owner, java.security.cert.CertStoreSpi spi, Provider provider, String type, java.security.cert.CertStoreParameters params) {
        super(spi, provider, type, params);
    }
}
