// Stand-in for the IDE host's DnDAction.
package com.intellij.ide.dnd;

public enum DnDAction {COPY, MOVE}
