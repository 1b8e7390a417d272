package com.jetbrains.codeWithMe.certpath;

/** A certificate, its chain or a signature did not pass the checks. */
public class CertValidationException extends Exception {
    public CertValidationException(String message) {
        super(message);
    }

    public CertValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
