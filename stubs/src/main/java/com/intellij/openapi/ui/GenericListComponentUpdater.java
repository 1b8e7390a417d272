// Stand-in for the IDE host's background updater of a list popup.
package com.intellij.openapi.ui;

public interface GenericListComponentUpdater<T> {
}
