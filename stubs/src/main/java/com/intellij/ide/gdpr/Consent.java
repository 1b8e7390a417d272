// Stand-in for the IDE host's Consent.
package com.intellij.ide.gdpr;

/** A data-sharing consent. */
public class Consent {
}
