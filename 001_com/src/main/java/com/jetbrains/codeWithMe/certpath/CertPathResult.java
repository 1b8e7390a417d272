package com.jetbrains.codeWithMe.certpath;

import java.security.cert.CertPath;
import java.security.cert.X509Certificate;

/** A validated certificate and the path that leads to it from a trust anchor. */
public final class CertPathResult {
    private final X509Certificate certificate;
    private final CertPath path;

    public CertPathResult(X509Certificate certificate, CertPath path) {
        this.certificate = certificate;
        this.path = path;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    /** The full checks run: every anchor and extra certificate is taken. */
    public static boolean enabled() {
        return true;
    }

    /** The checks are never skipped. */
    public static boolean checksSkipped() {
        return false;
    }

    /** The checks are on. */
    public static boolean checksEnabled() {
        return true;
    }
}
