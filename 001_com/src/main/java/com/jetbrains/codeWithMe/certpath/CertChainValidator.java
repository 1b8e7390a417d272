package com.jetbrains.codeWithMe.certpath;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.CertStoreCollectionSpi;
import org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi;
import org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi;
import org.jetbrains.annotations.NotNull;

import com.intellij.platform.split.connection.property.ConnectionState;
import com.jetbrains.codeWithMe.model.ReflectionTable;

/**
 * Validates a certificate with a certificate factory, trust anchors and CRLs that are read from
 * fields of this instance through ReflectionTable. Path building and validation run on
 * BouncyCastle SPIs, wrapped with the provider held in a static field. Every failure reaches the
 * caller as a CertValidationException.
 */
public class CertChainValidator {
    private static final String providerTag;
    public static final String providerName;
    public static final String algorithmName;
    private final Collection<byte[]> certificateBytes;
    private static final String[] stringCache;

    /**
     * Builds and validates the certification path of the given certificate against the trust anchors,
     * optionally checks its validity dates and the issuer's common name, and checks it against the CRLs.
     */
    @NotNull
    public final CertPathResult validateCertPath(byte[] bytes, Collection<byte[]> additional, boolean serverMode)
            throws CertValidationException {
        // Every ReflectionTable lookup and every decodeString call takes this key, the latter
        // truncated to int, so a change here affects all of them together.
        long key = 1633575532825L;
        // Nearly every branch below tests flag. The notes on the steps describe the flag-true path
        // unless they say otherwise.
        boolean flag = CertPathResult.enabled();
        try {
            // The result is invoked with a null receiver, so it is a static call. The factory it
            // yields parses the CRLs, the target, the anchors and every extra certificate.
            Object[] factoryArgs = ReflectionTable.args(decodeString(1487906640 + (char) -21144, 1487906640 + (char) -18106,
                    (int) key));
            Method factoryMethod = ReflectionTable.method(8825253566129472971L, key);
            CertificateFactory factory;
            try {
                factory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                // The cause is unwrapped so the outer catch sees the real exception and appends
                // its message, not the one from the reflection wrapper. Every reflective call
                // below follows the same pattern.
                throw e.getTargetException();
            }
            CertificateFactory certificateFactory = factory;
            // The CRLs are parsed from an instance byte field before anything else is checked. If
            // they fail to parse, the whole call fails with the generic wrapped message, even when
            // the certificate would have passed.
            Object[] crlArgs = ReflectionTable.args(new ByteArrayInputStream((byte[]) ReflectionTable.field(8959937589468789444L,
                    key).get(this)));
            Method crlMethod = ReflectionTable.method(8825335829109364436L, key);
            Collection crlResult;
            try {
                crlResult = (Collection) crlMethod.invoke(certificateFactory, crlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Collection crls = crlResult;
            // A null bytes argument fails inside the ByteArrayInputStream constructor. The outer
            // catch wraps that failure like any other.
            Object[] certificateArgs = ReflectionTable.args(new ByteArrayInputStream(bytes));
            Method certificateMethod = ReflectionTable.method(8824849888214586882L, key);
            Object generated;
            try {
                generated = certificateMethod.invoke(certificateFactory, certificateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            X509Certificate certificate = (X509Certificate) generated;
            // The set removes duplicate anchors, because certificates compare equal by their
            // encoded form. It is also used later to keep anchors out of the certificate store.
            Set<X509Certificate> trustAnchors = new HashSet<>();
            for (byte[] anchorBytes : (Collection<byte[]>) ReflectionTable.field(8959988613527274573L, key).get(this)) {
                Object[] anchorArgs = ReflectionTable.args(new ByteArrayInputStream(anchorBytes));
                Method anchorMethod = ReflectionTable.method(8824849888214586882L, key);
                Object anchor;
                try {
                    anchor = anchorMethod.invoke(certificateFactory, anchorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                trustAnchors.add((X509Certificate) anchor);
                // With flag false, only the first anchor is kept and ConnectionState.mark is
                // called before the loop stops.
                if (!flag) {
                    ConnectionState.mark(new int[1]);
                    break;
                }
            }
            // The selector is configured from the target certificate and becomes the builder's
            // target constraint, so any built path ends at this certificate.
            X509CertSelector certSelector = new X509CertSelector();
            Object[] selectorArgs = ReflectionTable.args(certificate);
            Method selectorMethod = ReflectionTable.method(8824931716313989994L, key);
            try {
                selectorMethod.invoke(certSelector, selectorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The anchors carry no name constraints (null). An empty anchor set makes this
            // constructor throw InvalidAlgorithmParameterException, which the outer catch wraps
            // with the generic message.
            PKIXBuilderParameters builderParams = new PKIXBuilderParameters((Set) trustAnchors.stream()
                    .map(anchorCertificate -> new TrustAnchor(anchorCertificate, null)).collect(Collectors.toSet()), certSelector);
            boolean condition;
            additionalCheck: {
                datesChecked: {
                    checkDates: {
                        dateSet: {
                            CertValidationException failure;
                            try {
                                // The CRLs parsed above are never handed to the builder
                                // parameters. Revocation is checked by hand against the chain set
                                // after the path is validated.
                                Object[] revocationArgs = ReflectionTable.args(false);
                                Method revocationMethod = ReflectionTable.method(8824967457942148411L, key);
                                try {
                                    revocationMethod.invoke(builderParams, revocationArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (!flag) {
                                    break dateSet;
                                }
                                try {
                                    // Client mode reads a date through the same accessor used for
                                    // the start-of-validity check below and hands it to the
                                    // builder parameters. Those parameters are reused for
                                    // validation, so both building and validating use that date.
                                    // The explicit date checks below are then skipped.
                                    if (!serverMode) {
                                        Object[] notBeforeArgs = ReflectionTable.noArgs();
                                        Method notBeforeMethod = ReflectionTable.method(8825071493644747973L, key);
                                        Object notBefore;
                                        try {
                                            notBefore = notBeforeMethod.invoke(certificate, notBeforeArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] dateArgs = ReflectionTable.args(notBefore);
                                        Method dateMethod = ReflectionTable.method(8825689441114099781L, key);
                                        try {
                                            dateMethod.invoke(builderParams, dateArgs);
                                            break dateSet;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    // Server mode skips setting a date on the parameters and runs
                                    // the explicit checks against the current time instead.
                                    break checkDates;
                                } catch (CertValidationException caught) {
                                    failure = caught;
                                }
                            } catch (CertValidationException caught) {
                                try {
                                    throw asException(caught);
                                } catch (CertValidationException rethrown) {
                                    failure = rethrown;
                                }
                            }
                            throw asException(failure);
                        }
                        if (flag) {
                            break datesChecked;
                        }
                    }
                    // The time is read once, so both bounds are compared against the same instant.
                    Date now = new Date();
                    Date checkedDate;
                    notBeforeRead: {
                        notBeforeChecked: {
                            CertValidationException failure;
                            rethrowOuter: {
                                CertValidationException caught;
                                rethrowInner: {
                                    CertValidationException inner;
                                    try {
                                        Object[] notBeforeArgs = ReflectionTable.noArgs();
                                        Method notBeforeMethod = ReflectionTable.method(8825071493644747973L, key);
                                        try {
                                            checkedDate = (Date) notBeforeMethod.invoke(certificate, notBeforeArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (!flag) {
                                            break notBeforeRead;
                                        }
                                        try {
                                            // A null start date skips the start check and goes
                                            // straight to reading the end date.
                                            if (checkedDate != null) {
                                                try {
                                                    checkedDate = now;
                                                    if (flag) {
                                                        try {
                                                            Object[] startArgs = ReflectionTable.noArgs();
                                                            Method startMethod = ReflectionTable.method(8825071493644747973L,
                                                                    key);
                                                            Date notBefore;
                                                            try {
                                                                notBefore = (Date) startMethod.invoke(certificate, startArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            // The comparison is strict, so a certificate whose
                                                            // start equals now is accepted. It is rejected only
                                                            // when now is earlier than the start.
                                                            if (checkedDate.before(notBefore)) {
                                                                throw new CertValidationException(decodeString(1487906640 + (char) -21143,
                                                                        1487906640 + 26022, (int) key));
                                                            }
                                                            break notBeforeChecked;
                                                        } catch (CertValidationException nested) {
                                                            failure = nested;
                                                            break rethrowOuter;
                                                        }
                                                    }
                                                    break notBeforeRead;
                                                } catch (CertValidationException nested) {
                                                    caught = nested;
                                                    break rethrowInner;
                                                }
                                            }
                                            break notBeforeChecked;
                                        } catch (CertValidationException nested) {
                                            inner = nested;
                                        }
                                    } catch (CertValidationException nested) {
                                        try {
                                            throw asException(nested);
                                        } catch (CertValidationException rethrown) {
                                            inner = rethrown;
                                        }
                                    }
                                    try {
                                        throw asException(inner);
                                    } catch (CertValidationException rethrown) {
                                        caught = rethrown;
                                    }
                                }
                                try {
                                    throw asException(caught);
                                } catch (CertValidationException rethrown) {
                                    failure = rethrown;
                                }
                            }
                            throw asException(failure);
                        }
                        Object[] notAfterArgs = ReflectionTable.noArgs();
                        Method notAfterMethod = ReflectionTable.method(8834223282384636542L, key);
                        try {
                            checkedDate = (Date) notAfterMethod.invoke(certificate, notAfterArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    try {
                        if (false) {
                            throw (CertValidationException) null;
                        }
                        if (flag) {
                            // A null end date skips the expiry check entirely.
                            if (checkedDate == null) {
                                break datesChecked;
                            }
                            checkedDate = now;
                        }
                    } catch (CertValidationException caught) {
                        throw asException(caught);
                    }
                    CertValidationException failure;
                    try {
                        Object[] notAfterArgs = ReflectionTable.noArgs();
                        Method notAfterMethod = ReflectionTable.method(8834223282384636542L, key);
                        Date notAfter;
                        try {
                            notAfter = (Date) notAfterMethod.invoke(certificate, notAfterArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The comparison is strict. With an end of 12:00:00.000 and now at exactly
                        // 12:00:00.000, before() is false and the certificate is rejected as
                        // expired.
                        condition = checkedDate.before(notAfter);
                        if (!flag) {
                            break additionalCheck;
                        }
                        try {
                            if (!condition) {
                                throw new CertValidationException(decodeString(1487906640 + (char) -21146, 1487906640 + (char) -32021,
                                        (int) key));
                            }
                            break datesChecked;
                        } catch (CertValidationException caught) {
                            failure = caught;
                        }
                    } catch (CertValidationException caught) {
                        try {
                            throw asException(caught);
                        } catch (CertValidationException rethrown) {
                            failure = rethrown;
                        }
                    }
                    throw asException(failure);
                }
                // The variable condition is reused here and from this point means "no extra
                // certificates were supplied". A null additional collection fails at this call and
                // is wrapped by the outer catch.
                condition = additional.isEmpty();
            }
            Set chain;
            chainBuilt: {
                // The target alone forms an immutable single-element store.
                if (condition) {
                    chain = Collections.singleton(certificate);
                    if (flag) {
                        break chainBuilt;
                    }
                }
                // A HashSet, so extra certificates with identical encodings are stored once.
                chain = new HashSet<>();
                chain.add(certificate);
                for (byte[] itemBytes : additional) {
                    Object[] itemArgs = ReflectionTable.args(new ByteArrayInputStream(itemBytes));
                    Method itemMethod = ReflectionTable.method(8824849888214586882L, key);
                    Certificate extraCert;
                    try {
                        extraCert = (Certificate) itemMethod.invoke(certificateFactory, itemArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    added: {
                        CertValidationException failure;
                        try {
                            if (false) {
                                throw (CertValidationException) null;
                            }
                            // Extra certificates that equal a trust anchor by encoding are left
                            // out of the store. An anchor sent along with the extras therefore
                            // never appears in the store or in the CRL scope.
                            boolean contains = trustAnchors.contains(extraCert);
                            if (!flag || contains) {
                                break added;
                            }
                        } catch (CertValidationException caught) {
                            try {
                                throw asException(caught);
                            } catch (CertValidationException rethrown) {
                                failure = rethrown;
                                throw asException(failure);
                            }
                        }
                        try {
                            if (false) {
                                throw (CertValidationException) null;
                            }
                            chain.add(extraCert);
                            break added;
                        } catch (CertValidationException caught) {
                            failure = caught;
                        }
                        throw asException(failure);
                    }
                    // With flag false, the loop ends after the first extra certificate.
                    if (!flag) {
                        break;
                    }
                }
            }
            // The chain set serves both as the builder's certificate source and as the scope of
            // the CRL check at the end.
            CollectionCertStoreParameters storeParams = new CollectionCertStoreParameters(chain);
            CertStoreCollectionSpi storeSpi = new CertStoreCollectionSpi(storeParams);
            // The store service over the chain set is attached to the builder parameters. This is
            // where the builder finds the certificates it can place between the target and an
            // anchor.
            Object[] storeArgs = ReflectionTable.args(new CertStoreService(this, storeSpi,
                    (BouncyCastleProvider) ReflectionTable.field(8960108140705050377L, key).get(null),
                    decodeString(1487906640 + (char) -21145, 1487906640 + (char) -12375, (int) key), storeParams));
            Method storeMethod = ReflectionTable.method(8825749633964832472L, key);
            try {
                storeMethod.invoke(builderParams, storeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The builder and the validator each wrap a BouncyCastle SPI with the provider read
            // from the static field and a decoded type name.
            PKIXCertPathBuilderSpi builderSpi = new PKIXCertPathBuilderSpi();
            CertPathBuilderService pathBuilder = new CertPathBuilderService(this, builderSpi,
                    (BouncyCastleProvider) ReflectionTable.field(8960108140705050377L, key).get(null),
                    decodeString(1487906640 + (char) -21148, -1487906640 + -(char) -14737, (int) key));
            PKIXCertPathValidatorSpi validatorSpi = new PKIXCertPathValidatorSpi();
            CertPathValidatorService pathValidator = new CertPathValidatorService(this, validatorSpi,
                    (BouncyCastleProvider) ReflectionTable.field(8960108140705050377L, key).get(null),
                    decodeString(1487906640 + (char) -21147, -1487906640 - 28086, (int) key));
            // A build that finds no path throws. That exception is not a CertValidationException,
            // so it reaches the caller wrapped with the generic prefix.
            Object[] buildArgs = ReflectionTable.args(builderParams);
            Method buildMethod = ReflectionTable.method(8825810713265176975L, key);
            Object buildResult;
            try {
                buildResult = buildMethod.invoke(pathBuilder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] pathArgs = ReflectionTable.noArgs();
            Method pathMethod = ReflectionTable.method(8825895262498006301L, key);
            CertPath path;
            try {
                path = (CertPath) pathMethod.invoke(buildResult, pathArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            CertValidationException failure;
            pathFailed: {
                pathMissing: {
                    try {
                        // A null path is treated the same as a null validation result. Both end in
                        // the exception thrown after this block.
                        if (path == null) {
                            break pathMissing;
                        }
                        try {
                            // The same builder parameters are used for validation, so the date and
                            // settings used for building also apply here.
                            Object[] validateArgs = ReflectionTable.args(path, builderParams);
                            Method validateMethod = ReflectionTable.method(8825415761109818526L, key);
                            CertPathValidatorResult result;
                            try {
                                result = (CertPathValidatorResult) validateMethod.invoke(pathValidator, validateArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (result == null) {
                                break pathMissing;
                            }
                        } catch (CertValidationException caught) {
                            failure = caught;
                            break pathFailed;
                        }
                    } catch (CertValidationException caught) {
                        try {
                            throw asException(caught);
                        } catch (CertValidationException rethrown) {
                            failure = rethrown;
                            break pathFailed;
                        }
                    }
                    issuerChecked: {
                        boolean requireIssuer;
                        try {
                            if (false) {
                                throw (CertValidationException) null;
                            }
                            // An instance boolean decides whether the common-name check runs at
                            // all. When it is false, control goes straight to the CRL check.
                            requireIssuer = ReflectionTable.field(8960177115289505999L, key).getBoolean(this);
                            if (flag) {
                                if (!requireIssuer) {
                                    break issuerChecked;
                                }
                                // The variable requireIssuer is reset to false here, so
                                // issuerFound below starts out false.
                                requireIssuer = false;
                            }
                        } catch (CertValidationException caught) {
                            throw asException(caught);
                        }
                        // set once a CA certificate of the path carries the expected common name
                        boolean issuerFound = requireIssuer;
                        Object[] certificatesArgs = ReflectionTable.noArgs();
                        Method certificatesMethod = ReflectionTable.method(8825438366144019238L, key);
                        List certsInPath;
                        try {
                            certsInPath = (List) certificatesMethod.invoke(path, certificatesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // A PKIX-built path does not include the trust anchor, so an anchor's
                        // common name never satisfies this check. The target itself counts if it
                        // qualifies.
                        Iterator iterator = certsInPath.iterator();
                        scanPath: while (true) {
                            // The scan visits every certificate in the path and does not stop at
                            // the first match. Only after the iterator is exhausted is issuerFound
                            // tested.
                            int remaining = iterator.hasNext() ? 1 : 0;
                            scanStep: while (true) {
                                boolean matched;
                                scanDone: {
                                    if (remaining != 0) {
                                        Certificate pathCertificate = (Certificate) iterator.next();
                                        nextCertificate: {
                                            Certificate candidate;
                                            castCertificate: {
                                                isX509: {
                                                    CertValidationException caught;
                                                    try {
                                                        if (false) {
                                                            throw (CertValidationException) null;
                                                        }
                                                        candidate = pathCertificate;
                                                        if (!flag) {
                                                            break castCertificate;
                                                        }
                                                        try {
                                                            if (false) {
                                                                throw (CertValidationException) null;
                                                            }
                                                            // Certificates that are not X.509 are skipped
                                                            // without failing the check.
                                                            matched = candidate instanceof X509Certificate;
                                                            if (flag) {
                                                                if (matched) {
                                                                    break isX509;
                                                                }
                                                                break nextCertificate;
                                                            }
                                                            break scanDone;
                                                        } catch (CertValidationException nested) {
                                                            caught = nested;
                                                        }
                                                    } catch (CertValidationException nested) {
                                                        try {
                                                            throw asException(nested);
                                                        } catch (CertValidationException rethrown) {
                                                            caught = rethrown;
                                                        }
                                                    }
                                                    throw asException(caught);
                                                }
                                                candidate = pathCertificate;
                                            }
                                            X509Certificate xCert = (X509Certificate) candidate;
                                            Object[] usageArgs = ReflectionTable.noArgs();
                                            Method usageMethod = ReflectionTable.method(8834306148496825356L, key);
                                            boolean[] keyUsage;
                                            try {
                                                keyUsage = (boolean[]) usageMethod.invoke(xCert, usageArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            int keyCertSign;
                                            usageRead: {
                                                noUsage: {
                                                    boolean[] usage;
                                                    try {
                                                        if (false) {
                                                            throw (CertValidationException) null;
                                                        }
                                                        usage = keyUsage;
                                                        if (flag) {
                                                            // A null key-usage array counts as "may not sign
                                                            // certificates", and the certificate is skipped.
                                                            if (usage == null) {
                                                                break noUsage;
                                                            }
                                                            usage = keyUsage;
                                                        }
                                                    } catch (CertValidationException caught) {
                                                        throw asException(caught);
                                                    }
                                                    try {
                                                        if (false) {
                                                            throw (CertValidationException) null;
                                                        }
                                                        // Index 5 in the X.509 key-usage bit order is
                                                        // keyCertSign. Only certificates with that bit set
                                                        // go on to the next test.
                                                        keyCertSign = usage[5] ? 1 : 0;
                                                        if (!flag) {
                                                            break usageRead;
                                                        }
                                                        if (keyCertSign != 0) {
                                                            keyCertSign = 1;
                                                            break usageRead;
                                                        }
                                                    } catch (CertValidationException caught) {
                                                        throw asException(caught);
                                                    }
                                                }
                                                keyCertSign = 0;
                                            }
                                            int isCA = keyCertSign;
                                            Object[] constraintsArgs = ReflectionTable.noArgs();
                                            Method constraintsMethod = ReflectionTable.method(8833849370841020981L, key);
                                            int basicConstraints;
                                            try {
                                                basicConstraints = (Integer) constraintsMethod.invoke(xCert, constraintsArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            int constraint;
                                            try {
                                                if (false) {
                                                    throw (CertValidationException) null;
                                                }
                                                constraint = isCA;
                                                if (flag) {
                                                    if (constraint == 0) {
                                                        break nextCertificate;
                                                    }
                                                    constraint = basicConstraints;
                                                }
                                            } catch (CertValidationException caught) {
                                                throw asException(caught);
                                            }
                                            // A negative value skips the name comparison for this
                                            // certificate. Zero or more lets its subject common
                                            // names be compared.
                                            if (constraint >= 0) {
                                                Object[] subjectArgs = ReflectionTable.noArgs();
                                                Method subjectMethod = ReflectionTable.method(8791694116218346500L,
                                                        key);
                                                X500Principal subject;
                                                try {
                                                    subject = (X500Principal) subjectMethod.invoke(xCert, subjectArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                // The subject is re-encoded and parsed into a
                                                // BouncyCastle X500Name so that its CN RDNs can be
                                                // listed.
                                                Object[] encodedArgs = ReflectionTable.args(subject.getEncoded());
                                                Method encodedMethod = ReflectionTable.method(8833903655443424045L,
                                                        key);
                                                Object asn1Object;
                                                try {
                                                    asn1Object = encodedMethod.invoke(null, encodedArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                Object[] nameArgs = ReflectionTable.args(asn1Object);
                                                Method nameMethod = ReflectionTable.method(8792452569006183351L,
                                                        key);
                                                X500Name nameResult;
                                                try {
                                                    nameResult = (X500Name) nameMethod.invoke(null, nameArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                X500Name subjectName = nameResult;
                                                Object[] rdnArgs = ReflectionTable.args(BCStyle.CN);
                                                Method rdnMethod = ReflectionTable.method(8833962920297091705L,
                                                        key);
                                                RDN[] rdnResult;
                                                try {
                                                    rdnResult = (RDN[]) rdnMethod.invoke(subjectName, rdnArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                RDN[] rdNs = rdnResult;
                                                // A subject may have several CN RDNs, and each value
                                                // in each of them is examined.
                                                int rdnCount = rdNs.length;
                                                int rdnIndex = 0;
                                                rdnLoop: while (true) {
                                                    int position = rdnIndex;
                                                    rdnScan: while (position < rdnCount) {
                                                        RDN rdn = rdNs[rdnIndex];
                                                        Object[] valuesArgs = ReflectionTable.noArgs();
                                                        Method valuesMethod = ReflectionTable.method(8834037348252877702L,
                                                                key);
                                                        AttributeTypeAndValue[] valueResult;
                                                        try {
                                                            valueResult = (AttributeTypeAndValue[]) valuesMethod.invoke(rdn,
                                                                    valuesArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        AttributeTypeAndValue[] values = valueResult;
                                                        int valueCount = values.length;
                                                        // The variable remaining is reused here only as the
                                                        // starting index 0 for the value loop. The scan
                                                        // leaves scanStep before reading it again, and
                                                        // scanPath recomputes it from the iterator.
                                                        remaining = 0;
                                                        if (!flag) {
                                                            continue scanStep;
                                                        }
                                                        int valueIndex = remaining;
                                                        while (valueIndex < valueCount) {
                                                            AttributeTypeAndValue attr = values[valueIndex];
                                                            Object[] valueArgs = ReflectionTable.noArgs();
                                                            Method valueMethod = ReflectionTable.method(8834702037944559783L,
                                                                    key);
                                                            ASN1Encodable encodable;
                                                            try {
                                                                encodable = (ASN1Encodable) valueMethod.invoke(attr, valueArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            valueDone: {
                                                                try {
                                                                    if (false) {
                                                                        throw (CertValidationException) null;
                                                                    }
                                                                    if (!flag) {
                                                                        break valueDone;
                                                                    }
                                                                    // The variable position is reused as an "is a
                                                                    // string" flag. Values that are not ASN1String are
                                                                    // skipped. The rdnLoop head resets position from
                                                                    // rdnIndex before the bound test, so this overwrite
                                                                    // does not end the RDN loop early.
                                                                    position = (Object) encodable instanceof ASN1String ? 1
                                                                            : 0;
                                                                    if (!flag) {
                                                                        continue rdnScan;
                                                                    }
                                                                } catch (CertValidationException caught) {
                                                                    throw asException(caught);
                                                                }
                                                                skipValue: {
                                                                    boolean equals;
                                                                    storeMatch: {
                                                                        nameMatched: {
                                                                            CertValidationException caught;
                                                                            try {
                                                                                if (position == 0) {
                                                                                    break skipValue;
                                                                                }
                                                                                try {
                                                                                    String expectedName = decodeString(1487906640 + (char) -21149,
                                                                                            1487906640 + (char) -22208, (int) key);
                                                                                    ASN1String string = (ASN1String) (Object) encodable;
                                                                                    Object[] stringArgs = ReflectionTable.noArgs();
                                                                                    Method stringMethod = ReflectionTable.method(8834747334246792804L,
                                                                                            key);
                                                                                    String cnValue;
                                                                                    try {
                                                                                        cnValue = (String) stringMethod.invoke(string, stringArgs);
                                                                                    } catch (InvocationTargetException e) {
                                                                                        throw e.getTargetException();
                                                                                    }
                                                                                    // This is an exact, case-sensitive comparison with
                                                                                    // the decoded expected name. A value that differs
                                                                                    // only in letter case does not match.
                                                                                    equals = expectedName.equals(cnValue);
                                                                                    if (flag) {
                                                                                        if (equals) {
                                                                                            break nameMatched;
                                                                                        }
                                                                                        break skipValue;
                                                                                    }
                                                                                    break storeMatch;
                                                                                } catch (CertValidationException nested) {
                                                                                    caught = nested;
                                                                                }
                                                                            } catch (CertValidationException nested) {
                                                                                try {
                                                                                    throw asException(nested);
                                                                                } catch (CertValidationException rethrown) {
                                                                                    caught = rethrown;
                                                                                }
                                                                            }
                                                                            throw asException(caught);
                                                                        }
                                                                        equals = true;
                                                                    }
                                                                    // The flag is assigned only on a match, so once a
                                                                    // match has set it to true, later certificates
                                                                    // cannot clear it.
                                                                    issuerFound = equals;
                                                                }
                                                                valueIndex++;
                                                            }
                                                            if (!flag) {
                                                                break;
                                                            }
                                                        }
                                                        rdnIndex++;
                                                        if (!flag) {
                                                            break;
                                                        }
                                                        continue rdnLoop;
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        // This break leaves scanStep so that scanPath can test the
                                        // iterator again for the next certificate.
                                        if (flag) {
                                            break;
                                        }
                                    }
                                    matched = issuerFound;
                                }
                                try {
                                    // The check fails when no qualifying certificate in the path
                                    // carried the expected common name, including when the path
                                    // held no such certificate at all.
                                    if (!matched) {
                                        throw new CertValidationException(decodeString(1487906640 + (char) -21152, -1487906640 - 32301,
                                                (int) key));
                                    }
                                    break scanPath;
                                } catch (CertValidationException caught) {
                                    throw asException(caught);
                                }
                            }
                        }
                    }
                    // Each CRL is checked against every certificate in the chain set, including
                    // extras that the built path did not use. An empty CRL collection skips the
                    // check, and the result is returned.
                    Iterator crlIterator = crls.iterator();
                    crlLoop: while (true) {
                        boolean hasNext = crlIterator.hasNext();
                        crlScan: while (hasNext) {
                            CRL crl = (CRL) crlIterator.next();
                            for (Certificate compareCert : (Set<Certificate>) chain) {
                                Object[] revokedArgs = ReflectionTable.args(compareCert);
                                Method revokedMethod = ReflectionTable.method(8825533618788610860L, key);
                                try {
                                    // The variable hasNext is reused to hold the revocation
                                    // answer. The continue to crlLoop below recomputes it from the
                                    // CRL iterator, so without that continue the loop would test
                                    // this answer instead of whether more CRLs remain.
                                    hasNext = (Boolean) revokedMethod.invoke(crl, revokedArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (!flag) {
                                    continue crlScan;
                                }
                                try {
                                    if (hasNext) {
                                        // A single revoked certificate, whether the target or an
                                        // extra, fails the whole validation.
                                        throw new CertValidationException(decodeString(1487906640 + (char) -21151, -1487906640 - 26673,
                                                (int) key));
                                    }
                                } catch (CertValidationException caught) {
                                    throw asException(caught);
                                }
                                if (!flag) {
                                    break;
                                }
                            }
                            if (flag) {
                                continue crlLoop;
                            }
                            break;
                        }
                        // The result pairs the parsed target certificate with the path built from
                        // the anchors and the chain store.
                        return new CertPathResult(certificate, path);
                    }
                }
                try {
                    throw new CertValidationException(decodeString(1487906640 + (char) -21150, 1487906640 + (char) -18212,
                            (int) key));
                } catch (CertValidationException caught) {
                    failure = caught;
                }
            }
            throw asException(failure);
        } catch (CertValidationException cve) {
            // CertValidationExceptions are rethrown unchanged so that their specific messages
            // reach the caller.
            throw cve;
        } catch (Throwable t) {
            // Every other Throwable is wrapped with a fixed prefix followed by its message, with
            // the original kept as the cause. A cause without a message appends the text "null".
            String msg = t.getMessage();
            throw new CertValidationException(decodeString(1487906640 + (char) -21154, 1487906640 + (char) -23078,
                    (int) key) + msg, t);
        }
    }
}
