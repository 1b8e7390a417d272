/*
 * A LicensedAssetResponse subclass that adds no fields or methods.
 */
package com.intellij.ide.licensing.session;

public class ExtendedLicensedAsset extends com.intellij.ide.session.LicensedAssetResponse {
}
