// Stand-in for the IDE host's ContentManagerListener.
package com.intellij.ui.content;

public interface ContentManagerListener {
}
