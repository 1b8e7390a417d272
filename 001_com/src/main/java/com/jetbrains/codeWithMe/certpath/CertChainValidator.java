/*
 * Checks an X.509 certificate against trust anchors, optional extra certificates and CRL data held
 * by the instance, and returns a CertPathResult pairing the certificate with the path built for
 * it. validateCertPath parses every encoding with one CertificateFactory, builds a PKIX path
 * through BouncyCastle builder and validator SPIs over a collection store, and validates that
 * path. It can also demand a CA certificate in the path whose common name matches an expected
 * string, and it rejects the result when any parsed CRL reports any certificate of the store set.
 * Many library calls are resolved by numeric id through ReflectionHelper with one shared long key,
 * and message and type strings come from decodeString, which decodes table entries lazily and
 * caches them. The boolean from CertPathResult.enabled() steers many branches, and the comments
 * below follow the path taken when it is true.
 */
package com.jetbrains.codeWithMe.certpath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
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
import com.jetbrains.codeWithMe.model.ReflectionHelper;

/**
 * Validates a certificate with a certificate factory, trust anchors and CRLs that are read from
 * fields of this instance through ReflectionHelper. Path building and validation run on
 * BouncyCastle SPIs, wrapped with the provider held in a static field. Every failure reaches the
 * caller as a CertValidationException.
 */
public class CertChainValidator {
    private static final String providerTag;
    public static final String providerName;
    public static final String algorithmName;
    /**
     * Held by reference exactly as passed to the constructor; no copy is made, so later changes to
     * the caller's collection are visible through this field.
     */
    private final Collection<byte[]> certificateBytes;
    private static final String[] stringCache;

    static {
        // The packed string table and the names decoded from it are not in the sources: the table
        // stays empty, so decodeString fails and these names stay unset.
        encodedStrings = new String[0];
        decodedStrings = new String[0];
        stringCache = new String[0];
        providerTag = null;
        providerName = null;
        algorithmName = null;
    }

    /**
     * Accepts any collection, including null or an empty one, without checking it; nothing here
     * parses the bytes, so malformed encodings are not detected at construction.
     */
    public CertChainValidator(Collection<byte[]> certificateBytes) {
        this.certificateBytes = certificateBytes;
    }

    /**
     * Builds and validates the certification path of the given certificate against the trust anchors,
     * optionally checks its validity dates and the issuer's common name, and checks it against the CRLs.
     */
    @NotNull
    public final CertPathResult validateCertPath(byte[] bytes, Collection<byte[]> additional, boolean serverMode)
            throws CertValidationException {
        // Every ReflectionHelper lookup and every decodeString call takes this key, the latter
        // truncated to int, so a change here affects all of them together.
        long key = 1633575532825L;
        // Read once per call, so every later branch on flag sees the same value. When it is true
        // the method runs the full sequence of checks; when it is false several steps are cut
        // short, as noted at each branch (for example only the first trust anchor is loaded).
        boolean flag = CertPathResult.enabled();
        try {
            // The factory comes from a static method, invoked with a null target, that takes one
            // decoded string argument. The same factory instance then parses the CRL data, the
            // target certificate, every trust anchor and every extra certificate, so all of these
            // encodings must be in a form that this one factory accepts.
            Object[] factoryArgs = ReflectionHelper.args(decodeString(1487906640 + (char) -21144, 1487906640 + (char) -18106,
                    (int) key));
            Method factoryMethod = ReflectionHelper.method(8825253566129472971L, key);
            CertificateFactory factory;
            try {
                factory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                // Reflection wraps whatever the target throws in InvocationTargetException.
                // Rethrowing the target here and at every similar catch below means the final
                // Throwable handler sees the library's own exception, so that exception's message
                // reaches the CertValidationException text and it becomes the cause.
                throw e.getTargetException();
            }
            CertificateFactory certificateFactory = factory;
            // A byte array stored in a field of this instance is parsed as a single stream into a
            // collection. Its elements are later cast to CRL and checked in the revocation loop at
            // the end; an empty collection leaves that loop with nothing to reject.
            Object[] crlArgs = ReflectionHelper.args(new ByteArrayInputStream((byte[]) ReflectionHelper.field(8959937589468789444L,
                    key).get(this)));
            Method crlMethod = ReflectionHelper.method(8825335829109364436L, key);
            Collection crlResult;
            try {
                crlResult = (Collection) crlMethod.invoke(certificateFactory, crlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Collection crls = crlResult;
            // The bytes passed by the caller are parsed as the target certificate. The cast to
            // X509Certificate throws ClassCastException for any other certificate type, and the
            // final handler wraps that like any other failure.
            Object[] certificateArgs = ReflectionHelper.args(new ByteArrayInputStream(bytes));
            // The same method id recurs wherever this parsing step is needed: for the target here,
            // for each anchor and for each extra certificate. All three uses therefore go through
            // one identical lookup.
            Method certificateMethod = ReflectionHelper.method(8824849888214586882L, key);
            Object generated;
            try {
                generated = certificateMethod.invoke(certificateFactory, certificateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            X509Certificate certificate = (X509Certificate) generated;
            Set<X509Certificate> trustAnchors = new HashSet<>();
            // Each encoding in a collection field of this instance is parsed into an anchor
            // certificate. Duplicate encodings collapse in the HashSet because Certificate.equals
            // compares encoded forms. The same set is used later to keep anchors out of the
            // intermediate store.
            for (byte[] anchorBytes : (Collection<byte[]>) ReflectionHelper.field(8959988613527274573L, key).get(this)) {
                Object[] anchorArgs = ReflectionHelper.args(new ByteArrayInputStream(anchorBytes));
                Method anchorMethod = ReflectionHelper.method(8824849888214586882L, key);
                Object anchor;
                try {
                    anchor = anchorMethod.invoke(certificateFactory, anchorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                trustAnchors.add((X509Certificate) anchor);
                // With flag false the loop stops after the first anchor, once it has passed a
                // fresh one-element int array to ConnectionState.mark; the remaining anchor
                // encodings are then not parsed at all.
                if (!flag) {
                    ConnectionState.mark(new int[1]);
                    break;
                }
            }
            // The selector later becomes the target constraint of the builder parameters. It
            // receives the parsed certificate through a reflected one-argument method, so the
            // builder looks for a path to a certificate that matches it.
            X509CertSelector certSelector = new X509CertSelector();
            Object[] selectorArgs = ReflectionHelper.args(certificate);
            Method selectorMethod = ReflectionHelper.method(8824931716313989994L, key);
            try {
                selectorMethod.invoke(certSelector, selectorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each anchor certificate becomes a TrustAnchor with null name constraints. The
            // PKIXBuilderParameters constructor rejects an empty anchor set with
            // InvalidAlgorithmParameterException, so a call with no stored anchors fails here and
            // is wrapped by the final handler.
            PKIXBuilderParameters builderParams = new PKIXBuilderParameters((Set) trustAnchors.stream()
                    .map(anchorCertificate -> new TrustAnchor(anchorCertificate, null)).collect(Collectors.toSet()), certSelector);
            // The nested labeled blocks below decide how validity dates are handled. With flag
            // true and serverMode false, the certificate's start date is handed to the builder
            // parameters and no manual date check runs. With serverMode true, the current time is
            // compared by hand against the certificate's start and end dates. Both routes then
            // reach the assignment of condition from additional.isEmpty().
            boolean condition;
            additionalCheck: {
                datesChecked: {
                    checkDates: {
                        dateSet: {
                            CertValidationException failure;
                            try {
                                // Before any date handling, the builder parameters receive false
                                // through a reflected one-argument method. The CRLs of this
                                // instance are checked separately by the loop at the end of the
                                // method.
                                Object[] revocationArgs = ReflectionHelper.args(false);
                                Method revocationMethod = ReflectionHelper.method(8824967457942148411L, key);
                                try {
                                    revocationMethod.invoke(builderParams, revocationArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // With flag false this leaves dateSet for the flag test that
                                // follows the block. Because flag is false, that test falls
                                // through into the manual date code, where each flag test takes
                                // its shortcut as noted below.
                                if (!flag) {
                                    break dateSet;
                                }
                                try {
                                    // Outside server mode, the certificate's start date goes to
                                    // the builder parameters through a reflected one-argument
                                    // method, and control then leaves dateSet. With flag true the
                                    // manual comparisons against the current time are skipped for
                                    // this case.
                                    if (!serverMode) {
                                        Object[] notBeforeArgs = ReflectionHelper.noArgs();
                                        Method notBeforeMethod = ReflectionHelper.method(8825071493644747973L, key);
                                        Object notBefore;
                                        try {
                                            notBefore = notBeforeMethod.invoke(certificate, notBeforeArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] dateArgs = ReflectionHelper.args(notBefore);
                                        Method dateMethod = ReflectionHelper.method(8825689441114099781L, key);
                                        try {
                                            dateMethod.invoke(builderParams, dateArgs);
                                            break dateSet;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    // In server mode nothing date-related is passed to the
                                    // parameters, and control jumps straight to the manual checks
                                    // against the current time.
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
                            // Any CertValidationException raised while preparing the date
                            // parameters is rethrown here with its original identity.
                            throw asException(failure);
                        }
                        if (flag) {
                            break datesChecked;
                        }
                    }
                    // The current time is read once, so the lower-bound and upper-bound checks
                    // compare against the same instant even if the clock moves between them.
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
                                        Object[] notBeforeArgs = ReflectionHelper.noArgs();
                                        Method notBeforeMethod = ReflectionHelper.method(8825071493644747973L, key);
                                        try {
                                            checkedDate = (Date) notBeforeMethod.invoke(certificate, notBeforeArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // With flag false the start date itself is kept as
                                        // checkedDate and carried to the upper-bound comparison,
                                        // skipping the lower-bound check.
                                        if (!flag) {
                                            break notBeforeRead;
                                        }
                                        try {
                                            // A null start date skips the lower-bound check and
                                            // goes straight to reading the end date.
                                            if (checkedDate != null) {
                                                try {
                                                    checkedDate = now;
                                                    if (flag) {
                                                        try {
                                                            Object[] startArgs = ReflectionHelper.noArgs();
                                                            Method startMethod = ReflectionHelper.method(8825071493644747973L,
                                                                    key);
                                                            Date notBefore;
                                                            try {
                                                                notBefore = (Date) startMethod.invoke(certificate, startArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            // Rejects a certificate that is not yet valid.
                                                            // Example: with a start of 10:00 and now at 09:59,
                                                            // before is true and the exception is thrown. With
                                                            // now at exactly 10:00, before is false, so the
                                                            // start instant itself is accepted.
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
                        // Reached only after the lower bound passed or was skipped. The end date
                        // read here is tested for null just below, before the upper-bound
                        // comparison.
                        Object[] notAfterArgs = ReflectionHelper.noArgs();
                        Method notAfterMethod = ReflectionHelper.method(8834223282384636542L, key);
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
                            // A null end date skips the upper-bound check entirely. Otherwise
                            // checkedDate is reset to the current time for the comparison that
                            // follows.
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
                        Object[] notAfterArgs = ReflectionHelper.noArgs();
                        Method notAfterMethod = ReflectionHelper.method(8834223282384636542L, key);
                        Date notAfter;
                        try {
                            notAfter = (Date) notAfterMethod.invoke(certificate, notAfterArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The end date is read again and compared. Example: with an end of 12:00
                        // and now at 11:59 the test is true and passes. With now at 12:00 it is
                        // false and the exception below is thrown, so the end instant itself
                        // already counts as expired.
                        condition = checkedDate.before(notAfter);
                        if (!flag) {
                            // With flag false this leaves the date logic with condition holding
                            // the date comparison instead of additional.isEmpty(), and that value
                            // then picks the chain branch below.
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
                // Every date route with flag true ends here, so with flag true the chain choice
                // depends only on whether extra certificates were given.
                condition = additional.isEmpty();
            }
            Set chain;
            chainBuilt: {
                // With no extra certificates, the store holds just the target in an immutable
                // singleton set. With flag false the code still falls through and builds a mutable
                // set below.
                if (condition) {
                    chain = Collections.singleton(certificate);
                    if (flag) {
                        break chainBuilt;
                    }
                }
                // Otherwise the store starts with the target and gains each extra certificate,
                // parsed with the same factory. A parse failure in any one of them aborts the
                // whole validation through the final handler.
                chain = new HashSet<>();
                chain.add(certificate);
                for (byte[] itemBytes : additional) {
                    Object[] itemArgs = ReflectionHelper.args(new ByteArrayInputStream(itemBytes));
                    Method itemMethod = ReflectionHelper.method(8824849888214586882L, key);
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
                            // An extra certificate equal to a trust anchor, meaning the same
                            // encoding, is left out of the store because anchors already enter
                            // through the builder parameters. With flag false the first extra is
                            // also left out and the loop then stops.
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
                            // Duplicates among the extras, or a copy of the target, collapse
                            // because the set is a HashSet keyed by certificate equality.
                            chain.add(extraCert);
                            break added;
                        } catch (CertValidationException caught) {
                            failure = caught;
                        }
                        throw asException(failure);
                    }
                    if (!flag) {
                        break;
                    }
                }
            }
            // The same chain set backs the collection store handed to the builder parameters and
            // is reused by the CRL loop at the end, so both see exactly the same certificates.
            CollectionCertStoreParameters storeParams = new CollectionCertStoreParameters(chain);
            CertStoreCollectionSpi storeSpi = new CertStoreCollectionSpi(storeParams);
            // The BouncyCastle store SPI is wrapped in CertStoreService together with this
            // instance, the provider read from a static field and a decoded name. The wrapper is
            // then passed to the builder parameters through a reflected method.
            Object[] storeArgs = ReflectionHelper.args(new CertStoreService(this, storeSpi,
                    (BouncyCastleProvider) ReflectionHelper.field(8960108140705050377L, key).get(null),
                    decodeString(1487906640 + (char) -21145, 1487906640 + (char) -12375, (int) key), storeParams));
            Method storeMethod = ReflectionHelper.method(8825749633964832472L, key);
            try {
                storeMethod.invoke(builderParams, storeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The builder and validator are likewise wrappers created anew on each call around
            // fresh BouncyCastle SPI instances. Each is given this instance, the provider re-read
            // from the same static field, and its own decoded name.
            PKIXCertPathBuilderSpi builderSpi = new PKIXCertPathBuilderSpi();
            CertPathBuilderService pathBuilder = new CertPathBuilderService(this, builderSpi,
                    (BouncyCastleProvider) ReflectionHelper.field(8960108140705050377L, key).get(null),
                    decodeString(1487906640 + (char) -21148, -1487906640 + -(char) -14737, (int) key));
            PKIXCertPathValidatorSpi validatorSpi = new PKIXCertPathValidatorSpi();
            CertPathValidatorService pathValidator = new CertPathValidatorService(this, validatorSpi,
                    (BouncyCastleProvider) ReflectionHelper.field(8960108140705050377L, key).get(null),
                    decodeString(1487906640 + (char) -21147, -1487906640 - 28086, (int) key));
            Object[] buildArgs = ReflectionHelper.args(builderParams);
            Method buildMethod = ReflectionHelper.method(8825810713265176975L, key);
            Object buildResult;
            try {
                // The reflected build method receives the prepared parameters. Any exception it
                // throws is unwrapped and then wrapped by the final handler.
                buildResult = buildMethod.invoke(pathBuilder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] pathArgs = ReflectionHelper.noArgs();
            Method pathMethod = ReflectionHelper.method(8825895262498006301L, key);
            CertPath path;
            try {
                // The path is taken from the build result through a reflected no-argument method.
                // If it is null, the code skips validation and goes to the missing-path failure.
                path = (CertPath) pathMethod.invoke(buildResult, pathArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            CertValidationException failure;
            pathFailed: {
                pathMissing: {
                    try {
                        // Both a null path and a null validator result leave pathMissing and reach
                        // the CertValidationException thrown with a decoded message after these
                        // blocks.
                        if (path == null) {
                            break pathMissing;
                        }
                        try {
                            Object[] validateArgs = ReflectionHelper.args(path, builderParams);
                            Method validateMethod = ReflectionHelper.method(8825415761109818526L, key);
                            CertPathValidatorResult result;
                            try {
                                // The built path is validated with the same parameters object, so
                                // anchors, target selector, date setting and store apply to both
                                // building and validation.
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
                            // A boolean field of this instance decides whether the common-name
                            // check runs at all; when it is false the method goes straight to the
                            // CRL checks. When it is true, requireIssuer is cleared so that
                            // issuerFound starts false and must be set by a match.
                            requireIssuer = ReflectionHelper.field(8960177115289505999L, key).getBoolean(this);
                            if (flag) {
                                if (!requireIssuer) {
                                    break issuerChecked;
                                }
                                requireIssuer = false;
                            }
                        } catch (CertValidationException caught) {
                            throw asException(caught);
                        }
                        // set once a CA certificate of the path carries the expected common name
                        boolean issuerFound = requireIssuer;
                        // The certificates are read from the built path as a List through a
                        // reflected no-argument method. The scan follows that list's order, and a
                        // match on any one of them is enough.
                        Object[] certificatesArgs = ReflectionHelper.noArgs();
                        Method certificatesMethod = ReflectionHelper.method(8825438366144019238L, key);
                        List certsInPath;
                        try {
                            certsInPath = (List) certificatesMethod.invoke(path, certificatesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Each pass of scanPath recomputes whether a certificate remains. When
                        // none does, issuerFound decides between going on to the CRL checks and
                        // throwing.
                        Iterator iterator = certsInPath.iterator();
                        scanPath: while (true) {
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
                                                            // A certificate that is not an X509Certificate is
                                                            // skipped without failing the scan.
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
                                            Object[] usageArgs = ReflectionHelper.noArgs();
                                            // A certificate qualifies as a candidate issuer only
                                            // if the boolean array returned here is non-null and
                                            // its element at index 5 is true. A null array is
                                            // treated as false.
                                            Method usageMethod = ReflectionHelper.method(8834306148496825356L, key);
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
                                                        // An array shorter than six elements would throw
                                                        // ArrayIndexOutOfBoundsException here, and the final
                                                        // handler would wrap it.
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
                                            Object[] constraintsArgs = ReflectionHelper.noArgs();
                                            Method constraintsMethod = ReflectionHelper.method(8833849370841020981L, key);
                                            int basicConstraints;
                                            try {
                                                // The reflected no-argument method yields an Integer
                                                // that is unboxed here. It is consulted only for
                                                // certificates whose index-5 flag was set.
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
                                            // A negative value skips the name check for this
                                            // certificate; zero or more leads into the scan of the
                                            // subject's common names.
                                            if (constraint >= 0) {
                                                Object[] subjectArgs = ReflectionHelper.noArgs();
                                                Method subjectMethod = ReflectionHelper.method(8791694116218346500L,
                                                        key);
                                                X500Principal subject;
                                                try {
                                                    subject = (X500Principal) subjectMethod.invoke(xCert, subjectArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                // The subject's DER encoding goes through two
                                                // reflected static methods to become a BouncyCastle
                                                // X500Name, so the attribute lookup below works on
                                                // BouncyCastle's parsed form of the name.
                                                Object[] encodedArgs = ReflectionHelper.args(subject.getEncoded());
                                                Method encodedMethod = ReflectionHelper.method(8833903655443424045L,
                                                        key);
                                                Object asn1Object;
                                                try {
                                                    asn1Object = encodedMethod.invoke(null, encodedArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                Object[] nameArgs = ReflectionHelper.args(asn1Object);
                                                Method nameMethod = ReflectionHelper.method(8792452569006183351L,
                                                        key);
                                                X500Name nameResult;
                                                try {
                                                    nameResult = (X500Name) nameMethod.invoke(null, nameArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                X500Name subjectName = nameResult;
                                                // The reflected lookup receives BCStyle.CN, the
                                                // common-name attribute type. A subject without a
                                                // common name yields an empty array, the RDN loop
                                                // then does nothing, and issuerFound stays as it
                                                // was.
                                                Object[] rdnArgs = ReflectionHelper.args(BCStyle.CN);
                                                Method rdnMethod = ReflectionHelper.method(8833962920297091705L,
                                                        key);
                                                RDN[] rdnResult;
                                                try {
                                                    rdnResult = (RDN[]) rdnMethod.invoke(subjectName, rdnArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                RDN[] rdNs = rdnResult;
                                                int rdnCount = rdNs.length;
                                                int rdnIndex = 0;
                                                // rdnLoop and rdnScan together act as one loop over
                                                // rdNs. position is reset to rdnIndex on each pass,
                                                // the scan runs while it is below rdnCount, and
                                                // continue rdnLoop after rdnIndex++ starts the next
                                                // RDN. Example: with two RDNs, passes run with index
                                                // 0 and 1, then position 2 fails the test and break
                                                // ends the loop.
                                                rdnLoop: while (true) {
                                                    int position = rdnIndex;
                                                    rdnScan: while (position < rdnCount) {
                                                        RDN rdn = rdNs[rdnIndex];
                                                        Object[] valuesArgs = ReflectionHelper.noArgs();
                                                        Method valuesMethod = ReflectionHelper.method(8834037348252877702L,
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
                                                        // remaining serves as the starting zero of the value
                                                        // counter. The next certificate is unaffected
                                                        // because scanPath recomputes remaining from the
                                                        // iterator.
                                                        remaining = 0;
                                                        if (!flag) {
                                                            continue scanStep;
                                                        }
                                                        int valueIndex = remaining;
                                                        while (valueIndex < valueCount) {
                                                            AttributeTypeAndValue attr = values[valueIndex];
                                                            Object[] valueArgs = ReflectionHelper.noArgs();
                                                            Method valueMethod = ReflectionHelper.method(8834702037944559783L,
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
                                                                    // Only values that are ASN1String are compared.
                                                                    // position holds 1 or 0 for this test only and is
                                                                    // reset to rdnIndex when the next RDN begins.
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
                                                                                    // The expected common name is decoded from the
                                                                                    // string table. equals is called on it, so a null
                                                                                    // from the value's string method gives false rather
                                                                                    // than an exception.
                                                                                    String expectedName = decodeString(1487906640 + (char) -21149,
                                                                                            1487906640 + (char) -22208, (int) key);
                                                                                    ASN1String string = (ASN1String) (Object) encodable;
                                                                                    Object[] stringArgs = ReflectionHelper.noArgs();
                                                                                    Method stringMethod = ReflectionHelper.method(8834747334246792804L,
                                                                                            key);
                                                                                    String cnValue;
                                                                                    try {
                                                                                        cnValue = (String) stringMethod.invoke(string, stringArgs);
                                                                                    } catch (InvocationTargetException e) {
                                                                                        throw e.getTargetException();
                                                                                    }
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
                                                                        // Reached only on an exact, case-sensitive match,
                                                                        // which sets issuerFound true. No later value can
                                                                        // set it back to false, because a mismatch leaves
                                                                        // through skipValue without assigning it.
                                                                        equals = true;
                                                                    }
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
                                        // With flag true this ends the current scanStep pass so
                                        // scanPath fetches the next certificate. The scan does not
                                        // stop at the first match; it runs through every
                                        // certificate of the path.
                                        if (flag) {
                                            break;
                                        }
                                    }
                                    matched = issuerFound;
                                }
                                try {
                                    // Fails when the path was exhausted without any match. An
                                    // empty certificate list fails here on the first pass.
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
                    // Every parsed CRL is tested against every certificate of the store set, which
                    // includes the target and the extras kept above but not the trust anchors. A
                    // single positive answer throws. Example: two CRLs and a store of three
                    // certificates lead to at most six reflected calls.
                    Iterator crlIterator = crls.iterator();
                    crlLoop: while (true) {
                        boolean hasNext = crlIterator.hasNext();
                        crlScan: while (hasNext) {
                            CRL crl = (CRL) crlIterator.next();
                            for (Certificate compareCert : (Set<Certificate>) chain) {
                                Object[] revokedArgs = ReflectionHelper.args(compareCert);
                                Method revokedMethod = ReflectionHelper.method(8825533618788610860L, key);
                                try {
                                    // hasNext is reused to hold the per-certificate answer.
                                    // continue crlLoop then reloads it from the iterator before
                                    // the next CRL, so the two meanings never overlap.
                                    hasNext = (Boolean) revokedMethod.invoke(crl, revokedArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (!flag) {
                                    continue crlScan;
                                }
                                try {
                                    if (hasNext) {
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
                        // Reached only after every CRL has been checked against every store
                        // certificate. The result pairs the parsed target certificate with the
                        // path that passed validation.
                        return new CertPathResult(certificate, path);
                    }
                }
                try {
                    // Reached when the built path or the validator result is null. The message
                    // comes from the string table and no cause is attached.
                    throw new CertValidationException(decodeString(1487906640 + (char) -21150, 1487906640 + (char) -18212,
                            (int) key));
                } catch (CertValidationException caught) {
                    failure = caught;
                }
            }
            throw asException(failure);
        } catch (CertValidationException cve) {
            // Failures already typed as CertValidationException, including those raised by the
            // date, issuer and CRL checks, pass through unchanged.
            throw cve;
        } catch (Throwable t) {
            // Every other throwable is wrapped with a decoded prefix followed by its message and
            // kept as the cause; this includes reflection lookup errors, parse errors and
            // unchecked exceptions. A null message is appended as the text null by string
            // concatenation.
            String msg = t.getMessage();
            throw new CertValidationException(decodeString(1487906640 + (char) -21154, 1487906640 + (char) -23078,
                    (int) key) + msg, t);
        }
    }

   /**
    * Writes each chunk into one buffer in iteration order and appends the UTF-8 bytes of a decoded
    * suffix. Example: chunks of 3 and 5 bytes with a suffix encoding to 4 bytes give 12 bytes. An
    * empty collection yields only the suffix bytes, and a null element makes write throw
    * NullPointerException, which is not caught here.
    */
   private static byte[] concatenateChunks(Collection<byte[]> chunks) {
      // Only the low 32 bits of this value reach decodeString, through the int cast below.
      long seed = 134175975237867L;

      try {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();

         for (byte[] chunk : chunks) {
            stream.write(chunk);
         }

         // The suffix is turned into bytes as UTF-8, so any character outside ASCII takes more
         // than one byte of the result.
         String suffix = decodeString(1196931240 - 29515, 1196931240 - 26587, (int)seed);
         stream.write(suffix.getBytes(StandardCharsets.UTF_8));
         return stream.toByteArray();
      } catch (IOException e) {
         // ByteArrayOutputStream writes into memory, but OutputStream.write(byte[]) declares
         // IOException. The checked exception is therefore wrapped so the method signature stays
         // free of it.
         throw new RuntimeException(e);
      }
   }

   /**
    * Returns its argument unchanged. Every throw asException(x) in validateCertPath therefore
    * rethrows x itself, with its original type, message and stack trace.
    */
   private static Exception asException(Exception exception) {
      return exception;
   }

  /**
   * Runs parallel to encodedStrings: slot i caches the decoded, interned form of entry i and stays
   * null until decodeString first needs it.
   */
  private static final String[] decodedStrings;
  /**
   * Holds the encoded entries. The low byte of each entry's first character selects that entry's
   * key base in decodeString.
   */
  private static final String[] encodedStrings;

  // Decodes an encoded string table entry once and caches the interned result.
  private static String decodeString(int stringIndex, int keyPartLow, int keyPartHigh) {
    // The slot is the low 16 bits of stringIndex XOR keyPartHigh XOR 0x2da7. It therefore lies
    // between 0 and 65535 and must be a valid index into both tables, and the same arguments
    // always select the same slot.
    int indexMix = (stringIndex ^ keyPartHigh);
    int indexKeyed = (indexMix ^ 0x2da7);
    int slot = indexKeyed & 0xffff;
    // The first call for a slot decodes its entry; later calls find the cached string and return
    // it without repeating the work.
    if (decodedStrings[slot] == null) {
      // Decoding works on the copy that toCharArray returns, so the encoded table entry itself is
      // left intact.
      char[] charMap = encodedStrings[slot].toCharArray();
      int keyBase;
      // The low byte of the first encoded character picks a key base from a fixed 256-entry
      // mapping. The default branch covers 0xff, the one byte value that has no case of its own.
      switch (charMap[0] & 0xff) {
        case 0x00:{
          keyBase = 189;
          break;
        }
        case 0x01:{
          keyBase = 209;
          break;
        }
        case 0x02:{
          keyBase = 161;
          break;
        }
        case 0x03:{
          keyBase = 170;
          break;
        }
        case 0x04:{
          keyBase = 143;
          break;
        }
        case 0x05:{
          keyBase = 106;
          break;
        }
        case 0x06:{
          keyBase = 47;
          break;
        }
        case 0x07:{
          keyBase = 137;
          break;
        }
        case 0x08:{
          keyBase = 14;
          break;
        }
        case 0x09:{
          keyBase = 255;
          break;
        }
        case 0x0a:{
          keyBase = 57;
          break;
        }
        case 0x0b:{
          keyBase = 52;
          break;
        }
        case 0x0c:{
          keyBase = 165;
          break;
        }
        case 0x0d:{
          keyBase = 152;
          break;
        }
        case 0x0e:{
          keyBase = 54;
          break;
        }
        case 0x0f:{
          keyBase = 122;
          break;
        }
        case 0x10:{
          keyBase = 62;
          break;
        }
        case 0x11:{
          keyBase = 78;
          break;
        }
        case 0x12:{
          keyBase = 211;
          break;
        }
        case 0x13:{
          keyBase = 129;
          break;
        }
        case 0x14:{
          keyBase = 242;
          break;
        }
        case 0x15:{
          keyBase = 34;
          break;
        }
        case 0x16:{
          keyBase = 107;
          break;
        }
        case 0x17:{
          keyBase = 17;
          break;
        }
        case 0x18:{
          keyBase = 148;
          break;
        }
        case 0x19:{
          keyBase = 126;
          break;
        }
        case 0x1a:{
          keyBase = 149;
          break;
        }
        case 0x1b:{
          keyBase = 234;
          break;
        }
        case 0x1c:{
          keyBase = 212;
          break;
        }
        case 0x1d:{
          keyBase = 86;
          break;
        }
        case 0x1e:{
          keyBase = 190;
          break;
        }
        case 0x1f:{
          keyBase = 72;
          break;
        }
        case 0x20:{
          keyBase = 249;
          break;
        }
        case 0x21:{
          keyBase = 185;
          break;
        }
        case 0x22:{
          keyBase = 24;
          break;
        }
        case 0x23:{
          keyBase = 229;
          break;
        }
        case 0x24:{
          keyBase = 111;
          break;
        }
        case 0x25:{
          keyBase = 58;
          break;
        }
        case 0x26:{
          keyBase = 69;
          break;
        }
        case 0x27:{
          keyBase = 87;
          break;
        }
        case 0x28:{
          keyBase = 89;
          break;
        }
        case 0x29:{
          keyBase = 127;
          break;
        }
        case 0x2a:{
          keyBase = 247;
          break;
        }
        case 0x2b:{
          keyBase = 83;
          break;
        }
        case 0x2c:{
          keyBase = 101;
          break;
        }
        case 0x2d:{
          keyBase = 115;
          break;
        }
        case 0x2e:{
          keyBase = 172;
          break;
        }
        case 0x2f:{
          keyBase = 22;
          break;
        }
        case 0x30:{
          keyBase = 125;
          break;
        }
        case 0x31:{
          keyBase = 250;
          break;
        }
        case 0x32:{
          keyBase = 97;
          break;
        }
        case 0x33:{
          keyBase = 216;
          break;
        }
        case 0x34:{
          keyBase = 140;
          break;
        }
        case 0x35:{
          keyBase = 39;
          break;
        }
        case 0x36:{
          keyBase = 40;
          break;
        }
        case 0x37:{
          keyBase = 70;
          break;
        }
        case 0x38:{
          keyBase = 145;
          break;
        }
        case 0x39:{
          keyBase = 9;
          break;
        }
        case 0x3a:{
          keyBase = 49;
          break;
        }
        case 0x3b:{
          keyBase = 191;
          break;
        }
        case 0x3c:{
          keyBase = 232;
          break;
        }
        case 0x3d:{
          keyBase = 181;
          break;
        }
        case 0x3e:{
          keyBase = 32;
          break;
        }
        case 0x3f:{
          keyBase = 225;
          break;
        }
        case 0x40:{
          keyBase = 193;
          break;
        }
        case 0x41:{
          keyBase = 218;
          break;
        }
        case 0x42:{
          keyBase = 204;
          break;
        }
        case 0x43:{
          keyBase = 248;
          break;
        }
        case 0x44:{
          keyBase = 43;
          break;
        }
        case 0x45:{
          keyBase = 121;
          break;
        }
        case 0x46:{
          keyBase = 213;
          break;
        }
        case 0x47:{
          keyBase = 85;
          break;
        }
        case 0x48:{
          keyBase = 141;
          break;
        }
        case 0x49:{
          keyBase = 223;
          break;
        }
        case 0x4a:{
          keyBase = 157;
          break;
        }
        case 0x4b:{
          keyBase = 187;
          break;
        }
        case 0x4c:{
          keyBase = 197;
          break;
        }
        case 0x4d:{
          keyBase = 159;
          break;
        }
        case 0x4e:{
          keyBase = 46;
          break;
        }
        case 0x4f:{
          keyBase = 11;
          break;
        }
        case 0x50:{
          keyBase = 50;
          break;
        }
        case 0x51:{
          keyBase = 188;
          break;
        }
        case 0x52:{
          keyBase = 93;
          break;
        }
        case 0x53:{
          keyBase = 177;
          break;
        }
        case 0x54:{
          keyBase = 202;
          break;
        }
        case 0x55:{
          keyBase = 200;
          break;
        }
        case 0x56:{
          keyBase = 194;
          break;
        }
        case 0x57:{
          keyBase = 201;
          break;
        }
        case 0x58:{
          keyBase = 82;
          break;
        }
        case 0x59:{
          keyBase = 139;
          break;
        }
        case 0x5a:{
          keyBase = 42;
          break;
        }
        case 0x5b:{
          keyBase = 55;
          break;
        }
        case 0x5c:{
          keyBase = 220;
          break;
        }
        case 0x5d:{
          keyBase = 243;
          break;
        }
        case 0x5e:{
          keyBase = 96;
          break;
        }
        case 0x5f:{
          keyBase = 68;
          break;
        }
        case 0x60:{
          keyBase = 238;
          break;
        }
        case 0x61:{
          keyBase = 16;
          break;
        }
        case 0x62:{
          keyBase = 228;
          break;
        }
        case 0x63:{
          keyBase = 186;
          break;
        }
        case 0x64:{
          keyBase = 205;
          break;
        }
        case 0x65:{
          keyBase = 76;
          break;
        }
        case 0x66:{
          keyBase = 198;
          break;
        }
        case 0x67:{
          keyBase = 73;
          break;
        }
        case 0x68:{
          keyBase = 102;
          break;
        }
        case 0x69:{
          keyBase = 20;
          break;
        }
        case 0x6a:{
          keyBase = 162;
          break;
        }
        case 0x6b:{
          keyBase = 196;
          break;
        }
        case 0x6c:{
          keyBase = 123;
          break;
        }
        case 0x6d:{
          keyBase = 171;
          break;
        }
        case 0x6e:{
          keyBase = 164;
          break;
        }
        case 0x6f:{
          keyBase = 155;
          break;
        }
        case 0x70:{
          keyBase = 120;
          break;
        }
        case 0x71:{
          keyBase = 13;
          break;
        }
        case 0x72:{
          keyBase = 91;
          break;
        }
        case 0x73:{
          keyBase = 246;
          break;
        }
        case 0x74:{
          keyBase = 215;
          break;
        }
        case 0x75:{
          keyBase = 79;
          break;
        }
        case 0x76:{
          keyBase = 219;
          break;
        }
        case 0x77:{
          keyBase = 33;
          break;
        }
        case 0x78:{
          keyBase = 81;
          break;
        }
        case 0x79:{
          keyBase = 182;
          break;
        }
        case 0x7a:{
          keyBase = 119;
          break;
        }
        case 0x7b:{
          keyBase = 113;
          break;
        }
        case 0x7c:{
          keyBase = 48;
          break;
        }
        case 0x7d:{
          keyBase = 84;
          break;
        }
        case 0x7e:{
          keyBase = 60;
          break;
        }
        case 0x7f:{
          keyBase = 45;
          break;
        }
        case 0x80:{
          keyBase = 184;
          break;
        }
        case 0x81:{
          keyBase = 203;
          break;
        }
        case 0x82:{
          keyBase = 61;
          break;
        }
        case 0x83:{
          keyBase = 163;
          break;
        }
        case 0x84:{
          keyBase = 31;
          break;
        }
        case 0x85:{
          keyBase = 133;
          break;
        }
        case 0x86:{
          keyBase = 51;
          break;
        }
        case 0x87:{
          keyBase = 59;
          break;
        }
        case 0x88:{
          keyBase = 135;
          break;
        }
        case 0x89:{
          keyBase = 38;
          break;
        }
        case 0x8a:{
          keyBase = 254;
          break;
        }
        case 0x8b:{
          keyBase = 116;
          break;
        }
        case 0x8c:{
          keyBase = 154;
          break;
        }
        case 0x8d:{
          keyBase = 5;
          break;
        }
        case 0x8e:{
          keyBase = 224;
          break;
        }
        case 0x8f:{
          keyBase = 36;
          break;
        }
        case 0x90:{
          keyBase = 195;
          break;
        }
        case 0x91:{
          keyBase = 168;
          break;
        }
        case 0x92:{
          keyBase = 160;
          break;
        }
        case 0x93:{
          keyBase = 150;
          break;
        }
        case 0x94:{
          keyBase = 222;
          break;
        }
        case 0x95:{
          keyBase = 167;
          break;
        }
        case 0x96:{
          keyBase = 132;
          break;
        }
        case 0x97:{
          keyBase = 192;
          break;
        }
        case 0x98:{
          keyBase = 21;
          break;
        }
        case 0x99:{
          keyBase = 98;
          break;
        }
        case 0x9a:{
          keyBase = 237;
          break;
        }
        case 0x9b:{
          keyBase = 175;
          break;
        }
        case 0x9c:{
          keyBase = 124;
          break;
        }
        case 0x9d:{
          keyBase = 210;
          break;
        }
        case 0x9e:{
          keyBase = 253;
          break;
        }
        case 0x9f:{
          keyBase = 199;
          break;
        }
        case 0xa0:{
          keyBase = 10;
          break;
        }
        case 0xa1:{
          keyBase = 4;
          break;
        }
        case 0xa2:{
          keyBase = 109;
          break;
        }
        case 0xa3:{
          keyBase = 105;
          break;
        }
        case 0xa4:{
          keyBase = 28;
          break;
        }
        case 0xa5:{
          keyBase = 41;
          break;
        }
        case 0xa6:{
          keyBase = 227;
          break;
        }
        case 0xa7:{
          keyBase = 173;
          break;
        }
        case 0xa8:{
          keyBase = 26;
          break;
        }
        case 0xa9:{
          keyBase = 207;
          break;
        }
        case 0xaa:{
          keyBase = 240;
          break;
        }
        case 0xab:{
          keyBase = 244;
          break;
        }
        case 0xac:{
          keyBase = 56;
          break;
        }
        case 0xad:{
          keyBase = 67;
          break;
        }
        case 0xae:{
          keyBase = 118;
          break;
        }
        case 0xaf:{
          keyBase = 128;
          break;
        }
        case 0xb0:{
          keyBase = 75;
          break;
        }
        case 0xb1:{
          keyBase = 95;
          break;
        }
        case 0xb2:{
          keyBase = 217;
          break;
        }
        case 0xb3:{
          keyBase = 103;
          break;
        }
        case 0xb4:{
          keyBase = 114;
          break;
        }
        case 0xb5:{
          keyBase = 80;
          break;
        }
        case 0xb6:{
          keyBase = 7;
          break;
        }
        case 0xb7:{
          keyBase = 63;
          break;
        }
        case 0xb8:{
          keyBase = 178;
          break;
        }
        case 0xb9:{
          keyBase = 19;
          break;
        }
        case 0xba:{
          keyBase = 245;
          break;
        }
        case 0xbb:{
          keyBase = 30;
          break;
        }
        case 0xbc:{
          keyBase = 23;
          break;
        }
        case 0xbd:{
          keyBase = 156;
          break;
        }
        case 0xbe:{
          keyBase = 37;
          break;
        }
        case 0xbf:{
          keyBase = 231;
          break;
        }
        case 0xc0:{
          keyBase = 183;
          break;
        }
        case 0xc1:{
          keyBase = 144;
          break;
        }
        case 0xc2:{
          keyBase = 233;
          break;
        }
        case 0xc3:{
          keyBase = 166;
          break;
        }
        case 0xc4:{
          keyBase = 108;
          break;
        }
        case 0xc5:{
          keyBase = 90;
          break;
        }
        case 0xc6:{
          keyBase = 88;
          break;
        }
        case 0xc7:{
          keyBase = 147;
          break;
        }
        case 0xc8:{
          keyBase = 112;
          break;
        }
        case 0xc9:{
          keyBase = 235;
          break;
        }
        case 0xca:{
          keyBase = 71;
          break;
        }
        case 0xcb:{
          keyBase = 66;
          break;
        }
        case 0xcc:{
          keyBase = 18;
          break;
        }
        case 0xcd:{
          keyBase = 239;
          break;
        }
        case 0xce:{
          keyBase = 252;
          break;
        }
        case 0xcf:{
          keyBase = 27;
          break;
        }
        case 0xd0:{
          keyBase = 64;
          break;
        }
        case 0xd1:{
          keyBase = 179;
          break;
        }
        case 0xd2:{
          keyBase = 117;
          break;
        }
        case 0xd3:{
          keyBase = 77;
          break;
        }
        case 0xd4:{
          keyBase = 158;
          break;
        }
        case 0xd5:{
          keyBase = 6;
          break;
        }
        case 0xd6:{
          keyBase = 0;
          break;
        }
        case 0xd7:{
          keyBase = 94;
          break;
        }
        case 0xd8:{
          keyBase = 214;
          break;
        }
        case 0xd9:{
          keyBase = 241;
          break;
        }
        case 0xda:{
          keyBase = 180;
          break;
        }
        case 0xdb:{
          keyBase = 174;
          break;
        }
        case 0xdc:{
          keyBase = 151;
          break;
        }
        case 0xdd:{
          keyBase = 3;
          break;
        }
        case 0xde:{
          keyBase = 206;
          break;
        }
        case 0xdf:{
          keyBase = 138;
          break;
        }
        case 0xe0:{
          keyBase = 25;
          break;
        }
        case 0xe1:{
          keyBase = 74;
          break;
        }
        case 0xe2:{
          keyBase = 110;
          break;
        }
        case 0xe3:{
          keyBase = 208;
          break;
        }
        case 0xe4:{
          keyBase = 44;
          break;
        }
        case 0xe5:{
          keyBase = 65;
          break;
        }
        case 0xe6:{
          keyBase = 134;
          break;
        }
        case 0xe7:{
          keyBase = 8;
          break;
        }
        case 0xe8:{
          keyBase = 53;
          break;
        }
        case 0xe9:{
          keyBase = 236;
          break;
        }
        case 0xea:{
          keyBase = 12;
          break;
        }
        case 0xeb:{
          keyBase = 146;
          break;
        }
        case 0xec:{
          keyBase = 142;
          break;
        }
        case 0xed:{
          keyBase = 100;
          break;
        }
        case 0xee:{
          keyBase = 92;
          break;
        }
        case 0xef:{
          keyBase = 131;
          break;
        }
        case 0xf0:{
          keyBase = 226;
          break;
        }
        case 0xf1:{
          keyBase = 169;
          break;
        }
        case 0xf2:{
          keyBase = 104;
          break;
        }
        case 0xf3:{
          keyBase = 130;
          break;
        }
        case 0xf4:{
          keyBase = 99;
          break;
        }
        case 0xf5:{
          keyBase = 230;
          break;
        }
        case 0xf6:{
          keyBase = 29;
          break;
        }
        case 0xf7:{
          keyBase = 176;
          break;
        }
        case 0xf8:{
          keyBase = 2;
          break;
        }
        case 0xf9:{
          keyBase = 15;
          break;
        }
        case 0xfa:{
          keyBase = 1;
          break;
        }
        case 0xfb:{
          keyBase = 153;
          break;
        }
        case 0xfc:{
          keyBase = 251;
          break;
        }
        case 0xfd:{
          keyBase = 35;
          break;
        }
        case 0xfe:{
          keyBase = 136;
          break;
        }
        default:{
          keyBase = 221;
          break;
        }
      }
      // Two running keys start from the same base. Each is one byte of keyPartHigh XOR keyPartLow
      // minus the base, kept in 0..255 by adding 256 when the result is negative. Example: a low
      // byte of 0x10 with base 48 gives 16 - 48 = -32, which becomes 224.
      int key1 = keyBase;
      int key2 = keyBase;
      int tempKey = (keyPartHigh ^ keyPartLow) & 0xff;
      key1 = tempKey - key1;
      if (key1 < 0) {
        key1 = key1 + 256;
      }
      // The second key uses bits 8 to 15 of the same XOR value. Example: an XOR value of 0x3410
      // with base 48 gives 0x34 - 48 = 52 - 48 = 4, which needs no wraparound.
      tempKey = ((keyPartHigh ^ keyPartLow) & 0xffff) >>> 8;
      key2 = tempKey - key2;
      if (key2 < 0) {
        key2 = key2 + 256;
      }
      // Even positions use key1 and odd positions use key2, so the two keys advance independently
      // over alternating characters. Position 0, whose character chose the base, is decoded as
      // well.
      for (int i = 0; i < charMap.length; ++i) {
        if (i % 2 == 0) {
          charMap[i] ^= key1;
          // After a character is decoded, its key is rotated right by three bits within a byte and
          // XORed with the decoded character. Each key therefore depends on every earlier decoded
          // character of its parity. Example: key 0x01 rotates to 0x20, and after XOR with a
          // decoded 0x41 it becomes 0x61.
          key1 = ((key1 >>> 3) | (key1 << 5)) ^ charMap[i];
        } else {
          charMap[i] ^= key2;
          key2 = ((key2 >>> 3) | (key2 << 5)) ^ charMap[i];
        }
        // Masking keeps both keys within one byte. Without it, the left shift and any character
        // above 0xff would let a key grow, and the next XOR would change the character's high
        // bits.
        key1 = key1 & 0xff;
        key2 = key2 & 0xff;
      }
      // Interning makes equal decoded strings share one instance, even when they come from
      // different slots.
      decodedStrings[slot] = new String(charMap).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Throws any Throwable without declaring it. The unchecked cast to T is erased, and callers let
   * T be inferred as an unchecked type, so checked exceptions pass through. The RuntimeException
   * return type lets a caller write throw rethrow(t), so the compiler treats the call as ending
   * that path.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
