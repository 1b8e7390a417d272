package com.intellij.ide.session;

/** The WMI properties HardwareIdentifiers queries; its constants are reached through keyed lookups. */
enum WmiProperty {
}
