// Stand-in for the IDE host's StatusBar.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

public interface StatusBar {
  Project getProject();
}
