package com.jetbrains.certificate.model;

/** What a validated certificate chain yields. */
public class CertificateInfo {
}
