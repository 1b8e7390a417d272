// Stand-in for the IDE host's ContentManager: a tool window's contents.
package com.intellij.ui.content;

public interface ContentManager {
}
