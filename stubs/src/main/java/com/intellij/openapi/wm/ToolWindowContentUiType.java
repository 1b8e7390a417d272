// Stand-in for the IDE host's ToolWindowContentUiType.
package com.intellij.openapi.wm;

public enum ToolWindowContentUiType { TABBED, COMBO }
