// Stand-in for the IDE host's toolbar component of a popup.
package com.intellij.ui;

public interface ActiveComponent {
}
