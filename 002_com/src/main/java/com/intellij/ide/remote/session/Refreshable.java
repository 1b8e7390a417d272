/*
 * Joins PanelModel and SettingsHolder into one type without adding methods.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.remote.session.model.SettingsHolder;

public interface Refreshable extends PanelModel, SettingsHolder {
}
