package com.jetbrains.codeWithMe.certpath;

/**
 * The signature verifier of JoinLinkParser.decrypt. Its key, data and signature are handed in through
 * members that the parser looks up in the hidden member table, and the signature algorithm's name is
 * hidden too; with neither in the sources this class has no way to accept a signature.
 */
public final class AeadSealedByKey {
    public AeadSealedByKey() {
    }
}
