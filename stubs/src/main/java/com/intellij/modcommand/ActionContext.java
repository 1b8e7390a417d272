// Stand-in for the IDE host's context of a modification command.
package com.intellij.modcommand;

public class ActionContext {
}
