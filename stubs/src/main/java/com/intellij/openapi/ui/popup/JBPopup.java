// Stand-in for the IDE host's popup interface.
package com.intellij.openapi.ui.popup;

public interface JBPopup {
}
