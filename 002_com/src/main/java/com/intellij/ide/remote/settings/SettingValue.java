/*
 * An empty class with no fields or methods; only its type exists.
 */
package com.intellij.ide.remote.settings;

public class SettingValue {
}
