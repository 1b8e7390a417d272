/*
 * An interface that declares no methods; types implement it only as a tag.
 */
package com.intellij.ide.remote.session;

public interface PanelModel {
}
